/*
 * Packs two database configs into a zip under assets/database/, exposes it through a
 * ContextWrapper whose getAssets returns an AssetManager holding only that package, and checks
 * which sessions DatabaseManager keeps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.huawei.mirror.MirrorApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = MirrorApplication.class)
public class DatabaseManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aDatabaseThatFailsToOpenLeavesTheNextConfigLoaded() throws Exception {
        // Two configs in an asset package of their own; the first one's version 0 is refused by the open helper.
        File apk = folder.newFile("configs.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The first config has version 0 and no daoClassList; the second has version 1 and an
            // empty list.
            String[][] configs = {{"hvi3_a.json", "{\"name\":\"a.db\",\"version\":0,\"encrypted\":false}"},
                {"hvi3_b.json", "{\"name\":\"b.db\",\"version\":1,\"encrypted\":false,\"daoClassList\":[]}"}};
            for (String[] config : configs) {
                zip.putNextEntry(new ZipEntry("assets/database/" + config[0]));
                zip.write(config[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        AssetManager assets = new AssetManager();
        // This AssetManager holds only the new package, so the manager reads exactly these two
        // configs.
        assets.addAssetPath(apk.getPath());
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };

        DatabaseManager manager = new DatabaseManager(context);
        // The failed "a.db" does not stop the scan: the session map ends with the single key
        // "b.db".
        assertEquals(Collections.singleton("b.db"), manager.getSessionMap().keySet());
    }
}
