// Stand-in for the PE player's media format base: bitrate, codec and extra info of a stream.
package com.huawei.PEPlayerInterface;

public class PEMediaInfo {
    protected int bitrate;
    protected String codec;
    protected String extInfo;

    public int getBitrate() {
        return bitrate;
    }

    public String getCodec() {
        return codec;
    }
}
