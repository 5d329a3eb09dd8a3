/*
 * Feeds a ViewPager with one freshly built ImagePickShowLayout per media item. Each page view is
 * also the key returned from instantiateItem, which is why isViewFromObject compares identity and
 * destroyItem casts the key back to remove it.
 */
package com.huawei.commonlib.imagepick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.commonlib.interfaces.FullScreenChangeListener;
import com.huawei.commonlib.view.MirrorImageView;

import java.util.LinkedList;
import java.util.List;

import unnamed.MediaItem;

public class ImagePreviewAdapter extends PagerAdapter
{
    public LinkedList<MirrorImageView> childViewList = new LinkedList<>();
    public Context context;
    public List<MediaItem> items;

    public FullScreenChangeListener fullScreenListener;

    public ImagePreviewAdapter(Context context, List<MediaItem> items, FullScreenChangeListener listener) {
        this.context = context;
        this.items = items;
        fullScreenListener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ImagePickShowLayout) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No views are reused: every instantiation inflates a new page and starts a new image
        // load.
        ImagePickShowLayout item = new ImagePickShowLayout(context, items.get(position), fullScreenListener);
        container.addView(item);
        return item;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead of keeping
        // existing ones.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
