/*
 * Formats player events into comma-separated trace records and passes them to DmpBase under the
 * session uuid. report checks that the player is initialised, then dispatches on the event type to
 * one builder method. Each builder writes its record with writeEventTrace and returns it, so
 * report can log it. The begin event starts the trace session and the end event stops it, so the
 * other records rely on begin having run first. Buffer-length and CPU/memory samples are batched
 * in shared builders and flushed on every tenth call, or when the caller passes 1 as the first
 * argument.
 */
package com.huawei.playerinterface;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.PlayerPara;
import com.huawei.playerinterface.version.PlayerVersion;

import java.nio.charset.Charset;

public class TraceReporter {

    private static final String TAG = "TraceReporter";
    /**
     * Separates the fields of a record; values inside one field are joined with ';' instead.
     */
    private static final String SQM_CONNECT = ",";

    private PlayerPara playPara;
    private String uuid;
    /**
     * Guards bufferBuilder and bufferTick, while lock below guards cpuBuilder and memBuilder.
     */
    private final DmpLock traceLock = new DmpLock();
    private PlayerLogic playerLogic = null;
    private StringBuilder bufferBuilder = new StringBuilder();
    private StringBuilder cpuBuilder = new StringBuilder();
    private StringBuilder memBuilder = new StringBuilder();
    /**
     * Counts buffer samples since the last flush and is reset to 0 each time a record is written.
     */
    private int bufferTick = 0;
    private int cpuMemTick = 0;
    /**
     * Once set, no further media info record is written by this reporter.
     */
    private boolean hasReportMediaInfo = false;
    private final Object lock = new Object();

    public TraceReporter(PlayerLogic holder, PlayerPara np, String uuid) {
        this.playPara = np;
        this.uuid = uuid;
        playerLogic = holder;

        hasReportMediaInfo = false;
    }

    // 此处直接写入trace
    public void report(TraceEventType eventInfo, Object... args) {
        String record = null;
        // contentType is read before the initialisation check, so playPara must be non-null even
        // when nothing ends up reported.
        int contentType = playPara.getContentType();
        // Nothing is traced until the player reports itself initialised.
        if (!playerLogic.isInitialed()) {
            return;
        }

        switch (eventInfo) {
            case TRACE_EVENT_TYPE_BEGIN:
                record = traceEventTypeBegin(eventInfo);
                break;
            case TRACE_EVENT_TYPE_END:
                record = traceEventTypeEnd(eventInfo);
                break;
            case TRACE_EVENT_MEDIA_INFO:
                record = traceEventMediaInfo(eventInfo, args, contentType);
                break;
            case TRACE_EVENT_SWITCH_BANDWIDTH:
                record = traceEventSwitchBandwidth(eventInfo);
                break;
            case TRACE_EVENT_SWITCH_AUDIO:
            case TRACE_EVENT_SWITCH_SBUTITLE:
                record = traceEventSwitchSubtitle(eventInfo, args);
                break;
            case TRACE_EVENT_SEEK:
            case TRACE_EVENT_PAUSE:
            case TRACE_EVENT_PLAY:
            case TRACE_EVENT_SUSPEND:
            case TRACE_EVENT_RESUME:
                record = traceEventControl(eventInfo, contentType);
                break;
            case TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH:
            case TRACE_EVENT_BANDWIDTH_CHANGE:
                // Only args[0] is passed, so both events carry a single value and their last field
                // is fixed at 0.
                record = traceEventSmoothSwitchBandWidth(eventInfo, args[0], contentType);
                break;
            case TRACE_EVENT_BITRATE_RANGE:
                record = traceEventBitrateRange(eventInfo, args, contentType);
                break;
            case TRACE_EVENT_TYPE_BUFFER:
                // A buffer sample is dropped entirely while the player returns no buffer length; a
                // returned value must be an Integer.
                Object bufferLength = playerLogic.getProperties(HAGetParam.BUFFER_LENTH);
                if (bufferLength == null) {
                    return;
                }
                record = traceEventTypeBuffer(eventInfo, args, (Integer) (bufferLength));
                break;
            case TRACE_EVENT_ON_EERROR:
                record = traceEventOnError(eventInfo, args);
                break;
            case TRACE_EVENT_CPU_MEM:
                record = traceEventCpuMem(eventInfo, args);
                break;
            default:
                break;
        }

        // record is null when a sample was only batched, media info was already sent, or the event
        // has no case, and those produce no log line.
        if (record != null) {
            PlayerLog.d(TAG, eventInfo.toString() + " key:" + eventInfo.getKeyValue() + " value:" + record);
        }
    }

