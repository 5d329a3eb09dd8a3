/*
 * Opens a campaign tip's web page. onCreate builds a full-screen WebView and reads the tip id from
 * the launching intent. It also reads the saved user id and access token from preferences and asks
 * AlbumRequestManager for the tip's detail. The callback loads the returned tip URL into that same
 * WebView with the default headers. When the answer or its URL is empty, or the page is already
 * finishing, nothing is loaded and the page stays blank.
 */
package com.huawei.ai.ag;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.ai.model.bean.SkinTipDetailBean;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.AlbumRequestManager;
import unnamed.FeatureSwitch;
import unnamed.OperationResult;
import unnamed.PreferenceUtil;

/**
 * Detail page of a skin tip that is a campaign: the campaign's page, found by the tip id.
 */
public class SkinTipActivityDetailActivity extends BaseActivity {
    private static final String TAG = "SkinTipActivityDetailActivity";

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String tipId = new SafeIntent(getIntent()).getStringExtra("id");
        String userId = PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id", "user_id");
        String accessToken = PreferenceUtil.getString(
            "SkinDetectionDataPreferenceFile", "mirror_authorized_access_token", "");
        AlbumRequestManager.getInstance().querySkinTipDetailById(tipId, userId, accessToken,
            new RequestCallback<SkinTipDetailBean>() {
                @Override
                public void onSuccess(SkinTipDetailBean obj) {
                    SkinTipSetBean skinTipSet = obj == null ? null : obj.getSkintip();
                    // The answer arrives after onCreate has returned. Checking isFinishing keeps
                    // it from loading a page into the WebView of an activity the user has already
                    // left.
                    if (skinTipSet == null || TextUtils.isEmpty(skinTipSet.getTipUrl()) || isFinishing()) {
                        return;
                    }
                    webView.loadUrl(skinTipSet.getTipUrl(), FeatureSwitch.getDefaultHeaders());
                }

                @Override
                public void onFailure(OperationResult errorCode) {
                    // Only a warning is logged, so the WebView stays empty.
                    Logger.w(TAG, "querySkinTipDetailById onFailure");
                }
            });
    }
}
