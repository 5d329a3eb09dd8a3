/*
 * Full-screen dialog that shows an outer-skin result parsed from a JSON string: a total score, a
 * sunburn value, an estimated age and up to three lowest-scoring skin items. showWithResult shows
 * the dialog behind a blurred prompt layer and turns the scroll view and curved bar to match the
 * flip state. It then has bindResult parse jsonData, set earlier with setJsonData, fill the views
 * and start a delayed fade of the prompt. While the prompt is visible all touches are swallowed
 * and scrolling is off; once the fade ends the list appears and scrolling is enabled. On a device
 * that is not unfolded, an inactivity timer then shows a sleep mask and later dismisses the
 * dialog, while on an unfolded one a horizontal swipe cancels it.
 */
package com.huawei.ai.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.ai.R;
import com.huawei.ai.view.view.MirrorOutSkinReportScrollView;
import com.huawei.commonlib.imagepick.adapter.OutSkinResultAdapter;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.commonlib.view.CurvedScrollBarView;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AccountManager;
import unnamed.EventTracker;
import com.huawei.hvi.ability.util.ImageUtil;
import unnamed.LoginUtil;
import unnamed.ScreenFlipUtil;
import unnamed.SkinResultItem;
import unnamed.ViewVisibilityUtil;

public class MirrorOuterScoredDialog extends Dialog {
    /**
     * Raw result JSON; bindResult does nothing while it is null or empty.
     */
    public String jsonData;

    /**
     * Rebuilt on each bindResult and kept in ascending score order by addScoreItem.
     */
    public List<SkinResultItem> scoreItems;

    public View rootView;

    public View sleepMaskView;

    public TextView scoreText;

    public TextView ageScoreText;

    public TextView ageText;

    public RecyclerView scoreList;

    public View bottomView;

    public RelativeLayout promptLayout;

    public MirrorOutSkinReportScrollView scrollView;

    public CurvedScrollBarView curvedScrollBar;

    /**
     * Decoded once by setupBackground and kept, which makes later calls skip the decode and blur.
     */
    public Bitmap scoreBitmap;

    /**
     * Touch-down position that dispatchTouchEvent measures moves from; downX also follows the
     * finger during vertical drags.
     */
    public float downX;

    public float downY;

    /**
     * Set by a vertical drag and read on touch-up or cancel to report event "6020".
     */
    public boolean moved;

    public ObjectAnimator scrollFlipAnimator;

    public ObjectAnimator barAnimator;

    /**
     * 屏幕打开关闭时间
     */
    private static final int OFF_SCREEN_TIMEOUT = 2000;

    /**
     * 开启息屏倒计时
     */
    private static final int SLEEP_COUNTDOWN = 8000;

    /**
     * The callback consumes plain messages, but the posted runnables still run, because a message
     * carrying a Runnable runs that instead of the callback.
     */
    public final Handler handler = new Handler(msg -> true);

    /**
     * First sleep stage, posted SLEEP_COUNTDOWN after startSleepTimer; it posts the second stage,
     * which dismisses OFF_SCREEN_TIMEOUT later, 10 s in total without touches.
     */
    public Runnable screenOffRunnable = () -> startScreenOffTimer();

    public Runnable closeScreenRunnable = () -> closeScreenOn();

    public MirrorOuterScoredDialog(@NonNull Context context) {
        super(context, R.style.full_dialog);
        // Layout inflated without a parent and set as content before initViews looks up its
        // children.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_out_skin_result, null);
        this.setContentView(rootView);
        initViews();
    }

