/*
 * Shows the terms-agreement screen inside this fragment's layout and handles the cancel and
 * confirm clicks of its protocol view. Confirm records agreement through TermsInitHelper, using
 * the upload call when coming from the grow-up flow while logged in, and posts a TermsAgreedEvent.
 * Cancel either finishes the activity or shows a retention dialog that offers full or basic
 * agreement. On every resume it requests silent auth and reads a child-mode flag off the main
 * thread. The flag is posted back through mainHandler, where it sets basicAgreed, refreshes the
 * helper and dismisses the dialog.
 */
package com.huawei.mirror.main;

import com.huawei.mirror.app.R;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.config.MirrorConfig;
import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.mirror.ui.BaseServicesDialog;
import com.huawei.mirror.ui.BasicServicesDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.TermsInitHelper;
import unnamed.BackgroundExecutor;
import unnamed.ProtocolViewHelper;
import unnamed.BenefitStatistics;
import unnamed.TermsAgreedEvent;
import unnamed.UriAccessChecker;

public class ProtocolChinaFragment extends BaseFragment implements PuppetClick {
    private static final String TAG = "ProtocolChinaFragment";

    /**
     * Set only by onDialogResult. While it is false and the grow-up flag is off, cancel shows the
     * retention dialog instead of finishing the activity.
     */
    public boolean basicAgreed;

    public List<SignatureInfo> signInfos;

    public ViewGroup contentView;

    public ProtocolViewHelper helper;

    public BasicServicesDialog servicesDialog;

    /**
     * Bound to the main looper so that a child-mode result computed on a BackgroundExecutor thread
     * is applied to views and the dialog on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Selects the grow-up path: initView keeps the profile and silent-auth state, cancel finishes
     * directly, and confirm uploads when logged in.
     */
    public boolean fromGrowUp = false;

    private void reportAgreement(final int agree) {
        BenefitStatistics.INSTANCE.report(agree, 0);
    }

    public void setFromGrowUp(final boolean isGrowUp) {
        Logger.i(TAG, "setIsGrowUp isFromGrowUp =" + isGrowUp);
        this.fromGrowUp = isGrowUp;
        if (isGrowUp) {
            // Sign info is reloaded only when the flag is turned on; passing false keeps the
            // current list.
            signInfos = TermsManager.createLocalSignInfo();
        }
    }

