/*
 * Responds to a more-options dialog for a news item: on show it prepares a reusable short toast,
 * on each item action it dispatches by the result's item type, and on dismiss it drops the toast.
 * The share actions build a ShareManager.ShareContent from the item's ShareInfo. That content is
 * either handed to ShareManager with a channel number or sent through the system chooser as plain
 * text. Each share path reports its action number and then cancels the dialog.
 */
package com.huawei.mirror.discover.video.smallvideo.more;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.commonlib.model.ShareInfo;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.util.ShareManager;

import java.util.Locale;

import unnamed.FavoriteManager;

/**
 * Action callback of more Dialog
 *
 */
public class CommonMoreDialogActionCallBack implements MoreDialogActionCallBack {
    private static final String TAG = "CommonMoreDialogActionCallBack";
    private boolean mIsShowFloatWindow = true;
    private Toast mShortToast;
    /**
     * When set, onDialogDismiss reports share action 5 for the item.
     */
    private boolean isNeedReportShareCancleEvent;

    @Override
    public void onDialogShow(Context context, MoreDialog moreDialog, MoreInfo moreInfo) {
        reportDialogShowShareEvent(moreInfo);
        // A new toast is made on each show with the application context and empty text, and
        // showToast reuses it by changing its text. After dismiss it is null, and showToast does
        // nothing.
        mShortToast = Toast.makeText(ApplicationUtil.getInstance().getApplication(), "",
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onDialogItemAction(Context context, MoreDialog moreDialog, MoreInfo moreInfo) {
        // Any null piece returns before logging, so nothing is dispatched. itemType itself is not
        // checked, and a null enum in the switch would throw.
        if (context == null || moreDialog == null || moreInfo == null
                || moreInfo.actionResult == null) {
            return;
        }
        MoreInfo.ActionResult actionResult = moreInfo.actionResult;
        MoreInfo.ItemType itemType = actionResult.itemType;
        LogUtil.i(TAG,
                "onDialogItemAction itemType = " + itemType + ",result = "
                        + actionResult.toString());
        switch (itemType) {
            case FAVORITES:
                clickBookMarksButton(context, moreInfo);
                break;
            // DISINTERESTED cancels the dialog after handling, while COMPLAINTS runs the same
            // handler and leaves the dialog open.
            case DISINTERESTED:
                disInterested(moreInfo);
                moreDialog.cancel();
                break;
            case COMPLAINTS:
                disInterested(moreInfo);
                break;
            case WEXIN:
                shareWxRespond(context, moreDialog, moreInfo);
                break;
            case PYQ:
                sharePyqRespond(context, moreDialog, moreInfo);
                break;
            case MORE:
                openMoreRespond(context, moreDialog, moreInfo);
                break;
            default:
                LogUtil.i(TAG, "Not action respond");
                break;
        }
    }

    @Override
    public void onDialogDismiss(MoreDialog moreDialog, MoreInfo moreInfo) {
        if (isNeedReportShareCancleEvent) {
            reportShare(5, moreInfo);
        }
        if (mIsShowFloatWindow) {
        }
        if (mShortToast != null) {
            mShortToast = null;
        }
    }

    /**
     * Builds an ACTION_SEND text of title, line separator and URL: title "A" and URL "u" give "A",
     * a newline, then "u", and a null part prints as "null". Locale.ENGLISH keeps the format
     * independent of the device locale. Action 4 is reported before the chooser starts, then the
     * dialog is cancelled.
     */
    private void openMoreRespond(Context context, MoreDialog moreDialog, MoreInfo info) {
        Intent intentSendMsg = new Intent();
        intentSendMsg.setAction(Intent.ACTION_SEND);
        ShareManager.ShareContent shareContent = getShareContentByMoreInfo(info);
        intentSendMsg.putExtra(Intent.EXTRA_TEXT,
                String.format(Locale.ENGLISH, "%s%s%s", shareContent.getTitle(),
                        System.lineSeparator(),
                        shareContent.getUrl()));
        intentSendMsg.setType("text/plain");
        reportShare(4, info);
        context.startActivity(Intent.createChooser(intentSendMsg,
                context.getString(R.string.action_share)));
        moreDialog.cancel();
    }

    /**
     * Same steps as shareWxRespond except for the channel: content is set on the shared
     * ShareManager, share gets channel 2, and action 2 is reported.
     */
    private void sharePyqRespond(Context context, MoreDialog moreDialog, MoreInfo info) {
        ShareManager.getInstance().setShareContent(getShareContentByMoreInfo(info));
        ShareManager.getInstance().share(context, 2);
        reportShare(2, info);
        moreDialog.cancel();
    }

    private void shareWxRespond(Context context, MoreDialog moreDialog, MoreInfo info) {
        ShareManager.getInstance().setShareContent(getShareContentByMoreInfo(info));
        ShareManager.getInstance().share(context, 1);
        reportShare(1, info);
        moreDialog.cancel();
    }

    private void disInterested(MoreInfo info) {
    }

    /**
     * Only logs whether FavoriteManager already holds the item's news model, and the dialog stays
     * open.
     */
    private void clickBookMarksButton(Context context, MoreInfo moreInfo) {
        LogUtil.i(TAG, "clickBookMarksButton isFavorited: "
                + FavoriteManager.getInstance().isFavorite(moreInfo.getNewsModel()));
    }

    private void showToast(int id) {
        if (mShortToast != null) {
            mShortToast.setText(id);
            mShortToast.show();
        }
    }

    private void reportShare(int action, MoreInfo info) {
    }

    private ShareManager.ShareContent getShareContentByMoreInfo(MoreInfo moreInfo) {
        // ShareInfo is used without a check, so every share path needs a non-null ShareInfo. The
        // share icon goes into the wxthumb field.
        ShareInfo moreShareInfo = moreInfo.getShareInfo();
        ShareManager.ShareContent shareContent = new ShareManager.ShareContent();
        shareContent.setTitle(moreShareInfo.getShareTitle());
        shareContent.setWxthumb(moreShareInfo.getShareIcon());
        shareContent.setDesc(moreShareInfo.getShareContent());
        shareContent.setUrl(moreShareInfo.getShareUrl());
        return shareContent;
    }

    private void reportDialogShowShareEvent(MoreInfo info) {
        // Past this check getNewsModel() must be non-null. The flag is cleared only for an item
        // that has a news id and is shown with the OTHER display type.
        if (info == null || info.getShareInfo() == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getNewsModel().getNewsId())
                && info.displayType == MoreInfo.DisplayType.OTHER) {
            isNeedReportShareCancleEvent = false;
        }
    }

    public void setIsShowFloatWindow(boolean show) {
        mIsShowFloatWindow = show;
    }
}
