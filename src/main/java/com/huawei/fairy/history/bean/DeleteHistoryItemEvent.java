package com.huawei.fairy.history.bean;

/**
 * 删除历史记录条目事件
 * <p>
 */
public class DeleteHistoryItemEvent {

    /**
     * A delete event is identified only by this timestamp, so a receiver must match records on the
     * exact long value.
     */
    private long time_stamp;

    /**
     * DeleteHistoryItemEvent Constructor
     *
     * @param timeStamp time
     */
    public DeleteHistoryItemEvent(long timeStamp) {
        // The value is stored as given; zero or negative timestamps are not rejected.
        time_stamp = timeStamp;
    }

    /**
     * getTimeStamp
     *
     * @return time stamp
     */
    public long getTimeStamp() {
        return time_stamp;
    }
}
