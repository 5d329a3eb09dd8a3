/*
 * Loads a catalog of diagnosis texts once from the diagnose.txt asset, a JSON array, into a map
 * keyed by traceId, and builds DiagnoseModel objects from it on request. getInstance creates the
 * single instance under a lock with a second null check, and only the first caller's context reads
 * the asset. queryDiagnoseFromDatabase combines a catalog entry with the message fields of one log
 * line, and an unknown traceId yields null.
 */
package com.huawei.oneKey;

import android.content.Context;
import android.util.Log;

import com.huawei.dmpbase.DmpLock;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqmLiteHelp1 {
    private static final String MEDIA_INFO_DECODE_STYLE="1001";
    private static final String TAG="Haplayer_SqmLiteHelp";
    private static volatile SqmLiteHelp1 dbHelp;
    /**
     * Keyed by traceId; a later JSON entry with the same id replaces an earlier one.
     */
    private Map<String,DiagnoseNode> list;
    private Context mContext;
    private static final DmpLock SQM_INIT_LOCK = new DmpLock();
    private String assetJson=null;

    private SqmLiteHelp1 (Context context){
        Log.i(TAG,"SqmLiteHelp1");
        list=new HashMap<>();
        mContext=context;
        assetJson=readAssetFile();
        // A missing key or malformed entry throws JSONException, which stops loading at that
        // entry; earlier entries stay. An empty or unreadable asset leaves the map empty.
        try {
            JSONArray jsonArray=new JSONArray(assetJson);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jObject= (JSONObject) jsonArray.get(i);
                DiagnoseNode node=new DiagnoseNode();
                node.traceId=jObject.getString("traceId");
                node.errorCode=jObject.getInt("errorCode");
                node.description=jObject.getString("description");
                node.descriptionEnglish=jObject.getString("descriptionEnglish");
                node.solution=jObject.getString("solution");
                node.solutionEnglish=jObject.getString("solutionEnglish");
                node.status=jObject.getString("status");
                list.put(node.traceId,node);
            }
        }catch (JSONException e){
            Log.w(TAG, "SqmLiteHelp1:" +e.getMessage());
        }
    }

    public static SqmLiteHelp1 getInstance(Context context){
        if(dbHelp==null){
            synchronized (SQM_INIT_LOCK){
                if(dbHelp==null){
                    dbHelp=new SqmLiteHelp1(context);
                }
            }
        }
        return dbHelp;
    }

    private String readAssetFile(){
        StringBuilder stringBuilder=new StringBuilder();
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(mContext.getAssets().open("diagnose.txt"),
                    "UTF-8");
            char[] buffer = new char[8192];
            int length;
            // read returns -1 at end of stream, so the loop ends there. On an IOException,
            // whatever was read so far is returned.
            while ((length = inputStreamReader.read(buffer)) > 0) {
                stringBuilder.append(buffer, 0, length);
            }
        } catch (IOException e) {
            Log.w(TAG, "readAssetFile: " + e.getMessage());
        }finally{
            if(inputStreamReader!=null){
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    Log.w(TAG, "readAssetFile: " + e.getMessage());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Synchronized because parsing threads in OneKeyUtils call it at the same time.
     */
    public synchronized DiagnoseModel queryDiagnoseFromDatabase(String traceId,String[] message) {
        DiagnoseNode diagnoseNode = null;
        diagnoseNode = list.get(traceId);
        if(diagnoseNode==null){
            return null;
        }
        return new DiagnoseModel(diagnoseNode,message);
    }


    /**
     * Maps decode types 0 to 5 to readable names; any other value gives "NA".
     */
    public String getDetailDecodeType(int type){
        if(type==0){
            return "auto decode";
        }else if(type==1){
            return "PE Soft decode";
        }else if(type==2){
            return "stagefright hard to decode";
        }else if(type==3){
            return "Sharkplayer native decode";
        }else if (type==4){
            return  "Android native decode";
        }else if(type==5){
            return  "PE soft skia decode";
        }
        return "NA";
    }

}
