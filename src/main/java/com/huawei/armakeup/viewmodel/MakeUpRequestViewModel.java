/*
 * Loads makeup data through the remote API singleton and publishes it to three LiveData: the type
 * list, main makeup list pages, and SKU pages tagged with their category id. Paging is tracked per
 * category in pageStates, where key 0 is the main list and a makeupId is an SKU category. The two
 * request methods first ask needLoadIntercept, then record the requested page with
 * updatePageState, then query. Their callbacks pass into onMakeupResult or onSkuResult, which
 * normalise null or empty responses, rewrite the page state and post the response. On failure a
 * throttled toast is shown on the main thread, and a result is still posted.
 */
package com.huawei.armakeup.viewmodel;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.armakeup.R;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.mirror.request.bean.MakeupTypeBean;
import com.huawei.mirror.request.resp.QueryMainMakeupListResp;
import com.huawei.mirror.request.resp.QueryMakeupTypeListResp;
import com.huawei.mirror.request.resp.QuerySkuMakeupInfoResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MakeupRemoteApi;
import unnamed.ToastUtil;
import unnamed.OperationResult;

/**
 * 数据加载
 *
 */
public class MakeUpRequestViewModel extends ViewModel {
    private static final String TAG = "MakeUpRequestViewModel";

    // 列表
    private static final int NUM_MAKEUP_TYPE_LIST = 1;

    /**
     * Receives the response list, or an empty list when the response is null or the request fails.
     */
    private final MutableLiveData<List<MakeupTypeBean>> makeupTypeList = new MutableLiveData<>();

    // 妆容SKU
    private final MutableLiveData<Pair<Integer, QuerySkuMakeupInfoResp>> skuMakeupInfo = new MutableLiveData<>();

    // 妆容SPU
    private final MutableLiveData<QueryMainMakeupListResp> mainMakeupList = new MutableLiveData<>();

    // 数据已加载的页码
    private final Map<Integer, Pair<Integer, Integer>> pageStates = new HashMap<>();

    /**
     * setValue, unlike postValue, must run on the main thread, so this constructor has to be
     * called there.
     */
    public MakeUpRequestViewModel() {
        pageStates.clear();
        mainMakeupList.setValue(null);
        skuMakeupInfo.setValue(null);
    }

    public MutableLiveData<QueryMainMakeupListResp> getMainMakeupLiveData() {
        return mainMakeupList;
    }

    public MutableLiveData<List<MakeupTypeBean>> getMakeupTypeLiveData() {
        return makeupTypeList;
    }

    public MutableLiveData<Pair<Integer, QuerySkuMakeupInfoResp>> getSkuMakeupLiveData() {
        return skuMakeupInfo;
    }

