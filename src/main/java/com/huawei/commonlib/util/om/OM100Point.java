package com.huawei.commonlib.util.om;

import com.huawei.hvi.foundation.log.Logger;

import java.net.InetAddress;
import java.util.LinkedHashMap;

/**
 * OM100 上报对象。记录接口请求的出入参等
 */
public class OM100Point {
    /**
     * Insertion-ordered, so reported keys keep the order they were first set; setting a key again
     * replaces its value without moving it.
     */
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /**
     * Set client code
     *
     * @param clientCode clientCode
     * @return OM100Point
     */
    public OM100Point setClientCode(String clientCode) {
        // Every setter writes one key and returns this so calls can be chained; null values are
        // stored as given.
        params.put("clientCode", clientCode);
        return this;
    }

    /**
     * Set description
     *
     * @param desc description
     * @return OM100Point
     */
    public OM100Point setDesc(String desc) {
        params.put("desc", desc);
        return this;
    }

    /**
     * Set domain ip
     *
     * @param hostName hostName
     * @return OM100Point
     */
    public OM100Point addDomainIpFromHost(String hostName) {
        Logger.d("OM100Point", "addDomainIpFromHost: " + hostName);
        try {
            // Resolves the host name synchronously, so this must not run on a thread that cannot
            // block for network I/O.
            String domainIp = InetAddress.getByName(hostName).getHostAddress();
            params.put("domainIp", domainIp);
        } catch (Exception e) {
            // On a lookup failure domainIp is left unset, or keeps a value from an earlier call,
            // and chaining continues.
            Logger.e("OM100Point", "add host exception", e);
        }
        return this;
    }

    /**
     * Set domain name
     *
     * @param domainName domainName
     * @return OM100Point
     */
    public OM100Point setDomainName(String domainName) {
        params.put("domainName", domainName);
        return this;
    }

    /**
     * Get params
     *
     * @return LinkedHashMap
     */
    public LinkedHashMap<String, String> getParams() {
        // Returns the live map, not a copy, so callers' changes alter this point.
        return params;
    }

    /**
     * Get if type
     *
     * @return if type
     */
    public String getIfType() {
        return params.get("iftype");
    }

    /**
     * Set end timestamp
     *
     * @param endTs 结束时间
     * @return OM100Point
     */
    public OM100Point setEndTs(String endTs) {
        params.put("endts", endTs);
        return this;
    }

    /**
     * Set error code
     *
     * @param errorCode errorCode
     * @return OM100Point
     */
    public OM100Point setErrorCode(int errorCode) {
        // Stored as its decimal string, for example 404 becomes "404", under the same key as the
        // String overload.
        return setErrorCode(String.valueOf(errorCode));
    }

    /**
     * Set error code
     *
     * @param errorCode errorCode
     * @return OM100Point
     */
    public OM100Point setErrorCode(String errorCode) {
        params.put("errorCode", errorCode);
        return this;
    }

    /**
     * Set http code
     *
     * @param httpCode httpCode
     * @return OM100Point
     */
    public OM100Point setHttpCode(int httpCode) {
        return setHttpCode(String.valueOf(httpCode));
    }

    /**
     * Set http code
     *
     * @param httpCode httpCode
     * @return OM100Point
     */
    public OM100Point setHttpCode(String httpCode) {
        params.put("httpCode", httpCode);
        return this;
    }

    /**
     * Set if type
     *
     * @param ifType ifType
     * @return OM100Point
     */
    public OM100Point setIfType(String ifType) {
        params.put("iftype", ifType);
        return this;
    }

    /**
     * Set net
     *
     * @param net netResult
     * @return OM100Point
     */
    public OM100Point setNet(int net) {
        // Stored as a decimal string, since every value in params is a String.
        params.put("net", String.valueOf(net));
        return this;
    }

    /**
     * Set server
     *
     * @param result serv
     * @return OM100Point
     */
    public OM100Point setServ(String result) {
        params.put("serv", result);
        return this;
    }

    /**
     * Set start timestamp
     *
     * @param startTs 开始时间
     * @return OM100Point
     */
    public OM100Point setStartTs(String startTs) {
        params.put("startts", startTs);
        return this;
    }

    /**
     * Set trace id
     *
     * @param traceId traceId
     * @return OM100Point
     */
    public OM100Point setTraceId(String traceId) {
        // The key is "x-traceId", so getTraceId must read the same key.
        params.put("x-traceId", traceId);
        return this;
    }

    /**
     * Get trace id
     *
     * @return traceId
     */
    public String getTraceId() {
        return params.get("x-traceId");
    }


    /**
     * NetWorkKit 初始化结果
     */
    public interface NetWorkKitResult {
        /**
         * NetWorkKit 网络初始化成功
         */
        int SUCCESS_INIT = 1;
        /**
         * NetWorkKit 网络初始化失败
         */
        int FAILED_INIT = 0;
    }

    /**
     * 业务类型
     */
    public interface ServResult {
        /**
         * 归属于视频业务的，请填写：HW_VIDEO
         */
        String HW_VIDEO = "HW_VIDEO";
        /**
         * 归属于TMS的，请填写：TMS
         */
        String TMS = "TMS";
        /**
         * 归属Mirror业务的 请填写：MIRROR
         */
        String MIRROR = "MIRROR";
        /**
         * 归属HIBOARD业务的，请填写：HIBOARD
         */
        String HIBOARD = "HIBOARD";
    }
}
