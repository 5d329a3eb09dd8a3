/*
 * Shows the comments of one media item, whose id comes from the fragment arguments, and lets the
 * user comment on it, reply, praise, delete or report. Each page from ArticleCloudDownLoader is
 * flattened by dealWithResponseDataList into ShowDataEntity rows in dataEntities, the list the
 * adapter also holds, and HeadImageUrlHelper, registered with this fragment as its callback, hands
 * rows back to commentListResponseData to be shown. Sending goes through the singleton
 * CommentSubmitController, whose state (article or reply target) picks both the request and the
 * key under which unsent text is kept in contentHashMap. A global layout listener detects the soft
 * keyboard opening or closing and swaps draft text in and out of the input box to match. The
 * lifecycle order matters: onCreate reads the id, onCreateView builds views and listeners, and
 * only onActivityCreated sets up the controller and helper and fetches page 1.
 */
package com.huawei.ai.comment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.huawei.fairyactivity.FairyActivityManager;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 文章评论列表页面
 */
public class CommentListFragment extends Fragment implements HeadImageUrlHelper.CommentDataShowCallBack {
    /**
     * Argument key written by getInstance and read back in onCreate to recover the media id.
     */
    private static final String KEY_OF_ID = "key_of_id";

    /**
     * Replies shown inline under each comment when a page is flattened; any further replies are
     * parked in tempDataMap behind a "more" row of type 30.
     */
    private static final int SHOW_REPLIES_SIZE = 3;

    /**
     * How many parked replies one tap on a "more" row reveals; for 12 parked replies a tap shows 5
     * and leaves a new "more" row counting 7.
     */
    private static final int MORE_REPLIES_SIZE = 5;

    /**
     * Reloading page 1 and the more-replies path both rebuild rows in dataEntities and reach the
     * adapter through notifyDataSetChanged or the helper callback, never by swapping this view's
     * adapter.
     */
    private RecyclerView recyclerView;

    private EditText inputEditText;

    /**
     * The same list object is passed to the adapter, so it is always changed in place (clear, add,
     * remove) and never reassigned; rows are comments (10), replies (20), "more" rows (30) and one
     * trailing end marker (40).
     */
    private List<ShowDataEntity> dataEntities = new ArrayList<>();

    /**
     * Replies hidden behind a "more" row, keyed by the parent comment id; filled while flattening
     * a page, shrunk by startShowMoreReplies, and emptied when page 1 is reloaded.
     */
    private Map<String, List<ShowDataEntity>> tempDataMap = new HashMap<>();

    private Activity activity;

    /**
     * Trimmed text of the input box as of the last edit; it is what the send button submits and
     * what is saved as a draft when the keyboard closes, and it stays null until the first edit.
     */
    private String inputString = null;

    /**
     * Stays null when no arguments were given, in which case getFirstPageComments returns without
     * requesting anything.
     */
    private String mediaId;

    /**
     * Send icon whose alpha tracks the input: 1.0 for non-blank text, 0.5 for empty or
     * whitespace-only text.
     */
    private ImageView addImageView;

    // 键盘是否弹出
    private boolean isSoftKeyboardShowing = false;

    // 发送内容的内存储存容器
    private Map<FlagInfo, String> contentHashMap = new HashMap<>();

    // 是否向下滑动RecyclerView
    private boolean isSlideDown = false;

    // 文章类型
    private int mediaType = 2;

    // 总页数
    private int allPages = 0;

    // 当前请求的页数
    private int pages = 0;

    // 是否还有更多的评论数据可以翻页
    private boolean isMoreCommentDatas = true;

    /**
     * Made visible by commentListResponseData when the delivered list has at most one row, i.e.
     * only the end marker.
     */
    private RelativeLayout noCommentRelativeLayout;

    /**
     * Shown for a first-page load unless the pull-to-refresh gesture already shows its own
     * indicator.
     */
    private ProgressBar progressBar;

    private MyPullFreshLayout pullFreshLayout;

    private CommentListAdapter commentListAdapter;

    /**
     * Shared singleton obtained in initDatas; it is put back into article state there, after the
     * keyboard closes and in onDestroy, so no reply target leaks past those points.
     */
    private CommentSubmitController submitController;

    private LinearLayout sendLinearLayout;

    /**
     * Read once in initDatas and passed to every list request; an empty value turns
     * getFirstPageComments into a no-op.
     */
    private String userIdStr;

    /**
     * Created in initDatas with this fragment as its callback, so any row list it is given comes
     * back through commentListResponseData.
     */
    private HeadImageUrlHelper headImageUrlHelper;

    // 避免在短时间前后发起多次点赞请求
    private boolean hasPraiseClick;

