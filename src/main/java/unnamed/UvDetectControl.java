/*
 * Drives a top bar with a skin-detect button and a UV-detect button inside a fragment. bindTopView
 * must run first: it stores the fragment and bar, wires both clicks, and shows or hides the UV
 * button by a feature switch. The click handlers then use the stored fragment. Skin detection asks
 * for sign-in first and then starts the pre-detection activity. UV detection checks camera
 * permission, then either starts an activity loaded by class name or shows a not-supported dialog.
 * A Handler also replays a loaded GIF once every 20 seconds.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.ai.R;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.control.VisibleControl;
import com.huawei.commonlib.view.MirrorCustomDialog;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.mirror.ui.BaseMirrorTopView;
import com.huawei.mirror.uvdetect.api.IUvDetectService;
import com.huawei.preskindetect.PreSkinDetectActivity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.xcom.scheduler.XComponent;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * TopOperationControl
 *
 *
 */
public class UvDetectControl implements VisibleControl {
    private static final String TAG = "TopOperationControl";

    /**
     * Message code marking the GIF replay message. It is used both to post that message and to
     * find or remove it.
     */
    private static final int LOOP_FLAG = 99;

    /**
     * Gap between GIF replays, in milliseconds (20 seconds).
     */
    private static final long LOOP_FLAG_DELAY = 20000L;

    /**
     * Shorter delay, in milliseconds, that resumeGifIfPending uses to bring a queued replay
     * forward.
     */
    private static final long RESUME_LOOP_DELAY = 300L;

    private static final int REQ_PRE_SKIN_DETECT_ACTIVITY = 22;

    /**
     * Resolved by name through reflection at click time. When the class cannot be loaded, the
     * click starts nothing.
     */
    private static final String UV_ACTIVITY_FULL_NAME = "com.huawei.uvdetect.activity.UVIntensityDetectionActivity";

    public BaseMirrorTopView mTopView;

    public Fragment fragment;

    public MirrorCustomDialog notSupportDialog;

    public boolean isGifPending = false;

    public GifDrawable gifDrawable = null;

    public final Handler handler;

    public UvDetectControl() {
        // The handler is bound to the Looper of the thread creating this object, which must have
        // one. It passes every message to handleGifMessage.
        handler = new Handler(this::handleGifMessage);
    }

    /**
     * Takes no action on the result, so a newly granted camera permission only takes effect on the
     * next tap of the UV button.
     */
    public static void onPermissionResult(boolean success, List<String> permissionList,
        List<String> failedPermissionList) {}

