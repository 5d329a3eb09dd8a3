/*
 * Runs per-thread frame callbacks for animations: a callback registers with an optional start
 * delay, and each display frame calls every registered callback that is due, passing it the frame
 * time. A Choreographer frame callback drives FrameRunner.runFrame. That method stamps the frame
 * time, dispatches through doAnimationFrame, and posts the next frame only while callbacks remain,
 * so frames stop once the list is empty. A removal during dispatch nulls the slot instead of
 * shifting the list, so indexes stay valid mid-loop, and cleanUpList compacts the list after the
 * loop.
 */
package com.huawei.dynamicanimation;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.HashMap;

public class AnimationHandler {
    /**
     * One handler per thread; getInstance fills this lazily, so each thread gets its own callback
     * lists and its own Choreographer.
     */
    public static final ThreadLocal<AnimationHandler> threadInstance = new ThreadLocal();

    // 延迟启动的回调及其开始时间
    public final HashMap<AnimationFrameCallback, Long> delayedCallbackStartTime = new HashMap<>();

    /**
     * Registration order is dispatch order; slots may hold null after removeCallback until
     * cleanUpList runs.
     */
    public final ArrayList<AnimationFrameCallback> animationCallbacks = new ArrayList<>();

    public final FrameRunner frameRunner = new FrameRunner();

    public FrameProvider provider;

    /**
     * Uptime in milliseconds of the latest frame, set by runFrame just before dispatch.
     */
    public long currentFrameTime = 0;

    // 回调列表中存在待清理的空位
    public boolean listDirty = false;

    public interface AnimationFrameCallback {
        boolean doAnimationFrame(long frameTime);
    }

    public static class ChoreographerProvider extends FrameProvider {

        public final Choreographer choreographer = Choreographer.getInstance();

        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                ChoreographerProvider.this.runner.runFrame();
            }
        };

        public ChoreographerProvider(FrameRunner frameRunner) {
            super(frameRunner);
        }

        @Override
        public void postFrameCallback() {
            this.choreographer.postFrameCallback(this.frameCallback);
        }
    }

    public abstract static class FrameProvider {

        public final FrameRunner runner;

        public abstract void postFrameCallback();

        public FrameProvider(FrameRunner frameRunner) {
            this.runner = frameRunner;
        }
    }

    public static AnimationHandler getInstance() {
        if (threadInstance.get() == null) {
            threadInstance.set(new AnimationHandler());
        }
        return threadInstance.get();
    }

    /**
     * A frame is posted only when the list was empty, because while the list is non-empty runFrame
     * re-posts after each frame. Example: adding with delay 100 at uptime 5000 records a start of
     * 5100. A duplicate add keeps one list entry but still resets the delay. A delay of zero or
     * below leaves any earlier delay entry in place.
     */
    public void addAnimationFrameCallback(AnimationFrameCallback animationFrameCallback, long delay) {
        if (this.animationCallbacks.size() == 0) {
            getProvider().postFrameCallback();
        }
        if (!this.animationCallbacks.contains(animationFrameCallback)) {
            this.animationCallbacks.add(animationFrameCallback);
        }
        if (delay > 0) {
            this.delayedCallbackStartTime.put(animationFrameCallback, Long.valueOf(SystemClock.uptimeMillis() + delay));
        }
    }

    /**
     * Walks from the end so that removing an index does not shift the slots still to be checked;
     * it does nothing unless removeCallback set listDirty.
     */
    public final void cleanUpList() {
        if (this.listDirty) {
            for (int size = this.animationCallbacks.size() - 1; size >= 0; size--) {
                if (this.animationCallbacks.get(size) == null) {
                    this.animationCallbacks.remove(size);
                }
            }
            this.listDirty = false;
        }
    }

    /**
     * Every callback gets the same frameTime, but delays are checked against a fresh uptime. The
     * size is re-read on each pass, so callbacks added during dispatch run in the same frame if
     * they are due. Null slots are skipped, and the boolean each callback returns is ignored here.
     */
    public final void doAnimationFrame(long frameTime) {
        long uptimeMillis = SystemClock.uptimeMillis();
        for (int i = 0; i < this.animationCallbacks.size(); i++) {
            AnimationFrameCallback animationFrameCallback = this.animationCallbacks.get(i);
            if (animationFrameCallback != null && isCallbackDue(animationFrameCallback, uptimeMillis)) {
                animationFrameCallback.doAnimationFrame(frameTime);
            }
        }
        cleanUpList();
    }

    /**
     * Creates the Choreographer-backed provider on first use; a provider already assigned to the
     * field is kept.
     */
    public final FrameProvider getProvider() {
        if (this.provider == null) {
            this.provider = new ChoreographerProvider(this.frameRunner);
        }
        return this.provider;
    }

    /**
     * A callback with no recorded start is always due. Example: a start of 5100 is not due at 5100
     * but is due at 5101. That first due check drops the entry, so later frames skip the lookup.
     */
    public final boolean isCallbackDue(AnimationFrameCallback animationFrameCallback, long currentTime) {
        Long startTime = this.delayedCallbackStartTime.get(animationFrameCallback);
        if (startTime == null) {
            return true;
        }
        if (startTime.longValue() >= currentTime) {
            return false;
        }
        this.delayedCallbackStartTime.remove(animationFrameCallback);
        return true;
    }

    /**
     * Nulls the slot rather than removing it so that a removal from inside doAnimationFrame does
     * not shift the index loop; the delay entry is dropped at once.
     */
    public void removeCallback(AnimationFrameCallback animationFrameCallback) {
        this.delayedCallbackStartTime.remove(animationFrameCallback);
        int indexOf = this.animationCallbacks.indexOf(animationFrameCallback);
        if (indexOf >= 0) {
            this.animationCallbacks.set(indexOf, null);
            this.listDirty = true;
        }
    }

    public class FrameRunner {
        public FrameRunner() {
        }

        /**
         * Re-posts only while the list still has entries after cleanup, which ends the frame loop
         * once every callback is removed.
         */
        public void runFrame() {
            AnimationHandler.this.currentFrameTime = SystemClock.uptimeMillis();
            AnimationHandler animationHandler = AnimationHandler.this;
            animationHandler.doAnimationFrame(animationHandler.currentFrameTime);
            if (AnimationHandler.this.animationCallbacks.size() > 0) {
                AnimationHandler.this.getProvider().postFrameCallback();
            }
        }
    }
}
