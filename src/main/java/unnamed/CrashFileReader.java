/*
 * Turns a crash dump text file into a map of report fields. parseFile clears the shared state,
 * then readFile goes through the file line by line. parseLine splits each line at its first colon,
 * stores known header keys in cache, and passes the others to parseField and parseStackLine, which
 * gather fault, thread and stack lines into exceptionLines; after reading, those lines are joined
 * into one EXCEPTION entry. All state lives in the one shared instance, and the returned map is
 * that same cache, so a later parseFile call clears and refills a map an earlier caller may still
 * hold.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Parses crash dump files into report fields.
 */
public final class CrashFileReader {
    public static final CrashFileReader INSTANCE = new CrashFileReader();

    /**
     * Keeps insertion order, so fields come out in the order they were first seen; a repeated key
     * keeps its first position but takes the last value.
     */
    public final LinkedHashMap<String, String> cache = new LinkedHashMap<>();

    public final List<String> exceptionLines = new ArrayList<>();

    public boolean isAnr;

    /**
     * Counts the Stack lines kept so far, so no more than 100 are added per file; reset sets it
     * back to zero.
     */
    public int count = 0;

    public static CrashFileReader getInstance() {
        return INSTANCE;
    }

    /**
     * A line whose key is one of the listed fault or thread headers is kept whole, key included;
     * any other key is tried as a stack line.
     */
    public final void parseField(String line, String stackStr) {
        switch (stackStr) {
            case "Fault Address":
            case "Thread":
            case "Extension Info":
            case "Thread Name":
            case "Name":
            case "Thread TID":
            case "Process PID":
                exceptionLines.add(line);
                break;
            default:
                parseStackLine(line, stackStr);
        }
    }

    /**
     * Parse the file and perform a simple parsing of the file.
     *
     * @param filePath file path
     * @return result, or null for an empty path or an ANR file
     */
    public LinkedHashMap<String, String> parseFile(String filePath) {
        Log.i("CrashFileParser", "parseFile filePath: " + filePath);

        if (StringUtils.isEmpty(filePath)) {
            return null;
        }

        reset();
        readFile(filePath);

        // An ANR dump returns null even though fields found before the ANR marker are already
        // stored in cache.
        return isAnr ? null : cache;
    }

    public final void parseLine(String line) {
        // A line with no colon splits into one element and is skipped. So is a line such as
        // "Key:", because split drops trailing empty strings. The value is cut from the whole line
        // just past the key and its colon, so any colons inside the value are kept.
        String[] temp = line.split(":");
        int lenTemp = 2;
        if (temp.length < lenTemp) {
            return;
        }

        String key = temp[0];
        String value = StringUtils.cutString(line, key.length() + 1);

        switch (key) {
            case "Reason":
                // The reason text is cut to the range 0 to 256 before it is stored.
                cache.put("CRASHREASON", StringUtils.cutString(value, 0, 256));
                break;
            case "Crash Type":
                cache.put("CRASHHAPPENTYPE", value);
                break;
            case "App Version":
            // Both keys write APPVERSION, so whichever one appears later in the file wins.
            case "DMP Base Version":
                cache.put("APPVERSION", value);
                break;
            case "System Time":
                cache.put("CRASHDATE", value);
                break;
            case "Top Activity":
                cache.put("PAGENAME", value);
                break;
            case "Cmd Line":
                cache.put("PROCESSNAME", value);
                break;
            default:
                parseField(line, key);
        }
    }

    public final void parseStackLine(String line, String stackStr) {
        // Only Stack lines with text after the key count toward the 100-line cap; lines with a
        // Call Stack from key are always kept.
        if (stackStr.startsWith("Stack")) {
            final String cutString = StringUtils.cutString(line, stackStr.length() + 1);
            if (!StringUtils.isEmpty(cutString) && count < 100) {
                exceptionLines.add(line);
                count++;
            }
        } else if (stackStr.startsWith("Call Stack from")) {
            exceptionLines.add(line);
        }
    }

    public final void readFile(String filePath) {
        Log.i("CrashFileParser", "read file :" + filePath);
        File file = new File(filePath);
        InputStreamReader inputReader = null;
        BufferedReader bufRead = null;

        try {
            inputReader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            bufRead = new BufferedReader(inputReader);
            String line = bufRead.readLine();

            while (line != null) {
                // The marker must match the whole line exactly; reading stops there, and the rest
                // of the file is not parsed.
                if ("Name:EXC_ANR".equals(line)) {
                    isAnr = true;
                    break;
                }

                parseLine(line);
                line = bufRead.readLine();
            }
        } catch (IOException e) {
            Log.e("CrashFileParser", "read file exception", e);
        } finally {
            CloseUtils.close(inputReader);
            CloseUtils.close(bufRead);
        }

        // Runs even after an IOException, so lines parsed before the failure are still stored. The
        // list's bracketed, comma-separated toString form is cut to the range 0 to 30000.
        if (!ArrayUtils.isEmpty(exceptionLines)) {
            cache.put("EXCEPTION", StringUtils.cutString(exceptionLines.toString(), 0, 30000));
        }
    }

    /**
     * Must run before each file is read, because the instance and its collections are reused from
     * one file to the next.
     */
    public final void reset() {
        Log.i("CrashFileParser", "reset");
        isAnr = false;
        count = 0;
        cache.clear();
        exceptionLines.clear();
    }
}
