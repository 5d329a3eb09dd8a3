// Stand-in for the EMUI framework's SystemInfo: the device RAM in kB, read from /proc/meminfo.
package com.huawei.android.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class SystemInfo {
    private SystemInfo() {
    }

    public static String getDeviceRam() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return line.replaceAll("[^0-9]", "");
                }
            }
        } catch (IOException e) {
            Log.w("SystemInfo", "cannot read meminfo: " + e.getMessage());
        }
        return "0";
    }
}
