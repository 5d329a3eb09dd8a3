/*
 * Shows up to four skin tips from one album in a list and opens a detail screen for each tapped
 * tip, chosen by the tip's mode. setAlbumData must fill tips before initView runs, because
 * initView sizes the list and hands tips to the adapter only at that point. initListener then
 * routes item taps to onTipItemClick, which reports the click and notifies the column listener.
 * Exposure reports depend on the visibility hint and the one-shot skip flag. updateViewNumEvent
 * bumps the selected tip's view count, either from EventBus (registered in onCreate, unregistered
 * in onDestroy) or directly after a successful browse query.
 */
package com.huawei.ai.view.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.ai.adapter.SkinTipAdapter;
import com.huawei.ai.ag.SkinTipActivityDetailActivity;
import com.huawei.ai.model.bean.SkinTipDetailBean;
import com.huawei.ai.model.interfaces.OnColumnClickListener;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.SkinTipDetailActivity;
import com.huawei.ai.view.activity.SkinTipListActivity;
import com.huawei.ai.view.view.ReportRecyclerView;
import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.network.bean.ContentBean;
import com.huawei.commonlib.network.bean.NameTipList;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.network.skinalbum.SkinAlbum;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AlbumRequestManager;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReports;
import unnamed.DimenUtils;
import unnamed.LanguageUtil;
import unnamed.OperationResult;
import unnamed.PreferenceUtil;
import unnamed.RelatedInfoMapper;
import unnamed.SkinAdviceManager;
import unnamed.UserAccount;
import unnamed.ValueHolder;

public class SingleColumnFragment extends BaseFragment {
    /**
     * Caps how many tips setAlbumData copies, which also bounds the list height computed in
     * initView.
     */
    private static final int COLUMN_TIP_SHOW_COUNT = 4;

    private static final String TAG = "SingleColumnFragment";

    public String albumId = "";

    public SkinAlbum album;
    public final List<SkinTipSetBean> tips = new ArrayList<>();

    public SkinTipAdapter tipAdapter;

    public OnColumnClickListener columnClickListener;

    public ReportRecyclerView recyclerView;

    /**
     * Written by setUserVisibleHint and read by the exposure callback and pauseTipPlayback.
     */
    public volatile boolean isUserVisibleHint = false;

    public String pageSource;
    /**
     * Starts true so the first exposure callback is swallowed; setExposureEnabled can re-arm or
     * clear it.
     */
    public final AtomicBoolean isNeedCheckExposure = new AtomicBoolean(true);

    public SkinTipSetBean selectedTip;
    public int selectedPosition;

    public static SingleColumnFragment newInstance() {
        return new SingleColumnFragment();
    }

    /**
     * 曝光上报回调
     */
    private void reportTipExposure(String position) {
        // Skips the report when hidden, or when the flag was still set; compareAndSet clears the
        // flag on that call. For example, when visible with the flag true, the first callback only
        // resets the cache and the next callback reports.
        if (!isUserVisibleHint || isNeedCheckExposure.compareAndSet(true, false)) {
            if (recyclerView != null) {
                recyclerView.resetCache();
            }
            return;
        }
        AnalyticsReports.reportContentExpose("1", position, albumId, "13", pageSource);
    }

