/*
 * Renders one chat-style row per feedback problem: the user's question with its creation time, the
 * media attached to the question, an optional reply picture, the answer with its time, and either
 * "useful/useless" rating buttons or the rating already given. onBindViewHolder hands each row to
 * bindContent, which runs the header, media, picture, answer, assessment and stored-score steps in
 * that order. User actions go out through ItemActionListener. Media clicks first turn FeedMedia
 * records into MediaItem objects backed by local files. LineCountListener switches the answer
 * block to a vertical layout once its text has been laid out, and UriDeserializer lets Gson read a
 * Uri from a JSON string.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqTimeStringUtil;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.entity.EvaluationEntity;
import com.huawei.phoneservice.feedback.photolibrary.internal.utils.DateUtils;
import com.huawei.phoneservice.feedback.widget.BaseRecyclerAdapter;
import com.huawei.phoneservice.feedback.widget.BaseViewHolder;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackMediaData;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Question and answer details interface adaptation
 */
public class FeedDetailAdapter extends BaseRecyclerAdapter<FeedBackResponse.ProblemEnity> {
    /**
     * Used to inflate rows, read string resources, format dates and open FeedbackMediaData, so
     * most binding steps need it.
     */
    private Context context;
    /**
     * Passed to ModuleConfigUtils.feedbackAssessmentEnabled on every bind, which decides whether
     * rating buttons and stored ratings are shown at all.
     */
    private boolean assessmentEnabled;

