/*
 * Shows one page of articles for the current user in a RecyclerView and lets the user open an
 * article or collect it. initView builds the list and its adapter around mDataList, and initData
 * then fills that list from ArticleCloudDownLoader. For each server article, initData creates a
 * LocalArticleBean and starts separate lookups for the cover image and author avatar, and these
 * lookups later patch the bean at the same index. Every change goes through the shared mDataList
 * and then notifyDataSetChanged. Opening and collecting both need a network connection; without
 * one, a toast is shown instead.
 */
package com.huawei.hwfairy.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commoblib.util.ToastUtil;
import com.huawei.hwfairy.article.adapter.ArticleListAdapter;
import com.huawei.hwfairy.article.bean.LocalArticleBean;
import com.huawei.hwfairy.article.bean.PagedArticleQueryInfo;
import com.huawei.hwfairy.article.bean.ServerArticleBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends AppCompatActivity {

    /**
     * Scratch values rewritten for each article in initData's loop and in collectClick. Each bean
     * keeps its own copy, so these fields hold only the last value written.
     */
    private boolean isPraised;
    private boolean isCollected;

    /**
     * The adapter holds this same list instance, so changes made here show after
     * notifyDataSetChanged. The async url callbacks reach their beans by index.
     */
    private List<LocalArticleBean> mDataList;
    private ArticleListAdapter mAdapter;

    /**
     * Count passed with 0 to PagedArticleQueryInfo for initData's single list request.
     */
    public static final int SIZE = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        // The light status bar flag gives dark icons, which show against the white status bar
        // colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.white));
        // initView must run first because it creates mDataList and mAdapter, which initData's
        // callbacks write to.
        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_include_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_include_title);
        tvTitle.setText(getString(R.string.main_article));
        RecyclerView listView = findViewById(R.id.recycler_activity);
        mDataList = new ArrayList<>(0);
        mAdapter = new ArticleListAdapter(mDataList, ArticleListActivity.this);
        listView.setLayoutManager(new LinearLayoutManager(ArticleListActivity.this));
        listView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ArticleListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void itemClick(LocalArticleBean localArticleBean) {
                // When offline, a tap shows a toast and does nothing else.
                if (!isNetworkConnected()) {
                    return;
                }
                // Opens ArticleActivity in this app with the url, image and id. Unlike
                // ArticleCommonUtil.startArticleActivity, it sends no title or praise extras.
                Intent intent = new Intent(ArticleListActivity.this, ArticleActivity.class);
                intent.putExtra("key_intent_article_url", localArticleBean.getArticleUrl());
                intent.putExtra("key_intent_image_path", localArticleBean.getImageUrl());
                intent.putExtra("key_intent_article_id", localArticleBean.getId());
                startActivity(intent);
            }

            // Collecting only counts up. An item that is already collected is ignored, and there
            // is no path to uncollect it.
            public void collectClick(int item) {
                if (!isNetworkConnected()) {
                    return;
                }
                LocalArticleBean localArticleBean = mDataList.get(item);
                if (!localArticleBean.isCollected()) {
                    // The bean is updated locally before the server call; for example, a count of
                    // 7 shows 8 at once. The response callback is empty, so the local change stays
                    // whatever the server returns.
                    isCollected = true;
                    localArticleBean.setCollected(true);
                    localArticleBean.setCollectNumber(localArticleBean.getCollectNumber() + 1);
                    mDataList.set(item, localArticleBean);
                    mAdapter.notifyDataSetChanged();
                    ArticleCloudDownLoader.getInstance().collectArticleById(localArticleBean.getId(), new BaseResponseCallback() {
                        @Override
                        public <T> void onResponse(int httpcode, T body) {

                        }
                    });
                }
            }
        });
    }

    private void initData() {
        PagedArticleQueryInfo pagedArticleQueryInfo = new PagedArticleQueryInfo(0, SIZE);
        // The user id comes from the shared ArticleCommonUtil and is null if setUserId was never
        // called.
        String hrid = ArticleCommonUtil.getInstance().getUserId();
        ArticleCloudDownLoader.getInstance().getPagedArticleList(hrid, pagedArticleQueryInfo, new BaseResponseCallback() {
            @Override
            public <T> void onResponse(int httpcode, T body) {
                // Only code 0 with a ServerArticleBean body is used. Any other response leaves the
                // list as it was.
                if (httpcode == 0 && body instanceof ServerArticleBean) {
                    ServerArticleBean pagedArticle = (ServerArticleBean) body;
                    if (pagedArticle.getList() != null && pagedArticle.getList().size() != 0) {
                        for (int i = 0; i < pagedArticle.getList().size(); i++) {
                            ServerArticleBean.Article article = pagedArticle.getList().get(i);
                            // Lookups are started with index i before the bean is added. This
                            // needs mDataList to start empty, so that i is the bean's final
                            // position, and it needs each callback to arrive after the add.
                            initArticleImage(article, i);
                            // The avatar is looked up only when the second picture object id is
                            // non-empty; otherwise the avatar url stays empty.
                            if (!TextUtils.isEmpty(article.getPictureObjectid2())) {
                                initAvatarUrl(article, i);
                            }
                            // The server sends these flags as ints, and any non-zero value means
                            // true.
                            isPraised = (article.getIsPraised() != 0);
                            isCollected = (article.getIsCollected() != 0);
                            LocalArticleBean localArticleBean = new LocalArticleBean();
                            localArticleBean.setArticleUrl(article.getUrl());
                            // The image and avatar urls start empty and are filled in later by
                            // initArticleImage and initAvatarUrl.
                            localArticleBean.setImageUrl("");
                            localArticleBean.setArticleTitle(article.getTitle());
                            localArticleBean.setArticleTag(article.getStrLabels());
                            localArticleBean.setAvatarUrl("");
                            localArticleBean.setArticleAuthor(article.getArticleAuthorname());
                            localArticleBean.setPraised(isPraised);
                            localArticleBean.setCollected(isCollected);
                            localArticleBean.setPraiseNumber(article.getPraisenumber());
                            localArticleBean.setCollectNumber(article.getCollectnumber());
                            localArticleBean.setId(article.getId());
                            localArticleBean.setVideoUrl(article.getVideoUrl());
                            localArticleBean.setArticleType(article.getArticleType());
                            mDataList.add(localArticleBean);
                        }
                        // One refresh runs after the whole page has been added.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 获取文章的图片路径
     *
     * @param article 文章
     * @param position 索引
     */
    private void initArticleImage(ServerArticleBean.Article article, int position) {
        // Resolves the article's picture object id within its bucket to a download url. On code 0,
        // the body's toString() is taken as the url.
        ArticleCloudDownLoader.getInstance().getNspFileDownloadUrl(article.getPictureObjectid(), article.getBucketname(), new BaseResponseCallback() {
            @Override
            public <T> void onResponse(int httpcode, T body) {
                if (httpcode == 0) {
                    // Changes the bean already at this position; set puts the same object back.
                    LocalArticleBean local = mDataList.get(position);
                    local.setImageUrl(body.toString());
                    mDataList.set(position, local);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取头像的图片路径
     *
     * @param article 文章
     * @param position 索引
     */
    private void initAvatarUrl(ServerArticleBean.Article article, int position) {
        // Works like initArticleImage, but uses the second picture object id and writes the avatar
        // url.
        ArticleCloudDownLoader.getInstance().getNspFileDownloadUrl(article.getPictureObjectid2(), article.getBucketname(), new BaseResponseCallback() {
            @Override
            public <T> void onResponse(int httpcode, T body) {
                if (httpcode == 0) {
                    LocalArticleBean local = mDataList.get(position);
                    local.setAvatarUrl(body.toString());
                    mDataList.set(position, local);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 检测网络连接性
     *
     * @return 是否
     */
    private boolean isNetworkConnected() {
        // Delegates to ArticleCommonUtil, which reports offline until its context is set. If the
        // check fails, the user sees a toast.
        if (ArticleCommonUtil.getInstance().isNetworkConnected()) {
            return true;
        } else {
            ToastUtil.showToast(ArticleListActivity.this, getString(R.string.net_fail_desc));
            return false;
        }
    }
}
