package com.huawei.download;

/**
 * Basic configuration item for the download engine (EOP).
 */
public enum  DownloadParameter {
    /**
     * Download speed
     */
    EOP_DOWNLOAD_SPEED(1),
    /**
     * Size of the stream to be downloaded.
     */
    EOP_DOWNLOAD_SIZE(2),
    /**
     * Download bit rate, no longer used
     */
    EOP_DOWNLOAD_BITRATE_NO_USE(3),
    /**
     * Duration of the stream to be downloaded.
     */
    EOP_DOWNLOAD_STAREM_DURATION(4),
    /**
     * Tasks that need to be downloaded
     */
    EOP_DOWNLOAD_TASK_LIST(5),
    /**
     * download speed limit
     */
    EOP_DOWNLOAD_SPEED_LIMIT(6),
    /**
     * download progress
     */
    EOP_DOWNLOAD_PROGRESS(7),
    /**
     * Downloaded file size
     */
    EOP_DOWNLOAD_FINISHED_SIZE(8),
    /**
     * script file size
     */
    EOP_DOWNLOAD_SOURCE_SIZE(9),
    /**
     * Duration of the downloaded file size
     */
    EOP_DOWNLOAD_FINISHED_PLAY_TIME(10),
    /**
     * download bit rate
     */
    EOP_DOWNLOAD_BITRATE(11),
    /**
     * Download status
     */
    EOP_DOWNLOAD_STATE(12),
    /**
     * Poster information
     */
    EOP_DOWNLOAD_POST_INFO(13),
    /**
     * poster
     */
    EOP_DOWNLOAD_POST_LOCAL_URL(14),
    /**
     * download threads
     */
    EOP_DOWNLOAD_PARALLEL_NUM(15),
    /**
     * download priority
     */
    EOP_DOWNLOAD_PRIORITY_LEVEL(16),
    /**
     * CA mode
     */
    EOP_DOWNLOAD_CA_MODE(17),
    /**
     * Number of fragments successfully downloaded
     */
    EOP_DOWNLOAD_CHUNKS_RECEIVED(18),
    /**
     * Number of segments abandoned during download
     */
    EOP_DOWNLOAD_CHUNKS_ABORTED(19),
    /**
     * Number of segments that are not available during download
     */
    EOP_DOWNLOAD_CHUNKS_NON_AVALIABLE(20),
    /**
     * Number of segments that should be downloaded successfully
     */
    EOP_DOWNLOAD_CHUNKS_EXPECT(21),
    /**
     * Download the content only once, which is used to download the local server
     */
    EOP_DOWNLOAD_UNIQUE_DOWNLOAD(22),
    /**
     * Downloaded files at one time
     */
    EOP_DOWNLOAD_SUCCESS(23),
    /**
     * File abandoned in download phase
     */
    EOP_DOWNLOAD_ABORTED(24),
    /**
     * The status is not available during the download period.
     */
    EOP_DOWNLOAD_NON_AVALIABLE(25),
    /**
     * Incomplete download
     */
    EOP_DOWNLOAD_IN_COMPLETE(26),
    /**
     * Downloaded script information
     */
    EOP_DOWNLOAD_SOURCE(27),
    /**
     * Download average speed
     */
    EOP_DOWNLOAD_AVG_SPEED(28),
    /**
     * DRM pre-loaded data
     */
    EOP_DOWNLOAD_CA_PRE_INFO(29),
    /**
     * Download final status processing tool
     */
    EOP_DOWNLOAD_LAST_STATE(30),
    /**
     * Path of the certificate for HTTPS verification
     */
    EOP_DOWNLOAD_SSL_VERIFY_PATH(31),
    /**
     * Determines whether IPV6 is enabled.
     */
    EOP_DOWNLOAD_SWITCH_IPV6(32),
    /**
     * Add this header option when using for URL pull streams
     */
    EOP_DOWNLOAD_TRACE_HEADER(33),
    /**
     * Use multiple threads to parse the ES
     */
    EOP_DOWNLOAD_MULTI_THREADS(34),
    /**
     * basic download speed
     */
    EOP_DOWNLOAD_BASESPEED(35),
    /**
     * Whether to store external subtitles
     */
    EOP_DOWNLOAD_EXTERNAL_SUBTITLES(36),
    /**
     * Download speed set by the user
     */
    EOP_USER_DOWNLOAD_SPEED(37),
    /**
     * Enable large segments for segment download (only valid for EPG create scenarios)
     */
    EOP_DOWNLOAD_BIG_SIZE_SPLIT(38),
    /**
     * Set the size of large segment pull stream (only valid for EPG create downloads)
     */
    EOP_DOWNLOAD_BIG_SEG_SIZE(39),
    /**
     * Receiver Buffer size
     */
    EOP_DOWNLOAD_RCV_BUFFSIZE(40),
    /**
     * Set the download traffic limit for each task
     */
    EOP_DOWNLOAD_RATE_LIMIT(41),
    /**
     * Incremental Timeout Algorithm
     */
    EOP_DOWNLOAD_INC_SIZE_TIME(42),
    /**
     * Fragment status tracing
     */
    EOP_DOWNLOAD_SEGMENT_TRACK(43),
    /**
     * Segmented streaming technology is used.
     */
    EOP_DOWNLOAD_SEG_SPLIT_POLICY(44),
    /**
     * Maximum number of segments in a single task
     */
    EOP_DOWNLOAD_MAX_SEGNUM_IN_RANGE(45),
    /**
     * Write disk buffer size
     */
    EOP_DOWNLOAD_WRITE_DATA_CACHE_SIZE(46),

    /**
     * Local Server Play UUID
     */
    EOP_LOCAL_SERVER_PLAY_UUID(105),

    /**
     * Downloaded tasks save the path.
     */
    EOP_SAVING_PATH(201),
    /**
     * Storage Space
     */
    EOP_SAVING_FREE_STORAGE(202),
    /**
     * EopSave Config
     */
    EOP_SAVING_CONFIG(203),
    /**
     * Threshold of the remaining disk space
     */
    EOP_FREESPACE_THRESHOLD(206),
    /**
     * Storage space that stores the specified path
     */
    EOP_SPEC_PATH_FREE_STORAGE(207),
    /**
     * Directory for storing downloaded content
     */
    EOP_DOWNLOAD_TASK_PATH(208),
    /**
     * Keyset ID of the downloaded offline video resource
     */
    EOP_DOWNLOAD_DRM_OFFLINE_VIDEO_KEYSETID(209),
    /**
     * Keyset ID of downloaded offline audio resource
     */
    EOP_DOWNLOAD_DRM_OFFLINE_AUDIO_KEYSETID(210),
    /**
     * DRM type
     */
    EOP_DOWNLOAD_DRM_TYPE(211),
    /**
     * CA type
     */
    EOP_DOWNLOAD_CA_TYPE(212),
    /**
     * Provide the latest download information
     */
    EOP_EVENT_JSON(302),
    /**
     * Delete Transport Stream Data Sheet
     */
    EOP_WITHOUT_TS_TABLE(1000);

    /**
     * The -1 default is always replaced by the constructor argument.
     */
    private int intValue = -1;

    private DownloadParameter(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Obtain the configuration value of the download engine
     *
     * @return configuration value
     */
    public int getValue() {
        // This number is the key sent to the engine with the option opcodes 108 and 109. Values
        // are not contiguous: 1-46, then 105, 201-212, 302 and 1000. Changing a number changes
        // which engine option is addressed.
        return this.intValue;
    }
}
