/*
 * Hosts a timed facial plan screen that pairs a web page in a WebView with a countdown circle.
 * onCreate parses the plan JSON from the arguments to get the plan id, the first step's page URL
 * and the plan length in seconds. onActivityCreated configures the WebView and passes the URL to
 * HwApiManager.checkUrl, whose answer arrives in loadUrl. Progress and a timestamp are saved to
 * preferences on every pause and restored on start, with the time spent away added on. PlanService
 * runs while a running plan is paused and is stopped on resume, and the page reads and writes
 * native data through the JsCallAndroid methods.
 */
package com.huawei.fairypunchclock.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.JsInterface;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.interfaces.AndroidCallJsMethod;
import com.huawei.fairyapi.interfaces.ApiWebCallback;
import com.huawei.fairyapi.interfaces.JsCallAndroid;
import com.huawei.fairyapi.interfaces.WebParamsCallback;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.fairypunchclock.PlanService;
import com.huawei.fairypunchclock.PunchClockManager;
import com.huawei.fairypunchclock.PunchClockConstants;
import com.huawei.fairypunchclock.R;
import com.huawei.fairypunchclock.bean.PlanBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacialPlanFragment extends Fragment implements WebParamsCallback, JsCallAndroid {

    private static final String TAG = "FacialPlanFragment";
    /**
     * Argument keys written by newInstance and read back in onCreate, so both places must use the
     * same strings.
     */
    private static final String PLAN_ARGUMENT_KEY = "plan_argument_key";
    private static final String IS_START_ACTIVITY = "is_start_activity";
    /**
     * Initial capacity for the two small maps built here, each of which holds three entries.
     */
    private static final int DEFAULT_CAPACITY = 3;
    private WebView webView;
    private TextView timeView;
    private ApiWebCallback apiWebCallback;
    private String planJson;
    private HwApiManager hwapiManager;
    private String url;
    private String planId;
    /**
     * Plan length in seconds, taken from the first step's time times 60; for example, a step time
     * of 5 gives 300. It is also the circle's maximum and the cap on restored progress.
     */
    private int time;
    private PlanCircle planCircle;
    /**
     * Seconds elapsed in the plan; the circle reports it through progress(), and onPause saves it.
     */
    private int progress;
    /**
     * Starts true, so onPause saves the progress and starts PlanService unless finish() has set it
     * to false, in which case 0 is stored.
     */
    private boolean isPlanStart = true;
    /**
     * When true, onStart skips restoring progress; onPause resets it to false.
     */
    private boolean isFromEventBus;
    private boolean isStartActivity;
    private LinearLayout notLoad;

    public FacialPlanFragment() {
        planJson = "";
    }

    /**
     * Stores the plan JSON and whether finishing should open PunchClockWebActivity; as fragment
     * arguments, both values survive re-creation of the fragment.
     */
    public static FacialPlanFragment newInstance(String planJson, boolean isStartActivity) {
        FacialPlanFragment fragment = new FacialPlanFragment();
        Bundle args = new Bundle();
        args.putString(PLAN_ARGUMENT_KEY, planJson);
        args.putBoolean(IS_START_ACTIVITY, isStartActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            planJson = getArguments().getString(PLAN_ARGUMENT_KEY);
            isStartActivity = getArguments().getBoolean(IS_START_ACTIVITY);
            Gson gson = new Gson();
            // A null parse returns at once, leaving planId, url and time unset and also skipping
            // the manager lookup below.
            PlanBean stepInfo = gson.fromJson(planJson, PlanBean.class);
            if (stepInfo == null) {
                return;
            }
            planId = stepInfo.getPlanId();
            List<PlanBean.Step> stepList = stepInfo.getStepUrl();
            Log.d(TAG, "onCreate() stepList.size() = " + stepList.size());
            // Only the first step is used, and its minutes become seconds for the countdown.
            if (stepList.size() > 0) {
                PlanBean.Step step = stepList.get(0);
                Log.d(TAG, "onCreate() step = " + step.toString());
                url = step.getUrl();
                time = step.getTime() * 60;
            }
        }

        hwapiManager = HwApiManager.getInstance();
        apiWebCallback = hwapiManager.getApiWebCallback();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_facial_plan, container, false);
            webView = view.findViewById(R.id.plan_webView);
            timeView = view.findViewById(R.id.textView2);
            planCircle = view.findViewById(R.id.planCircle);
            notLoad = view.findViewById(R.id.not_load);
            // A start click resumes the circle from the current progress and marks the plan
            // running, finish ends the screen, and progress keeps the field in step with the
            // circle.
            planCircle.setPlanClickListener(new PlanCircle.OnClickListener() {
                @Override
                public void startClick() {
                    planCircle.start(progress);
                    isPlanStart = true;
                    PunchClockManager.getInstance().setIsPlaning(true);
                }

                @Override
                public void finish() {
                    isPlanStart = false;
                    finishActivity();
                }

                @Override
                public void progress(int userProgress) {
                    progress = userProgress;
                }
            });
            return view;
        } catch (InflateException ex) {
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_webview));
            getActivity().finish();
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isFromEventBus) {
            startPlan();
        }
    }

    /**
     * Restores a saved run as the saved progress plus whole seconds since the saved timestamp,
     * capped at time. For example, with time 300, a saved 120 paused 30 s ago gives 150, and
     * paused 400 s ago gives 300. A saved 0 leaves the circle unstarted.
     */
    private void startPlan() {
        if (getActivity() == null) {
            return;
        }
        progress = PreferenceUtil.instance().getValue(getActivity(), "key_facial_plan_progress", 0);
        long currentTime = System.currentTimeMillis();
        long lastTime = PreferenceUtil.instance().getValue(getActivity(), "key_facial_plan_time", (long) 0);
        LogUtil.i(TAG, "startPlan: " + progress);
        // The maximum is set even when nothing is restored, so a later start click counts up to
        // the plan length.
        planCircle.setPlanMaxProgress(time);
        if (progress != 0) {
            progress = progress + (int) ((currentTime - lastTime) / 1000);
            if (progress >= time) {
                progress = time;
            }
            planCircle.start(progress);
            isPlanStart = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // The foreground screen takes over the timing, so the service that onPause may have
        // started is stopped.
        PlanService.stopMyService(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() == null) {
            return;
        }
        if (webView != null) {
            webView.onPause();
        }
        // Progress and the pause time are saved together, because startPlan needs both to add the
        // time spent away.
        PreferenceUtil.instance().putValue(getActivity(), "key_facial_plan_progress", isPlanStart ? progress : 0);
        PreferenceUtil.instance().putValue(getActivity(), "key_facial_plan_time", System.currentTimeMillis());
        // The circle stops while the screen is hidden, and for a running plan the service is
        // started in its place.
        planCircle.stop();
        isFromEventBus = false;
        if (isPlanStart) {
            PlanService.startMyService(getActivity(), planJson, planId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Acts only when the host is PunchPlanMidActivity. If the screen was opened as a new start, it
     * launches PunchClockWebActivity with the plan JSON and a finished flag. Otherwise it returns
     * RESULT_CODE_OK to the caller, and in both cases the host then finishes.
     */
    private void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PunchPlanMidActivity) {
            PunchPlanMidActivity punchActivity = (PunchPlanMidActivity) activity;
            PunchClockManager.getInstance().setIsPlaning(false);
            if (isStartActivity) {
                Intent intent = new Intent(punchActivity, PunchClockWebActivity.class);
                intent.putExtra("intent_key_plan_json", planJson);
                intent.putExtra("intent_key_plan_finish", true);
                punchActivity.startActivity(intent);
            } else {
                punchActivity.setResult(PunchClockConstants.RESULT_CODE_OK);
            }
            punchActivity.finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView; an inflate failure returns a null view and finishes the
        // activity, leaving webView null, so setup is skipped then.
        if (webView == null) {
            return;
        }
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the HWActivity bridge; geolocation, content, file,
        // saved-password and mixed-content access are all turned off.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(false);
        settings.setAllowContentAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Drops these interface names from the WebView before any page is loaded.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.setWebViewClient(new ActivityWebClient());
        webView.setWebChromeClient(new ActivityWebChromeClient());

        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        webView.setVisibility(View.VISIBLE);
        // The not-loaded panel stays hidden from here on and is shown again only by showErrorView.
        notLoad.setVisibility(View.GONE);
        initJavascriptInterface();
        // The answer arrives in loadUrl; the bridge is registered first so that it is in place
        // when that page loads.
        hwapiManager.checkUrl(url, this);
    }

    /**
     * Without the callback no bridge is added at all. Otherwise JsInterface gets a JSON content
     * type, the user id and a fixed subid of "0", and the page reaches it as HWActivity.
     */
    private void initJavascriptInterface() {
        if (apiWebCallback == null) {
            return;
        }
        // Logs only whether a token exists, never the token itself.
        Log.e(TAG, "webParams: has token = " + !TextUtils.isEmpty(apiWebCallback.getToken()));
        Map<String, Object> dataMap = new HashMap<>(DEFAULT_CAPACITY);
        dataMap.put("Content-Type", "application/json");
        dataMap.put("userid", apiWebCallback.getUserId());
        dataMap.put("usersubid", "0");
        JsInterface jsInterface = new JsInterface(webView, dataMap, this);
        webView.addJavascriptInterface(jsInterface, "HWActivity");
    }

    private class ActivityWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage msg) {
            Log.d(TAG, "onConsoleMessage : " + msg.message());
            return super.onConsoleMessage(msg);
        }
    }

    private class ActivityWebClient extends WebViewClient {
        /**
         * Once any resource fails, this flag stays set, so every later page finish shows the error
         * view for the life of this client.
         */
        private boolean isError;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e(TAG, "shouldOverrideUrlLoading : ");
            // A page off the allowed addresses would get the page bridge and with it the app's
            // preferences, so a link to one is not followed; checkUrl answers before it returns.
            boolean[] isAllowed = new boolean[1];
            hwapiManager.checkUrl(request.getUrl().toString(), (isLoad, checkedUrl) -> isAllowed[0] = isLoad);
            // True cancels the navigation; for an allowed URL, the base class's answer decides.
            return !isAllowed[0] || super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e(TAG, "onReceivedError : ");
            isError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e(TAG, "onPageFinished : ");
            if (isError) {
                showErrorView();
            }
        }
    }

    /**
     * Reads the two stored skin values, each defaulting to 0, and maps each pair to a code: first
     * value 1 to 4 with second value 1 or 2 gives 1 to 8 in that order. For example, 3 and 2 give
     * 6, and any other pair, including unset values, gives 9.
     */
    private int getUserSkinType() {
        Context context = FairyBaseApplication.getContext();
        int userSkinDryAndOily = PreferenceUtil.instance().getValue(context, "user_skin_dry_oily", 0);
        int userSkinSenTol = PreferenceUtil.instance().getValue(context, "user_skin_sen_tol", 0);
        if (userSkinDryAndOily == 1 && userSkinSenTol == 1) {
            return 1;
        }
        if (userSkinDryAndOily == 1 && userSkinSenTol == 2) {
            return 2;
        }
        if (userSkinDryAndOily == 2 && userSkinSenTol == 1) {
            return 3;
        }
        if (userSkinDryAndOily == 2 && userSkinSenTol == 2) {
            return 4;
        }
        if (userSkinDryAndOily == 3 && userSkinSenTol == 1) {
            return 5;
        }
        if (userSkinDryAndOily == 3 && userSkinSenTol == 2) {
            return 6;
        }
        if (userSkinDryAndOily == 4 && userSkinSenTol == 1) {
            return 7;
        }
        if (userSkinDryAndOily == 4 && userSkinSenTol == 2) {
            return 8;
        }
        return 9;
    }

    /**
     * Called back from checkUrl. A refused URL shows the error view, while an allowed one is
     * loaded with the token and user id sent as the token and openid headers, after initUrlParams
     * has added the plan id.
     */
    @Override
    public void loadUrl(boolean isLoadUrl, String url) {
        if (!isLoadUrl) {
            showErrorView();
            return;

        }
        if (apiWebCallback == null) {
            LogUtil.e(TAG, "apiWebCallback can not be null!");
            return;
        }
        Map<String, String> dataMap = new HashMap<>(DEFAULT_CAPACITY);
        dataMap.put("token", apiWebCallback.getToken());
        dataMap.put("openid", apiWebCallback.getUserId());
        String formatUrl = initUrlParams(url);
        webView.loadUrl(formatUrl, dataMap);
    }

    /**
     * Adds the plan id only to a URL that has no query yet and only when an id is known. For
     * example, plan.html with id 42 becomes plan.html?planId=42, while plan.html?a=1 is returned
     * unchanged.
     */
    private String initUrlParams(String url) {
        if (!url.contains("?") && !TextUtils.isEmpty(planId)) {
            return url + "?planId=" + planId;
        }
        return url;
    }

    @Override
    public void showAndroidView(String id, int resultCode, AndroidCallJsMethod androidCallJsMethod) {
    }

    @Override
    public String getNativeData2Html(String id, int resultCode, AndroidCallJsMethod androidCallJsMethod) {
        // Only request code 10 is answered, with the getUserSkinType code as text; any other code
        // gets an empty string.
        if (resultCode == 10) {
            return String.valueOf(getUserSkinType());
        } else {
            return "";
        }
    }

    /**
     * The page can store any string under any key it names in the shared preferences; the getter
     * below returns that string, or an empty string if nothing is stored.
     */
    @Override
    public void setNativeData2Html(String html, String data) {
        PreferenceUtil.instance().putValue(FairyBaseApplication.getContext(), html, data);
    }

    @Override
    public String getNativeData2Html(String html) {
        return PreferenceUtil.instance().getValue(FairyBaseApplication.getContext(), html, "");
    }

    /**
     * Hides the page, the circle and the time label and shows the not-loaded panel; nothing in
     * this class shows them again.
     */
    private void showErrorView() {
        webView.setVisibility(View.GONE);
        planCircle.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        notLoad.setVisibility(View.VISIBLE);
    }
}