    /**
     * Samples memory and CPU usage and batches them until the tenth call or until args[0] is 1,
     * which must be an Integer. memPercent is free memory over total memory: free 512 and total
     * 2048 give 25, and it stays 0 when total is 0, which avoids dividing by zero. Calls 1 to 9
     * only append and return null. Call 10 resets the count and writes all ten samples.
     */
    private String traceEventCpuMem(TraceEventType eventInfo, Object[] args) {
        int totalMem = DmpBase.getTotalMemory();
        int memPercent = 0;
        if (totalMem != 0) {
            memPercent = (int) (DmpBase.getFreeMemory() * 100.0F / (float) totalMem);
        }

        int cpuUsage = DmpBase.getCpuUsage();

        cpuMemTick++;
        String reportStr = null;
        if ((cpuMemTick < 10) && ((Integer) args[0]) != 1) {
            synchronized (lock) {
                memBuilder.append(memPercent + ";");
                cpuBuilder.append(cpuUsage + ";");
            }
            return reportStr;
        }

        cpuMemTick = 0;
        reportStr = getReportStr(memPercent, cpuUsage);
        DmpBase.writeEventTrace(uuid, eventInfo.getKeyValue(),
                reportStr);
        return reportStr;
    }

    /**
     * Appends the current sample, then builds "cpu1;...;cpuN,mem1;...;memN,0" by cutting the
     * trailing ';' from each builder. Both builders are cleared, so the next batch starts empty.
     * The append above the cut keeps each builder non-empty, so length() - 1 is never negative.
     */
    private String getReportStr(int memPercent, int cpuUsage) {
        StringBuilder builder = new StringBuilder();
        synchronized (lock) {
            memBuilder.append(memPercent + ";");
            cpuBuilder.append(cpuUsage + ";");
            builder.append(cpuBuilder.substring(0, cpuBuilder.length() - 1) + SQM_CONNECT)
            .append(memBuilder.substring(0, memBuilder.length() - 1) + SQM_CONNECT)
            .append("0");
            memBuilder.setLength(0);
            cpuBuilder.setLength(0);
        }
        return builder.toString();
    }

    @NonNull
    private String traceEventOnError(TraceEventType eventInfo, Object[] args) {
        String record;
        // args[0] and args[1] must be Integers. The record is made of both values, the resolved
        // reason text and the uptime.
        String printErrorReason = PlayerLogic.printErrorReason((Integer) args[0], (Integer) args[1], 1, null);
        String firstArg = args[0] + SQM_CONNECT;
        String secondArg = args[1] + SQM_CONNECT;
        String errorReason = printErrorReason + SQM_CONNECT;
        String upTime = DmpBase.getUpTime() + "";
        record = firstArg + secondArg + errorReason + upTime;
        DmpBase.writeEventTrace(
                uuid, eventInfo.getKeyValue(),
                record);
        return record;
    }

    /**
     * Uses the same batching as CPU/memory, but under traceLock. For example, lengths 3, 5 and 4
     * are buffered over three calls. A fourth call with args[0] == 1 writes "3;5;4;L", where L is
     * the current length, and then clears the builder.
     */
    private String traceEventTypeBuffer(TraceEventType eventInfo, Object[] args, Integer bufferLength) {
        String record = null;

        synchronized (traceLock) {
            bufferTick++;
            if ((bufferTick < 10)
                    && ((Integer) args[0]) != 1) {
                bufferBuilder.append(bufferLength + ";");
                return record;
            }

            bufferTick = 0;
            bufferBuilder.append(bufferLength + ";");
            // Drops the trailing ';'. The builder cannot be empty here because the line above just
            // appended to it.
            record = bufferBuilder.substring(0, bufferBuilder.length() - 1);
            DmpBase.writeEventTrace(uuid,
                    eventInfo.getKeyValue(), record);
            bufferBuilder.setLength(0);
        }

        return record;
    }

