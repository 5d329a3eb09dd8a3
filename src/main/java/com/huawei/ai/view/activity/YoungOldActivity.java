/*
 * Shows one picture alongside two related pictures for a selected item type and lets a seek bar
 * blend between them. On the first window-focus change it parses a CompositeBean and a type string
 * from the launching intent. setPath maps the type to three cache-file paths built from the user
 * id, the bean's timestamp and a fixed position per picture, and getBitmap loads all three with
 * Glide. Loading waits until CommonUtil.isByForeFinish() is true; until then HandlerCallBack
 * re-checks once a second behind a loading dialog. Only when all three bitmaps of the current
 * round arrive are they scaled and handed to the compare view; item buttons restart the cycle for
 * another type.
 */
package com.huawei.ai.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.ImageUtil;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.hwfairy.periodreport.widget.LoadingDialogUtils;
import com.huawei.ai.view.view.CompareThreeImageView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.analytic.CommonHiAnalyticToolsManager;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.commonlib.util.ResourceUtil;
import com.huawei.fairyapi.view.MyDialogFragment;

import java.io.File;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Implements the click and seek-bar listeners itself, so the eight item buttons and the seek bar
 * all report to this activity; the image view and back button use their own anonymous listeners.
 */
public class YoungOldActivity extends BaseActivity
    implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "YoungOldActivity";
    private static final String YOUNG_TYPE = "youngType";
    private static final String CURRENT_YOUNG = "currentYoung";
    /**
     * Doubles the distance from the seek bar's midpoint, so each half of the 0..100 bar covers a
     * full 0..100 range before getNum scales it.
     */
    private static final int TWICE_VALUE = 2;
    /**
     * Upper bound of the alpha values getNum produces; progress 100 maps to 255.
     */
    private static final int PROGRESS_MAX_VALUE = 255;
    private static final int PROGRESS_FIFTY = 50;
    private static final int PROGRESS_ONE_HUNDRED = 100;
    /**
     * Number of bitmaps getBitmap requests per round; setBitmap does nothing until mCount reaches
     * this value.
     */
    private static final int COUNTS_MAX = 3;
    private static final int BI_EVENT_VALUE_2 = 2;
    private static final int BI_EVENT_VALUE_3 = 3;
    private static final int BI_EVENT_VALUE_4 = 4;
    private static final int BI_EVENT_VALUE_5 = 5;
    private static final int BI_EVENT_VALUE_6 = 6;
    private static final int BI_EVENT_VALUE_7 = 7;
    private static final int BI_EVENT_VALUE_8 = 8;
    /**
     * Last seek-bar zone reported: 0 below the midpoint, 1 exactly at 50, 2 above it. The tracking
     * event fires only when the zone changes. setPath resets it to 0, so switching items and
     * landing at 50 reports zone 1 again.
     */
    private int youngType = 0;
    private SeekBar mItemSeekBar;
    private CompareThreeImageView mUserImg;
    private TextView mYoungOldItem;
    private TextView poreItem;
    private TextView blackheadItem;
    private TextView fineLineItem;
    private TextView nasolabialFoldItem;
    private TextView colorSpotItem;
    private TextView redZoneItem;
    private TextView pandaItem;
    private TextView acneItem;
    /**
     * The three paths are set together by setPath, and the matching bitmaps are replaced by scaled
     * copies in setBitmap.
     */
    private String mOriImgPath;
    private Bitmap mOriBitmap;
    private String mYoungImgPath;
    private Bitmap mYoungBitmap;
    private String mOldImgPath;
    private Bitmap mOldBitmap;
    /**
     * Count of load callbacks that have arrived in the current round; reset to 0 when a round
     * starts and again once it completes.
     */
    private int mCount;
    /**
     * Round number, raised by each getBitmap call; load callbacks carrying an older round are
     * ignored.
     */
    private int mRound;
    /**
     * Icon resource id passed to YoungOldImgActivity when the picture is tapped.
     */
    private int mItemIconId;
    /**
     * Width of the compare view, re-read on every focus change, used as the target size when
     * scaling bitmaps.
     */
    private int width;
    private CompositeBean bean;
    /**
     * Current item type, first from the intent's "type" extra and then from item clicks; drives
     * setPath, the page event id and the page type.
     */
    private String typeStr;
    /**
     * Sub-user id stored in preferences (default "0"), compared with the bean's sub-user id before
     * the pictures are trusted to belong to this bean.
     */
    private String userSubid;
    /**
     * Rebuilt before every load with memory caching skipped and no disk cache, so Glide decodes
     * the files fresh instead of serving an earlier decode for the same path.
     */
    private RequestOptions options;
    private Dialog loadDialog;
    private HandlerCallBack handlerCallBack;
    /**
     * Stays null until the first window-focus change; its being non-null is what stops initData
     * from running again.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the views are set up here; data loading waits for window focus because the scaling
        // needs the measured width of the compare view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_young_old);
        AppUtil.setStatusBarDark(this);
        LogUtil.i(TAG, "onCreate: ");
        initView();
    }

    /**
     * Sets up the handler, parses the bean and type, and either starts polling, loads the
     * pictures, or shows a dialog that closes the activity.
     */
    private void initData() {
        LogUtil.i(TAG, "initData: ");
        Intent intent = getIntent();
        // The handler is created before any early return, so even when the intent lacks data,
        // later focus changes find it non-null and do not call initData again.
        handlerCallBack = new HandlerCallBack();
        handler = new Handler(handlerCallBack);
        if (intent == null) {
            return;
        }
        String beanJson = intent.getStringExtra("data");
        if (TextUtils.isEmpty(beanJson)) {
            return;
        }
        // The JSON extra goes through escapeJson and then unescapeJson before Gson parses it; a
        // null parse result ends setup with nothing loaded.
        String escapeStr = StringEscapeUtils.escapeJson(beanJson);
        String un =  StringEscapeUtils.unescapeJson(escapeStr);
        Gson gson = new Gson();
        bean = gson.fromJson(un, CompositeBean.class);
        if (bean == null) {
            return;
        }
        // Without a type no item is highlighted, no paths are set, and no page event is sent.
        typeStr = intent.getStringExtra("type");
        if (TextUtils.isEmpty(typeStr)) {
            return;
        }
        // Clears every item highlight first; setPath then highlights the chosen item and fills in
        // the three paths.
        resetItem();
        setPath();
        mItemIconId = ResourceUtil.getMipmapId(this, "young_old_pore");
        userSubid =
            PreferenceUtil.instance().getValue(this, "young_old_pic_sub_user_id", "0");
        // While the background work is unfinished, the loading dialog is created once and message
        // 0 starts the one-second polling in HandlerCallBack; the null check keeps a second call
        // from starting a second poll.
        boolean isFinish = CommonUtil.isByForeFinish();
        if (!isFinish) {
            if (loadDialog == null) {
                loadDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...", true);
                handler.sendEmptyMessage(0);
            }
        } else {
            // Pictures load only if the original file exists on disk and the stored sub-user id
            // equals the bean's. Otherwise a tracking event is sent and a dialog is shown whose
            // confirm button finishes the activity.
            if (!TextUtils.isEmpty(mOriImgPath) && new File(mOriImgPath).exists()
                && userSubid.equals(bean.getUserSubID())) {
                options = new RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
                getBitmap();
            } else {
                BITrackUtil.getInstance()
                    .setEvent(402653441, BI_EVENT_VALUE_3, "NoPicture");
                //图片缓存丢失，直接返回
                MyDialogFragment youngOldRemindDialog = MyDialogFragment
                    .newInstance(this.getString(R.string.str_deleted_dialog_title),
                        this.getString(R.string.young_old_detail01_str), "", null, "知道了");
                youngOldRemindDialog.setOnDialogClickListen(new MyDialogFragment.OnDialogClick() {
                    @Override
                    public void onConfirmTextViewClick() {
                        finish();
                    }

                    @Override
                    public void onCancelTextViewClick() {
                    }
                });
                // show can throw IllegalStateException from the fragment manager; it is caught, so
                // a failed show only logs.
                try {
                    LogUtil.e(TAG, "myDialogFragment  show youngOldRemindDialog isAdded "
                        + youngOldRemindDialog.isAdded());
                    LogUtil.e(TAG, "myDialogFragment  show youngOldRemindDialog isVisible "
                        + youngOldRemindDialog.isVisible());
                    youngOldRemindDialog
                        .show(getSupportFragmentManager(), "youngOldRemindDialog");
                } catch (IllegalStateException e) {
                    LogUtil.e(TAG, "myDialogFragment  err " + e.getMessage());
                }
                // Made non-cancelable, so back or an outside tap cannot dismiss it; only the
                // confirm button, which finishes the activity, closes it.
                youngOldRemindDialog.setCancelable(false);
            }
        }
        // Reached only when both the bean and the type were present; the page id and page type
        // both come from typeStr.
        CommonHiAnalyticToolsManager.getManager()
            .setPageEvent(getPageEventId(), getPageType());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Besides triggering first-time setup, each focus change refreshes width, so later item
        // switches scale to the current view width.
        super.onWindowFocusChanged(hasFocus);
        //设置的时候根据user图片的宽度去进行抠图操作。
        width = mUserImg.getWidth();
        // initData runs only on the first window focus change, when the handler is not yet
        // created; width is read first because the loaded bitmaps are scaled to it.
        if (handler == null) {
            initData();
        }
    }

    /**
     * Starts three independent Glide loads whose callbacks may arrive in any order. Each stores
     * its bitmap, counts itself and calls setBitmap, which acts only on the third arrival.
     */
    private void getBitmap() {
        LogUtil.i(TAG, "getBitmap: mOriImgPath  " + mOriImgPath);
        LogUtil.i(TAG, "getBitmap: mYoungImgPath  " + mYoungImgPath);
        LogUtil.i(TAG, "getBitmap: mOldImgPath  " + mOldImgPath);
        // The round is captured per call. Example: two quick item taps give rounds 1 and 2; any
        // round-1 callback that lands afterwards sees mRound == 2 and returns without touching the
        // fields or the count.
        final int round = ++mRound;
        // Resets the count so callbacks from an abandoned round cannot add to the new one.
        mCount = 0;
        // The load runs with no error handling; if it fails, onResourceReady is not called for it,
        // and this round's count stays below three, so the compare view keeps its previous
        // bitmaps.
        Glide.with(this).asBitmap().load(mOriImgPath).apply(options)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap,
                    @Nullable Transition<? super Bitmap> transition) {
                    if (round != mRound) {
                        return;
                    }
                    mOriBitmap = bitmap;
                    mCount++;
                    setBitmap();
                }
            });
        Glide.with(this).asBitmap().load(mYoungImgPath).apply(options)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap,
                    @Nullable Transition<? super Bitmap> transition) {
                    if (round != mRound) {
                        return;
                    }
                    mYoungBitmap = bitmap;
                    mCount++;
                    setBitmap();
                }
            });
        Glide.with(this).asBitmap().load(mOldImgPath).apply(options)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap,
                    @Nullable Transition<? super Bitmap> transition) {
                    if (round != mRound) {
                        return;
                    }
                    mOldBitmap = bitmap;
                    mCount++;
                    setBitmap();
                }
            });
    }

    /**
     * Finishes a round once all three bitmaps of the same round are in: scales them to the view
     * width, installs them and moves the seek bar to its midpoint.
     */
    private void setBitmap() {
        LogUtil.i(TAG, "setBitmap: ");
        if (mCount == COUNTS_MAX) {
            mCount = 0;
            // Progress is set to 0 before 50 so the value really changes and onProgressChanged
            // runs, even when the bar was already at 50; a SeekBar does not notify when progress
            // is set to its current value.
            mItemSeekBar.setProgress(0);
            Log.i(TAG, "setBitmap: width = " + width);
            mOriBitmap = ImageUtil.getInstance().getNewBitmap(mOriBitmap, width);
            mYoungBitmap = ImageUtil.getInstance().getNewBitmap(mYoungBitmap, width);
            mOldBitmap = ImageUtil.getInstance().getNewBitmap(mOldBitmap, width);
            // The argument order is original, old, then young, which differs from the load order
            // in getBitmap.
            mUserImg.setBitmaps(mOriBitmap, mOldBitmap, mYoungBitmap);
            mItemSeekBar.setProgress(PROGRESS_FIFTY);
        }
    }

    /**
     * Binds the title, back button, seek bar, compare view and the eight item buttons; data is not
     * touched here.
     */
    private void initView() {
        LogUtil.i(TAG, "initView: ");
        ImageView backView = findViewById(R.id.iv_include_back);
        TextView titleTextView = findViewById(R.id.tv_include_title);
        titleTextView.setText(getString(R.string.come_across_future_myself));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mItemSeekBar = findViewById(R.id.young_old_seek_bar);
        mItemSeekBar.setOnSeekBarChangeListener(this);
        // A maximum of 100 makes 50 the exact midpoint that onProgressChanged compares against.
        mItemSeekBar.setMax(PROGRESS_ONE_HUNDRED);
        mUserImg = findViewById(R.id.young_old_user_img);
        mYoungOldItem = findViewById(R.id.young_old_item);
        poreItem = findViewById(R.id.young_old_item_pore);
        blackheadItem = findViewById(R.id.young_old_item_blackhead);
        fineLineItem = findViewById(R.id.young_old_item_fine_line);
        nasolabialFoldItem = findViewById(R.id.young_old_item_nasolabial_fold);
        colorSpotItem = findViewById(R.id.young_old_item_color_spot);
        redZoneItem = findViewById(R.id.young_old_item_red_zone);
        pandaItem = findViewById(R.id.young_old_item_panda);
        acneItem = findViewById(R.id.young_old_item_acne);
        poreItem.setOnClickListener(this);
        blackheadItem.setOnClickListener(this);
        fineLineItem.setOnClickListener(this);
        nasolabialFoldItem.setOnClickListener(this);
        colorSpotItem.setOnClickListener(this);
        redZoneItem.setOnClickListener(this);
        pandaItem.setOnClickListener(this);
        acneItem.setOnClickListener(this);
        // Tapping the picture does nothing until background work is finished; afterwards it opens
        // YoungOldImgActivity with the three paths, the type and the icon id.
        mUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isByForeFinish()) {
                    return;
                }
                analyticEvent("head");
                Intent intent = new Intent(CommonUtil.getContext(), YoungOldImgActivity.class);
                intent.putExtra("path_ori_img", mOriImgPath);
                intent.putExtra("path_young_img", mYoungImgPath);
                intent.putExtra("path_old_img", mOldImgPath);
                intent.putExtra("path_type", typeStr);
                intent.putExtra("item_icon_resource_id", mItemIconId);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_zoom_open, 0);
            }
        });
    }

    /**
     * The alpha update is posted to a thread pool and reads the bar's progress again there instead
     * of using the progress argument. The first alpha is always 255. Below 50, the second alpha
     * grows toward the left end: progress 20 gives (50-20)*2 = 60, and getNum(60) = 153. Above 50,
     * the third alpha grows toward the right end: progress 80 also gives 153. At exactly 50 both
     * are 0.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Each branch sends its tracking event only when youngType differs from that
                // branch's zone, so dragging within one zone reports once.
                if (seekBar.getProgress() < PROGRESS_FIFTY) {
                    if (youngType != 0) {
                        LogUtil.e(TAG, YOUNG_TYPE + youngType);
                        LogUtil.e(TAG, CURRENT_YOUNG + 0);
                        youngType = 0;
                        BITrackUtil.getInstance().setEvent(335544577, 0, "", typeStr);
                    }
                    mUserImg
                        .setAlphaNum(getNum(PROGRESS_ONE_HUNDRED),
                            getNum((PROGRESS_FIFTY - seekBar.getProgress()) * TWICE_VALUE),
                            getNum(0));
                } else if (seekBar.getProgress() == PROGRESS_FIFTY) {
                    if (youngType != 1) {
                        LogUtil.e(TAG, YOUNG_TYPE + youngType);
                        LogUtil.e(TAG, CURRENT_YOUNG + 1);
                        youngType = 1;
                        BITrackUtil.getInstance().setEvent(335544577, 1, "", typeStr);
                    }
                    mUserImg
                        .setAlphaNum(getNum(PROGRESS_ONE_HUNDRED), getNum(0), getNum(0));
                } else {
                    if (youngType != TWICE_VALUE) {
                        LogUtil.e(TAG, YOUNG_TYPE + youngType);
                        LogUtil.e(TAG, CURRENT_YOUNG + TWICE_VALUE);
                        youngType = TWICE_VALUE;
                        BITrackUtil.getInstance()
                            .setEvent(335544577, TWICE_VALUE, "", typeStr);
                    }
                    mUserImg
                        .setAlphaNum(getNum(PROGRESS_ONE_HUNDRED), getNum(0),
                            getNum((seekBar.getProgress() - PROGRESS_FIFTY) * TWICE_VALUE));
                }
            }
        });
    }

    /**
     * Sends the "time" analytics slot for the current page type each time a drag starts.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        analyticEvent("time");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Multiplies before dividing, so integer division loses only the final fraction: 100 → 255, 50
     * → 12750/100 = 127, 1 → 2.
     */
    private int getNum(int progress) {
        return progress * PROGRESS_MAX_VALUE / PROGRESS_ONE_HUNDRED;
    }

    /**
     * Item clicks are ignored until background work is finished. Otherwise the click clears
     * highlights, picks the new type, sets new paths and starts a fresh load round.
     */
    @Override
    public void onClick(View v) {
        if (!CommonUtil.isByForeFinish()) {
            return;
        }
        resetItem();
        int i = v.getId();
        // An unrecognised view id leaves typeStr as it was, so setPath re-highlights and reloads
        // the current item.
        if (i == R.id.young_old_item_pore) {
            typeStr = "pores";
        } else if (i == R.id.young_old_item_blackhead) {
            typeStr = "blackhead";
        } else if (i == R.id.young_old_item_fine_line) {
            typeStr = "wrinkle";
        } else if (i == R.id.young_old_item_nasolabial_fold) {
            typeStr = "nasolabial";
        } else if (i == R.id.young_old_item_color_spot) {
            typeStr = "spot";
        } else if (i == R.id.young_old_item_red_zone) {
            typeStr = "red";
        } else if (i == R.id.young_old_item_panda) {
            typeStr = "panda";
        } else if (i == R.id.young_old_item_acne) {
            typeStr = "acne";
        }
        setPath();
        options = new RequestOptions().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
        getBitmap();
    }

    /**
     * Does nothing if the type is empty or no bean was parsed. For each known type it sends a
     * tracking event numbered 1 to 8, sets the label, highlights the button, swaps the seek-bar
     * thumb and icon, and builds the old, original and young paths from fixed positions. An
     * unknown type changes nothing, so the previous paths stay.
     */
    private void setPath() {
        if (TextUtils.isEmpty(typeStr)) {
            return;
        }
        if (bean == null) {
            return;
        }
        // Resetting the zone makes the next progress change report its zone for the newly selected
        // item.
        youngType = 0;
        switch (typeStr) {
            case "pores":
                BITrackUtil.getInstance()
                    .setEvent(352321793, 1);
                mYoungOldItem.setText(getResources().getString(R.string.forecast_pore));
                poreItem.setBackground(getResources().getDrawable(R.mipmap.young_old_button_bac));
                poreItem.setTextColor(getResources().getColor(R.color.black));
                mItemSeekBar.setThumb(getResources().getDrawable(R.mipmap.young_old_pore));
                mItemIconId = ResourceUtil.getMipmapId(this, "young_old_pore");
                mOldImgPath = getKey(51);
                mOriImgPath = getKey(80);
                mYoungImgPath = getKey(50);
                break;
            case "blackhead":
                BITrackUtil.getInstance()
                    .setEvent(352321793, BI_EVENT_VALUE_2);
                mYoungOldItem.setText(getResources().getString(R.string.forecast_blackhead));
                blackheadItem
                    .setBackground(getResources().getDrawable(R.mipmap.young_old_button_bac));
                blackheadItem.setTextColor(getResources().getColor(R.color.black));
                mItemSeekBar.setThumb(getResources().getDrawable(R.mipmap.young_old_blackhead));
                mItemIconId = ResourceUtil.getMipmapId(this, "young_old_blackhead");
                mOldImgPath = getKey(53);
                mOriImgPath = getKey(81);
                mYoungImgPath = getKey(52);
                break;
            case "wrinkle":
                BITrackUtil.getInstance()
                    .setEvent(352321793, BI_EVENT_VALUE_3);
                mYoungOldItem.setText(getResources().getString(R.string.forecast_fine_line));
                fineLineItem
                    .setBackground(getResources().getDrawable(R.mipmap.young_old_button_bac));
                fineLineItem.setTextColor(getResources().getColor(R.color.black));
                mItemSeekBar.setThumb(getResources().getDrawable(R.mipmap.young_old_fine_line));
                mItemIconId = ResourceUtil.getMipmapId(this, "young_old_fine_line");
                mOldImgPath = getKey(57);
                mOriImgPath = getKey(84);
                mYoungImgPath = getKey(56);
                break;
            case "nasolabial":
                BITrackUtil.getInstance()
                    .setEvent(352321793, BI_EVENT_VALUE_4);
                mYoungOldItem
                    .setText(getResources().getString(R.string.forecast_nasolabial_fold));
                nasolabialFoldItem
                    .setBackground(getResources().getDrawable(R.mipmap.young_old_button_bac));
                nasolabialFoldItem.setTextColor(getResources().getColor(R.color.black));
                mItemSeekBar.setThumb(
                    getResources().getDrawable(R.mipmap.young_old_nasolabial_fold));
                mItemIconId = ResourceUtil.getMipmapId(this, "young_old_nasolabial_fold");
                mOldImgPath = getKey(61);
                mOriImgPath = getKey(86);
                mYoungImgPath = getKey(60);
                break;
            case "spot":
                BITrackUtil.getInstance()
                    .setEvent(352321793, BI_EVENT_VALUE_5);
                mYoungOldItem.setText(getResources().getString(R.string.forecast_color_spot));
                colorSpotItem
                    .setBackground(getResources().getDrawable(R.mipmap.young_old_button_bac));
                colorSpotItem.setTextColor(getResources().getColor(R.color.black));
                mItemSeekBar.setThumb(getResources().getDrawable(R.mipmap.young_old_color_spots));
                mItemIconId = ResourceUtil.getMipmapId(this, "young_old_color_spots");
                mOldImgPath = getKey(59);
                mOriImgPath = getKey(85);
                mYoungImgPath = getKey(58);
                break;
            case "red":
                BITrackUtil.getInstance()
                    .setEvent(352321793, BI_EVENT_VALUE_6);
                mYoungOldItem.setText(getResources().getString(R.string.forecast_red_zone));
                redZoneItem.setBackground(getResources().getDrawable(R.mipmap.young_old_button_bac));
                redZoneItem.setTextColor(getResources().getColor(R.color.black));
                mItemSeekBar.setThumb(getResources().getDrawable(R.mipmap.young_old_red_zone));
                mItemIconId = ResourceUtil.getMipmapId(this, "young_old_red_zone");
                mOldImgPath = getKey(55);
                mOriImgPath = getKey(82);
                mYoungImgPath = getKey(54);
                break;
            case "panda":
                BITrackUtil.getInstance()
                    .setEvent(352321793, BI_EVENT_VALUE_7);
                mYoungOldItem.setText(getResources().getString(R.string.forecast_panda));
                pandaItem.setBackground(getResources().getDrawable(R.mipmap.young_old_button_bac));
                pandaItem.setTextColor(getResources().getColor(R.color.black));
                mItemSeekBar.setThumb(getResources().getDrawable(R.mipmap.young_old_panda));
                mItemIconId = ResourceUtil.getMipmapId(this, "young_old_panda");
                mOldImgPath = getKey(63);
                mOriImgPath = getKey(87);
                mYoungImgPath = getKey(62);
                break;
            case "acne":
                BITrackUtil.getInstance()
                    .setEvent(352321793, BI_EVENT_VALUE_8);
                mYoungOldItem.setText(getResources().getString(R.string.forecast_acne));
                acneItem.setBackground(getResources().getDrawable(R.mipmap.young_old_button_bac));
                acneItem.setTextColor(getResources().getColor(R.color.black));
                mItemSeekBar.setThumb(getResources().getDrawable(R.mipmap.young_old_acne));
                mItemIconId = ResourceUtil.getMipmapId(this, "young_old_acne");
                mOldImgPath = getKey(65);
                mOriImgPath = getKey(88);
                mYoungImgPath = getKey(64);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the path as the cache directory, a separator, and a file name derived from the user
     * id, the bean's timestamp and the position. It reads bean without a null check; setPath, its
     * only caller, returns early when bean is null.
     */
    private String getKey(int position) {
        StringBuilder key = new StringBuilder();
        String userId = CommonUtil.getUserId();
        key.append(CommonUtil.buildPicName(userId, bean.getTimeStamp(), position));
        StringBuilder path = new StringBuilder();
        path.append(FileUtil.getCacheFilePath());
        path.append(File.separator);
        // the name the analysis saves its pictures under (BitmapStore)
        path.append(com.huawei.commonlib.util.FileUtil.toFileName(key.toString()));
        return path.toString();
    }

    /**
     * Removes every item's background (resource 0) and sets all eight labels to white, so only the
     * item setPath highlights afterwards stands out.
     */
    private void resetItem() {
        mYoungOldItem.setText("");
        poreItem.setBackgroundResource(0);
        blackheadItem.setBackgroundResource(0);
        fineLineItem.setBackgroundResource(0);
        nasolabialFoldItem.setBackgroundResource(0);
        colorSpotItem.setBackgroundResource(0);
        redZoneItem.setBackgroundResource(0);
        pandaItem.setBackgroundResource(0);
        acneItem.setBackgroundResource(0);
        poreItem.setTextColor(getResources().getColor(R.color.white));
        blackheadItem.setTextColor(getResources().getColor(R.color.white));
        fineLineItem.setTextColor(getResources().getColor(R.color.white));
        nasolabialFoldItem.setTextColor(getResources().getColor(R.color.white));
        colorSpotItem.setTextColor(getResources().getColor(R.color.white));
        redZoneItem.setTextColor(getResources().getColor(R.color.white));
        pandaItem.setTextColor(getResources().getColor(R.color.white));
        acneItem.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        // Pending poll messages are removed so HandlerCallBack cannot cancel the dialog or start
        // loads after the activity is destroyed.
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * Maps each of the eight item types to a fixed page event id; any other type gives an empty
     * string.
     */
    private String getPageEventId() {
        switch (typeStr) {
            case "pores":
                return "2027";
            case "blackhead":
                return "2037";
            case "wrinkle":
                return "2029";
            case "spot":
                return "2031";
            case "panda":
                return "2033";
            case "nasolabial":
                return "2039";
            case "red":
                return "2041";
            case "acne":
                return "2043";
            default:
                return "";
        }
    }

    /**
     * Maps each item type to a page type; getSlotValue switches on this result, so the two
     * mappings must stay in step.
     */
    private String getPageType() {
        switch (typeStr) {
            case "pores":
                return "37";
            case "blackhead":
                return "47";
            case "wrinkle":
                return "39";
            case "spot":
                return "41";
            case "panda":
                return "43";
            case "nasolabial":
                return "49";
            case "red":
                return "51";
            case "acne":
                return "53";
            default:
                return "";
        }
    }

    /**
     * Sends an analytics event for the current page type; the slot depends on both the event kind
     * and the page type.
     */
    private void analyticEvent(String paramString) {
        CommonHiAnalyticToolsManager.getManager()
            .dotEvent("3000", getPageType(),
                "02", getSlotValue(paramString));
    }

    /**
     * Two-level lookup: the event kind chooses the table, then the page type chooses the slot. For
     * example, "time" on page type "41" gives "02_06", and "head" on the same page gives "02_05".
     * Unknown kinds or page types give an empty string.
     */
    private String getSlotValue(String paramString) {
        if ("head".equals(paramString)) {
            switch (getPageType()) {
                case "37":
                    return "02_01";
                case "47":
                    return "02_11";
                case "39":
                    return "02_03";
                case "41":
                    return "02_05";
                case "43":
                    return "02_07";
                case "49":
                    return "02_15";
                case "51":
                    return "02_13";
                case "53":
                    return "02_17";
                default:
                    return "";
            }
        } else if ("time".equals(paramString)) {
            switch (getPageType()) {
                case "37":
                    return "02_02";
                case "47":
                    return "02_12";
                case "39":
                    return "02_04";
                case "41":
                    return "02_06";
                case "43":
                    return "02_08";
                case "49":
                    return "02_14";
                case "51":
                    return "02_16";
                case "53":
                    return "02_18";
                default:
                    return "";
            }
        }

        return "";
    }

    /**
     * Polls the background-work flag through message 0 on the handler created in initData; other
     * message codes are ignored.
     */
    class HandlerCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                boolean foregroundFinish = CommonUtil.isByForeFinish();
                if (!foregroundFinish) {
                    // While the work is unfinished, the same message is re-posted after 1000 ms,
                    // so the check repeats once a second until it succeeds or onDestroy removes
                    // the message.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // When the work is finished, the loading dialog is closed, the no-cache
                    // options are built, and a load round starts. The file-existence and sub-user
                    // checks made in initData are not repeated on this path.
                    loadDialog.cancel();
                    options = new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                    getBitmap();
                }
            }
            // Returning true marks the message as handled, so the handler's own handleMessage is
            // not called.
            return true;
        }
    }

}
