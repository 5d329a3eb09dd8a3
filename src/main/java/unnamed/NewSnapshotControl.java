/*
 * Drives the snapshot controls of the mirror screen. bindViews looks up the preview, save, share
 * and album views from a root view, registers this object as their click handler and keeps the
 * listener that receives save, share and album clicks. setExpanded switches the bottom bar between
 * a vertical column at the parent's end edge and a horizontal row at the bottom, and sizes the
 * preview. setFrameMode only changes which side margin updatePreviewSize subtracts. The expanded
 * and frameMode fields are shared by these calls, and bindViews must run first because the other
 * methods read the views it stores. On foldable devices both layout updates return early.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.CircleImageView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;
import com.huawei.mirror.fragment.ISnapshotListener;

/**
 * 镜像截屏按钮等
 */
public class NewSnapshotControl implements View.OnClickListener {
    public LinearLayout bottomLayout;

    public RelativeLayout snapshotLayout;

    public ImageView saveView;

    public View snapshotPreview;

    public CircleImageView albumView;

    public ImageView shareView;

    /**
     * Receives the click callbacks. When it is null, onClick only forwards the click to the
     * analytics instrumentation.
     */
    public ISnapshotListener listener;

    /**
     * Last state accepted by setExpanded. updatePreviewSize resizes the preview only while this is
     * true.
     */
    public boolean expanded;

    /**
     * Makes updatePreviewSize subtract the frame margin instead of the mirror margin.
     */
    public boolean frameMode;

    public void bindViews(View rootView, ISnapshotListener listener) {
        this.listener = listener;

        snapshotLayout = rootView.findViewById(R.id.mirror_snapshot);
        snapshotPreview = rootView.findViewById(R.id.snapshot_preview);

        albumView = rootView.findViewById(R.id.iv_album);

        saveView = rootView.findViewById(R.id.iv_save_picture);
        shareView = rootView.findViewById(R.id.iv_share);
        bottomLayout = rootView.findViewById(R.id.ll_mirror_snapshot_bottom);

        ViewUtils2.setClickListener(saveView, this);
        ViewUtils2.setClickListener(shareView, this);
        ViewUtils2.setClickListener(albumView, this);

        // The view with id snapshot raises the same save callback as the save button; see onClick.
        View familyGesture = rootView.findViewById(R.id.snapshot);
        ViewUtils2.setClickListener(familyGesture, this);

        // The share icon's mirroring follows the layout direction of the default locale.
        ViewUtils2.setMirrored(shareView, SystemUiUtil.isRtlLayout());
    }

    /**
     * 判断截屏选项是否可见
     *
     * @return 是否可见
     */
    public boolean isSnapshotVisible() {
        // The snapshot layout takes priority. The save button's visibility counts only when the
        // layout is absent, and with neither view bound the answer is false.
        if (snapshotLayout != null) {
            return snapshotLayout.getVisibility() == View.VISIBLE;
        }

        if (saveView != null) {
            return saveView.getVisibility() == View.VISIBLE;
        }

        return false;
    }

