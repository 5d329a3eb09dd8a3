/*
 * Decides whether a third-party link may be opened, and shows toasts about opening links.
 * isInWhiteList reads a semicolon-separated list of URL prefixes from remote config and falls back
 * to a built-in list when that is empty. A link is accepted when any entry matches it through
 * matchesWhiteUrl. showOpenError maps an error code to a string resource and shows it in a
 * throttled toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.mirror.common.R;

/**
 * Checks deep links against a whitelist and shows toasts about opening them.
 */
public class DeepLinkGuard {
    /**
     * check if a url belongs to deep link white list.
     *
     * @param thirdUri thirdUri
     * @return true or false
     */
    public static boolean isInWhiteList(String thirdUri) {
        boolean isInWhiteList = false;

        if (TextUtils.isEmpty(thirdUri)) {
            Logger.i("DeepLinkUtil", "url is empty!");
            return false;
        }

        // remote config
        String remoteWhiteList = CloudConfigParameters.getInstance().getString("third_dp_white_list", "");

        if (TextUtils.isEmpty(remoteWhiteList)) {
            Logger.i("DeepLinkUtil", "remote config empty! use local config");
            String localConfig = "market://details;mirror://deep.com;intent://;openapp.jdmobile://;"
                + "tbopen://m.taobao.com;taobao://uland.taobao.com";
            remoteWhiteList = localConfig;
        }

        if (!TextUtils.isEmpty(remoteWhiteList)) {
            Logger.i("DeepLinkUtil", "whiteList not empty!");
            // Empty entries left by doubled or trailing semicolons are rejected by
            // matchesWhiteUrl, so they never match.
            String[] confWhiteList = remoteWhiteList.split(";");
            if (!ArrayUtils.isEmpty(confWhiteList)) {
                Logger.i("DeepLinkUtil", "confWhiteList not empty!");

                for (String whiteUrl : confWhiteList) {
                    if (matchesWhiteUrl(thirdUri, whiteUrl)) {
                        isInWhiteList = true;
                        break;
                    }
                }
            }
        }

        Logger.i("DeepLinkUtil", "isInWhiteList:" + isInWhiteList);

        return isInWhiteList;
    }

    /**
     * Applies a case-sensitive prefix test, then checks the host boundary where the entry needs
     * one.
     */
    private static boolean matchesWhiteUrl(String thirdUri, String whiteUrl) {
        if (TextUtils.isEmpty(whiteUrl) || !thirdUri.startsWith(whiteUrl)) {
            return false;
        }
        // Only an entry that ends in its host needs the host to end there too.
        int hostStart = whiteUrl.indexOf("://") + 3;
        if (hostStart < 3 || hostStart == whiteUrl.length() || thirdUri.length() == whiteUrl.length()
            || whiteUrl.substring(hostStart).matches(".*[/?#].*")) {
            return true;
        }
        // charAt stays in range here: thirdUri starts with whiteUrl and the two lengths differ, so
        // thirdUri is strictly longer.
        char next = thirdUri.charAt(whiteUrl.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * show toast of open fail.
     *
     * @param context context
     * @param errType errType
     */
    public static void showOpenError(Context context, int errType) {
        // Codes 1 to 3 read their strings through the application context, and code 4 reads its
        // string through the passed context. An unknown code leaves the message empty, so no toast
        // is shown.
        String errMsg = "";
        switch (errType) {
            case 1:
                errMsg = AppContext.getContext().getString(R.string.failed_open_app);
                break;
            case 2:
                errMsg = AppContext.getContext().getString(R.string.failed_open_browser);
                break;
            case 3:
                errMsg = AppContext.getContext().getString(R.string.failed_open_quick);
                break;
            case 4:
                errMsg = context.getString(R.string.jumping_to_third_app);
                break;
            default:
                // error is not defined.
                errMsg = "";
                break;
        }

        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showToastThrottled(context, errMsg);
        }
    }
}
