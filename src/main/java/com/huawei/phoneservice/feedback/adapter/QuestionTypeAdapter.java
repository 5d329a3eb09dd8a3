/*
 * Shows question types as toggle-style text items in a RecyclerView, with at most one marked as
 * selected. The adapter holds the selected position. It changes either through setSelectedPosition
 * or when a row is tapped, and either way every row is rebound so the pressed background moves to
 * the new row. A tap also calls the SelectionListener directly, so setListener has to be called
 * before the first tap.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.entity.QuestionType;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.TypeViewHolder> {

    private List<QuestionType> questions;
    /**
     * -1 means nothing is selected: no position matches it, so every row gets the normal
     * background.
     */
    private int selectedPosition = -1;
    private SelectionListener listener;
    private LayoutInflater inflater;

    public QuestionTypeAdapter(List<QuestionType> questions, Context context) {
        this.questions = questions;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.feedback_sdk_question_item_type,
                parent, false);
        return new TypeViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // All rows are rebound because the previously selected position is overwritten rather than
        // kept, so only a full refresh clears its pressed background.
        this.notifyDataSetChanged();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        if (position == selectedPosition) {
            TypeViewHolder.getTextView(holder).setBackgroundResource(R.drawable.feedback_common_toggle_4_corner_press_bg);
        } else {
            TypeViewHolder.getTextView(holder).setBackgroundResource(R.drawable.feedback_common_toggle_4_corner_normal_bg);
        }
        // Reports the item to accessibility services as a checkable control, checked only on the
        // selected row, to match the visual state.
        TypeViewHolder.getTextView(holder).setAccessibilityDelegate(createCheckedDelegate(position == selectedPosition));
        TypeViewHolder.getTextView(holder).setText(questions.get(position).name);
        TypeViewHolder.getTextView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            @HAInstrumented
            public void onClick(View view) {
                // The position captured at bind time is stored first, then the listener is told,
                // then every row is rebound so the pressed background follows the tap.
                selectedPosition = position;
                listener.onSelected(position);
                notifyDataSetChanged();
                ViewClickInstrumentation.clickOnView(view);
            }
        });
    }

    private View.AccessibilityDelegate createCheckedDelegate(final boolean checked) {
        return new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(checked);
            }
        };
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public interface SelectionListener {
        void onSelected(int position);
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_question_type_item);
        }

        /**
         * Static accessor for the private field, used by the enclosing adapter to reach the row's
         * text view.
         */
        public static TextView getTextView(TypeViewHolder holder) {
            return holder.textView;
        }
    }
}
