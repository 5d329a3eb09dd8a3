package com.huawei.hvi.ability.component.http.accessor;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * 接收响应的基类
 *
 */
public abstract class InnerResponse {
    /**
     * 默认值为 0
     */
    private long bodySize;

    /**
     * 缓存时间
     */
    private long mCacheTime;

    /**
     * 附加信息
     */
    private HashMap<String, Object> moreMsg;

    /**
     * False until setFromNetWork(true) is called, so a response counts as not from the network
     * unless marked.
     */
    private boolean isFromNetWork = false;

    /**
     * Gets cache time.
     *
     * @return the cache time
     */
    public long getCacheTime() {
        return mCacheTime;
    }

    /**
     * Sets cache time.
     *
     * @param cacheTime the cache time
     */
    public void setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
    }

    /**
     * Gets body size.
     *
     * @return the body size
     */
    public long getBodySize() {
        return bodySize;
    }

    /**
     * Sets body size.
     *
     * @param bodySize the body size
     */
    public void setBodySize(long bodySize) {
        this.bodySize = bodySize;
    }

    /**
     * Safe set body size.
     *
     * @param bodySizeStr the body size str
     */
    public void safeSetBodySize(String bodySizeStr) {
        // Stores the character count, not a parse of the string: "1024" gives 4, and null gives 0.
        bodySize = bodySizeStr == null ? 0L : bodySizeStr.length();
    }

    /**
     * 看返回结果是否成功接收到
     *
     * @return the boolean
     */
    public abstract boolean isResponseSuccess();

    /**
     * 返回结果应答码
     *
     * @return the response result code
     */
    public abstract String getResponseResultCode();

    /**
     * 应答错误信息
     *
     * @return the response result msg
     */
    public abstract String getResponseResultMsg();

    /**
     * 应答是否发生错误
     *
     * @return the boolean
     */
    public boolean isRespOccurError() {
        // Base default reports no error; subclasses override to flag one.
        return false;
    }

    /**
     * 是否需要缓存返回的数据
     *
     * @return the boolean
     */
    public abstract boolean isNeedResponseCache();

    /**
     * IS server have lastModify
     *
     * @return true if has lastModify
     */
    public abstract boolean isResponseHavelastModify();

    /**
     * Is from net work boolean.
     *
     * @return the boolean
     */
    public boolean isFromNetWork() {
        return isFromNetWork;
    }

    /**
     * Sets from net work.
     *
     * @param isFromNetWork the is from net work
     */
    public void setFromNetWork(boolean isFromNetWork) {
        this.isFromNetWork = isFromNetWork;
    }

    /**
     * 增加附加信息
     *
     * @param key 附加信息的key值
     * @param val 附加信息
     */
    public void addMoreMsg(String key, Object val) {
        // Lazily created on first add; getMoreMsg returns null for every key until then.
        if (this.moreMsg == null) {
            this.moreMsg = new HashMap<>();
        }
        this.moreMsg.put(key, val);
    }

    /**
     * 获得对应附加信息
     *
     * @param key 附加信息的key值
     * @return 附加信息值
     */
    @Nullable
    public Object getMoreMsg(String key) {
        if (this.moreMsg == null) {
            return null;
        }
        return this.moreMsg.get(key);
    }
}
