/*
 * Holds the state of an AR makeup screen: either one whole theme (a nonzero main makeup id) or a
 * set of single SKUs, at most one per makeup type, exposed through LiveData for the views to
 * observe. Selecting a theme or SKU can start pattern downloads through the MakeupCloudManager
 * singleton. Its listener posts results to the main thread and into onDownloadFinish, which
 * applies the waiting SKU or rolls it back on error. The downloadingSkuMap, patternTypeMap and
 * patternBeanList fields track that in-flight and missing pattern state between these calls. The
 * selection survives restarts through SharedPreferences: saveResultToSp writes it,
 * readResultFromSp restores it once and then clears the store, and syncSkuEnableStatus checks the
 * stored items against the server before restoring.
 */
package com.huawei.armakeup.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.armakeup.R;
import com.huawei.commonlib.db.dao.MakeupPatternBean;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.util.MakeupCloudManager;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.ObjectUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.request.bean.BatchMakeupIfoBean;
import com.huawei.mirror.request.bean.MainMakeupBean;
import com.huawei.mirror.request.bean.PatternBean;
import com.huawei.mirror.request.bean.SkuBeInfo;
import com.huawei.mirror.request.resp.BatchQueryMakeupInfoResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.MakeupRemoteApi;
import unnamed.ToastUtil;
import unnamed.OperationResult;
import unnamed.NumberUtil;
import unnamed.ArMakeupHelper;
import unnamed.ArMakeupReporter;

/**
 * The constructor registers a listener on the shared MakeupCloudManager, and onCleared unregisters
 * it, so each instance must be cleared to stop receiving download callbacks.
 */
public class MakeUpViewModel extends ViewModel {
    public static final String TAG = "MakeUpViewModel";

    // 当前所有的彩妆
    public final MutableLiveData<List<SkuBeInfo>> skuListLiveData = new MutableLiveData<>();

    // 当前主题彩妆
    public final MutableLiveData<List<Integer>> makeupTypesLiveData = new MutableLiveData<>();

    /**
     * The SKU last chosen by the user; null after a theme is applied or everything is cleared.
     */
    public final MutableLiveData<SkuBeInfo> selectedSkuLiveData = new MutableLiveData<>();

    /**
     * Maps makeup type to SKU code for the current list; rebuilt from scratch by updateSkuTypeMap
     * on every list change.
     */
    public final MutableLiveData<Map<Integer, String>> skuTypeMapLiveData = new MutableLiveData<>();

    /**
     * Zero means single-SKU mode; any other value is the id of the applied theme, and
     * onDownloadFinish uses it to decide between clearing one type or everything.
     */
    public final MutableLiveData<Long> mainMakeupIdLiveData = new MutableLiveData<>();
    /**
     * Patterns known to be missing locally. Entries are added by checkSkuPattern when the cloud
     * manager has no stored file and removed once the file exists or a download succeeds;
     * isFileExist reads it.
     */
    public final List<PatternBean> patternBeanList = new ArrayList<>();

    /**
     * Carries the name of the last pattern whose state changed, so list adapters can refresh the
     * matching rows through the queryNotify methods.
     */
    public final MutableLiveData<String> patternNameLiveData = new MutableLiveData<>();
    /**
     * Makeup type to the pair of pattern name and the SKU waiting for it. Keyed by type, so a
     * newer download request for the same type replaces the older one and only the newest SKU is
     * applied when its file arrives.
     */
    public final Map<Integer, Pair<String, SkuBeInfo>> downloadingSkuMap = new HashMap<>();
    /**
     * Pattern name to makeup type for downloads already started; used to avoid a second fetch of
     * the same file and to report the download result once.
     */
    public final Map<String, Integer> patternTypeMap = new HashMap<>();

    /**
     * SKU code to the pair of selected pattern index and intensity string; not a LiveData, and
     * reassigned wholesale by readResultFromSp, so callers should read it through the getter each
     * time.
     */
    public Map<String, Pair<Integer, String>> skuIntensityMap = new HashMap<>();
    /**
     * Becomes true once state was read from or written to preferences; after that saveResultToSp
     * writes even an empty list so a cleared selection is persisted too.
     */
    public boolean recordReadState = false;

    public String currentKey;

