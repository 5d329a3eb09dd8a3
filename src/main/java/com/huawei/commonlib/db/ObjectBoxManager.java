/*
 * Builds one ObjectBox store through the MyObjectBox builder, using the application context from
 * AppContext, and hands it out. getInstance returns a shared instance that the nested holder class
 * creates on first use.
 */
package com.huawei.commonlib.db;

import com.huawei.commonlib.network.bean.MyObjectBox;
import com.huawei.hvi.foundation.utils.AppContext;

import io.objectbox.BoxStore;

/**
 * Object box manager
 */
public class ObjectBoxManager {

    public BoxStore boxStore;

    public ObjectBoxManager() {
        // The context must be available from AppContext before the first getInstance call, because
        // the store is built here.
        boxStore = MyObjectBox.builder().androidContext(AppContext.getContext()).build();
    }

    public static ObjectBoxManager getInstance() {
        return Holder.MANAGER;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    /**
     * Helper instance
     */
    public static class Holder {
        public static final ObjectBoxManager MANAGER = new ObjectBoxManager();
    }
}
