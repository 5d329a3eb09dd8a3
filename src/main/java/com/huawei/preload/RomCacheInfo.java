/*
 * Carries one cache entry (an id, play url, video size, cache size, audio and subtitle tracks and
 * an offset) between processes as a Parcelable. PreLoader fills it and hands it to the media
 * server's addURL, and the receiving side rebuilds it through CREATOR, which calls the Parcel
 * constructor. That constructor must read the fields in exactly the order writeToParcel writes
 * them, because a Parcel holds values in sequence with no field names.
 */
package com.huawei.preload;

import android.os.Parcel;
import android.os.Parcelable;

public class RomCacheInfo implements Parcelable {

    private String vodInfo;
    /**
     * PreLoader.addURL(RomCacheInfo, int) rejects the entry when this is null or empty, so it must
     * be set before the entry is added.
     */
    private String playUrl;
    private int width;
    private int height;
    /**
     * The id-and-url overload of PreLoader.addURL stores its headerIndex argument here.
     */
    private int cacheSize;

    private String audioTrack;
    private String subtitleTrack;
    private int offset;

    public RomCacheInfo() {
    }

    /**
     * Reads strings and ints in the same sequence that writeToParcel writes them. Inserting or
     * reordering a field on one side only would shift every later value onto the wrong field.
     */
    protected RomCacheInfo(Parcel in) {
        vodInfo = in.readString();
        playUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        cacheSize = in.readInt();
        audioTrack = in.readString();
        subtitleTrack = in.readString();
        offset = in.readInt();
    }

    public void setVodInfo(String vodInfo)
    {
        this.vodInfo = vodInfo;
    }

    public String getVodInfo()
    {
        return vodInfo;
    }

    public void setPlayUrl(String playUrl)
    {
        this.playUrl = playUrl;
    }

    public String getPlayUrl()
    {
        return playUrl;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setCacheSize(int cacheSize)
    {
        this.cacheSize = cacheSize;
    }

    public int getCacheSize()
    {
        return cacheSize;
    }

    public void setAudioTrack(String track)
    {
        this.audioTrack = track;
    }

    public String getAudioTrack()
    {
        return audioTrack;
    }

    public void setSubtitleTrack(String track)
    {
        this.subtitleTrack = track;
    }

    public String getSubtitleTrack()
    {
        return subtitleTrack;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public int getOffset()
    {
        return offset;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(vodInfo);
        out.writeString(playUrl);
        out.writeInt(width);
        out.writeInt(height);
        out.writeInt(cacheSize);
        out.writeString(audioTrack);
        out.writeString(subtitleTrack);
        out.writeInt(offset);
    }

    public static final Creator<RomCacheInfo> CREATOR = new Creator<RomCacheInfo>() {
        @Override
        public RomCacheInfo createFromParcel(Parcel in) {
            return new RomCacheInfo(in);
        }

        @Override
        public RomCacheInfo[] newArray(int size) {
            return new RomCacheInfo[size];
        }
    };
}
