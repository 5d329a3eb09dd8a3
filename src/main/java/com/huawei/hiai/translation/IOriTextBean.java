package com.huawei.hiai.translation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable translation request holding the source text plus the source and target language
 * codes.
 */
public class IOriTextBean implements Parcelable{
    /**
     * The Ori text. (Must set)
     */
    private String mOriText;

    /**
     * The Ori language.
     * It must complies with language standard codes.
     * For example: en
     */
    private String mOriLanguage;

    /**
     * The Des language.
     * It must complies with language standard codes.
     * For example: en
     */
    private String mDesLanguage;

    /**
     * Instantiates a new Ori text bean.
     *
     * @param oriText the ori text
     */
    public IOriTextBean(String oriText){
        // Only null text is rejected; an empty string passes. Both languages stay null until their
        // setters are called.
        mOriText = oriText;
        if(null == mOriText){
            throw new IllegalArgumentException("oriText can't be null");
        }
    }

    /**
     * Unlike the public constructor, this path does no null check on the text. Read order must
     * match writeToParcel: text, ori language, des language.
     */
    protected IOriTextBean(Parcel in){
        mOriText = in.readString();
        mOriLanguage = in.readString();
        mDesLanguage = in.readString();
    }


    /**
     * Gets ori text.
     *
     * @return the ori text
     */
    public String getOriText(){
        return mOriText;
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

    public static final Creator<IOriTextBean> CREATOR = new Creator<IOriTextBean>(){
        @Override
        public IOriTextBean createFromParcel(Parcel in){
            return new IOriTextBean(in);
        }

        @Override
        public IOriTextBean[] newArray(int size){
            return new IOriTextBean[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(mOriText);
        dest.writeString(mOriLanguage);
        dest.writeString(mDesLanguage);
    }
}
