/*
 * Builds a message dialog from five strings kept in the fragment arguments: newInstance stores
 * them, and onCreateView reads them back into the inflated layout. Every string passes through
 * show, so a null or empty one removes its view, which lets callers drop the second text or either
 * button. Button clicks go to the OnDialogClick set by setOnDialogClickListen. The fragment never
 * dismisses itself on a click, so closing is up to the listener.
 */
package com.huawei.fairyapi.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.fairyapi.R;

/**
 * A message dialog with a title, a text, an optional second text, and a cancel and a confirm button; an empty button
 * text hides that button.
 */
public class MyDialogFragment extends DialogFragment {
    private static final String KEY_TITLE = "title";

    private static final String KEY_CONTENT = "content";

    private static final String KEY_SUB_CONTENT = "sub_content";

    private static final String KEY_CANCEL = "cancel";

    private static final String KEY_CONFIRM = "confirm";

    private OnDialogClick onDialogClick;

    /**
     * The two buttons of the dialog.
     */
    public interface OnDialogClick {
        void onCancelTextViewClick();

        void onConfirmTextViewClick();
    }

    /**
     * The strings travel in the arguments Bundle rather than in fields, so they survive the
     * framework recreating the fragment. Any of them may be null, which hides its view.
     */
    public static MyDialogFragment newInstance(String title, String content, String subContent, String cancelText,
        String confirmText) {
        MyDialogFragment fragment = new MyDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_CONTENT, content);
        arguments.putString(KEY_SUB_CONTENT, subContent);
        arguments.putString(KEY_CANCEL, cancelText);
        arguments.putString(KEY_CONFIRM, confirmText);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Kept only in a field and not in the arguments, so a recreated fragment has no listener until
     * this is called again, and its clicks then do nothing.
     */
    public void setOnDialogClickListen(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_dialog, container, false);
        // Throws if the fragment was given no arguments, so it must be created through
        // newInstance.
        Bundle arguments = requireArguments();
        show(view.findViewById(R.id.my_dialog_title), arguments.getString(KEY_TITLE));
        show(view.findViewById(R.id.my_dialog_content), arguments.getString(KEY_CONTENT));
        show(view.findViewById(R.id.my_dialog_sub_content), arguments.getString(KEY_SUB_CONTENT));
        TextView cancel = view.findViewById(R.id.my_dialog_cancel);
        show(cancel, arguments.getString(KEY_CANCEL));
        cancel.setOnClickListener(v -> {
            if (onDialogClick != null) {
                onDialogClick.onCancelTextViewClick();
            }
        });
        TextView confirm = view.findViewById(R.id.my_dialog_confirm);
        show(confirm, arguments.getString(KEY_CONFIRM));
        confirm.setOnClickListener(v -> {
            if (onDialogClick != null) {
                onDialogClick.onConfirmTextViewClick();
            }
        });
        return view;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout and the
        // remaining views close up.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
