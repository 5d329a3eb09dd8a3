/*
 * Round-trips a small file through CloudFileAccessClient against the replacement server. The bytes
 * are written to a temp file, uploaded under an object name and bucket, then downloaded by the
 * same bucket and name into a second temp file. Each callback's code is collected through a
 * CompletableFuture that await waits on while idling the main looper.
 */
package com.huawei.ai.util.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hwfairy.periodreport.net.NspQueryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CloudFileAccessClientTest {
    /** Answers come on the main thread, as on a device: it runs while the test waits. */
    private static int await(CompletableFuture<Integer> answer) throws Exception {
        // Idles the main looper every 10 ms for up to 10 s; the one-second get throws if the
        // callback never came.
        for (long end = System.currentTimeMillis() + 10000; !answer.isDone() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void anUploadedPictureIsDownloadedByteForByte() throws Exception {
        ReplacementServer.start().clear();
        // A short fixed byte array; values above 127 are cast so they fit in a byte.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, (byte) 0x80, (byte) 0xC3};
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), jpeg);
        CompletableFuture<Integer> uploaded = new CompletableFuture<>();
        CloudFileAccessClient.getInstance().uploadFileToCloudRenamed(picture, "Fairy/Head/u1.jpg", "bucket-u1",
            (code, result) -> uploaded.complete(code));
        assertEquals(0, await(uploaded));

        File copy = File.createTempFile("copy", ".jpg");
        CompletableFuture<Integer> downloaded = new CompletableFuture<>();
        // NspQueryInfo names the same bucket and object that the upload used, so the download
        // fetches that upload.
        CloudFileAccessClient.getInstance().downloadFileFromNsp(copy, new NspQueryInfo("bucket-u1", "Fairy/Head/u1.jpg"),
            (code, result) -> downloaded.complete(code));
        assertEquals(0, await(downloaded));
        // The downloaded file must equal the uploaded bytes exactly, in length and content.
        assertArrayEquals(jpeg, Files.readAllBytes(copy.toPath()));
    }
}
