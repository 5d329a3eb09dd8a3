package com.huawei.hvi.ability.component.http.accessor.constants;

/**
 * Extern msg key.
 */
public interface MoreMsgKeys {
    /**
     * Extern msg key.
     */
    String SP_ID = "SpId";

    /**
     * Extern msg key.
     */
    String HTTP_CODE = "HttpCode";

    /**
     * Extern msg key.
     */
    String DOMAIN = "Domain";

    /**
     * Identifier_Tag Key.
     */
    String IDENTIFIER_TAG = "IdentifierTag";

    /**
     * Default_Identifier_Tag Key.
     */
    String DEFAULT_IDENTIFIER_TAG = "Default-HttpInterceptTag";

    /**
     * Hvs_Http_Identifier_Tag Key.
     */
    String HI_MOVIE_IDENTIFIER_TAG = "HiMovie-HttpInterceptTag";

    /**
     * Srv_Type Key.
     */
    String SRV_TYPE = "ServerType";

    /**
     * SrvTypeIgnore.
     */
    int SRV_TYPE_IGNORE = 0;

    /**
     * SrvTypeCloud.
     */
    int SRV_TYPE_CLOUD = 1;

    /**
     * Srv Type HvsProxy.
     */
    int SRV_TYPE_HVS_PROXY = 2;

    /**
     * Srv Type Sina.
     */
    int SRV_TYPE_SINA = 3;
}