    /**
     * Requires API 23 because View.setOnScrollChangeListener exists only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initViews() {
        sleepMaskView = rootView.findViewById(R.id.sleep_mask_view);
        scoreText = rootView.findViewById(R.id.tv_out_score);
        ageScoreText = rootView.findViewById(R.id.tv_out_age_score);
        ageText = rootView.findViewById(R.id.tv_out_age);
        scoreList = rootView.findViewById(R.id.score_list);
        bottomView = rootView.findViewById(R.id.bottom_view);
        promptLayout = rootView.findViewById(R.id.linear_result_prompt);
        scrollView = rootView.findViewById(R.id.nested_scrollview);
        curvedScrollBar = rootView.findViewById(R.id.curved_bar);
        curvedScrollBar.setBarWidth(4);
        scrollView.setNestedScrollingEnabled(false);
        setupBackground();
        // Scroll is disabled until the prompt fades out; enableScrolling turns on scrolling and
        // nested scrolling afterwards.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        scrollView.setScrollEnabled(false);
    }

    /**
     * Updates the curved bar only after the prompt is gone and only on an unfolded device. Range
     * is total minus visible height, e.g. 3000 px content in a 1000 px view gives 2000, so offset
     * 500 is a quarter.
     */
    public final void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (ViewVisibilityUtil.isViewVisible(promptLayout)) {
            return;
        }
        if (AccountManager.getInstance().isUnfolded()) {
            int scrollTotal = scrollView.computeVerticalScrollRange();
            int scrollVisible = scrollView.computeVerticalScrollExtent();
            int scrollRange = scrollTotal - scrollVisible;
            int scrollOffset = scrollView.computeVerticalScrollOffset();
            curvedScrollBar.setProgress(scrollOffset, scrollRange);
        }
    }

    /**
     * Blurs the background image with radius 20 and scale 1.0 into the prompt layer, only on the
     * first call; the result is always false.
     */
    public final boolean setupBackground() {
        if (scoreBitmap == null) {
            scoreBitmap = SafeBitmapFactory.decodeResourceSafe(getContext().getResources(), R.drawable.ic_out_score_bg);
            int blurRadius = 20;
            promptLayout.setBackground(new BitmapDrawable(getContext().getResources(), ImageUtil.blur(scoreBitmap, blurRadius, 1.0f)));
        }
        return false;
    }

    public String getString(int stringResId) {
        return getContext().getResources().getString(stringResId);
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Expects comp_result with score and age and a sunburn object with score in the JSON; the skin
     * items are optional.
     */
    public final void bindResult() {
        if (!TextUtils.isEmpty(jsonData)) {
            Logger.d("MirrorOuterScoredDialog", this.jsonData);
            JsonElement jsonElement = new JsonParser().parse(this.jsonData);
            String subject = "comp_result";
            JsonObject compResult = jsonElement.getAsJsonObject().get(subject).getAsJsonObject();
            int score = compResult.get("score").getAsInt();
            subject = "sunburn";
            JsonObject sunburn = jsonElement.getAsJsonObject().get(subject).getAsJsonObject();
            int sunPercent = sunburn.get("score").getAsInt();
            int age = compResult.get("age").getAsInt();
            String ageString = String.valueOf(age);
            scoreText.setText(String.valueOf(score));
            // A sunburn score of 0 or less shows as "--".
            String textStr = sunPercent <= 0 ? "--" : String.valueOf(sunPercent);
            ageScoreText.setText(textStr);
            ageText.setText(String.format(Locale.getDefault(), getContext().getString(R.string.ai_out_age), ageString));

            scoreItems = new ArrayList<>();
            // Keys and display names pair up by index; addScoreItem skips keys absent from the
            // JSON or lacking score_show.
            String[] typeArray = {"pores", "black_head", "nasolabial_fold", "spot",
                                  "red", "panda_eye", "acne", "eye_bags", "wrinkle", "skin_color"};
            String[] nameArray = {
                getString(R.string.table_title_pore1), getString(R.string.table_title_blackhead1),
                getString(R.string.table_title_nasolabial_fold), getString(R.string.table_title_color_spots1),
                getString(R.string.table_title_red_zone1), getString(R.string.table_title_panda_eye),
                getString(R.string.acne_str), getString(R.string.table_title_eye_bags),
                getString(R.string.table_title_fine_line1), getString(R.string.ai_skin_color_value).replace(
                    ":", "")
            };

            for (int i = 0; i < typeArray.length; i++) {
                String typeKey = typeArray[i];
                String typeValue = nameArray[i];
                addScoreItem(typeKey, typeValue, jsonElement);
            }
            // Bar drawables go by position in the sorted list, cycling through three: positions 0,
            // 3, 6, 9 get the pore bar, 1, 4, 7 fine line, 2, 5, 8 red.
            int[] skinBarDrawables = {R.drawable.bg_out_skin_score_progress_pore,
                R.drawable.bg_out_skin_score_progress_fine_line, R.drawable.bg_out_skin_score_progress_red};
            for (int i = 0; i < scoreItems.size(); i++) {
                scoreItems.get(i).setBarColor(skinBarDrawables[i % skinBarDrawables.length]);
            }
            if (scoreItems.size() > 0) {
                // Runs while the prompt is still visible, so nothing shows yet; enableScrolling
                // calls showScoreList again after the fade.
                showScoreList();
                // 只显示分数最低的3项
                int stepCount = 3;
                int itemCount = scoreItems.size();
                // With ten items the adapter gets the first three, the lowest scores since the
                // list is ascending; with two it gets both.
                List<SkinResultItem> itemSubList = itemCount > stepCount ? scoreItems.subList(0, stepCount) : scoreItems;
                this.scoreList.setLayoutManager(new LinearLayoutManager(getContext()));
                this.scoreList.setNestedScrollingEnabled(false);
                OutSkinResultAdapter adapter = new OutSkinResultAdapter(getContext(), itemSubList);
                this.scoreList.setAdapter(adapter);
            } else {
                this.scoreList.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
            // The fade starts whether or not any item was found.
            hidePromptAnimated();
        }
    }

    /**
     * Inserts by ascending score: an item not below the last score is appended, otherwise it goes
     * before the first item with an equal or higher score. Example: [40, 60] plus 50 finds 60 at
     * index 1, giving [40, 50, 60]; adding 60 appends it.
     */
    public final void addScoreItem(String proName, String itenName, JsonElement jsonElement) {
        JsonElement object = jsonElement.getAsJsonObject().get(proName);
        if (object != null) {
            JsonObject resultElement = object.getAsJsonObject();
            if (resultElement.has("score_show")) {
                SkinResultItem item = new SkinResultItem(itenName, resultElement.get("score_show").getAsInt());
                if (!this.scoreItems.isEmpty()) {
                    int itemScore = item.getScore();
                    int lastItemScore = this.scoreItems.get(this.scoreItems.size() - 1).getScore();
                    if (itemScore < lastItemScore) {
                        for (int i = 0; i < this.scoreItems.size(); i++) {
                            if (this.scoreItems.get(i).getScore() >= item.getScore()) {
                                scoreItems.add(i, item);
                                break;
                            }
                        }

                        return;
                    }
                }
                scoreItems.add(item);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // While the prompt is visible every touch is consumed here and reaches no child view.
        if (ViewVisibilityUtil.isViewVisible(promptLayout)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Touch-down stops the sleep countdown and hides the mask without restarting;
                // touch-up restarts it, so it only runs while no finger is down.
                resetSleepTimer(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (AccountManager.getInstance().isUnfolded()) {
                    // Thresholds are 30 px on event coordinates: under 30 sideways and over 30
                    // vertically counts as a drag, over 30 sideways and under 30 vertically
                    // cancels the dialog after setting tracker state 17; other moves do nothing.
                    boolean xIsSmall = (Math.abs(event.getX() - downX) < 30);
                    boolean yIsLarge = (Math.abs(event.getY() - downY) > 30);
                    if (xIsSmall && yIsLarge) {
                        // Horizontal distance is then measured from the latest drag point rather
                        // than the touch-down.
                        downX = event.getX();
                        moved = true;
                    } else if (Math.abs(event.getX() - downX) > 30
                        && Math.abs(event.getY() - downY) < 30) {
                        Logger.i("MirrorOuterScoredDialog", "MotionEvent.ACTION_MOVE cancel");
                        moved = false;
                        EventTracker.getInstance().setState(17);
                        cancel();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // No break: touch-up falls into the cancel branch, so the "6020" report runs for
                // both when a drag happened.
                resetSleepTimer(true);
            case MotionEvent.ACTION_CANCEL: {
                Logger.i("MirrorOuterScoredDialog", "MotionEvent.ACTION_CANCEL");
                if (moved) {
                    LoginUtil.reportEvent("6020");
                }
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Zero duration makes the view jump straight to -180 degrees when flipped, or to -360,
     * upright, otherwise; startBarRotation turns the curved bar the same way.
     */
    public void flipScrollView() {
        boolean isViewFlipped = ScreenFlipUtil.isFlipped();
        Logger.i("MirrorOuterScoredDialog", "setViewFlipped isFlipped: " + isViewFlipped);
        if (scrollView != null) {
            if (isViewFlipped) {
                scrollFlipAnimator = ObjectAnimator.ofFloat(scrollView, "rotation", 0f, -180f);
            } else {
                scrollFlipAnimator = ObjectAnimator.ofFloat(scrollView, "rotation", -180f, -360f);
            }
            scrollFlipAnimator.setDuration(0);
            scrollFlipAnimator.start();
        }
        startBarRotation();
    }

    @Override
    public void dismiss() {
        // Running rotation animators are cancelled and dropped before the dialog closes.
        if (scrollFlipAnimator != null) {
            scrollFlipAnimator.cancel();
            scrollFlipAnimator = null;
        }
        if (barAnimator != null) {
            barAnimator.cancel();
            barAnimator = null;
        }
        super.dismiss();
    }

    public final void startBarRotation() {
        if (curvedScrollBar == null) {
            return;
        }
        boolean isViewFlipped = ScreenFlipUtil.isFlipped();
        if (isViewFlipped) {
            barAnimator = ObjectAnimator.ofFloat(curvedScrollBar, "rotation", 0f, -180f);
        } else {
            barAnimator = ObjectAnimator.ofFloat(curvedScrollBar, "rotation", -180f, -360f);
        }
        barAnimator.setDuration(0);
        barAnimator.start();
    }

    /**
     * List hidden and prompt made opaque and visible before bindResult, so showScoreList inside it
     * keeps the list hidden until the fade ends.
     */
    public void showWithResult() {
        this.show();
        scoreList.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        promptLayout.setAlpha(1.0f);
        promptLayout.setVisibility(View.VISIBLE);
        promptLayout.clearAnimation();
        flipScrollView();
        bindResult();
        LoginUtil.reportEvent("6507");
    }

    public final void hidePromptAnimated() {
        try {
            // Waits 1500 × 2 = 3000 ms, then fades over 1500 ms, so the prompt is gone 4.5 s after
            // bindResult; only the end callback acts.
            ObjectAnimator animator = ObjectAnimator.ofFloat(promptLayout, "alpha", 1.0f, 0.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator);
            int durationMs = 1500; // 毫秒
            animatorSet.setDuration(durationMs);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animator.clone();
                    // Removing the prompt from view also stops dispatchTouchEvent and
                    // onScrollChanged from returning early.
                    promptLayout.setVisibility(View.GONE);
                    enableScrolling();
                    startSleepTimer();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            int durationRatio = 2; // 倍数
            animatorSet.setStartDelay(durationMs * durationRatio);
            animatorSet.start();
        } catch (NullPointerException e) {
            Logger.e("MirrorOuterScoredDialog", "hideBlur error null: ", e);
        }
    }

    public final void showScoreList() {
        // Shows the list only once the prompt is gone.
        if (promptLayout.getVisibility() == View.GONE) {
            scoreList.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    public final void enableScrolling() {
        scrollView.setNestedScrollingEnabled(true);
        scrollView.setScrollEnabled(true);
        showScoreList();
    }

    /**
     * On an unfolded device the countdown never starts; otherwise the screen-off stage is posted
     * 8000 ms later.
     */
    public final void startSleepTimer() {
        if (AccountManager.getInstance().isUnfolded()) {
            return;
        }
        Logger.i("MirrorOuterScoredDialog", "keep on: startSleepTimer");
        handler.postDelayed(screenOffRunnable, SLEEP_COUNTDOWN);
    }

    /**
     * Also a no-op when unfolded; otherwise both pending stages are removed and the mask hidden
     * before an optional fresh countdown.
     */
    public final void resetSleepTimer(boolean isNeedRestart) {
        if (AccountManager.getInstance().isUnfolded()) {
            return;
        }
        Logger.i("MirrorOuterScoredDialog", "keep on: restartSleepTimer,isNeedRestart : " + isNeedRestart);
        sleepMaskView.setVisibility(View.GONE);
        handler.removeCallbacks(closeScreenRunnable);
        handler.removeCallbacks(screenOffRunnable);
        if (isNeedRestart) {
            startSleepTimer();
        }
    }

    /**
     * Second stage: the mask shows now and dismissal follows 2000 ms later unless a touch-down
     * resets it.
     */
    public final void startScreenOffTimer() {
        Logger.i("MirrorOuterScoredDialog", "keep on: startScreenOffTimer");
        ViewVisibilityUtil.showView(sleepMaskView);
        handler.postDelayed(closeScreenRunnable, OFF_SCREEN_TIMEOUT);
    }

    /**
     * Both callbacks are removed before dismissing so neither stage can fire again afterwards.
     */
    public final void closeScreenOn() {
        Logger.i("MirrorOuterScoredDialog", "keep on: closeScreenOn");
        handler.removeCallbacks(closeScreenRunnable);
        handler.removeCallbacks(screenOffRunnable);
        dismiss();
    }
}