    public final void showServicesDialog() {
        // The dialog and its listener are built once and reused by later cancels.
        if (servicesDialog == null) {
            servicesDialog = new BasicServicesDialog();
            final Bundle bundle = new Bundle();
            bundle.putString("key_from_page", "CANCEL_AGREEMENT_RETENTION");
            servicesDialog.setOnDialogClickListener(new BaseServicesDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    getActivity().finish();
                }

                @Override
                public void onAgreeAll() {
                    // Agree-all goes through confirm, so the grow-up flag and login state still
                    // choose which agreement call runs; 0 is reported for full agreement.
                    confirm();
                    reportAgreement(0);
                }

                @Override
                public void onAgreeBasic() {
                    // Basic agreement passes true to onAgree, and the callback posts the event and
                    // reports 1 whatever the result is.
                    TermsInitHelper.onAgree(true, signInfos, (result) ->
                        onBasicAgreed(result)
                    );
                }

                public final void onBasicAgreed(final boolean result) {
                    EventBus.getDefault().post(new TermsAgreedEvent(1));
                    reportAgreement(1);
                }
            });
        }

        // Prevents showing the same dialog instance again while it is still attached, which
        // FragmentManager rejects.
        if (!servicesDialog.isAdded() && !servicesDialog.isVisible()
                && !servicesDialog.isRemoving()) {
            servicesDialog.show(getChildFragmentManager(),
                    BasicServicesDialog.class.getSimpleName());
        }
    }

    public void refreshAgreement() {
        Logger.i(TAG, "to refresh the agreement again");
        // loadAgreement is skipped while the silent-auth request flag is set, and loadAgreement
        // itself sets that flag.
        if (!MirrorConfig.isSilentAuthRequested()) {
            loadAgreement();
        }
    }

    /**
     * Cancel clicked.
     */
    @Override
    public void cancel() {
        if (!basicAgreed && !fromGrowUp) {
            showServicesDialog();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Confirm clicked.
     */
    @Override
    public void confirm() {
        // Both branches end by posting TermsAgreedEvent(1); they differ only in which
        // TermsInitHelper call records the agreement.
        if (fromGrowUp && AuthorizeManager.getInstance().isLoggedIn()) {
            TermsInitHelper.agreeAndUploadFromGrowUp(signInfos, (result) ->
                onGrowUpAgreed(result)
            );
        } else {
            TermsInitHelper.onAgree(false, signInfos, (result) ->
                onAgreeDone(result)
            );
        }
    }

    public static void onAgreeDone(final boolean result) {
        EventBus.getDefault().post(new TermsAgreedEvent(1));
    }

    public static void onGrowUpAgreed(final boolean result) {
        EventBus.getDefault().post(new TermsAgreedEvent(1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        // The layout is inflated with a null parent and then added to contentView below.
        View view = LayoutInflater.from(getActivity())
            .inflate(R.layout.layout_protocol_china, null);
        contentView = (ViewGroup) rootView.findViewById(R.id.sv_Content);
        Logger.i(TAG, "initData isFromGrowUp =" + fromGrowUp);
        contentView.addView(view);
        dealJoinPlans(contentView);
        helper = new ProtocolViewHelper(getActivity(), rootView);
        helper.setPuppetClick(this);
        // Outside the grow-up flow, the profile is cleared and silent auth is enabled with any
        // pending request cancelled, all before the first loadAgreement in onResume.
        if (!fromGrowUp) {
            AuthorizeManager.getInstance().clearProfile();
            MirrorConfig.enableSilentAuth();
            MirrorConfig.cancelSilentAuthRequest();
        }
    }

    @Override
    public void initData() {
        signInfos = TermsManager.createLocalSignInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the silent-auth request and child-mode query repeat each time
        // the fragment returns to the foreground.
        loadAgreement();
        if (fromGrowUp && isVisible()) {
            signInfos = TermsManager.createLocalSignInfo();
        }
    }

    public final void onDialogResult(final int result) {
        // Example: a child mode of 1 gives basicAgreed true; 0, which is also the default after a
        // failed or skipped query, gives false.
        if (result == 1) {
            basicAgreed = true;
        } else {
            basicAgreed = false;
        }
        // helper is created in initView, so this check covers a result that arrives before the
        // view exists.
        if (helper != null) {
            helper.refresh();
        }

        if (servicesDialog != null) {
            servicesDialog.dismiss();
        }
    }

    public final void dealJoinPlans(final View view) {
        if (view == null) {
            Logger.i(TAG, "dealJoinPlans view is null\uff0creturn");
            return;
        }

        if (!fromGrowUp) {
            Logger.i(TAG, "isFromGrowUp is false\uff0creturn");
        }
    }

    public final void loadAgreement() {
        // The request flag is set before the background query starts, so any refreshAgreement call
        // made in the meantime does nothing.
        MirrorConfig.requestSilentAuth();
        BackgroundExecutor.getInstance().execute(() -> queryChildMode());
    }

    public final void onChildModeResult(final int childMode) {
        onDialogResult(childMode);
    }

    /**
     * Reads the child mode flag from the account provider in the background
     * and hands the result to the main thread.
     */
    public final void queryChildMode() {
        final String childModeOnUri =
            "content://com.huawei.hwid.api.provider/child_mode_on";
        Uri uri = Uri.parse(childModeOnUri);
        // Stays 0 when the checker rejects the provider, the cursor is empty or the query throws.
        int isChild = 0;
        final boolean isTrusted = UriAccessChecker.isTrustedProvider(
            AppContext.getContext(), uri);
        if (isTrusted) {
            Cursor cursor = null;
            try {
                cursor = AppContext.getContext()
                        .getContentResolver()
                        .query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // If the column is missing, getColumnIndex returns -1 and getInt then throws;
                    // the catch below logs this and isChild stays 0.
                    isChild = cursor.getInt(cursor.getColumnIndex("isChildMode"));
                    Logger.i(TAG, "Query childmode success, isChildMod=" + isChild);
                }
            } catch (Exception exception) {
                Logger.e(TAG, "getChildProtection exception", exception);
            } finally {
                // Closes the cursor whether the read succeeded or threw.
                CloseUtils.close(cursor);
            }
        } else {
            Logger.i(TAG, "child_mode_on url is Untrustworthy");
        }
        // Copied into a final local because the lambda may capture only effectively final
        // variables, and isChild is reassigned above.
        final int finalChildMode = isChild;
        mainHandler.post(() ->
            onChildModeResult(finalChildMode));
    }
}
