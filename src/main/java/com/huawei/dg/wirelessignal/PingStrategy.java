/*
 * A Strategy that judges connectivity by running the system ping command against a fixed host and
 * treating exit status 0 as reachable. The command's standard output is read to its end into a
 * local buffer. Two StreamGobbler threads then drain stderr and stdout while waitFor blocks for
 * the exit code, and both are joined before the result is returned. An IO failure or an
 * interruption is logged and reported as unavailable.
 */
package com.huawei.dg.wirelessignal;

import android.content.Context;

import com.huawei.commonlib.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingStrategy implements Strategy {
    private static final String TAG = "PingStrategy";

    @Override
    public boolean getNetworkIsAvailable(Context context) {
        final int timeout = 100;
        final int testCount = 3;
        String host = "www.baidu.com";
        Process process;
        try {
            // The command asks for three probes (-c) and passes 100 as the -w value.
            process = Runtime.getRuntime().exec("ping -c " + testCount + " -w " + timeout + " " + host);
            InputStream input = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuilder stringBuffer = new StringBuilder();
            String content;
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), System.err);
            StreamGobbler outputGobbler = new StreamGobbler(process.getInputStream(), System.err);
            errorGobbler.start();
            outputGobbler.start();
            // Only a zero exit status counts as available; any nonzero status returns false.
            int status = process.waitFor();
            errorGobbler.join();
            outputGobbler.join();
            return status == 0;
        } catch (IOException | InterruptedException e) {
            LogUtil.e(TAG, new Object[]{ e.getMessage() });
        }
        return false;
    }
}
