/*
 * A thread that reads an input stream one byte at a time until end of stream and prints each value
 * read to a PrintStream. It is used to drain a child process's pipes.
 */
package com.huawei.dg.wirelessignal;

import com.huawei.commonlib.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class StreamGobbler extends Thread {
    private InputStream is;
    private PrintStream os;

    StreamGobbler(InputStream is, PrintStream os) {
        this.is = is;
        this.os = os;
    }

    @Override
    public void run() {
        try {
            int ch;
            // read returns -1 at end of stream; an IOException ends the loop and is only logged.
            while ((ch = is.read()) != -1) {
                os.print(ch);
            }
        } catch (IOException ex) {
            LogUtil.e("IOException", new Object[]{ex.getMessage()});
        }
    }
}
