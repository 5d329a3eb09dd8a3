package com.huawei.hiai.translation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of one translation: the translated text, the source and target language codes,
 * and an error value.
 */
public class IDesTextBean implements Parcelable{

    /**
     * The Des text
     */
    private String mDesText;

    /**
     * The Ori language, see {@link IOriTextBean#mOriLanguage IOriTextBean.mOriLanguage}
     */
    private String mOriLanguage;

    /**
     * The Des language, see {@link IOriTextBean#mDesLanguage IOriTextBean.mDesLanguage}
     */
    private String mDesLanguage;

    /**
     * The Error
     */
    private int mError;

    /**
     * Instantiates a new Des text bean.
     */
    public IDesTextBean(){
        // A new bean carries error 0 until setError is called.
        mError = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: des text, ori language, des
     * language, then error. A change to one side must be mirrored on the other, or every later
     * field is read from the wrong slot.
     */
    protected IDesTextBean(Parcel in){
        mDesText = in.readString();
        mOriLanguage = in.readString();
        mDesLanguage = in.readString();
        mError = in.readInt();

    }

    /**
     * Gets des text.
     *
     * @return the des text
     */
    public String getDesText(){
        return mDesText;
    }

    /**
     * Sets des text.
     *
     * @param desText the des text
     */
    public void setDesText(String desText){
        mDesText = desText;
    }

    /**
     * Gets ori language.
     *
     * @return the ori language
     */
    public String getOriLanguage(){
        return mOriLanguage;
    }

    /**
     * Sets ori language.
     *
     * @param oriLanguage the ori language
     */
    public void setOriLanguage(String oriLanguage){
        mOriLanguage = oriLanguage;
    }

    /**
     * Gets des language.
     *
     * @return the des language
     */
    public String getDesLanguage(){
        return mDesLanguage;
    }

    /**
     * Sets des language.
     *
     * @param desLanguage the des language
     */
    public void setDesLanguage(String desLanguage){
        mDesLanguage = desLanguage;
    }

    /**
     * Gets error.
     *
     * @return the error
     */
    public int getError(){
        return mError;
    }

    /**
     * Sets error.
     *
     * @param error the error
     */
    public void setError(int error){
        mError = error;
    }

    public static final Creator<IDesTextBean> CREATOR = new Creator<IDesTextBean>(){
        @Override
        public IDesTextBean createFromParcel(Parcel in){
            return new IDesTextBean(in);
        }

        @Override
        public IDesTextBean[] newArray(int size){
            return new IDesTextBean[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(mDesText);
        dest.writeString(mOriLanguage);
        dest.writeString(mDesLanguage);
        dest.writeInt(mError);
    }


}
