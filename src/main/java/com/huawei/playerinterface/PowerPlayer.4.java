package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.dteit.DtEit;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.mediacodecrender.MediaCodecRender;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.PlayerPara;
import com.huawei.plugininstaller.PluginInstaller;
import com.huawei.plugininstaller.PluginUpgradeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi" })
public class PowerPlayer extends PlayerLogic implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler {

	private final static String TAG = "HAPlayer_PowerPlayer";

	private DRMInfo mDRM = null;

	protected boolean isReportUpdateFinish = false;

	DtEit mDtEitHandle = new DtEit();

	protected PEPlayer playerClient = null;

	private boolean hasPrepared = false;

	private Map<String, Integer> subTitleMap = new LinkedHashMap<String, Integer>();

	private Map<String, Integer> externalSubtitleMap = new LinkedHashMap<String, Integer>();

	protected int percentager = 0;

	private List<HASetParam> propertiesSetAfterRestart = new ArrayList<HASetParam>();

	private int updateLoop = 0;

	private int mRenderMode = 0;

	private boolean mIsBlackout = false;

	private int curSubtitleType = 100;

	/**
	 * True means player is seeking.
	 */
	private boolean isSeeking = false;

	private int last_notify_player_buffer_pct = -1;

	private boolean alreadyPlayed = false;

	private String videoFlowList = null;

	private boolean isHdr = false;

	private MediaCodecRender mCodecRender = null;

	private DmpLock startLock = new DmpLock();

	private PluginInstaller pluginInstaller = null;

