/*
 * Plays a prompt sound over and over on a timer until it is stopped, through one shared instance.
 * Each playPromptSound call plays the sound and then schedules itself again on ThreadPoolUtil,
 * each time with a shorter delay. The class-wide lock is shared by singleton creation, stop and
 * the rescheduling step, so a stop cannot overlap with scheduling the next play. stop cancels the
 * pending task and clears the instance, which ends the chain.
 */
package unnamed;

import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;

import java.util.concurrent.TimeUnit;

public class CaptureDongUtil {
    /**
     * Guards creating the singleton, stop, and the check-and-reschedule step in playPromptSound.
     */
    public static final Object lock = new Object();

    /**
     * volatile so that the unlocked null checks in getInstance and playPromptSound see writes made
     * under the lock.
     */
    public static volatile CaptureDongUtil instance;

    /**
     * Milliseconds before the next prompt. 0 means nothing has played yet. Trace: 0 becomes 800,
     * then 750, 700, 650 and 600, and it stays at 600 because 600 is not above 600.
     */
    public long promptDelay = 0;

    public Cancelable task;

    public static CaptureDongUtil getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CaptureDongUtil();
                }
            }
        }

        return instance;
    }

    public static void release() {
        if (instance != null) {
            // After stop the instance is null, so a later getInstance builds a new object whose
            // promptDelay starts again at 0.
            instance.stop();
        }
    }

    public void stop() {
        synchronized (lock) {
            Logger.i("CaptureDongUtil", "Cancel the prompt sound before taking skin test!");
            if (task != null) {
                VoicePlayer.getInstance().pause();
                task.cancel();
            }

            task = null;
            // Clearing the instance is what ends the loop: a playPromptSound already running finds
            // null in its locked check and schedules nothing more.
            instance = null;
        }
    }

    public final void playPromptSound() {
        if (instance == null) {
            Logger.i("CaptureDongUtil", "DONG task has released!!");
            return;
        }

        Logger.i("CaptureDongUtil", "Play the prompt sound before taking skin test!");
        VoicePlayer.getInstance().play(17);
        if (promptDelay > 600) {
            promptDelay -= 50;
        } else if (promptDelay == 0) {
            promptDelay = 800;
        }

        // 保证在释放后不会再规划下一次的提示音
        synchronized (lock) {
            if (instance != null) {
                Logger.i("CaptureDongUtil", "Play next the prompt sound!");
                schedulePrompt();
            }
        }
    }

    public void schedulePrompt() {
        // The handle is kept so stop can cancel it. The delay is read now, so a later change to
        // promptDelay only affects the next scheduling.
        task = ThreadPoolUtil.schedule(this::playPromptSound, promptDelay, TimeUnit.MILLISECONDS);
    }
}
