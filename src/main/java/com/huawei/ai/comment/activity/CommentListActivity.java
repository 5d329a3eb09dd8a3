/*
 * Shows one article's comments with inline replies. It lets the user comment on the article, reply
 * to a comment or a reply, and praise, delete or report items, and it pages in more comments when
 * the list is scrolled to its end. Server pages are flattened into the entities list that the
 * adapter renders: a comment row, up to three reply rows, a more-replies row, and one end row
 * closing the list. Replies that are not shown wait in listHashMap, and HeadImageUrlHelper fills
 * in head images before handing the list to commentListResponseData. Submits go through the
 * CommentSubmitController, whose article or reply state decides the target, while a global layout
 * listener tracks the soft keyboard to restore or save per-target drafts keyed by FlagInfo. Praise
 * and report requests need a bucket name, which is read from CommentCommonUtil or fetched by user
 * id and cached there first.
 */
package com.huawei.ai.comment.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.ai.comment.ArticleCloudDownLoader;
import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.ai.comment.IBaseResponseCallback;
import com.huawei.ai.comment.adapter.CommentListAdapter;
import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.ai.comment.bean.CommentDataListBean;
import com.huawei.ai.comment.bean.CommentParas;
import com.huawei.ai.comment.bean.CommentResponseEntity;
import com.huawei.ai.comment.bean.DeleteCommentPara;
import com.huawei.ai.comment.bean.PraiseData;
import com.huawei.ai.comment.bean.ReplyDataBean;
import com.huawei.ai.comment.bean.ShowDataEntity;
import com.huawei.ai.comment.submit.CommentSubmitController;
import com.huawei.ai.comment.submit.SubmitState;
import com.huawei.ai.comment.util.ArticleLocalUtil;
import com.huawei.ai.comment.util.HeadImageUrlHelper;
import com.huawei.ai.comment.util.ParamsFactory;
import com.huawei.ai.comment.widget.DefineWindow;
import com.huawei.ai.comment.widget.MyPullFreshLayout;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.dg.message.util.MessageDateContent;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 评论列表页面
 *
 */
public class CommentListActivity extends AppCompatActivity implements HeadImageUrlHelper.CommentDataShowCallBack {
    /**
     * Intent extra key holding the article id. initDatas reads it, and getFirstPageComments does
     * nothing while it is empty.
     */
    public static final String ARTICLE_ID_STRING = "article_id_string";

    /**
     * Intent extra key for the article's media type; initDatas defaults it to 0 when absent.
     */
    public static final String KEY_OF_MEDIATYPE = "key_of_mediatype";

    /**
     * Number of replies per comment shown inline when a page is built; any further replies are
     * moved into listHashMap behind a more-replies row.
     */
    private static final int SHOW_REPLIES_SIZE = 3;

    /**
     * Number of hidden replies revealed per tap on a more-replies row; any remainder stays behind
     * a new more-replies row.
     */
    private static final int MORE_REPLIES_SIZE = 5;

    private TextView commentNumTextView;

    private RecyclerView recyclerView;

    // 评论的数据展示结合
    private List<ShowDataEntity> entities = new ArrayList<>();

    // 更多回复的集合
    private Map<String, List<ShowDataEntity>> listHashMap = new HashMap<>();

    private CommentListAdapter commentListAdapter;

    private String articleIdStr; // 文章id

    private int mediaType; // 文章类型

    private EditText editText;

    /**
     * Trimmed text of the input box, updated after every edit; it is what gets sent and what is
     * saved as a draft.
     */
    private String input = "";

    // 软键盘是否已打开
    private boolean isSoftKeyboardShowing = false;

    // 用来存储flag和输入框内容
    private Map<FlagInfo, String> infoStringHashMap = new HashMap<>();

    // 用来存储最后上滑还是下滑
    private boolean isSlideDown = false;
    /**
     * Current user id, read once in initDatas; page requests return early while it is empty.
     */
    private String userIdStr;

    /**
     * Shared submit controller from getInstance. Its state (reply target, item type, comment data)
     * decides both what a submit targets and which draft key getKeyInfo builds.
     */
    private CommentSubmitController controller;

    // 用来存储图像信息
    private HeadImageUrlHelper urlHelper;

    /**
     * Send icon; its alpha is 1.0 while the input holds non-blank text and 0.5 otherwise.
     */
    private ImageView imageView; // 评论文章或回复的图像

    private MyPullFreshLayout pullFreshLayout1; // 刷新布局
    /**
     * Clickable send area; it is disabled while a submit is in flight and is also the anchor above
     * which the popup windows are shown.
     */
    private LinearLayout layout_2;  // 发送布局
    private ProgressBar progressBar;
    private RelativeLayout noCommentRelativeLayout1;


    /**
     * Page number of the last page requested. getFirstPageComments resets it from the request's
     * page, and getArticleMoreComments increments it before each request.
     */
    private int pages = 0; // 请求第几页
    /**
     * Total page count from the last first-page response, compared against the requested page to
     * decide whether more pages exist.
     */
    private int allPages = 0; // 总共有几页
    /**
     * False once the requested page equals allPages. At the list bottom it decides between
     * signalling the end and loading the next page.
     */
    private boolean isMoreCommentDatas = true;