    public MakeupCloudManager.MakeupListener makeupListener;

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    /**
     * Seeds every LiveData with an empty value or zero, so the getValue calls in the other methods
     * find a list, map or id rather than null from the start.
     */
    public MakeUpViewModel() {
        skuListLiveData.setValue(new ArrayList<>());
        makeupTypesLiveData.setValue(new ArrayList<>());
        skuTypeMapLiveData.setValue(new HashMap<>());
        mainMakeupIdLiveData.setValue(0L);
        loadingLiveData.setValue(false);
        makeupListener = new MakeupCloudManager.MakeupListener() {
            // On a failed download the waiting SKU is rolled back through onDownloadFinish and a
            // throttled load-failed toast is shown.
            private void onErrorDownload(MakeupPatternBean bean, int errorCode) {
                dispatchDownloadFinish(MakeUpViewModel.this, bean, true, errorCode);
                ToastUtil.showToastThrottled(AppContext.getContext(), AppContext.getContext().getString(R.string.load_failed));
            }

            private void onFileDownloaded(MakeupPatternBean bean) {
                dispatchDownloadFinish(MakeUpViewModel.this, bean, false, 0);
            }

            // Both callbacks hop to the main thread before touching this ViewModel, so
            // onDownloadFinish and its maps are only changed from that thread by this path.
            @Override
            public void file(final MakeupPatternBean bean) {
                ThreadPoolUtil.postToMain(() -> onFileDownloaded(bean));
            }

            @Override
            public void error(final MakeupPatternBean bean, final int errorCode, String errorMsg) {
                ThreadPoolUtil.postToMain(() -> onErrorDownload(bean, errorCode));
            }
        };
        MakeupCloudManager.getInstance().addListener(makeupListener);
    }

    /**
     * Static forwarder used by the anonymous listener to reach the instance method.
     */
    public static void dispatchDownloadFinish(final MakeUpViewModel viewModel, final MakeupPatternBean bean,
            final boolean hasError, final int errorCode) {
        viewModel.onDownloadFinish(bean, hasError, errorCode);
    }

    /**
     * Two SKUs count as the same slot when their makeup type numbers match; addSingleSku uses this
     * to replace the existing SKU of that type.
     */
    public static boolean isSameMakeupType(SkuBeInfo skuBeInfo, SkuBeInfo bean) {
        return bean.getMakeupType() == skuBeInfo.getMakeupType();
    }

    public static boolean isSamePatternName(String patternName, PatternBean bean) {
        return StringUtils.isEqual(bean.getPatternName(), patternName);
    }

    /**
     * Handles the end of a pattern download. It reports the result once per pattern, drops the
     * pattern from the missing list on success, and posts its name so rows refresh. It then finds
     * the SKU waiting on that pattern. On error it removes that SKU's type in single-SKU mode, or
     * clears the whole theme otherwise. On success it applies every matching pattern of the SKU.
     */
    public final void onDownloadFinish(MakeupPatternBean makeupPatternBean, boolean hasError, int errorCode) {
        if (makeupPatternBean == null) {
            Logger.w(TAG, "onDownloadFinish makeupPatternBean is null!");
            return;
        }
        String patternName = makeupPatternBean.getPatternName();
        Logger.i(TAG, "onDownloadFinish patternName = " + patternName);
        // Removing the name after reporting means a second callback for the same pattern is not
        // reported again, and a later request may start a fresh download.
        if (patternTypeMap.containsKey(patternName)) {
            ArMakeupReporter.reportPatternDownload(makeupPatternBean,
                String.valueOf(patternTypeMap.get(patternName)), errorCode);
            patternTypeMap.remove(patternName);
        }
        if (!hasError) {
            Logger.w(TAG, "onDownloadFinish success !");
            removePatternBean(patternName);
        }
        getPatternNameLiveData().postValue(makeupPatternBean.getPatternName());
        // Linear search by pattern name, because downloadingSkuMap is keyed by makeup type rather
        // than by pattern.
        SkuBeInfo loadingSku = null;
        for (Map.Entry<Integer, Pair<String, SkuBeInfo>> entry : downloadingSkuMap.entrySet()) {
            Pair<String, SkuBeInfo> loadingSkuPair = entry.getValue();
            if (StringUtils.isEqual(loadingSkuPair.first, patternName)) {
                loadingSku = loadingSkuPair.second;
                break;
            }
        }

        // No SKU is waiting when the user already switched away or the map was cleared; the file
        // is still kept and the rows were already refreshed above.
        if (loadingSku == null) {
            Logger.w(TAG, "onDownloadFinish skuBeInfo is null!");
            return;
        }

        if (hasError) {
            Logger.w(TAG, "onDownloadFinish error!");
            if (mainMakeupIdLiveData.getValue() == 0) {
                clearSingleSku(loadingSku.getMakeupType());
            } else {
                clearAll();
            }
            return;
        }
        // The waiting entry is removed only on success; on error it is left for clearAll or
        // clearSingleSku to deal with.
        downloadingSkuMap.remove(loadingSku.getMakeupType());
        // 验证是否还需要加载效果
        List<PatternBean> patternBeanList = loadingSku.getPattern();
        if (ArrayUtils.isEmpty(patternBeanList)) {
            Logger.w(TAG, "onDownloadFinish loadingSku not contain this!");
            return;
        }
        // The index passed to applyMakeup comes from indexOf, so it is the position of the first
        // pattern equal to this one.
        for (PatternBean patternBean : patternBeanList) {
            if (patternBean.getPatternName().equals(makeupPatternBean.getPatternName())) {
                ArMakeupHelper.getInstance().applyMakeup(loadingSku, patternBeanList.indexOf(patternBean));
            }
        }
    }

