/*
 * A Runnable that writes a string to a FileOutput as UTF-8 bytes, either appending to it or
 * overwriting it according to the flag given at construction.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hvi.ability.util.CloseUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileWriteTask implements Runnable {

    public FileOutput writer;

    public String content;

    public boolean useFirstWriter;

    public FileWriteTask(FileOutput writer, String content, boolean useFirst) {
        this.writer = writer;
        this.content = content;
        this.useFirstWriter = useFirst;
    }

    public static void writeStream(FileOutput fileOutput, String content) {
        // Null or empty content writes nothing at all, so no empty append is made.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
            fileOutput.appendStream(inputStream);
        } finally {
            // The in-memory stream is closed in finally, so it is released even when the append
            // throws.
            CloseUtils.close(inputStream);
        }
    }

    public static void writeStreamAlternate(FileOutput fileOutput, String content) {
        // The same empty check means an empty string never overwrites, and so never truncates, the
        // existing contents.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
            fileOutput.overwriteStream(inputStream);
        } finally {
            CloseUtils.close(inputStream);
        }
    }

    @Override
    public void run() {
        // True appends with writeStream, and false overwrites with writeStreamAlternate.
        if (useFirstWriter) {
            writeStream(writer, content);
        } else {
            writeStreamAlternate(writer, content);
        }
    }
}
