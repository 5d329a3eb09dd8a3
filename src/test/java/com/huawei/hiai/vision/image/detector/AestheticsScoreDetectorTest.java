/*
 * Checks that AestheticsScoreDetector.getCover judges two clips by their summed length, using
 * Robolectric's media retriever to supply each clip's metadata. Each clip file holds its own name
 * as text, and the file-descriptor transform reads that name back so the retriever finds the
 * duration and size registered under it.
 */
package com.huawei.hiai.vision.image.detector;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AestheticsScoreDetectorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void resetDataSource() {
        // DataSource keeps the metadata and the descriptor transform in static state, so it is
        // reset after each test.
        DataSource.reset();
    }

    /** A 1280x720 clip of the given length, known to the media retriever by its file's text. */
    private String clip(String name, String durationMs) throws IOException {
        File file = folder.newFile(name);
        // The name written here is the key the transform recovers when the detector opens the
        // file.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.US_ASCII));
        DataSource source = DataSource.toDataSource(name);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        return Uri.fromFile(file).toString();
    }

    @Test
    public void clipsAreCheckedOnTheirTotalLengthSoAShortFirstClipPasses() throws IOException {
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                // 16 bytes is enough for the names used; read returns the count it got, so "short"
                // yields exactly five characters and matches its key.
                byte[] name = new byte[16];
                return new String(name, 0, new FileInputStream(fd).read(name), StandardCharsets.US_ASCII);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // Durations of 3000 + 4000 ms make 7000 ms in all, while the first clip alone is 3 s.
        String[] clips = {clip("short", "3000"), clip("long", "4000")};
        AestheticsScoreDetector detector = new AestheticsScoreDetector(RuntimeEnvironment.getApplication());

        // A summary of 7 s in all passes the video check (200 when it fails) and stops at the missing output.
        assertEquals(201, detector.getCover(clips, null, 131095, null));
    }
}
