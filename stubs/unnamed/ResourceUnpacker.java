// Stand-in for the JD makeup SDK's resource unpacker: copies the SDK's asset folder (models, makeup resources) into
// the app's files folder, where the SDK reads them.
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.jd.lib.makeup.InitHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResourceUnpacker {
    private static final String SDK_FOLDER_NAME = "jdfacetracker";

    private ResourceUnpacker() {
    }

    public static String getSdkFolder() {
        return new File(InitHelper.getInstance().getContext().getFilesDir(), SDK_FOLDER_NAME).getPath()
            + File.separator;
    }

    /**
     * Copies assets/assetDir into targetFolder, keeping the tree.
     *
     * @return the number of files copied, or -1 when the copy failed
     */
    public static int unpack(Context context, String assetDir, String targetFolder) {
        try {
            return copy(context.getAssets(), assetDir, new File(targetFolder));
        } catch (IOException e) {
            Logger2.error(e);
            return -1;
        }
    }

    private static int copy(AssetManager assets, String assetPath, File target) throws IOException {
        String[] children = assets.list(assetPath);
        if (children == null || children.length == 0) {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return 1;
        }
        int count = 0;
        for (String child : children) {
            count += copy(assets, assetPath + "/" + child, new File(target, child));
        }
        return count;
    }
}
