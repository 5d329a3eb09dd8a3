/*
 * Binds message rows and tracks the delete-mode selection by message id rather than by position,
 * so a checked state follows its message through removals and rebinds. Switching delete mode or
 * calling cancelAll clears the selection, and selectAll adds every id. Row listeners read the
 * holder's current adapter position at click time, so they stay correct after rows move.
 */
package com.huawei.dg.message.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.dg.message.R;
import com.huawei.dg.message.model.MessageNetworkBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the message list: title, content and an unread mark; in delete mode each row has a check box.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageHolder> {
    private final Context context;

    private List<MessageNetworkBean> messages;

    private OnItemClickListener itemClickListener;

    private boolean checkBoxShown;

    private boolean itemClickEnabled = true;

    /**
     * Ids of the checked rows; as a set it holds each id once, however often that id is selected.
     */
    private final Set<String> checkedIds = new HashSet<>();

    /**
     * Clicks on the rows.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onCheckBoxSelect(String id, int position, boolean click);
    }

    /**
     * The adapter works on the given list itself, so a removal here is a removal from the caller's list.
     */
    public MessageListAdapter(Context context, List<MessageNetworkBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void update(List<MessageNetworkBean> list) {
        this.messages = list;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Also drops the removed id from the selection, then rebinds the rows that moved up. For
        // example, removing position 2 of 5 rebinds positions 2 and 3.
        checkedIds.remove(messages.remove(position).getId());
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, messages.size() - position);
    }

    /**
     * Entering or leaving delete mode always starts with nothing checked.
     */
    public void showCheckBox(boolean show) {
        checkBoxShown = show;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument is stored as it is: true lets row clicks reach the listener, and false blocks
     * them outside delete mode.
     */
    public void disableItemClick(boolean enabled) {
        itemClickEnabled = enabled;
    }

    public void selectAll() {
        for (MessageNetworkBean message : messages) {
            checkedIds.add(message.getId());
        }
        notifyDataSetChanged();
    }

    public void cancelAll() {
        checkedIds.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MessageNetworkBean message = messages.get(position);
        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
        holder.unread.setVisibility(message.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked; otherwise restoring a recycled row's
        // state would fire it and change the selection of another message.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(checkBoxShown ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(checkedIds.contains(message.getId()));
        // Reads the id at the current position rather than the bound one, so a row shifted by a
        // removal updates the right message.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            int current = holder.getBindingAdapterPosition();
            String id = messages.get(current).getId();
            if (checked) {
                checkedIds.add(id);
            } else {
                checkedIds.remove(id);
            }
            if (itemClickListener != null) {
                itemClickListener.onCheckBoxSelect(id, current, checked);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getBindingAdapterPosition();
            // In delete mode a tap toggles the box, which runs the change listener above instead
            // of opening the message.
            if (checkBoxShown) {
                holder.checkBox.toggle();
            } else if (itemClickEnabled && itemClickListener != null) {
                itemClickListener.onItemClick(v, current);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // In delete mode the long click is consumed but does nothing; true is still returned,
            // so no further long-click handling follows.
            if (itemClickListener != null && !checkBoxShown) {
                itemClickListener.onItemLongClick(v, holder.getBindingAdapterPosition());
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Looks up the row's views once for each inflated layout.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;

        final TextView content;

        final View unread;

        final CheckBox checkBox;

        MessageHolder(View view) {
            super(view);
            title = view.findViewById(R.id.message_item_title);
            content = view.findViewById(R.id.message_item_content);
            unread = view.findViewById(R.id.message_item_unread);
            checkBox = view.findViewById(R.id.message_item_check);
        }
    }
}
