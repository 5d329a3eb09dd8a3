/*
 * Fills in the text of a basic-services agreement dialog that is built on BaseServicesDialog.
 * After super.onCreateView returns, setupAgreementText gives the app name in the first note a
 * medium style. It also turns the user-protocol and privacy-statement titles in the second note
 * into coloured links you can tap. updateBaseServicesNote then picks one of two note templates
 * according to a feature switch. Both methods write into the TextView fields that initViews looks
 * up, so those fields must be set before onCreateView reaches them.
 */
package com.huawei.mirror.ui;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.protocol.PrivacyStatementActivity;
import com.huawei.commonlib.protocol.UserProtocolActivity;
import com.huawei.commonlib.util.ClickableSpanUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Locale;

import unnamed.ActivityUtils;
import unnamed.FeatureSwitch;
import unnamed.ViewUtils;

/**
 * 基础服务协议弹窗
 */
public class BasicServicesDialog extends BaseServicesDialog {
    /**
     * Used to build explicit ComponentNames, so each link starts the named activity within the
     * package of getActivity().
     */
    public static final String userProtocolClassName = UserProtocolActivity.class.getName();

    public static final String privacyStatementClassName = PrivacyStatementActivity.class.getName();

    /**
     * Set by initViews and filled by updateBaseServicesNote.
     */
    public TextView baseAgreeView;

    /**
     * Set by initViews and shows the first note, with the app name styled.
     */
    public TextView firstAgreeView;

    /**
     * Shows the second note; its links work only because setupAgreementText also sets a
     * LinkMovementMethod on it.
     */
    public TextView secondAgreeView;

    /**
     * Lint's check that format arguments match is turned off for the String.format calls below.
     */
    @SuppressLint("StringFormatMatches")
    private void setupAgreementText() {
        String appName = getString(R.string.internet);
        String notePreString = String.format(
                Locale.ENGLISH, getResources().getString(R.string.mirror_services_note_first_new), appName);
        SpannableString firstSpan = new SpannableString(notePreString);
        // indexOf finds the first place the app name occurs. If the template lacks it, start is -1
        // and no span is added. Example: "Use Internet now" with "Internet" gives start 4 and end
        // 12.
        int start = notePreString.indexOf(appName);
        if (start >= 0 && start + appName.length() <= notePreString.length()) {
            firstSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.base_medium),
                    start, start + appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String noteString = getResources().getString(R.string.mirror_services_note_last);
        String agreeAll = getString(R.string.mirror_agree_full_service);
        String agreeBase = getString(R.string.agree_basic_services);
        String userProtocol = getString(R.string.mirror_user_protocol);
        String privacyStatement = getString(R.string.mirror_privacy_statement);
        // The template takes four arguments in order: full-service label, basic label, protocol
        // title and privacy title. The same title strings are then searched for in the formatted
        // text to attach the click spans, so they must appear verbatim.
        noteString = String.format(Locale.ENGLISH, noteString, agreeAll, agreeBase, userProtocol, privacyStatement);
        SpannableString secondSpan = new SpannableString(noteString);
        // Both links get the same colour and their own handler; each handler receives the tapped
        // view but does not use it.
        ClickableSpanUtil
                .setTextStringSpanWithColor(secondSpan, userProtocol, this::openUserProtocol,
                        AppContext.getContext().getResources()
                                .getColor(com.huawei.mirror.common.R.color.color7986F6));
        ClickableSpanUtil
                .setTextStringSpanWithColor(secondSpan, privacyStatement, this::openPrivacyStatement,
                        AppContext.getContext().getResources()
                                .getColor(com.huawei.mirror.common.R.color.color7986F6));

        firstAgreeView.setText(firstSpan);
        // Without LinkMovementMethod the clickable spans would still draw, but taps would not
        // reach them.
        secondAgreeView.setMovementMethod(LinkMovementMethod.getInstance());
        secondAgreeView.setText(secondSpan);
        // A transparent highlight colour means no background flash appears when a link is tapped.
        secondAgreeView.setHighlightColor(Color.TRANSPARENT);
    }

    private void openPrivacyStatement(View view) {
        // A blank Intent wrapped in SafeIntent gets an explicit component, so only the privacy
        // statement activity is targeted.
        Intent intent = new SafeIntent(new Intent());
        intent.setComponent(new ComponentName(getActivity(), privacyStatementClassName));
        ActivityUtils.safeStartActivity(getActivity(), intent);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The base setup runs first, then the three text views are looked up. The "only" view gets
        // this dialog as its click listener.
        baseAgreeView = (TextView) view.findViewById(R.id.dialog_basicService_baseAgree);
        firstAgreeView = (TextView) view.findViewById(R.id.dialog_basicService_firstAgree);
        secondAgreeView = (TextView) view.findViewById(R.id.dialog_basicService_secondAgree);
        ViewUtils.setClickListener((TextView) view.findViewById(R.id.dialog_basicService_only), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view must exist before the two text setters run, because both of them use the
        // TextView fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupAgreementText();
        updateBaseServicesNote();
        return view;
    }

    @SuppressLint("StringFormatMatches")
    public final void updateBaseServicesNote() {
        String appName = getString(R.string.local_app_name);
        String basicString = getString(R.string.basic_service);
        String baseServicesNote;
        // Both templates take the app name followed by the basic-service label; only the template
        // resource differs between editions.
        if (FeatureSwitch.isBaliEdition()) {
            baseServicesNote = String
                    .format(Locale.ENGLISH, getResources().getString(R.string.mirror_base_services_note_bali), appName,
                            basicString);
        } else {
            baseServicesNote = String
                    .format(Locale.ENGLISH, getResources().getString(R.string.mirror_base_services_note_ag), appName,
                            basicString);
        }
        baseAgreeView.setText(baseServicesNote);
    }

    /**
     * Works like openPrivacyStatement but targets the user protocol activity; it is wired to the
     * first link in setupAgreementText.
     */
    public final void openUserProtocol(View view) {
        Intent intent = new SafeIntent(new Intent());
        intent.setComponent(new ComponentName(getActivity(), userProtocolClassName));
        ActivityUtils.safeStartActivity(getActivity(), intent);
    }
}
