package com.huawei.mirror.discover.constant;

/**
 * define ShortVideoConstant
 *
 */
public final class ShortVideoConstant {

    /**
     * handler message of create play player
     */
    public static final int MSG_CREATE_DMP_PLAYER = 106;

    /**
     * handler message of hide loading view
     */
    public static final int MSG_HIDE_LOADING_VIEW = 107;

    /**
     * handler message of hide play animator
     */
    public static final int MSG_HIDE_PLAY_ANIMATOR = 108;

    /**
     * handler message of enable orientation
     */
    public static final int MSG_ENABLE_ORIENTATION = 109;

    /**
     * handler mesaage of repeat add view
     */
    public static final int MSG_REPEAT_ADD_VIEW = 110;

    /**
     * handler message of show loading view
     */
    public static final int MSG_SHOW_LOADING_VIEW = 111;

    /**
     * handler message of add small video like img
     */
    public static final int MSG_ADD_SMALL_VIDEO_LIKE_IMG = 112;

    /**
     * handler message of pause or play
     */
    public static final int MSG_SMALL_VIDEO_PAUSE_OR_PLAY = 113;

    /**
     * handler message of clear click count
     */
    public static final int MSG_SMALL_VIDEO_CLEAR_CLICK_COUNT = 114;

    /**
     * the duration delay of request layout
     */
    public static final int REQUEST_LAYOUT_DELAY = 10;

    /**
     * margin top of small video player unlike menu layout
     */
    public static final int SMALL_VIDEO_PLAYER_UNLIKE_MENU_MARGIN_TOP = 24;

    /**
     * margin top of short video unlike menu layout
     */
    public static final int SHORT_VIDEO_UNLIKE_MENU_MARGIN_TOP = 8;

    /**
     * the duration delay of repeat add view
     */
    public static final int REPEAT_ADD_VIEW_DELAY = 1000;

    /**
     * the duration delay of hide play animator
     */
    public static final int HIDE_PLAY_ANIMATOR_DELAY = 330;

    /**
     * the duration delay of create dmp player
     */
    public static final int CREATE_DMP_PLAYER_DELAY = 200;

    /**
     * the duration delay of move to next
     */
    public static final int MOVE_TO_NEXT_DELAY = 500;

    /**
     * the duration delay of enable orientation
     */
    public static final int ENABLE_ORIENTATION_DELAY = 1000;

    /**
     * The duration of ban onClick however item remove
     */
    public static final int ITEM_REMOVE_DURATION = 300;

    /**
     * The duration of onClick light however item removed
     */
    public static final int LIGHT_DURATION = 600;

    /**
     * remaining video quantity threshold
     */
    public static final int REMAINING_VIDEO_QUANTITY_THRESHOLD = 6;

    /**
     * cp id of huawei video
     */
    public static final String HW_VIDEO_CP_ID = "901";

    /**
     * app id of short video
     */
    public static final String SHORT_VIDEO_APP_ID = "914";

    /**
     * video type of short video
     */
    public static final String VIDEO_TYPE_SHORT_VIDEO = "3";

    /**
     * video type of small video
     */
    public static final String VIDEO_TYPE_SMALL_VIDEO = "8";

    /**
     * net disconnect code of short video
     */
    public static final int SHORT_VIDEO_NET_DISCONNECT = -404;

    /**
     * the amount of new short video when refresh
     */
    public static final int SHORT_VIDEO_REFRESH_NUMBER = 12;

    /**
     * the amount of new small video when refresh
     */
    public static final int SMALL_VIDEO_REFRESH_NUMBER = 6;

    /**
     * transparency of not selected radio button
     */
    public static final float ALPHA_NOT_SELECTED = 0.3f;

    /**
     * transparency of immersive item
     */
    public static final float ALPHA_IMMERSIVE = 0.3f;

    /**
     * transparency of normal item
     */
    public static final float ALPHA_NORMAL = 0.9f;

    /**
     * video cover and video size ratio
     */
    public static final float VIDEOS_PADDING_TAHITI = 0.14f;

