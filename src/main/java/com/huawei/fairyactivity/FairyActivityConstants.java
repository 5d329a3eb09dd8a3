/*
 * Shared string keys, page position names and integer type codes for activity features; the class
 * holds only compile-time constants and no logic.
 */
package com.huawei.fairyactivity;

public class FairyActivityConstants {

    /**
     * Key names for an activity's fields: its id, links, title, start and end times, and an event
     * bean.
     */
    public static final String ACTIVITY_KEY_ACTIVITY_ID = "activity_key_activity_id";
    public static final String ACTIVITY_KEY_URL = "activity_key_url";
    public static final String ACTIVITY_KEY_IMAGE_URL = "activity_key_image_url";
    public static final String ACTIVITY_KEY_TITLE = "activity_key_title";
    public static final String ACTIVITY_KEY_START_TIME = "activity_key_start_time";
    public static final String ACTIVITY_KEY_END_TIME = "activity_key_end_time";
    public static final String ACTIVITY_KEY_EVENT_BEAN = "activity_key_event_bean";

    /**
     * Position values that name the home, report and my pages.
     */
    public static final String ACTIVITY_POSITION_HOME = "home_page";
    public static final String ACTIVITY_POSITION_REPORT = "report";
    public static final String ACTIVITY_POSITION_MINE = "my";

    /**
     * Integer type codes written as hex literals; each name ties one code to a kind of activity or
     * event.
     */
    public static final int TYPE_MINE_ACTIVITY = 0x0D000001;
    public static final int TYPE_DIALOG_GIFT = 0x01000003;
    public static final int TYPE_LIVE_JOIN = 0x50000100;
    public static final int TYPE_LIVE_COMMENT_PRAISE = 0x50000400;
    public static final int TYPE_ACTIVITY_BROWSE = 0x03000000;
    public static final int TYPE_BANNER_JOIN = 0x2F000101;
}
