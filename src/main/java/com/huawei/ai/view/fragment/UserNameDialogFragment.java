/*
 * Lets the user edit a nickname in a bottom-anchored dialog and reports the result to an
 * OnDialogClickListener. A factory method stores the starting name and a sub flag in the
 * arguments, onCreate reads them back, and onCreateView fills the edit field. Confirm checks that
 * the text is not empty and that its weighted length is between 1 and 20 before it passes the text
 * on, while cancel calls onFalse. As a BaseResponseCallback, onResponse posts each (what, obj)
 * pair to a Handler, which turns update-name result codes into toasts or listener calls on the
 * Handler's thread.
 */
package com.huawei.ai.view.fragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.util.DisplayUtil;

public class UserNameDialogFragment extends DialogFragment implements BaseResponseCallback {

    /**
     * 自己的日志标签
     */
    private static final String TAG = "UserNameDialogFragment";

    /**
     * 参数一的key
     */
    private static final String KEY_NAME = "str1";

    /**
     * 参数二的key
     */
    private static final String KEY_IS_SUB = "str2";

    /**
     * 更新昵称结果回调的what值
     */
    private static final int MSG_WHAT_UPDATE_NAME = 0;
    /**
     * 检测昵称是否重复回调的what值
     */
    private static final int MSG_WHAT_CHECK_NAME = 100;

    /**
     * 一个字符顶2个步长
     */
    private static final int NO_CHAR_STEP_VALUE = 2;
    /**
     * 最大的字符值
     */
    private static final int MAX_CHAR_VALUE = 128;
    /**
     * 最多20个字符
     */
    private static final int MAX_CHAR_LENGTH = 20;

    /**
     * 昵称输入框
     */
    private EditText mEdit;

    /**
     * 是否有副昵称
     */
    private boolean isSub;

    /**
     * 当前的昵称
     */
    private String currentName;

    /**
     * 提示
     */
    private TextView tip;

    /**
     * 昵称点击监听
     */
    private OnDialogClickListener mOnClickListener;

    /**
     * Single-argument form, with the sub flag false and "str3" set to null.
     */
    public static UserNameDialogFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString(KEY_NAME, name);
        args.putBoolean(KEY_IS_SUB, false);
        args.putString("str3", null);