    /**
     * 获取文章评论内容fragment(getInstance)
     * 评论列表
     *
     * @param id 媒体 id
     * @return 评论列表
     */
    public static CommentListFragment getInstance(String id) {
        // Storing the id in the arguments bundle rather than a field lets the framework restore it
        // when it recreates the fragment.
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_OF_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and used by every later step, including the asynchronous response callbacks
        // for toasts and string lookups.
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mediaId = bundle.getString(KEY_OF_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment framework.
        View view = View.inflate(getActivity(), R.layout.fragment_comment_list_layout, null);
        initViews(view);
        return view;
    }

    /*
    页面控件初始化
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.comment_list_recyclerView);
        // The adapter is given dataEntities itself, which is why every later change mutates that
        // list rather than replacing it.
        commentListAdapter = new CommentListAdapter(activity, dataEntities);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(commentListAdapter);
        // The listener holds the fragment only weakly and forwards scroll events to
        // setTheScrollState, setSlideDown and setTheRecyclerViewScrollChange.
        recyclerView.addOnScrollListener(new MyRecyclerViewScrollListener(this));
        noCommentRelativeLayout = view.findViewById(R.id.no_comments_relative_layout);
        progressBar = view.findViewById(R.id.comment_list_progress_bar);
        pullFreshLayout = view.findViewById(R.id.pull_refresh);
        // The listener setups rely on pullFreshLayout and commentListAdapter having just been
        // assigned above.
        initPullListener();
        initAdapterListener();
        initInputViews(view);
    }

    /*
    初始化
    1. 初始化监听
    2. 加载评论列表数据
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading is started here rather than in onCreate because it touches progressBar,
        // pullFreshLayout and inputEditText, which exist only after onCreateView.
        initDatas();
    }

    /*
    监听MyPullFreshLayout下拉刷新框架
     */
    private void initPullListener() {
        // 监听是否开始刷新操作
        pullFreshLayout.setRefreshListener(new MyPullFreshLayout.PullRefreshListener() {
            @Override
            public void startRefresh() {
                // Closing the keyboard first also runs closeKeyBroadOperation, which stores any
                // draft before the list is rebuilt.
                if (isSoftKeyboardShowing) {
                    hideKeyBroad2();
                }
                // A pull always reloads from page 1, which clears the current rows and parked
                // replies on success.
                getFirstPageComments(userIdStr);
            }
        });
    }

    /*
    listener methods
    CommentListAdapter中的监听
     */
    private void initAdapterListener() {
        // Routes the adapter's row taps to the popup windows, the praise requests and the
        // expansion of parked replies.
        commentListAdapter.setItemOnClicker(new CommentListAdapter.OnCommentItemViewClicker() {
            @Override
            public void onReplyClick(CommentDataBean bean, int position) {
                // 1.弹出软键盘，2.隐藏软键盘
                LogUtil.d("CommentArticle", "onReplyClick isSoftKeyboardShowing: " + isSoftKeyboardShowing);
                // Stamps the fragment's media type onto the bean before it can become a reply
                // target in the submit controller.
                bean.setMediaType(mediaType);
                // While the keyboard is up, a tap on a row only closes it; the popup appears on a
                // later tap once it is closed.
                if (!isSoftKeyboardShowing) {
                    LogUtil.d("CommentArticle", "onReplyClick 弹出window ");
                    // The author of a comment gets the reply/delete popup, anyone else the
                    // reply/report popup, judged by comparing the bean's user id with the current
                    // user id.
                    if (bean.getUserId().equals(CommentCommonUtil.getInstance().getUserId())) {
                        showReplyOrDeleteWindow(bean, position);
                    } else {
                        showReplyOrReportWindow(bean, position);
                    }
                    // Forces the window's soft input mode to hidden so the keyboard does not cover
                    // the popup.
                    hideKeyBroad();
                } else {
                    LogUtil.d("CommentArticle", "onReplyClick hideKeyBroad2(): ");
                    hideKeyBroad2();
                }
            }

            @Override
            public void onPraiseClick(CommentDataBean bean, int position, int type) {
                LogUtil.d("CommentArticle", "onPraiseClick position: " + position);
                // Blocks repeated taps until the praise request answers. The flag is cleared in the
                // praise callbacks, or when the bucket-name lookup fails.
                if (hasPraiseClick) {
                    return;
                }
                hasPraiseClick = true;
                FairyActivityManager fairyActivityManager = FairyActivityManager.getInstance();
                // A praised value of 0 means the user has not praised this item yet, so the tap
                // adds a praise; any other value removes it.
                int praised = bean.getPraised();
                if (praised == 0) {
                    increasePraiseOfComment(position, bean, type);
                    // The second argument distinguishes the two actions: 1 when adding a praise, 0
                    // when cancelling one.
                    fairyActivityManager.biTracking(1342178304, 1,
                            mediaId, "");
                } else {
                    cancelPraiseOfComment(position, bean, type);
                    fairyActivityManager.biTracking(1342178304, 0,
                            mediaId, "");
                }
            }

            @Override
            public void showMoreReplies(String commentIdStr) {
                // Expansion is done by the fragment because it owns both dataEntities and the
                // parked replies in tempDataMap.
                startShowMoreReplies(commentIdStr);
            }
        });
    }

    /*
    底部发送、输入布局的初始化
     */
    private void initInputViews(View view) {
        addImageView = view.findViewById(R.id.add_comment_reply_image);
        sendLinearLayout = view.findViewById(R.id.send_linear_layout);
        sendLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the trimmed text captured by afterTextChanged, so surrounding whitespace
                // is never submitted and blank input is rejected downstream.
                addNewCommentOrReplyToServer(inputString);
            }
        });
        inputEditText = view.findViewById(R.id.input_edit_text);

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Re-evaluated on every keystroke so the send icon brightens as soon as non-blank
                // text exists.
                setTheSendIconImage(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming here means "  hi  " is stored and sent as "hi", and a box of only
                // spaces yields "" and fails the empty check on send.
                inputString = editable.toString().trim();
            }
        });
        // 初始化监听
        initKeyBroadListener();
    }

    /*
    键盘监听
     */
    private void initKeyBroadListener() {
        // Runs on every layout pass of the window; the state check below makes the open and close
        // handlers fire only on a change, not on each pass.
        inputEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = ArticleLocalUtil.getPhoneHeight(activity);
                // The keyboard height is estimated as the part of the screen outside the visible
                // frame; with a 2340 px screen and a 1300 px visible frame it is 1040.
                int keyBroadHeight = screenHeight - (rect.bottom - rect.top);
                // Open means more than a third of the screen is covered: 1040 > 780 counts as
                // open, while a thin system bar of 100 px stays below the threshold.
                boolean keyBroadOpen = keyBroadHeight > screenHeight / 3;
                // 判断键盘的状态是否发生改变(打开、关闭)
                if ((isSoftKeyboardShowing && !keyBroadOpen) ||
                        (!isSoftKeyboardShowing && keyBroadOpen)) {
                    // The flag is updated before the handlers run, so code they trigger sees the
                    // new keyboard state.
                    isSoftKeyboardShowing = keyBroadOpen;
                    if (!isSoftKeyboardShowing) {
                        closeKeyBroadOperation();
                    } else {
                        openKeyBroadOperation();
                    }
                }
            }
        });
    }

    /*
    关闭软键盘后的操作
     */
    private void closeKeyBroadOperation() {
        LogUtil.d("CommentArticle", "onGlobalLayout two : 关闭软键盘");
        // An item type of -1 is what deleteTheValue leaves after a send, so text just submitted is
        // not stored again as a draft; otherwise the current text is kept under the current
        // target's key.
        if (submitController.getItemType() != -1) {
            // 存起来
            storeTheInputContent(inputString);
        }
        // Clearing the box also fires afterTextChanged, which resets inputString to an empty
        // string.
        inputEditText.setText("");
        inputEditText.setHint(getString(R.string.comment_hint_str));
        // Dropping any reply target means the next time the keyboard opens without a reply tap it
        // addresses the article.
        submitController.change2CommentArticleState(null);
        // Re-enables sending in case a submit disabled it and the keyboard closed before its
        // response.
        setSendLinearLayoutEnable(true);
    }

    /*
    打开软键盘后的操作
     */
    private void openKeyBroadOperation() {
        LogUtil.d("CommentArticle", "onGlobalLayout three : 弹出软键盘");
        // The controller state chooses which saved draft belongs in the box: the article draft or
        // the draft for the current reply target.
        boolean replyState = submitController.isReplyState();
        LogUtil.d("CommentArticle", "openKeyBroad replyState: " + replyState);
        if (!replyState) { // 是评论文章
            // A fresh key finds the stored entry because FlagInfo compares by value; the article
            // draft always lives under type 0 with an empty id.
            FlagInfo flagInfo = new FlagInfo(0, "");
            String content = contentHashMap.get(flagInfo);
            LogUtil.d("CommentArticle", "comment article openKeyBroadOperation: " + content);
            if (TextUtils.isEmpty(content)) {
                // With no draft the box stays empty, so the icon is dimmed and a prompt to comment
                // on the article is shown.
                addImageView.setAlpha(0.5f);
                inputEditText.setHint(getString(R.string.report_comment_to_article));
            } else {
                inputEditText.setText(content);
                // Places the cursor after the restored text so typing continues at its end.
                inputEditText.setSelection(content.length());
            }
        } else {
            CommentDataBean dataBean = submitController.getCommentData();
            // getKeyInfo builds the same key that storeTheInputContent used when the keyboard last
            // closed on this target.
            FlagInfo flagInfo = getKeyInfo();
            String content = contentHashMap.get(flagInfo);
            LogUtil.d("CommentArticle", "replyState openKeyBroadOperation: " + content);
            if (TextUtils.isEmpty(content)) {
                addImageView.setAlpha(0.5f);
                // The hint is the reply prefix followed by the nickname of the author being
                // answered.
                String hint = getString(R.string.replay_text) + dataBean.getUserNickName();
                inputEditText.setHint(hint);
            } else {
                inputEditText.setText(content);
                inputEditText.setSelection(content.length());
            }
        }
    }

    private void setTheSendIconImage(CharSequence charSequence) {
        // Whitespace-only input counts as empty, matching the trimming done before sending.
        if (!TextUtils.isEmpty(charSequence.toString().trim())) {
            addImageView.setAlpha(1.0f);
        } else {
            addImageView.setAlpha(0.5f);
        }
    }

    /*
    确定是回复评论还是对某一条评论的回复
     */
    private void startReplyComment(CommentDataBean bean, int type) {
        // Type 10 rows are comments and type 20 rows are replies, the same codes
        // dealWithResponseDataList gives their ShowDataEntity rows; other values leave the
        // controller unchanged.
        if (type == 10) {
            LogUtil.d("CommentArticle", "onReplyClick ITEM_TYPE: " + type);
            submitController.change2ReplyCommentState(bean);
        } else if (type == 20) {
            LogUtil.d("CommentArticle", "onReplyClick SUB_ITEM_TYPE: " + type);
            submitController.change2ReplyToRepliesState(bean);
        } else {
            LogUtil.e("CommentListFragment", "type  " + type);
        }
        // Opening the keyboard triggers the layout listener, which then loads the draft and hint
        // for the target just set.
        showKeyboardFromBottom();
    }

    /*
    显示回复、删除评论窗口
     */
    private void showReplyOrDeleteWindow(CommentDataBean dataBean, int type) {
        // Both popups reuse one layout; only the second button's text and action differ between
        // delete and report.
        View view = View.inflate(activity, R.layout.reply_or_report_layout, null);
        DefineWindow defineWindow = new DefineWindow(activity, view);
        view.findViewById(R.id.reply_to_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回复本条评论
                defineWindow.dismiss();
                startReplyComment(dataBean, type);
            }
        });
        TextView deleteCommentTextView = view.findViewById(R.id.report_or_delete_comment);
        deleteCommentTextView.setText(getString(R.string.delete_comment));
        deleteCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 删除本条评论
                defineWindow.dismiss();
                startDeleteComment(dataBean, type);
            }
        });
        // Shown above the bottom send bar, aligned to its start edge.
        defineWindow.showAboveTheView(sendLinearLayout, Gravity.START);
    }

    /*
    删除评论
     */
    private void startDeleteComment(CommentDataBean dataBean, int type) {
        // A confirmation step; nothing is sent to the server unless the confirm button is pressed.
        View view = View.inflate(activity, R.layout.delete_dialog_window_layout, null);
        final DefineWindow deleteDialog = new DefineWindow(activity, view);
        TextView descTextView = view.findViewById(R.id.delete_desc_text_view);
        // The warning text differs for deleting a comment (10) and a reply (20).
        if (type == 10) {
            descTextView.setText(getString(R.string.delete_comment_notify_01_str));
        } else if (type == 20) {
            descTextView.setText(getString(R.string.delete_comment_notify_02_str));
        } else {
            LogUtil.e("CommentListFragment", "type  " + type);
        }
        view.findViewById(R.id.delete_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        view.findViewById(R.id.delete_comment_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                // 删除评论
                deleteCommentOperation(dataBean, type);
            }
        });
        deleteDialog.showAboveTheView(sendLinearLayout, Gravity.START);
    }

    /*
    删除评论
    <p>
    type 评论项的类型：评论或回复
     */
    private void deleteCommentOperation(CommentDataBean dataBean, int type) {
        // ParamsFactory may yield no parameters, in which case the delete is silently skipped.
        DeleteCommentPara para = ParamsFactory.createDeleteCommentPara(dataBean, type);
        if (para == null) {
            return;
        }
        LogUtil.d("CommentArticle", " 删除 deleteCommentOperation: " + para.toString());
        ArticleCloudDownLoader.getInstance().deleteComments(para, new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object response) {
                // On success the whole list is reloaded from page 1 so removed rows and their
                // parked replies disappear; a failed delete gives no feedback.
                if (resultCode == 0) {
                    String message = activity.getString(R.string.delete_success_notify_str);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    getFirstPageComments(userIdStr);
                }
            }
        });
    }

    /*
   回复、举报评论窗口
    */
    private void showReplyOrReportWindow(CommentDataBean dataBean, int type) {
        View view = View.inflate(activity, R.layout.reply_or_report_layout, null);
        DefineWindow defineWindow = new DefineWindow(activity, view);
        // 举报评论
        TextView reportTextView = view.findViewById(R.id.report_or_delete_comment);
        reportTextView.setText(getString(R.string.report_comment));
        reportTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defineWindow.dismiss();
                startReportComment(dataBean, type);
            }
        });
        // 回复本条评论或本评论下的回复
        view.findViewById(R.id.reply_to_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回复本条评论
                defineWindow.dismiss();
                startReplyComment(dataBean, type);
            }
        });
        defineWindow.showAboveTheView(sendLinearLayout, Gravity.START);
    }

    private void startReportComment(CommentDataBean dataBean, int type) {
        // A bucket name already cached is used directly; otherwise it is looked up by user id and
        // cached so later reports and praises skip the lookup.
        String bucketName = CommentCommonUtil.getInstance().getBuckNameStr();
        if (!TextUtils.isEmpty(bucketName)) {
            reportCommentOperation(bucketName, dataBean, type);
            return;
        }
        String userId = CommentCommonUtil.getInstance().getUserId();
        ArticleCloudDownLoader.getInstance().getBucketNameByUserId(userId, new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object response) {
                // If the lookup fails, the report screen is not opened and no message is shown.
                if (resultCode == 0) {
                    // The response is cast directly to String, unlike the praise paths, which call
                    // toString on it.
                    String bucketNameStr = (String) response;
                    // 将获取到的bucket name 存储在本地
                    CommentCommonUtil.getInstance().setBucketNameStr(bucketNameStr);
                    reportCommentOperation(bucketNameStr, dataBean, type);
                }
            }
        });
    }

    /*
    举报评论
    将bucket name 传入
    获取被举报的评论id
    设置被举报内容的bucketName、id、type
     */
    private void reportCommentOperation(String bucketStr, CommentDataBean dataBean, int type) {
        // Stays empty when the type is neither 10 nor 20, or when a type 20 bean is not a
        // ReplyDataBean.
        String idStr = "";
        // 获取评论的id
        if (type == 10) {
            idStr = dataBean.getCommentId();
        } else if (type == 20) {
            if (dataBean instanceof ReplyDataBean) {
                idStr = ((ReplyDataBean) dataBean).getReplyId();
            }
        } else {
            LogUtil.e("CommentListFragment", "type  " + type);
        }
        // 举报的内容类型
        int reportType = ParamsFactory.getTheParamTypeValue(type);
        // The report screen receives the bucket name, the id of the reported item and its type as
        // intent extras.
        Intent intent = new Intent(activity, ReportCommentActivity.class);
        intent.putExtra("bucket_name", bucketStr);
        intent.putExtra("id_str", idStr);
        intent.putExtra("type", reportType);
        startActivity(intent);
    }

    /*
    点赞
     */
    private void increasePraiseOfComment(int position, CommentDataBean dataBean, int type) {
        // The bucket-name handling here matches startReportComment: use the cached value,
        // otherwise fetch, cache, then continue.
        dataBean.setMediaType(mediaType);
        ArticleCloudDownLoader articleCloudDownLoader = ArticleCloudDownLoader.getInstance();
        String buckNameStr = CommentCommonUtil.getInstance().getBuckNameStr();
        if (!TextUtils.isEmpty(buckNameStr)) {
            PraiseData praiseData = ParamsFactory.createPraiseDataPara(dataBean, buckNameStr, type);
            increasePraiseCommentOperation(praiseData, position, dataBean);
            return;
        }
        articleCloudDownLoader.getBucketNameByUserId(CommentCommonUtil.getInstance().getUserId(),
                new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int resultCode, Object object) {
                        if (resultCode == 0) {
                            String s = object.toString();
                            // 将获取到的bucket name 存储在本地
                            CommentCommonUtil.getInstance().setBucketNameStr(s);
                            PraiseData praiseData = ParamsFactory.createPraiseDataPara(dataBean, s, type);
                            increasePraiseCommentOperation(praiseData, position, dataBean);
                        } else {
                            // Without this reset, the guard in onPraiseClick would ignore every
                            // later praise tap.
                            hasPraiseClick = false;
                        }
                    }
                });
    }

    /*
    添加点赞
     */
    private void increasePraiseCommentOperation(PraiseData praiseData, int position, CommentDataBean dataBean) {
        LogUtil.d("CommentArticle", "increasePraiseCommentOperation: " + 
            praiseData.toString());
        ArticleCloudDownLoader.getInstance().praiseComment(praiseData, new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object response) {
                LogUtil.d("CommentArticle", "increasePraiseOfComment onResponse errCode: " + resultCode);
                if (resultCode == 0) {
                    // Records the outcome against the praise id with 1 for success and 0 for
                    // failure.
                    CommentCommonUtil.getInstance().setEvent(838861059,
                            1, praiseData.getId());
                    String notifyStr = activity.getString(R.string.praise_success_notify);
                    Toast.makeText(activity, notifyStr, Toast.LENGTH_SHORT).show();
                    // The praise count is updated locally on the existing row instead of reloading
                    // the list.
                    replaceDataAndFresh(position, dataBean, true);
                    // The guard is cleared only after the response arrives, on both branches, so
                    // one request is in flight at most per tap sequence.
                    hasPraiseClick = false;
                } else {
                    CommentCommonUtil.getInstance().setEvent(838861059,
                            0, praiseData.getId());
                    String notifyStr = activity.getString(R.string.praise_fail_notify);
                    Toast.makeText(activity, notifyStr, Toast.LENGTH_SHORT).show();
                    hasPraiseClick = false;
                }
            }
        });
    }

    /*
    取消点赞
     */
    private void cancelPraiseOfComment(int position, CommentDataBean dataBean, int type) {
        // Same lookup flow as increasePraiseOfComment, ending in a delete-praise request instead.
        ArticleCloudDownLoader articleCloudDownLoader = ArticleCloudDownLoader.getInstance();
        String buckNameStr = CommentCommonUtil.getInstance().getBuckNameStr();
        if (!TextUtils.isEmpty(buckNameStr)) {
            PraiseData praiseData = ParamsFactory.createPraiseDataPara(dataBean, buckNameStr, type);
            cancelPraiseCommentOperation(praiseData, position, dataBean);
            return;
        }
        articleCloudDownLoader.getBucketNameByUserId(CommentCommonUtil.getInstance().getUserId(),
                new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int resultCode, Object object) {
                        if (resultCode == 0) {
                            String s = object.toString();
                            // 将获取到的bucket name 存储在本地
                            CommentCommonUtil.getInstance().setBucketNameStr(s);
                            PraiseData praiseData = ParamsFactory.createPraiseDataPara(dataBean, s, type);
                            cancelPraiseCommentOperation(praiseData, position, dataBean);
                        } else {
                            // Clears the tap guard so a failed bucket lookup does not block later
                            // praise taps.
                            hasPraiseClick = false;
                        }
                    }
                });
    }

    /*
    取消点赞
    @param position 点赞的内容在ShowDataEntity中的位置，用于替换为最新内容
     */
    private void cancelPraiseCommentOperation(PraiseData praiseData, int position, CommentDataBean dataBean) {
        LogUtil.d("CommentArticle", "cancelPraiseCommentOperation para: " + 
            praiseData.toString());
        ArticleCloudDownLoader.getInstance().deleteCommentPraise(praiseData, new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object responseObject) {
                LogUtil.d("CommentArticle", "cancelPraiseCommentOperation errCode: " + resultCode);
                // A successful cancel decrements the local count; a failed one only shows a
                // message and leaves the row unchanged.
                if (resultCode == 0) {
                    CommentCommonUtil.getInstance().setEvent(838861060,
                            1, praiseData.getId());
                    String notifyStr = activity.getString(R.string.praise_cancel_success_notify);
                    Toast.makeText(activity, notifyStr, Toast.LENGTH_SHORT).show();
                    replaceDataAndFresh(position, dataBean, false);
                    hasPraiseClick = false;
                } else {
                    CommentCommonUtil.getInstance().setEvent(838861060,
                            0, praiseData.getId());
                    String notifyStr = activity.getString(R.string.praise_cancel_fail_notify);
                    Toast.makeText(activity, notifyStr, Toast.LENGTH_SHORT).show();
                    hasPraiseClick = false;
                }
            }
        });
    }

    /*
    刷新ShowDataEntity集合中指定位置的评论数据
     */
    private void replaceDataAndFresh(int index, CommentDataBean dataBean, boolean isPraise) {
        // The count is adjusted by one in memory: praising an item with 4 praises gives 5 and
        // praised 1, cancelling from 4 gives 3 and praised 0.
        int praiseNum = dataBean.getPraiseNum();
        if (isPraise) {
            dataBean.setPraised(1);
            dataBean.setPraiseNum(praiseNum + 1);
        } else {
            dataBean.setPraised(0);
            dataBean.setPraiseNum(praiseNum - 1);
        }
        // The bean is updated even when the index no longer fits the list, e.g. after a reload
        // replaced the rows, but then no row is refreshed.
        if (dataEntities != null && index >= 0 && index < dataEntities.size()) {
            ShowDataEntity entity = dataEntities.get(index);
            entity.setData(dataBean);
            // Removing and re-inserting the same entity at the same index keeps the row order
            // unchanged before the full refresh.
            dataEntities.remove(index);
            dataEntities.add(index, entity);
            commentListAdapter.notifyDataSetChanged();
        }
    }

    /*
    显示more评论
     */
    private void startShowMoreReplies(String idStr) {
        // Looks up the "more" row belonging to the given comment id; it stays -1 when no row
        // matches.
        int itemPosition = -1;
        int size = dataEntities.size();
        for (int i = 0; i < size; i++) {
            if (dataEntities.get(i).isMoreDataItem(idStr)) {
                itemPosition = i;
                break;
            }
        }
        // Only a match after the first row is acted on; no match leaves the list untouched. The
        // list is not notified here, as the rebuilt rows reach the adapter only through the helper
        // callback below.
        if (itemPosition > 0) {
            dataEntities.remove(itemPosition);
        } else {
            return;
        }
        // The replies parked for this comment when its page was flattened or when it was last
        // expanded.
        List<ShowDataEntity> entities = tempDataMap.get(idStr);
        int moreSize = entities.size();
        // Five or fewer parked replies are all inserted where the "more" row was, and no new
        // "more" row is added.
        if (moreSize <= MORE_REPLIES_SIZE) {
            // When the removed row was last, its index equals the list size and the replies are
            // appended instead.
            if (itemPosition < dataEntities.size()) {
                dataEntities.addAll(itemPosition, entities);
            } else {
                dataEntities.addAll(entities);
            }
        } else {
            // Otherwise the first five are shown, followed by a new "more" row; with 8 parked
            // replies, 5 are inserted and the new row counts 3.
            List<ShowDataEntity> showEntitiesList = new ArrayList<>();
            List<ShowDataEntity> tempSubList = new ArrayList<>();
            int sublingSize = moreSize - MORE_REPLIES_SIZE;
            for (int i = 0; i < moreSize; i++) {
                if (i < MORE_REPLIES_SIZE) {
                    showEntitiesList.add(entities.get(i));
                } else {
                    tempSubList.add(entities.get(i));
                }
            }
            ShowDataEntity entity = new ShowDataEntity(30,
                    idStr, new CommentDataBean());
            entity.setCounts(sublingSize);
            showEntitiesList.add(entity);
            if (itemPosition < dataEntities.size()) {
                dataEntities.addAll(itemPosition, showEntitiesList);
            } else {
                dataEntities.addAll(showEntitiesList);
            }
            // The map entry is replaced by the remainder, so the next tap on the new row continues
            // from the sixth reply.
            tempDataMap.put(idStr, tempSubList);
        }
        // 获取评论头像对应的URL
        headImageUrlHelper.setHeadImageHttpUrlIntoData(dataEntities);
    }

    /*
    数据初始化
     */
    private void initDatas() {
        // The user id is read once; every later list request uses this cached value.
        userIdStr = CommentCommonUtil.getInstance().getUserId();
        // 初始化文章评论提交对象
        submitController = CommentSubmitController.getInstance();
        // Starting in article state makes the first send, with no reply tapped, comment on the
        // article.
        submitController.change2CommentArticleState(null);
        // The callback is registered before the first fetch so the first page's rows can be
        // delivered back to commentListResponseData.
        headImageUrlHelper = new HeadImageUrlHelper();
        headImageUrlHelper.setCommentShowCallBack(this);
        // 获取指定id的文章评论
        getFirstPageComments(userIdStr);
    }

    /*
    发送评论到服务端
    分为评论和评论下的回复
     */
    private void addNewCommentOrReplyToServer(String contentStr) {
        // Rejects both the initial null and blank trimmed text before any network check or state
        // change.
        if (TextUtils.isEmpty(contentStr)) {
            String notifyStr = getString(R.string.input_should_not_vacant);
            Toast.makeText(activity, notifyStr, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ArticleLocalUtil.isNetWorkAvailable(activity)) {
            String notifyStr = getString(R.string.net_work_exception);
            Toast.makeText(activity, notifyStr, Toast.LENGTH_SHORT).show();
            return;
        }
        // 暂时禁止发送
        setSendLinearLayoutEnable(false);
        // 尚未设置评论对象时，初始化为评论文章
        CommentDataBean dataBean = submitController.getCommentData();
        // With no target set yet, an article comment bean is built from the user id, media id,
        // media type and the stored account type, which defaults to 0.
        if (dataBean == null) {
            int userType = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_account_type", 0);
            CommentDataBean dataBean1 = new CommentDataBean.CommentBuilder().
                    setUserId(userIdStr).setMediaId(mediaId).
                    setMediaType(mediaType).setAccountType(userType).create();
            submitController.change2CommentArticleState(dataBean1);
        }
        // The callback is replaced on every send; each of its six outcomes calls
        // setSendResponseOperation, and only a success reloads the list.
        submitController.setResponseCallBack(new SubmitState.SubmitResponseCallBack() {
            @Override
            public void submitSuccess(boolean isReplyRequest) {
                String message = isReplyRequest ? activity.getString(R.string.reply_success) :
                        activity.getString(R.string.comment_article_success);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                setSendResponseOperation();
                getFirstPageComments(userIdStr);
            }

            @Override
            public void submitFail(boolean isReplyRequest) {
                String message = isReplyRequest ? activity.getString(R.string.reply_fail) :
                        activity.getString(R.string.comment_article_fail);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                setSendResponseOperation();
            }

            @Override
            public void submitInExamination(boolean isReplyRequest) {
                String message = activity.getString(R.string.in_examination_str);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                setSendResponseOperation();
            }

            @Override
            public void submitNumberLimited() {
                String message = activity.getString(R.string.comment_numbers_limited);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                setSendResponseOperation();
            }

            @Override
            public void submitNotPassed(boolean isReplyRequest) {
                String message = activity.getString(R.string.content_exam_not_passed);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                setSendResponseOperation();
            }

            @Override
            public void submitNeedExamManual(boolean isReplyRequest) {
                String message = activity.getString(R.string.content_need_exam_manual);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                setSendResponseOperation();
            }
        });
        // Submitted only after the callback is set, so the response of this send reaches the
        // handlers above.
        submitController.submitText(contentStr);
    }

    /*
    发送评论、回复后的清除操作
     */
    private void setSendResponseOperation() {
        // deleteTheValue runs before the keyboard is hidden, so when closeKeyBroadOperation runs
        // the item type is already -1 and the sent text is not stored back as a draft.
        setSendLinearLayoutEnable(true);
        deleteTheValue();
        hideKeyBroad2();
    }

    /*
    设置发送可点击
     */
    private void setSendLinearLayoutEnable(boolean enable) {
        // Disabled from the moment a send starts until one of the submit outcomes or a keyboard
        // close re-enables it.
        sendLinearLayout.setEnabled(enable);
    }

    /*
    获取指定的第一页文章评论
    @param userIdStr 用户id
     */
    private void getFirstPageComments(String userIdStr) {
        // Without a media id or user id nothing is requested and the list, progress bar and input
        // box stay as they are.
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(userIdStr)) {
            return;
        }
        // During a pull gesture the pull layout shows progress itself, so the central progress bar
        // stays hidden.
        if (!pullFreshLayout.isInPullFreshState()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Input is locked while loading; setAllCommentsBatches unlocks it, and a failed request
        // unlocks it directly.
        setTheEditTextState(true);
        // Always requests page 1, whatever page was loaded before.
        CommentParas paras = new CommentParas(mediaId, 1);
        // Resets the page counter to 1 so the next load-more request asks for page 2.
        pages = paras.getPage();
        commentListAdapter.changeStatus(300);
        ArticleCloudDownLoader.getInstance().getAllCommentsByArticleId(userIdStr,
                paras, new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int resultCode, Object response) {
                        if (resultCode != 0) {
                            // 数据加载过程结束
                            progressBar.setVisibility(View.GONE);
                            pullFreshLayout.stopRefresh();
                            setTheEditTextState(false);
                            return;
                        }
                        // Rows and parked replies are cleared only after a successful response, so
                        // a failed refresh keeps the current list visible.
                        dataEntities.clear();
                        tempDataMap.clear();
                        // The response is cast without a type check here, unlike in
                        // getArticleMoreComments.
                        CommentResponseEntity.DataBean dataBean = (CommentResponseEntity.DataBean) response;
                        List<CommentDataListBean> commentDataList = dataBean.getList();
                        // The total page count from this response decides, via
                        // setIsHasMoreComment, whether scrolling to the bottom loads more.
                        allPages = dataBean.getPages();
                        setIsHasMoreComment(paras);
                        // An empty page still gets the end marker row, and setAllCommentsBatches
                        // unlocks the input.
                        if (commentDataList.size() > 0) {
                            dealWithResponseDataList(commentDataList);
                        } else {
                            // 数据加载过程结束
                            progressBar.setVisibility(View.GONE);
                            pullFreshLayout.stopRefresh();
                            setAllCommentsBatches();
                        }
                    }
                });
    }

    private void setIsHasMoreComment(CommentParas paras) {
        // Compares the requested page with the total: page 3 of 3 sets the flag false, page 2 of 3
        // sets it true.
        if (paras.getPage() == allPages) {
            isMoreCommentDatas = false;
        } else {
            isMoreCommentDatas = true;
        }
    }

    /*
    获取后续更多的文章评论
     */
    private void getArticleMoreComments() {
        // The counter is advanced before the request, so it always holds the most recently
        // requested page.
        pages++;
        CommentParas paras = new CommentParas(mediaId, pages);
        ArticleCloudDownLoader.getInstance().getAllCommentsByArticleId(userIdStr, paras,
                new IBaseResponseCallback() {
                    @Override
                    public void onResponse(int resultCode, Object response) {
                        if (resultCode == 0) {
                            // Responses of any other type, and non-zero result codes, are ignored
                            // without changing the list.
                            if (response instanceof CommentResponseEntity.DataBean) {
                                CommentResponseEntity.DataBean dataBean =
                                        (CommentResponseEntity.DataBean) response;
                                List<CommentDataListBean> dataList = dataBean.getList();
                                LogUtil.d("CommentArticle", "onResponse: " + dataList.size());
                                setIsHasMoreComment(paras);
                                if (dataList.size() > 0) {
                                    // The trailing end marker is removed first, since
                                    // dealWithResponseDataList appends the new rows and then a
                                    // fresh end marker.
                                    int index = dataEntities.size();
                                    if (index > 0) {
                                        // 删除列表末尾的完成标志项
                                        dataEntities.remove(index - 1);
                                        commentListAdapter.notifyDataSetChanged();
                                        dealWithResponseDataList(dataList);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /*
    将数据源中的数据转换为统一的可在列表中显示的数据类型
     */
    private void dealWithResponseDataList(List<CommentDataListBean> dataBeanList) {
        // Null items are skipped; each remaining item yields a comment row, its first replies, and
        // possibly a "more" row.
        for (CommentDataListBean item : dataBeanList) {
            if (item == null) {
                continue;
            }
            String commentIdStr = null;
            // A comment row is added only when the item has comment data; otherwise commentIdStr
            // stays null and the reply rows carry a null id.
            CommentDataBean commentData = item.getCommentDataBean();
            if (commentData != null) {
                commentIdStr = commentData.getCommentId();
                dataEntities.add(new ShowDataEntity(10, commentIdStr, commentData));
            }
            List<ReplyDataBean> dataBeans = item.getReplyList();
            // tempList 数据将会临时在缓存起来，当用户点击更多后进行显示
            List<ShowDataEntity> tempList = new ArrayList<>();
            // Counts only non-null replies, so a null entry does not use up one of the three
            // inline places.
            int tempIndex = 0;
            for (ReplyDataBean subItem : dataBeans) {
                if (subItem == null) {
                    continue;
                }
                tempIndex++;
                // 最多显示3条评论下的评论
                if (tempIndex <= SHOW_REPLIES_SIZE) {
                    dataEntities.add(new ShowDataEntity(20, commentIdStr, subItem));
                } else {
                    tempList.add(new ShowDataEntity(20, commentIdStr, subItem));
                }
            }
            // 当三条以上的评论下的评论存在时，显示more布局
            int size = tempList.size();
            if (size > 0) {
                ShowDataEntity showDataEntity = new ShowDataEntity(30, commentIdStr,
                        new CommentDataBean());
                showDataEntity.setCounts(size);
                dataEntities.add(showDataEntity);
                // Parked replies are keyed by the parent comment id, the same id the "more" row
                // carries for startShowMoreReplies to find them.
                tempDataMap.put(commentIdStr, tempList);
            }
        }
        // Called once per page, after all items, so exactly one end marker closes the rows
        // appended here.
        setAllCommentsBatches();
    }

    /*
    当前批次的评论数据加载完成后，在列表最后添加完成标志项，
    便于滑动到最底部时使用
     */
    private void setAllCommentsBatches() {
        // 加入数据完成标志
        ShowDataEntity dataEntity = new ShowDataEntity(40,
                "", new CommentDataBean());
        // Kept as the last row so the list always ends with it; getArticleMoreComments removes it
        // before appending the next page.
        dataEntities.add(dataEntity);
        // Unlocks the input box locked by getFirstPageComments for the duration of loading.
        setTheEditTextState(false);
        progressBar.setVisibility(View.GONE);
        commentListAdapter.notifyDataSetChanged();
        // 获取评论头像对应的URL
        headImageUrlHelper.setHeadImageHttpUrlIntoData(dataEntities);
    }

    @Override
    public void commentListResponseData(List<ShowDataEntity> list) {
        // More than one row means at least one real row besides the end marker; a list holding
        // only the marker shows the empty view and forbids pulling to refresh.
        if (list.size() > 1) {
            noCommentRelativeLayout.setVisibility(View.GONE);
            pullFreshLayout.setPullToFreshForbidden(false);
        } else {
            noCommentRelativeLayout.setVisibility(View.VISIBLE);
            pullFreshLayout.setPullToFreshForbidden(true);
        }
        // The pull indicator is stopped and a completion message shown only when this delivery
        // ends a pull gesture.
        if (pullFreshLayout.isInPullFreshState()) {
            pullFreshLayout.stopRefresh();
            Toast.makeText(activity, R.string.pull_to_fresh_finish, Toast.LENGTH_SHORT).show();
        }
        // The contents are replaced rather than the field reassigned, because the adapter keeps a
        // reference to this same list object.
        dataEntities.clear();
        dataEntities.addAll(list);
        commentListAdapter.notifyDataSetChanged();
    }

    /*
    使当前的评论页面 EditText 不可点击
     */
    private void setTheEditTextState(boolean refreshCommentList) {
        // true locks the input while a list load runs; false makes it focusable and shows the
        // cursor again.
        if (refreshCommentList) {
            inputEditText.setFocusable(false);
            inputEditText.setFocusableInTouchMode(false);
            inputEditText.setCursorVisible(false);
        } else {
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.setCursorVisible(true);
        }
    }

    /*
   弹出键盘
    */
    private void showKeyboardFromBottom() {
        // Focus is requested before the window mode is set so the keyboard opens on the input box.
        inputEditText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /*
   隐藏输入键盘
    */
    private void hideKeyBroad() {
        // Only changes the window's soft input mode; hideKeyBroad2 closes a visible keyboard
        // immediately through InputMethodManager.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void hideKeyBroad2() {
        // The type check also covers a null service, in which case nothing is hidden.
        Object object = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (object instanceof InputMethodManager) {
            InputMethodManager imm = (InputMethodManager) object;
            IBinder binder = inputEditText.getWindowToken();
            imm.hideSoftInputFromWindow(binder, 0);
        }
    }

    /**
     * Keeps the text under the key of the current target, overwriting any earlier draft for the
     * same target.
     */
    private void storeTheInputContent(String contentString) {
        LogUtil.d("CommentArticle", "storeTheInputContent contentString: " + contentString);
        // 1.评论文章 - 文章id、评论、回复
        FlagInfo flagInfo = getKeyInfo();
        contentHashMap.put(flagInfo, contentString);
    }

    /*
    删除对应的内容
     */
    private void deleteTheValue() {
        // The key must be built before the item type is reset, since getKeyInfo reads the item
        // type to choose between comment and reply keys.
        FlagInfo flagInfo = getKeyInfo();
        submitController.setItemType(-1);
        // Dropping the draft after a send means reopening the keyboard for this target shows an
        // empty box and the hint.
        String content = contentHashMap.remove(flagInfo);
        LogUtil.d("CommentArticle", "deleteTheValue remove: " + content);
    }

    /*
    获取检索的key
     */
    private FlagInfo getKeyInfo() {
        // Article state gives (0, ""); reply state with item type 100 keys by comment id, a
        // ReplyDataBean target keys by reply id under 200, and any other case leaves the key null.
        FlagInfo flagInfo = null;
        boolean replyState = submitController.isReplyState();
        if (!replyState) {
            flagInfo = new FlagInfo(0, "");
        } else {
            int type = submitController.getItemType();
            CommentDataBean dataBean = submitController.getCommentData();
            if (type == 100) {
                flagInfo = new FlagInfo(100, dataBean.getCommentId());
            } else if (dataBean instanceof ReplyDataBean) {
                flagInfo = new FlagInfo(200,
                        ((ReplyDataBean) dataBean).getReplyId());
            }
        }
        return flagInfo;
    }

    /*
    设置滑动时的产生的响应事件
     */
    private void setTheScrollState(int dy) {
        // The touch slop is the platform's minimum movement for a drag; with a slop of 24 px, a 10
        // px scroll step leaves the keyboard open.
        ViewConfiguration configuration = ViewConfiguration.get(activity);
        int touchSlop = configuration.getScaledTouchSlop();
        if (Math.abs(dy) > touchSlop && isSoftKeyboardShowing) {
            hideKeyBroad2();
        }
    }

    /*
    记录上次是否向下滑动
     */
    private void setSlideDown(int dy) {
        // Only the sign of the latest step is kept; dy of 0 counts as not sliding down.
        isSlideDown = dy > 0;
    }

    /*
    设置滑动状态的转换
     */
    private void setTheRecyclerViewScrollChange(RecyclerView recyclerView, int newState) {
        LogUtil.d("CommentArticle", "setTheRecyclerViewScrollChange isLastSlide: " + isSlideDown);
        // Loading more is considered only when scrolling has stopped and the last movement was
        // downward.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !isSlideDown) {
            // 只在向下滑动且停止滑动后处理
            return;
        }
        int extentValue = recyclerView.computeVerticalScrollExtent();
        int offsetValue = recyclerView.computeVerticalScrollOffset();
        int rangeValue = recyclerView.computeVerticalScrollRange();
        LogUtil.d("CommentArticle", "isSlideToBottom extentValue: " +
                extentValue + " offsetValue: " + offsetValue + " rangeValue: " + rangeValue);
        // The bottom is reached when visible extent plus offset covers the scroll range, e.g. 1800
        // + 3200 >= 5000.
        if (extentValue + offsetValue >= rangeValue) {
            // 加载更多的评论
            LogUtil.d("CommentArticle", "isNoMoreCommentDatas: " + isMoreCommentDatas);
            // With no further pages the adapter only changes status; otherwise it changes status
            // and the next page is requested.
            if (!isMoreCommentDatas) {
                commentListAdapter.changeStatus(200);
            } else {
                commentListAdapter.changeStatus(100);
                getArticleMoreComments();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (submitController != null) {
            // Returns the shared controller to article state so a reply target from this screen
            // does not carry over to later users of the singleton.
            submitController.change2CommentArticleState(null);
        }
    }

    /**
     * RecyclerViewScrollListener
     */
    static class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        /**
         * A weak reference keeps the listener from holding the fragment in memory after it is
         * destroyed.
         */
        WeakReference<CommentListFragment> weakReference;

        MyRecyclerViewScrollListener(CommentListFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            CommentListFragment fragment = weakReference.get();
            // Events arriving after the fragment is gone are ignored.
            if (fragment == null) {
                return;
            }
            // 根据新的滑动状态判断是否加载更多
            fragment.setTheRecyclerViewScrollChange(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            CommentListFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            // Large scroll steps close the keyboard first; the direction recorded next is what
            // setTheRecyclerViewScrollChange checks when scrolling stops.
            fragment.setTheScrollState(dy);
            // 设置滑动方向
            fragment.setSlideDown(dy);
        }
    }

    /**
     * 评论区域封装数据对象
     */
    static class FlagInfo {
        // 所记录内容的type
        int typeFlag;

        // 对应的id
        String idStrFlag;

        /**
         * Draft key pairing a target type (0 article, 100 comment reply, 200 reply to reply) with
         * the target id; see getKeyInfo for how each is built.
         */
        public FlagInfo(int type, String idStr) {
            this.typeFlag = type;
            this.idStrFlag = idStr;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        /**
         * Changing either field of an instance already used as a key in contentHashMap changes its
         * hash, and the stored draft can no longer be found.
         */
        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

        public String getIdStrFlag() {
            return idStrFlag;
        }

        public void setIdStrFlag(String idStrFlag) {
            this.idStrFlag = idStrFlag;
        }

        /**
         * Value equality on type and id, null-safe for the id, is what lets a newly built key find
         * a draft stored under an earlier instance.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Exact class comparison means instances of a subclass never equal a FlagInfo, even
            // with the same type and id.
            if (getClass() != obj.getClass()) {
                return false;
            }
            if (obj instanceof FlagInfo) {
                FlagInfo flagInfo = (FlagInfo) obj;
                if (this.typeFlag != flagInfo.getTypeFlag()) {
                    return false;
                }
                if (this.idStrFlag == null) {
                    if (flagInfo.getIdStrFlag() != null) {
                        return false;
                    }
                } else {
                    if (!this.idStrFlag.equals(flagInfo.getIdStrFlag())) {
                        return false;
                    }
                    LogUtil.e("CommentListFragment", "idStrFlag  " + this.idStrFlag);
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields equals compares, so equal keys land in the same HashMap
            // bucket.
            return Objects.hash(typeFlag, idStrFlag);
        }
    }
}