    /**
     * May stay null; every click handler checks it and does nothing when it is unset.
     */
    private ItemActionListener listener;
    public FeedDetailAdapter(Context mContext, boolean assessmentEnabled) {
        super();
        context = mContext;
        this.assessmentEnabled = assessmentEnabled;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * There is one view type, so every row inflates the same layout and gets a ChatItemViewHolder.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_imgfrom_questionlist, parent, false));
    }

    /**
     * The cast is sound because onCreateViewHolder only ever creates ChatItemViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FeedBackResponse.ProblemEnity problem = getItem(position);
        bindContent((ChatItemViewHolder) holder, problem, position);
    }

    /**
     * Fills the question text and its creation time. The first row also shows a description label
     * plus the problem id on separate lines, while later rows show only the raw description.
     */
    private void bindHeader(ChatItemViewHolder holder, FeedBackResponse.ProblemEnity problem, int position) {
        if (position == 0 && context != null) {
            StringBuffer problemBuffer = new StringBuffer();
            problemBuffer.append(
                    context.getResources().getString(R.string.feedback_sdk_desc, problem.getProblemDesc()))
                    .append("\n")
                    .append(context.getResources().getString(R.string.feedback_sdk_desc_numb))
                    .append("\n")
                    .append(problem.getProblemId());
            holder.myContent.setText(problemBuffer);
        } else {
            holder.myContent.setText(problem.getProblemDesc());
        }
        // A time from today is shown as hours and minutes only, for example "09:30". Older times
        // are formatted with the full date, passed through FaqTimeStringUtil.formatDateString, and
        // then have every hyphen replaced by a slash.
        if (DateUtils.isToday(problem.getCreateTime(),
                context)) {
            holder.imgFromChatTime.setText(DateUtils.formatDate(problem.getCreateTime(),
                            "HH:mm", context));
        } else {
            String createtime = DateUtils.formatDate(problem.getCreateTime(),
                    "yyyy-MM-dd HH:mm", context);
            holder.imgFromChatTime.setText(FaqTimeStringUtil.formatDateString(createtime, context).replace("-", "/"));
        }
    }

    /**
     * Because holders are recycled, each branch here sets visibility explicitly in both directions
     * so a row never keeps the answer or rating state of the problem it showed before.
     */
    private void bindContent(ChatItemViewHolder holder, FeedBackResponse.ProblemEnity problem, int position) {
        bindHeader(holder, problem, position);
        bindMediaList(holder, problem);
        bindPictures(holder, problem);
        // An empty or null answer hides the answer time, the rating area and the reply bubble
        // together.
        if (TextUtils.isEmpty(problem.getAnswer())) {
            holder.fromChatTime.setVisibility(View.GONE);
            holder.evaluateLayout.setVisibility(View.GONE);
            holder.msgFromLayout.setVisibility(View.GONE);
        } else {
            holder.fromChatTime.setVisibility(View.VISIBLE);
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            holder.msgFromLayout.setVisibility(View.VISIBLE);
            if (DateUtils.isToday(problem.getAnswerTime(),
                    context)) {
                holder.fromChatTime.setText(DateUtils.formatDate(problem.getAnswerTime(),
                        "HH:mm", context));
            } else {
                String anwerTime = DateUtils.formatDate(problem.getAnswerTime(),
                        "yyyy-MM-dd HH:mm", context);
                holder.fromChatTime.setText(FaqTimeStringUtil.formatDateString(anwerTime, context)
                        .replace("-", "/"));
            }
            holder.evaluateContent.setText(problem.getAnswer());
        }
        // This must run before the stored-score block below. That block overrides the button
        // images and visibility that bindAssessment sets for problems that already have a score.
        bindAssessment(holder, problem, position);
        // An answered problem that already carries a score shows that score as a greyed, disabled
        // icon with matching text instead of active buttons. Any score other than "1" or "0"
        // leaves the images as bindAssessment set them.
        if (!TextUtils.isEmpty(problem.getAnswer()) && !TextUtils.isEmpty(problem.getScore())
                && ModuleConfigUtils.feedbackAssessmentEnabled(assessmentEnabled)) {
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            if ("1".equals(problem.getScore())) {
                holder.resolvedImage.setImageResource(R.drawable.feedback_sdk_ic_comment_useful_gray);
                holder.resolvedImage.setVisibility(View.VISIBLE);
                holder.resolvedImage.setEnabled(false);
                holder.unresolvedImage.setVisibility(View.GONE);
                holder.fromContent.setText(context.getResources().getString(
                        R.string.feedback_sdk_question_details_evalua_yes));
            }
            if ("0".equals(problem.getScore())) {
                holder.unresolvedImage.setImageResource(R.drawable.feedback_sdk_ic_comment_useless_gray);
                holder.unresolvedImage.setVisibility(View.VISIBLE);
                holder.unresolvedImage.setEnabled(false);
                holder.resolvedImage.setVisibility(View.GONE);
                holder.fromContent.setText(context.getResources().getString(
                        R.string.feedback_sdk_question_details_evalua_no));
            }
        }
    }

    /**
     * Shows the single reply picture from getPicURL in its own list, or hides the list when there
     * is none.
     */
    private void bindPictures(ChatItemViewHolder holder, FeedBackResponse.ProblemEnity problem) {
        if (problem.getPicURL() != null) {
            holder.replayImageList.setVisibility(View.VISIBLE);
            // Two separate one-element lists are built: mediaItems becomes the adapter's data, and
            // mediaArrayList is captured by the click handler to build MediaItem objects.
            final List<FeedMedia> mediaItems = new ArrayList<>();
            mediaItems.add(problem.getPicURL());
            final List<FeedMedia> mediaArrayList = new ArrayList<>();
            mediaArrayList.add(problem.getPicURL());
            holder.replayImageList.setLayoutManager(new LinearLayoutManager(context));
            BaseRecyclerAdapter<FeedMedia> tAdapter = new MediaReplayAdapter(context,
                    new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index, ImageView imageView, RelativeLayout delRelative,
                                      RelativeLayout videoLayout, ImageView videoPlayIcon, String path, String attachId,
                                      long duration, boolean isDeleteAction) {
                            if (listener != null) {
                                // With isDeleteAction true the click goes to onMediaClick with the
                                // row's views. Otherwise the media is resolved to local files and
                                // onMediaRemove receives the list and the index of the clicked
                                // attachment, but only if that attachment is found.
                                if (isDeleteAction) {
                                    listener.onMediaClick(path, attachId,
                                            imageView, delRelative, videoLayout, videoPlayIcon, duration);
                                } else {
                                    List<MediaItem> items = buildMediaItems(mediaArrayList);
                                    int len = findAttachIndex(items, attachId);
                                    if (len != -1) {
                                        listener.onMediaRemove(items, len);
                                    }
                                }
                            }
                        }
                    });
            holder.replayImageList.setAdapter(tAdapter);
            tAdapter.setData(mediaItems);
        } else {
            holder.replayImageList.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the question's attached media in questionImageList, or hides the list when
     * getMediaItemList is empty.
     */
    private void bindMediaList(final ChatItemViewHolder holder, final FeedBackResponse.ProblemEnity entity) {
        if (!FaqCommonUtils.isEmpty(entity.getMediaItemList())) {
            holder.questionImageList.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // A copy is taken for the click handler, so the handler works from the list as it was
            // at bind time.
            final List<FeedMedia> mediaItems = new ArrayList<>(entity.getMediaItemList());
            BaseRecyclerAdapter<FeedMedia> tAdapter = new QuestionMediaAdapter(context,
                    new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index, ImageView imageView, RelativeLayout delRelative,
                                      RelativeLayout videoLayout,
                                      ImageView videoPlayIcon, String path, String attachId,
                                      long duration, boolean isDeleteAction) {
                            if (listener != null) {
                                if (isDeleteAction) {
                                    listener.onMediaClick(path, attachId, imageView, delRelative,
                                            videoLayout, videoPlayIcon, duration);
                                } else {
                                    List<MediaItem> items = buildMediaItems(mediaItems);
                                    int len = findAttachIndex(items, attachId);
                                    if (len != -1) {
                                        listener.onMediaRemove(items, len);
                                    }
                                }
                            }
                        }
                    });
            holder.questionImageList.setLayoutManager(layoutManager);
            holder.questionImageList.setAdapter(tAdapter);
            tAdapter.setData(entity.getMediaItemList());
        } else {
            holder.questionImageList.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the first item whose attach id equals attachId, or -1. With ids ["a",
     * "b"] and attachId "b" the result is 1. The comparison calls attachId.equals, so attachId is
     * expected to be non-null.
     */
    private int findAttachIndex(List<MediaItem> items, String attachId) {
        if (items == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            if (attachId.equals(items.get(i).getAttachId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Looks up each attachment in FeedbackMediaData and keeps only those with a readable local
     * file. The result can be shorter than the input, so positions are not aligned with the input
     * list.
     */
    private List<MediaItem> buildMediaItems(List<FeedMedia> entityList) {
        List<MediaItem> items= new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            FeedMedia entity = entityList.get(i);
            MediaEntity mediaEntity = FeedbackMediaData.getInstance(context).getMediaEntityByAttach(entity.getAttachId());
            if (mediaEntity != null) {
                String path = null;
                // The stored path is preferred; the cache file is used only when the path file
                // does not exist.
                if (new File(mediaEntity.path).exists()) {
                    path = mediaEntity.path;
                } else if (new File(mediaEntity.cache).exists()) {
                    path = mediaEntity.cache;
                }
                // An attachment with neither file on disk is skipped rather than added without a
                // path.
                if (TextUtils.isEmpty(path)) continue;
                // getSize must hold a decimal number, because Long.parseLong throws
                // NumberFormatException on anything else. A missing duration becomes 0.
                MediaItem mediaItem = new MediaItem(MimeType.getSuffixFromUrl(mediaEntity.url),
                        path, Long.parseLong(entity.getSize()), mediaEntity.duration == null ? 0 : mediaEntity.duration, entity.getAttachId(), mediaEntity.strUri);
                items.add(mediaItem);
            }
        }
        return items;
    }

    /**
     * Sets up the active rating buttons for unrated answers. Each click builds an EvaluationEntity
     * carrying score "1" for useful or "0" for useless.
     */
    private void bindAssessment(ChatItemViewHolder holder, FeedBackResponse.ProblemEnity problem, int position) {
        // only an answered, not yet rated problem with assessment enabled offers the rating buttons
        if (!TextUtils.isEmpty(problem.getAnswer()) && TextUtils.isEmpty(problem.getScore())
                && ModuleConfigUtils.feedbackAssessmentEnabled(assessmentEnabled)) {

            // when the text is more than two lines, lay the evaluation layout out vertically
            holder.evaluateContent.getViewTreeObserver().addOnPreDrawListener(new LineCountListener(holder));

            holder.resolvedImage.setImageResource(R.drawable.feedback_sdk_ic_comment_useful);
            holder.unresolvedImage.setImageResource(R.drawable.feedback_sdk_ic_comment_useless);
            holder.unresolvedImage.setVisibility(View.VISIBLE);
            holder.resolvedImage.setVisibility(View.VISIBLE);
            holder.resolvedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @HAInstrumented
                public void onClick(View v) {
                    // Repeated taps flagged by NoDoubleClickUtil are dropped, but they are still
                    // reported to the analytics instrumentation before returning.
                    if (NoDoubleClickUtil.isDoubleClick(v)) {
                        ViewClickInstrumentation.clickOnView(v);
                        return;
                    }
                    if (listener != null) {
                        EvaluationEntity feedbackEntity = new EvaluationEntity();
                        fillFeedbackEntity(feedbackEntity, holder, problem, position, "1");
                        listener.onUsefulClick(feedbackEntity);
                    }
                    ViewClickInstrumentation.clickOnView(v);
                }});

            holder.unresolvedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @HAInstrumented
                public void onClick(View v) {
                    if (NoDoubleClickUtil.isDoubleClick(v)) {
                        ViewClickInstrumentation.clickOnView(v);
                        return;
                    }
                    if (listener != null) {
                        EvaluationEntity feedbackEntity = new EvaluationEntity();
                        fillFeedbackEntity(feedbackEntity, holder, problem, position, "0");
                        listener.onUselessClick(feedbackEntity);
                    }
                    ViewClickInstrumentation.clickOnView(v);
                }
            });
        } else {
            // Only resolvedImage is hidden here. The stored-score block in bindContent then
            // decides which icon is shown for rated problems.
            holder.resolvedImage.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Gives the listener the row's rating views together with the problem id, adapter position and
     * chosen score, so the listener can act on this row.
     */
    private void fillFeedbackEntity(EvaluationEntity feedbackEntity, ChatItemViewHolder holder,
                                           FeedBackResponse.ProblemEnity problem, int position, String score) {
        feedbackEntity.setResolvedImage(holder.resolvedImage);
        feedbackEntity.setUnresolvedImage(holder.unresolvedImage);
        feedbackEntity.setFromContent(holder.fromContent);
        feedbackEntity.setEvaluateLayout(holder.evaluateLayout);
        feedbackEntity.setProblemId(problem.getProblemId());
        feedbackEntity.setPosition(position);
        feedbackEntity.setScore(score);
    }
    /**
     * Callbacks for rating clicks and for taps on question or reply media.
     */
    public interface ItemActionListener {
        void onUsefulClick(EvaluationEntity feedbackEntity);

        void onUselessClick(EvaluationEntity feedbackEntity);

        void onMediaClick(String url, String attachId,
                          ImageView imageView, RelativeLayout delRelative, RelativeLayout fileSizeViewLayout, ImageView playView, long size);

        void onMediaRemove(List<MediaItem> attaches, int pos);
    }

    /**
     * Gson deserializer that builds a Uri by calling Uri.parse on the element's string value.
     * getAsString fails if the element is not a primitive.
     */
    public static class UriDeserializer implements JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement jsonElement, Type type,
                               JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return Uri.parse(jsonElement.getAsString());
        }
    }

    /**
     * One-shot pre-draw hook. Once the answer text has a line count, three or more lines stack the
     * evaluation container vertically, and one or two lines keep it horizontal.
     */
    public static class LineCountListener implements ViewTreeObserver.OnPreDrawListener{
        private final ChatItemViewHolder holder;

        public LineCountListener(ChatItemViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so it runs only for the first draw after it is
            // attached.
            holder.evaluateContent.getViewTreeObserver().removeOnPreDrawListener(this);

            int height = holder.evaluateContent.getLineCount();
            if (height >= 3) {
                holder.evaluateContainer.setOrientation(LinearLayout.VERTICAL);
            } else {
                holder.evaluateContainer.setOrientation(LinearLayout.HORIZONTAL);
            }

            // Returning false cancels this frame, so the next frame is drawn with the new
            // orientation already applied.
            return false;
        }
    }
}
