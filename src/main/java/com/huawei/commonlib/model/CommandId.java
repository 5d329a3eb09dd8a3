package com.huawei.commonlib.model;

/**
 * 命令ID
 */
public class CommandId {
    /**
     * 查询推荐列表命令
     */
    public static final String CMD_ID_QUERY_RECOMMEND_LIST = "1";
}