    /**
     * No paging guard applies here; every call issues a new request.
     */
    public void loadMakeupTypeData() {
        Logger.i(TAG, "MirrorArMakeUp loadMakeupTypeData");
        MakeupRemoteApi.getInstance().queryMakeupTypeList(NUM_MAKEUP_TYPE_LIST, new RequestCallback<QueryMakeupTypeListResp>() {
            @Override
            public void onSuccess(QueryMakeupTypeListResp result) {
                if (result == null) {
                    Logger.w(TAG, "queryMakeupTypeList null.");
                    makeupTypeList.postValue(new ArrayList<>());
                    return;
                }
                Logger.i(TAG, "queryMakeupTypeList onDone");
                makeupTypeList.postValue(result.getList());
            }

            @Override
            public void onFailure(OperationResult error) {
                Logger.w(TAG, "queryMakeupTypeList onFailure");
                // The toast is posted to the main thread, and observers still receive an empty
                // list.
                ThreadPoolUtil.postToMain(MakeUpRequestViewModel::showLoadFailedToast);
                makeupTypeList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * 判断是否需要过滤掉下载
     *
     * @param makeType  分类type
     * @param pageIndex 下载页码
     * @return true-需要过滤   false-不需要过滤
     */
    private boolean needLoadIntercept(int makeType, int pageIndex) {
        // Example with state (3, 2): page 4 is refused because 3 < 4, page 2 is refused because it
        // equals the stored page, and page 3 passes. A category with no entry always passes.
        if (pageStates.containsKey(makeType)) {
            Pair<Integer, Integer> pagePair = pageStates.get(makeType);
            if (pagePair.first < pageIndex) {
                Logger.w(TAG, "needLoadIntercept pageIndex is out of pageNum!");
                return true;
            } else if (pagePair.second == pageIndex) {
                Logger.w(TAG, "needLoadIntercept pageIndex is loading !");
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the page state from one main-list response. A null response is replaced by an empty
     * one that reuses the stored page and bound. If no state is stored, the new object's defaults
     * are used.
     */
    private void onMakeupResult(int makeupType, QueryMainMakeupListResp resp) {
        if (resp == null) {
            Logger.w(TAG, "onMakeupResult queryMainMakeupListResp is null!");
            // response为null下，使用请求过的页数
            resp = new QueryMainMakeupListResp();
            if (pageStates.containsKey(makeupType)) {
                Pair<Integer, Integer> pagePair = pageStates.get(makeupType);
                resp.setPage(pagePair.second);
                resp.setSumPage(pagePair.first);
            }
        }

        // An empty page moves the page back by one. Example: page 3 comes back empty, so the page
        // becomes 2 and page 3 can be requested again.
        if (ArrayUtils.isEmpty(resp.getList())) {
            resp.setList(new ArrayList<>());
            resp.setPage(resp.getPage() - 1);
        }
        int listSize = resp.getList().size();
        Logger.i(TAG, "onMakeupResult listSize = " + listSize + " , pageNum = " + resp.getSumPage()
            + ", pageIndex = " + resp.getPage());
        // 所有分类都加载完毕
        if (listSize != 0 && listSize < Integer.parseInt("20")) {
            pageStates.put(makeupType, new Pair<>(resp.getPage(), resp.getPage()));
        } else {
            pageStates.put(makeupType, new Pair<>(resp.getSumPage(), resp.getPage()));
        }
        // postValue is used because the callback thread is not guaranteed to be the main thread.
        mainMakeupList.postValue(resp);
    }

    /**
     * Same normalisation and page bookkeeping as onMakeupResult, but keyed by the SKU category id.
     */
    private void onSkuResult(int makeupType, QuerySkuMakeupInfoResp resp) {
        if (resp == null) {
            Logger.w(TAG, "onSkuResult querySkuMakeupInfoResp is null!");
            // response为null下，使用请求过的页数
            resp = new QuerySkuMakeupInfoResp();
            if (pageStates.containsKey(makeupType)) {
                Pair<Integer, Integer> pagePair = pageStates.get(makeupType);
                resp.setPage(pagePair.second);
                resp.setSumPage(pagePair.first);
            }
        }
        if (ArrayUtils.isEmpty(resp.getList())) {
            resp.setList(new ArrayList<>());
            resp.setPage(resp.getPage() - 1);
        }

        int listSize = resp.getList().size();
        Logger.i(TAG, "onSkuResult listSize = " + listSize + " , pageNum = " + resp.getSumPage()
            + ", pageIndex = " + resp.getPage());
        // 加载完毕
        if (listSize != 0 && listSize < Integer.parseInt("20")) {
            pageStates.put(makeupType, new Pair<>(resp.getPage(), resp.getPage()));
        } else {
            pageStates.put(makeupType, new Pair<>(resp.getSumPage(), resp.getPage()));
        }
        // The category id goes out with the response so observers can tell which category the page
        // belongs to.
        skuMakeupInfo.postValue(new Pair<>(makeupType, resp));
    }

    /**
     * 加载妆容列表
     */
    public boolean requestMainMakeUpData(int pageIndex) {
        Logger.w(TAG, "requestMainMakeUpData makeupType = 0 , pageIndex = " + pageIndex);
        if (needLoadIntercept(0, pageIndex)) {
            Logger.w(TAG, "requestMainMakeUpData needLoadIntercept is true!");
            return false;
        }
        // The page is recorded before the query, so a repeat call for the same page is refused
        // while the request is pending.
        updatePageState(0, pageIndex);
        MakeupRemoteApi.getInstance().queryMainMakeupList(pageIndex,
            new RequestCallback<QueryMainMakeupListResp>() {
                @Override
                public void onSuccess(QueryMainMakeupListResp result) {
                    if (result == null) {
                        Logger.w(TAG, "requestMainMakeUpData null.");
                        onMakeupResult(0, null);
                        return;
                    }
                    Logger.i(TAG, "requestMainMakeUpData onDone");
                    onMakeupResult(0, result);
                }

                @Override
                public void onFailure(OperationResult error) {
                    Logger.w(TAG, "requestMainMakeUpData onFailure");
                    ThreadPoolUtil.postToMain(MakeUpRequestViewModel::showLoadFailedToast);
                    onMakeupResult(0, null);
                }
            });
        return true;
    }

    /**
     * 加载分类下属的SKU资源
     *
     * @param makeupId 分类的id
     * @param pageIndex 当前页码
     */
    public boolean requestSkuData(int makeupId, int pageIndex) {
        // Returns false when refused, and true after the query is issued. Results arrive on
        // getSkuMakeupLiveData, paired with makeupId.
        Logger.w(TAG, "requestSkuData makeupType = " + makeupId + " , pageIndex = " + pageIndex);
        if (needLoadIntercept(makeupId, pageIndex)) {
            Logger.w(TAG, "needLoadIntercept is true!");
            return false;
        }
        updatePageState(makeupId, pageIndex);
        MakeupRemoteApi.getInstance().querySkuMakeupInfo(makeupId, pageIndex,
            new RequestCallback<QuerySkuMakeupInfoResp>() {
                @Override
                public void onSuccess(QuerySkuMakeupInfoResp result) {
                    if (result == null) {
                        Logger.w(TAG, "querySkuMakeupInfo null.");
                        onSkuResult(makeupId, null);
                        return;
                    }
                    Logger.i(TAG, "querySkuMakeupInfo onDone");
                    onSkuResult(makeupId, result);
                }

                @Override
                public void onFailure(OperationResult error) {
                    Logger.w(TAG, "querySkuMakeupInfo onFailure");
                    ThreadPoolUtil.postToMain(MakeUpRequestViewModel::showLoadFailedToast);
                    onSkuResult(makeupId, null);
                }
            });
        return true;
    }

    /**
     * Runs on the main thread through postToMain and uses the application context. The throttled
     * call keeps bursts of failures from stacking toasts.
     */
    private static void showLoadFailedToast() {
        Context context = AppContext.getContext();
        ToastUtil.showToastThrottled(context, context.getString(R.string.load_failed));
    }

    /**
     * Keeps the stored bound and replaces only the requested page. A new category starts with
     * bound 1. Example: the first request for category 7, page 1, stores (1, 1). A request for
     * page 2 is then refused (1 < 2) until a result raises the bound to sumPage.
     */
    private void updatePageState(int makeType, int pageIndex) {
        int pageNum = 1;
        if (pageStates.containsKey(makeType)) {
            pageNum = pageStates.get(makeType).first;
        }
        // 分类下资源的总页数
        pageStates.put(makeType, new Pair<Integer, Integer>(pageNum, pageIndex));
    }
}
