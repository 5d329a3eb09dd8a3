/*
 * Shares text through the system share chooser, building a ShareContent from a ShareInfo and
 * appending the text passed to share. share stores the type and text in fields before doShare
 * starts the chooser. doShare then reports the share through the onShareReported hook and sets a
 * white navigation bar when dark mode is off.
 */
package com.huawei.commonlib;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.huawei.commonlib.model.ShareInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

import java.util.Locale;

import unnamed.ShareContent;
import unnamed.ActivityUtils;
import unnamed.SystemUiUtil;
import unnamed.FeatureSwitch;

/**
 * Public management for all activity related to sharing functions
 *
 */
public abstract class ShareBaseActivity extends BaseActivity {
    private static final String TAG = "ShareBaseActivity";

    /**
     * Read by createShareContent as the ShareContent type; share overwrites it on each call.
     */
    public int shareType = 2;

    public String shareContent;

    /**
     * Does nothing here; subclasses may override it to record shares.
     */
    public void onShareReported(String reportType) {}

    public void share(int type, String text, ShareInfo shareInfo) {
        this.shareType = type;
        this.shareContent = text;
        doShare(shareInfo);
    }

    public final void doShare(ShareInfo shareInfo) {
        startSystemShare(shareInfo);
        // report the share record
        onShareReported("2");

        if (!FeatureSwitch.isDarkModeEnabled()) {
            SystemUiUtil.setNavigationBarColor(getWindow(), android.graphics.Color.WHITE);
        }
    }

    public final void startSystemShare(ShareInfo shareInfo) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            ShareContent shareContent = createShareContent(shareInfo);
            String shareText = shareContent.getShareText();
            // Joins the share text and the shareContent field with the line separator, so a title
            // and a link become the title, a newline, then the link. The this. prefix is needed
            // because the local shareContent shadows the field.
            intent.putExtra(Intent.EXTRA_TEXT,
                    String.format(Locale.ENGLISH, "%s%s%s", shareText, System.lineSeparator(), this.shareContent));
            intent.setType("text/plain");
            ActivityUtils.safeStartActivity(this, Intent.createChooser(intent, getString(R.string.share_to_str)));
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "share more failed, ActivityNotFound");
        }
    }

    public final ShareContent createShareContent(ShareInfo shareInfo) {
        String shareUrl = shareInfo.getShareUrl();
        ShareContent wxShareContent = new ShareContent(shareType);
        wxShareContent.setContent(shareInfo.getShareContent());
        // The declares string is added on a new line only when the ShareInfo asks for it.
        wxShareContent.setDescription(shareInfo.getShareDesc()
                + (shareInfo.isNeedAppendDeclares() ? System.lineSeparator() +
                getResources().getString(R.string.declares_content) : ""));
        wxShareContent.setTitle(shareInfo.getShareTitle());
        wxShareContent.setIconUrl(shareInfo.getShareIcon());
        wxShareContent.setUrl(shareUrl);
        return wxShareContent;
    }
}
