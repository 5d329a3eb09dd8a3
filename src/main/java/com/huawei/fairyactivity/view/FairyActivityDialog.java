/*
 * Shows a centered, untitled dialog with a rounded activity image and a dismiss button, built from
 * arguments that newInstance packs and onCreate unpacks. Tapping the image hands the URL, ID and
 * time window to the OnActivityClickListener held by FairyActivityManager, dismisses, then sends a
 * gift-dialog tracking event with 1. The dismiss button sends the same event with 0 and closes.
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
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyactivity.FairyActivityConstants;
import com.huawei.fairyactivity.FairyActivityManager;
import com.huawei.fairyactivity.OnActivityClickListener;
import com.huawei.fairyactivity.R;

/**
 * 活动弹框
 */
public class FairyActivityDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "ActivityDialog";
    private String mBannerId;
    private long mStartTime;
    private long mEndTime;
    private String imgUrl;
    /**
     * This default applies only when the fragment has no arguments; with arguments, onCreate
     * overwrites it, with null if the URL key is absent.
     */
    private String mUrl = "https://www.company.example/cn/?ic_medium=direct&ic_source=surlent";

    /**
     * The values travel in a Bundle set as arguments rather than in fields, so they survive the
     * system recreating the fragment.
     */
    public static FairyActivityDialog newInstance(String url, String activityId, String imageUrl,
                                                  long startTime, long endTime) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_key_url", url);
        bundle.putString("activity_key_activity_id", activityId);
        bundle.putString("activity_key_image_url", imageUrl);
        bundle.putLong("activity_key_start_time", startTime);
        bundle.putLong("activity_key_end_time", endTime);
        FairyActivityDialog fairyActivityDialog = new FairyActivityDialog();
        fairyActivityDialog.setArguments(bundle);
        return fairyActivityDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString("activity_key_url");
            mBannerId = getArguments().getString("activity_key_activity_id");
            imgUrl = getArguments().getString("activity_key_image_url");
            mStartTime = getArguments().getLong("activity_key_start_time");
            mEndTime = getArguments().getLong("activity_key_end_time");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fairy_activity_dialog, container);
        // The no-title feature must be requested before the dialog sets its content, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imgActivityDetail = view.findViewById(R.id.img_activity_detail);
        ImageView activityDialogDismiss = view.findViewById(R.id.activity_dialog_dismiss);
        Glide.with(this).load(imgUrl).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                .into(imgActivityDetail);
        imgActivityDetail.setOnClickListener(this);
        activityDialogDismiss.setOnClickListener(this);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through its own transaction, so the IllegalStateException that commit
        // throws after the host's state is saved is logged instead of crashing.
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
            OnActivityClickListener listener = FairyActivityManager.getInstance().getOnActivityClickListener();
            if (listener != null) {
                listener.showActivityDetail(mUrl, mBannerId, mStartTime, mEndTime);
            }
            // The listener is called first, then dismiss, then tracking with 1; a null listener
            // still dismisses and tracks.
            dismiss();
            FairyActivityManager.getInstance().biTracking(FairyActivityConstants.TYPE_DIALOG_GIFT, 1, mBannerId, "");

        } else if (id == R.id.activity_dialog_dismiss) {
            FairyActivityManager.getInstance().biTracking(FairyActivityConstants.TYPE_DIALOG_GIFT, 0, mBannerId, "");
            dismiss();
        } else {
            // Any other clicked ID is only logged.
            LogUtil.e(TAG, "id  " + id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A transparent window background leaves only the layout's own drawing visible, and CENTER
        // gravity keeps the dialog mid-screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }
}
