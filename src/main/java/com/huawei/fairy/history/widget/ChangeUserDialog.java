/*
 * Bottom-anchored dialog that lets the user pick one of the sub-users held by
 * TestSkinHistoryFacade. When created with the empty flag, it shows a plain layout with only a
 * done button instead. newInstance stores the flag in the arguments, onCreate reads it back, and
 * onCreateView uses it to choose between two layouts and wire only the views that layout contains.
 * onActivityCreated sizes the window and then fills mDataList from the facade; the adapter already
 * holds that same list, so notifyDataSetChanged makes the rows appear. Row taps, the sure button
 * and the title row report an index through OnDialogClickListener, and they only dismiss the
 * dialog when a listener has been set.
 */
package com.huawei.fairy.history.widget;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.view.CircleImageView;
import com.huawei.fairy.history.R;
import com.huawei.fairy.history.TestSkinHistoryFacade;
import com.huawei.fairy.history.adapter.ChangeUserAdapter;
import com.huawei.fairy.history.bean.ChangeUserBean;
import com.huawei.fairy.history.bean.SubUserInfoBean;
import com.huawei.fairy.history.utils.CommonUtil;
import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.fairyapi.util.FairyApiUtil;
import com.huawei.ai.util.ImageUtil;
import com.huawei.fairy.history.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户dialog类
 */
