/*
 * Shows three rows that let the user pin home-screen shortcuts (mirror, front, AI), and hides the
 * front and AI rows and their divider lines when a DeviceInfo check fails or the account is a
 * child account. A row click stores the row id and checks shortcut permission. It then either
 * opens the permission dialog or asks ShortcutUtil to create the matching shortcut, unless that
 * shortcut is already pinned. When permission is granted, the stored id is replayed through the
 * same path; when creation reports back, the row's status text is set and the shortcut type is
 * reported.
 */
package com.huawei.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.listener.CreateShortcutCallBack;
import com.huawei.commonlib.listener.ShortcutPermissionListener;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.app.R;

import unnamed.DeviceInfo;
import unnamed.ShortcutReporter;
import unnamed.ShortcutUtil;

/**
 * 快捷方式管理视图
 */
public class ShortcutControlView extends LinearLayout implements View.OnClickListener {
    public RelativeLayout mirrorShortcutLayout;

    public RelativeLayout frontShortcutLayout;

    public RelativeLayout aiShortcutLayout;

    public TextView mirrorStatusText;

    public TextView frontStatusText;

    public TextView aiStatusText;

    public View frontLine;

    public View backLine;

    public Context context;

    /**
     * Created in initViews through bindPermissionListener, so it is set before any click can
     * arrive; the permission dialog calls it to replay the pending click.
     */
    public ShortcutPermissionListener permissionListener;

    /**
     * 对应mirrorShortcutLayout, frontShortcutLayout, aiShortcutLayout三个id
     */
    public int pendingViewId;

    public ShortcutControlView(Context context) {
        this(context, null);
    }

    public ShortcutControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews because click handling and status updates read it, and initViews
        // must run here since every handler below dereferences the looked-up views.
        this.context = context;
        initViews(context);
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // Saved before handling because, when permission is missing, the click is only replayed
        // later from onPermissionGranted using this id.
        pendingViewId = view.getId();
        handleShortcutClick(view.getId());

        // Records the click with the analytics click instrumentation after the shortcut handling
        // has run.
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void handleShortcutClick(int viewId) {
        // A result of -1 means permission is missing: the dialog is shown with permissionListener
        // and nothing is created now. Any other value falls through to creation.
        if (ShortcutUtil.checkShortcutPermission(context) == -1) {
            ShortcutUtil.showPermissionDialog(context, permissionListener);
            return;
        }

        // 不同入口的点击，进行不同的快捷方式创建
        if (viewId == mirrorShortcutLayout.getId()) {
            // An already pinned shortcut makes the click a no-op, so repeated taps do not request
            // a duplicate.
            if (ShortcutUtil.isShortcutPinned("shortcut_mirror")) {
                return;
            }
            ShortcutUtil.createShortcutForType("shortcut_mirror", createShortcutCallback(mirrorShortcutLayout.getId()));
        } else if (viewId == frontShortcutLayout.getId()) {
            if (ShortcutUtil.isShortcutPinned("shortcut_front")) {
                return;
            }
            ShortcutUtil.createShortcutForType("shortcut_front", createShortcutCallback(frontShortcutLayout.getId()));
        } else if (viewId == aiShortcutLayout.getId()) {
            if (ShortcutUtil.isShortcutPinned("shortcut_ai")) {
                return;
            }
            ShortcutUtil.createShortcutForType("shortcut_ai", createShortcutCallback(aiShortcutLayout.getId()));
        }
    }

    /**
     * Captures the row id so that onShortcutCreated can tell which row's text to update when
     * ShortcutUtil reports back.
     */
    public final CreateShortcutCallBack createShortcutCallback(int viewId) {
        return () -> onShortcutCreated(viewId);
    }

    /**
     * Maps pinned to shortcut_create_add_result and not pinned to shortcut_create_not_add;
     * updateStatusText turns the id into text.
     */
    public final int getShortcutResultId(boolean isHaveShortcut) {
        return isHaveShortcut ? R.string.shortcut_create_add_result : R.string.shortcut_create_not_add;
    }