    /**
     * Replaces the current selection with a theme. The SKUs of the theme are collected in a fixed
     * type order: lipstick 1, blusher 2, eyebrow 4, shadow 7, eyeline 8, eyelash 9, complexion 10.
     * Absent parts are skipped. Pending downloads and stored intensities are dropped first so that
     * callbacks from an earlier selection find no waiting SKU.
     */
    public void addMainMakeupBean(@NotNull MainMakeupBean mainMakeupBean) {
        Logger.i(TAG, "addMainMakeupBean");
        downloadingSkuMap.clear();
        skuIntensityMap.clear();
        mainMakeupIdLiveData.postValue(mainMakeupBean.getId());
        List<SkuBeInfo> skuBeInfos = new ArrayList<>();
        addSkuToList(skuBeInfos, mainMakeupBean.getLipstick(), 1);
        addSkuToList(skuBeInfos, mainMakeupBean.getBlusher(), 2);
        addSkuToList(skuBeInfos, mainMakeupBean.getEyebrow(), 4);
        addSkuToList(skuBeInfos, mainMakeupBean.getShadow(), 7);
        addSkuToList(skuBeInfos, mainMakeupBean.getEyeline(), 8);
        addSkuToList(skuBeInfos, mainMakeupBean.getEyelash(), 9);
        addSkuToList(skuBeInfos, mainMakeupBean.getComplexion(), 10);
        skuListLiveData.postValue(skuBeInfos);
        selectedSkuLiveData.postValue(null);
        // Because the id is nonzero here, the makeup types list becomes the single value 0 rather
        // than the SKU types.
        updateMakeupTypes(mainMakeupBean.getId(), skuBeInfos);
        updateSkuTypeMap(skuBeInfos);
    }

    /**
     * Later SKUs of the same type overwrite earlier ones in the map; an empty or null list posts
     * an empty map.
     */
    public final void updateSkuTypeMap(List<SkuBeInfo> skuBeInfos) {
        Map<Integer, String> skuTypeMap = new HashMap<>();
        if (ArrayUtils.isNotEmpty(skuBeInfos)) {
            for (SkuBeInfo skuBeInfo : skuBeInfos) {
                skuTypeMap.put(skuBeInfo.getMakeupType(), skuBeInfo.getSku());
            }
        }
        skuTypeMapLiveData.postValue(skuTypeMap);
    }

    /**
     * Adds or replaces the SKU for one makeup type and switches to single-SKU mode by posting id
     * 0. It stores the initial intensity at index 0: the first pattern's intensity for pattern
     * types with patterns, otherwise the SKU's own intensity as a string.
     */
    public void addSingleSku(@NotNull SkuBeInfo skuBeInfo) {
        if (skuBeInfo == null) {
            Logger.w(TAG, "addSingleSku skuBeInfo is null!");
            return;
        }
        Logger.w(TAG, "addSingleSku");
        mainMakeupIdLiveData.postValue(0L);
        if (ArMakeupHelper.getInstance().isPatternType(skuBeInfo.getMakeupType())
            && ArrayUtils.isNotEmpty(skuBeInfo.getPattern())) {
            skuIntensityMap.put(skuBeInfo.getSku(),
                new Pair<>(0, skuBeInfo.getPattern().get(0).getIntensity()));
        } else {
            skuIntensityMap.put(skuBeInfo.getSku(),
                new Pair<>(0, String.valueOf(skuBeInfo.getIntensity())));
        }
        // Edits the list instance held by the LiveData in place, then posts that same list, so
        // observers see the removal of the same-type SKU and the addition together.
        List<SkuBeInfo> List = skuListLiveData.getValue();
        List.removeIf(bean -> isSameMakeupType(skuBeInfo, bean));
        List.add(skuBeInfo);

        skuListLiveData.postValue(List);
        selectedSkuLiveData.postValue(skuBeInfo);
        updateMakeupTypes(0L, List);
        updateSkuTypeMap(List);
    }

    /**
     * A theme is shown as the single type 0; in single-SKU mode the list of types in list order is
     * posted, for example SKUs of type 1 and 7 give [1, 7].
     */
    public final void updateMakeupTypes(long id, List<SkuBeInfo> skuBeInfos) {
        if (id != 0) {
            makeupTypesLiveData.postValue(Collections.singletonList(0));
        } else {
            List<Integer> skuTypeList = new ArrayList<>();
            if (ArrayUtils.isNotEmpty(skuBeInfos)) {
                for (SkuBeInfo skuBeInfo : skuBeInfos) {
                    skuTypeList.add(skuBeInfo.getMakeupType());
                }
            }
            makeupTypesLiveData.postValue(skuTypeList);
        }
    }

    /**
     * Returns the positions of every theme whose pattern list contains the given name, for adapter
     * refreshes. A theme holding the name twice is added twice, and positions come from indexOf,
     * so equal themes share the first position.
     */
    public List<Integer> queryNotifyMainMakeupIndex(List<MainMakeupBean> dataList, String patternName) {
        List<Integer> needNotifyIndexs = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(dataList)) {
            for (MainMakeupBean mainMakeupBean : dataList) {
                List<PatternBean> patternBeanList = mainMakeupBean.getPatternBeanList();
                if (ArrayUtils.isNotEmpty(patternBeanList)) {
                    for (PatternBean bean : patternBeanList) {
                        if (StringUtils.isEqual(bean.getPatternName(), patternName)) {
                            needNotifyIndexs.add(dataList.indexOf(mainMakeupBean));
                        }
                    }
                }
            }
        }