    @NonNull
    private String traceEventBitrateRange(TraceEventType eventInfo, Object[] args, int contentType) {
        String record;
        StringBuilder builder = new StringBuilder();
        // Playback position is included only for content type 0; every other type puts 0 in that
        // field.
        if (contentType == 0) {
            long position = playerLogic.getCurrentPosition();
            builder.append(position + SQM_CONNECT);
        } else {
            builder.append("0" + SQM_CONNECT);
        }
        long upTime = DmpBase.getUpTime();
        String value1 = args[0] + SQM_CONNECT;
        String value2 = args[1] + "";
        // The layout is position, uptime, args[0], args[1].
        record = builder.append(upTime + SQM_CONNECT)
                .append(value1)
                .append(value2)
                .toString();
        DmpBase.writeEventTrace(uuid,
                eventInfo.getKeyValue(), record);
        return record;
    }

    @NonNull
    private String traceEventSmoothSwitchBandWidth(TraceEventType eventInfo, Object args, int contentType) {
        String record;
        StringBuilder builder = new StringBuilder();
        // Follows the same position rule as the bitrate range record, but has one value and a
        // trailing 0 field.
        if (contentType == 0) {
            long position = playerLogic.getCurrentPosition();
            builder.append(position + SQM_CONNECT);
        } else {
            builder.append("0" + SQM_CONNECT);
        }
        long upTime = DmpBase.getUpTime();
        String value1 = args + SQM_CONNECT;
        String value2 = "0";
        record = builder.append(upTime + SQM_CONNECT)
                .append(value1)
                .append(value2)
                .toString();
        DmpBase.writeEventTrace(uuid,
                eventInfo.getKeyValue(), record);
        return record;
    }

    @NonNull
    private String traceEventSwitchBandwidth(TraceEventType eventInfo) {
        String record;
        long position = playerLogic.getCurrentPosition();
        long upTime = DmpBase.getUpTime();
        // The designated bitrate comes from the player parameters rather than from args. Position
        // is written here whatever the content type.
        String value1 = playPara.getObjectProperties(HASetParam.DESIGNATED_BITRATE) + SQM_CONNECT;
        String value2 = "0";
        record = position + SQM_CONNECT +
                upTime + SQM_CONNECT +
                value1 + value2;
        DmpBase.writeEventTrace(uuid, eventInfo.getKeyValue(), record);
        return record;
    }

    @NonNull
    private String traceEventSwitchSubtitle(TraceEventType eventInfo, Object[] args) {
        String record;
        long upTime = DmpBase.getUpTime();
        String value1 = args[0] + SQM_CONNECT;
        String value2 = args[1] + SQM_CONNECT;
        String value3 = "0";
        // The layout is uptime, args[0], args[1], 0. Audio and subtitle switches share it, so both
        // must supply two arguments.
        record = upTime + SQM_CONNECT +
                value1 + value2 + value3;
        DmpBase.writeEventTrace(uuid,
                eventInfo.getKeyValue(), record);
        return record;
    }

    @NonNull
    private String traceEventControl(TraceEventType eventInfo, int contentType) {
        String record;
        StringBuilder builder = new StringBuilder();
        if (contentType == 0) {
            long position = playerLogic.getCurrentPosition();
            builder.append(position + SQM_CONNECT);
        } else {
            builder.append("0" + SQM_CONNECT);
        }
        long upTime = DmpBase.getUpTime();
        String value1 = "0";
        // The layout is position or 0, uptime, 0.
        record = builder.append(upTime + SQM_CONNECT)
                .append(value1)
                .toString();
        DmpBase.writeEventTrace(uuid, eventInfo.getKeyValue(), record);
        return record;
    }

