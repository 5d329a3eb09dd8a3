/*
 * Shows a list of products as rows in a vertical RecyclerView, each with its name, label,
 * classification text and a rounded image. The image address is resolved through ProductManager in
 * a callback, and the row's tag is checked so a late result is not drawn into a recycled row.
 * Tapping the row or its detail button records a tracking event and opens ProductDetailActivity
 * with the product id. updateData supplies the list, setTrackInfo supplies the tracking values
 * sent on each click, and isShowLastDividerLine decides whether the last row's divider is hidden.
 */
package com.huawei.ai.fairyproduct.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.fairyproduct.ProductManager;
import com.huawei.ai.fairyproduct.bean.ProductBriefBean;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.view.activity.ProductDetailActivity;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.fairyapi.util.FairyApiUtil;
import com.huawei.fairyapi.util.GlideUtil;
import com.huawei.fairyproduct.R;

import java.util.List;

/**
 * 竖直显示列表
 *
 */
public class ProductVerticalListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ProductVerticalListAdapter";

    /**
     * Gives access to string and dimension resources, image loading, and launching the detail
     * screen.
     */
    private final Context context;

    /**
     * Null until updateData is called, and getItemCount treats that as zero rows; the caller's
     * list is held by reference.
     */
    private List<ProductBriefBean> list;

    /// 跟踪信息 (事件类型)
    private int trackType;

    /// 跟踪信息 (事件值)
    private int trackVal;

    /// 跟踪信息 (属性)
    private String trackAddition;

    /// 控制是否显示最后一个分割线
    private boolean mIsShow;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ProductVerticalListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is not attached here (attachToRoot false), because RecyclerView attaches it
        // itself; the parent still supplies the layout params.
        View contentView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_vertical, parent, false);
        return new ItemViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns ItemViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // 控制是否显示最后一个分割线
            if (!mIsShow && position == (list.size() - 1)) {
                // Example: with mIsShow false and 3 items, only position 2 hides its divider.
                viewHolder.dividerLine.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because a recycled holder may still carry
                // GONE from an earlier last-row bind.
                viewHolder.dividerLine.setVisibility(View.VISIBLE);
            }

            ProductBriefBean bean = list.get(position);
            // The detail button and the whole row lead to the same detail screen.
            viewHolder.detailLayout.setOnClickListener(v -> go2DetailView(bean));
            viewHolder.itemView.setOnClickListener(v -> go2DetailView(bean));
            // The tag records which bean this holder shows now; the image callback compares
            // against it to drop results meant for an earlier bind.
            viewHolder.itemView.setTag(bean);
            viewHolder.nameView.setText(bean.getProductName());
            String labelStr = bean.getProductLabel();
            // The label is set only when the bean's label is non-empty.
            if (!TextUtils.isEmpty(labelStr)) {
                viewHolder.labelView.setText(labelStr);
            }

            String productLabel = bean.getProductClassify();
            String strLabel = context.getString(R.string.str_product_classify);
            // The classify prefix comes from resources; an invalid classification (as judged by
            // FairyApiUtil) shows as prefix + "--", otherwise prefix + classification, and the
            // result goes into priceView.
            if (FairyApiUtil.isInvalidString(productLabel)) {
                strLabel += "--";
            } else {
                strLabel += productLabel;
            }
            viewHolder.priceView.setText(strLabel);

            String imageUrlStr = bean.getImgUrl();
            if (TextUtils.isEmpty(imageUrlStr)) {
                // With no image address the bind ends here and no download URL is requested.
                return; // 图片地址为空,则不加载图片
            }
            // 获取图片, 若返回多张,则取第一张
            if (imageUrlStr.contains(",")) {
                // Example: "a.png,b.png" becomes "a.png", so only the first of several images is
                // loaded.
                imageUrlStr = imageUrlStr.substring(0, imageUrlStr.indexOf(","));
            }

            // 圆角度数
            int cornerSize = context.getResources().getDimensionPixelSize(R.dimen.master_dimen_8dp);
            // Turns the image name and the bean's bucket into a download URL; the result arrives
            // in the callback, possibly after the holder has been rebound.
            ProductManager.getInstance().getNspFileDownloadUrl(imageUrlStr, bean.getBucketName(),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A holder rebound to another bean since the request was made has a
                        // different tag, so the stale URL is ignored.
                        if (viewHolder.itemView.getTag() != bean) {
                            return;
                        }
                        try {
                            // The rounded-corner radius in pixels comes from the 8dp dimension
                            // resource read before the request.
                            GlideUtil.loadCornerImage(context, data, viewHolder.imageView, cornerSize);
                        } catch (IllegalArgumentException e) {
                            // An IllegalArgumentException from image loading is logged so the
                            // callback returns normally.
                            LogUtil.e(TAG, "IllegalArgumentException : " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // On failure the error code is not logged and the image view is left as it
                        // was.
                        LogUtil.e(TAG, "can not get Image URL!");
                    }
                });
        }
    }

    /**
     * Ignores a null bean or context; otherwise it records the event with the current track values
     * and the product id, then starts the detail activity with that id under "key_of_product_id".
     */
    private void go2DetailView(ProductBriefBean bean) {
        if (bean == null || context == null) {
            return;
        }

        BITrackUtil.getInstance().setEvent(trackType, trackVal, bean.getProductId(), trackAddition);
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("key_of_product_id", bean.getProductId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    /**
     * 从外部传入列表数据
     *
     * @param list 产品列表
     */
    public void updateData(List<ProductBriefBean> list) {
        // The reference is stored, not copied. Full refresh, because the new list may differ in
        // length from the old one.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Stores the values sent with each later click; until this is called the ints are 0 and the
     * addition is null.
     */
    public void setTrackInfo(int trackType, int trackVal, String trackAddition) {
        this.trackType = trackType;
        this.trackVal = trackVal;
        this.trackAddition = trackAddition;
    }

    /**
     * 控制是否显示最后一个分割线
     *
     * @param isShow flag
     */
    public void isShowLastDividerLine(boolean isShow) {
        // true keeps the last row's divider visible; the change shows up on the next bind of that
        // row.
        mIsShow = isShow;
    }

    /**
     * Looks up the row's child views once so each bind can reuse them.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView nameView;
        private final TextView labelView;
        private final TextView priceView;
        /// 分割线
        private final View dividerLine;

        private final Button detailLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_product_img);
            nameView = itemView.findViewById(R.id.tv_product_name);
            labelView = itemView.findViewById(R.id.tv_product_label);
            priceView = itemView.findViewById(R.id.tv_product_price);
            dividerLine = itemView.findViewById(R.id.divider_line);
            detailLayout = itemView.findViewById(R.id.btn_product_details);
        }
    }
}
