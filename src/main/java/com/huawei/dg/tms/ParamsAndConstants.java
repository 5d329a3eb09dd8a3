/*
 * Holds process-wide settings shared by the agreement code. These are the context and preferences
 * file name used by Cache, the token sent with requests, the external callback for encryption and
 * results, the exit flag that stops AgreementManager's jobs, and a two-thread executor. They are
 * plain fields that the host sets through setters and that are read each time they are used.
 */
package com.huawei.dg.tms;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ParamsAndConstants {

    public static final int TYPE_PRIVACY = 0x272a;

    public static final int TYPE_USER_AGR = 0x8a;

    /**
     * Preference keys under which AgreementManager stores the user's choice through Cache.
     */
    public static final String AGR_RESULT = "agr_result";

    public static final String AGR_COUNTRY = "agr_country";

    public static final String AGR_LANGUAGE = "agr_language";

    public static final String AGR_NEED_UPLOAD = "agr_need_upload";

    public static final String AGR_SIGNED = "agr_signed";

    public static final String AGR_TYPE = "agrType";

    public static final String COUNTRY = "country";

    public static final String LANGUAGE = "language";

    public static final String IS_AGREE = "isAgree";

    public static final String SIGN_NSP_SVC = "as.user.sign";

    public static final String QUERY_NSP_SVC = "as.user.query";

    private Context ctx = null;

    private ThreadPoolExecutor executor = null;

    /**
     * Changing this after values were saved makes Cache read a different file, so the earlier
     * values come back as "".
     */
    private String spFileName = "SkinDetectionDataPreferenceFile";

    private IExternalCallback externalCallback = null;

    private String token = "";

    private boolean applicationExit;

    private static class SingletonHolder {
        private static final ParamsAndConstants INSTANCE = new ParamsAndConstants();
    }

    public static ParamsAndConstants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ParamsAndConstants() {
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        // The queue is unbounded, so the pool rejects nothing while it is running. Tasks submitted
        // after shutdown are dropped without notice by DiscardPolicy.
        ThreadPoolExecutor.DiscardPolicy denyHandler = new ThreadPoolExecutor.DiscardPolicy();
        executor = new ThreadPoolExecutor(2, 2, 0
            , TimeUnit.MILLISECONDS, workQueue, threadFactory, denyHandler);
    }

    public boolean isApplicationExit() {
        return applicationExit;
    }

    public void setApplicationExit(boolean applicationExit) {
        this.applicationExit = applicationExit;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public Context getCtx() {
        return ctx;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public void setSPFileName(String spFileName) {
        this.spFileName = spFileName;
    }

    public String getSPFileName() {
        return spFileName;
    }

    public void setExternalCallback(IExternalCallback externalCallback) {
        this.externalCallback = externalCallback;
    }

    public IExternalCallback getExternalCallback() {
        return externalCallback;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * shutdown lets queued tasks finish but accepts no new ones; after this, getExecutor returns
     * null. Clearing the callback makes Cache use AES alone for later reads and writes.
     */
    public void onStop() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        externalCallback = null;
    }
}
