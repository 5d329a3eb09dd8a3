/*
 * Fetches URL whitelists from the server, flattens them into comma-joined strings for a caller,
 * and keeps two in-memory lists that URLs are checked against, one by prefix and one by full
 * regular-expression match. getNetWorkMsg only hands the strings to its callback; the caller must
 * pass them to setStartList and setRegularList before checkStart or checkRegulars can use them.
 * setMProtocol has to run first, or the fetch fails at once and both strings come back empty. The
 * lists live in the singleton and are refilled in place on each set call.
 */
package com.huawei.dg.checkurl;

import com.google.gson.Gson;
import com.huawei.dg.checkurl.network.IWhiteUrlCallBack;
import com.huawei.dg.checkurl.network.IWhiteUrlCloudClient;
import com.huawei.dg.checkurl.network.WhiteUrlAccessClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * checkURl
 */
public class WhiteUrlUtil {

    /**
     * 规则列表-WHITE_URL_REGULAR
     */
    public static final String WHITE_URL_REGULAR = "WHITE_URL_REGULAR";
    /**
     * 开头匹配列表-WHITE_URL_START
     */
    public static final String WHITE_URL_START = "WHITE_URL_START";

    /**
     * list size
     */
    public static final int LIST_SIZE = 10;
    private List<String> startList = new ArrayList<>(LIST_SIZE);
    private List<String> regularList = new ArrayList<>(LIST_SIZE);

    /**
     * init
     *
     * @return instance
     */
    public static synchronized WhiteUrlUtil getInstance() {
        return WhiteUrlUtil.SingletonHolder.INSTANCE;
    }

    /**
     * 获取网络消息
     */
    public void getNetWorkMsg(final IWhiteUrlBeanCallBack beanCallBack) {
        WhiteUrlAccessClient.getInstance().getAllOperationWhiteUrl(new IWhiteUrlCallBack() {
            @Override
            public void onResponse(int errorCode, Object object) {
                // Both strings start empty and stay empty unless the fetch succeeds and the lists
                // hold entries.
                String regularList = "";
                String startList = "";
                if (errorCode == WhiteUrlContent.ERROR_CODE_SUCCESS) {
                    // On success the object is the response's data JSON object, whose toString
                    // gives JSON text for Gson.
                    String jsonString = object.toString();
                    WhiteUrlBean whiteUrlBean = new Gson().fromJson(jsonString, WhiteUrlBean.class);

                    if (whiteUrlBean != null) {
                        if (whiteUrlBean.getMregularLst() != null && whiteUrlBean.getMregularLst().size() != 0) {
                            for (UrlBean urlBean : whiteUrlBean.getMregularLst()) {
                                // Each URL gets a trailing comma, e.g. a and b give "a,b,";
                                // split(",") later drops the trailing empty piece.
                                regularList = regularList + urlBean.getUrl() + ",";
                            }
                        }

                        if (whiteUrlBean.getMstartWithLst() != null && whiteUrlBean.getMstartWithLst().size() != 0) {
                            for (UrlBean urlBean : whiteUrlBean.getMstartWithLst()) {
                                startList = startList + urlBean.getUrl() + ",";
                            }
                        }

                    }
                }
                beanCallBack.regularLst(regularList);
                beanCallBack.startWithLst(startList);
            }
        });
    }

    /**
     * 开头部分匹配
     */
    public void setStartList(String startList) {
        this.startList.clear();
        for (String start : startList.split(",")) {
            // an empty prefix would match every url
            if (!start.isEmpty()) {
                this.startList.add(start);
            }
        }
    }

    public List<String> getStartList() {
        return startList;
    }

    public List<String> getRegularList() {
        return regularList;
    }

    /**
     * 正则匹配
     */
    public void setRegularList(String regularList) {
        this.regularList.clear();
        // Unlike setStartList, empty pieces are kept here, e.g. input "" adds one "" pattern, and
        // url.matches("") is true only for an empty url.
        for (String regular : regularList.split(",")) {
            this.regularList.add(regular);
        }
    }


    /**
     *  开头部分匹配
     */
    public boolean checkStart(String url) {
        if (startList == null || startList.size() == 0) {
            return false;
        }
        for (String start : startList) {
            if (url.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 正则匹配
     */
    public boolean checkRegulars(String url) {
        if (regularList == null || regularList.size() == 0) {
            return false;
        }
        for (String regular : regularList) {
            if (url.matches(regular)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the Retrofit service and stores it statically in WhiteUrlContent, where
     * WhiteUrlAccessClient reads it.
     */
    public void setMProtocol(Retrofit retrofit) {
        WhiteUrlContent.setmProtocol(retrofit.create(IWhiteUrlCloudClient.class));
    }

    /**
     * 单例持有者
     */
    private static class SingletonHolder {
        private static final WhiteUrlUtil INSTANCE = new WhiteUrlUtil();
    }
}