    private String traceEventMediaInfo(TraceEventType eventInfo, Object[] args, int contentType) {
        String record = null;
        StringBuilder builder = new StringBuilder();
        // The flag is set before the record is built, so any later media info call returns null
        // and writes nothing.
        if (!hasReportMediaInfo) {
            hasReportMediaInfo = true;
            String value1 = contentType + SQM_CONNECT;
            builder.append(value1);

            if (contentType == 0
                    || contentType == 3
                    || contentType == 2) {
                long duration = playPara.getMediaDuration();
                // Integer division truncates, so 125999 becomes 125. Content types other than 0, 2
                // and 3 report 0.
                builder.append(duration / 1000 + SQM_CONNECT);
            } else {
                builder.append("0" + SQM_CONNECT);
            }

            String value2 = args[0] + SQM_CONNECT;
            builder.append(value2);

            int[] bitrate = (int[]) playerLogic.getProperties(HAGetParam.MEDIA_BITRATES);
            StringBuilder bitrateBuilder = new StringBuilder();
            if (bitrate != null) {
                // Bitrates are joined with ';'. A null or empty array leaves the field empty, and
                // the length check below prevents trimming an empty builder.
                for (int i : bitrate) {
                    bitrateBuilder.append(i + ";");
                }
            }

            String value3 = "";
            if (bitrateBuilder.length() > 0) {
                value3 = bitrateBuilder.substring(0, bitrateBuilder.length() - 1);
            }
            builder.append(value3);

            record = builder.toString();
            DmpBase.writeEventTrace(uuid,
                    eventInfo.getKeyValue(), record);
        }

        return record;

    }

    @NonNull
    private String traceEventTypeEnd(TraceEventType eventInfo) {
        String record;
        String value = "1";
        // The status is 2 if any error report was counted during the session, otherwise 1, and it
        // is followed by the uptime.
        if (playPara.getErrReportCnt() > 0) {
            value = "2";
        }

        record = value + SQM_CONNECT + DmpBase.getUpTime() + "";
        DmpBase.writeEventTrace(uuid, eventInfo.getKeyValue(),
                record);
        // The end record is written before the trace is stopped, so it still belongs to the
        // session.
        DmpBase.stopEventTrace(uuid);
        return record;
    }

    @NonNull
    private String traceEventTypeBegin(TraceEventType eventInfo) {
        String record;
        StringBuilder builder = new StringBuilder();
        int ch = 0;
        int decodeType = playPara.getDecodeType();
        // Decode type 0 maps to 1 and type 1 maps to 2; any other type leaves 0.
        switch (decodeType) {
            case 0:
                ch = 1;
                break;
            case 1:
                ch = 2;
                break;
            default:
                break;
        }

        // The session is started before the first write, and the events that follow rely on it.
        DmpBase.startEventTrace(uuid);
        PlayerLog.d(TAG, "TRACE_EVENT_TYPE_BEGIN start event trace ok");

        Object subscribeId = playPara.getObjectProperties(HASetParam.SET_SUBSCRIBE_ID);
        Object physicalDeviceId = playPara.getObjectProperties(HASetParam.SET_PHYSICAL_DEVICE_ID);
        Object contentCode = playPara.getObjectProperties(HASetParam.SET_CONTENT_CODE);
        String deviceModel = Build.MODEL;
        String hardware = Build.HARDWARE;

        long deviceUpTime = DmpBase.getUpTime();
        String value6 = playPara.getPlayUrl();
        //需要对鉴权信息进行图淡化处理
        String playUrl = DmpBase.darkenString(value6);
        // Base64 with NO_WRAP keeps the URL on one line and free of commas, so it cannot break the
        // field layout.
        String playUrlB64 = Base64.encodeToString(playUrl.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        record = builder.append(subscribeId + SQM_CONNECT)
                .append(DmpBase.getDevUuid() + SQM_CONNECT)
                .append(physicalDeviceId + SQM_CONNECT)
                .append(contentCode + SQM_CONNECT)
                .append(deviceModel + SQM_CONNECT)
                .append(hardware + SQM_CONNECT)
                .append(deviceUpTime + SQM_CONNECT)
                .append(playUrlB64 + SQM_CONNECT)
                .append(ch + SQM_CONNECT)
                .append(PlayerVersion.PLAYER_VERSION)
                .toString();

        PlayerLog.d(TAG, "TRACE_EVENT_TYPE_BEGIN write event trace.");
        DmpBase.writeEventTrace(uuid, eventInfo.getKeyValue(),
                record);
        PlayerLog.d(TAG, "TRACE_EVENT_TYPE_BEGIN write event trace ok.");
        return record;
    }
}
