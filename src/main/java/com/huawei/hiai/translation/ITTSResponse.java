/*
 * Carries the result of a text-to-speech request: a URI, the input text, the target language, an
 * error code and a duration. The public constructor sets ERROR_OK (200), and createError builds a
 * response holding only the given code. There is no setter for the code.
 */
package com.huawei.hiai.translation;

import android.os.Parcel;
import android.os.Parcelable;

public class ITTSResponse implements Parcelable{

    private String mUri;

    private String mInput;

    private String mDesLanguage;

    private int mErrorCode;

    private long mDuration;


    public ITTSResponse(){
        this.mErrorCode = ErrorCode.ERROR_OK;
    }

    private ITTSResponse(int errorCode){
        this.mErrorCode = errorCode;
    }

    /**
     * Reads the URI, error code and duration in the order writeToParcel writes them. The input and
     * language are not part of the Parcel, so a response rebuilt here has both set to null.
     */
    protected ITTSResponse(Parcel in){
        mUri = in.readString();
        mErrorCode = in.readInt();
        mDuration = in.readLong();
    }

    /**
     * createError
     *
     * @param errorCode the error code
     * @return {@code ITTSResponse}
     */
    public static final ITTSResponse createError(int errorCode){
        return new ITTSResponse(errorCode);
    }


    public String getUri(){
        return mUri;
    }

    public void setUri(String uri){
        mUri = uri;
    }


    public int getErrorCode(){
        return mErrorCode;
    }

    public long getDuration(){
        return mDuration;
    }

    public void setDuration(long duration){
        mDuration = duration;
    }

    public String getInput(){
        return mInput;
    }

    public void setInput(String input){
        mInput = input;
    }

    public String getDesLanguage(){
        return mDesLanguage;
    }

    public void setDesLanguage(String desLanguage){
        mDesLanguage = desLanguage;
    }

    public static final Creator<ITTSResponse> CREATOR = new Creator<ITTSResponse>(){
        @Override
        public ITTSResponse createFromParcel(Parcel in){
            return new ITTSResponse(in);
        }

        @Override
        public ITTSResponse[] newArray(int size){
            return new ITTSResponse[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * The order of writes here must match the reads in the Parcel constructor: URI, then error
     * code, then duration.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(mUri);
        dest.writeInt(mErrorCode);
        dest.writeLong(mDuration);
    }
}
