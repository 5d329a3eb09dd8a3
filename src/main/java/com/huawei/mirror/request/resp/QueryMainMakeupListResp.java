/*
 * Paged reply holding one page of main makeup entries together with its page number and the page
 * total. Every field has a getter and a setter, so callers can also fill it themselves.
 */
package com.huawei.mirror.request.resp;

import com.huawei.mirror.request.base.BaseResp;
import com.huawei.mirror.request.bean.MainMakeupBean;

import java.util.List;

/**
 * 分页查询结果：当前页码、总页数和本页内容
 */
public class QueryMainMakeupListResp extends BaseResp {
    private int page;

    private int sumPage;

    private List<MainMakeupBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSumPage() {
        return sumPage;
    }

    public void setSumPage(int sumPage) {
        this.sumPage = sumPage;
    }

    public List<MainMakeupBean> getList() {
        return list;
    }

    public void setList(List<MainMakeupBean> list) {
        this.list = list;
    }
}