    /**
     * video padding ratio of pad in portrait
     */
    public static final float VIDEOS_PADDING_PAD_PORT = 0.14f;

    /**
     * video padding ratio of pad in landscape
     */
    public static final float VIDEOS_PADDING_PAD_LAND = 0.186f;

    /**
     * max size for small video
     */
    public static final float VIDEOS_MAX_SIZE = 200;

    /**
     * switch video time
     */
    public static final long VIDEOS_SWITCH_VIDEO_TIME = 200;

    /**
     * margin top
     */
    public static final float VIDEOS_PADDING_TOP = 56;

    /**
     * one hour, in millisecond
     */
    public static final int ONE_HOUR = 3600000;

    /**
     * hide button delay, in millisecond
     */
    public static final int HIDE_BUTTON_DELAY = 3000;

    /**
     * hide loading view delay, in millisecond
     */
    public static final int HIDE_LOADING_VIEW_DELAY = 15000;

    /**
     * full screen text size
     */
    public static final float FULL_SCREEN_DURATION_TEXT_SIZE = 14;

    /**
     * no full screen text size
     */
    public static final float NO_FULL_SCREEN_DURATION_TEXT_SIZE = 12;

    /**
     * rotate angle 10
     */
    public static final int ROTATE_ANGLE_10 = 10;

    /**
     * rotate angle 80
     */
    public static final int ROTATE_ANGLE_80 = 80;

    /**
     * rotate angle 100
     */
    public static final int ROTATE_ANGLE_100 = 100;

    /**
     * rotate angle 170
     */
    public static final int ROTATE_ANGLE_170 = 170;

    /**
     * rotate angle 190
     */
    public static final int ROTATE_ANGLE_190 = 190;

    /**
     * rotate angle 260
     */
    public static final int ROTATE_ANGLE_260 = 260;

    /**
     * rotate angle 280
     */
    public static final int ROTATE_ANGLE_280 = 280;

    /**
     * rotate angle 350
     */
    public static final int ROTATE_ANGLE_350 = 350;

    /**
     * refresh progress period, in millisecond
     */
    public static final int REFRESH_PROGRESS_PERIOD = 200;

    /**
     * video cover thumbnail scale, 0.5 * ori_img_sz = img_sz
     */
    public static final float VIDEO_COVER_THUMBNAIL_SCALE = 0.5f;

    /**
     * the duration interval for initial video
     */
    public static final int INITIAL_VIDEO_DURATION_INTERVAL = 1500;

    /**
     * the duration delay of loading animator
     */
    public static final int LOADING_ANIMATOR_DELAY = 1000;

    /**
     * for a new created holder, video should play on its position
     */
    public static final int CREATE_POSITION = -1;

    /**
     * flag of needing huawei video
     */
    public static final String NEED_HW_VIDEO_FLAG = "1";

    /**
     * flag of not needing huawei video
     */
    public static final String NO_NEED_HW_VIDEO_FLAG = "0";

    /**
     * loading state
     */
    public static final int LOADING_STATE = 1;

    /**
     * click to load state
     */
    public static final int CLICK_TO_LOAD_STATE = 3;

    /**
     * small video no more state
     */
    public static final int NOMORE_STATE = 2;

    /**
     * complete state
     */
    public static final int COMPLETE_STATE = 4;

    /**
     * wait count for the player to be created
     */
    public static final int WAIT_PLAYER_CREATED_COUNT = 20;

    /**
     * player complete duration
     */
    public static final int PLAYER_COMPLETE_DURATION = -2147483648;

    /**
     * handler message of move to next and exit full screen
     */
    public static final int MSG_MOVE_TO_NEXT_EXIT_FULL_SCREEN = 105;

    /**
     * handler message of refresh progress
     */
    public static final int MSG_REFRESH_PROGRESS = 103;

    /**
     * handler message of grey video title
     */
    public static final int MSG_GREY_VIDEO_TITLE = 102;

    /**
     * handler message of hide button and progress bar
     */
    public static final int MSG_HIDE_BUTTON_AND_PROGRESS_BAR = 101;

    private ShortVideoConstant() {
    }
}