    /**
     * When the GIF is ready, this listener limits it to one play, keeps it for later replays and
     * starts the 20-second cycle. Returning false in both callbacks lets Glide go on to set the
     * resource or error on the target itself.
     */
    public final RequestListener<GifDrawable> gifListener = new RequestListener<GifDrawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
            boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(
            GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource,
            boolean isFirstResource) {
            resource.setLoopCount(1);
            gifDrawable = resource;
            scheduleGifLoop();
            return false;
        }
    };

    /**
     * 隐藏顶部栏
     */
    @Override
    public void hide() {
        if (mTopView != null) {
            mTopView.setVisibility(View.INVISIBLE);
        }
    }

    public final void setTopViewPadding(int paddingTop) {
        if (mTopView == null) {
            return;
        }
        mTopView.updatePaddingTop(paddingTop);
    }

    /**
     * 重置顶部栏
     */
    public void resetTopView() {
        // Requires bindTopView to have run. Unlike hide and show, this method does not check for a
        // null bar.
        mTopView.reset();
    }

    /**
     * 事件同时绑定组件
     *
     * @param fragment 当前的界面
     * @param topView 需要绑定的组件
     */
    public void bindTopView(Fragment fragment, @NonNull BaseMirrorTopView topView) {
        this.fragment = fragment;
        this.mTopView = topView;
        // show runs after mTopView is set, so its null check passes and the bar becomes visible.
        show();
        LottieAnimationView skinDetectButton = mTopView.getPreDetectSkin();
        ImageView uvDetectBtn = mTopView.getUvIntensity();
        ImageView messageCenterBtn = mTopView.getTabAboutOversea();
        ViewUtils2.setClickListener(skinDetectButton, view -> onSkinDetectClick(view));
        ViewUtils2.setClickListener(uvDetectBtn, view -> onUvDetectClick(view));
        if (FeatureSwitch.isUvEntranceEnabled()) {
            ViewUtils2.setVisible(uvDetectBtn);
        } else {
            ViewUtils2.setGone(uvDetectBtn);
        }
        ViewUtils2.setGone(messageCenterBtn);
        setTopViewPadding(DimenUtils.toPixel(AppContext.getContext(), com.huawei.mirror.app.R.dimen.ui_16_dp));
    }

    /**
     * 进入皮肤检测
     *
     * @param buttonSkin: 头部控件实例
     */
    @HAInstrumented
    public final void onSkinDetectClick(View buttonSkin) {
        // The access is reported on every tap, signed in or not. The click is passed to the
        // analytics instrumentation after either branch.
        MirrorBorderPageReporter.reportFrontExamAccess();
        if (!AuthorizeManager.getInstance().isLoggedIn()) {
            requestAuthorize();
        } else {
            openSkinDetect();
        }
        ViewClickInstrumentation.clickOnView(buttonSkin);
    }

    /**
     * 进入UV检测
     *
     * @param buttonUv: 头部控件实例
     */
    @HAInstrumented
    public final void onUvDetectClick(View buttonUv) {
        // requireActivity throws if the fragment is detached, so this handler must only run while
        // the bound fragment is attached.
        if (EasyPermissions.hasPermission(fragment.requireActivity(), Manifest.permission.CAMERA)) {
            if (FeatureSwitch.isUvDetectSupported()) {
                Class<?> clazz = ReflectionUtils.getClass(UV_ACTIVITY_FULL_NAME);
                if (clazz != null) {
                    Logger.i(TAG, "start UVIntensityDetectionActivity");
                    SafeIntent intent = new SafeIntent(new Intent(fragment.requireActivity(), clazz));
                    ActivityUtils.safeStartActivity(fragment.requireActivity(), intent);
                    // The entrance click is reported only on the path that starts the activity,
                    // and only if both the UV service and its reporter exist. Optional skips the
                    // report otherwise.
                    Optional.ofNullable(XComponent.getService(IUvDetectService.class))
                        .map(IUvDetectService::getReporter)
                        .ifPresent(reporter -> reporter.reportUVIntensityEntranceClick("0"));
                }
            } else {
                showUvNotSupportDialog();
            }
        } else {
            // Without camera permission this tap only makes the request. Nothing starts from it,
            // because onPermissionResult ignores the outcome.
            EasyPermissions.createForFragment(fragment)
                .requestPermissions(
                    Arrays.asList(Manifest.permission.CAMERA),
                    UvDetectControl::onPermissionResult);
        }
        ViewClickInstrumentation.clickOnView(buttonUv);
    }

    public final boolean handleGifMessage(Message message) {
        // Each replay stops the GIF, resets it to one loop, restarts it from the first frame and
        // posts the next replay 20 seconds later, so the cycle goes on until the messages are
        // removed. If the GIF has not loaded yet, the message is dropped and no further replay is
        // posted.
        if (message.what == LOOP_FLAG) {
            try {
                // gifDrawable 可能尚未加载完成
                if (gifDrawable != null) {
                    gifDrawable.stop();
                    gifDrawable.setLoopCount(1);
                    if (!gifDrawable.isRunning()) {
                        gifDrawable.startFromFirstFrame();
                    }
                    scheduleGifLoop();
                }
            } catch (IllegalArgumentException exception) {
                Logger.e(TAG, "gifDrawable error-> ", exception);
            }
        }
        // Returning true marks every message as handled here.
        return true;
    }

    public final void scheduleGifLoop() {
        // obtainMessage takes a pooled message already targeted at this handler.
        Message message = handler.obtainMessage();
        message.what = LOOP_FLAG;
        handler.sendMessageDelayed(message, LOOP_FLAG_DELAY);
    }

    public final void requestAuthorize() {
        Logger.i(TAG, "onProfile");
        // A successful sign-in continues straight into the skin-detect flow. An error is only
        // logged.
        AuthorizeManager.getInstance().authorizeWithFragment(fragment, new AuthorizeManager.AuthorizeListener() {
            @Override
            public void onAuthorize() {
                Logger.i(TAG, "onAuthorize");
                openSkinDetect();
            }

            @Override
            public void onError() {
                Logger.i(TAG, "onError");
            }
        });
    }

    /**
     * 显示顶部栏
     */
    @Override
    public void show() {
        if (mTopView != null) {
            ViewVisibilityUtil.showView(mTopView);
        }
    }

    /**
     * 恢复动画
     */
    public void resumeGifIfPending() {
        // Acts only when the pending flag is set and a replay is already queued. The queued replay
        // is replaced by one firing after 300 ms, so the existing replay chain continues and no
        // second one starts.
        if (!isGifPending) {
            return;
        }
        if (handler.hasMessages(LOOP_FLAG)) {
            handler.removeMessages(LOOP_FLAG);
            Message message = handler.obtainMessage();
            message.what = LOOP_FLAG;
            handler.sendMessageDelayed(message, RESUME_LOOP_DELAY);
        }
    }

    public final void showUvNotSupportDialog() {
        // Returns when the fragment has no activity. The dialog is built once and reused, but its
        // click listener is set again on every call.
        if (fragment.getActivity() == null) {
            return;
        }
        if (notSupportDialog == null) {
            notSupportDialog = MirrorCustomDialog.newInstance();
            notSupportDialog.setCancelable(false);
            int emuiAccentColor = R.color.emui_accent;
            notSupportDialog.setCancelTextColor(emuiAccentColor);
            notSupportDialog.setConfirmTextColor(emuiAccentColor);
            notSupportDialog.setConfirmBackground(-1);
            notSupportDialog.setContentText(fragment.getActivity().getString(R.string.uv_detect_not_support));
            notSupportDialog.setConfirmText(fragment.getActivity().getString(com.huawei.mirror.app.R.string.got_it));
            notSupportDialog.setCancelVisible(false);
        }
        notSupportDialog.setOnDialogClickListener(new MirrorCustomDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                notSupportDialog.dismiss();
            }

            @Override
            public void onConfirmed() {
                notSupportDialog.dismiss();
            }

            @Override
            public void onDismiss() {}
        });
        notSupportDialog.show(fragment.requireActivity().getSupportFragmentManager(), "uv_detect_not_support");
    }

    public final void openSkinDetect() {
        // A tap arriving too soon after the previous one is dropped before any activity starts.
        if (ClickUtils.isFastClick()) {
            return;
        }
        SafeIntent intent = new SafeIntent(new Intent(
            fragment.requireActivity(),
            PreSkinDetectActivity.class));
        // The result is delivered to the hosting activity under request code 22, not to this
        // class.
        ActivityUtils.safeStartActivityForResult(fragment.requireActivity(), intent,
            REQ_PRE_SKIN_DETECT_ACTIVITY);
    }
}
