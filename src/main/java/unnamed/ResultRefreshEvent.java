/*
 * Carries the time stamp and sub id of a refreshed skin test result; both are fixed at
 * construction.
 */
package unnamed;

/**
 * 测肤结果刷新事件
 */
public class ResultRefreshEvent {
    private final long timestamp;

    private final String subId;

    public ResultRefreshEvent(long timestamp, String subId) {
        this.timestamp = timestamp;
        this.subId = subId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSubId() {
        return subId;
    }
}
