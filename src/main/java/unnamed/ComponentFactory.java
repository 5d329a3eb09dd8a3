/*
 * Keeps one process-wide video player factory and drives its asynchronous creation. initAsync
 * submits initTask to a thread pool, and initTask calls init. init returns early when disabled,
 * already ready or already in progress; otherwise it marks itself initializing and asks
 * WisePlayerFactory to build a factory, reporting to initCallback. The callback clears the
 * initializing flag on both outcomes, and on success applyFactory releases any earlier factory and
 * stores the new one. All state lives in plain static fields that are written from the pool thread
 * and from the callback.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.videokit.player.InitFactoryCallback;
import com.huawei.hms.videokit.player.LogConfigInfo;
import com.huawei.hms.videokit.player.WisePlayerFactory;
import com.huawei.hms.videokit.player.WisePlayerFactoryOptionsExt;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;

import java.io.File;

/**
 * wise player factory
 *
 */
public class ComponentFactory {
    /**
     * When false, init does nothing, so no factory is created.
     */
    public static boolean enabled = true;

    /**
     * whether the player factory is being initialized
     */
    public static boolean initializing;

    /**
     * Null until a successful callback; isReady and getFactory read it, and release resets it to
     * null.
     */
    public static WisePlayerFactory factory = null;

    public static boolean dynamicLoadSuccess = true;

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isDynamicLoadSuccess() {
        return dynamicLoadSuccess;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isReady() {
        return factory != null;
    }

    /**
     * init in thread and process
     */
    public static void initAsync() {
        Logger.i("DiscoverModule", "initInThreadAndProcess");
        ThreadPoolUtil.submit(ComponentFactory::initTask);
    }

    /**
     * Clearing initializing on failure lets a later init call try again; only onSuccess stores a
     * factory.
     */
    public static InitFactoryCallback initCallback = new InitFactoryCallback() {
        @Override
        public void onFailure(int errorCode, String reason) {
            Logger.w("DiscoverModule", "init player factory fail reason :" + reason + ", errorCode is " + errorCode);
            setInitializing(false);
        }

        @Override
        public void onSuccess(WisePlayerFactory factory) {
            Logger.i("DiscoverModule", "init player factory success");
            setInitializing(false);
            onFactoryReady(factory);
        }
    };

    public static boolean setInitializing(boolean initializing) {
        ComponentFactory.initializing = initializing;
        return initializing;
    }

    public static void onFactoryReady(WisePlayerFactory factory) {
        applyFactory(factory);
    }

    public static void initTask() {
        Logger.analyzeStageReport("DiscoverModule", "begin init wisePlayer", null);
        init(AppContext.getContext());
    }

    /**
     * discover init
     *
     * @param context context
     */
    public static void init(Context context) {
        Logger.i("DiscoverModule", "init");
        // A stored factory makes repeat calls no-ops; release must clear it before init can build
        // a new one.
        if (!enabled || factory != null) {
            Logger.w("DiscoverModule", "init return");
            return;
        }

        // Stops a second request while one is pending; the flag is reset only by initCallback.
        if (initializing) {
            return;
        }
        initializing = true;
        WisePlayerFactoryOptionsExt options =
            new WisePlayerFactoryOptionsExt.Builder().setDeviceId(HiAnalyticUtils.getInstance().getUuid())
                .setServeCountry("CN")
                .setEnableIPV6(true)
                .build();

        // The log directory is <files dir>/log/videoplayerkit; mkdirs may fail, so exists is
        // checked again when the path is passed on.
        File logPath = new File(FileUtils.getCanonicalPath
            (context.getFilesDir()) + File.separator + "log" + File.separator + "videoplayerkit");
        if (!logPath.exists()) {
            logPath.mkdirs();
        }
        // If the directory still does not exist, an empty log path is passed.
        options.setLogConfigInfo(new LogConfigInfo(1, logPath.exists() ? FileUtils.getCanonicalPath(logPath) : "",
            20, 1024));
        Logger.i("DiscoverModule", "init WisePlayerFactory initFactory");
        WisePlayerFactory.initFactory(context, options, initCallback);
    }

    public static void release(Context context) {
        if (context != null && factory != null) {
            Logger.i("DiscoverModule", "wisePlayer release!");
            WisePlayerFactory.release(context);
            factory = null;
        }
    }

    public static void applyFactory(WisePlayerFactory factory) {
        // The previous factory, if any, is released first; release nulls the field, and the next
        // line stores the new one.
        release(AppContext.getContext());
        ComponentFactory.factory = factory;
        dynamicLoadSuccess = factory.isDynamicLoadSuccess();
        Logger.i("DiscoverModule", "isDynamicLoadSuccess: " + dynamicLoadSuccess);
    }

    /**
     * get the factory
     */
    public static WisePlayerFactory getFactory() {
        return factory;
    }
}
