/*
 * Holds the integer codes and JSON key names for recommendation data: two type codes (topic and
 * service recommend), two device type codes, the top-level list keys serviceList and topicList,
 * and two nested holders naming the fields of a service entry and of a card, where cardList is
 * itself a service-entry key. All values are compile-time constants, so they are inlined wherever
 * they are used.
 */
package com.huawei.mirror.discover.constant;

/**
 * RecommendConst
 */
public class RecommendConst {

    /**
     * topic type
     */
    public static final int TOPIC_TYPE = 0;

    /**
     * service_recommend_type
     */
    public static final int SERVICE_RECOMMEND_TYPE = 1;

    /**
     * serviceList
     */
    public static final String SERVICE_LIST = "serviceList";

    /**
     * topic_list
     */
    public static final String SPECIAL_TOPIC_LIST = "topicList";

    /**
     * the size of recommend
     */
    public static final int RECOMMEND_COLLECTION_SIZE = 1;

    /**
     * device type phone
     */
    public static final int DEVICE_TYPE_PHONE = 0;

    /**
     * device type screen
     */
    public static final int DEVICE_TYPE_SCREEN = 2;

    /**
     * The private constructor keeps the class from being instantiated; members are read only as
     * static constants, as in RecommendConst.SERVICE_LIST.
     */
    private RecommendConst(){
    }

    /**
     * define ServiceList Params
     */
    public class ServiceListParams{
        /**
         * service id
         */
        public static final String SERVICE_ID = "serviceId";

        /**
         * card name
         */
        public static final String CARD_NAME = "cardName";

        /**
         * description
         */
        public static final String DESCRIPTION = "description";

        /**
         * jumpType
         */
        public static final String JUMP_TYPE = "jumpType";

        /**
         * jumpUrl
         */
        public static final String JUMP_URL = "jumpUrl";

        /**
         * jumpParam
         */
        public static final String JUMP_PARAM = "jumpParam";

        /**
         * cardIcon
         */
        public static final String CARD_ICON = "cardIcon";

        /**
         * subCardIcon
         */
        public static final String SUB_CARD_ICON = "subCardIcon";

        /**
         * cardList
         */
        public static final String CARD_LIST = "cardList";

        /**
         * packageName
         */
        public static final String PACKAGE_NAME = "packageName";

        /**
         * title
         */
        public static final String TITLE = "title";

        /**
         * ext
         */
        public static final String EXT = "ext";

        /**
         * cardImage
         */
        public static final String CARD_IMAGE = "cardImage";

        /**
         * recommendId
         */
        public static final String RECOMMEND_ID = "recommendId";

        /**
         * ServiceListParams is an inner class, not a static nested one, so its String fields are
         * allowed because they are compile-time constants; before Java 16 adding a static field
         * that is not a constant would not compile here. The private constructor blocks instances.
         */
        private ServiceListParams(){
        }
    }

    /**
     * define CardList Params
     */
    public class CardListParams {

        /**
         * card id
         */
        public static final String CARD_ID = "cardId";

        /**
         * card name
         */
        public static final String CARD_NAME = "cardName";

        /**
         * cardImage
         */
        public static final String CARD_IMAGE = "cardImage";

        /**
         * jumpParam
         */
        public static final String JUMP_PARAM = "jumpParam";

        /**
         * jumpUrl
         */
        public static final String JUMP_URL = "jumpUrl";

        /**
         * card type
         */
        public static final String CARD_TYPE = "cardType";

        /**
         * packageName
         */
        public static final String PACKAGE_NAME = "packageName";

        /**
         * ext
         */
        public static final String EXT = "ext";

        /**
         * The same rules as ServiceListParams hold here. Six key names repeat that class's values,
         * so changing one here leaves the matching key there unchanged.
         */
        private CardListParams(){
        }
    }
}
