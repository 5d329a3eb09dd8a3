package com.huawei.dg.bi;

import android.text.TextUtils;

/**
 * 打点统计
 */
public class Util {

    private static final String VERSION = "1.0.1.1";

    public static final String TAG = "BIUtil";

    /**
     * The holder class creates the instance on first use of getInstance, and JVM class loading
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final Util INSTANCE = new Util();
    }

    /**
     * 获取单例操作入口
     */
    public static Util getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Util() {
    }

    /**
     * init
     */
    public void init() {
        // init ctx before use
        boolean ctxValid = ParamsAndConstants.getInstance().isCtxValid();
        // If the context is not valid, neither the database nor the timer is started, and init can
        // be called again later.
        if (!ctxValid) {
            return;
        }
        TabHelper.getInstance().createDb(ParamsAndConstants.getInstance().getCtx());
        // start timer
        TimingUpload.getInstance();
    }

    /**
     * Returns null when the identity is not valid. Callers pass that null straight on to save or
     * upload.
     */
    private UploadData toUploadData(int type, int val, String id, String addition) {
        boolean identityValid = ParamsAndConstants.getInstance().isIdentityValid();
        if (!identityValid) {
            return null;
        }
        // Taking the timestamp here records the time the event was created, not the time it was
        // saved or uploaded.
        UploadData data = new UploadData(type);
        data.setDateTime(System.currentTimeMillis());
        data.setVal(val);
        // Empty values are skipped so the empty-string defaults remain in place.
        if (!TextUtils.isEmpty(id)) {
            data.setId(id);
        }
        if (!TextUtils.isEmpty(addition)) {
            data.setAddition(addition);
        }
        return data;
    }

    public void delDatabase() {
        TabHelper.getInstance().delTable();
    }

    /**
     * save data
     *
     * @param type event type
     * @param val default value
     * @param id id
     * @param addition obj
     */
    public void save(int type, int val, String id, String addition) {
        UploadData data = toUploadData(type, val, id, addition);
        TabHelper.getInstance().saveOneData(data);
    }

    /**
     * upload data
     *
     * @param type event type
     * @param val default value
     * @param id id
     * @param addition obj
     */
    public void upload(int type, int val, String id, String addition) {
        UploadData data = toUploadData(type, val, id, addition);
        TimelyUpload.getInstance().upload(data);
    }

    /**
     * 使用默认参数保存
     *
     * @param type event type
     * @param val value
     */
    public void save(int type, int val) {
        // The empty id and addition become "***" once the data is stored.
        save(type, val, "", "");
    }

    /**
     * 使用默认参数保存
     *
     * @param type event type
     * @param val value
     */
    public void save(int type, int val, String id) {
        save(type, val, id, "");
    }

    /**
     * 上传
     *
     * @param type event type
     * @param val value
     */
    public void upload(int type, int val) {
        upload(type, val, "", "");
    }

    /**
     * 上传
     *
     * @param type event type
     * @param val value
     */
    public void upload(int type, int val, String id) {
        upload(type, val, id, "");
    }

    /**
     * return version
     *
     * @return version
     */
    public String getVersion() {
        return VERSION;
    }

}
