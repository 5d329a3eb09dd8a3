package com.huawei.hwidauth.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import unnamed.ErrorLogger;

/**
 * read allow list info
 */
public class ReadAllowListInfo implements Parcelable {
    /**
     * Creating from a parcel reads nothing, since writeToParcel writes nothing.
     */
    public static final Parcelable.Creator<ReadAllowListInfo> CREATOR = new Parcelable.Creator<ReadAllowListInfo>() {
        /**
         * Create from parcle
         *
         * @param parcel parcel
         * @return ReadAllowListInfo ReadAllowListInfo
         */
        public ReadAllowListInfo fromParcel(Parcel parcel) {
            return new ReadAllowListInfo(parcel);
        }

        /**
         * new array internal
         *
         * @param size size
         * @return ReadAllowListInfo[] ReadAllowListInfo
         */
        public ReadAllowListInfo[] newArrayInternal(int size) {
            return new ReadAllowListInfo[size];
        }

        @Override
        public ReadAllowListInfo createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public ReadAllowListInfo[] newArray(int size) {
            return newArrayInternal(size);
        }
    };

    /**
     * Reads nothing from the parcel, to match writeToParcel.
     */
    public ReadAllowListInfo(Parcel parcel) {
        // empty constructor
    }

    /**
     * Parse and obtain the string attribute values in the jsonArray format in the attribute part in hosts=["XX","XX"]
     *
     * @param xmlPullParser xml pull parser
     * @param list list
     * @param labelName labelName
     */
    public static void readHostsAttribute(XmlPullParser xmlPullParser, ArrayList<String> list, String labelName) {
        // A null list is not checked and would throw when an entry is added.
        if (xmlPullParser == null || labelName == null) {
            return;
        }
        // Only the first attribute is examined, so "hosts" must come first on the tag.
        if ("hosts".equals(xmlPullParser.getAttributeName(0))) {
            String attrJsonValue = xmlPullParser.getAttributeValue(0);
            if (!TextUtils.isEmpty(attrJsonValue)) {
                try {
                    JSONArray jsonArray = new JSONArray(attrJsonValue);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // Entries are appended after any already in the list, and duplicates are
                        // kept.
                        list.add(jsonArray.getString(i));
                    }
                } catch (JSONException ex) {
                    // On malformed JSON, entries added before the error stay in the list.
                    ErrorLogger.info("ReadAllowListInfo", "JSONException", true);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // empty
    }
}
