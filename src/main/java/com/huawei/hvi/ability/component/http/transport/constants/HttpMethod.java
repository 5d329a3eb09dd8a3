package com.huawei.hvi.ability.component.http.transport.constants;

/**
 * Http请求方法
 *
 */
public enum HttpMethod {
    /**
     * GET
     */
    GET,
    /**
     * POST
     */
    POST;
}
