package com.huawei.hiai.translation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request carrying the text whose language is to be detected.
 */
public class IDetectRequest implements Parcelable{

    /**
     * mText is used to detect language.
     */
    private String mText;

    /**
     * Instantiates a new Detect request bean.
     */
    public IDetectRequest(){
    }


    /**
     * Reads the single string written by writeToParcel. A request sent without setText arrives
     * with null text.
     */
    protected IDetectRequest(Parcel in){
        mText = in.readString();
    }


    /**
     * Gets text.
     *
     * @return the text to very the language
     */
    public String getText(){
        return mText;
    }

    /**
     * Set text while detecting language.
     * Note: it can't be null, or else is thrown an exception.
     *
     * @param text the text to very the language
     */
    public void setText(String text){
        // Only null is rejected here; an empty string is accepted.
        this.mText = text;
        if(null == mText){
            throw new IllegalArgumentException("text can't be null");
        }
    }

    public static final Creator<IDetectRequest> CREATOR = new Creator<IDetectRequest>(){
        @Override
        public IDetectRequest createFromParcel(Parcel in){
            return new IDetectRequest(in);
        }

        @Override
        public IDetectRequest[] newArray(int size){
            return new IDetectRequest[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(mText);
    }
}
