/*
 * Decides when to prompt the user to pin a home-screen shortcut for one of three types
 * (shortcut_ai, shortcut_front, otherwise mirror). It checks the launcher install permission
 * through a permission manager found by reflection, then pins the shortcut with
 * ShortcutManagerCompat. Prompt limits live in the shortcut_config preferences as timestamps and
 * counters. The static shortcutType remembers which type the last create dialog was for, so the
 * shared permissionListener can create that shortcut once the permission result returns. Analytics
 * events go through ShortcutReporter when a dialog is shown, cancelled or confirmed and when
 * creation completes.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import com.huawei.commonlib.listener.CreateShortcutCallBack;
import com.huawei.commonlib.listener.ShortcutPermissionListener;
import com.huawei.commonlib.model.ShortcutData;
import com.huawei.commonlib.view.dialog.ShortcutCreateDialog;
import com.huawei.commonlib.view.dialog.ShortcutPermissionDialog;
import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.NotificationInstrumentation;
import com.huawei.hms.framework.common.ReflectionUtils;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.BuildUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.SystemUtils;
import com.huawei.mirror.common.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 桌面快捷方式
 *
 */
public final class ShortcutUtil {
    private static final String TAG = "ShortcutUtil";
    /**
     * Preference keys in shortcut_config: SILENT_TIME holds the start of a silent period in ms (0
     * when there is none), CANCLE_TIMES the consecutive cancels, SHOW_TIME the shows counted since
     * the last reset, and SHOW_TODAY the time of the last show in ms.
     */
    private static final String SHORTCUT_CONFIG = "shortcut_config";
    private static final String SILENT_TIME = "shortcut_silent_time";
    private static final String CANCLE_TIMES = "shortcut_cancle_times";
    private static final String SHOW_TIME = "shortcut_show_time";
    private static final String SHOW_TODAY = "shortcut_show_today";
    /**
     * In this class, only showCreateShortcutDialog sets this, just before its dialog is built.
     * permissionListener and the Bali activity intent read it later, so it holds the type of the
     * most recent prompt.
     */
    public static String shortcutType;

    public static String getShortcutType() {
        return shortcutType;
    }

    /**
     * Maps a shortcut type to its report key using the table in mapShortcutType.
     */
    public static String mapReportType(String type) {
        return mapShortcutType(type);
    }

    /**
     * Sends a remind event; key mapping and click types are described at reportShortcutRemind.
     */
    public static void reportShortcut(String shortcutType, String clickOrCancel, String isCreated) {
        reportShortcutRemind(shortcutType, clickOrCancel, isCreated);
    }

    /**
     * Shared listener called after the system permission request finishes. It needs shortcutType
     * to be set, and it creates the shortcut only when the check now returns 0, reporting a click
     * from the creation callback.
     */
    public static ShortcutPermissionListener permissionListener = new ShortcutPermissionListener() {
        @Override
        public void onShortcutPermissionResult() {
            Logger.i(TAG, "currentShortCutType " + ShortcutUtil.getShortcutType());
            if (TextUtils.isEmpty(ShortcutUtil.getShortcutType())) {
                return;
            }
            // A result of -1 or 2 here does nothing, and the user is not prompted again.
            if (ShortcutUtil.checkShortcutPermission(AppContext.getContext()) == 0) {
                createShortcutForType(ShortcutUtil.getShortcutType(), () -> reportCurrentType());
            }
        }

        public static void reportCurrentType() {
            ShortcutReporter.reportClick(ShortcutUtil.mapReportType(ShortcutUtil.getShortcutType()));
        }
    };

    public static ShortcutPermissionListener getPermissionListener() {
        return permissionListener;
    }

    public static void addShortcutWithPermission(Context context, String shortcutId, boolean justShowDialog,
        ShortcutPermissionListener shortcutPermissionListener) {
        // With justShowDialog true the permission is checked first and a missing permission shows
        // the dialog; with false the shortcut is requested directly.
        createShortcutOrAskPermission(context, shortcutId, justShowDialog, shortcutPermissionListener);
    }

