/*
 * Shows a list of skin result entries in a RecyclerView, with each row inflated from one layout
 * and filled by OutSkinResultItemHolder.bind. The adapter holds the list that the caller passes in
 * and does not copy it.
 */
package com.huawei.commonlib.imagepick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;

import java.util.List;

import unnamed.SkinResultItem;

public class OutSkinResultAdapter extends RecyclerView.Adapter<OutSkinResultItemHolder> {
    public Context context;
    public List<SkinResultItem> items;

    public OutSkinResultAdapter(Context context, List<SkinResultItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public OutSkinResultItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it twice.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_out_skin_result_item, parent, false);
        return new OutSkinResultItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OutSkinResultItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return items == null ? 0 : items.size();
    }

}
