/*
 * Carries a request to open a main-page tab, with an optional code, video model, message code and
 * source. All fields are public and stay mutable after the constructor fills them.
 */
package unnamed;

import com.huawei.commonlib.model.NewsModel;

/**
 * 打开首页指定Tab的事件
 */
public class MainPageEvent {
    public String tabName;

    public String code;

    public NewsModel newsModel;

    public String messageCode;

    public String from;

    public MainPageEvent(String tabName, String code, NewsModel newsModel, String messageCode, String from) {
        this.tabName = tabName;
        this.code = code;
        this.newsModel = newsModel;
        this.messageCode = messageCode;
        this.from = from;
    }
}
