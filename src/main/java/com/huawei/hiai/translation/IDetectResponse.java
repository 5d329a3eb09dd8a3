/*
 * Carries the outcome of a language detection request across a Parcel: the text, the detected
 * language, an error code and a duration. A response built with the public constructor starts at
 * ERROR_OK (200), while createError builds one that holds only the given code. Since there is no
 * setter for the code, these two constructors and the Parcel constructor are the only ways to set
 * it.
 */
package com.huawei.hiai.translation;

import android.os.Parcel;
import android.os.Parcelable;

public class IDetectResponse implements Parcelable{

    private String mText;

    private String mLanguage;

    private int mErrorCode;
    private long mDuration;

    public IDetectResponse(){
        this.mErrorCode = ErrorCode.ERROR_OK;
    }

    private IDetectResponse(int errorCode){
        this.mErrorCode = errorCode;
    }

    /**
     * Reads the four fields in exactly the order writeToParcel writes them: text, language, error
     * code, then duration. If one side changes without the other, every later field is read from
     * the wrong position.
     */
    protected IDetectResponse(Parcel in){
        mText = in.readString();
        mLanguage = in.readString();
        mErrorCode = in.readInt();
        mDuration = in.readLong();
    }

    /**
     * createError
     *
     * @param errorCode the error code
     * @return {@code IDetectResponse}
     */
    public static final IDetectResponse createError(int errorCode){
        return new IDetectResponse(errorCode);
    }


    public String getText(){
        return mText;
    }

    public void setText(String text){
        this.mText = text;
    }


    public String getLanguage(){
        return mLanguage;
    }

    public void setLanguage(String language){
        this.mLanguage = language;
    }

    public int getErrorCode(){
        return mErrorCode;
    }

    public long getDuration(){
        return mDuration;
    }

    public void setDuration(long duration){
        this.mDuration = duration;
    }

    public static final Creator<IDetectResponse> CREATOR = new Creator<IDetectResponse>(){
        @Override
        public IDetectResponse createFromParcel(Parcel in){
            return new IDetectResponse(in);
        }

        @Override
        public IDetectResponse[] newArray(int size){
            return new IDetectResponse[size];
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
        dest.writeInt(mErrorCode);
        dest.writeLong(mDuration);
    }
}
