/*
 * start puts the album id into an intent under EXTRA_ALBUM_ID and launches this page. onCreate
 * reads the id back and adds SingleAlbumFragment for it to the content container.
 */
package com.huawei.ai.skinalbumdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.ai.R;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.ActivityUtils;

/**
 * The album detail page: hosts the album's page, SingleAlbumFragment, for the album id it is started with.
 */
public class MultiAlbumDetailActivity extends BaseActivity {
    /**
     * The key shared by start and onCreate; the id only reaches the fragment if both use it.
     */
    private static final String EXTRA_ALBUM_ID = "albumId";

    /**
     * Opens the detail page of an album.
     *
     * @param context the caller
     * @param albumId the album's id
     */
    public static void start(Context context, String albumId) {
        Intent intent = new Intent(context, MultiAlbumDetailActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        ActivityUtils.safeStartActivity(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_album_detail);
        // Only on a fresh start. After a recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            String albumId = new SafeIntent(getIntent()).getStringExtra(EXTRA_ALBUM_ID);
            getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, SingleAlbumFragment.newInstance(albumId))
                .commit();
        }
    }
}