    /**
     * 更新按钮边距
     *
     * @param isShow 是否展开
     * @param isClickUpdateMargins 是否使用较小的边距
     */
    public void updateButtonMargins(boolean isShow, boolean isClickUpdateMargins) {
        int margins;
        // When shown, the side margin is 8 dp with the smaller option and 24 dp otherwise. When
        // hidden it is 52 dp. The vertical margin is 52 dp only when shown and 0 when hidden.
        if (isShow) {
            if (isClickUpdateMargins) {
                margins = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_8_dp);
            } else {
                margins = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_24_dp);
            }
        } else {
            margins = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
        }

        int bottomMargins;
        if (isShow) {
            bottomMargins = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_52_dp);;
        } else {
            bottomMargins = 0;
        }

        ViewUtils2.setMargins(saveView, margins, bottomMargins, margins, bottomMargins);
    }

    public final void updatePreviewSize() {
        if (FeatureSwitch.isFoldableDevice()) {
            Logger.i("NewSnapshotControl", "updateLayout, not supported!");
            return;
        }

        if (expanded) {
            // Width is the screen width minus the chosen margin on each side. For example, a 1080
            // px screen with a 60 px margin gives 960 px.
            int realWidth = ScreenUiUtils.getScreenWidth()
                    - AppContext.getContext().getResources().getDimensionPixelSize(
                    frameMode ? R.dimen.frame_camera_expand_margin : R.dimen.mirror_camera_expand_margin)
                    * 2;
            // Height keeps a 3:4 width-to-height ratio using integer division. For example, 960
            // gives 1280, and 961 gives 1281 after truncation.
            int realHeight = realWidth * 4 / 3;
            ViewUtils2.setLayoutSize(snapshotPreview, realWidth, realHeight);
        }
    }

    /**
     * 显示截图预览框
     */
    public final void expandTakePhotoLayout() {
        if (bottomLayout == null || saveView == null) {
            Logger.w("NewSnapshotControl", "expandTakePhotoLayout, view is null!");
            return;
        }

        bottomLayout.setOrientation(LinearLayout.VERTICAL);

        // The cast requires the bar's parent to be a RelativeLayout; any other parent type makes
        // it throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.bottomMargin = 0;
        // The bottom rule is removed before the end rule is added; otherwise both alignments would
        // apply at once.
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);

        // Setting the params again makes the changed size and rules take effect.
        bottomLayout.setLayoutParams(params);

        int margin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
        // The 52 dp value goes to the second and fourth arguments here and to the first and third
        // in foldTakePhotoLayout, matching the switch between column and row.
        ViewUtils2.setMargins(saveView, 0, margin, 0, margin);
    }

    /**
     * 隐藏截图预览框
     */
    public final void foldTakePhotoLayout() {
        if (bottomLayout == null || saveView == null) {
            Logger.w("NewSnapshotControl", "foldTakePhotoLayout, view is null!");
            return;
        }

        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // In the folded row the bar sits 50 dp above the parent's bottom, and
        // expandTakePhotoLayout resets this to 0.
        params.bottomMargin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_50_dp);;
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        bottomLayout.setLayoutParams(params);

        int margin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
        ViewUtils2.setMargins(saveView, margin, 0, margin, 0);
    }

    /**
     * Returns the snapshot layout when bound and the save button otherwise, the same priority
     * isSnapshotVisible uses.
     */
    public View getSnapshotView() {
        if (snapshotLayout != null) {
            return snapshotLayout;
        }

        return saveView;
    }

    /**
     * 更新相册
     *
     * @param path 新的相册第一张照片路径
     */
    public void updateAlbumPreview(String path) {
        Logger.i("NewSnapshotControl", "updateAlbumPreview " + path);
        if (albumView == null) {
            return;
        }
        try {
            // The border colour is 0, fully transparent, when there is no path, and -1, opaque
            // white as an ARGB int, otherwise.
            albumView.setBorderColor(TextUtils.isEmpty(path) ? 0 : -1);
            // Memory and disk caches are both skipped, so each call reads the image again even
            // when the path is unchanged. The error drawable shows when loading fails.
            RequestOptions options = new RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(new CircleCrop())
                    .error(R.drawable.ic_iv_tuku_shadow);
            Glide.with(albumView.getContext()).load(path).apply(options).into(albumView);
        } catch (IllegalArgumentException e) {
            Logger.e("NewSnapshotControl", "load pic failed");
        }
    }

    /**
     * 同步页面布局
     */
    public void setExpanded(boolean expanded) {
        // The foldable check comes first, so on such devices expanded never changes. Frame-mode
        // resizing also stays off, because updatePreviewSize checks the same switch.
        if (FeatureSwitch.isFoldableDevice()) {
            Logger.i("NewSnapshotControl", "updateLayout, not supported!");
            return;
        }

        if (snapshotPreview == null) {
            Logger.w("NewSnapshotControl", "updateLayout, snapshotCardPreview is null!");
            return;
        }

        // expanded is stored before the layout calls because updatePreviewSize reads it; setting
        // it afterwards would skip the resize.
        this.expanded = expanded;

        if (expanded) {
            expandTakePhotoLayout();
            updatePreviewSize();
        } else {
            foldTakePhotoLayout();
            // The folded state lets the preview fill its parent again instead of keeping the
            // computed 3:4 size.
            ViewUtils2.setLayoutSize(snapshotPreview, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 设置画框模式
     */
    public void setFrameMode(boolean frameMode) {
        // The preview is resized only while expanded, because updatePreviewSize does nothing
        // otherwise.
        this.frameMode = frameMode;
        // 画框状态需要改变左右边距，在切换状态时触发一次预览框宽高变化，刷新左右间距
        updatePreviewSize();
    }

    // 隐藏截图区域
    public void hideSnapshot() {
        // When the layout is bound, only the layout is hidden. The save button is hidden directly
        // only when no layout exists.
        if (snapshotLayout != null) {
            snapshotLayout.setVisibility(View.GONE);
        } else if (saveView != null) {
            saveView.setVisibility(View.GONE);
        }
    }

    /**
     * The instrumentation call runs on both paths, so every click is recorded, including clicks
     * while no listener is set.
     */
    @HAInstrumented
    @Override
    public void onClick(View v) {
        // 1. 参数判空
        if (listener == null) {
            ViewClickInstrumentation.clickOnView(v);
            return;
        }

        // 2. 回调外层接口
        switch (v.getId()) {
            // The save button and the snapshot area share one branch and both call clickSave.
            case R.id.iv_save_picture:
            case R.id.snapshot:
                Logger.i("NewSnapshotControl", "onClick save");
                listener.clickSave();
                break;

            case R.id.iv_share:
                listener.clickShare();
                break;

            case R.id.iv_album:
                listener.clickAlbum();
                break;

            // Clicks from any other id give no callback but are still recorded below.
            default:
                break;
        }
        ViewClickInstrumentation.clickOnView(v);
    }
}
