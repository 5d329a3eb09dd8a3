/*
 * Records five wall-clock marks of one request, set by calling markSend, markWillExecute,
 * markExecute, markResponse and markParsed in that order. It serves the raw marks and the gaps
 * between adjacent marks through RequestLifecycle.Durations, and describeDurations joins those
 * gaps into one line.
 */
package unnamed;

import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;

public final class Tracer implements RequestLifecycle.Durations {
    /**
     * Wall-clock times in milliseconds, set by the mark methods; any unset mark stays zero.
     */
    public long sendTime;
    public long willExecuteTime;
    public long executeTime;
    public long responseTime;
    public long parsedResponseTime;

    /**
     * The format is total(dispatch|prepare|execute|parse) ms, for example 120(5|10|80|25) ms.
     */
    public String describeDurations() {
        // With marks of 1000, 1005, 1015, 1095 and 1120, this gives "120(5|10|80|25) ms".
        return getTotalDuration() + "(" +
                getDispatchDuration() + "|" + getPrepareDuration() + "|" + getExecuteDuration() +
                "|" + getParseResponseDuration() + ") ms";
    }

    public void markSend() {
        sendTime = System.currentTimeMillis();
    }

    public void markWillExecute() {
        willExecuteTime = System.currentTimeMillis();
    }

    public void markExecute() {
        executeTime = System.currentTimeMillis();
    }

    public void markResponse() {
        responseTime = System.currentTimeMillis();
    }

    public void markParsed() {
        parsedResponseTime = System.currentTimeMillis();
    }

    /**
     * Each stage duration is the gap between adjacent marks. It is only meaningful once both marks
     * are set, and it can be negative if the clock changes.
     */
    @Override
    public long getDispatchDuration() {
        // If markWillExecute was never called, this is 0 minus sendTime, which is a large negative
        // value.
        return willExecuteTime - sendTime;
    }

    @Override
    public long getPrepareDuration() {
        return executeTime - willExecuteTime;
    }

    @Override
    public long getExecuteDuration() {
        // With an unset executeTime and a set responseTime, this returns the whole responseTime.
        return responseTime - executeTime;
    }

    @Override
    public long getParseResponseDuration() {
        return parsedResponseTime - responseTime;
    }

    /**
     * Equals the sum of the four stage durations.
     */
    @Override
    public long getTotalDuration() {
        // Only the first and last marks are read. A missing middle mark skews two stage durations
        // in opposite directions but leaves this total unchanged.
        return parsedResponseTime - sendTime;
    }

    @Override
    public long onSendTime() {
        return sendTime;
    }

    @Override
    public long willExecuteTime() {
        return willExecuteTime;
    }

    @Override
    public long onExecuteTime() {
        return executeTime;
    }

    @Override
    public long onResponseTime() {
        return responseTime;
    }

    @Override
    public long onParsedResponseTime() {
        return parsedResponseTime;
    }
}
