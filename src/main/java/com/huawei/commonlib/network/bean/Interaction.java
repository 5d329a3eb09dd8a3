/*
 * Parcelable bundle of ways to open content: a plain web URL, a DeepLink and a QuickApp.
 * writeToParcel writes the string and then the two nested Parcelables, and the Parcel constructor,
 * used by CREATOR, reads them back in that order. The nested objects handle their own fields
 * through their own writeToParcel and CREATOR.
 */
package com.huawei.commonlib.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Interaction implements Parcelable {
    /**
     * Required by Parcelable so Android can recreate Interaction objects and arrays of them from a
     * Parcel.
     */
    public static final Creator<Interaction> CREATOR = new Creator<Interaction>() {
        @Override
        public Interaction createFromParcel(final Parcel in) {
            return new Interaction(in);
        }

        @Override
        public Interaction[] newArray(final int size) {
            return new Interaction[size];
        }
    };

    private String webURL;
    private DeepLink deepLink;
    private QuickApp quickApp;

    public Interaction(Parcel in) {
        webURL = in.readString();
        // Passing the nested type's class loader lets readParcelable find that class's CREATOR; a
        // null written by writeParcelable comes back as null.
        deepLink = in.readParcelable(DeepLink.class.getClassLoader());
        quickApp = in.readParcelable(QuickApp.class.getClassLoader());
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public QuickApp getQuickApp() {
        return quickApp;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public void setQuickApp(QuickApp quickApp) {
        this.quickApp = quickApp;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    /**
     * Nested objects print through their own toString, so the output shows every DeepLink and
     * QuickApp field.
     */
    @Override
    public String toString() {
        return "Interaction{"
                + "webURL='" + webURL + '\''
                + ", deepLink=" + deepLink
                + ", quickApp=" + quickApp
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(webURL);
        // writeParcelable records the class name before the object's fields and also accepts null,
        // which is why the reads use readParcelable with a class loader.
        dest.writeParcelable(deepLink, flags);
        dest.writeParcelable(quickApp, flags);
    }
}
