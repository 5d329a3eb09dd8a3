/*
 * Posts the given event name string to the default EventBus, so any subscribers registered for
 * String events receive it.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class AnalyticsTracker {

    public static void postEvent(String eventName) {
        EventBus.getDefault().post(eventName);
    }
}
