/*
 * Carries a list of supported language strings, an engine type and an error code across a Parcel.
 * The public constructor sets ERROR_OK (200), and createError returns a response that holds only
 * the given code and an empty language list.
 */
package com.huawei.hiai.translation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ISupportResponse implements Parcelable{

    /**
     * Starts as an empty list so that readList in the Parcel constructor has a list to fill.
     * Callers of getLanguages also get an empty list rather than null until setLanguages replaces
     * it.
     */
    private List<String> mLanguages = new ArrayList<>();

    private int mEngineType;

    private int mErrorCode;

    public ISupportResponse(){
        this.mErrorCode = ErrorCode.ERROR_OK;
    }

    private ISupportResponse(int errorCode){
        this.mErrorCode = errorCode;
    }

    protected ISupportResponse(Parcel in){
        in.readList(mLanguages, String.class.getClassLoader());
        mEngineType = in.readInt();
        mErrorCode = in.readInt();
    }

    /**
     * createError
     *
     * @param errorCode the error code
     * @return {@code ISupportResponse}
     */
    public static final ISupportResponse createError(int errorCode){
        return new ISupportResponse(errorCode);
    }

    public int getEngineType(){
        return mEngineType;
    }

    public void setEngineType(int engineType){
        this.mEngineType = engineType;
    }

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes to it show up in this
     * response and in what writeToParcel writes.
     */
    public List<String> getLanguages(){
        return mLanguages;
    }

    public void setLanguages(List<String> languages){
        mLanguages = languages;
    }

    public int getErrorCode(){
        return mErrorCode;
    }

    public static final Creator<ISupportResponse> CREATOR = new Creator<ISupportResponse>(){
        @Override
        public ISupportResponse createFromParcel(Parcel in){
            return new ISupportResponse(in);
        }

        @Override
        public ISupportResponse[] newArray(int size){
            return new ISupportResponse[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeList(mLanguages);
        dest.writeInt(mEngineType);
        dest.writeInt(mErrorCode);
    }
}