    /**
     * Re-reads the pinned state of all three shortcuts; rows hidden in initViews still get their
     * text set.
     */
    public void updateStatusTexts() {
        updateStatusText("shortcut_mirror", mirrorStatusText);
        updateStatusText("shortcut_front", frontStatusText);
        updateStatusText("shortcut_ai", aiStatusText);
    }

    public final void bindPermissionListener() {
        permissionListener = () -> onPermissionGranted();
    }

    public final void initViews(Context context) {
        View root = View.inflate(context, R.layout.layout_shortcut, this);
        mirrorShortcutLayout = root.findViewById(R.id.rl_shortcut_mirror);
        frontShortcutLayout = root.findViewById(R.id.rl_shortcut_front);
        aiShortcutLayout = root.findViewById(R.id.rl_shortcut_ai);
        mirrorStatusText = root.findViewById(R.id.tv_mirror_statu);
        frontStatusText = root.findViewById(R.id.tv_front_statu);
        aiStatusText = root.findViewById(R.id.tv_ai_statu);
        frontLine = root.findViewById(R.id.line_front);
        backLine = root.findViewById(R.id.line_back);

        // 设置点击监听
        mirrorShortcutLayout.setOnClickListener(this);
        frontShortcutLayout.setOnClickListener(this);
        aiShortcutLayout.setOnClickListener(this);

        // The AI row is shown only when DeviceInfo.checkAiSupport(true) passes and the account is
        // not a child account, and backLine then follows its visibility.
        aiShortcutLayout.setVisibility(DeviceInfo.checkAiSupport(true)
                && !AuthorizeManager.getInstance().isChild() ? VISIBLE : GONE);
        backLine.setVisibility(aiShortcutLayout.getVisibility() == VISIBLE ? VISIBLE : GONE);
        // 前置皮肤检测
        frontShortcutLayout.setVisibility(DeviceInfo.isAiSupported()
                && !AuthorizeManager.getInstance().isChild() ? VISIBLE : GONE);
        // The front row uses DeviceInfo.isAiSupported with the same child-account rule, and
        // frontLine mirrors its visibility just as backLine does for the AI row.
        frontLine.setVisibility(frontShortcutLayout.getVisibility() == VISIBLE ? VISIBLE : GONE);
        bindPermissionListener();
    }

    /**
     * Checks the pinned state again instead of trusting the callback, so the text changes only if
     * the shortcut really exists; if no row matches, the report still runs with the initial type.
     */
    public final void onShortcutCreated(int viewId) {
        String createShortCutResult = getContext().getString(R.string.shortcut_create_add_result);
        String type = "";
        if (viewId == mirrorShortcutLayout.getId() && ShortcutUtil.isShortcutPinned("shortcut_mirror")) {
            // 照镜子创建成功
            mirrorStatusText.setText(createShortCutResult);
            type = "SC_MIRROR";
        } else if (viewId == frontShortcutLayout.getId() && ShortcutUtil.isShortcutPinned("shortcut_front")) {
            // 前置检测创建成功
            frontStatusText.setText(createShortCutResult);
            type = "SC_FRONT_EXAM";
        } else if (viewId == aiShortcutLayout.getId() && ShortcutUtil.isShortcutPinned("shortcut_ai")) {
            // 后置检测创建成功
            aiStatusText.setText(createShortCutResult);
            type = "SC_BACK_EXAM";
        }

        // 上报快捷方式
        ShortcutReporter.reportClick(type);
    }

    /**
     * Reached from the permission dialog; handleShortcutClick checks permission again, and
     * resetting to 0 afterwards matches none of the three row ids, so a later stray replay does
     * nothing.
     */
    public final void onPermissionGranted() {
        // 创建选定的快捷方式
        handleShortcutClick(pendingViewId);

        // 执行之后重置点击视图标志
        pendingViewId = 0;
    }

    /**
     * Example: if shortcut_front is pinned, frontStatusText shows shortcut_create_add_result;
     * otherwise it shows shortcut_create_not_add.
     */
    public final void updateStatusText(String shortcutType, TextView statusText) {
        boolean shortcutExist = ShortcutUtil.isShortcutPinned(shortcutType);
        statusText.setText(context.getString(getShortcutResultId(shortcutExist)));
    }
}