	private void startHLS() {

		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " start()")) {
			return;
		}

		playPara.setInPlayState(true);
		setHasStarted(true);

		int playerState = playerClient.pePlayerGetState();
		PlayerLog.i(TAG, "Startup_KPI start():playerState = " + playerState + " percentage:" + percentager
				+ " bufferFinish:" + isReportUpdateFinish);

		// Skip when the engine is already playing
		if (playerState != 4) {

			/*
			 * Buffering finished or update finished
			 */
			if (percentager >= 100 || isReportUpdateFinish == true) {

				// When buffering is complete and the engine is in state 2 or 3, message 13 is
				// posted instead of starting the engine here.
				if (3 == playerState || 2 == playerState) {
					PlayerLog.i(TAG, "onPeBufferUpdate in start");
					handleSendMessage(13, 205649550, 0, null);
				} else {

					// The state is read again because it may have changed since the first read.
					playerState = playerClient.pePlayerGetState();
					PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI start():" + "playerState = "
							+ playerState);

					switch (playPara.getContentType()) {
					case 0:
					case 3:
						PlayerLog.d(TAG, "InstanceId:" + instanceID
								+ "  start():playerstate is PEState.PE_STATE_PAUSE,call ->startPEPlayer;");
						startPEPlayer();
						break;
					case 1:
						PlayerLog.d(TAG, "InstanceId:" + instanceID + "  start():1");
						playProxy.resumeDownload(false);
						startPEPlayer();
						break;
					case 2:
						if (playPara.isInPlayState()) {
							timer.go();
						}
						switch (mediaType) {
						// For DASH under content type 2, only the timer runs and the engine is not
						// started here.
						case DASH:
							break;
						case HLS:
							playProxy.resume();
							startPEPlayer();
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}

	@Override
	public void pause() {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + "  pause()")) {
			return;
		}

		traceReporter.report(TraceEventType.TRACE_EVENT_PAUSE, null);
		switch (playPara.getContentType()) {
		case 1:

			// Only HLS is handled here. For other media types this content type leaves the play
			// state and the engine untouched.
			switch (mediaType) {
			case HLS:
				playerClient.pePlayerSetParam(240768925, 0);
				playProxy.stopDownload(false);
				playPara.setInPlayState(false);
				playerClient.pePlayerPause();
				this.endBufferCheck();
				break;
			default:
				break;
			}
			break;
		case 2:
			// The engine position is stored only when it is a positive Long. The timer is held
			// after that, so it freezes at that time.
			Object duration21 = playerClient.pePlayerGetInfo(442119822);
			if (duration21 instanceof Long) {
				if ((Long) duration21 > 0) {
					timer.setTsAbsoluteTime((Long) duration21);
				}
			}
			timer.hold();
			switch (mediaType) {
			case DASH:
				break;
			case HLS:
				playProxy.pause();
				break;
			}
			playPara.setInPlayState(false);
			playerClient.pePlayerPause();
			break;
		case 0:
		case 3:
			playPara.setInPlayState(false);
			playerClient.pePlayerPause();
			break;
		default:
			break;
		}
	}

	@Override
	public void seekTo(int timeStamp, int isPlay) {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " seekto play:" + isPlay)) {
			return;
		}

		// A negative isPlay leaves the stored play state unchanged. Zero means paused, and any
		// positive value means playing.
		if (isPlay >= 0) {
			playPara.setInPlayState(isPlay == 0 ? false : true);
		}

		// Resetting to -1 makes the next buffer percentage count as new, even if it equals the
		// last one reported.
		last_notify_player_buffer_pct = -1;

		switch (mediaType) {
		case DASH:
			seekToOnlyDash(timeStamp);
			break;
		case HLS:
		default:
			seekToOnly(timeStamp);
			break;
		}

		traceReporter.report(TraceEventType.TRACE_EVENT_SEEK, new Object[] { timeStamp });
	}

	protected void seekToOnly(int timeStamp) {
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToOnly(): timeStamp ="
				+ timeStamp);
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " #&#seekToOnly");

		notifySQMInfo(1102, 0, null);

		isReportUpdateFinish = false;
		int contentType = playPara.getContentType();
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo(): "
				+ "playPara.contentType " + contentType);

		// Move the target one step back
		if (timeStamp > 2) {
			// Targets above 2 are reduced by one, so 5000 becomes 4999. Values 0 to 2 are left
			// unchanged.
			timeStamp = timeStamp - 1;
		}
		notifySeekStart(this);

		switch (contentType) {
		case 0:
		case 3:

			Object duration2 = null;

			// The duration is refreshed before the end clamp. If the engine does not return an
			// Integer, the last stored duration is used.
			duration2 = playerClient.pePlayerGetInfo(243122910);
			if (duration2 instanceof Integer) {
				playPara.setMediaDuration((Integer) duration2);
			}

			// Keep the seek point at least one second before the end
			if (timeStamp > playPara.getMediaDuration() - 1000) {
				// With a duration of 60000, a request of 59800 becomes 59000.
				timeStamp = playPara.getMediaDuration() - 1000;
			}

			isSeeking = true;
			playPara.setPlayPosition(timeStamp);

			playerClient.pePlayerSeekTo(timeStamp);

			PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo():vod send seekcomplete to listener" + timeStamp);
			break;
		case 1:
			// This content type does not move the engine. It only posts message 200 with 801.
			handleSendMessage(200, 801, 0, null);
			break;
		case 2:
			/*
			 * Clamp a seek time that is too close to the start.
			 */
			if (timeStamp < 10 * 1000) {
				PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToOnly: too_Left");
				timeStamp = 10 * 1000;
			}
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo(): playPara.getMediaDuration() , "
					+ "seekTime" + playPara.getMediaDuration() + ":" + timeStamp);
			// Here is just mapping relationship between timer and seek point
			timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - timeStamp);
			stopPEPlayer();

			// The flag is set after stopPEPlayer because the stop clears it. Setting it earlier
			// would lose it before restartPlayer runs.
			isSeeking = true;
			restartPlayer();
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo():TSTV send seekcomplete to listener");
			break;
		default:
			break;
		}
	}

	protected void startPEPlayer(){
		if (!startPEInternal()) {
			return;
		}
		handleSendMessage(15, 0, 0, null);
	}

	private boolean startPEInternal(){
		// Starts are serialised on startLock. The method always returns true, so startPEPlayer
		// always posts message 15.
		synchronized(startLock){
			int curr_PEState = playerClient.pePlayerGetState();
			PlayerLog.i(TAG, "InstanceId:" + instanceID + " startPEInternal pePlayerPlay peState:" + curr_PEState);
			alreadyPlayed = true;
			last_notify_player_buffer_pct = -1;
			playerClient.pePlayerPlay();

			if (timer != null) {
				timer.go();
			}
			return true;
		}
	}

	// The null check lets stop and freeData both call this. The method waits for the thread to
	// end, and drops the reference even if the join is interrupted.
	private void closeMediaCodecRender(){
		if(null == mCodecRender){
			DmpLog.i(TAG,"mCodecRender is null");
			return;
		}
		DmpLog.i(TAG,"closeMediaCodecRender");
		mCodecRender.stopThread();
		try {
			mCodecRender.join();
		} catch (InterruptedException e) {
			DmpLog.i(TAG,"mCodecRender join failed:"+e.getMessage());
		}
		mCodecRender = null;
	}

	// The subtitle type is read before the engine stops, while it can still answer. Only 100, 101
	// or 102 is kept; any other reply leaves the previous value, which starts at 100.
	private void stopPEPlayerInternal(boolean isNeedClean) {
		Object subtitleTypeObject = playerClient.pePlayerGetInfo(1004521960);
		if (subtitleTypeObject instanceof Integer) {
			int currentSubTitleType = (Integer) subtitleTypeObject;
			if (currentSubTitleType == 100
					|| currentSubTitleType == 101
					|| currentSubTitleType == 102) {
				curSubtitleType = currentSubTitleType;
			}
		}
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " curSubtitleType:" + curSubtitleType);
		percentager = 0;
		last_notify_player_buffer_pct = -1;
		// The render thread is shut down before the engine stop call, and the stop parameter is
		// set to 1 where pause paths set it to 0.
		closeMediaCodecRender();
		playerClient.pePlayerSetParam(240768925, 1);
		if (isNeedClean) {
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " before pePlayerStopClean");
			playerClient.pePlayerStopClean();
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " end pePlayerStopClean");
		} else {
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " before pePlayerStop");
			playerClient.pePlayerStop();
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " end pePlayerStop");
		}

		if (playProxy != null && getUseProxy() == 1) {

			if (isNeedClean) {
				playProxy.setPlayInfo(null);
			}

			PlayerLog.d(TAG, "InstanceId:" + instanceID + " before disableProxyAgent");
			playProxy.disableProxyAgent(isNeedClean);
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " end disableProxyAgent");
		}

		if (timer != null) {
			timer.hold();
		}
		// Every stop clears the seeking flag. Callers that seek must set it again after stopping.
		isSeeking = false;
	}

	protected void stopPEPlayer() {
		stopPEPlayerInternal(false);
	}

	protected void resetPEPlayer() {
		stopPEPlayerInternal(true);
	}

	boolean isNeedStopPE() {
		boolean isNeed = false;
		// States up to 2, or above 5, need a full stop.
		if (playerClient.pePlayerGetState() <= 2 || playerClient.pePlayerGetState() > 5) {
			isNeed = true;
		}

		return isNeed;
	}

	@Override
	public void suspend() {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " suspend()")) {
			return;
		}

		playPara.setSuspend(true);
		super.logicSuspend();
		traceReporter.report(TraceEventType.TRACE_EVENT_SUSPEND, null);
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend() "
				+ "isReportUpdateFinish = " + isReportUpdateFinish);

		setHdr();

		// In state 6 the saved position is reset to 0, so a later resume starts from the
		// beginning.
		if(6 == playerClient.pePlayerGetState()){
			playPara.setPlayPosition(0);
		}
		if ((1 == playPara.getDecodeType())
				|| (2 == playPara.getDecodeType())) {
			if (true == isUseOpenGLRender()) {
				if(null!=mCodecRender){
					mCodecRender.suspendRender();
				}
			}
			Object position2 = null;
			switch (playPara.getContentType()) {
			case 2:
				if (playPara.isInPlayState()) {
					position2 = playerClient.pePlayerGetInfo(442119822);
					if (position2 instanceof Long) {
						if ((Long) position2 > 0) {
							timer.setTsAbsoluteTime((Long) position2);
						}
					}
					timer.hold();
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():tstv in user play");
				} else {
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend(): do nothing when no in playing of TSTV");
				}
				PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():Stop PEPlayer");
				notifySQMInfo(1102, 0, null);
				stopPEPlayer();
				break;
			case 0:
				// When isNeedStopPE is false, the engine is paused and reset instead of fully
				// stopped. Content type 3 falls to default and is stopped.
				if (!isNeedStopPE()) {
					playerClient.pePlayerSetParam(240768925, 0);
					playProxy.stopDownload(false);
					if (playPara.isInPlayState()) {
						if (playerClient.pePlayerGetState() == 4) {
							PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():PEPlayer_Pause() in VOD/AD");
							playerClient.pePlayerPause();
						} else {
							PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing :"
									+ playerClient.pePlayerGetState());
						}
					} else {
						PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing when no in playing of VOD/AD");
					}

					notifySQMInfo(1102, 0, null);
					playerClient.pePlayerReset(980047696);

					break;
				}

				PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():Stop PEPlayer");
				notifySQMInfo(1102, 0, null);
				stopPEPlayer();

				break;
			default:
				PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():Stop PEPlayer");
				notifySQMInfo(1102, 0, null);
				stopPEPlayer();
				break;
			}
		} else {
			switch (playPara.getContentType()) {
			case 0:
			case 3:
				if (playPara.isInPlayState()) {
					if (playerClient.pePlayerGetState() == 4) {
						PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():PEPlayer_Pause() in VOD/AD");
						playerClient.pePlayerPause();
					} else {
						PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing :"
								+ playerClient.pePlayerGetState());
					}
				} else {
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing when no in playing of VOD/AD");
				}
				break;
			case 1:
				stopPEPlayer();
				break;
			case 2:
				if (playPara.isInPlayState()) {
					Object position = playerClient.pePlayerGetInfo(442119822);
					if (position instanceof Long) {
						if ((Long) position > 0) {
							timer.setTsAbsoluteTime((Long) position);
						}
					}
					timer.hold();
					playProxy.pause();
					if (playerClient.pePlayerGetState() == 4) {
						PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():PEPlayer_Pause() in TSTV");
						playerClient.pePlayerPause();
					}
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():tstv in user play");
				} else {
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend(): do nothing when no in playing of TSTV");
				}
				break;
			default:
				break;
			}
		}
	}

	private void setHdr() {
		if (videoFlowList == null) {
			PlayerLog.d(TAG, "setHdr videoFlowList is null");
			return;
		}
		// The current bitrate must match a "Bitrate" string parsed as an int. The first match that
		// has an "Hdr" entry decides the flag. If nothing matches, or any exception occurs, isHdr
		// keeps its old value.
		int playBitrate = (Integer) getProperties(HAGetParam.PLAY_BITRATE);
		try {
			JSONObject videoFlowListjson = new JSONObject(videoFlowList);
			String streamInfo = (String) videoFlowListjson.getString("StreamInfo");
			JSONArray msg = new JSONArray(streamInfo);
			for (int i = 0; i < msg.length(); i++) {
				JSONObject infoJSON = (JSONObject) msg.get(i);
				if (playBitrate == Integer.parseInt((String) infoJSON.get("Bitrate"))) {
					if (infoJSON.get("Hdr") != null) {
						// Only the string "true" sets the flag. Any other value clears it.
						if (infoJSON.get("Hdr").equals("true")) {
							isHdr = true;
						} else {
							isHdr = false;
						}
						PlayerLog.d(TAG, "setHdr isHdr:" + isHdr);
						return;
					}
				}
			}
		} catch (JSONException json) {
			PlayerLog.e(TAG, "JSONException:" + json.getMessage());
			return;
		} catch (Exception e) {
			PlayerLog.e(TAG, "Exception:" + e.getMessage());
			return;
		}
	}

	/**
	 * Resumes the player.
	 */
	@Override
	public void resume(int isPlay) {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " resume():" + isPlay)) {
			return;
		}

		super.logicResume();

		PlayerLog.i(TAG, "InstanceId:" + instanceID + " resume play:" + isPlay);

		if (isPlay >= 0) {
			playPara.setInPlayState(isPlay == 0 ? false : true);
		}

		traceReporter.report(TraceEventType.TRACE_EVENT_RESUME, null);
		resumeOnly();

		if (true == isUseOpenGLRender()) {
			if(null!=mCodecRender){
				mCodecRender.resumeRender();
				Object peStatusObj = getProperties(HAGetParam.PRESENT_STATE);
				// If no state is available, the render resumes without a redraw. States 5 and 3
				// force a redraw.
				if(null==peStatusObj){
					return;
				}
				int peStatus = (Integer) peStatusObj;
				if(peStatus == 5 ||
						peStatus == 3){
					DmpLog.dLogcat(TAG, " peStatus is pause or buffering: "+peStatus);
					mCodecRender.redraw();
				}
			}
		}
		return;
	}

	private void freeData() {
		mDRM = null;
		isReportUpdateFinish = false;
		hasPrepared = false;
		// New collections replace the old ones instead of clearing them.
		subTitleMap = new LinkedHashMap<String, Integer>();
		externalSubtitleMap = new LinkedHashMap<String, Integer>();
		percentager = 0;
		propertiesSetAfterRestart = new ArrayList<HASetParam>();
		updateLoop = 0;
		mIsBlackout = false;
		videoFlowList = null;
		// The timer is stopped and set to null here. Code that runs after a stop must check timer
		// for null.
		if (timer != null) {
			timer.stop();
			timer = null;
		}
		if(mDtEitHandle!=null){
			mDtEitHandle.clear();
		}
		mRenderMode = 0;
		closeMediaCodecRender();
		// After a stop, both decode types fall back to the original decode type.
		PlayerPara playParaReset = new PlayerPara();
		playParaReset.setDecodeType(playPara.getOrigenDecodeType());
		playParaReset.setOrigenDecodeType(playPara.getOrigenDecodeType());
		playPara = playParaReset;
		mDtEitHandle = new DtEit();
	}



	@Override
	public void reset() {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " reset()")) {
			return;
		}

		super.logicSuspend();
		resetPEPlayer();
		// all flags reset
		PlayerPara playParaReset = new PlayerPara();
		playParaReset.setDecodeType(playPara.getDecodeType());
		playParaReset.setOrigenDecodeType(playPara.getOrigenDecodeType());
		freeData();
		playPara = playParaReset;
		// The plugin installer is fetched once, and its listener is attached only when both
		// objects exist.
		if(pluginInstaller == null){
			pluginInstaller = PluginInstaller.getInstance(getContext());
			if(null != pluginInstaller && null != pluginUpgradeListener){
				pluginInstaller.setPluginUpgradeListener(pluginUpgradeListener);
			}
		}
	}

	@Override
	public void stop() {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " stop()")) {
			return;
		}
		// The prepared flag is cleared before logicStop runs. The engine is stopped before
		// freeData discards the timer and render.
		hasPrepared = false;
		super.logicStop();

		stopPEPlayer();
		freeData();
	}

}