    private void reportTipBrowse(String mediaId) {
        // The stored user id and the account token go with the detail query.
        String userId = PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id", "user_id");
        String guid = UserAccount.getInstance().getToken();
        // The detail query doubles as the browse report; a non-null result increments the selected
        // tip's count, but only if the selected tip still has this id.
        AlbumRequestManager.getInstance().querySkinTipDetailById(mediaId, userId, guid,
                new RequestCallback<SkinTipDetailBean>() {
            @Override
            public void onSuccess(SkinTipDetailBean res) {
                if (res == null) {
                    Logger.w(TAG, "success, but result is null");
                    return;
                }
                Logger.i(TAG, "reportBrowseTipVideo success.");
                updateViewNumEvent(new ValueHolder(mediaId));
            }

            @Override
            public void onFailure(OperationResult result) {
                Logger.w(TAG, "querySkinTipDetailById onFailure");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.single_column_layout;
    }

    @Override
    public void initView() {
        recyclerView = (ReportRecyclerView) rootView.findViewById(R.id.skin_column_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置页面类型
        recyclerView.setCurrentPageType("13");
        tipAdapter = new SkinTipAdapter();
        recyclerView.setAdapter(tipAdapter);

        recyclerView.setIsHaveScrollView(true);
        // 曝光回调设置
        recyclerView.setExposureCallback(pos -> reportTipExposure(pos));
        // With no tips the layout keeps its own height and the adapter stays empty. Otherwise the
        // height fits every row plus a fixed extra: for 3 tips it is 3 × 96dp + 35dp.
        if (ArrayUtils.isNotEmpty(tips)) {
            RelativeLayout.LayoutParams badgeLayoutParams =
                    (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            int height = tips.size() * DimenUtils.getDimensionPixelSize(getActivity(),
                    R.dimen.ui_96_dp) + DimenUtils.getDimensionPixelSize(getActivity(), R.dimen.ui_35_dp);
            Logger.i(TAG, "recyclerView height = " + height);

            badgeLayoutParams.height = height;
            tipAdapter.setTipList(tips);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        initClickListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (columnClickListener != null) {
            columnClickListener = null;
        }
    }

    /**
     * 打开当前栏目列表
     *
     * @param albumId 当前栏目id
     */
    public final void openAlbumList(final String albumId) {
        // The album name extra is added only when an album was set, using the title localized to
        // the current language and country.
        Intent intent = new SafeIntent(new Intent(getActivity(), SkinTipListActivity.class));
        intent.putExtra("albumId", albumId);
        if (album != null) {
            intent.putExtra("KEY_ALBUM_NAME",
                    (NameTipList.getLocalTip(album.getNameList(), LanguageUtil.getLanguageCountryUnderscore())).getTitle());
        }
        ActivityUtils.safeStartFragmentActivity(this, intent);
    }

    /**
     * 栏目详情界面图文Viewholder点击监听
     */
    public final void initClickListener() {
        // Needs tipAdapter, so initView must have run first.
        tipAdapter.setOnItemClickListener(pos -> onTipItemClick(pos));
    }

    public final void onTipItemClick(int position) {
        // Taps inside the debounce window are dropped entirely, including the column listener
        // callback.
        if (CommonUtil.isWithinDebounce()) {
            return;
        }
        //栏目详情点击tip打点上报
        Logger.i(TAG, "initClickListener position =" + position);
        // Positions inside the tip list open that tip. Any other position opens the whole album
        // list if an albumId exists; for example, with 4 tips, position 4 opens the album list.
        if (tipAdapter.getTipList() != null && position < tipAdapter.getTipList().size()) {
            selectedTip = tipAdapter.getTipList().get(position);
            selectedPosition = position;
            // Mode 2 is a video: the tip is serialized to JSON, the screen is launched by
            // component name, and a browse is reported. Mode 4 opens the activity detail screen;
            // all other modes open the plain tip detail, both passing the tip id.
            if (selectedTip.getMode() == 2) {
                Logger.i(TAG, "click video tip");
                String tipStr = new Gson().toJson(SkinAdviceManager.toTipsVideoBean(selectedTip));
                Intent intent = new SafeIntent(new Intent());
                intent.putExtra("discover_related_info", RelatedInfoMapper.toRelatedInfo(selectedTip));
                intent.putExtra("discover_video_param", tipStr);
                intent.setComponent(new ComponentName(getActivity(), "com.huawei.mirror.SkinTipVideoActivity"));

                ActivityUtils.safeStartFragmentActivity(SingleColumnFragment.this, intent);
                reportTipBrowse(selectedTip.getId());
            } else if (selectedTip.getMode() == 4) {
                Intent intent = new SafeIntent(new Intent(getActivity(), SkinTipActivityDetailActivity.class));

                intent.putExtra("id", selectedTip.getId());
                ActivityUtils.safeStartFragmentActivity(this, intent);
            } else {
                Intent intent = new SafeIntent(new Intent(getActivity(), SkinTipDetailActivity.class));

                intent.putExtra("id", selectedTip.getId());
                ActivityUtils.safeStartFragmentActivity(this, intent);
            }

            // The click report uses a 1-based position.
            AnalyticsReports.reportSkinTipClick(position + 1, selectedTip.getId(), "13", selectedTip.getMode(), albumId);
        } else if (!TextUtils.isEmpty(albumId)) {
            openAlbumList(albumId);
            AnalyticsReports.reportPageDetailClick(albumId);
        }

        // Runs on every tap that passes the debounce, whether a tip or the album list was opened,
        // as long as an album is set.
        if (columnClickListener != null && album != null) {
            columnClickListener.onColumnClick(album.getId());
        }
    }

    public void setColumnClickListener(OnColumnClickListener listener) {
        columnClickListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisibleHint = isVisibleToUser;
        // 可见时重新检查曝光
        if (recyclerView != null && isVisibleToUser) {
            recyclerView.resetCache();
            recyclerView.checkExposure();
        }
    }

    @Subscribe
    public void updateViewNumEvent(ValueHolder valueHolder) {
        // 更新当前选中tip的浏览数
        if (selectedTip != null && tipAdapter != null && selectedTip.getId().equals(valueHolder.getValue())) {
            int currentNum = 0;
            try {
                // A missing or unparsable count falls back to 0, so "12" becomes "13" and an empty
                // count becomes "1".
                currentNum = MathUtils.parseInt(selectedTip.getViewNum(), 0);
            } catch (NumberFormatException e) {
                Logger.e(TAG, "updateViewNumEvent failed", e);
            }
            currentNum++;
            selectedTip.setViewNum(String.valueOf(currentNum));
            // Refreshes only the row recorded at click time.
            tipAdapter.notifyItemChanged(selectedPosition);
        }
    }

    public void pauseTipPlayback() {
        // Does nothing while the fragment is hidden.
        if (isUserVisibleHint) {
            if (recyclerView != null) {
                recyclerView.resetAndRefresh();
            }
        }
    }

    public void setAlbumData(SkinAlbum album) {
        // A null album or one without contents is ignored, leaving earlier state in place.
        if (album != null && ArrayUtils.isNotEmpty(album.getContents())) {
            this.album = album;
            albumId = this.album.getId();
            // Contents without a skin tip are skipped, so six contents that all have tips yield
            // the first four. The tips list is never cleared here, so entries from earlier calls
            // remain and count toward the cap.
            for (ContentBean content : album.getContents()) {
                if (content.getSkinTip() != null) {
                    tips.add(content.getSkinTip());
                    if (tips.size() >= COLUMN_TIP_SHOW_COUNT) {
                        break;
                    }
                }
            }
        }
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Setting true makes the next exposure callback skip its report again.
     */
    public void setExposureEnabled(boolean isNeedCheckExposure) {
        this.isNeedCheckExposure.set(isNeedCheckExposure);
    }
}
