/*
 * Non-cancelable dialog that celebrates a level upgrade. newInstance stores the level text in the
 * arguments and onCreate reads it back. onCreateView inflates the layout, binds the views and
 * starts two Lottie animations. It also shows the level text and picks a level image by comparing
 * that text with ten localised level names. Tapping the exit image dismisses the dialog, reports
 * "exit" to the listener and sends a tracking event. The listener lives only in a field, so the
 * host must set it again after the fragment is recreated.
 */
package com.huawei.fairyapi.receiver;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.R;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.interfaces.OnDialogClickListener;
import com.huawei.commonlib.util.ResourceUtil;

/**
 * 升级弹出窗口
 */
public class ExpLevelUpgradeDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "ExpLevelUpgradeDialog";
    private OnDialogClickListener mListener;
    private LottieAnimationView animationViewStar;
    private LottieAnimationView animationViewBac;
    private ImageView mLevelImg;
    private TextView mLevelDes;
    private String mLevel;
    private Context context;

    /**
     * Passing the level through arguments rather than a field lets it survive recreation, because
     * the framework rebuilds the fragment with the same Bundle.
     */
    public static ExpLevelUpgradeDialogFragment newInstance(String level) {
        ExpLevelUpgradeDialogFragment fragment = new ExpLevelUpgradeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置dialog点击的监听对象，该对象必须实现OnDialogClickListener接口
     * @param mListener 监听对象
     */
    public void setOnDialogClickListener(OnDialogClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only if the fragment was created without newInstance. mLevel then
        // stays null.
        if (getArguments() != null) {
            mLevel = getArguments().getString("level");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exp_level_upgrade, container);
        // Called before the dialog's content is set so the window has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the application context here and again in getImageName for string and drawable
        // lookups, not the hosting activity.
        context = FairyBaseApplication.getContext();
        initView(view);
        setData();
        return view;
    }

    private void setData() {
        animationViewBac.setImageAssetsFolder("images");
        animationViewBac.setAnimation("exp_upgrade_bac.json");
        animationViewBac.playAnimation();
        animationViewStar.setImageAssetsFolder("images");
        animationViewStar.setAnimation("exp_upgrade_star.json");
        animationViewStar.playAnimation();
        // Appends the level to a fixed prefix string. For example, a prefix "Level " and mLevel
        // "3" give "Level 3".
        String levelStr = context.getResources().getString(R.string.exp_upgrade_str_02) + mLevel;
        mLevelDes.setText(levelStr);

        // Turns the chosen image name into a mipmap id by name at runtime, so each
        // "ic_exp_level_NN" name must exist as a resource.
        int imageId = ResourceUtil.getMipmapId(context, getImageName(mLevel));
        mLevelImg.setImageDrawable(context.getDrawable(imageId));
    }

    /**
     * Maps the level text to an image name by exact match against the localised strings
     * skin_level_description_1 to _10. For example, text equal to skin_level_description_3 gives
     * "ic_exp_level_03".
     */
    private String getImageName(String level) {
        context = FairyBaseApplication.getContext();
        // With no application context, returns an empty name rather than looking up strings.
        if (context == null) {
            return "";
        }
        // Default when the text matches none of the ten names, so an unknown level shows the first
        // image.
        String imageName = "ic_exp_level_01";
        if (level.equals(context.getString(R.string.skin_level_description_1))) {
            imageName = "ic_exp_level_01";
        } else if (level.equals(context.getString(R.string.skin_level_description_2))) {
            imageName = "ic_exp_level_02";
        } else if (level.equals(context.getString(R.string.skin_level_description_3))) {
            imageName = "ic_exp_level_03";
        } else if (level.equals(context.getString(R.string.skin_level_description_4))) {
            imageName = "ic_exp_level_04";
        } else if (level.equals(context.getString(R.string.skin_level_description_5))) {
            imageName = "ic_exp_level_05";
        } else if (level.equals(context.getString(R.string.skin_level_description_6))) {
            imageName = "ic_exp_level_06";
        } else if (level.equals(context.getString(R.string.skin_level_description_7))) {
            imageName = "ic_exp_level_07";
        } else if (level.equals(context.getString(R.string.skin_level_description_8))) {
            imageName = "ic_exp_level_08";
        } else if (level.equals(context.getString(R.string.skin_level_description_9))) {
            imageName = "ic_exp_level_09";
        } else if (level.equals(context.getString(R.string.skin_level_description_10))) {
            imageName = "ic_exp_level_10";
        }
        return imageName;
    }

    private void initView(View view) {
        animationViewBac = view.findViewById(R.id.animation_bac);
        animationViewStar = view.findViewById(R.id.animation_star);
        mLevelDes = view.findViewById(R.id.exp_level_des);
        mLevelImg = view.findViewById(R.id.exp_level_image);
        ImageView exitImg = view.findViewById(R.id.img_exit);
        // The exit image is the only control wired here. With setCancelable(false) in the host, it
        // is the way the user closes the dialog.
        exitImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int exitViewId = R.id.img_exit;
        if (v.getId() == exitViewId) {
            this.dismiss();
            // mListener is null after the fragment is recreated, so the call is skipped then.
            // ExperienceActivity sets it right after newInstance.
            if (mListener != null) {
                mListener.onDialogClickListener("exit");
            }
            // Same task id as ExperienceActivity. Action 3 marks the exit tap; the activity sends
            // 1 on show and 2 on confirm.
            int taskId = 234881032;
            HwApiManager.getInstance().biTracking(taskId, 3, "",
                    "");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Commits the add transaction directly instead of calling the base show(). The commit
            // throws IllegalStateException once the activity has saved its state.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            // In that case the error is only logged and the dialog is not shown.
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window exists only after the dialog is built, so styling is applied here. A color of
        // 0 is fully transparent, leaving only the layout's own background visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.CENTER);
        }
    }
}
