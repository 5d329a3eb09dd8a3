/*
 * A plain holder; liveTime is public, mutable and set by the constructor.
 */
package unnamed;

/**
 * 应用退到后台的事件，携带本次打开后的时长
 */
public class AppBackHomeEvent {
    public long liveTime;

    public AppBackHomeEvent(long liveTime) {
        this.liveTime = liveTime;
    }
}
