/*
 * Passes the app's context, user id, device id and consent flag into the BI reporting library, and
 * forwards event uploads to it. getInstance hands out one shared object. init copies the values
 * into ParamsAndConstants and then initialises the library's Util. setProtocol supplies the
 * Retrofit-built IProtocol, and the setEvent overloads fill missing extra fields with empty
 * strings before calling upload. The values are read only when init runs, so a changed user id or
 * consent flag reaches the library only after init is called again.
 */
package com.huawei.fairy.history.utils;

import com.huawei.dg.bi.IProtocol;
import com.huawei.dg.bi.ParamsAndConstants;
import com.huawei.dg.deviceidentity.Util;
import com.huawei.fairy.history.TestSkinHistoryFacade;

import retrofit2.Retrofit;

public class BITrackUtil {

    private static final String TAG = "BITrackUtil";

    private BITrackUtil(){

    }

    /**
     * Holder class: the JVM creates INSTANCE on the first access to Single, which gives lazy,
     * thread-safe creation without locking.
     */
    private static class Single{
        private static final BITrackUtil INSTANCE = new BITrackUtil();
    }

    public static BITrackUtil getInstance(){
        return Single.INSTANCE;
    }

    public void init(){
        ParamsAndConstants.getInstance().setCtx(CommonUtil.getContext());
        ParamsAndConstants.getInstance().setUserId(getUserId());
        ParamsAndConstants.getInstance().setMac(Util.getInstance().getUniqueId());
        ParamsAndConstants.getInstance().setSynBiData(TestSkinHistoryFacade.getInstance().isAgreeSynSynBiData());
        com.huawei.dg.bi.Util.getInstance().init();
    }

    public void setProtocol(Retrofit retrofit){
        // Retrofit generates the IProtocol implementation from the interface, so requests use
        // whatever base URL and converters the given Retrofit was built with.
        IProtocol iProtocol = retrofit.create(IProtocol.class);
        ParamsAndConstants.getInstance().setProtocol(iProtocol);
    }

    public void setEvent(int eventCode, int funcCode){
        setEvent(eventCode, funcCode,"");
    }

    public void setEvent(int eventCode, int funcCode, String ex1, String ex2){
        com.huawei.dg.bi.Util.getInstance().upload(eventCode,funcCode,ex1,ex2);
    }

    public void setEvent(int eventCode, int funcCode, String ex1){
        setEvent(eventCode,funcCode,ex1,"");
    }

    public void delDatabase(){
        com.huawei.dg.bi.Util.getInstance().delDatabase();
    }

    private String getUserId(){
        return TestSkinHistoryFacade.getInstance().getCurrentUserIDFromSP();
    }
}
