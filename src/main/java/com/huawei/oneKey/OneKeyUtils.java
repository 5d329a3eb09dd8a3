/*
 * Process-wide singleton that polls the media server for diagnosis log lines on a background
 * thread and turns each line into a DiagnoseModel through the SqmLiteHelp1 catalog. start launches
 * one polling thread that loops while mIsRead is set, pausing 10 ms after each successful read.
 * Each non-empty line is parsed on its own short-lived thread, appended to a locked list and
 * reported to the single registered listener. Readers get copies through getmList. stop clears the
 * flag and the thread reference, and clean empties the list.
 */
package com.huawei.oneKey;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.remoteplayer.RemoteParameter;

import java.util.ArrayList;
import java.util.List;

public class OneKeyUtils {
    private static final String TAG = "Haplayer_OneKeyUtils";
    /**
     * The statics are overwritten by every getInstance call, so a running poll uses the binder and
     * id last passed. The context matters only when the instance is first built.
     */
    private static Context mContext;
    private static ClientBinder mClient;
    private static int mId;
    private static volatile OneKeyUtils mOneKeyUtils;
    /**
     * A non-null value means polling has been started; start does nothing until stop clears it.
     */
    Thread mThread;
    private boolean mIsRead;
    private List<DiagnoseModel> mList;
    private OnLogChangeListener mLogListener;
    private SqmLiteHelp1 sqmLiteHelp;

    private OneKeyUtils() {
        mList = new ArrayList<>();
        mIsRead=false;
        DmpLog.i(TAG,"OneKeyUtils");
        sqmLiteHelp=SqmLiteHelp1.getInstance(mContext);
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate while parsing threads keep
     * adding.
     */
    public List<DiagnoseModel> getmList() {
        ArrayList<DiagnoseModel> diagnoseModels=new ArrayList<>();
        synchronized (mList){
            diagnoseModels.addAll(mList);
        }
        return diagnoseModels;
    }

    public static OneKeyUtils getInstance(Context context, ClientBinder binder, int id) {
        DmpLog.i(TAG,"getInstance");
        mContext=context;
        if(mOneKeyUtils==null){
            synchronized (OneKeyUtils.class){
                if(mOneKeyUtils==null){
                    mOneKeyUtils=new OneKeyUtils();
                }
            }
        }
        mClient = binder;
        mId = id;
        return mOneKeyUtils;
    }

    public void start(){
        if(mThread!=null){
            return;
        }
        mIsRead=true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsRead) {
                    String data;
                    try {
                        RemoteParameter parameter;
                        parameter = mClient.getMediaServer().getParameter(mId, HAGetParam.ONE_KEY_DATA.getValue());
                        DmpLog.i(TAG,"get one key data:"+parameter);
                        if (parameter != null) {
                            data = (String) parameter.getInnerData();
                            DmpLog.i(TAG,"data:"+data);
                            if(!TextUtils.isEmpty(data)){
                                addLogInfo(data);
                            }
                        } else {
                            // A null parameter ends the thread, but mThread stays set, so start
                            // will not poll again until stop is called.
                            return;
                        }
                    } catch (RemoteException e) {
                        Log.w(TAG, "start: " + e.getMessage());
                        // Retries at once after a remote failure, skipping the 10 ms pause.
                        continue;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Log.w(TAG, "Thread sleep 10 ms failed ,because: " + e.getMessage());
                    }
                }
            }
        });
        mThread.start();
    }


    public void stop(){
        // The thread sees the cleared flag only when it next checks the loop condition, so one
        // more read may still happen.
        mIsRead=false;
        mThread=null;
    }

    public void clean(){
        if(mList!=null){
            synchronized (mList){
                mList.clear();
            }
        }
    }

    /**
     * Each line is split on '|'; index 2 is the traceId and the whole array is passed on as the
     * message. A line with fewer than three fields is ignored.
     */
    private void addLogInfo(String logInfo) {
        DmpLog.i(TAG,"addLogInfo()1");
        // One thread per line, so entries can reach mList in a different order than the lines
        // arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: "x|12:00|T1|5" gives traceId "T1", time "12:00" from index 1, and "5"
                // as the first placeholder value.
                String[] info=logInfo.split("\\|");
                if(info.length<3){
                    return;
                }
                String traceId=info[2];
                DiagnoseModel diagnoseModel;
                diagnoseModel=sqmLiteHelp.queryDiagnoseFromDatabase(traceId,info);
                if(diagnoseModel==null){
                    DmpLog.i(TAG,"diagnoseModle object is null");
                }else{
                    DmpLog.i(TAG,"addLogInfo:"+diagnoseModel.toString());
                    // ArrayList is added to from many threads here, so access is locked on mList.
                    synchronized (mList){
                        mList.add(diagnoseModel);
                    }
                    // The listener is invoked on this parsing thread, not the main thread.
                    if(mLogListener!=null){
                        mLogListener.onLogChanged();
                    }
                }
            }
        }).start();
    }

    /**
     * Only one listener is kept; passing null detaches it.
     */
    public void setOnLogChangeListener(OnLogChangeListener listener){
        this.mLogListener=listener;
    }

    protected interface OnLogChangeListener{
        void onLogChanged();
    }




}