    private boolean hasPraiseClick; // 防止用户频繁点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list_layout);
        MessageDateContent.setStatusBarDark(this);
        // Views must exist before initDatas runs, because its first-page request touches the pull
        // layout, progress bar, adapter and input box.
        initViews();
        initDatas();
    }

    private void initViews() {
        findViewById(R.id.back_image_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commentNumTextView = findViewById(R.id.comment_number_text_view);

        // recyclerView的设置
        recyclerView = findViewById(R.id.comment_list_recyclerView);
        // The adapter is given the same entities list this activity mutates, so every change here
        // must be followed by a notify call to show up.
        commentListAdapter = new CommentListAdapter(this, entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentListAdapter);
        // Scroll events drive both keyboard hiding and loading of further pages, see
        // setTheScrollState and setTheRecyclerViewScrollChange.
        recyclerView.addOnScrollListener(new MyRecyclerViewScrollListener(this));

        noCommentRelativeLayout1 = findViewById(R.id.no_comments_relative_layout);
        progressBar = findViewById(R.id.comment_list_progress_bar);
        pullFreshLayout1 = findViewById(R.id.pull_refresh);

        // The listeners need commentListAdapter and pullFreshLayout1 already assigned above;
        // layout_2 and editText are assigned inside initInputViews.
        initPullListener();
        initAdapterListener();
        initInputViews();
    }

    private void initPullListener() {
        pullFreshLayout1.setRefreshListener(new MyPullFreshLayout.PullRefreshListener() {
            @Override
            public void startRefresh() {
                // A pull refresh closes an open keyboard first, which runs closeKeyBroadOperation
                // and saves any draft before the list reloads.
                if (isSoftKeyboardShowing) {
                    hideKeyBroad2();
                }

                getFirstPageComments(userIdStr);
            }
        });
    }

    private void initAdapterListener() {
        commentListAdapter.setItemOnClicker(new CommentListAdapter.OnCommentItemViewClicker() {
            @Override
            public void onReplyClick(CommentDataBean bean, int type) {
                LogUtil.d("CommentArticle", "onReplyClick isSoftKeyboardShowing: " + isSoftKeyboardShowing);
                // The media type is stamped onto the tapped bean so that later requests built from
                // it (delete, report, reply) carry the article's type.
                bean.setMediaType(mediaType);

                // A tap while the keyboard is open only dismisses the keyboard; the action window
                // opens only on a tap with the keyboard closed.
                if (!isSoftKeyboardShowing) {
                    LogUtil.d("CommentArticle", "onReplyClick \u5f39\u51fawindow ");

                    // Items written by the current user get a reply/delete window, and everyone
                    // else's get a reply/report window.
                    if (bean.getUserId().equals(CommentCommonUtil.getInstance().getUserId())) { // 是本人回复
                        showReplyOrDeleteWindow(bean, type);
                    } else {
                        showReplyOrReportWindow(bean, type);
                    }

                    // Sets the window's soft input mode to hidden, so the keyboard does not pop up
                    // behind the popup window.
                    hideKeyBroad();
                } else {
                    LogUtil.d("CommentArticle", "onReplyClick hideKeyBroad2(): ");
                    hideKeyBroad2();
                }
            }

            @Override
            public void onPraiseClick(CommentDataBean bean, int position, int type) {
                LogUtil.d("CommentArticle", "onPraiseClick position: " + position);

                // hasPraiseClick blocks repeat taps until a server response clears it. If the
                // bucket lookup fails, no praise request is sent and the flag is cleared at
                // once.
                if (hasPraiseClick) {
                    return;
                }

                hasPraiseClick = true;

                // A praised value of 0 means the user has not praised this item yet, so the tap
                // adds a praise; any other value removes it.
                if (bean.getPraised() == 0) { // 点赞
                    increasePraiseOfComment(position, bean, type);
                } else { // 取消点赞
                    cancelPraiseOfComment(position, bean, type);
                }
            }

            @Override
            public void showMoreReplies(String commentId) {
                startShowMoreReplies(commentId);
            }
        });
    }

    /**
     * Wires the send button, tracks the input text and installs the keyboard listener that saves
     * and restores drafts.
     */
    private void initInputViews() {

        imageView = findViewById(R.id.add_comment_reply_image);
        layout_2 = findViewById(R.id.send_linear_layout);
        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the trimmed text captured in afterTextChanged, not the raw contents of the
                // box.
                addNewCommentOrReplyToServer(input);
            }
        });

        editText = findViewById(R.id.input_edit_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on each change so the send icon's brightness follows whether there is
                // non-blank text.
                setTheSendIconImage(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming here means text made only of spaces counts as empty when sending and is
                // saved as an empty draft.
                input = editable.toString().trim();
            }
        });

        initKeyBroadListener();
    }

    /**
     * Runs when the keyboard opens. It looks up the draft for the current target and either
     * restores it with the cursor at its end or dims the send icon and shows a hint naming the
     * target.
     */
    private void openKeyBroadOperation() {
        LogUtil.d("CommentArticle", "onGlobalLayout three : \u5f39\u51fa\u8f6f\u952e\u76d8");
        boolean replyState = controller.isReplyState();
        LogUtil.d("CommentArticle", "openKeyBroad replyState: " + replyState);
        if (!replyState) {
            FlagInfo info = new FlagInfo(0, "");
            String s = infoStringHashMap.get(info);
            LogUtil.d("CommentArticle", "comment article openKeyBroadOperation: " + s);
            if (TextUtils.isEmpty(s)) { // 没有保存的内容，发送图标透明度0.5
                imageView.setAlpha(0.5f);
                editText.setHint(getString(R.string.report_comment_to_article));
            } else {
                editText.setText(s);
                editText.setSelection(s.length());
            }
        } else {
            CommentDataBean bean = controller.getCommentData();
            // The key comes from the controller's current reply target, so a draft typed for one
            // comment never shows up under another.
            FlagInfo info = getKeyInfo();

            String s = infoStringHashMap.get(info);
            LogUtil.d("CommentArticle", "replyState openKeyBroadOperation: " + s);
            if (TextUtils.isEmpty(s)) { // 没有保存的内容，发送图标透明度0.5

                // 还原
                imageView.setAlpha(0.5f);
                // With no draft, the hint is the reply prefix followed by the target user's
                // nickname.
                String hintStr = getString(R.string.replay_text) + bean.getUserNickName();
                editText.setHint(hintStr);
            } else {
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
    }

    /**
     * Detects keyboard open and close by measuring how much of the screen the window can still see
     * after each layout pass.
     */
    private void initKeyBroadListener() {
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Height of the part of the window that is visible above the keyboard.
                int visibleHeight = r.bottom - r.top;
                int displayHeight = ArticleLocalUtil.getPhoneHeight(CommentListActivity.this);
                // For example, a display of 2340 with a visible frame of 1400 gives 940, which is
                // above 2340 / 3 = 780, so the keyboard counts as shown.
                int keyBroadHeight = displayHeight - visibleHeight;

                // 软键盘已弹出
                boolean isShowing = keyBroadHeight > displayHeight / 3;
                // Layout passes fire often; only a change between shown and hidden goes on to save
                // or restore drafts.
                if ((isSoftKeyboardShowing && isShowing) || (!isSoftKeyboardShowing && !isShowing)) {
                    return;
                }

                // 到这里都是isSoftKeyboardShowing和isShowing值不相等的情况
                isSoftKeyboardShowing = isShowing;
                if (!isSoftKeyboardShowing) { // 关闭软键盘

                    closeKeyBroadOperation();
                } else {
                    openKeyBroadOperation();
                }
            }
        });
    }

    /**
     * Runs when the keyboard closes. It saves the draft when a reply target was chosen, then
     * resets the input and controller to commenting on the article.
     */
    private void closeKeyBroadOperation() {
        LogUtil.d("CommentArticle", "onGlobalLayout two : \u5173\u95ed\u8f6f\u952e\u76d8");

        // The draft is stored before setText("") below, because clearing the box also clears input
        // through afterTextChanged, and before the controller reset, because the key is read from
        // the controller's state.
        if (controller.getItemType() != -1) { // 已设置条目类型

            // 在点击具体条目回复的时候进行保存
            storeTheInputContent(input);
        }

        // Clearing here leaves the box empty for the next target, and openKeyBroadOperation
        // refills it from the matching draft.
        editText.setText("");
        editText.setHint(getString(R.string.comment_hint_str));
        // Returning to article state means the next keyboard opening is for a comment on the
        // article unless a reply is started again.
        controller.change2CommentArticleState(null);

        // Re-enables sending, in case the keyboard is closed while a submit left the button
        // disabled.
        setSendLinearLayoutEnable(true);
    }

    /**
     * Non-blank text brightens the send icon to 1.0, while empty or whitespace-only text leaves it
     * at 0.5.
     */
    private void setTheSendIconImage(@NonNull CharSequence charSequence) {
        String s = charSequence.toString();
        if (!TextUtils.isEmpty(s.trim())) {
            // 点亮
            imageView.setAlpha(1.0f);
        } else {
            // 还原
            imageView.setAlpha(0.5f);
        }
    }

    /**
     * Type 10 puts the controller into reply-to-comment state and type 20 into reply-to-reply
     * state. Any other type is logged and leaves the state as it was, yet still opens the
     * keyboard.
     */
    private void startReplyComment(CommentDataBean bean, int type) {
        if (type == 10) {
            LogUtil.d("CommentArticle", "onReplyClick ITEM_TYPE: " + type);
            controller.change2ReplyCommentState(bean);
        } else if (type == 20) {
            LogUtil.d("CommentArticle", "onReplyClick SUB_ITEM_TYPE: " + type);
            controller.change2ReplyToRepliesState(bean);
        } else {
            LogUtil.e("CommentArticle", "type  " + type);
        }

        // Opening the keyboard fires the layout listener, whose openKeyBroadOperation then shows
        // the draft or hint for the new target.
        showKeyboardFromBottom();
    }

    // 展示回复还是删除评论的窗口
    private void showReplyOrDeleteWindow(final CommentDataBean bean, final int type) {

        // Builds the popup for the user's own item; its second button is relabelled from report to
        // delete.
        View view = View.inflate(this, R.layout.reply_or_report_layout, null);
        final DefineWindow window = new DefineWindow(this, view);

        view.findViewById(R.id.reply_to_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                startReplyComment(bean, type);
            }
        });

        TextView textView = view.findViewById(R.id.report_or_delete_comment);
        textView.setText(getString(R.string.delete_comment));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                startDeleteComment(bean, type);
            }
        });

        // 在父布局的上面显示
        window.showAboveTheView(layout_2, Gravity.START);
    }

    /**
     * Asks for confirmation before deleting. The notice text depends on whether a comment (10) or
     * a reply (20) is being removed.
     */
    private void startDeleteComment(final CommentDataBean bean, final int type) {

        View view = View.inflate(this, R.layout.delete_dialog_window_layout, null);
        final DefineWindow window = new DefineWindow(this, view);

        TextView descTextView = view.findViewById(R.id.delete_desc_text_view);
        if (type == 10) {
            descTextView.setText(getString(R.string.delete_comment_notify_01_str));
        } else if (type == 20) {
            descTextView.setText(getString(R.string.delete_comment_notify_02_str));
        } else {
            LogUtil.e("CommentArticle", "type  " + type);
        }

        TextView cancelTextView = view.findViewById(R.id.delete_comment_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        TextView sureTextView = view.findViewById(R.id.delete_comment_sure);
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                // The window is dismissed first, and the server call is made only after the user
                // confirms.
                deleteCommentOperation(bean, type);
            }
        });

        // 在父布局的上面显示
        window.showAboveTheView(layout_2, Gravity.START);

    }

    // 用来展示举报或回复的窗口
    private void showReplyOrReportWindow(final CommentDataBean bean, final int type) {
        View view = View.inflate(this, R.layout.reply_or_report_layout, null);
        final DefineWindow window = new DefineWindow(this, view);

        TextView textView = view.findViewById(R.id.report_or_delete_comment);
        textView.setText(getString(R.string.report_comment));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();

                startReportComment(bean, type);
            }
        });

        view.findViewById(R.id.reply_to_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                startReplyComment(bean, type);
            }
        });

        // 在父布局的上面显示
        window.showAboveTheView(layout_2, Gravity.START);
    }

    // 删除评论
    private void deleteCommentOperation(CommentDataBean bean, int type) {
        // ParamsFactory builds the request from the bean and item type; a null result means
        // nothing is sent.
        DeleteCommentPara para = ParamsFactory.createDeleteCommentPara(bean, type);
        if (para == null) {
            return;
        }

        LogUtil.d("CommentArticle", " \u5220\u9664 deleteCommentOperation: " + para.toString());

        // 调用删除评论接口
        ArticleCloudDownLoader.getInstance().deleteComments(para, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errCode, Object extras) {
                // On success the whole list is reloaded from page one rather than removing the row
                // locally. Failure codes are ignored here.
                if (errCode == 0) {
                    String message = getString(R.string.delete_success_notify_str);
                    ToastUtil.showToast(CommentListActivity.this, message);

                    // 删除评论后重新请求服务器刷新列表
                    getFirstPageComments(userIdStr);
                }
            }
        });
    }

    // 点击举报
    private void startReportComment(final CommentDataBean bean, final int type) {
        // Reuses the bucket name cached in CommentCommonUtil when present and otherwise fetches it
        // once by user id and caches it before opening the report screen.
        String bucketNameStr = CommentCommonUtil.getInstance().getBuckNameStr();
        if (!TextUtils.isEmpty(bucketNameStr)) {
            reportCommentOperation(bucketNameStr, bean, type);
        } else {
            String userId = CommentCommonUtil.getInstance().getUserId();
            // If the bucket lookup fails, the report screen is not opened and nothing is shown to
            // the user.
            ArticleCloudDownLoader.getInstance().getBucketNameByUserId(userId, new IBaseResponseCallback() {
                @Override
                public void onResponse(int errCode, Object extras) {
                    if (errCode == 0) {
                        String bucketNameStr = (String) extras;
                        CommentCommonUtil.getInstance().setBucketNameStr(bucketNameStr);
                        reportCommentOperation(bucketNameStr, bean, type);
                    }
                }
            });
        }
    }

    // 举报评论逻辑
    private void reportCommentOperation(String bucketNameStr, CommentDataBean bean, int type) {
        // The id reported depends on the item type: a comment id for 10, a reply id for 20 when
        // the bean is a ReplyDataBean, and an empty string in every other case.
        String id;
        if (type == 10) {
            id = bean.getCommentId();
        } else if (type == 20) {
            if (bean instanceof ReplyDataBean) {
                ReplyDataBean tmp = (ReplyDataBean) bean;
                id = tmp.getReplyId();
            } else {
                id = "";
            }

        } else {
            id = "";
            LogUtil.e("CommentArticle", "type  " + type);
        }

        // The adapter's item type is mapped by ParamsFactory to the type value that
        // ReportCommentActivity receives under the "type" extra.
        int paramType = ParamsFactory.getTheParamTypeValue(type);
        Intent intent = new Intent(this, ReportCommentActivity.class);
        intent.putExtra("bucket_name", bucketNameStr);
        intent.putExtra("id_str", id);
        intent.putExtra("type", paramType);
        startActivity(intent);
    }

    // 增加点赞逻辑
    private void increasePraiseOfComment(int position, CommentDataBean comment, int type) {
        // Stamps the media type before ParamsFactory builds the praise request from this bean.
        comment.setMediaType(mediaType);
        ArticleCloudDownLoader articleCloudDownLoader = ArticleCloudDownLoader.getInstance();
        // A cached bucket name lets the request go out at once; otherwise it is fetched by user id
        // and cached first.
        String bucketName = CommentCommonUtil.getInstance().getBuckNameStr();
        if (!TextUtils.isEmpty(bucketName)) {
            PraiseData para = ParamsFactory.createPraiseDataPara(comment, bucketName, type);
            increasePraiseCommentOperation(para, position, comment);
        } else {
            String userId = CommentCommonUtil.getInstance().getUserId();
            articleCloudDownLoader.getBucketNameByUserId(userId, new IBaseResponseCallback() {
                @Override
                public void onResponse(int errCode, Object extras) {
                    if (errCode == 0) {
                        String bucketNameStr = extras.toString();
                        CommentCommonUtil.getInstance().setBucketNameStr(bucketNameStr);
                        final PraiseData praiseDataPara = ParamsFactory.createPraiseDataPara(comment, bucketNameStr, type);
                        increasePraiseCommentOperation(praiseDataPara, position, comment);
                    } else {
                        // A failed bucket lookup ends the attempt, and clearing the flag lets the
                        // user tap praise again.
                        hasPraiseClick = false;
                    }
                }
            });
        }
    }

    /**
     * Sends the praise request. Only on success does it bump the local count and mark the item
     * praised; on either outcome it shows a toast and clears hasPraiseClick.
     */
    private void increasePraiseCommentOperation(final PraiseData praiseData, final int position, final CommentDataBean comment) {
        LogUtil.d("CommentArticle", "increasePraiseCommentOperation: " + praiseData.toString());
        ArticleCloudDownLoader articleCloudDownLoader = ArticleCloudDownLoader.getInstance();
        articleCloudDownLoader.praiseComment(praiseData, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errCode, Object extras) {
                LogUtil.d("CommentArticle", "increasePraiseOfComment onResponse errCode: " + errCode);
                if (errCode == 0) {

                    // Records the praise outcome for the item's id, 1 on success here and 0 in the
                    // failure branch below.
                    CommentCommonUtil.getInstance().setEvent(838861059, 1, praiseData.getId());

                    // 点赞成功
                    String message = getString(R.string.praise_success_notify);
                    ToastUtil.showToast(CommentListActivity.this, message);

                    // The local bean is updated instead of reloading the list, so the scroll
                    // position is kept.
                    replaceDataAndFresh(position, comment, true);
                    hasPraiseClick = false;
                } else {

                    CommentCommonUtil.getInstance().setEvent(838861059, 0, praiseData.getId());

                    String message = getString(R.string.praise_fail_notify);
                    ToastUtil.showToast(CommentListActivity.this, message);

                    hasPraiseClick = false;
                }
            }
        });
    }

    // 点击已赞逻辑
    private void cancelPraiseOfComment(int position, CommentDataBean comment, int type) {
        // Mirrors increasePraiseOfComment, including the bucket name lookup, but removes the
        // praise through deleteCommentPraise.
        ArticleCloudDownLoader articleCloudDownLoader = ArticleCloudDownLoader.getInstance();
        String bucketName = CommentCommonUtil.getInstance().getBuckNameStr();
        if (!TextUtils.isEmpty(bucketName)) {
            // Unlike the praise path, the media type is not set on the bean here; the request
            // carries whatever the bean already holds.
            PraiseData para = ParamsFactory.createPraiseDataPara(comment, bucketName, type);
            cancelPraiseCommentOperation(para, position, comment);
        } else {
            String userId = CommentCommonUtil.getInstance().getUserId();
            articleCloudDownLoader.getBucketNameByUserId(userId, new IBaseResponseCallback() {
                @Override
                public void onResponse(int errCode, Object extras) {
                    if (errCode == 0) {
                        String bucketNameStr = extras.toString();
                        CommentCommonUtil.getInstance().setBucketNameStr(bucketNameStr);
                        final PraiseData para = ParamsFactory.createPraiseDataPara(comment, bucketNameStr, type);
                        cancelPraiseCommentOperation(para, position, comment);
                    } else {
                        hasPraiseClick = false;
                    }
                }
            });
        }

    }

    /**
     * Removes the praise on the server. Success decrements the local count and clears the praised
     * mark, and both outcomes show a toast and clear hasPraiseClick.
     */
    private void cancelPraiseCommentOperation(final PraiseData para, final int position, final CommentDataBean comment) {
        LogUtil.d("CommentArticle", "cancelPraiseCommentOperation para: " + para.toString());
        ArticleCloudDownLoader articleCloudDownLoader = ArticleCloudDownLoader.getInstance();
        articleCloudDownLoader.deleteCommentPraise(para, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errCode, Object extras) {
                LogUtil.d("CommentArticle", "cancelPraiseCommentOperation errCode: " + errCode);
                if (errCode == 0) {
                    // 取消点赞逻辑
                    CommentCommonUtil.getInstance().setEvent(838861060, 1, para.getId());
                    String message = getString(R.string.praise_cancel_success_notify);
                    ToastUtil.showToast(CommentListActivity.this, message);

                    // Local update only, so the row keeps its place and the rest of the list stays
                    // as loaded.
                    replaceDataAndFresh(position, comment, false);
                    hasPraiseClick = false;
                } else {

                    CommentCommonUtil.getInstance().setEvent(838861060, 0, para.getId());

                    String message = getString(R.string.praise_cancel_fail_notify);
                    ToastUtil.showToast(CommentListActivity.this, message);
                    hasPraiseClick = false;
                }
            }
        });
    }

    /**
     * Updates the praised flag and count on the bean itself. For example, a count of 5 becomes 6
     * when praising and 4 when cancelling, and the row at position is then refreshed.
     */
    private void replaceDataAndFresh(int position, CommentDataBean comment, boolean isPraise) {
        int praiseNum = comment.getPraiseNum();
        if (isPraise) {
            comment.setPraised(1);
            comment.setPraiseNum(praiseNum + 1);
        } else {
            comment.setPraised(0);
            comment.setPraiseNum(praiseNum - 1);
        }

        // 刷新点赞
        if (entities == null) {
            return;
        }

        // A position outside the list leaves the bean updated but triggers no refresh.
        if (position < 0 || position >= entities.size()) {
            return;
        }

        ShowDataEntity entity = entities.get(position);
        entity.setData(comment);
        // The same entity is removed and put back at its index, so the list order and size do not
        // change.
        entities.remove(position);
        entities.add(position, entity);

        commentListAdapter.notifyDataSetChanged();
    }

    // 初始化数据
    private void initDatas() {
        // Reads the article id and media type passed by the caller; without an id the list is
        // never requested.
        Intent intent = getIntent();
        if (intent != null) {
            articleIdStr = intent.getStringExtra(ARTICLE_ID_STRING);
            mediaType = intent.getIntExtra(KEY_OF_MEDIATYPE, 0);
        }

        userIdStr = CommentCommonUtil.getInstance().getUserId();

        controller = CommentSubmitController.getInstance();
        // Starts in article-comment state with no comment data; addNewCommentOrReplyToServer
        // builds that data when the first article comment is sent.
        controller.change2CommentArticleState(null); // 默认是对文章的回复

        urlHelper = new HeadImageUrlHelper();
        // Registers this activity to receive the entity list once head image URLs have been filled
        // in.
        urlHelper.setCommentShowCallBack(this);

        // Needs both the article id and the user id; if either is empty the list is never loaded.
        getFirstPageComments(userIdStr); // 获取评论列表
    }

    // 点击查看更多的回复
    private void startShowMoreReplies(String commentId) {
        // Finds the more-replies row for this comment by scanning the list; position stays -1 when
        // none matches.
        int size = entities.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            ShowDataEntity entity = entities.get(i);
            if (entity.isMoreDataItem(commentId)) {
                position = i;
                break;
            }
        }

        // Returns when no row was found (-1) and also when the match sits at index 0.
        if (position <= 0) {
            return;
        }

        // The tapped more-replies row is removed first, so position now points at where the
        // revealed replies go.
        entities.remove(position);

        // 前5个直接展示，其余放入更多回复
        List<ShowDataEntity> entities1 = listHashMap.get(commentId);
        // The hidden replies for this comment were stored in listHashMap by
        // dealWithResponseDataList or by an earlier expansion.
        int size1 = entities1.size();
        // For example, 4 hidden replies are all inserted at position and no more-replies row
        // remains.
        if (size1 <= MORE_REPLIES_SIZE) { // 不超过5个
            if (position < entities.size()) {
                entities.addAll(position, entities1);
            } else {
                entities.addAll(entities1);
            }
        } else {
            // For example, 12 hidden replies: the first 5 go into front and 7 into rest; a second
            // tap then shows 5 more and leaves 2, and a third tap shows those 2.
            List<ShowDataEntity> front = new ArrayList<>();
            List<ShowDataEntity> rest = new ArrayList<>();
            for (int i = 0; i < size1; i++) {
                if (i < MORE_REPLIES_SIZE) {
                    front.add(entities1.get(i));
                } else {
                    rest.add(entities1.get(i));
                }
            }

            // 更多回复
            ShowDataEntity showRepliesItem = new ShowDataEntity(30, commentId, new CommentDataBean());
            // The new more-replies row carries the remaining count and the same comment id, so the
            // next tap finds it by isMoreDataItem.
            showRepliesItem.setCounts(rest.size());
            front.add(showRepliesItem);

            if (position < entities.size()) {
                entities.addAll(position, front);
            } else {
                entities.addAll(front);
            }

            // Only the unrevealed replies stay in the map, so each expansion continues where the
            // previous one stopped.
            listHashMap.put(commentId, rest); // 更新更多回复
        }

        // The list is not refreshed here directly. The helper fills in head images and hands the
        // list to commentListResponseData, which refreshes the adapter.
        urlHelper.setHeadImageHttpUrlIntoData(entities);
    }

    /**
     * Shared wrap-up for every submit outcome. It re-enables sending, drops the draft for the
     * target just sent, and hides the keyboard.
     */
    private void setSendResponseOperation() {
        // The draft is removed and the item type set to -1 before the keyboard hides, so the
        // closing keyboard's closeKeyBroadOperation does not save the sent text again.
        setSendLinearLayoutEnable(true);
        deleteTheValue();
        hideKeyBroad2();
    }

    // 发送评论或回复到服务器端
    private void addNewCommentOrReplyToServer(String input) {
        // The trimmed input must be non-empty and a network must be available; either failure only
        // shows a toast.
        if (TextUtils.isEmpty(input)) { // 如果输入框为空，不能发送评论文章或回复

            String message = getString(R.string.input_should_not_vacant);
            ToastUtil.showToast(this, message);
            return;
        }

        if (!ArticleLocalUtil.isNetWorkAvailable(this)) {
            String message = getString(R.string.net_work_exception);
            ToastUtil.showToast(this, message);
            return;
        }

        // Disabled against double sends; each of the six callbacks below re-enables it through
        // setSendResponseOperation.
        setSendLinearLayoutEnable(false);

        // 1、判断当前是文章或是回复
        if (controller.getCommentData() == null) {

            // The account type comes from stored preferences and defaults to 0.
            int accountType = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_account_type", 0);
            CommentDataBean bean = new CommentDataBean.CommentBuilder().setUserId(userIdStr).setMediaId(articleIdStr).
                    setMediaType(mediaType).setAccountType(accountType).create();

            // Without comment data the controller is in article state, so the text becomes a new
            // comment on this article with the user, article and media type filled in.
            controller.change2CommentArticleState(bean);
        }

        // The callback is set before submitText so that the controller's reply reaches this
        // activity's toasts and cleanup.
        controller.setResponseCallBack(new SubmitState.SubmitResponseCallBack() {
            @Override
            public void submitSuccess(boolean isReplyComment) {
                String message;

                if (isReplyComment) {
                    message = getString(R.string.reply_success);
                } else {
                    message = getString(R.string.comment_article_success);
                }

                ToastUtil.showToast(CommentListActivity.this, message);

                // After cleanup, only a successful submit reloads the first page so that the new
                // comment or reply appears; the other outcomes keep the list as it is.
                setSendResponseOperation();

                // 请求服务器成功重新设置
                getFirstPageComments(userIdStr); // 获取评论列表
            }

            @Override
            public void submitFail(boolean isReplyComment) {
                String message;

                if (isReplyComment) {
                    message = getString(R.string.reply_fail);
                } else {
                    message = getString(R.string.comment_article_fail);
                }

                ToastUtil.showToast(CommentListActivity.this, message);
                setSendResponseOperation();
            }

            @Override
            public void submitInExamination(boolean isReplyComment) {
                String message = getString(R.string.in_examination_str);

                ToastUtil.showToast(CommentListActivity.this, message);
                setSendResponseOperation();
            }

            @Override
            public void submitNumberLimited() {
                String message = getString(R.string.comment_numbers_limited);

                ToastUtil.showToast(CommentListActivity.this, message);
                setSendResponseOperation();
            }

            @Override
            public void submitNotPassed(boolean isReplyComment) {
                String message = getString(R.string.content_exam_not_passed);
                ToastUtil.showToast(CommentListActivity.this, message);
                setSendResponseOperation();
            }

            @Override
            public void submitNeedExamManual(boolean isReplyComment) {
                String message = getString(R.string.content_need_exam_manual);
                ToastUtil.showToast(CommentListActivity.this, message);
                setSendResponseOperation();
            }
        });

        // Passing the text starts the request; the controller's current state decides whether it
        // is a comment on the article or a reply.
        controller.submitText(input);
    }

    /**
     * Enables or disables the send area's click handling; disabled, taps on it do nothing.
     */
    private void setSendLinearLayoutEnable(boolean enable) {
        layout_2.setEnabled(enable);
    }

    // 获取服务器中的评论列表
    private void getFirstPageComments(final String userId) {
        // Loads page one and rebuilds the list from scratch; it returns silently when the article
        // id or user id is missing.
        if (TextUtils.isEmpty(articleIdStr)) {
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // During a pull refresh the pull layout's own refresh is running, so the centre progress
        // bar stays hidden.
        if (!pullFreshLayout1.isInPullFreshState()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Input is blocked while the list reloads. setAllCommentsBatches enables it again on the
        // success path, and an error response enables it directly.
        setTheEditTextState(true);
        // Always page 1; pages is reset from it so that getArticleMoreComments continues at page
        // 2.
        final CommentParas paras = new CommentParas(articleIdStr, 1);
        pages = paras.getPage();
        // Tells the adapter to switch to status 300 before the request is sent.
        commentListAdapter.changeStatus(300);
        ArticleCloudDownLoader.getInstance().getAllCommentsByArticleId(userId, paras, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errCode, Object data) {
                if (errCode == 0) {
                    // The old rows and hidden replies are cleared only after a successful
                    // response, so a failed reload leaves the previous list on screen.
                    entities.clear();
                    listHashMap.clear();

                    CommentResponseEntity.DataBean dataBean = (CommentResponseEntity.DataBean) data;
                    List<CommentDataListBean> commentDataListBeans = dataBean.getList();

                    // Stored so that setIsHasMoreComment can tell whether the page just requested
                    // was the last.
                    allPages = dataBean.getPages();
                    setIsHasMoreComment(paras);

                    // A non-empty page is flattened into rows. An empty one still gets the end row
                    // through setAllCommentsBatches, so the empty-list state can be shown.
                    if (commentDataListBeans.size() > 0) {
                        dealWithResponseDataList(commentDataListBeans);
                    } else { // 没有评论

                        progressBar.setVisibility(View.GONE);

                        pullFreshLayout1.stopRefresh();

                        setAllCommentsBatches();
                    }

                } else {

                    // On error the loading indicators stop and input is unlocked while the
                    // previous rows stay as they were.
                    progressBar.setVisibility(View.GONE);
                    pullFreshLayout1.stopRefresh();
                    setTheEditTextState(false);
                }
            }
        });
    }

    /**
     * Compares the requested page with allPages. For example, page 2 of 3 leaves more pages, and
     * page 3 of 3 sets isMoreCommentDatas to false.
     */
    private void setIsHasMoreComment(CommentParas para) {
        if (para.getPage() == allPages) { // 最后一页
            isMoreCommentDatas = false;
        } else { // 不是最后一页
            isMoreCommentDatas = true;
        }
    }

    // 获取评论列表更多评论
    private void getArticleMoreComments() {
        // The page number advances before the request is sent.
        pages++;

        final CommentParas paras = new CommentParas(articleIdStr, pages);
        ArticleCloudDownLoader.getInstance().getAllCommentsByArticleId(userIdStr, paras, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errCode, Object data) {
                if (errCode == 0) {
                    // Only a DataBean response is used; any other payload or error code leaves the
                    // list and page flag unchanged.
                    if (data instanceof CommentResponseEntity.DataBean) {
                        CommentResponseEntity.DataBean dataBean = (CommentResponseEntity.DataBean) data;
                        List<CommentDataListBean> commentDataListBeans = dataBean.getList();
                        LogUtil.d("CommentArticle", "onResponse: " + commentDataListBeans.size());

                        setIsHasMoreComment(paras);

                        if (commentDataListBeans.size() > 0) {

                            int size = entities.size();
                            if (size > 0) {
                                // Removes the end row appended by setAllCommentsBatches;
                                // dealWithResponseDataList appends a new one after the new rows.
                                entities.remove(size - 1);
                                commentListAdapter.notifyDataSetChanged();

                                // New rows are added only when the list already held rows, so an
                                // empty list is not extended here.
                                dealWithResponseDataList(commentDataListBeans);
                            }

                        }
                    }
                }
            }
        });
    }

    // 处理返回的数据集合1
    private void dealWithResponseDataList(List<CommentDataListBean> commentDataListBeans) {
        // Turns each server item into list rows: its comment, up to three replies, and a
        // more-replies row when further replies exist.
        for (CommentDataListBean bean : commentDataListBeans) {
            if (null == bean) { // 容错处理
                continue;
            }

            CommentDataBean comment = bean.getCommentDataBean();
            String commentId = null;
            // A null comment adds no comment row, and its replies are then tagged with a null
            // comment id.
            if (comment != null) {
                // 10为评论, 20为回复
                commentId = comment.getCommentId();
                // 如果评论为空，不显示
                entities.add(new ShowDataEntity(10, commentId, comment));
            }

            // Null replies are skipped and do not count towards the three shown inline.
            List<ReplyDataBean> replyList = bean.getReplyList();
            List<ShowDataEntity> replies = new ArrayList<>();
            // 提取前3条回复
            int j = 0;
            for (ReplyDataBean reply : replyList) {

                if (null == reply) { // 容错处理
                    continue;
                }

                // The counter j counts only non-null replies. Numbers 1 to 3 go straight into the
                // list and later ones into replies.
                j++;
                if (j <= SHOW_REPLIES_SIZE) { // 展示前3条回复
                    entities.add(new ShowDataEntity(20, commentId, reply));
                    continue;
                }

                // Replies past the third are held back rather than shown.
                replies.add(new ShowDataEntity(20, commentId, reply));
            }

            // 隐藏的回复数量
            int size = replies.size();
            // For example, 7 replies give the comment row, 3 reply rows and a more-replies row
            // with count 4, and those 4 replies are stored under the comment id.
            if (size > 0) {
                // 显示更多的回复item显示
                ShowDataEntity moreItem = new ShowDataEntity(30, commentId, new CommentDataBean());
                moreItem.setCounts(size);
                entities.add(moreItem);

                // 存入更多回复数据
                listHashMap.put(commentId, replies);
            }
        }

        // Appends the end row, unlocks input and hides the progress bar, then asks the helper to
        // fill in head images.
        setAllCommentsBatches();
    }

    // 返回的头像数据集合
    @Override
    public void commentListResponseData(List<ShowDataEntity> entities) {
        // The list always ends with the end row, so a size of 1 means no comments. That case shows
        // the empty view and blocks pull refresh.
        if (entities.size() > 1) {
            noCommentRelativeLayout1.setVisibility(View.GONE);
            pullFreshLayout1.setPullToFreshForbidden(false); // 有评论显示，允许下滑刷新
        } else {
            noCommentRelativeLayout1.setVisibility(View.VISIBLE);

            pullFreshLayout1.setPullToFreshForbidden(true); // 显示无评论数据，不允许下滑刷新
        }

        // Ends a pending pull refresh here, because a non-empty first page reaches this callback
        // without stopRefresh having been called.
        if (pullFreshLayout1.isInPullFreshState()) {
            pullFreshLayout1.stopRefresh();

            ToastUtil.showToast(this, R.string.pull_to_fresh_finish);
        }

        // The received list replaces the adapter's backing list in place, keeping the same list
        // object that the adapter holds.
        this.entities.clear();
        this.entities.addAll(entities);
        commentListAdapter.notifyDataSetChanged();
    }

    /**
     * Closes a loaded batch with type 40, the end row, and hands the finished list to the head
     * image helper.
     */
    private void setAllCommentsBatches() {
        // 列表底部的结束项
        ShowDataEntity entity = new ShowDataEntity(40, "", new CommentDataBean());
        entities.add(entity);

        // Input was blocked during the first-page load, and it becomes usable again here once the
        // list is built.
        setTheEditTextState(false);

        progressBar.setVisibility(View.GONE);
        commentListAdapter.notifyDataSetChanged();
        // HeadImageUrlHelper later calls commentListResponseData, which copies the result back
        // into entities and refreshes the adapter.
        urlHelper.setHeadImageHttpUrlIntoData(entities);
    }

    /**
     * True blocks focus and hides the cursor, so the user cannot type or open the keyboard from
     * the box; false restores both.
     */
    private void setTheEditTextState(boolean isForbidden) {
        if (isForbidden) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setCursorVisible(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setCursorVisible(true);
        }
    }

    /**
     * Focuses the input box and forces the soft keyboard visible for a reply.
     */
    private void showKeyboardFromBottom() {
        editText.requestFocus();
        // Changing the soft input mode is what raises the keyboard; the layout listener then runs
        // openKeyBroadOperation.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Hides the keyboard at once through InputMethodManager, using the input box's window token.
     */
    private void hideKeyBroad2() {

        // 隐藏软键盘
        Object manager = getSystemService(INPUT_METHOD_SERVICE);
        if (manager instanceof InputMethodManager) {
            ((InputMethodManager) manager).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Only sets the window's soft input mode to hidden; unlike hideKeyBroad2 it does not call
     * InputMethodManager.
     */
    private void hideKeyBroad() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // 存储输入的内容
    private void storeTheInputContent(String input) {
        LogUtil.d("CommentArticle", "storeTheInputContent contentString: " + input);

        // The key is built from the controller's current target, so this must run before the
        // controller is switched back to article state.
        FlagInfo info = getKeyInfo();
        infoStringHashMap.put(info, input);
    }

    /**
     * Removes the draft for the target just submitted and sets the item type to -1, so a later
     * closeKeyBroadOperation does not save the text again.
     */
    private void deleteTheValue() {
        // The key is computed before setItemType(-1), because getKeyInfo reads the item type to
        // choose between the comment and reply keys.
        FlagInfo info = getKeyInfo();
        controller.setItemType(-1);
        String remove = infoStringHashMap.remove(info);
        LogUtil.d("CommentArticle", "deleteTheValue remove: " + remove);
    }

    /**
     * Builds the draft key for the controller's current target: one shared key for the article,
     * one per comment id, and one per reply id.
     */
    private FlagInfo getKeyInfo() {
        // 0表示评论文章，100是回复评论，200是回复回复
        FlagInfo info = null;

        // 回复状态下是回复评论或者回复回复，否则评论文章
        if (!controller.isReplyState()) {
            // All drafts for commenting on the article share this single key.
            info = new FlagInfo(0, "");
        } else {
            int flag = controller.getItemType();
            CommentDataBean bean = controller.getCommentData();

            // Item type 100 keys the draft by the comment id of the comment being replied to.
            if (flag == 100) { // 直接回复评论
                info = new FlagInfo(100, bean.getCommentId());
            } else if (bean instanceof ReplyDataBean) {
                // Other reply targets are keyed by reply id under type 200, but only when the bean
                // is a ReplyDataBean.
                ReplyDataBean tmp = (ReplyDataBean) bean;

                info = new FlagInfo(200, tmp.getReplyId());
            }
        }

        // Returns null when in reply state with neither type 100 nor a ReplyDataBean; HashMap
        // accepts null as a key, so such drafts share one slot.
        return info;
    }

    /**
     * Hides an open keyboard once the list moves by more than the touch slop; smaller movements
     * are ignored.
     */
    private void setTheScrollState(int dy) {
        ViewConfiguration configuration = ViewConfiguration.get(this);

        int touchSlop = configuration.getScaledTouchSlop();

        // Scroll steps within the system touch slop count as jitter, so the keyboard stays open.
        if (Math.abs(dy) <= touchSlop) {
            return;
        }

        if (isSoftKeyboardShowing) {
            hideKeyBroad2();
        }
    }

    /**
     * Clears the shared controller's reply state on exit, because the instance from getInstance
     * outlives this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (controller != null) {
            controller.change2CommentArticleState(null);
        }
    }

    /**
     * Map key for drafts, pairing the target type (0, 100 or 200) with an id. Changing its fields
     * after using it as a key would make its entry unreachable, since hashCode depends on both.
     */
    static class FlagInfo {
        int typeFlag;
        String idStrFlag;

        public FlagInfo(int flag, String idStr) {
            this.typeFlag = flag;
            idStrFlag = idStr;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        public void setIdStrFlag(String idStrFlag) {
            this.idStrFlag = idStrFlag;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

        public String getIdStrFlag() {
            return idStrFlag;
        }

        /**
         * Two keys are equal when their type flags match and their ids are both null or equal
         * strings.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            if (obj instanceof FlagInfo) {
                FlagInfo info = (FlagInfo) obj;
                if (typeFlag != info.getTypeFlag()) {
                    return false;
                }

                // A null id equals only another null id.
                if (idStrFlag == null) {
                    if (info.getIdStrFlag() == null) {
                        return true;
                    }
                    return false;
                }
                else {
                    if (!idStrFlag.equals(info.getIdStrFlag())) {
                        return false;
                    }
                    else {
                        LogUtil.e("CommentArticle", "idStrFlag  " + idStrFlag);
                        return true;
                    }
                }
            }

            return true;
        }

        /**
         * Hashes the same two fields that equals compares, so equal keys land in the same HashMap
         * bucket.
         */
        @Override
        public int hashCode() {
            return Objects.hash(typeFlag, idStrFlag);
        }
    }

    /**
     * Forwards RecyclerView scroll events to the activity through a weak reference, so the
     * listener does not keep a finished activity reachable.
     */
    static class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Returns null once the activity is collected, and both callbacks then return without
         * doing anything.
         */
        WeakReference<CommentListActivity> weakReference;

        MyRecyclerViewScrollListener(CommentListActivity weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // A collected activity means the event is dropped.
            CommentListActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            activity.setTheRecyclerViewScrollChange(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            CommentListActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            // Keyboard hiding runs first, then the direction of this step is recorded for use when
            // scrolling stops.
            activity.setTheScrollState(dy);
            activity.setSlideDown(dy);
        }
    }

    /**
     * Any positive dy, meaning the content moved towards the list end, counts as true; zero or
     * negative gives false.
     */
    private void setSlideDown(int dy) {
        isSlideDown = dy > 0 ? true : false;
    }

    /**
     * When scrolling stops after moving towards the end and the bottom is reached, it either marks
     * the list as complete or loads the next page.
     */
    private void setTheRecyclerViewScrollChange(@NonNull RecyclerView recyclerView, int newState) {
        LogUtil.d("CommentArticle", "setTheRecyclerViewScrollChange isLastSlide: " + isSlideDown);
        // 如果不改变状态或者不是上滑，不执行代码
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !isSlideDown) {
            return;
        }

        // 获取偏移量
        int extentValue = recyclerView.computeVerticalScrollExtent(); // 可见区域的高度
        int offsetValue = recyclerView.computeVerticalScrollOffset(); // 移动的距离
        int rangeValue = recyclerView.computeVerticalScrollRange(); // 所有的距离

        LogUtil.d("CommentArticle", "isSlideToBottom extentValue: " + extentValue + " offsetValue: " + offsetValue +
                " rangeValue: " + rangeValue);
        // At the bottom the visible extent plus the offset reaches the full range. For example, an
        // extent of 1800 plus an offset of 4200 meets a range of 6000.
        if (extentValue + offsetValue >= rangeValue) { // 滑到最底部

            LogUtil.d("CommentArticle", "isNoMoreCommentDatas: " + isMoreCommentDatas);
            // When no further pages exist, the adapter gets status 200 and no request is sent.
            if (!isMoreCommentDatas) { // true不是最后一页，假则相反

                // 滚动状态改变为200
                commentListAdapter.changeStatus(200);
            } else {

                // 滚动状态改变为100，加载更多评论
                commentListAdapter.changeStatus(100);

                // The adapter is set to status 100 before the request, and the next page is then
                // appended in getArticleMoreComments.
                getArticleMoreComments();
            }

        }
    }

}
