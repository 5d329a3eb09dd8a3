package com.huawei.commonlib.network.skinalbum;

import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.List;

import unnamed.LanguageUtil;

/**
 * 相框分组信息保存结构
 *
 */
public class FrameGroupItem {
    /**
     * The tag is empty, so log lines from this class carry no identifying tag.
     */
    private static final String TAG = "";

    /**
     * Item group id
     */
    private String frameGroupId;

    /**
     * Item Name
     */
    private String frameName;

    /**
     * Constructor
     */
    public FrameGroupItem() {
    }

    /**
     * get frame name
     *
     * @return frame name
     */
    public String getFrameName() {
        return frameName;
    }

    /**
     * Get group id
     *
     * @return group id
     */
    public String getGroupId() {
        return frameGroupId;
    }

    /**
     * set frame group id
     *
     * @param frameGroupId frame group id
     */
    public void setFrameGroupId(String frameGroupId) {
        this.frameGroupId = frameGroupId;
    }

    /**
     * Set frame name
     *
     * @param frameName frame name
     */
    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    /**
     * Constructor
     *
     * @param frameGroupId frame group id
     * @param frameName    frame name
     */
    public FrameGroupItem(String frameGroupId, String frameName) {
        this.frameGroupId = frameGroupId;
        this.frameName = frameName;
    }

    /**
     * Set frame name
     *
     * @param nameList name list
     */
    public void setFrameName(List<NameList> nameList) {
        // A null or empty list leaves frameName unchanged.
        if (ArrayUtils.isEmpty(nameList)) {
            Logger.w(TAG, "name list is null");
            return;
        }
        // The first non-null entry whose lang matches either the language_COUNTRY form or the bare
        // language of the default locale wins; both tests ignore case.
        for (NameList name : nameList) {
            if (name == null) {
                continue;
            }
            if (StringUtils.isEqualIgnoreCase(name.getLang(), LanguageUtil.getLanguageCountryUnderscore())
                || StringUtils.isEqualIgnoreCase(name.getLang(), LanguageUtil.getDefaultLocale().getLanguage())) {
                frameName = name.getName();
                break;
            }
        }
        // This also runs when frameName was already non-empty before the call, in which case the
        // earlier value is kept if no language matched.
        if (TextUtils.isEmpty(frameName)) {
            // Fall back to the first entry
            NameList name = ArrayUtils.getListElement(nameList, 0);
            // The first element may itself be null; in that case the name stays empty.
            if (name != null) {
                frameName = name.getName();
            }
        }
    }
}
