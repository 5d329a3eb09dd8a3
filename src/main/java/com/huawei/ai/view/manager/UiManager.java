/*
 * Runs one shared camera preview and passes its events to a presenter. A caller first hands the
 * camera widget to onCreateCamera, which attaches the inner callback, then calls onStartCamera and
 * later onStopCamera. setPresenter and setFocusArea supply the receiver and the focus targets that
 * the capture path reads. takePhoto notifies the presenter and captures shot 0; each shot in
 * continuousShoot sets flash and focus by its index before capturing. The callback passes open,
 * close, picture, focus and preview-frame events to the presenter, and the voice helpers only send
 * a broadcast or start a service.
 */
package com.huawei.ai.view.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.ai.R;
import com.huawei.ai.presenter.PreviewAndPictureAnalysisPresenterImpl;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.manager.device.voice.VoiceEngService;
import com.huawei.android.cameraview.AspectRatio;
import com.huawei.android.cameraview.CameraView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;

/**
 * UIManager
 */
public class UiManager {
    private static final String TAG = UiManager.class.getSimpleName();

    /**
     * Highest shot index continuousShoot accepts, so indexes 0, 1 and 2 give at most three shots.
     */
    private static final int INTEGER_VALUE_TWICE = 2;
    private static final int INTEGER_VALUE_THREE = 3;
    private static final int INTEGER_VALUE_FOUR = 4;

    /**
     * When true, takePhoto returns at once and neither notifies the presenter nor captures.
     */
    private  boolean isTaking = false;
    /**
     * Set by onStartCamera and cleared by onStopCamera, so the stop tracking event is sent at most
     * once per start.
     */
    private  boolean isStart = false;
    
    private PreviewAndPictureAnalysisPresenterImpl presenter;
    /**
     * Focus targets stored by setFocusArea: the point is used for shots 0 and 1 and the rectangle
     * for shot 2 (see setFocusRegion).
     */
    private Rect focusNose;
    private Point focusPore;
    private CameraView mCameraView;
    /**
     * While true, preview frames are dropped instead of reaching the presenter; it is set through
     * setOnPause.
     */
    private boolean mIsFragmentOnPause;
    /**
     * One callback instance serves every view passed to onCreateCamera and reads this manager's
     * current presenter and pause flag.
     */
    private CameraView.Callback mCallback = new CameraViewCallback();

    /**
     * Holder idiom: the JVM creates INSTANCE once, under the class-initialization lock, on the
     * first call to getInstance.
     */
    private static class SingletonHolder {
        private static final UiManager INSTANCE = new UiManager();
    }

    private UiManager() {
    }

