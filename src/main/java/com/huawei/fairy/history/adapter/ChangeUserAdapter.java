/*
 * Turns a list of ChangeUserBean entries into rows for a list view where the user picks a profile.
 * Each row shows an avatar, a name and a check box. The adapter keeps a reference to the caller's
 * list, so changes made to that list appear the next time the rows are drawn. A ViewHolder stored
 * in each row's tag lets recycled rows skip the child view lookups.
 */
package com.huawei.fairy.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.fairy.history.R;
import com.huawei.fairy.history.bean.ChangeUserBean;
import com.huawei.fairy.history.utils.GlideUtil;
import com.huawei.commonlib.view.CircleImageView;

import java.util.List;

public class ChangeUserAdapter extends BaseAdapter {
    private List<ChangeUserBean> mDataList;
    private Context mContext;

    public ChangeUserAdapter(Context context, List<ChangeUserBean> dataList) {
        super();
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in, and its holder is saved as
        // the tag so later reuse finds the child views without searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_dialog_user_list, null);
            holder.itemIvHead = (CircleImageView) convertView.findViewById(R.id.item_iv_head);
            holder.itemTvUserName = (TextView) convertView.findViewById(R.id.item_tv_user_name);
            holder.itemCB = (CheckBox) convertView.findViewById(R.id.item_cb);
            convertView.setTag(holder);
        } else {
            Object tag = convertView.getTag();
            if (tag instanceof ViewHolder) {
                holder = (ViewHolder) tag;
            }
        }
        ChangeUserBean changeUserBean = mDataList.get(position);
        // TextUtils.isEmpty covers both null and "", and either one falls back to the bundled
        // default head drawable.
        if (!TextUtils.isEmpty(changeUserBean.getAvatarUrl())) {
            GlideUtil.loadImageByUrl(mContext, changeUserBean.getAvatarUrl(), holder.itemIvHead);
        } else {
            GlideUtil.loadImageById(mContext, R.drawable.ic_head, holder.itemIvHead);
        }

        // An empty or null name leaves the text view as it is, so the view keeps whatever text it
        // showed before.
        if (!TextUtils.isEmpty(changeUserBean.getUserName())) {
            holder.itemTvUserName.setText(changeUserBean.getUserName());
        }
        // The bean's selection is shown through the check box's selected state.
        holder.itemCB.setSelected(changeUserBean.isSelected());
        return convertView;
    }

    /**
     * Caches the three child views of one row so binding does not look them up again.
     */
    static class ViewHolder {
        CircleImageView itemIvHead;
        TextView itemTvUserName;
        CheckBox itemCB;
    }
}
