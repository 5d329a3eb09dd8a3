package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import com.huawei.PEPlayerInterface.PECdnInfo;
import com.huawei.PEPlayerInterface.PEError;
import com.huawei.PEPlayerInterface.PEErrorCode;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PEVideoInfo;
import com.huawei.PEPlayerInterface.PEVideoResolution;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.mediacodecrender.MediaCodecRender;
import com.huawei.playerinterface.parameter.SupportPlugin;
import com.huawei.plugininstaller.PluginInstallResult;
import com.huawei.plugininstaller.PluginInstallerManager;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges PEPlayer callbacks into the message flow of PlayerLogic and also acts as the time-shift
 * timer handler. Native event codes arrive on onPEPlayerEvent and are turned into numbered
 * messages.
 */
@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler{

	/**
	 * Key is plugin name, value is plugin version
	 */
    private static Map<String, String> registerSuccessMap = new LinkedHashMap<>();

	/**
	 * Key is plugin name, value is plugin version
	 */
    private static Map<String, String> installFailureMap = new LinkedHashMap<>();

    protected boolean isReportUpdateFinish = false;
     
    protected PEPlayer playerClient = null;
    
    private boolean isSeeking = false;
    
    private int abilityType = 0;
	private String videoFlowList = null; 
	
	private boolean needReportBandWidthInPlaying = false;
	
	private MediaCodecRender mCodecRender = null;
	
	/**
	 * The black frame is drawn on finish only when this equals 1.
	 */
	private int pushBlankBuffersOnStop = 0;
	
	private void resumeOnly() {
		PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly()");

		playPara.setSuspend(false);

		// Decode types 1 and 2 never reach the content-type switch. They restart only when
		// isNeedRestart() says so and otherwise do nothing.
		if (1 == playPara.getDecodeType() || 2 == playPara.getDecodeType()) {
			if (isNeedRestart()) {
				PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly():restart "
						+ playerClient.pePlayerGetState());
				notifySQMInfo(1102, 0, null);
				restartPlayer();
			}			
			return;
		}

		switch (playPara.getContentType()) {
		case 0:
		case 3:
			// For content types 0 and 3, states 5 and 3 can carry on in place. Any other state
			// needs a full restart.
			if (5 != playerClient.pePlayerGetState()
					&& 3 != playerClient.pePlayerGetState()) {
				PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly():restart in vod :"+
						playerClient.pePlayerGetState());
				restartPlayer();
			} else {
				PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly(): in vod");
				if (playPara.isInPlayState()) {
					// This queues the same code as the buffer-update event, so listeners hear a
					// buffer status after resume.
					handleSendMessage(13, 205649550, 0, null);
				}
			}
			break;
		case 1:
			PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly(): restart in tv");
			// Content type 1 always restarts and never resumes in place.
			restartPlayer();
			break;
		case 2:
			if (playPara.isInPlayState()) {
				timer.go();
			}

			// The proxy is resumed for every media type except DASH.
			if (mediaType != NetMedia.DASH) {
				playProxy.resume();
			} else {
				PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resume(): tstv dash do play");
			}
            
			if (playPara.isInPlayState()) {
				// Play is called again only from state 5. The buffer message below is still sent
				// in any state while in play state.
				if (playerClient.pePlayerGetState() == 5) {
					playerClient.pePlayerPlay();
				}
				handleSendMessage(13, 205649550, 0, null);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onPEPlayerEvent(int event) {
			if (null == playerClient) {
				PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent(): pelayer is null");
				return;
			}
			PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent() event:"+event);
			// Event 443864209 is posted through sendMessageAtPeriod with period 250. Every other
			// event is sent right away.
			if(443864209 == event){
				sendMessageAtPeriod(13, event, 0, null, 250);
			}else{
			handleSendMessage(13, event, 0, null);
		}
		
	}

	@Override
	public void onPEPlayerEvent(int event,int ext_code,String data) {
		    // Once playerClient has been cleared by delayCleanClientPlayer, late native callbacks
		    // are dropped here.
		    if (null == playerClient) {
                PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent(): pelayer is null");
                return;
            }
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent() event:"+event);
		handleSendMessage(13, event, ext_code, data);		
	}

	protected void drawFrameBlack() {
	    if(pushBlankBuffersOnStop == 1){
            if (isUseOpenGLRender() && null != mCodecRender) {
                mCodecRender.drawFrameBlack();
            }
        }
	}
	
	protected void notifyCodecRenderVideoSizeChanged(int width, int height){
		if (isUseOpenGLRender() && null != mCodecRender) {
			mCodecRender.onVideoSizeChanged(width, height);
        }
	}

    @Override
    protected void processPEPlayerEvent(int event, int extCode, Object data) {
        // Events that arrive after release are ignored, because playerClient and playPara may no
        // longer be usable.
        if (!initialed) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " onPEPlayerEvent : PlayerLogic is released");
            return;
        }

        switch (event) {
            case 427349782:
                Object vmx = playerClient.pePlayerGetInfo(422945500);
                if (vmx instanceof String) {
                    chosePlayThroughConfig((String) vmx);
                    PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                            + " PE EVENT OUTPUT CONTROL vmx control info is :" + vmx);
                }
                break;
            case 443152014:
                onPEPreparing();
                break;
            case 443610766: {
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI OnPEPlayerEvent() prepared message");
                refreshDuration();
                getDuration();
                updateBlackOutCode();
                setNeedGetBlackOut(true);
                Object value = playerClient.pePlayerGetInfo(541910038);
                if (value instanceof String) {
                    videoFlowList = (String) value;
                }
                PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " videoFlowList:" + videoFlowList);
                handleSendMessage(1, abilityType, 0, null);
                resetPlayerParaAfter();
                return;
            }
            case 205649550:
                onPeBufferUpdate(-1);
                break;
            case 210105998:
                bandwidthUpdate();
                break;
            case 205587672:
                onPEBufferFinish();
                break;
            case 442041560:
            	drawFrameBlack();
                playPara.setHasFinished(true);
                handleSendMessage(2, 0, 0, null);
                break;
            case 443864209:
                setmIsPlayed(true);
                handleSendMessage(6, 0, 0, null);
                break;
            case 541951001:
                processVideoInfoEvent();
                break;
            case 440272640: {
                Object resObj = playerClient.pePlayerGetInfo(440796928);
                if (resObj instanceof PEVideoResolution) {
                    PEVideoResolution videoReso = (PEVideoResolution) resObj;
                    final int width = videoReso.getWidth();
                    final int height = videoReso.getHeight();
                    PlayerLog.d("HAPlayer_PowerPlayer", "video resolution: w * h:" + width + " * " + height);
                    handleSendMessage(5, width, height, null);
                    notifyCodecRenderVideoSizeChanged(width, height);
                }
                break;
            }
            // PE_EVENT_ERROR
            case 259114588: {
                Object errObj = playerClient.pePlayerGetLastError();
                if (errObj instanceof PEError) {
                    PEError error = (PEError) errObj;
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                            + " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR peError.spec:" + error.getSpec());
                    // An extract failure is reported as info 1302 on message 200. Every other code
                    // is mapped through HSSPlayer.switchPEcode2Hacode and raised as error message
                    // 100.
                    if (error.getCode() != PEErrorCode.PE_ERROR_EXTRACT_FAILED.getPeErroCode()) {
                        handleSendMessage(100, HSSPlayer.switchPEcode2Hacode(
                                error.getCode(), error.getSpec()), error.getSpec(), null);
                    } else {
                        handleSendMessage(200,
                                          1302,
                                          error.getSpec(), null);
                    }

                } else {
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                            + " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR peError is Null");
                }
                break;
            }
            case 1448418024: {
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent() PE_EVENT_VIDEO_RENDERING_START");
                handleSendMessage(200, 703, 0, null);
                break;
            }
            case 542684224:
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_VIDEO_TRACK_LAGGING");
                handleSendMessage(200, 700, 0, null);
                break;
            // PE_EVENT_RESUME_PLAY
            case 477472163:
                // A buffer update of 100 is forced only when the engine is in state 5 and the app
                // still wants to play.
                if (playerClient.pePlayerGetState() == 5
                    && playPara.isInPlayState()) {
                    PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_RESUME_PLAY");
                    onPeBufferUpdate(100);
                }
                break;
            case 492692446:
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " report SMPTE ok :" + playPara.getSmpteStatus());
                handleSendMessage(200, 813, 0, null);
                break;
            case 444192730:
                Object range = playerClient.pePlayerGetInfo(288745119);
                if (range instanceof Integer) {
                    PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " newTSRange:" + range);
                    playPara.setMediaDuration((Integer) range);
                }
                break;
            case 460675022:
                PlayerLog.d("HAPlayer_PowerPlayer", "getProxyCodeThread rcv code EVENT_SEEK_FINSH , proxyGetNewQuickSeek = "
                        + playProxy.proxyGetNewQuickSeek());
                // The long literal keeps the multiply in 64-bit. For example, 3,000,000 * 1000 is
                // 3e9, which would overflow int.
                timer.setTsAbsoluteTime(playProxy.proxyGetQuickSeekAbsoluteTime() * 1000l);
                break;
            case 461453155:
                handleSendMessage(-104, event, extCode, data);
                break;
            // PE_EVENT_STRING_DATA
            case 494519179:
                // Events with null data are logged and never forwarded.
                if (null != data) {
                    handleSendMessage(-103, event, extCode, data);
                } else {
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                            + " OnPEPlayerEvent(): PEEvent.PE_EVENT_STRING_DATA data is Null");
                }
                break;
            default:
                processPEPlayerEventDefault(event, extCode, data);
                break;
        }
    }

    private void processPEPlayerEventDefault(int event, int extCode, Object data) {
        switch (event) {
            case 291099548:
                refreshUrlOK();
                break;
            case 210098257:
                handleSendMessage(200, 812, 0,
                        playerClient.pePlayerGetInfo(495264545));
                break;
            case 221095705: {
                if (DmpBase.isRooted()) {
                    handleSendMessage(100, 111, 0, null);
                }
                break;
            }
            // PE_EVENT_SWITCH_DECODER
            case 259396495:
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_SWITCH_DECODER:1");
                // This falls back to decode type 0 with OpenGLES output. The media codec renderer
                // is closed before the window is reset, then 814 is reported.
                playPara.setDecodeType(0);
                playerClient.pePlayerSetParam(540639959, "OPENGLES");
                playerClient.pePlayerSetParam(494715799, 1);
                closeMediaCodecRender();
                resetPEWindow();
                handleSendMessage(200, 814, 0, Integer.valueOf(0));
                break;
            case 221112224:
                handleSendMessage(200, 816, 0, Integer.valueOf(0));
                break;
            case 511009569:
                handleSendMessage(200, 815, 0, Integer.valueOf(0));
                break;
            
            // PE_EVENT_CDN_INFO
            case 223183897: {
                Object value = playerClient.pePlayerGetInfo(223183897);
                if (value instanceof PECdnInfo) {
                    PECdnInfo cdnInfo = (PECdnInfo) value;
                    PlayerLog.d("HAPlayer_PowerPlayer", " PE_EVENT_CDN_INFO , PECdnInfo:" + cdnInfo);
                    // Only changed CDN info is forwarded. The first event is reported because
                    // equals(null) is false, and repeats of the last value are dropped.
                    if (!cdnInfo.equals(lastCdnInfo))
                    {

                        lastCdnInfo = cdnInfo;
                        handleSendMessage(200, 1200, 0, cdnInfo);
                    }
                    else
                    {
                        PlayerLog.d("HAPlayer_PowerPlayer", " PE_EVENT_CDN_INFO , redundent CDNInfo !");
                    }
                }
                break;
            }

            // PE_EVENT_ERROR_PLUGIN
            case 442102867:
				// Data that is not a String is passed on as an empty plugin name.
				handlePluginEvent((data instanceof String) ? (String)data : "", extCode);
                break;

            default:
                break;
        }
    }

    private void handlePluginEvent(String plugin, int extCode) {
        // Type 0 plugins are reported as info (200). All other types are reported as errors (100).
        int type = SupportPlugin.getPluginType(plugin);
        String pluginJson = getPluginJson(plugin, PluginInstallerManager.getUninstallPlugin(plugin));
        int ex2 = PluginInstallerManager.getExtraErrCode(plugin);
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                + " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR_PLUGIN eventExt:" + extCode);

        // This is built for every extCode, so installFailureMap is refreshed even when the result
        // goes unused.
        PluginInstallResult result = getPluginInstallResult(ex2, plugin);
        if (extCode == -7) {
            handleSendMessage(200, 821, 0, pluginJson);
        } else if (extCode == -8 || extCode == -9) {
            if (type == 0) {
                handleSendMessage(200, 824, 0, plugin);
            } else {
                handleSendMessage(100, 142, 0, plugin);
            }
        } else if (extCode == -3 || extCode == -4 || extCode == -5 || extCode == -1) {
            if (type == 0) {
                handleSendMessage(200, 825, 0, plugin);
            } else {
                handleSendMessage(100, 144, 0, plugin);
            }
        } else if (extCode == -10) {
            if (type == 0) {
                handleSendMessage(200, 823, 0, result);
            } else {
                handleSendMessage(100, 143, 0, result);
            }
        } else if (extCode == -11) {
            handleSendMessage(200, 823, 0, result);
        } else if (extCode == -2) {
            handleSendMessage(100, 143, 0, result);
        } else if (extCode == -13 || extCode == -14) {
            // registration succeeded: report with the registered version
            registerSuccessMap.clear();
            registerSuccessMap.putAll(PluginInstallerManager.getRegisterSuccessMap());
            // The version is null when the plugin is absent from the register map. The code is
            // forced to 0 whatever ex2 held.
            result.setVersion(registerSuccessMap.get(plugin));
            result.setCode(0);
            handleSendMessage(200, 823, 0, result);
        } else {
            if (type == 0) {
                handleSendMessage(200, 822, 0, pluginJson);
            } else {
                handleSendMessage(100, 141, 0, pluginJson);
            }
        }
    }

    private PluginInstallResult getPluginInstallResult(int errcode, String plugin) {
        updateInstallFailMap();
        PluginInstallResult result = new PluginInstallResult();
        result.setCode(errcode);
        result.setName(plugin);
        result.setVersion(installFailureMap.get(plugin));
        return result;
    }

    private void updateInstallFailMap() {
        installFailureMap.clear();
        installFailureMap.putAll(PluginInstallerManager.getInstallFailureMap());
    }

    /**
     * On JSONException, whatever fields were already put are still returned.
     */
    private String getPluginJson(String must, String other) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("must_plugins", must);
            jobj.put("other_plugins", other);
        } catch (JSONException e) {
            PlayerLog.i("HAPlayer_PowerPlayer", "get plugin json string error:" + e.getMessage());
        }

        return jobj.toString();
    }

	@Override
	protected void delayCleanClientPlayer(){
		// The client is shared through a reference count. playerClient is cleared only when the
		// count drops to 0 or below, so other holders keep it until then.
		int cnt = super.decClientRefCnt();
		PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " client player object clean, refCount = "+cnt);
		if( 0 >= cnt ){
			playerClient = null;
		}
	}

    private void bandwidthUpdate() {
        Object bwObj = playerClient.pePlayerGetInfo(442118945);
        if (bwObj instanceof Integer) {
            Integer currentBandwidth = (Integer) bwObj;
            PlayerLog.d(
                    "HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_BANDWIDTH_UPDATE bandwidth:" + currentBandwidth
                             + " lastReportBandwidth:" + lastReportBandwidth
                             + " needReportBandWidthInPlaying:" + needReportBandWidthInPlaying
                             + " play_state:" + playerClient.pePlayerGetState()
                             + " isSeeking:" + isSeeking);
            // A report goes out only when the value differs from the last reported bandwidth.
            // Repeats send nothing, not even 817.
            if (currentBandwidth.intValue() != lastReportBandwidth) {
                lastReportBandwidth = currentBandwidth.intValue();
                handleSendMessage(200, 811, 0, currentBandwidth);
                notifySQMInfo(1101, currentBandwidth, null);
                traceReporter.report(TraceEventType.TRACE_EVENT_BANDWIDTH_CHANGE, currentBandwidth);
                // In state 4, 817 is sent now and the flag is cleared. In any other state the flag
                // is set instead of sending 817.
                if ((playerClient.pePlayerGetState() == 4)) {
                    PlayerLog.i(
                            "HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " bandwidthUpdate report BANDWIDTH_UPDATE_IN_PLAYING");
                    needReportBandWidthInPlaying = false;
                    handleSendMessage(200, 817, 0, currentBandwidth);
                } else {
                    needReportBandWidthInPlaying = true;
                }

            }
        }
    }

    private void processVideoInfoEvent() {
        PEVideoInfo videoInfo = null;
        Object vobj = playerClient.pePlayerGetInfo(541951001);
        if (vobj instanceof PEVideoInfo) {
            videoInfo = (PEVideoInfo) vobj;
            int width = videoInfo.getWidth();
            int height = videoInfo.getHeight();
            
            // A product above 0 means both ratios are non-zero with the same sign, which guards
            // the divisions below.
            if(videoInfo.getDisplayWidthRatio()*videoInfo.getDisplayHeightRatio() > 0){
            	
            	// Only one side is ever shrunk to fit the display ratio, and never enlarged. For
            	// example, 1920x1080 at 4:3 gives 5760 > 4320, so width becomes 1080*4/3 = 1440.
            	// At 16:9, 1440x1080 gives 12960 < 17280, so height becomes 1440*9/16 = 810.
            	// Integer division truncates.
            	if((videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() > videoInfo.getHeight() * videoInfo.getDisplayWidthRatio())){
            		width = videoInfo.getHeight() * videoInfo.getDisplayWidthRatio() / videoInfo.getDisplayHeightRatio();
            	}
            	// Both tests use the raw width, and the strict opposite inequality means at most
            	// one branch runs.
            	if((videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() < videoInfo.getHeight() * videoInfo.getDisplayWidthRatio())){
            		height = videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() / videoInfo.getDisplayWidthRatio();
            	}
            }

            PlayerLog.d("HAPlayer_PowerPlayer", "video format change: display WxH:" + width + "x" + height);
            handleSendMessage(5, width, height, null);
            if (isUseOpenGLRender() && null != mCodecRender) {
                mCodecRender.onVideoSizeChanged(width, height);
            }
            traceReporter.report(TraceEventType.TRACE_EVENT_MEDIA_INFO, videoInfo.getCodec());
        } else {
            PlayerLog.w("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " video info is null");
        }
    }

    private void onPEBufferFinish() {
        // This is set before the state check, so it holds on every buffer-finish event.
        isReportUpdateFinish = true;
        if(abilityType == 1){
            PlayerLog.i("HAPlayer_PowerPlayer", "onPEBufferFinish");
            handleSendMessage(3, 1000, 0, null);
        }
        int state = playerClient.pePlayerGetState();
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_BUFFER_FINISH statuts:" + state
                                   + " isSuspend:" + playPara.isSuspend());
        // States 4 and 5 skip the extra buffer message. Any other state gets the buffer-update
        // code queued.
        if (state != 4 && state != 5) {
            handleSendMessage(13, 205649550, 0, null);
        }
    }

    private void onPEPreparing() {
        int state = playerClient.pePlayerGetState();
        // Progress is reported only in states 2 and 3. A missing or non-Integer value counts as 0,
        // and a negative percent is clamped to 0.
        if (state == 2 || state == 3) {
            Object buffernum = playerClient.pePlayerGetInfo(209520269);
            int currentPercent = 0;
            if (buffernum instanceof Integer) {
                currentPercent = ((Integer) buffernum).intValue();
            }
            PlayerLog.i("HAPlayer_PowerPlayer", "PE_EVENT_PREPARING currentPercent : " + currentPercent);
            handleSendMessage(0, (currentPercent < 0) ? 0 : currentPercent, 0, null);
        }
    }

    private void onPeBufferUpdate(final int defaultPercent) {
        // Ability type 0 uses the given percent, and -1 comes from the plain buffer-update event.
        // Type 1 ignores the percent. Any other type drops the event.
        switch (abilityType) {
            case 0:
                defaultBufferUpdate(defaultPercent);
                break;
            case 1:
                cycleBufferUpdate();
                break;
            default:
                // do not deal with bufferupdate event
                break;
        }
    }

}