    public static UiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setPresenter(PreviewAndPictureAnalysisPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * If autofocus is supported, this must run before a shot sequence, because setFocusRegion
     * dereferences the stored point or rectangle while logging.
     */
    public void setFocusArea(Rect focusNose, Point focusPore) {
        this.focusPore = focusPore;
        this.focusNose = focusNose;
    }


    /**
     * 初始化相机
     *
     * @param cameraView 获取相机引用
     */
    public void onCreateCamera(CameraView cameraView) {
        LogUtil.d(TAG, "onCreateCamera() ENTER...");

        // A null view is stored too; setFlash and setAspectRatio then do nothing, but
        // onStartCamera, onStopCamera and takePicture need a non-null view.
        mCameraView = cameraView;
        if (mCameraView != null) {
            mCameraView.addCallback(mCallback);
        }
    }

    public void onStartCamera() {
        // Every start resets the flash value to 0 and the ratio to 4:3, whatever was set before.
        setFlash(0);
        setAspectRatio(AspectRatio.of(INTEGER_VALUE_FOUR, INTEGER_VALUE_THREE));

        // Facing comes from the stored is_front_camera preference, default false: true selects
        // facing 1, otherwise facing 0.
        boolean isSwitch =
            PreferenceUtil.instance().getValue(CommonUtil.getContext(), "is_front_camera", false);
        if (isSwitch) {
            mCameraView.setFacing(1);
        } else {
            mCameraView.setFacing(0);
        }

        // A RuntimeException from start is shown as a toast and logged, not rethrown, so this
        // method still returns normally.
        try {
            mCameraView.start();
        } catch (RuntimeException e) {
            ToastUtil.showToast(CommonUtil.getContext(), CommonUtil.getContext().getString(R.string.open_camera_fail));
            LogUtil.e(TAG, "相机打开失败 " + e.getMessage());
        }

        // The flag and the tracking event with value 1 are set even when start threw, so a later
        // onStopCamera still sends the matching event with value 0.
        isStart = true;
        BITrackUtil.getInstance().setEvent(33554688, 1);
    }

    public void onStopCamera() {
        LogUtil.d(TAG, "onStopCamera() ENTER...");
        // The presenter is told about the stop before the view is stopped.
        if (presenter != null) {
            presenter.onStopCamera();
        }

        // 关闭相机
        mCameraView.stop();

        // Checking isStart makes repeated stops send the 0 event only once per start.
        if (isStart) {
            isStart = false;
            BITrackUtil.getInstance().setEvent(33554688, 0);
        }
    }

    /**
     * 设置图片宽高比
     *
     * @param ratio 宽高比
     */
    public void setAspectRatio(AspectRatio ratio) {
        LogUtil.i(TAG, "setAspectRatio() ... ratio = " + ratio.toString());
        if (mCameraView != null) {
            mCameraView.setAspectRatio(ratio);
        }
    }

    /**
     * flashFlag goes straight to the view; the shot sequence passes 2 for shot 0 and 1 for later
     * shots.
     */
    public void setFlash(int flashFlag) {
        if (mCameraView != null) {
            mCameraView.setFlash(flashFlag);
        }
    }


    /**
     * 拍照
     */
    public void takePhoto() {
        LogUtil.e(TAG, "22222 camera1 takePhoto() enter... isTaking = " + isTaking);
        if (isTaking) {
            return ;
        }
        // A null presenter does not stop the capture; shot 0 is still taken.
        if (presenter != null) {
            presenter.takePhoto();
        }
        LogUtil.e(TAG, "33333 camera1 takePhoto() enter... sendEmptyMessageDelayed = " );
        continuousShoot(0);
    }

    /**
     * 连拍
     *
     * @param count 当前拍照序号
     */
    public void continuousShoot(int count) {
        LogUtil.e(TAG, "44444 camera1 continuousShoot() enter... mPictures.size() = " );
        // Returns without capturing when there is no view or it is closed, so a sequence ends
        // silently after the camera closes.
        if (mCameraView == null || !mCameraView.isCameraOpened()) {
            //CameraView不存在，或者CameraView已经关闭，直接返回
            return;
        }
        // 已经连拍3张照片，连拍结束
        if (count > INTEGER_VALUE_TWICE) {
            return;
        }

        LogUtil.e(TAG, "55555 camera1 continuousShoot() enter... pictureCount = " + count);
        // 设置闪光灯
        setFlashControl(count, 1);
        // 设置焦点
        if (mCameraView.isAfSupported()) {
            // With threshold 1, count 0 or 1 focuses on the stored point and count 2 on the stored
            // rectangle.
            setFocusRegion(count, 1);
        }
        // The picture arrives later through onPictureTaken; this method does not move on to the
        // next index itself.
        takePicture();
    }

    /**
     * 拍照
     */
    public void takePicture() {
        LogUtil.e(TAG, "77777 camera1 takePicture() ");
        // Unlike continuousShoot, this checks neither null nor open state, so the caller needs a
        // created view.
        mCameraView.takePicture();
    }

    /**
     * 设置闪光灯
     *
     * @param count 当前拍照序号
     * @param counts 使用手电筒模式的张数
     */
    private void setFlashControl(int count, int counts) {
        // A count below counts selects flash value 2, otherwise 1; with counts 1, shot 0 gets 2
        // and shots 1 and 2 get 1.
        LogUtil.e(TAG, "66666 camera1 setFlashControl() count = " + count + ", COUNTS = " + counts);
        if (count < counts) {
            LogUtil.e(TAG, "setFlashControl FLASH_TORCH");
            setFlash(2);
        } else {
            LogUtil.e(TAG, "setFlashControl FLASH_ON");
            setFlash(1);
        }
    }

    /**
     * 焦点变换策略
     */
    private void setFocusRegion(int count, int counts) {
        LogUtil.e(TAG, "okStatusList setFocusRegion()");
        // Inclusive comparison: count 1 with counts 1 still uses the point through
        // setFocusRegion(x, y, true), and only count 2 uses setFocusRect. Both log lines
        // dereference the stored target before the view is null-checked.
        if (count <= counts) {
            LogUtil.e(TAG, "setFocusRegion() mFocusPoresX = " + focusPore.x + ", mFocusPoresY = " + focusPore.y);
            if (mCameraView != null) {
                mCameraView.setFocusRegion(focusPore.x, focusPore.y, true);
            }
        } else {
            LogUtil.e(TAG,
                "setFocusRegion() mFocusNoseX = " + focusNose.centerX() + ", mFocusNoseY = " + focusNose.centerY());
            if (mCameraView != null) {
                mCameraView.setFocusRect(focusNose, true);
            }
        }
    }

    public void setOnPause(boolean isPause) {
        mIsFragmentOnPause = isPause;
    }

    public void pauseVoice() {
        // Sends the action_pause_voice broadcast for its receivers to pause voice output; this
        // class keeps no voice state.
        Intent intent = new Intent("action_pause_voice");
        BroadcastManagerUtil.sendBroadcast(CommonUtil.getContext(), intent);
    }

    public void startVoiceService(Context context) {
        VoiceEngService.startVoiceService(context);
    }

    /**
     * Most events are dropped when no presenter is set; preview frames are also dropped while
     * paused.
     */
    private class CameraViewCallback extends CameraView.Callback {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            LogUtil.d(TAG, "onCameraOpened");
            // Stores the camera's supported picture sizes in CommonUtil before the presenter hears
            // of the open.
            CommonUtil.setSortedResults(mCameraView.getPictureSizes());
            LogUtil.d(TAG, "onStartCamera() ENTER...");
            // Stabilization is changed only when both CommonUtil.isNova4Tl() and
            // isAutoExposureLockSupported() return true.
            if (CommonUtil.isNova4Tl() && mCameraView.isAutoExposureLockSupported()) {
                LogUtil.e(TAG, "支持设置防抖动");
                if (mCameraView.isAutoExposureLockSupported()) {
                    LogUtil.e(TAG, "设置防抖动");
                    mCameraView.setVideoStabilization(true);
                } else {
                    LogUtil.e(TAG, "未设置防抖动");
                    mCameraView.setVideoStabilization(false);
                }
            }
            if (presenter != null) {
                // The presenter gets onStartCamera first, then onCameraOpened with the opened
                // view's facing.
                presenter.onStartCamera();
                presenter.onCameraOpened(cameraView.getFacing());
            }
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            LogUtil.w(TAG, "onCameraClosed");
            if (presenter == null) {
                return;
            }
            presenter.onCameraClosed();
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data, Rect rect) {
            // rect must be non-null, since its size is logged before anything else.
            LogUtil.e(TAG, "camera1 onPictureTaken , 发照片给算法啦 rect = " + rect.width() + " x " + rect.height());
            if (presenter == null) {
                return;
            }
            presenter.onPictureTaken(data, rect);
        }

        @Override
        public void onFocused(boolean isFocused) {
            LogUtil.e(TAG, "camera1 onFocused(boolean isSuccess) ..... " + isFocused);

            if (presenter == null) {
                return;
            }
            presenter.onFocused(isFocused);
        }

        @Override
        public void onFocusing() {
        }

        @Override
        public void onCaptureStarted() {
            LogUtil.e(TAG, "onCaptureStarted().....");
        }

        @Override
        public void onShutterOn() {
        }

        @Override
        public void onCloseFlash() {
            LogUtil.i(TAG, "onCloseFlash().....");
        }

        @Override
        public void onPreviewCallback(CameraView cameraView, byte[] data, Rect rect) {
            // Frames keep arriving while paused; this only drops them and does not stop the
            // preview.
            if (!mIsFragmentOnPause && presenter != null) {
                presenter.onPreviewCallback(data, rect);
            }
        }
    };
}
