/*
 * Shows a cracked-glass frame animation, with a vibration and a short sound, where the user
 * long-presses, and removes it on the next touch, on back, on turning down then up, on pause, or
 * when disabled. The constructor splits the screen into a 3-by-4 grid of rects, each tied to an
 * array of frame resource names; crack picks the cell holding the touch and adds the built
 * animation over the ck_layoutCracks group. hasCrackOnScreen is shared by the gesture, back, turn,
 * pause and enable paths. OnEffectListener is told true when a crack appears and false 500 ms
 * after cleaning. Expected order is onResume, onPause, then onDestroy.
 */
package com.huawei.mirror.broken;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.huawei.commonlib.analytic.CommonHiAnalyticToolsManager;
import com.huawei.commonlib.util.ResourceUtil;
import com.huawei.mirror.broken.listener.ShakeListener;
import com.huawei.mirror.broken.listener.TurnListener;
import com.huawei.mirror.broken.models.Crack;
import com.huawei.mirror.broken.models.CrackSoundCollection;
import com.huawei.mirror.broken.sounds.SoundManager;
import com.huawei.mirror.broken.utils.AnimationaDrawableUtils;
import com.huawei.mirror.report.HwMirrorReporter;
import com.huawei.mirror.util.EffectInterface;
import com.huawei.mirror.util.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrackService
        implements TurnListener.OnTurnListener, ShakeListener.OnShakeListener, EffectInterface {
    private static final String TAG = "CrackService";
    private static final int CONSTANT_VALUE_TWO = 2;
    private static final int CONSTANT_VALUE_TREE = 3;
    private static final int CONSTANT_VALUE_FOUR = 4;
    /**
     * Milliseconds between cleanCracks and the effect-off notification.
     */
    private static final long DELAY_TIME = 500;

    /**
     * Vibration length in milliseconds for each crack.
     */
    private static final long VIBARATE_TIME = 50;
    /**
     * Passed with the frame names to AnimationaDrawableUtils when building a crack animation.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * Amount in dp subtracted from the touch x on a fold product in display mode 1, matching the
     * narrower width used by initRects.
     */
    private static final int THA_FULL_DISPLAY_ADJUST = 175;
    private Activity activity;

    private GestureDetector gesture;

    private ViewGroup layoutCracks;

    private ImageView crackImage;

    private TurnListener turner;

    private ShakeListener shaker;

    private boolean hasCrackOnScreen = false;

    private static final int FAST_SHAKE_LEVEL = 10;

    private boolean isShaked = false;

    /**
     * Set by onTurnDown and consumed by onTurnUp, so only a down followed by an up cleans.
     */
    private boolean isNeedClean = false;

    /**
     * When false, dispatchTouchEvent turns every touch into a cancel for the gesture detector.
     */
    private boolean isEnable = true;

    private SoundManager soundManager;

    private CrackSoundCollection crackSounds;

    private AnimationDrawable frameAnimation;

    private EffectInterface.OnEffectListener effectListener;

    /**
     * Keyed by array identity, so lookups only work with these same array objects. Iteration order
     * is unspecified, which does not matter because the cells do not overlap.
     */
    private Map<String[], Rect> rectMap = new HashMap<>();

    /**
     * Each array holds one cell's eight frame resource names in the order they are handed to the
     * animation builder.
     */
    private String[] keyA = {"ck_a01", "ck_a02", "ck_a03", "ck_a04", "ck_a05", "ck_a07", "ck_a06", "ck_a08"};
    private String[] keyB = {"ck_b01", "ck_b02", "ck_b03", "ck_b04", "ck_b05", "ck_b06", "ck_b07", "ck_b08"};
    private String[] keyC = {"ck_c01", "ck_c02", "ck_c03", "ck_c04", "ck_c05", "ck_c06", "ck_c07", "ck_c08"};
    private String[] keyD = {"ck_d01", "ck_d02", "ck_d03", "ck_d04", "ck_d05", "ck_d06", "ck_d07", "ck_d08"};
    private String[] keyE = {"ck_e01", "ck_e02", "ck_e03", "ck_e04", "ck_e05", "ck_e06", "ck_e07", "ck_e08"};
    private String[] keyF = {"ck_f01", "ck_f02", "ck_f03", "ck_f04", "ck_f05", "ck_f06", "ck_f07", "ck_f08"};
    private String[] keyG = {"ck_g01", "ck_g02", "ck_g03", "ck_g04", "ck_g05", "ck_g06", "ck_g07", "ck_g08"};
    private String[] keyH = {"ck_h01", "ck_h02", "ck_h03", "ck_h04", "ck_h05", "ck_h06", "ck_h07", "ck_h08"};
    private String[] keyI = {"ck_i01", "ck_i02", "ck_i03", "ck_i04", "ck_i05", "ck_i06", "ck_i07", "ck_i08"};
    private String[] keyJ = {"ck_j01", "ck_j02", "ck_j03", "ck_j04", "ck_j05", "ck_j06", "ck_j07", "ck_j08"};
    private String[] keyK = {"ck_k01", "ck_k02", "ck_k03", "ck_k04", "ck_k05", "ck_k06", "ck_k07", "ck_k08"};
    private String[] keyL = {"ck_l01", "ck_l02", "ck_l03", "ck_l04", "ck_l05", "ck_l06", "ck_l07", "ck_l08"};
    private Handler handler;

    /**
     * The null check covers a post still pending after onDestroy cleared the listener.
     */
    private Runnable effectOffRunnable = new Runnable() {

        @Override
        public void run() {
            if (CrackService.this.effectListener == null) {
                return;
            }

            CrackService.this.effectListener.onEffect(CrackService.this, false);
        }
    };

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // The crash report and analytics event are sent only when a new crack is drawn.
        @Override
        public void onLongPress(MotionEvent event) {

            if (activity == null) {
                Log.e(TAG, "activity is null");
                return;
            }

            if (!CrackService.this.hasCrackOnScreen) {
                HwMirrorReporter.reportHwMirrorCrash(activity);
                crack(event);
                CommonHiAnalyticToolsManager.getManager().dotEvent("3001", "10", "02", "02_01");
            } else {
                CrackService.this.cleanCracks();
                CrackService.this.hasCrackOnScreen = false;
            }

        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (CrackService.this.hasCrackOnScreen) {
                CrackService.this.cleanCracks();
                CrackService.this.hasCrackOnScreen = false;
            }
            return true;
        }
    };

    private void initApplications() {
        crackSounds = CrackSoundCollection.getInstance(activity);
    }

    private void initListeners() {
        turner = new TurnListener(activity, this);
        shaker = new ShakeListener(activity, FAST_SHAKE_LEVEL, this);
    }

    private void initSounds() {
        soundManager = new SoundManager();
        soundManager.initSounds(activity, crackSounds);
    }

    /**
     * Order matters: initSounds reads crackSounds from initApplications. crack and cleanCracks use
     * layoutCracks without a null check, so the activity must already hold the ck_layoutCracks
     * view.
     */
    private void initViews() {

        this.initRects();
        this.initApplications();
        this.initSounds();
        this.initListeners();

        layoutCracks = activity.findViewById(ResourceUtil.getId(activity, "ck_layoutCracks"));
    }

    /**
     * Uses the real display size. For 1080x2340 each cell is 360x585, so a touch at (500,1200)
     * lands in rectH (x 360 to 720, y 1170 to 1755).
     */
    private void initRects() {
        DisplayMetrics dm = getWindowDisplayMetrics(activity);
        int scrHeight = dm.heightPixels;

        int scrWidth = dm.widthPixels;

        Log.d(TAG, "initRects: " + scrWidth);
        if (Util.isFoldProduct() && Util.getDisplayMode() == 1) {
            scrWidth = Util.getFoldProductMainScreenWidth(activity);
        }
        // Integer division can leave a strip on the right or bottom: with width 1081, widthA is
        // 360 and x 1080 is in no cell.
        int widthA = scrWidth / CONSTANT_VALUE_TREE;

        int heightA = scrHeight / CONSTANT_VALUE_FOUR;
        Rect rectA = new Rect(0 * widthA, 0 * heightA, 1 * widthA, 1 * heightA);
        Rect rectB = new Rect(1 * widthA, 0 * heightA, CONSTANT_VALUE_TWO * widthA, 1 * heightA);
        Rect rectC = new Rect(CONSTANT_VALUE_TWO * widthA, 0 * heightA, CONSTANT_VALUE_TREE * widthA, 1 * heightA);
        Rect rectD = new Rect(0 * widthA, 1 * heightA, 1 * widthA, CONSTANT_VALUE_TWO * heightA);
        Rect rectE = new Rect(1 * widthA, 1 * heightA, CONSTANT_VALUE_TWO * widthA, CONSTANT_VALUE_TWO * heightA);
        Rect rectF = new Rect(CONSTANT_VALUE_TWO * widthA, 1 * heightA, CONSTANT_VALUE_TREE * widthA,
                CONSTANT_VALUE_TWO * heightA);
        Rect rectG = new Rect(0 * widthA, CONSTANT_VALUE_TWO * heightA, 1 * widthA, CONSTANT_VALUE_TREE * heightA);
        Rect rectH = new Rect(1 * widthA, CONSTANT_VALUE_TWO * heightA, CONSTANT_VALUE_TWO * widthA,
                CONSTANT_VALUE_TREE * heightA);
        Rect rectI = new Rect(CONSTANT_VALUE_TWO * widthA, CONSTANT_VALUE_TWO * heightA, CONSTANT_VALUE_TREE * widthA,
                CONSTANT_VALUE_TREE * heightA);
        Rect rectJ = new Rect(0 * widthA, CONSTANT_VALUE_TREE * heightA, 1 * widthA, CONSTANT_VALUE_FOUR * heightA);
        Rect rectK = new Rect(1 * widthA, CONSTANT_VALUE_TREE * heightA, CONSTANT_VALUE_TWO * widthA,
                CONSTANT_VALUE_FOUR * heightA);
        Rect rectL = new Rect(CONSTANT_VALUE_TWO * widthA, CONSTANT_VALUE_TREE * heightA,
                CONSTANT_VALUE_TREE * widthA, CONSTANT_VALUE_FOUR * heightA);

        rectMap.put(keyA, rectA);
        rectMap.put(keyB, rectB);
        rectMap.put(keyC, rectC);
        rectMap.put(keyD, rectD);
        rectMap.put(keyE, rectE);
        rectMap.put(keyF, rectF);
        rectMap.put(keyG, rectG);
        rectMap.put(keyH, rectH);
        rectMap.put(keyI, rectI);
        rectMap.put(keyJ, rectJ);
        rectMap.put(keyK, rectK);
        rectMap.put(keyL, rectL);
    }

    public CrackService(@NonNull Activity activity, @NonNull OnEffectListener listener) {
        this.activity = activity;
        // Hardware volume keys then adjust the music stream while this activity is in front.
        this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.effectListener = listener;
        this.initViews();

        this.gesture = new GestureDetector(activity, gestureListener);

        // Bound to the main looper, so effectOffRunnable runs on the UI thread.
        this.handler = new Handler(activity.getMainLooper());
    }

    /**
     * Fades the crack layer and empties it when the fade ends, stops the frame animation and
     * detaches its callbacks. It then reschedules effect-off, so several quick cleans give one
     * notification. It runs even with no crack shown, for example from onTurnUp, and still posts
     * effect-off.
     */
    public void cleanCracks() {

        Animation fadeOut = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimid(activity, "ck_alpha_out"));
        if (fadeOut != null) {
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    layoutCracks.removeAllViews();
                }
            });
            layoutCracks.startAnimation(fadeOut);
        }

        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation = null;
            if (crackImage.getDrawable() != null) {
                crackImage.getDrawable().setCallback(null);
            }

        }

        // crackImage is null before the first crack; unbindDrawables returns early on null.
        unbindDrawables(crackImage);

        handler.removeCallbacks(effectOffRunnable);
        handler.postDelayed(effectOffRunnable, DELAY_TIME);
    }

    /**
     * View-relative coordinates are truncated to int before the grid lookup.
     */
    public void crack(MotionEvent event) {
        if (event == null) {
            return;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        crack(x, y);

    }

    private void crack(int x, int y) {

        // Cancelling first stops a pending effect-off from a recent clean from following this new
        // crack.
        handler.removeCallbacks(effectOffRunnable);

        if (this.effectListener != null) {
            this.effectListener.onEffect(this, true);
        }

        // The flag and the on-notification come before the cell lookup, so a touch in no cell
        // leaves the flag true until the next onDown cleans.
        this.hasCrackOnScreen = true;

        if (Util.isFoldProduct() && Util.getDisplayMode() == 1) {
            x -= Util.dip2px(activity, THA_FULL_DISPLAY_ADJUST);
            Log.d(TAG, "crack: " + x);
        }

        Drawable drawable = getDrawable(x, y);
        if (drawable == null) {
            Log.w(TAG, "crack::getDrawable is null");
            return;
        }
        crackImage = new ImageView(activity);
        frameAnimation = (AnimationDrawable) drawable;
        // FIT_XY together with MATCH_PARENT stretches the frames over the whole crack layer.
        crackImage.setScaleType(ImageView.ScaleType.FIT_XY);
        crackImage.setImageDrawable(drawable);
        frameAnimation.start();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutCracks.addView(crackImage, params);
        if (activity.getSystemService(Context.VIBRATOR_SERVICE) instanceof Vibrator) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBARATE_TIME);
        }

        // Always the short sound type, picked at random from the collection.
        this.playSound(Crack.Type.SOFT);
    }

    /**
     * Returns the first cell whose rect contains the point. Rect.contains includes the left and
     * top edges and excludes the right and bottom, so a point on a shared edge belongs to one cell
     * only.
     */
    private Drawable getDrawable(int x, int y) {

        Iterator<Map.Entry<String[], Rect>> it = this.rectMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String[], Rect> entry = it.next();

            String[] keys = entry.getKey();
            Rect rect = entry.getValue();
            if (activity != null && rect.contains(x, y)) {
                return AnimationaDrawableUtils.getAnimationDrawableByName(activity, keys, ANIMATION_DURATION);
            }

        }
        return null;

    }

    private DisplayMetrics getWindowDisplayMetrics(Context context) {
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        return dm;
    }

    /**
     * Consumes back only while a crack is shown, so the caller's normal back handling runs
     * otherwise.
     */
    public boolean onBackPressed() {
        if (this.hasCrackOnScreen) {
            this.cleanCracks();

            this.hasCrackOnScreen = false;

            return true;
        }

        return false;
    }

    @Override
    public void onFastShake(int shakeIntensity) {
        if (!this.isShaked) {
            this.isShaked = true;

        }
    }

    @Override
    public void onSlowShake(int shakeIntensity) {

    }

    @Override
    public void onTurnDown() {
        this.isNeedClean = true;
    }

    @Override
    public void onTurnUp() {
        if (this.isNeedClean) {
            this.cleanCracks();

            this.isNeedClean = false;
            this.isShaked = false;

        }
    }

    /**
     * Any failure, including a missing sound, is logged and never thrown to the caller.
     */
    private void playSound(Crack.Type type) {
        try {
            if (type == Crack.Type.SOFT) {
                this.soundManager.playSound(this.crackSounds.getRandomShort().getId());
            } else if (type == Crack.Type.HARD) {
                this.soundManager.playSound(this.crackSounds.getRandomLong().getId());
            } else {
                Log.d(TAG, "type is invalid");
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception is occured in playSound, the detail is " + Util.getExceptionMessage(e));
        }
    }

    /**
     * Stops sensor callbacks, then unbinds the whole crack layer. That removes its children at
     * once, without waiting for the fade started by cleanCracks.
     */
    public void onPause() {

        this.turner.disable();
        this.shaker.disable();

        if (this.hasCrackOnScreen) {
            this.cleanCracks();
            this.hasCrackOnScreen = false;
        }

        if (activity != null) {
            View view = activity.findViewById(ResourceUtil.getId(activity, "ck_layoutCracks"));
            unbindDrawables(view);
        }
    }

    public void onResume() {

        this.turner.enable();
        this.shaker.enable();
    }

    /**
     * After this, activity and effectListener are null; a later long press only logs, and a
     * pending effect-off does nothing.
     */
    public void onDestroy() {

        try {
            this.soundManager.release();
        } catch (Exception ex) {
            Log.e(TAG, "local exception.");
        }

        this.turner.unregister();
        this.shaker.unregister();

        this.activity = null;
        this.effectListener = null;
    }

    /**
     * Depth-first: children are unbound before their parent removes them, so the child count read
     * first stays valid through the loop. AdapterView is skipped because it rejects
     * removeAllViews.
     */
    private synchronized void unbindDrawables(View view) {

        if (view == null) {
            return;
        }

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            int viewNum = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < viewNum; i++) {

                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }

            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    public void dispatchTouchEvent(@NonNull MotionEvent event) {
        if (this.isEnable) {
            this.onTouchEvent(event);
        } else {
            if (event == null) {
                return;
            }
            // A cancel copy makes the detector drop any pending long press. The copy is recycled
            // while the caller's event is left untouched.
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            this.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }
    }

    private void onTouchEvent(MotionEvent event) {
        this.gesture.onTouchEvent(event);
    }

    public void enable(boolean enable) {
        this.isEnable = enable;
        // Disabling also clears a visible crack so none stays on screen while touches are ignored.
        if (!this.isEnable && this.hasCrackOnScreen) {
            this.cleanCracks();

            this.hasCrackOnScreen = false;
        }
    }

    public void show(boolean show) {
        if (this.layoutCracks != null) {
            // GONE hides the layer without clearing hasCrackOnScreen, so the next touch still
            // cleans it.
            this.layoutCracks.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