public class ChangeUserDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "8989";

    public static final String TAG_CHANGE_USER_DIALOG = "tag_change_user_dialog";
    /**
     * True selects the empty layout with only a done button; it is read from the arguments in
     * onCreate, so it stays false when no arguments were supplied.
     */
    private boolean isEmpty;
    private TextView mCancel;
    private TextView mEnsure;
    private TextView mDone;
    private RelativeLayout mLayoutTitle;
    /**
     * Shared with ChangeUserAdapter by reference; initData appends to this same list, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    private List<ChangeUserBean> mDataList = new ArrayList<>();
    private ChangeUserAdapter userAdapter;
    /**
     * Index of the last tapped row, reported by the sure button; it starts at 0, so pressing sure
     * without tapping a row reports the first user.
     */
    private int position;
    private OnDialogClickListener dialogClickListener;

    /**
     * Stores the flag under TAG_CHANGE_USER_DIALOG in the arguments bundle, where onCreate reads
     * it back.
     */
    public static ChangeUserDialog newInstance(boolean isEmpty) {
        ChangeUserDialog changeUserDialog = new ChangeUserDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TAG_CHANGE_USER_DIALOG, isEmpty);
        changeUserDialog.setArguments(bundle);
        return changeUserDialog;
    }

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isEmpty = getArguments().getBoolean(TAG_CHANGE_USER_DIALOG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        // In the empty layout only mDone is bound, so mCancel, mEnsure, mLayoutTitle and
        // userAdapter stay null; initData skips its adapter work when isEmpty is true.
        if (isEmpty) {
            view = inflater.inflate(R.layout.dialog_change_user_empty, container);
            mDone = view.findViewById(R.id.tv_dialog_done);
            mDone.setOnClickListener(this);
        } else {
            view = inflater.inflate(R.layout.dialog_change_user_layout, container);
            mCancel = view.findViewById(R.id.tv_dialog_cancel);
            mEnsure = view.findViewById(R.id.tv_dialog_sure);
            mLayoutTitle = view.findViewById(R.id.layout_title);
            ListView userList = view.findViewById(R.id.dialog_user_list);
            userAdapter = new ChangeUserAdapter(view.getContext(), mDataList);
            userList.setAdapter(userAdapter);
            userList.setOnItemClickListener(this);
            mLayoutTitle.setOnClickListener(this);
            mCancel.setOnClickListener(this);
            mEnsure.setOnClickListener(this);
        }
        // Both layouts must contain tv_user_name and dialog_iv_head, since these lookups run for
        // either branch. The name is formatted into visitor_str_19 only when display_name is
        // non-empty; otherwise the layout's own text stays.
        TextView nickName = view.findViewById(R.id.tv_user_name);
        final String username = PreferenceUtil.instance().getValue(getActivity(), "display_name", "");
        if (!TextUtils.isEmpty(username)) {
            nickName.setText(getString(R.string.visitor_str_19, username));
        }
        CircleImageView imageView = view.findViewById(R.id.dialog_iv_head);
        syncHeadView(imageView);
        return view;
    }

    /**
     * Decodes the stored head image path and shows the result, falling back to ic_head when the
     * path is empty or decoding returns null.
     */
    private void syncHeadView(CircleImageView imageView) {
        final String headImagePath = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_head_img", "");
        final Bitmap bitmap = ImageUtil.decodeBitmapFromFile(headImagePath);
        if (!TextUtils.isEmpty(headImagePath) && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.ic_head);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Returning here also skips initData, so the list stays empty when the dialog has no
        // window.
        if (window == null) {
            return;
        }
        // Width is the default dialog width minus 16dp on each side, and y lifts the window 16dp
        // above the bottom edge; for example, if 16dp is 48 px and the default width is 1080 px,
        // the width becomes 1080 - 96 = 984 px.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = FairyApiUtil.defaultDialogWidth(getActivity()) - DisplayUtil.dip2px(getActivity(),
                16.0F) * 2;
        params.y = DisplayUtil.dip2px(getActivity(), 16.0F);
        window.setAttributes(params);

        // A NullPointerException while loading is logged under TAG, and the dialog stays open with
        // whatever rows were added before it.
        try {
            initData();
        } catch (NullPointerException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    private void initData() {
        final List<SubUserInfoBean> subUserInfoBeans = TestSkinHistoryFacade.getInstance().getSubUserInfoList();
        // Rows are built only for the non-empty layout and only when the facade returns at least
        // one sub-user; each row starts unselected, with the image id and nickname copied from its
        // SubUserInfoBean.
        if (!isEmpty && subUserInfoBeans != null && subUserInfoBeans.size() > 0) {
            for (int x = 0; x < subUserInfoBeans.size(); x++) {
                SubUserInfoBean subUserInfoBean = subUserInfoBeans.get(x);
                ChangeUserBean changeUserBean = new ChangeUserBean(subUserInfoBean.getImgId(),
                        subUserInfoBean.getUserNickName(), false);
                mDataList.add(changeUserBean);
            }
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The ids are checked with separate ifs, but a view has one id, so at most one branch runs
        // per click.
        int id = v.getId();
        if (id == R.id.tv_dialog_cancel) {
            dismiss();
        }
        // Without a listener the sure button does nothing and the dialog stays open.
        if (id == R.id.tv_dialog_sure) {
            if (null != dialogClickListener) {
                dialogClickListener.dialogEnsure(position);
                dismiss();
            }
        }
        if (id == R.id.tv_dialog_done) {
            dismiss();
        }
        // The title row reports -1 instead of a list index, so the listener can tell it apart from
        // any row.
        if (id == R.id.layout_title) {
            if (null != dialogClickListener) {
                dialogClickListener.dialogEnsure(-1);
                dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks only the tapped row as selected and clears the rest, then reports the same index;
        // for example, tapping row 2 of 4 leaves rows 0, 1 and 3 unselected.
        this.position = position;
        for (int x = 0; x < mDataList.size(); x++) {
            ChangeUserBean changeUserBean = mDataList.get(x);
            changeUserBean.setSelected(position == x);
            mDataList.set(x, changeUserBean);
        }
        userAdapter.notifyDataSetChanged();
        if (null != dialogClickListener) {
            dialogClickListener.dialogEnsure(position);
            dismiss();
        }
    }

    /**
     * Receives the chosen row index, or -1 when the title row was tapped.
     */
    public interface OnDialogClickListener {
        void dialogEnsure(int position);
    }
}
