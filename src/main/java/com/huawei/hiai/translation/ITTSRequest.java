/*
 * Carries a text and its language code across a Parcel as a text-to-speech request. After the
 * public constructor both fields are null. The setters reject null by throwing
 * IllegalArgumentException, while the Parcel constructor reads back whatever was written without
 * any check.
 */
package com.huawei.hiai.translation;

import android.os.Parcel;
import android.os.Parcelable;

public class ITTSRequest implements Parcelable{

    /**
     * Text Required Field
     */
    private String mText;

    /**
     * Language Required Field,The BCP-47 language code,must be among the languages supported
     */
    private String mLanguage;

    public ITTSRequest(){
    }

    /**
     * Reads text, then language, the same order in which writeToParcel writes them; the two sides
     * must stay aligned.
     */
    protected ITTSRequest(Parcel in){
        mText = in.readString();
        mLanguage = in.readString();
    }

    public String getText(){
        return mText;
    }

    public void setText(String text){
        mText = text;
        if(null == mText){
            throw new IllegalArgumentException("text can't be null");
        }
    }

    public String getLanguage(){
        return mLanguage;
    }

    public void setLanguage(String language){
        mLanguage = language;
        if(null == mLanguage){
            throw new IllegalArgumentException("language can't be null");
        }
    }

    public static final Creator<ITTSRequest> CREATOR = new Creator<ITTSRequest>(){
        @Override
        public ITTSRequest createFromParcel(Parcel in){
            return new ITTSRequest(in);
        }

        @Override
        public ITTSRequest[] newArray(int size){
            return new ITTSRequest[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(mText);
        dest.writeString(mLanguage);
    }
}
