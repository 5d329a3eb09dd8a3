/*
 * Builds, in its constructor, a non-cancelable AlertDialog that tells the user which permissions
 * are missing and offers to open the settings page. The requested permission names are mapped to
 * localized labels, gathered in a set, joined into one sentence and placed with an explanatory
 * text into a lazily inflated content view. The Cancel button dismisses the dialog and reports the
 * request code to the callback. The settings button opens settings through PermissionAdapter with
 * the same code and then dismisses. show() only displays the dialog already built.
 */
package com.huawei.mirror.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.mirror.R;
import com.huawei.mirror.util.Util;
import com.huawei.permission.PermissionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * permission dialog to guiding user to the permission setting ui
 */
public class GuideToSettingsPermissionInfoDialog {
    private static final String TAG = GuideToSettingsPermissionInfoDialog.class.getSimpleName();

    private static final int DEFAULT_CAPACITY = 16;

    private static final int ID_ZERO = 0;

    private static final int PERMISSION_LENGTH_ONE = 1;

    /**
     * Only these three permissions have labels; any other permission is logged and left out of the
     * dialog.
     */
    private static Map<String, Integer> permissionGroupMap = new HashMap<>();

    /**
     * Labels collected for the dialog; as a set, duplicates collapse to one and the join order
     * follows hash iteration, not the order of the request.
     */
    private Set<String> permissionGroups = new HashSet<>(DEFAULT_CAPACITY);

    static {
        permissionGroupMap.put(CAMERA, R.string.permission_camera);
        permissionGroupMap.put(RECORD_AUDIO, R.string.permission_audio);
        permissionGroupMap.put(WRITE_EXTERNAL_STORAGE, R.string.permission_storage);
    }

    /**
     * Copied from the caller's array so later changes to it do not reach the dialog; may be null.
     */
    private final String[] needPermissions;

    private View contentView;

    private Context context;

    private GuideSettingPermissionCallback callback;

    private AlertDialog alertDialog;

    private int requestCode;

    /**
     * Constructor of the GuideToSettingsPermissionInfoDialog class
     *
     * @param context Activity context
     * @param needPermissions list contains all the permission identities that are required for the Activity.
     * @param requestCode request code passed on to the settings page
     * @param callback callback when user cancel the permission request
     */
    public GuideToSettingsPermissionInfoDialog(Context context, String[] needPermissions, int requestCode,
                                               GuideSettingPermissionCallback callback) {
        this.context = context;
        this.callback = callback;
        if (needPermissions != null) {
            this.needPermissions = needPermissions.clone();
        } else {
            this.needPermissions = null;
        }
        this.requestCode = requestCode;
        // The dialog exists before its view is set; a null view from inflateContentView leaves it
        // with no custom content, only the two buttons.
        alertDialog = createPermissionInfoDialog();
        alertDialog.setView(inflateContentView(this.needPermissions));
    }

    private AlertDialog createPermissionInfoDialog() {
        AlertDialog dlg = new AlertDialog.Builder(context)
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
                    dialogClickCommonEvent(dialog, false);
                    if (callback != null) {
                        callback.onPermissionsResultCancel(requestCode);
                    }
                })
                .setPositiveButton(R.string.permission_dialog_goto_setting_button, (dialog, which) -> {
                    // context is cast to Activity here, so the dialog needs an Activity context or
                    // this click throws ClassCastException.
                    PermissionAdapter.gotoSettingPermission((Activity) context, requestCode);
                    dialogClickCommonEvent(dialog, false);
                }).create();
        // Back presses and outside touches do not close it; only the two buttons do.
        dlg.setCancelable(false);
        return dlg;
    }

    /**
     * Both buttons pass false, so they only dismiss; with true the Activity would also be finished
     * through Util.
     */
    private void dialogClickCommonEvent(DialogInterface dialog, boolean finishActivity) {
        dialog.dismiss();
        if (finishActivity && context != null) {
            Util.safeFinishActivity((Activity) context);
        }
    }

    private View inflateContentView(String[] needPermissions) {
        if (needPermissions != null && needPermissions.length > 0) {
            queryPermissionInfoLabel(needPermissions);
            // No known label means no content view, so the dialog shows buttons only.
            if (permissionGroups.size() <= 0) {
                return null;
            }
            List<String> permissionList = new ArrayList<>(DEFAULT_CAPACITY);
            for (String permission : permissionGroups) {
                permissionList.add(permission);
            }
            String bigText = null;
            String contentText = null;
            // Text is filled in for one or more labels; several labels are joined into one
            // parameter.
            if (permissionList.size() >= PERMISSION_LENGTH_ONE) {
                // E.g. CAMERA and RECORD_AUDIO give two labels joined with a comma and space into
                // the single format argument; the empty case returned above, so this branch is
                // always taken when reached.
                bigText = String.format(context.getResources()
                                .getString(R.string.permission_dialog_big_text_one_param),
                        TextUtils.join(", ", permissionList));
                contentText = context.getResources().getString(R.string.permission_dialog_text_one_param);
            }
            // The larger summary text goes first, then the explanation, both into the
            // layout_permissions container.
            addView(createPermissionItemView(bigText));
            addView(createPermissionView(contentText));
            return getContentView();
        }
        return null;
    }

    private void queryPermissionInfoLabel(String[] needPermissions) {
        for (String permission : needPermissions) {
            // Null or empty entries are skipped without logging.
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            String label;
            Integer labelInt = permissionGroupMap.get(permission);
            if (labelInt == null) {
                Log.d(TAG, "checkRequest: Fail to get permission label : " + permission);
                continue;
            }
            label = context.getResources().getString(labelInt);
            // A label is kept only if it resolves to non-empty text.
            if (label != null && label.length() > 0) {
                permissionGroups.add(label);
            } else {
                Log.d(TAG, "checkRequest: Fail to get permission label : " + permission);
            }
        }
    }

    private void addView(View view) {
        LinearLayout linearLayout = getContentView().findViewById(R.id.layout_permissions);
        linearLayout.addView(view);
    }

    private View getContentView() {
        // Inflated once and reused, so both addView calls land in the same layout; with a null
        // parent it stays unattached until setView.
        if (contentView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.permission_info_dialog_content, null);
        }
        return contentView;
    }

    private TextView createPermissionItemView(String text) {
        TextView permissionView = initTextView();
        permissionView.setText(text);
        permissionView.setTextColor(context.getColor(R.color.permission_info_dialog_content_big_text_color));
        float textSize = context.getResources().getDimension(R.dimen.permission_info_dialog_big_text_size);
        Float f = textSize;
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
        return permissionView;
    }

    private TextView createPermissionView(String text) {
        TextView permissionView = initTextView();
        permissionView.setTextColor(context.getColor(R.color.permission_info_dialog_content_text_color));
        permissionView.setText(text);
        float textSize = context.getResources().getDimension(R.dimen.permission_info_dialog_text_size);
        Float f = textSize;
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
        return permissionView;
    }

    private TextView initTextView() {
        TextView view = new TextView(context);
        // Full width, with height fitting the text.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * Callback for the user cancelling the dialog.
     */
    public interface GuideSettingPermissionCallback {
        /**
         * Permission cancelled
         */
        void onPermissionsResultCancel(int requestCode);
    }
}
