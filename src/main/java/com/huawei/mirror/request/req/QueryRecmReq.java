/*
 * Request body for one page of recommended videos; the setters fill the fields and convert
 * flattens them into the base class's string map.
 */
package com.huawei.mirror.request.req;

import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.request.base.BodyContent;
import com.huawei.mirror.request.bean.NewRecmSubject;

import java.util.Map;

/**
 * Query of the recommended videos: a page (offset, count) of a recommendation subject.
 */
public class QueryRecmReq extends BodyContent {
    private NewRecmSubject recmSubject;

    private String accessToken;

    /**
     * offset and count are primitives, so convert always sends them, as "0" when they were never
     * set.
     */
    private int offset;

    private int count;

    private String itemRelatedInfo;

    public void setRecmSubject(NewRecmSubject recmSubject) {
        this.recmSubject = recmSubject;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemRelatedInfo(String itemRelatedInfo) {
        this.itemRelatedInfo = itemRelatedInfo;
    }

    @Override
    public Map<String, String> convert() {
        super.convert();
        if (recmSubject != null) {
            // The subject is sent as one JSON string and is left out when null.
            reqMap.put("recmSubject", GsonUtils.toJson(recmSubject));
        }
        putValueWithoutNull(reqMap, "accessToken", accessToken);
        // String.valueOf turns, for example, offset 20 and count 10 into "20" and "10".
        reqMap.put("offset", String.valueOf(offset));
        reqMap.put("count", String.valueOf(count));
        putValueWithoutNull(reqMap, "itemRelatedInfo", itemRelatedInfo);
        return reqMap;
    }
}