        Logger.i(TAG,
            "queryNotifyMainMakeupIndex:patternName =" + patternName + ", needNotifyIndexs = " + needNotifyIndexs.toString());
        return needNotifyIndexs;
    }

    /**
     * Returns the position of the first pattern with this name, or -1 when none matches or the
     * list is empty.
     */
    public int queryNotifyPatternIndex(List<PatternBean> ownPatternBeanList, String patternName) {
        int index = -1;
        if (ArrayUtils.isNotEmpty(ownPatternBeanList)) {
            for (PatternBean bean : ownPatternBeanList) {
                if (StringUtils.isEqual(patternName, bean.getPatternName())) {
                    index = ownPatternBeanList.indexOf(bean);
                    break;
                }
            }
        }
        Logger.i(TAG, "queryNotifyPatternIndex: patternName = " + patternName + ", index = " + index);
        return index;
    }

    /**
     * Only the first pattern of each SKU is compared, so SKUs whose matching pattern sits at a
     * later position are not reported.
     */
    public List<Integer> queryNotifySkuIndex(List<SkuBeInfo> dataList, String patternName) {
        List<Integer> needNotifyIndexs = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(dataList)) {
            for (SkuBeInfo skuBeInfo : dataList) {
                List<PatternBean> patternBeanList = skuBeInfo.getPattern();
                if (ArrayUtils.isNotEmpty(patternBeanList)
                    && StringUtils.isEqual(patternBeanList.get(0).getPatternName(), patternName)) {
                    needNotifyIndexs.add(dataList.indexOf(skuBeInfo));
                }
            }
        }

        Logger.i(TAG, "queryNotifySkuIndex:patternName = " + patternName + ", needNotifyIndexs = " + needNotifyIndexs.toString());
        return needNotifyIndexs;
    }

    /**
     * Restores the saved theme id, SKU list and intensity map, then clears the store, so each
     * saved state is read once. It uses setValue, which LiveData only allows on the main thread.
     */
    public final void readResultFromSp() {
        Logger.i(TAG, "readResultFromSp");
        long mainMakeupId = SPStoreUtil.getLong("sp_name_ar_make_up", "selectMainId", 0L);
        mainMakeupIdLiveData.setValue(mainMakeupId);
        List<SkuBeInfo> skuBeInfoList = new Gson()
            .fromJson(SPStoreUtil.getString("sp_name_ar_make_up", "currentSkuList"),
                new TypeToken<List<SkuBeInfo>>() {
                }.getType());
        if (skuBeInfoList == null) {
            skuBeInfoList = new ArrayList<>();
        }
        skuListLiveData.setValue(skuBeInfoList);

        //记得赋值
        skuIntensityMap = new Gson()
            .fromJson(SPStoreUtil.getString("sp_name_ar_make_up", "selectSkuInfo"),
                new TypeToken<Map<String, Pair<Integer, String>>>() {
                }.getType());
        if (skuIntensityMap == null) {
            skuIntensityMap = new HashMap<>();
        } else {
            for (SkuBeInfo skuBeInfo : skuBeInfoList) {
                String sku = skuBeInfo.getSku();
                if (skuIntensityMap.containsKey(sku)) {
                    int index = skuIntensityMap.get(sku).first;
                    if (ArMakeupHelper.getInstance().isPatternType(skuBeInfo.getMakeupType())) {
                        List<PatternBean> patternBeanList = skuBeInfo.getPattern();
                        if (ArrayUtils.isNotEmpty(patternBeanList) && patternBeanList.size() > index) {
                            String intensity = patternBeanList.get(index).getIntensity();
                            skuIntensityMap.put(sku, new Pair<>(index, intensity));
                        }
                    } else {
                        skuIntensityMap.put(sku,
                            new Pair<>(index, String.valueOf(skuBeInfo.getIntensity())));
                    }
                }
            }
        }
        updateMakeupTypes(mainMakeupId, skuBeInfoList);
        updateSkuTypeMap(skuBeInfoList);
        // Clearing right after reading means a crash before the next saveResultToSp leaves nothing
        // to restore.
        clearSp();
        recordReadState = true;
    }

    /**
     * Drops every missing-pattern entry with this name; no-op when none match.
     */
    public final void removePatternBean(String patternName) {
        Logger.i(TAG, "removePatternBean: " + patternName);
        patternBeanList.removeIf(bean -> isSamePatternName(patternName, bean));
    }

    /**
     * Persists the SKU list, theme id and intensity map under the same three keys that
     * readResultFromSp and clearSp use. The write is skipped only when nothing was ever read or
     * saved and the list is empty, so an untouched empty screen does not overwrite stored data.
     */
    public void saveResultToSp() {
        List<SkuBeInfo> skuBeInfoList = skuListLiveData.getValue();
        Logger.i(TAG,
            "saveResultToSp" + " recordReadState = " + recordReadState + " ,currentSkuList.size = "
                + skuBeInfoList.size());
        if (recordReadState || ArrayUtils.isNotEmpty(skuBeInfoList)) {
            recordReadState = true;
            SPStoreUtil.put("sp_name_ar_make_up",
                "currentSkuList", new Gson().toJson(skuBeInfoList));
            SPStoreUtil.put("sp_name_ar_make_up",
                "selectMainId", mainMakeupIdLiveData.getValue().longValue());
            SPStoreUtil.put("sp_name_ar_make_up",
                "selectSkuInfo", new Gson().toJson(skuIntensityMap));
        }
    }

    /**
     * Tags each theme part with its type before adding it, and starts the download check for the
     * first pattern. isMainMakeup is true, so no intensity is recorded for theme parts.
     */
    public final void addSkuToList(List<SkuBeInfo> skuBeInfos, SkuBeInfo skuBeInfo, int makeupType) {
        if (skuBeInfo != null) {
            skuBeInfo.setMakeupType(makeupType);
            skuBeInfos.add(skuBeInfo);
            if (ArMakeupHelper.getInstance().isPatternType(makeupType)
                && ArrayUtils.isNotEmpty(skuBeInfo.getPattern())) {
                downloadSkuPattern(skuBeInfo, 0, true);
            }
        }
    }

    /**
     * Checks whether the stored SKUs and theme are still offered before restoring them. SKU codes
     * that are not numeric cannot be sent as longs and are left out of the request. On success the
     * stored state is restored first, then removed items are cleared. On failure nothing is
     * restored and the store is left as is.
     */
    public void syncSkuEnableStatus() {
        Logger.i(TAG, "syncSkuEnableStatus");
        List<SkuBeInfo> skuBeInfoList = new Gson()
            .fromJson(SPStoreUtil.getString("sp_name_ar_make_up", "currentSkuList"),
                new TypeToken<List<SkuBeInfo>>() {
                }.getType());
        if (skuBeInfoList == null) {
            skuBeInfoList = new ArrayList<>();
        }
        List<BatchMakeupIfoBean> batchMakeupIfoBeans = new ArrayList<>();
        for (SkuBeInfo skuBeInfo : skuBeInfoList) {
            String skuName = skuBeInfo.getSkuName();
            String sku = skuBeInfo.getSku();
            if (!NumberUtil.isNumeric(sku)) {
                Logger.e(TAG,
                    "syncSkuEnableStatus: skuName = [" + skuName + "], sku = [" + sku + "] is not num!");
                continue;
            }
            batchMakeupIfoBeans.add(
                new BatchMakeupIfoBean(skuBeInfo.getMakeupType(), Long.parseLong(skuBeInfo.getSku())));
        }
        long mainMakeupId = SPStoreUtil.getLong("sp_name_ar_make_up", "selectMainId", 0L);
        MakeupRemoteApi.getInstance()
            .batchQueryMakeupInfo(batchMakeupIfoBeans, String.valueOf(mainMakeupId),
                new RequestCallback<BatchQueryMakeupInfoResp>() {
                    @Override
                    public void onSuccess(BatchQueryMakeupInfoResp batchQueryMakeupInfoResp) {
                        // 同步完成要读取sp中的数据
                        readResultFromSp();
                        if (batchQueryMakeupInfoResp != null) {
                            // The theme key is the decimal id as text; in single-SKU mode it is
                            // "0", which normally has no theme entry, so the SKU branch runs.
                            String selectMainId = String.valueOf(getMainMakeupIdLiveData().getValue());
                            Logger.i(TAG, "syncSkuEnableStatus onDone, selectMainId: " + selectMainId);
                            Logger.d(TAG,
                                "syncSkuEnableStatus onDone, resp: " + new Gson().toJson(batchQueryMakeupInfoResp));
                            Map<String, MainMakeupBean> themes = batchQueryMakeupInfoResp.getTheme();
                            Map<String, SkuBeInfo> makeups = batchQueryMakeupInfoResp.getMakeup();
                            // A present key with a null value marks the theme as gone; a missing
                            // key means the response says nothing about it.
                            if (themes != null && themes.containsKey(selectMainId)) {
                                MainMakeupBean mainMakeupBean = themes.get(selectMainId);
                                if (mainMakeupBean == null) {
                                    Logger.i(TAG,"syncSkuEnableStatus themes [" + selectMainId + "] is null!");
                                    clearAll();
                                } else {
                                    Logger.i(TAG,"syncSkuEnableStatus themes [" + selectMainId + "] is not null!");
                                }
                            } else if (makeups != null) {
                                // SKU entries are keyed as code, dash, makeup type; for example
                                // SKU 1234 of type 7 is looked up as 1234-7.
                                List<SkuBeInfo> currentSkuList = getSkuListLiveData().getValue();
                                // Iterates over a copy because clearSingleSku removes items from
                                // the live list during the loop.
                                for (SkuBeInfo skuBeInfo : new ArrayList<>(currentSkuList)) {
                                    String skuType = skuBeInfo.getSku() + "-" + skuBeInfo.getMakeupType();
                                    if (makeups.containsKey(skuType)) {
                                        SkuBeInfo makeup = makeups.get(skuType);
                                        if (makeup == null) {
                                            Logger.i(TAG,"syncSkuEnableStatus: skuType = [" + skuType + "], skuName = [" + skuBeInfo.getSkuName() + "] is null!");
                                            clearSingleSku(skuBeInfo.getMakeupType());
                                        } else {
                                            Logger.i(TAG,"syncSkuEnableStatus: skuType = [" + skuType + "], skuName = [" + skuBeInfo.getSkuName() + "] is not null!");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(OperationResult requestError) {
                        Logger.w(TAG, "batchQueryMakeupSimpleSku onFailure");
                    }
                });
    }

    /**
     * Records that the SKU is waiting on this pattern and returns whether a download of the same
     * pattern name was already recorded. The caller starts a fetch only on false, so two SKUs
     * sharing one pattern cause one download.
     */
    public final boolean recordDownloadingPattern(SkuBeInfo skuBeInfo, PatternBean patternBean) {
        if (skuBeInfo == null || patternBean == null) {
            Logger.w(TAG, "skuBeInfo or patternBean is null");
            return false;
        }
        downloadingSkuMap.put(skuBeInfo.getMakeupType(),
            new Pair<>(patternBean.getPatternName(), skuBeInfo));
        boolean isDownloading = patternTypeMap.containsKey(patternBean.getPatternName());
        patternTypeMap.put(patternBean.getPatternName(), skuBeInfo.getMakeupType());
        return isDownloading;
    }

    /**
     * Adds a pattern to the missing list unless one with the same name is already there, and posts
     * its name so its rows refresh.
     */
    public final void addPatternBean(PatternBean patternBean) {
        if (patternBean == null) {
            Logger.w(TAG, "patternBean is null");
            return;
        }
        for (PatternBean bean : patternBeanList) {
            if (StringUtils.isEqual(bean.getPatternName(), patternBean.getPatternName())) {
                Logger.d(TAG, "addPatternBean: " + patternBean.getPatternName() + " already exist!");
                return;
            }
        }
        Logger.d(TAG, "addPatternBean: " + patternBean.getPatternName());
        patternBeanList.add(patternBean);
        getPatternNameLiveData().postValue(patternBean.getPatternName());
    }

    /**
     * Syncs the missing-pattern list with the local store for each non-null pattern; an empty or
     * null list does nothing.
     */
    public void checkSkuPatterns(List<PatternBean> patternBeanList){
        if(ArrayUtils.isEmpty(patternBeanList)){
            Logger.i(TAG, "checkSkuPattern: patternBeanList is empty!");
            return;
        }
        Logger.i(TAG, "checkSkuPattern: patternBeanList = " + patternBeanList.size());
        if (ArrayUtils.isNotEmpty(patternBeanList)) {
            for (PatternBean bean : patternBeanList) {
                if (bean != null) {
                    checkSkuPattern(bean);
                }
            }
        }
    }

    /**
     * A null result from getPattern with false is treated as the file being absent, so the pattern
     * is listed as missing; otherwise it is removed from the list.
     */
    public final void checkSkuPattern(PatternBean patternBean) {
        Logger.d(TAG,"checkSkuPattern: patternBean = " + patternBean.getPatternName());
        if (MakeupCloudManager.getInstance().getPattern(patternBean.getPatternName(), false) == null) {
            addPatternBean(patternBean);
        } else {
            removePatternBean(patternBean.getPatternName());
        }
    }

    /**
     * Resets to the empty single-SKU state. Clearing downloadingSkuMap means later download
     * callbacks apply nothing, while patternTypeMap keeps its entries until those callbacks
     * arrive.
     */
    public void clearAll() {
        Logger.i(TAG, "clearAll");
        mainMakeupIdLiveData.postValue(0L);
        skuListLiveData.postValue(new ArrayList<>());
        selectedSkuLiveData.postValue(null);
        makeupTypesLiveData.postValue(new ArrayList<>());
        skuTypeMapLiveData.postValue(new HashMap<>());
        skuIntensityMap.clear();
        downloadingSkuMap.clear();
    }

    /**
     * Writes empty values under the three keys instead of removing them, so later reads find an
     * empty list, zero id and empty map.
     */
    public void clearSp() {
        SPStoreUtil.put("sp_name_ar_make_up",
            "currentSkuList", new Gson().toJson(new ArrayList<>()));
        SPStoreUtil.put("sp_name_ar_make_up",
            "selectMainId", 0L);
        SPStoreUtil.put("sp_name_ar_make_up",
            "selectSkuInfo", new Gson().toJson(new HashMap<>()));
    }

    /**
     * Removes the SKU of one makeup type, its stored intensity and the selection if it pointed at
     * that type, and switches to single-SKU mode. When several SKUs share the type, the last one
     * found is removed; when none does, nothing changes.
     */
    public void clearSingleSku(int makeupType) {
        Logger.i(TAG, "clearSingleSku makeupType = " + makeupType);
        List<SkuBeInfo> currentSkuList = skuListLiveData.getValue();

        SkuBeInfo bean = null;
        for (SkuBeInfo skuBeInfo : currentSkuList) {
            if (skuBeInfo.getMakeupType() == makeupType) {
                bean = skuBeInfo;
            }
        }

        if (bean == null) {
            Logger.i(TAG, "clearSingleSku not need clear" + makeupType);
            return;
        }

        //clear sku
        if (skuIntensityMap.containsKey(bean.getSku())) {
            skuIntensityMap.remove(bean.getSku());
        }
        mainMakeupIdLiveData.postValue(0L);
        currentSkuList.remove(bean);
        skuListLiveData.postValue(currentSkuList);
        SkuBeInfo selectedKey = selectedSkuLiveData.getValue();
        if (selectedKey != null && makeupType == selectedKey.getMakeupType()) {
            selectedSkuLiveData.postValue(null);
        }
        updateMakeupTypes(0, currentSkuList);
        updateSkuTypeMap(currentSkuList);
    }

    /**
     * Makes the pattern at the given position available and applies it. If the local check finds
     * no file, the SKU is recorded as waiting and a fetch is started unless one is already
     * running; the result then arrives through onDownloadFinish. If the file exists, the makeup is
     * applied at once. The position must be a valid index into the SKU's pattern list.
     */
    public void downloadSkuPattern(SkuBeInfo skuBeInfo, int position, boolean isMainMakeup) {
        if (ObjectUtils.isNull(skuBeInfo)) {
            Logger.w(TAG, "downloadSkuPattern skuBeInfo is null");
            return;
        }
        List<PatternBean> patternBeanList = skuBeInfo.getPattern();
        if (ArrayUtils.isEmpty(patternBeanList)) {
            Logger.w(TAG, "downloadSkuPattern patternBeanList is null");
            return;
        }
        int makeupType = skuBeInfo.getMakeupType();
        PatternBean patternBean = patternBeanList.get(position);
        Logger.i(TAG, "downloadSkuPattern patternBean = " + skuBeInfo.getSkuName()
            + ", isMain =" + isMainMakeup + ", position = " + position);

        // Single SKUs remember the chosen pattern and its intensity; theme parts do not, matching
        // addMainMakeupBean clearing the intensity map.
        if (!isMainMakeup) {
            skuIntensityMap.put(skuBeInfo.getSku(), new Pair<>(position, patternBean.getIntensity()));
        }

        // The check callback may arrive off the main thread, so its work is posted to the main
        // thread before the shared maps are touched.
        MakeupCloudManager.getInstance().checkPatternFile(patternBean.getPatternName(),
            patternBean.getFileCheckCode(),
            (makeupPatternBean, patternZip) -> {
                ThreadPoolUtil.postToMain(
                    () -> {
                        if (makeupPatternBean == null) {
                            Logger.i(TAG,
                                "downloadSkuPattern [" + patternBean.getPatternName()
                                    + "] makeupPatternBean is null!");
                            boolean isDownloading = recordDownloadingPattern(skuBeInfo,
                                patternBean);
                            //只有当时候为空，且state为空才下载
                            if (!isDownloading) {
                                MakeupCloudManager.getInstance()
                                    .fetchFile(patternBean.getPatternName(),
                                        getMakeupCategory(makeupType),
                                        patternBean.getPatternZip(),
                                        patternBean.getFileCheckCode());
                            }
                        } else {
                            Logger.i(TAG,
                                "downloadSkuPattern [" + patternBean.getPatternName()
                                    + "]  makeupPatternBean is not null!");
                            removePatternBean(patternBean.getPatternName());
                            ArMakeupHelper.getInstance().applyMakeup(skuBeInfo, position);
                        }
                        // Posted in both branches so the rows for this pattern refresh whether it
                        // is loading or applied.
                        getPatternNameLiveData().postValue(patternBean.getPatternName());
                    });
            });
    }

    /**
     * Applies a new intensity to a copy of the SKU when cloning succeeds, or to the SKU itself
     * when it fails, and records it as text. For pattern types the index must be in range,
     * otherwise nothing happens. For example, process 60 at index 1 stores (1, "60") and sets
     * pattern 1 to "60". For other types the index is ignored and 0 is stored.
     */
    public void adjustIntensity(SkuBeInfo bean, int process, int index) {
        if (bean == null) {
            Logger.w(TAG, "adjustIntensity skuBeInfo is null!");
            return;
        }
        Logger.d(TAG, "adjustIntensity skuBeInfo = " + bean.getSkuName() + " , intensity =" + process
            + ", position = " + index);

        SkuBeInfo tempBean = bean;
        try {
            tempBean = (SkuBeInfo) bean.clone();
        } catch (CloneNotSupportedException e) {
            Logger.e(TAG, "CloneNotSupportedException", e);
        }

        if (ArMakeupHelper.getInstance().isPatternType(tempBean.getMakeupType())) {
            List<PatternBean> patternBeanList = tempBean.getPattern();
            if (index != -1
                && ArrayUtils.isNotEmpty(patternBeanList)
                && index < patternBeanList.size()) {
                skuIntensityMap.put(tempBean.getSku(), new Pair<>(index, String.valueOf(process)));
                patternBeanList.get(index).setIntensity(String.valueOf(process));
                ArMakeupHelper.getInstance().applyMakeup(tempBean, index);
            }
        } else {
            tempBean.setIntensity(process);
            skuIntensityMap.put(tempBean.getSku(), new Pair<>(0, String.valueOf(process)));
            ArMakeupHelper.getInstance().applyMakeup(tempBean, 0);
        }
    }

    /**
     * Returns true when any recorded download name occurs as a substring of the given text;
     * checkFileDownloading passes a comma-joined list of names, so one call checks several
     * patterns.
     */
    public boolean isPatternDownloading(String patternName) {
        boolean isDownLoading = false;
        for (Map.Entry<String, Integer> entry : patternTypeMap.entrySet()) {
            if (patternName.contains(entry.getKey())) {
                isDownLoading = true;
                break;
            }
        }
        Logger.d(TAG, "checkFileDownloading pattern [" + patternName + "] downloading status = "
            + isDownLoading);
        return isDownLoading;
    }

    /**
     * Joins the names with trailing commas, for example "a,b,", and checks that text against the
     * running downloads; an empty or null list counts as not downloading.
     */
    public boolean checkFileDownloading(List<PatternBean> patternBeans) {
        if (ArrayUtils.isEmpty(patternBeans)) {
            Logger.w(TAG, "checkFileDownloading patternBeans is empty!");
            return false;
        }
        Logger.d(TAG, "checkFileDownloading: patternBeans size =" + patternBeans.size());
        StringBuffer patternNames = new StringBuffer();
        for (PatternBean patternBean : patternBeans) {
            patternNames.append(patternBean.getPatternName());
            patternNames.append(",");
        }
        return isPatternDownloading(patternNames.toString());
    }

    /**
     * Returns false when any name in the missing list occurs inside the given text, true
     * otherwise; an empty missing list always gives true.
     */
    public boolean isFileExist(String patternName) {
        boolean fileExist = true;
        for (PatternBean patternBean : patternBeanList) {
            if (patternBean != null && patternName.contains(patternBean.getPatternName())) {
                fileExist = false;
                break;
            }
        }
        Logger.d(TAG, "checkFileExist pattern [" + patternName + "] FileExist = " + fileExist);
        return fileExist;
    }

    /**
     * An empty or null list counts as present; otherwise the names are joined with commas and
     * checked against the missing list.
     */
    public boolean checkFilesExist(List<PatternBean> patternBeans) {
        if (ArrayUtils.isEmpty(patternBeans)) {
            Logger.w(TAG, "checkFileExist patternBeans is empty!");
            return true;
        }
        Logger.d(TAG, "checkFileExist: patternBeans size = " + patternBeans.size());
        StringBuffer patternName = new StringBuffer();
        for (PatternBean patternBean : patternBeans) {
            patternName.append(patternBean.getPatternName());
            patternName.append(",");
        }
        return isFileExist(patternName.toString());
    }

    /**
     * Unregisters the listener added in the constructor so the singleton stops calling into this
     * cleared ViewModel.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        MakeupCloudManager.getInstance().removeListener(makeupListener);
    }

    /**
     * Maps the eye makeup types to the category names passed to fetchFile; every other type gives
     * an empty string.
     */
    public final String getMakeupCategory(int makeupType) {
        if (makeupType == 7) {
            return "eyeshadow";
        } else if (makeupType == 8) {
            return "eyeline";
        } else if (makeupType == 9) {
            return "eyelash";
        }
        return "";
    }
    public MutableLiveData<String> getPatternNameLiveData() {
        return patternNameLiveData;
    }

    public MutableLiveData<Long> getMainMakeupIdLiveData() {
        return mainMakeupIdLiveData;
    }

    public Map<String, Pair<Integer, String>> getSkuIntensityMap() {
        return skuIntensityMap;
    }

    public MutableLiveData<Map<Integer, String>> getSkuTypeMapLiveData() {
        return skuTypeMapLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public void setCurrentKey(String currentKey) {
        this.currentKey = currentKey;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public MutableLiveData<SkuBeInfo> getSelectedSkuLiveData() {
        return selectedSkuLiveData;
    }

    public MutableLiveData<List<SkuBeInfo>> getSkuListLiveData() {
        return skuListLiveData;
    }

    public MutableLiveData<List<Integer>> getMakeupTypesLiveData() {
        return makeupTypesLiveData;
    }
}
