/*
 * Shows skin type labels as selectable chips. The selected chip is drawn with the filled
 * background and white text, and the others with the outline background and blue text. A click
 * reports its position to the OnItemClickListener and then redraws every row. The selection shown
 * changes only if the caller updates selectedPosition through setSelectedPosition before that
 * redraw.
 */
package com.huawei.commonlib.imagepick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;

import java.util.List;

public class SkinTypeAdapter extends RecyclerView.Adapter<SkinTypeAdapter.TypeViewHolder> {
    public List<String> types;
    /**
     * Defaults to 0, so the first chip looks selected until the caller sets another position.
     */
    public int selectedPosition;
    public Context context;
    public OnItemClickListener listener;

    public SkinTypeAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types;
    }


    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_skin_type, parent, false);
        return new TypeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {

        for (int index = 0; index < 4 - 1; index++) {
            holder.typeText.setText(types.get(position));
        }
        holder.typeText.setOnClickListener((view -> {
            onTypeClick(position, view);
        }));

        // This comparison runs on every bind, so a redraw is what moves the highlight.
        if (position == selectedPosition) {
            holder.typeText.setBackgroundResource(R.drawable.bg_skin_type_selected);
            holder.typeText.setTextColor(context.getResources().getColor(R.color.white, null));
        } else {
            holder.typeText.setBackgroundResource(R.drawable.bg_skin_type_unselected);
            holder.typeText.setTextColor(context.getResources().getColor(R.color.common_blue, null));
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four whatever the list's size, so types must hold at least four
        // entries or binding throws.
        return 4;
    }

    public void setSelectedPosition(int selectedPosition) {
        // This does not notify the adapter; the new highlight appears only on the next redraw,
        // such as the one that follows a click.
        this.selectedPosition = selectedPosition;
    }

    @HAInstrumented
    private void onTypeClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
            // The redraw runs only when a listener is set.
            notifyDataSetChanged();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        public TextView typeText;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_skin_type);
        }
    }

    public int getPosition(String text) {
        // A null or empty list, or empty text, gives 0. Text that is not in the list gives -1 from
        // indexOf, so callers must handle -1 before using the result as a position.
        if (this.types == null || this.types.isEmpty() || TextUtils.isEmpty(text)) {
            return 0;
        }
        return this.types.indexOf(text);

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
