/*
 * Screen that hosts a DiscoverRecommendFragment under a back button. onCreate sets the layout and
 * status bar colours before initView, because initView looks up views in that layout. initView
 * wires the back button to finish the screen and attaches the fragment with the "key_from_tips"
 * flag. If the fragment manager has already restored a fragment into the container, that one is
 * reused.
 */
package com.huawei.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.huawei.commonlib.base.BaseAppCompatActivity;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.discover.view.DiscoverRecommendFragment;

import unnamed.StatusBarUtil;

public class SkinTipVideoActivity extends BaseAppCompatActivity {
    public DiscoverRecommendFragment recommendFragment;
    public ImageView backButton;

    public SkinTipVideoActivity() {
    }

    private void initView() {
        Intent startIntent = this.getIntent();
        // With a null intent the back button gets no listener and no fragment is attached.
        if (startIntent != null) {
            this.backButton = (ImageView)this.findViewById(com.huawei.mirror.app.R.id.iv_back);
            backButton.setOnClickListener(view -> { this.finish(); ViewClickInstrumentation.clickOnView(view); });
            // The arguments reach only a newly created fragment; a restored one keeps the
            // arguments it was saved with.
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_from_tips", true);
            // After recreation the fragment manager restores the fragment it saved, so looking it
            // up first keeps a second copy out of the container.
            Fragment restored = this.getSupportFragmentManager().findFragmentById(com.huawei.mirror.app.R.id.containerView);
            if (restored instanceof DiscoverRecommendFragment) {
                this.recommendFragment = (DiscoverRecommendFragment) restored;
            } else {
                this.recommendFragment = DiscoverRecommendFragment.newInstance(bundle);
                // Added only when no fragment was restored into the container.
                this.getSupportFragmentManager().beginTransaction().add(com.huawei.mirror.app.R.id.containerView, this.recommendFragment).commit();
            }
        }
    }

    public int getLayoutId() {
        return com.huawei.mirror.app.R.layout.activity_tip_video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        // The same theme colour is passed for both colour arguments.
        StatusBarUtil.applyStyle(this, true, ContextCompat.getColor(this, com.huawei.mirror.app.R.color.theme_main_tab_bg_mirror), ContextCompat.getColor(this, com.huawei.mirror.app.R.color.theme_main_tab_bg_mirror));
        this.initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
