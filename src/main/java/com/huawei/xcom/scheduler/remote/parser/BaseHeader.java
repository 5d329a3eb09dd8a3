/*
 * Holds the decoded call target shared by request and response headers: the service and method
 * names, plus the parameter types in two forms.
 */
package com.huawei.xcom.scheduler.remote.parser;

import java.io.Serializable;

/**
 * base class of call headers
 *
 */
public class BaseHeader {
    private String serviceName;

    private String methodName;

    /**
     * Parameter types exactly as read from the Bundle, before conversion.
     */
    private Serializable paramsTypes;

    /**
     * Class array converted from paramsTypes by HeaderCodec and used for reflective method lookup.
     */
    private Class<?>[] paramTypesList;

    public String getMethodName() {
        return methodName;
    }

    public Class<?>[] getParamTypesList() {
        return paramTypesList;
    }

    public Serializable getParamsTypes() {
        return paramsTypes;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParamTypesList(Class<?>[] paramTypesList) {
        this.paramTypesList = paramTypesList;
    }

    public void setParamsTypes(Serializable paramsTypes) {
        this.paramsTypes = paramsTypes;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
