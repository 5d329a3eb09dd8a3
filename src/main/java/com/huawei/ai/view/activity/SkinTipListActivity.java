/*
 * Shows skin tips in a vertical list fed from one of two sources, chosen by the boolean extra
 * skin_tip_report. One source is a report tip looked up by the skin_report_key extra; the other is
 * an album fetched by albumId. Both sources end in showTips, which replaces the adapter's list. A
 * tap reads the item back from that same list and opens the tip detail at its position.
 */
package com.huawei.ai.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.ai.adapter.SkinTipAdapter;
import com.huawei.ai.model.bean.SkinTipBean;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.commonlib.network.bean.ContentBean;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.network.skinalbum.AlbumDetailRspData;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumRequestManager;
import unnamed.OperationResult;
import unnamed.SkinReportUtil;

/**
 * List of the skin tips of one album, or of one skin report.
 */
public class SkinTipListActivity extends BaseActivity {
    private static final String TAG = "SkinTipListActivity";

    /**
     * Number of items asked for in the album request. loadAlbum is called once, so nothing past
     * this single request is loaded.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Created in onCreate before either source is read. showTips and onTipClick both rely on it
     * being set.
     */
    private SkinTipAdapter tipAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_tip_list);
        SafeIntent intent = new SafeIntent(getIntent());
        TextView titleText = findViewById(R.id.skin_tip_list_title);
        titleText.setText(intent.getStringExtra("KEY_ALBUM_NAME"));
        RecyclerView recyclerView = findViewById(R.id.skin_tip_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new SkinTipAdapter();
        tipAdapter.setOnItemClickListener(this::onTipClick);
        recyclerView.setAdapter(tipAdapter);
        if (intent.getBooleanExtra("skin_tip_report", false)) {
            // The key defaults to 0 when the extra is missing. A null tip skips showTips, so the
            // list stays empty rather than failing.
            SkinTipBean skinTip = SkinReportUtil.getSkinTip(intent.getLongExtra("skin_report_key", 0L));
            if (skinTip != null) {
                showTips(skinTip.getSkintipSet());
            }
        } else {
            loadAlbum(intent.getStringExtra("albumId"));
        }
    }

    private void loadAlbum(String albumId) {
        AlbumRequestManager.getInstance().queryAlbumContent(albumId, 0, PAGE_SIZE, 0,
            new RequestCallback<AlbumDetailRspData>() {
                @Override
                public void onSuccess(AlbumDetailRspData data) {
                    // Contents without a skin tip are dropped, so adapter positions count only
                    // tips, not album contents. A null answer or null contents gives an empty
                    // list.
                    List<SkinTipSetBean> tips = new ArrayList<>();
                    if (data != null && data.getContents() != null) {
                        for (ContentBean content : data.getContents()) {
                            if (content.getSkinTip() != null) {
                                tips.add(content.getSkinTip());
                            }
                        }
                    }
                    // The request callback may arrive off the main thread, so the adapter update
                    // is posted to the UI thread.
                    runOnUiThread(() -> showTips(tips));
                }

                @Override
                public void onFailure(OperationResult result) {
                    // A failure only logs. The list keeps what it had, which is nothing on the
                    // first load.
                    Logger.e(TAG, "query album content failed");
                }
            });
    }

    private void showTips(List<SkinTipSetBean> tips) {
        tipAdapter.setTipList(tips);
    }

    private void onTipClick(int position) {
        List<SkinTipSetBean> tips = tipAdapter.getTipList();
        // Ignores a click whose position lies beyond the current list, and any click while no list
        // has been set.
        if (tips == null || position >= tips.size()) {
            return;
        }
        SkinReportUtil.openSkinTipDetail(this, tips.get(position), position, "", false, false);
    }
}
