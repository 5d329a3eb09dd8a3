/*
 * Carries three request fields, cotaType, vendorCountry and clientOnlineCache, each mapped by Gson
 * to the JSON key of the same name. The setters return the same object, so a request can be built
 * in one chained expression.
 */
package com.huawei.commonlib.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Network connection request parameter，BI
 *
 */
public class BiRequest implements Serializable {
    @SerializedName(value = "cotaType")
    public String cotaType;

    @SerializedName(value = "vendorCountry")
    public String vendorCountry;

    @SerializedName(value = "clientOnlineCache")
    public Integer clientOnlineCache;

    /**
     * Get client online cache
     *
     * @return clientOnlineCache
     */
    public int getClientOnlineCache() {
        // The field is an Integer but this returns int, so calling it before setClientOnlineCache
        // unboxes null and throws NullPointerException.
        return clientOnlineCache;
    }

    /**
     * Get cota type
     *
     * @return cotaType
     */
    public String getCotaType() {
        return cotaType;
    }

    /**
     * Get vendor country
     *
     * @return vendorCountry
     */
    public String getVendorCountry() {
        return vendorCountry;
    }

    /**
     * Setting parameter
     */
    public BiRequest setClientOnlineCache(Integer clientOnlineCache) {
        // Returning this lets calls chain, e.g. new
        // BiRequest().setCotaType(a).setVendorCountry(b).
        this.clientOnlineCache = clientOnlineCache;
        return this;
    }

    public BiRequest setCotaType(String cotaType) {
        this.cotaType = cotaType;
        return this;
    }

    public BiRequest setVendorCountry(String vendorCountry) {
        this.vendorCountry = vendorCountry;
        return this;
    }
}
