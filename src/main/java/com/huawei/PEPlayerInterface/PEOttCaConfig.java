package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bundle of DRM/CA settings handed to the player. The two public constructors each fill
 * a different subset of fields; every field not set stays null for strings and 0 for ints until a
 * setter is called.
 */
public class PEOttCaConfig implements Parcelable {
    public String httpHeader;

    public String customData;

    public String serverUrl;

    public String serverUrlList;

    public String pMediaID;

    public String licenseURL;

    public String provisonUrl;

    public String keyRequestUrl;

    public String httpTraceId;

    public int reuseDecryptIdFlag;

    public int algorithmsMode;

    public int minSecurityLevel;

    public int talkWithPlayServer;

    public int chinaDrmVersion;

    /**
     * Used by no code shown here; kept private so callers go through one of the public
     * constructors or the Parcel constructor.
     */
    private PEOttCaConfig() {
    }

    /**
     * Fills only the header, custom data and server URL fields; provisioning, key request and
     * license URLs stay null.
     */
    public PEOttCaConfig(String httpHeader, String customData, String serverUrl, String serverUrlList) {
        this.httpHeader = httpHeader;
        this.customData = customData;
        this.serverUrl = serverUrl;
        this.serverUrlList = serverUrlList;
    }

    /**
     * Fills only the provisioning, key request and license URLs plus header and custom data;
     * serverUrl and serverUrlList stay null.
     */
    public PEOttCaConfig(String provisonUrl, String keyRequestUrl, String licenseURL, String httpHeader,
                         String customData) {
        this.provisonUrl = provisonUrl;
        this.keyRequestUrl = keyRequestUrl;
        this.licenseURL = licenseURL;
        this.httpHeader = httpHeader;
        this.customData = customData;
    }

    /**
     * Get the httpheader
     *
     * @return String
     */
    public String getHttpHeader() {
        return httpHeader;
    }

    /**
     * Set the httpheader
     *
     * @param httpHeader the httpheader
     */
    public void setHttpHeader(String httpHeader) {
        this.httpHeader = httpHeader;
    }

    /**
     * Get the customData
     *
     * @return String
     */
    public String getCustomData() {
        return customData;
    }

    /**
     * Set the customData
     *
     * @param customData the customData
     */
    public void setCustomData(String customData) {
        this.customData = customData;
    }

    /**
     * Get the serverUrl
     *
     * @return String
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Set the serverUrl
     *
     * @param serverUrl the serverUrl
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Get the serverUrlList
     *
     * @return String
     */
    public String getServerUrlList() {
        return serverUrlList;
    }

    /**
     * Set the serverUrlList
     *
     * @param serverUrlList the serverUrlList
     */
    public void setServerUrlList(String serverUrlList) {
        this.serverUrlList = serverUrlList;
    }

    public String getpMediaID() {
        return pMediaID;
    }

    public void setpMediaID(String pMediaID) {
        this.pMediaID = pMediaID;
    }

    public String getLicenseURL() {
        return licenseURL;
    }

    public void setLicenseURL(String licenseURL) {
        this.licenseURL = licenseURL;
    }

    /**
     * Set Http trace id
     *
     * @param httpTraceId the http trace id
     */
    public void setHttpTraceId(String httpTraceId) {
        this.httpTraceId = httpTraceId;
    }

    /**
     * Set flag for reusing decrypt ID
     *
     * @param reuseDecryptIdFlag Flag for reusing decrypt ID.
     */
    public void setReuseDecryptIdFlag(int reuseDecryptIdFlag) {
        this.reuseDecryptIdFlag = reuseDecryptIdFlag;
    }

    /**
     * Set algorithm mode flag
     *
     * @param algorithmsMode Flag for algorithms mode.
     */
    public void setAlgorithmsMode(int algorithmsMode) {
        this.algorithmsMode = algorithmsMode;
    }

    /**
     * Set the version of chinaDrm.
     *
     * @param chinaDrmVersion the version of chinaDrm.
     */
    public void setChinaDrmVersion(int chinaDrmVersion) {
        this.chinaDrmVersion = chinaDrmVersion;
    }

    /**
     * Set the minimum security level of the hardware supported
     *
     * @param minSecurityLevel the minimum security level of the hardware supported
     */
    public void setMinSecurityLevel(int minSecurityLevel) {
        this.minSecurityLevel = minSecurityLevel;
    }

    /**
     * Set the flag for talking with the play server.
     *
     * @param talkWithPlayServer the flag value.
     */
    public void setTalkWithPlayServerFlag(int talkWithPlayServer) {
        this.talkWithPlayServer = talkWithPlayServer;
    }

    /**
     * Get the http trace id
     *
     * @return the http trace id.
     */
    public String getHttpTraceId() {
        return httpTraceId;
    }


    /**
     * Required by Parcelable: the framework looks up this static field by name to rebuild
     * instances, so it must stay public static final and named CREATOR.
     */
    public static final Parcelable.Creator<PEOttCaConfig> CREATOR = new Parcelable.Creator<PEOttCaConfig>() {
        @Override
        public PEOttCaConfig[] newArray(int size) {
            return new PEOttCaConfig[size];
        }

        @Override
        public PEOttCaConfig createFromParcel(Parcel parcel) {
            return new PEOttCaConfig(parcel);
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them: nine strings, then five ints.
     * Parcel carries no field names, so adding, removing or reordering a field on one side only
     * shifts every later value into the wrong field.
     */
    public PEOttCaConfig(Parcel parcel) {
        httpHeader = parcel.readString();
        customData = parcel.readString();
        serverUrl = parcel.readString();
        serverUrlList = parcel.readString();
        pMediaID = parcel.readString();
        licenseURL = parcel.readString();
        provisonUrl = parcel.readString();
        keyRequestUrl = parcel.readString();
        httpTraceId = parcel.readString();
        reuseDecryptIdFlag = parcel.readInt();
        algorithmsMode = parcel.readInt();
        minSecurityLevel = parcel.readInt();
        talkWithPlayServer = parcel.readInt();
        chinaDrmVersion = parcel.readInt();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field. Null strings round-trip as
     * null through writeString/readString.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(httpHeader);
        parcel.writeString(customData);
        parcel.writeString(serverUrl);
        parcel.writeString(serverUrlList);
        parcel.writeString(pMediaID);
        parcel.writeString(licenseURL);
        parcel.writeString(provisonUrl);
        parcel.writeString(keyRequestUrl);
        parcel.writeString(httpTraceId);
        parcel.writeInt(reuseDecryptIdFlag);
        parcel.writeInt(algorithmsMode);
        parcel.writeInt(minSecurityLevel);
        parcel.writeInt(talkWithPlayServer);
        parcel.writeInt(chinaDrmVersion);
    }
}