        UserNameDialogFragment fragment = new UserNameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two-argument form, with the sub flag true and str3 stored under "str3".
     */
    public static UserNameDialogFragment newInstance(String name, String str3) {
        Bundle args = new Bundle();
        args.putString(KEY_NAME, name);
        args.putBoolean(KEY_IS_SUB, true);
        args.putString("str3", str3);

        UserNameDialogFragment fragment = new UserNameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here instead of in the constructor because a DialogFragment is
        // rebuilt through its no-argument constructor and receives its state only through
        // setArguments.
        if (getArguments() != null) {
            currentName = getArguments().getString(KEY_NAME);
            isSub = getArguments().getBoolean(KEY_IS_SUB);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_name_edit, container);

        //去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除背景底色
        Window window = getDialog().getWindow();
        // getWindow can return null, so the transparent background is applied only when a window
        // exists.
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        mEdit = view.findViewById(R.id.name_edit);
        tip = view.findViewById(R.id.tip_tv);
        // Fills the field with the name passed to the factory method, or leaves it empty when the
        // arguments held none.
        mEdit.setText(currentName);

        if (isSub) {
            tip.setText(getResources().getString(R.string.user_name_setting2));
        } else {
            tip.setText(getResources().getString(R.string.user_name_setting2));
        }


        TextView cancel = view.findViewById(R.id.cancel_edit_name);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports to the listener through onFalse, so a listener must be set before
                // the dialog is shown.
                mOnClickListener.onFalse();
            }
        });
        TextView confirm = view.findViewById(R.id.confirm_name);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field is rejected with a toast before the length is counted.
                if (TextUtils.isEmpty(mEdit.getText().toString())) {
                    ToastUtil.showToast(getActivity(),
                            CommonUtil.getContext().getString(R.string.nick_can_not_null));
                    LogUtil.i(TAG, "onClick: name empty");
                } else {
                    // Uses the weighted count from getNameLength rather than String.length, so the
                    // limit of 20 means up to 20 ASCII characters or 10 others.
                    int charLength = getNameLength(mEdit.getText().toString());
                    if (charLength > MAX_CHAR_LENGTH || charLength < 1) {
                        ToastUtil.showToast(getActivity(),
                                CommonUtil.getContext().getString(R.string.nick_text_length_limit));
                        LogUtil.i(TAG, "onClick: name length illegal");
                    } else {
                        // Only text that passes both checks reaches the listener, sent exactly as
                        // typed.
                        mOnClickListener.onDialogClick(mEdit.getText().toString());
                    }
                }
            }
        });
        initEditTextListener();
        return view;
    }

    /**
     * 初始化监听器
     */
    private void initEditTextListener() {

        // The watcher's callbacks do nothing, so input is validated only when confirm is tapped.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 获取字符长度
     * 超过128的字符为两个单位长度，小于128为一个
     *
     * @param name 字符串
     */
    private int getNameLength(String name) {
        // Counts each UTF-16 char below 128 as 1 and every other char as 2; "ab中" gives 1 + 1 + 2
        // = 4. A character outside the BMP is two chars, so it counts 4.
        int stripSize = 0;
        for (int i = 0; i < name.length(); i++) {
            if (name.charAt(i) < MAX_CHAR_VALUE) {
                stripSize += 1;
            } else {
                stripSize += NO_CHAR_STEP_VALUE;
            }

        }

        LogUtil.e(TAG, "字符长度   " + stripSize);
        return stripSize;
    }


    /**
     * 点击监听器的接口
     */
    public interface OnDialogClickListener {
        /**
         * 点击事件回调
         *
         * @param value
         */
        void onDialogClick(String value);

        /**
         * 取消或失败回调
         *
         */
        void onFalse();
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnClickListener(OnDialogClickListener listener) {
        // Stores the receiver for confirm, cancel and the update-name results; a later call
        // replaces it.
        this.mOnClickListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume; the window may be null, so the layout change is guarded.
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 底部对齐
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            //左右各留16dp
            params.width = getActivity().getResources().getDisplayMetrics().widthPixels -
                    2 * DisplayUtil.dip2px(getActivity(), 16.0F);

            // With bottom gravity, y is the gap between the dialog and the bottom edge of the
            // screen.
            params.y = DisplayUtil.dip2px(getActivity(), 16.0F);
            window.setAttributes(params);
        }

        // Both focus flags are set before requestFocus, so the edit field takes focus each time
        // the dialog is resumed.
        mEdit.setFocusable(true);
        //获取焦点
        mEdit.setFocusableInTouchMode(true);
        mEdit.requestFocus();

    }

    /**
     * 任何的回调都走这个方法
     *
     * @param what
     * @param obj
     */
    @Override
    public void onResponse(int what, Object obj) {

        LogUtil.e(TAG, "err  " + what + "  objectData " + obj);

        // Message.obtain reuses a pooled message, and the handler delivers it on the thread whose
        // looper it was created with.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * 发请求后接口的回调后的处理
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only MSG_WHAT_UPDATE_NAME acts; MSG_WHAT_CHECK_NAME is received and ignored, and any
            // other code is only logged.
            switch (msg.what) {
                case MSG_WHAT_CHECK_NAME:
                    break;
                case MSG_WHAT_UPDATE_NAME:
                    /**
                     * 是否昵称更换成功
                     */
                    setTip(msg.obj);
                    break;
                default:
                    LogUtil.i(TAG, "handleMessage");

                    break;
            }
        }
    };

    /**
     * 提示和回调
     */
    private void setTip(Object objectData) {

        try {
            // obj is expected to be an Integer result code: 0 passes the current text to the
            // listener, 4 shows the name-taken toast, 3 shows the change-limit toast and then
            // calls onFalse, and 1 or any other value does nothing beyond a log line.
            int result = (int) objectData;
            switch (result) {
                case 0:
                    mOnClickListener.onDialogClick(mEdit.getText().toString());
                    break;
                case 4:
                    ToastUtil.showToast(getActivity(),
                            CommonUtil.getContext().getString(R.string.this_name_had_occupied));
                    break;
                case 3:
                    ToastUtil.showToast(getActivity(),
                            CommonUtil.getContext().getString(R.string.change_name_times_over));
                    mOnClickListener.onFalse();
                    break;
                case 1:
                    break;
                default:
                    LogUtil.i("default", "default");
                    break;
            }
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, e.toString());

        }
    }
}
