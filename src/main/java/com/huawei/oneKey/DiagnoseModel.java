/*
 * Holds one diagnosis entry for display: trace id, error code, numeric log level, Chinese and
 * English detail and solution texts, and a time string. The constructor taking a DiagnoseNode and
 * a message array builds an entry from a catalog node and one received log line. It fills the
 * detail texts by putting message fields into the node's placeholders and turns the node's status
 * string into a level. Instances travel as Parcelable, where the write order and the read order
 * must match field for field, and are also Serializable.
 */
package com.huawei.oneKey;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.dmpbase.DmpLog;

import java.io.Serializable;
import java.net.URLDecoder;

public class DiagnoseModel implements Parcelable, Serializable {
	 /**
	  * Parcelable factory; rebuilds an instance through the private Parcel constructor, so it
	  * depends on that constructor reading fields in writeToParcel's order.
	  */
	 public static final Creator<DiagnoseModel> CREATOR = new Creator<DiagnoseModel>() {

	        @Override
	        public DiagnoseModel createFromParcel(Parcel in) {
	            return new DiagnoseModel(in);
	        }

	        @Override
	        public DiagnoseModel[] newArray(int size) {
	            return new DiagnoseModel[size];
	        }
	    };
	    private static final long serialVersionUID = 6871771634728782015L;
	    private static final String TAG="DiagnoseModel";
	    private int errorCodeId;
	    private int logLevel;
	    private String detailInfo;
	    private String detailEnglish;
	    private String solution;
	    private String solutionEnglish;
	    private String time;
	    private String traceId;

	    public String getTraceId(){
	        return traceId;
	    }

	    public void setTraceId(String mTraceId){
	        traceId=mTraceId;
	    }

	    public int getErrorCodeId(){
	        return errorCodeId;
	    }

	    public void setErrorCodeId(int mErrorId){
	        errorCodeId= mErrorId;
	    }

	    public int getLogLevel(){
	        return logLevel;
	    }

	    public void setLogLevel(int mLogLevel){
	        logLevel=mLogLevel;
	    }

	    public String getDetailInfo() {
	        return detailInfo;
	    }

	    public void setDetailInfo(String detailInfo) {
	        this.detailInfo = detailInfo;
	    }

	    public String getDetailEnglish() {
	        return detailEnglish;
	    }

	    public void setDetailEnglish(String detailEnglish) {
	        this.detailEnglish = detailEnglish;
	    }

	    public String getSolution() {
	        return solution;
	    }

	    public void setSolution(String solution) {
	        this.solution = solution;
	    }

	    public String getSolutionEnglish() {
	        return solutionEnglish;
	    }

	    public void setSolutionEnglish(String solutionEnglish) {
	        this.solutionEnglish = solutionEnglish;
	    }

	    public String getTime(){
	        return time;
	    }

	    public void setTime(String time){
	        this.time=time;
	    }

	    public DiagnoseModel(String traceId,int errorId,int logLevel,String detailInfo,String detailEng,String solution,String solutionEng,String time){
	        this.traceId=traceId;
	    	this.errorCodeId= errorId;
	        this.logLevel=logLevel;
	        this.detailInfo=detailInfo;
	        this.detailEnglish=detailEng;
	        this.solution=solution;
	        this.solutionEnglish=solutionEng;
	        this.time=time;
	    }

	    /**
	     * Expects the split log line: message[1] is the time, and fields from index 3 on fill
	     * placeholders. An array shorter than two entries throws ArrayIndexOutOfBoundsException
	     * here.
	     */
	    public DiagnoseModel(DiagnoseNode diagnoseNode,String[]message){
	        setTime(message[1]);//日期
	        setTraceId(diagnoseNode.traceId);
	        setErrorCodeId(diagnoseNode.errorCode);
	        setDetailInfo(replaceInfo(diagnoseNode.description,message));
	        setDetailEnglish(replaceInfo(diagnoseNode.descriptionEnglish,message));
	        setSolution(diagnoseNode.solution);
	        setSolutionEnglish(diagnoseNode.solutionEnglish);
	        setLogLevel(getLogLevel(diagnoseNode.status));
	    }

	    /**
	     * The text is split on any %1$s to %9$s, and parts are filled in order, not by the
	     * placeholder's number. Substitution runs only when "%1$s" itself is present. Each part is
	     * followed by the next message field if one exists. Example: "A %1$s B %2$s" splits to ["A
	     * ", " B "] (split drops the trailing empty piece). With message ["x","t","id","5","7"]
	     * the result is "A 5 B 7".
	     */
	    private String replaceInfo(String description,String[]message){
	        if(description==null){
	        	return null;
	        }
	        if(description.contains("%1$s")){
	            StringBuffer stringBuffer=new StringBuffer("");
	            String[] parts = description.split("%[1-9]\\$s");
	            for(int i=0;i<=parts.length-1;i++){
	                stringBuffer.append(parts[i]);
	                if(message.length-1>=i+3){//对第三位之后的内容进行替换，为何从第三位开始，是因为前面前两部位时间和traceid
	                    stringBuffer.append(decodeSpecialSign(message[i+3]));
	                }
	            }
	            description=stringBuffer.toString();
	        }
	        return description;
	    }
	    
	    /**
	     * Fields wrapped in $...$ are unwrapped and URL-decoded as UTF-8, so "$a%20b$" becomes "a
	     * b". Other values pass through unchanged.
	     */
	    private String decodeSpecialSign(String content){
	        if(content==null||content.equals("")){
	            return content;
	        }
	        if(content.startsWith("$")&&content.endsWith("$")){
	            try{
	                content=content.substring(1,content.length()-1);//去掉前后各一个 "$"
	                content= URLDecoder.decode(content,"utf-8");
	            }catch (Exception e){
	                DmpLog.e(TAG,"DiagnoseModel: "+e.getMessage());
	            }
	        }
	        return content;
	    }

	    /**
	     * Maps status to levels 1 info, 2 warn, 3 error. Null or any other string gives 0.
	     * OneKeyPopWindow picks row colours by these numbers.
	     */
	    private int getLogLevel(String status){
	        if(status==null){
	            return 0;
	        }
	        if(status.equals("DmpLog.LOG_INFO")){
	            return 1;
	        }else if(status.equals("DmpLog.LOG_WARN")){
	            return 2;
	        }else if(status.equals("DmpLog.LOG_ERROR")){
	            return 3;
	        }
	        return 0;
	    }

	    public DiagnoseModel(){
	        super();
	    }

	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeString(traceId);
	        dest.writeInt(errorCodeId);
	        dest.writeInt(logLevel);
	        dest.writeString(detailInfo);
	        dest.writeString(detailEnglish);
	        dest.writeString(solution);
	        dest.writeString(solutionEnglish);
	        dest.writeString(time);
	    }

	    private DiagnoseModel(Parcel in){
	        traceId = in.readString();
	        errorCodeId=in.readInt();
	        logLevel=in.readInt();
	        detailInfo=in.readString();
	        detailEnglish=in.readString();
	        solution=in.readString();
	        solutionEnglish=in.readString();
	        time=in.readString();
	    }

	    @Override
	    public String toString() {
	        return "traceId:"+traceId+",errorCodeId:"+errorCodeId+",logLevel:"+logLevel
	                +";detailInfo:"+detailInfo+",detailEnglish:"+detailEnglish
	                +";solution:"+solution+";solutionEnglish:time:"+time;
	    }

	    public static long getSerialversionuid() {
	        return serialVersionUID;
	    }
}
