/*
 * Shows a live-event dialog in the same layout as the activity dialog, driven by a LaunchBean
 * passed in as a JSON string. newInstance stores the string in the arguments, onCreate parses it
 * with Gson, and onCreateView loads the bean's frame image. Tapping the image passes the bean to
 * the OnLiveClickListener from FairyActivityManager, dismisses, then sends a live-join tracking
 * event with 1. The dismiss button sends the same event with 0 and closes.
 */
package com.huawei.fairyactivity.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyactivity.FairyActivityConstants;
import com.huawei.fairyactivity.FairyActivityManager;
import com.huawei.fairyactivity.OnLiveClickListener;
import com.huawei.fairyactivity.R;
import com.huawei.fairyactivity.bean.LaunchBean;

/**
 * 直播弹框
 */
public class FairyLiveDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "FairyLiveDialog";
    private String launchBeanStr;
    private LaunchBean bean;

    /**
     * The JSON string is stored instead of the bean, so only a String argument is needed and the
     * bean is rebuilt each time the fragment is created.
     */
    public static FairyLiveDialog newInstance(String launchBeanStr) {
        FairyLiveDialog liveDialog = new FairyLiveDialog();
        Bundle bundle = new Bundle();
        bundle.putString("activity_key_event_bean", launchBeanStr);
        liveDialog.setArguments(bundle);
        return liveDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchBeanStr = getArguments().getString("activity_key_event_bean");
            // onCreateView and onClick read bean directly, so the fragment needs arguments from
            // newInstance holding JSON that Gson maps to a LaunchBean.
            bean = new Gson().fromJson(launchBeanStr, LaunchBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fairy_activity_dialog, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imgActivityDetail = view.findViewById(R.id.img_activity_detail);
        ImageView activityDialogDismiss = view.findViewById(R.id.activity_dialog_dismiss);
        Glide.with(this).load(bean.getFrameImgUrl())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                .into(imgActivityDetail);
        imgActivityDetail.setOnClickListener(this);
        activityDialogDismiss.setOnClickListener(this);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Same guarded add-and-commit as the activity dialog: a commit after the state is saved is
        // logged rather than thrown.
        try {
            FragmentTransaction trans = manager.beginTransaction();
            trans.add(this, tag);
            trans.commit();
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_activity_detail) {
            // 查看直播详情
            OnLiveClickListener listener = FairyActivityManager.getInstance().getOnLiveClickListener();
            if (listener != null) {
                listener.showLiveDetail(bean);
            }
            dismiss();
            // The last argument is "1" in both branches here, whereas the activity dialog passes
            // an empty string.
            FairyActivityManager.getInstance().biTracking(FairyActivityConstants.TYPE_LIVE_JOIN, 1,
                    bean.getEventId(), "1");

        } else if (id == R.id.activity_dialog_dismiss) {
            FairyActivityManager.getInstance().biTracking(FairyActivityConstants.TYPE_LIVE_JOIN, 0,
                    bean.getEventId(), "1");
            dismiss();
        } else {
            LogUtil.e(TAG, "id  " + id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Transparent background and centered gravity, applied again on each resume.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }
}
