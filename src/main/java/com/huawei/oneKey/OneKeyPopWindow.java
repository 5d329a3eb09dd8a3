/*
 * Shows collected diagnosis entries as a semi-transparent list popup centred over a given view. It
 * registers as the listener of the shared OneKeyUtils. Each change posts UPDATA_LIST to a
 * main-looper handler, which takes a fresh copy of the list, refreshes the adapter and shows the
 * popup. start must run before entries are polled. stop halts polling, drops pending updates and
 * dismisses the popup; after notifyRelease it also detaches and clears the shared list. Tapping a
 * row opens a dialog with that entry's detail, solution and time in the chosen language.
 */
package com.huawei.oneKey;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;

import java.util.List;

public class OneKeyPopWindow extends PopupWindow implements AdapterView.OnItemClickListener,
        OneKeyUtils.OnLogChangeListener {

    /**
     * Language codes: CHINA is 0 and ENGLISH is 1. For any other value, rows show null text and
     * the tap dialog leaves detail and solution empty.
     */
    private static final int ENGLISH = 1;
    private static final int UPDATA_LIST = 0;
    private static final int CHINA = 0;
    private static final String TAG = "Haplayer_OneKeyPopWindow";
    /**
     * Replaced whole by copies from getmList, only on the main thread. The adapter and the tap
     * dialog index the same snapshot, so positions agree.
     */
    private List<DiagnoseModel> mList;
    private ListView mListView;
    private Context mContext;
    private View mSurfaceView;
    private Handler mHandler;
    private OneKeyUtils mOneKeyUtils;
    private boolean  mIsRelease=false;
    private int mLanguageType = -1;

    public OneKeyPopWindow(Context context, View view, ClientBinder clientBinder, int id,int language) {
        // Sized once to two thirds of the view: a 900x600 view gives 900-300 = 600 by 600-200 =
        // 400. A view not yet laid out gives 0x0.
        super(new ListView(context), view.getWidth() - view.getWidth() / 3, view.getHeight()
                - view.getHeight() / 3);
        DmpLog.i(TAG,"OneKeyPopWindow");
        mLanguageType=language;
        mListView= (ListView) super.getContentView();
        mContext= context;
        mSurfaceView= view;
        // The handler must exist before this object is set as listener, because onLogChanged posts
        // to mHandler.
        createHandler();
        registeListener();
        // The shared instance also takes this binder and id as its static client and id, replacing
        // those from earlier callers.
        mOneKeyUtils = OneKeyUtils.getInstance(mContext.getApplicationContext(), clientBinder, id);
        mOneKeyUtils.setOnLogChangeListener(this);
        setPopupWindowFacade();
    }

    public boolean isSupport(){
        boolean isSupport=false;
        if(mLanguageType==CHINA || mLanguageType==ENGLISH){
            isSupport=true;
        }
        return isSupport;
    }

    private void registeListener() {
        mListView.setOnItemClickListener(this);
    }

    /**
     * The popup is not focusable and ignores outside touches, so it stays up until stop dismisses
     * it.
     */
    private void setPopupWindowFacade() {
        setOutsideTouchable(false);
        setAnimationStyle(android.R.style.Animation_Dialog);
        update();
        setTouchable(true);
        setFocusable(false);
    }

    private void setAdapter(){
        DmpLog.i(TAG,"setAdapter()1");
        mList=mOneKeyUtils.getmList();
        mListView.setAdapter(mAdapter);
        DmpLog.i(TAG,"setAdapter()2");
    }

    /**
     * PopupWindow ignores showAtLocation while already showing, so repeated calls from updataView
     * do not stack.
     */
    private void show(){
        DmpLog.i(TAG,"show");
        if(mSurfaceView!=null){
            showAtLocation(mSurfaceView, Gravity.CENTER,0,0);
        }else{
            DmpLog.e(TAG,"show() view is null");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showDialogInfo(position);
    }

    /**
     * The 100 ms delayed update shows the popup even when no entries have arrived, because
     * getmList always returns a non-null list.
     */
    public void start(){
        DmpLog.i(TAG,"start");
        mOneKeyUtils.start();
        mList=mOneKeyUtils.getmList();
        setAdapter();
        mHandler.sendEmptyMessageDelayed(UPDATA_LIST,100);
    }

    @SuppressLint("HandlerLeak")
    private void createHandler() {
        // Uses the main looper because onLogChanged arrives from OneKeyUtils worker threads, and
        // views may only be touched on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what==UPDATA_LIST){
                    mList=mOneKeyUtils.getmList();
                    if (mList != null) {
                        DmpLog.d(TAG,"present list size is :"+mList.size());
                        updataView();
                    }
                }
            }
        };
    }

    public void updataView() {
        DmpLog.i(TAG,"updataView()");
        mAdapter.notifyDataSetChanged();
        mListView.requestLayout();
        show();
    }

    /**
     * Needs mList set before it is attached; setAdapter assigns both in that order.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the DiagnoseModel; callers use mList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // A fresh row view is inflated on every call; convertView is not reused.
            View infoView = mInflater.inflate(android.R.layout.simple_list_item_1, null);
            if (infoView == null) {
                return null;
            }
            TextView info = (TextView) infoView.findViewById(android.R.id.text1);
            if (info == null) {
                return null;
            }
            DiagnoseModel diagnoseModel = mList.get(position);
            String text = null;
            switch (mLanguageType) {
                case CHINA:
                    if(!TextUtils.isEmpty(diagnoseModel.getDetailInfo())){
                        text=diagnoseModel.getDetailInfo();
                    }else{
                        text="no detail info";
                    }
                    break;
                case ENGLISH:
                    if(!TextUtils.isEmpty(diagnoseModel.getDetailEnglish())){
                        text=diagnoseModel.getDetailEnglish();
                    }else{
                        text="no detail info";
                    }
                    break;
            }
            info.setText(text);
            int level = diagnoseModel.getLogLevel();
            // Level comes from DiagnoseModel's status mapping. 0 draws blue, 1 (info) green and 2
            // (warn) red.
            switch (level) {
                case 0:
                    info.setTextColor(Color.BLUE);
                    break;
                case 1:
                    info.setTextColor(Color.GREEN);
                    break;
                case 2:
                    info.setTextColor(Color.RED);
                    break;
                // Level 3 (error) draws its text black so it stands out against the white
                // background.
                case 3:
                    info.setTextColor(Color.BLACK);
                    break;
            }
            infoView.setBackgroundColor(Color.WHITE);
            infoView.setAlpha(0.6f);
            return infoView;
        }
    };

    /**
     * After this call, log changes no longer post updates, and the next stop also clears the
     * shared list.
     */
    public void notifyRelease(){
        mIsRelease=true;
        mOneKeyUtils.setOnLogChangeListener(null);
        mHandler.removeMessages(UPDATA_LIST);
    }

    public void stop(){
        mOneKeyUtils.stop();
        // Pending updates are removed before dismiss; without that, a queued UPDATA_LIST would
        // call show again after dismissal.
        mHandler.removeMessages(UPDATA_LIST);
        if(mIsRelease){
            mOneKeyUtils.setOnLogChangeListener(null);
            mOneKeyUtils.clean();
        }
        dismiss();
    }

    /**
     * Builds a vertical stack of detail, solution and time for the tapped row. A null context
     * makes showDialogInfo log and return.
     */
    private View gerInfoSolutionView(int position){
        if(mContext==null){
            return null;
        }
        DiagnoseModel diagnoseModel= mList.get(position);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setAlpha(0.7f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        TextView detailInfo = new TextView(mContext);
        TextView solution=new TextView(mContext);
        TextView time=new TextView(mContext);
        switch (mLanguageType){
            case CHINA:
                detailInfo.setText(diagnoseModel.getDetailInfo());
                solution.setText(diagnoseModel.getSolution());
                break;
            case ENGLISH:
                detailInfo.setText(diagnoseModel.getDetailEnglish());
                solution.setText(diagnoseModel.getSolutionEnglish());
                break;
        }
        time.setText(diagnoseModel.getTime());
        detailInfo.setLayoutParams(layoutParams);
        solution.setLayoutParams(layoutParams);
        time.setLayoutParams(layoutParams);
        detailInfo.setTextColor(Color.MAGENTA);
        solution.setTextColor(Color.MAGENTA);
        time.setTextColor(Color.MAGENTA);
        detailInfo.setTextSize(15);
        solution.setTextSize(15);
        time.setTextSize(15);
        linearLayout.addView(detailInfo);
        linearLayout.addView(solution);
        linearLayout.addView(time);
        return linearLayout;
    }

    private void showDialogInfo(int position){
        View infoSolutionView=gerInfoSolutionView(position);
        if(infoSolutionView==null){
            DmpLog.i(TAG,"showDialogInfo() create view failed");
            return;
        }
        new AlertDialog.Builder(mContext)
                .setView(infoSolutionView)
                .show();
    }

    /**
     * Runs on a parsing thread, so it only posts a message instead of touching views.
     */
    @Override
    public void onLogChanged() {
        mHandler.sendEmptyMessage(UPDATA_LIST);
    }
}