    /**
     * 如果上次显示不是今天，重置显示次数
     *
     */
    public static void resetShowTimeIfNewDay() {
        // SHOW_TODAY is the timestamp of the last create dialog, read as 0 when it has never been
        // written.
        long lastShowTime = SPStoreUtil.getLong(SHORTCUT_CONFIG, SHOW_TODAY, 0L);
        // Only the counter is reset. SHOW_TODAY stays as it is until the next dialog is shown.
        if (!DateUtils.isSameDay(lastShowTime, System.currentTimeMillis())) {
            SPStoreUtil.put(SHORTCUT_CONFIG, SHOW_TIME, 0);
        }
    }

    /**
     * 检查快捷方式创建权限
     *
     * @return 0 有权限，-1无权限，2检查错误
     */
    public static int checkShortcutPermission(@NonNull Context context) {
        // The intent carries only the launcher install-shortcut action. It is the broadcast whose
        // permission the reflected method is asked about.
        SafeIntent intent = new SafeIntent(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"));
        int result;
        try {
            // The class is looked up by name, and if it cannot be found the result is 2.
            Class<?> classType = Class.forName("com.huawei.hsm.permission.PermissionManager");
            Method method = ReflectionUtils.getMethod(classType, "canSendBroadcast", Context.class, Intent.class);
            if (method != null) {
                // The Class object is passed as the receiver. For a static method Java ignores the
                // receiver argument.
                boolean isHave = (boolean) method.invoke(classType, context, intent);
                result = isHave ? 0 : -1;
            } else {
                // A missing method counts as no permission (-1), not as an error, so callers that
                // test for -1 show the permission dialog.
                result = -1;
            }
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException err) {
            // The value 2 is neither 0 nor -1. The paths that test only for -1 go on and create
            // the shortcut, while permissionListener, which tests for 0, does nothing.
            result = 2;
        }
        return result;
    }

    public static void createShortcutOrAskPermission(Context context, String shortcutType, boolean justShowDialog,
        ShortcutPermissionListener listener) {
        if (justShowDialog) {
            if (checkShortcutPermission(context) == -1) {
                showPermissionDialog(context, listener);
                return;
            }
        }
        // The callback runs once createShortcut reports success and sends a click event for this
        // type.
        createShortcutForType(shortcutType, () -> reportShortcutClick(shortcutType));
    }

    /**
     * The context must be a FragmentActivity, because both the show call and the runtime
     * permission request cast it.
     */
    public static void showPermissionDialog(Context context, ShortcutPermissionListener permissionListener) {
        ShortcutPermissionDialog shortcutPermissionDialog = ShortcutPermissionDialog.newInstance();
        shortcutPermissionDialog.setCancelText(context.getString(R.string.permission_cancel));
        shortcutPermissionDialog.setConfirmText(context.getString(R.string.permission_setting));
        shortcutPermissionDialog.setTitle(context.getString(R.string.mirror_shortcut_dialog));
        shortcutPermissionDialog.setMessage(context.getString(R.string.mirror_shortcut_dialog_contant));
        shortcutPermissionDialog.setOnDialogClickListener(new ShortcutPermissionDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                shortcutPermissionDialog.dismiss();
            }

            @Override
            public void onConfirmed() {
                // On Bali builds called from CameraActivity, the flow is handed to a separate
                // activity found by class name, carrying the current type and its report key.
                // Otherwise the INSTALL_SHORTCUT runtime request is made, and the listener fires
                // whatever the grant outcome, leaving it to re-check the permission.
                if (FeatureSwitch.isBali()
                    && context.getClass().getSimpleName().equals("CameraActivity")) {
                    try {
                        Class<?> claz = Class.forName("com.huawei.ai.view.activity.BALIShortcutActivity");
                        Intent intent = new SafeIntent(new Intent(context, claz));
                        intent.putExtra("type", getShortcutType());
                        intent.putExtra("reportType", mapReportType(getShortcutType()));
                        ActivityInstrumentation.instrumentStartActivity(intent);
                        context.startActivity(intent);
                    } catch (ClassNotFoundException err) {
                        Logger.e(TAG, "BALI ai skin shortcut error", err);
                    }
                } else {
                    EasyPermissions.createForActivity((FragmentActivity) context).requestPermissions(
                        Arrays.asList(Manifest.permission.INSTALL_SHORTCUT), (allGranted, grantedList, deniedList) -> {
                            if (permissionListener != null) {
                                permissionListener.onShortcutPermissionResult();
                            }
                        });
                }
                // The dialog is dismissed after either branch, including when the Bali activity
                // class cannot be found.
                shortcutPermissionDialog.dismiss();
            }
        });
        if (shortcutPermissionDialog.isAdded() || shortcutPermissionDialog.isVisible()) {
            return;
        }
        // The tag only names the fragment inside the activity's fragment manager.
        shortcutPermissionDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "shurtPermissionDialog");
    }

    /**
     * 创建桌面快捷方式
     *
     * @param context 上下文
     * @param data 快捷方式所需参数
     * @param createShortcutCallBack 创建结果回调
     */
    @HAInstrumented
    public static void createShortcut(Context context, ShortcutData data,
        CreateShortcutCallBack createShortcutCallBack) {
        // All three arguments are required. A null one only logs an error, and the callback is
        // never invoked.
        if (context == null || data == null || createShortcutCallBack == null) {
            Logger.e(TAG, "createShortcut error with NullPointerException");
            return;
        }
        try {
            // For shortcuts built by createShortcutForType, the id equals the type string, which
            // is what isShortcutPinned compares against.
            ShortcutInfoCompat.Builder builder =
                new ShortcutInfoCompat.Builder(context, data.getShortcutId());
            builder.setLongLabel(data.getLabel());
            builder.setShortLabel(data.getLabel());
            // Tapping the shortcut fires an ACTION_VIEW intent for the data URL, and the long and
            // short labels use the same text.
            Intent intent = buildShortcutIntent(data.getUrl());
            builder.setIntent(intent);
            IconCompat iconCompat = IconCompat.createWithResource(context, data.getIconId());
            builder.setIcon(iconCompat);
            ShortcutInfoCompat shortcutInfo = builder.build();

            // The launcher sends this result intent back as a broadcast to this package, with
            // action action_shortcut_confirm, once the shortcut is pinned.
            Intent callbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcutInfo);
            callbackIntent.setAction("action_shortcut_confirm");
            callbackIntent.setPackage(context.getPackageName());
            // The same request code 1 and flags must
            // match across the instrumentation calls and getBroadcast.
            NotificationInstrumentation.handleIntentByGetBroadcast(context, 1, callbackIntent, PendingIntent.FLAG_IMMUTABLE);
            // FLAG_IMMUTABLE satisfies the mutability flag that Android 12 and newer require on
            // PendingIntents.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, callbackIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationInstrumentation.handlePendingIntentByGetBroadcast(pendingIntent, context, 1, callbackIntent,
                PendingIntent.FLAG_IMMUTABLE);
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, pendingIntent.getIntentSender());
            // Success is posted to the main thread after a fixed 500 ms and does not wait for the
            // launcher's result broadcast.
            ThreadPoolUtil.postToMainDelayed(() -> createShortcutCallBack.onCreateSuccess(), 500L);
        } catch (RuntimeException err) {
            Logger.e(TAG, "createShortcut", err);
        }
    }

    /**
     * 是否显示快捷方式提醒用户
     *
     * @param shortcutType 快捷方式类型
     */
    public static boolean showCreateShortcutDialog(Context context, String shortcutType) {
        // The gates run in this order: remote switch, already pinned, already shown today, show
        // limit, then silent period. The first one that fails returns false without showing
        // anything.
        if (!isShortcutEnabled()) {
            Logger.i(TAG, "shortcut unsupport");
            return false;
        }
        if (isShortcutPinned(shortcutType)) {
            Logger.i(TAG, "shortcut is exist");
            return false;
        }
        if (isShownToday()) {
            Logger.i(TAG, "shortcut today already show");
            return false;
        }

        resetShowTimeIfNewDay();
        int showTimes = SPStoreUtil.getInt(SHORTCUT_CONFIG, SHOW_TIME, 0);
        // The limit defaults to 2 when the key was never written, and a stored value of 0 blocks
        // the dialog every time.
        int remindTimes = SPStoreUtil.getInt(SHORTCUT_CONFIG, "shortcut_remind_times_week", 2);
        if (showTimes >= remindTimes) {
            return false;
        }

        if (isInSilentPeriod()) {
            Logger.i(TAG, "shortcut in silent");
            return false;
        }
        // Stored before the dialog is shown so that the permission listener and the Bali activity
        // later act on this type.
        ShortcutUtil.shortcutType = shortcutType;
        Drawable iconDrawable;
        // The icon follows the type, and any unknown type gets the mirror icon.
        if ("shortcut_ai".equals(shortcutType)) {
            iconDrawable = AppContext.getContext().getDrawable(R.drawable.ic_short_ai);
        } else if ("shortcut_front".equals(shortcutType)) {
            iconDrawable = AppContext.getContext().getDrawable(R.drawable.ic_short_front);
        } else {
            iconDrawable = AppContext.getContext().getDrawable(R.drawable.ic_short_mirror);
        }
        ShortcutCreateDialog shortcutCreateDialog = ShortcutCreateDialog.newInstance();
        shortcutCreateDialog.setShortcutType(shortcutType);
        shortcutCreateDialog.setIcon(iconDrawable);
        shortcutCreateDialog.setOnDialogClickListener(new ShortcutCreateDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                shortcutCreateDialog.dismiss();
                reportShortcut(shortcutType, "3", "");
                // Counts consecutive cancels. With the default limit of 2, the first cancel stores
                // 1 and clears SILENT_TIME. The second cancel reaches 2, starts a silent period
                // from now and resets the count to 0.
                int remindTimes = SPStoreUtil.getInt(SHORTCUT_CONFIG, CANCLE_TIMES, 0);
                remindTimes++;
                // The stored limit must be a decimal integer string, or parseInt throws
                // NumberFormatException inside the click handler.
                int maxRemind =
                    Integer.parseInt(SPStoreUtil.getString(SHORTCUT_CONFIG, "shortcut_remind_cancel_times", "2"));
                if (remindTimes >= maxRemind) {
                    SPStoreUtil.put(SHORTCUT_CONFIG, SILENT_TIME, System.currentTimeMillis());
                    SPStoreUtil.put(SHORTCUT_CONFIG, CANCLE_TIMES, 0);
                } else {
                    SPStoreUtil.put(SHORTCUT_CONFIG, SILENT_TIME, 0L);
                    SPStoreUtil.put(SHORTCUT_CONFIG, CANCLE_TIMES, remindTimes);
                }
            }

            @Override
            public void onConfirmed() {
                // If the check returns -1, the permission dialog is shown and the cancel count is
                // left alone. Otherwise the shortcut is requested without a second check, a
                // confirm is reported and the cancel streak is cleared.
                if (checkShortcutPermission(context) == -1) {
                    ShortcutUtil.showPermissionDialog(context, getPermissionListener());
                } else {
                    addShortcutWithPermission(context, shortcutType, false, permissionListener);
                    reportShortcut(shortcutType, "2", "");
                    SPStoreUtil.put(SHORTCUT_CONFIG, CANCLE_TIMES, 0);
                }
                shortcutCreateDialog.dismiss();
            }
        });
        if (shortcutCreateDialog.isAdded() || shortcutCreateDialog.isVisible()) {
            return false;
        }
        shortcutCreateDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "shurtCreatDialog");
        // The show time and count are written only after show(), so none of the early returns
        // above uses up the daily slot.
        SPStoreUtil.put(SHORTCUT_CONFIG, SHOW_TODAY, System.currentTimeMillis());
        SPStoreUtil.put(SHORTCUT_CONFIG, SHOW_TIME, SPStoreUtil.getInt(SHORTCUT_CONFIG, SHOW_TIME, 0) + 1);
        reportShortcutRemind(shortcutType, "1", "");
        return true;
    }

    /**
     * The url must be non-null. Uri.parse throws on null and does not otherwise validate the
     * string.
     */
    public static Intent buildShortcutIntent(String url) {
        Uri uri = Uri.parse(url);
        return new SafeIntent(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * shortcut_front maps to SC_BACK_EXAM and shortcut_mirror to SC_MIRROR, while shortcut_ai and
     * anything else, empty included, map to SC_FRONT_EXAM. reportShortcutClick uses a different
     * table, mapping shortcut_ai to SC_BACK_EXAM and unknown types to SC_MIRROR.
     */
    public static String mapShortcutType(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("shortcut_front")) {
                return "SC_BACK_EXAM";
            } else if (type.equals("shortcut_mirror")) {
                return "SC_MIRROR";
            } else if (type.equals("shortcut_ai")) {
                return "SC_FRONT_EXAM";
            }
        }
        return "SC_FRONT_EXAM";
    }

    /**
     * The period counts as silent when SILENT_TIME is set and fewer than silentDays times
     * 86,400,000 ms have passed. For example, silentDays 1 with a stamp 23 hours old gives
     * 82,800,000 < 86,400,000, so the result is true. The stored day count must parse as an
     * integer.
     */
    public static boolean isInSilentPeriod() {
        long lastSilenetTime = SPStoreUtil.getLong(SHORTCUT_CONFIG, SILENT_TIME, 0L);
        if (lastSilenetTime <= 0) {
            return false;
        }
        int silentDays =
            Integer.parseInt(SPStoreUtil.getString(SHORTCUT_CONFIG, "shortcut_remind_silent_period", "1"));
        return (System.currentTimeMillis() - lastSilenetTime) < 86400000L * silentDays;
    }

    @SuppressLint("NewApi")
    public static boolean isShortcutPinned(String type) {
        if (StringUtils.isEmpty(type)) {
            Logger.w(TAG, "isShortcutExist  shortcutId is empty");
            return false;
        }
        Logger.i(TAG, "isShortcutExist  shortcutId = " + type);
        boolean pinnedExists = false;
        if (BuildUtils.isOVersion()) {
            ShortcutManager shortcutManager = SystemUtils.getSysService("shortcut", ShortcutManager.class);
            if (shortcutManager == null) {
                Logger.e(TAG, "ShortcutManager is null");
                return false;
            }
            List<ShortcutInfo> pinnedShortcutList = new ArrayList<>();
            try {
                pinnedShortcutList.addAll(shortcutManager.getPinnedShortcuts());
            } catch (Exception err) {
                Logger.e(TAG, "isShortcutExist", err);
            }
            if (ArrayUtils.isEmpty(pinnedShortcutList)) {
                Logger.i(TAG, "getPinnedShortcuts is null");
                return false;
            }
            int size = pinnedShortcutList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    ShortcutInfo shortcutInfo = pinnedShortcutList.get(i);
                    if (shortcutInfo == null) {
                        continue;
                    }
                    // Matches on the shortcut id, which for shortcuts built by
                    // createShortcutForType equals the type string.
                    if (type.equals(shortcutInfo.getId())) {
                        pinnedExists = true;
                        break;
                    }
                }
            }
            Logger.i(TAG, "pinnedExists = " + pinnedExists);
        }
        return pinnedExists;
    }

    public static boolean isShortcutEnabled() {
        // Prompting is on when the key is absent and off for any stored value other than "1".
        String conf = SPStoreUtil.getString(SHORTCUT_CONFIG, "conf_shortcut_reminder", "1");
        return "1".equals(conf);
    }

    public static boolean isShownToday() {
        long showTime = SPStoreUtil.getLong(SHORTCUT_CONFIG, SHOW_TODAY, 0L);
        return DateUtils.isSameDay(System.currentTimeMillis(), showTime);
    }

    /**
     * Report key for a created shortcut: shortcut_ai gives SC_BACK_EXAM, shortcut_front gives
     * SC_FRONT_EXAM, and anything else gives SC_MIRROR.
     */
    public static void reportShortcutClick(String shortcutType) {
        String shortcutFrontType;
        if ("shortcut_ai".equals(shortcutType)) {
            shortcutFrontType = "SC_BACK_EXAM";
        } else if ("shortcut_front".equals(shortcutType)) {
            shortcutFrontType = "SC_FRONT_EXAM";
        } else {
            shortcutFrontType = "SC_MIRROR";
        }
        ShortcutReporter.reportClick(shortcutFrontType);
    }

    /**
     * Uses the same branching as reportShortcutClick but with _REMIND keys. Within this class,
     * clickType is "1" when the dialog is shown, "2" on confirm and "3" on cancel.
     */
    public static void reportShortcutRemind(String shortcutType, String clickType, String isShortCutOk) {
        String shortcutFrontType;
        if ("shortcut_ai".equals(shortcutType)) {
            shortcutFrontType = "SC_BACK_EXAM_REMIND";
        } else if ("shortcut_front".equals(shortcutType)) {
            shortcutFrontType = "SC_FRONT_EXAM_REMIND";
        } else {
            shortcutFrontType = "SC_MIRROR_REMIND";
        }
        ShortcutReporter.reportRemind(shortcutFrontType, clickType, isShortCutOk);
    }

    /**
     * Any type other than shortcut_ai and shortcut_front builds the mirror shortcut, so the id is
     * always one of the three fixed strings whatever the input.
     */
    public static void createShortcutForType(String shortcutType, CreateShortcutCallBack callBack) {
        ShortcutData data = null;
        if ("shortcut_ai".equals(shortcutType)) {
            data = new ShortcutData("shortcut_ai",
                    "mirror://deep.com/toMirror?push_type=3&package_name=9f386490426b05c5541fa0498cfbb4c5316d6eb6b9c59d9ed36cc0412918526f&from=laucher.shortcut.skinTest",
                    AppContext.getContext().getString(R.string.desktop_menu_ai_skin_name),
                    R.drawable.ic_short_ai);
        } else if ("shortcut_front".equals(shortcutType)) {
            data = new ShortcutData("shortcut_front",
                    "mirror://deep.com/toMirror?push_type=18&package_name=9f386490426b05c5541fa0498cfbb4c5316d6eb6b9c59d9ed36cc0412918526f&from=laucher.shortcut.frontSkinTest",
                    AppContext.getContext().getString(R.string.skin_front),
                    R.drawable.ic_short_front);
        } else {
            data = new ShortcutData("shortcut_mirror",
                    "mirror://deep.com/toMirror?push_type=1&package_name=9f386490426b05c5541fa0498cfbb4c5316d6eb6b9c59d9ed36cc0412918526f&from=laucher.shortcut.mirror",
                    AppContext.getContext().getString(R.string.desktop_menu_mirror_name),
                    R.drawable.ic_short_mirror);
        }
        Logger.i(TAG, "onShortcutPermissionResult createShortcut");
        // Always passes the application context rather than the caller's activity.
        ShortcutUtil.createShortcut(AppContext.getContext(), data, callBack);
    }
}
