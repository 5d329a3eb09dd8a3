/*
 * Runs the app under Robolectric as a scripted session of a user and a device. walk() builds the
 * device (network, battery, sensors, gallery, camera, launcher provider, share target), reads the
 * steps, runs the leading device-only steps, launches the app, then passes each step through run()
 * and report(). Two deques carry the shared state: stack holds the activities, newest on top, and
 * asked holds the requests that no activity of the app handles. settle() advances time and turns
 * the app's new starts into Screens through start(), or into Asked entries when nothing handles
 * them. finishActivities() pops finished screens and hands their results back. The allow, deny,
 * signin, photo and back steps take Asked entries and answer them through answer().
 */
package walk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonParser;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.support.account.AccountAuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.ReplacementServer;

/**
 * The start command: runs the app from its manifest's launcher under Robolectric, through its Application class,
 * and walks it as a user and the device would. Steps come from -Dwalk="step;step;..." (or -Dwalk.file=path, one step
 * per line); README "Start it and walk it" lists them. After each step it prints the foreground activity, the texts on
 * screen, a showing dialog, the last toast and what the system is asked (a permission, a sign-in, a picture), and
 * writes NN.png into the build directory's walk/ folder.
 * The device: its camera is ShadowStillCamera, its media store and scanner Gallery; services the app starts or binds run; an
 * activity started for a result hands its result back when it finishes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = {ShadowStillCamera.class, ShadowStillCamera.Legacy.class,
    ShadowStillCamera.Yuv.class, ShadowStillCamera.Analysis.class, ShadowScreens.Texture.class, ShadowScreens.Gl.class,
    ShadowScreens.Video.class, ShadowScreens.TextureSurface.class, Gallery.Scanner.class},
    instrumentedPackages = {"androidx.camera.core.ImageCapture", "androidx.camera.core.ImageAnalysis"})
public class Walk {
    // Action and extras of the permission request: take(ASK_PERMISSIONS) finds it by this action,
    // and answerPermissions sends the names back with a results array of the same length under
    // these same keys.
    private static final String ASK_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    // Action of the account sign-in request; signIn takes it and report describes it as waiting
    // for signin:NAME or back.
    private static final String SIGN_IN = "com.huawei.hms.account.signIn";
    // Action used only to resolve the app's own push service class in push().
    private static final String PUSH_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    // The only other app whose activity otherApp accepts; walk() gives it SEND and SEND_MULTIPLE
    // filters for any type, so a shared intent resolves to it.
    private static final android.content.ComponentName SHARE_TARGET =
        new android.content.ComponentName("com.example.messages", "com.example.messages.ShareActivity");
    // Registered for ACTION_CHOOSER so a chooser intent resolves; otherApp then unwraps its
    // EXTRA_INTENT and forwards that to the share target.
    private static final android.content.ComponentName CHOOSER =
        new android.content.ComponentName("android", "com.android.internal.app.ChooserActivity");

    /** An activity of the back stack, and the activity that started it for a result (or null). */
    private static final class Screen {
        /**
         * Drives this activity's lifecycle; the intent is kept so the result handed to caller in
         * finishActivities names the original request.
         */
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * Gets this screen's result code and data when it finishes, unless the caller has already
         * been destroyed by then.
         */
        final Activity caller;
        /** Covered by another page that fills the screen: stopped until it is on top again. */
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
        }

        /**
         * The same instance on every call, so other code compares it with Asked.caller and top()
         * by identity.
         */
        Activity get() {
            return controller.get();
        }
    }

    /** A request for a result that the system answers with its own screen: a permission, the account, a picture. */
    private static final class Asked {
        /**
         * Compared by identity with top(), so back() and take() can tell a request of the shown
         * page from one of a page beneath it.
         */
        final Activity caller;
        final Intent intent;

        Asked(Activity caller, Intent intent) {
            this.caller = caller;
            this.intent = intent;
        }
    }

    // The head is the shown activity (push and peek); asked has the newest request at its head,
    // since settle pushes onto it.
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Deque<Asked> asked = new ArrayDeque<>();
    // Keyed by class name: a second start of a running service reuses it and only delivers another
    // start command; insertion order is kept.
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    // Each surface view that has been given a surface, with the activity that was on top then, so
    // createSurfaces gives it only once and finishActivities can destroy it with that activity.
    private final Map<SurfaceView, Activity> surfaces = new LinkedHashMap<>();
    private Application app;
    private Gallery gallery;
    // Index into the application's list of started services: entries below it have already been
    // delivered by runServices.
    private int servicesSeen;
    /** The user has opened the app: until then the app's started services wait (the device's own steps come first). */
    private boolean opened;
    // Start id shared by all services, raised before each start command, so the first one
    // delivered is 1.
    private int startId;
    // Settle rounds in which a preview frame was fed, and the count already printed; report prints
    // the difference and then catches up.
    private int frames;
    private int framesReported;
    // Copy-on-write because report removes ended players while it iterates, and the create
    // listener may add one at any time.
    private final List<MediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
    // Step number for both the printed "== N." line and the NN.png name; pictures is the gallery
    // size last printed.
    private int shot;
    private int pictures;
    // The toast already printed, so a toast is printed once even if it is still the latest at
    // later steps.
    private Toast lastToast;
    // Created by the first js step and reused by later ones.
    private HandlerThread bridgeThread;
    private Launcher launcher;
    // The badge and keep-screen-on state last printed; report prints only changes.
    private String badgeReported;
    private boolean keptOn;

    @Test
    public void walk() throws Exception {
        // Both properties are set before any activity or service of the walk is built.
        System.setProperty("robolectric.createActivityContexts", "true");
        System.setProperty("robolectric.bindRealServices", "true");
        // The display's frames come at its refresh rate as time passes, not at once (an endless animation would
        // otherwise never let the looper go idle).
        ShadowChoreographer.setPaused(true);
        // About 60 frames a second: each 50 ms round of settle lets about three frames through.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Started before anything else so that cloud steps, held() and page() can reach
        // ReplacementServer.get().
        ReplacementServer.start();
        app = RuntimeEnvironment.getApplication();
        // The device (see TestMirrorApplication) on a network that reaches the internet (the replacement server),
        // with a media store, a charged battery, and an accelerometer and a light sensor that see the phone held upright
        // in a lit room.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The default active network gets internet capability from the start; the wifi step later
        // replaces it with a validated Wi-Fi network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // The battery reads 80 percent capacity.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        // The gallery answers under the media store's "media" authority; photo() adds pictures to
        // it and report reads its files.
        gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        ShadowStillCamera.install(app);
        // its launcher (a system app, whose provider takes the app's badge) and an app that takes what is shared
        launcher = Robolectric.setupContentProvider(Launcher.class, Launcher.AUTHORITY);
        // The launcher's provider is registered with the package manager as part of a system app,
        // so a lookup of its authority finds it with FLAG_SYSTEM set.
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = Launcher.AUTHORITY;
        provider.name = Launcher.class.getName();
        provider.packageName = Launcher.PACKAGE;
        provider.applicationInfo = new android.content.pm.ApplicationInfo();
        provider.applicationInfo.packageName = Launcher.PACKAGE;
        provider.applicationInfo.flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(SHARE_TARGET);
        // Each filter carries CATEGORY_DEFAULT and matches any MIME type, so an implicit SEND or
        // SEND_MULTIPLE intent resolves to the share target.
        for (String action : new String[] {Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE}) {
            android.content.IntentFilter filter = new android.content.IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("*/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(SHARE_TARGET, filter);
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(CHOOSER);
        android.content.IntentFilter choose = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(CHOOSER, choose);
        // Every MediaPlayer the app creates is recorded, so report can print its state and
        // position.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        List<String> steps = new ArrayList<>();
        // Steps from the file come first, then the inline ones; an empty -Dwalk yields one empty
        // step, which is skipped.
        String file = System.getProperty("walk.file");
        String inline = System.getProperty("walk", "");
        if (file != null) {
            steps.addAll(java.nio.file.Files.readAllLines(new File(file).toPath()));
        }
        for (String s : inline.split(";")) {
            steps.add(s);
        }
        // The device's own steps that come first (set-up, the cloud's content, Wi-Fi) happen before the app's start runs
        // (AppStartService, which fetches what the cloud holds) and before the user opens the app.
        int first = 0;
        // Leading steps that are set-up, Wi-Fi, cloud, comments or blanks run now; the loop stops
        // at the first other step. For "wifi;cloud:notes={};click:OK" it runs wifi and cloud here,
        // and click is the first step of the main loop. A wifi later in the list runs as an
        // ordinary step.
        for (; first < steps.size() && steps.get(first).trim().matches("(setup|setup:off|wifi|cloud:.*|#.*|)"); first++) {
            String step = steps.get(first).trim();
            if (!step.isEmpty() && !step.startsWith("#")) {
                run(step);
                // Printed only after the step, because run() ends with a settle; opened is still
                // false there, so the app's services are not run.
                System.out.println("== " + step + " (before the app is opened)");
            }
        }
        // opened is set before this settle so that services started during the Application's start
        // run now, before the launcher activity. Even settle(0) runs one 50 ms round, since its
        // loop is a do-while.
        opened = true;
        settle(0);
        // No component is set, so start() resolves the launcher activity through the package
        // manager.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        start(launcher, null);
        report("start");
        // A failing step is still reported, so its screen and PNG show the state after the
        // failure; only a process ended by the app's crash handler stops the walk.
        for (String step : steps.subList(first, steps.size())) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            boolean ended = false;
            try {
                run(step);
            } catch (Throwable t) {
                ended = crash(t);
            }
            report(step);
            if (ended) {
                System.out.println("!! the app's process has ended: the walk stops");
                break;
            }
        }
    }

    /**
     * A step failed. An exception that the app threw on the main thread goes to the app's default handler first, as on
     * a phone (its crash handler); true if that handler ended the app's process. The walk's own complaints do not.
     */
    private boolean crash(Throwable t) {
        // Read before anything prints, so it is the handler the app installed.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        boolean walks = true;
        // The first frame outside the JDK decides who failed: a frame of the walk package means a
        // complaint of the walk, such as "nothing to touch". Any other frame, including a
        // library's, counts as an app crash. An exception with no stack trace stays the walk's
        // own.
        for (StackTraceElement at : t.getStackTrace()) {
            if (!at.getClassName().matches("(java|javax|jdk|sun)\\..*")) {
                walks = at.getClassName().startsWith("walk.");
                break;
            }
        }
        System.out.println((walks ? "!! step failed: " : "!! the app crashed: ") + t);
        t.printStackTrace(System.out);
        // The walk's own failures, and crashes with no default handler, are only printed, and the
        // walk goes on.
        if (walks || handler == null) {
            return false;
        }
        // the handler may end the process (System.exit): here that ends its call instead of the host
        @SuppressWarnings("removal")
        SecurityManager exitGuard = new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        try {
            System.setSecurityManager(exitGuard);
            // A handler that returns normally leaves the process running.
            handler.uncaughtException(Thread.currentThread(), t);
            return false;
        } catch (SecurityException e) {
            System.out.println("!! the app's crash handler ended its process (" + e.getMessage() + ")");
            return true;
        } finally {
            // The guard is installed only for the handler's call and is removed on every path.
            System.setSecurityManager(null);
        }
    }

    private void run(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                // If the key finds a view, that view is clicked. If it finds none but a link span
                // of that text exists, the link is clicked. If neither exists, target() throws
                // "nothing to touch".
                if (find(arg) != null || !clickLink(root(), arg)) {
                    click(target(arg));
                }
                break;
            case "tap":
                // A tap holds for 50 ms; a long press holds 100 ms past the long-press timeout, so
                // the long-press timer fires while the finger is down.
                touch(target(arg), 50);
                break;
            case "longpress":
                touch(target(arg), ViewConfiguration.getLongPressTimeout() + 100);
                break;
            case "swipe":
                swipe(arg);
                break;
            case "type":
                // "type:name=a=b" fills field name with "a=b"; "type:name" with no '=' clears it.
                // The field is found by id or by its current text, and it must be an EditText.
                String[] kv = arg.split("=", 2);
                View field = find(kv[0]);
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException("no field: " + kv[0]);
                }
                ((EditText) field).setText(kv.length > 1 ? kv[1] : "");
                break;
            case "back":
                back();
                break;
            case "open":
                // The part before '?' is an activity class name of the app's package; the part
                // after it becomes extras.
                String[] parts = arg.split("\\?", 2);
                start(extras(new Intent().setClassName(app, parts[0]), parts.length > 1 ? parts[1] : null), null);
                break;
            case "deeplink":
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)), null);
                break;
            case "wait":
                // Waits this many milliseconds of both real time and device time.
                settle(Long.parseLong(arg));
                break;
            case "allow":
            case "deny":
                // Both verbs answer the permission request that take() chooses.
                answerPermissions("allow".equals(verb));
                break;
            case "signin":
                signIn(arg);
                break;
            case "photo":
                photo(arg);
                break;
            case "cover":
                // a hand over the lens: the camera sees nothing until the next photo: step
                ShadowStillCamera.sees(Color.BLACK, Color.BLACK);
                break;
            case "cloud":
                // "cloud:STORE=JSON" adds a record and prints the store's size; "cloud:STORE"
                // prints the records as well, cut to their first 600 characters.
                String[] record = arg.split("=", 2);
                List<com.google.gson.JsonObject> store = ReplacementServer.get().records(record[0]);
                if (record.length > 1) {
                    store.add(JsonParser.parseString(record[1]).getAsJsonObject());
                }
                String held = store.toString();
                System.out.println("   cloud: " + record[0] + " holds " + store.size()
                    + (record.length > 1 ? "" : ": " + (held.length() > 600 ? held.substring(0, 600) + "..." : held)));
                break;
            case "wifi":
                wifi();
                break;
            case "setup":
                // Only "setup:off" leaves the service off; "setup" with any other argument turns
                // it on.
                setup(!"off".equals(arg));
                break;
            case "broadcast":
                String[] action = arg.split("\\?", 2);
                // The broadcast's action comes before '?'; the query becomes extras, as in open.
                app.sendBroadcast(extras(new Intent(action[0]), action.length > 1 ? action[1] : null));
                break;
            case "push":
                push(arg);
                break;
            case "js":
                script(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        // a user's next step comes well over half a second later on the device's clock (apps ignore a second tap
        // within 500 ms)
        settle(300, 700);
    }

    /** key=value&key=i:1&key=l:2&key=b:true as the intent's extras. */
    private static Intent extras(Intent intent, String query) {
        if (query == null) {
            return intent;
        }
        // "id=i:3&name=Ann&on=b:true" puts int 3, String "Ann" and boolean true. A pair with no
        // '=' puts an empty string. The type prefix is read after cloud references are replaced.
        for (String pair : query.split("&")) {
            String[] e = pair.split("=", 2);
            String v = held(e.length > 1 ? e[1] : "");
            if (v.startsWith("i:")) {
                intent.putExtra(e[0], Integer.parseInt(v.substring(2)));
            } else if (v.startsWith("l:")) {
                intent.putExtra(e[0], Long.parseLong(v.substring(2)));
            } else if (v.startsWith("b:")) {
                intent.putExtra(e[0], Boolean.parseBoolean(v.substring(2)));
            } else {
                intent.putExtra(e[0], v);
            }
        }
        return intent;
    }

    /** An extra's value, where each "cloud:STORE/FIELD" stands for FIELD of the newest record that STORE holds. */
    private static String held(String v) {
        // Each "cloud:STORE/FIELD" is replaced by that field, as a string, of the store's last
        // record: "n=cloud:notes/id" becomes "n=" plus the id of the newest note. An empty store
        // makes get(-1) throw, which fails the step.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("cloud:([\\w.]+)/(\\w+)").matcher(v);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            synchronized (ReplacementServer.get()) {
                List<com.google.gson.JsonObject> store = ReplacementServer.get().records(m.group(1));
                m.appendReplacement(out, store.get(store.size() - 1).get(m.group(2)).getAsString());
            }
        }
        return m.appendTail(out).toString();
    }

    private void back() {
        // The order matches what covers what: first a system screen asked for by the shown page,
        // then its pop-up, then a showing dialog, then the activity's own back handling.
        Activity top = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the newest request counts, and only when the shown activity asked for it; a request
        // of a page underneath stays pending.
        if (!asked.isEmpty() && asked.peek().caller == top) {
            // the system's screen is on top: leaving it answers "cancelled"
            answer(asked.pop(), Activity.RESULT_CANCELED, null);
        } else if (popup() != null) {
            shadowOf(app).getLatestPopupWindow().dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        } else if (top != null) {
            top.onBackPressed();
        }
    }

    /** The user's answer on the system's permission dialog. */
    private void answerPermissions(boolean allow) {
        // Allow leaves every result at 0, which is PackageManager.PERMISSION_GRANTED; deny fills
        // -1, which is PERMISSION_DENIED. The shadow application is granted or denied the same
        // names, so later permission checks agree with the result.
        Asked request = take(ASK_PERMISSIONS);
        String[] names = request.intent.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(app).grantPermissions(names);
        } else {
            shadowOf(app).denyPermissions(names);
            java.util.Arrays.fill(results, -1);
        }
        answer(request, Activity.RESULT_OK,
            new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
    }

    /**
     * The user signs in on the account's sign-in screen with an account of that name, of the service country of the
     * device the app is made for (CN), or of another with NAME@XX.
     */
    private void signIn(String arg) {
        // "signin:Ann Lee@de" signs in as "Ann Lee" in country DE with uid "walk-annlee";
        // "signin:Ann" gives country CN. Every other id and token in the bundle is derived from
        // the uid, so the same name always gives the same account.
        Asked request = take(SIGN_IN);
        String[] nameAndCountry = arg.split("@", 2);
        String name = nameAndCountry[0];
        String country = nameAndCountry.length > 1 ? nameAndCountry[1].toUpperCase(Locale.ROOT) : "CN";
        String uid = "walk-" + name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        Bundle account = new Bundle();
        account.putString("uid", uid);
        account.putString("openId", "open-" + uid);
        account.putString("unionId", "union-" + uid);
        account.putString("displayName", name);
        account.putString("accessToken", "at-" + uid);
        account.putString("countryCode", country);
        account.putString("serviceCountryCode", country);
        answer(request, Activity.RESULT_OK, new Intent().putExtra(AccountAuthManager.EXTRA_AUTH_ACCOUNT, account));
    }

    /**
     * A picture of its own (its colours from the name) into the gallery (DIR/NAME: into that folder of the device's
     * storage); an open picker picks it, the camera sees it.
     */
    private void photo(String name) throws Exception {
        // Seeded from the file name after the last '/', so the same name gives the same colours in
        // any folder. The face has hue 15 to 44, saturation 0.25 to 0.64 and value 0.55 to 0.94;
        // the background has any hue, saturation 0.3 and value 0.3 to 0.59.
        int seed = name.substring(name.lastIndexOf('/') + 1).hashCode();
        int face = Color.HSVToColor(new float[] {15 + Math.floorMod(seed, 30), 0.25f + Math.floorMod(seed >> 5, 40) / 100f,
            0.55f + Math.floorMod(seed >> 11, 40) / 100f});
        int background = Color.HSVToColor(new float[] {Math.floorMod(seed >> 3, 360), 0.3f, 0.3f + Math.floorMod(seed >> 7, 30) / 100f});
        Bitmap picture = ShadowStillCamera.scene(480, 640, face, background);
        ShadowStillCamera.sees(face, background);
        Uri uri = gallery.add(name, ShadowStillCamera.jpeg(picture), 480, 640);
        System.out.println("   photo: " + uri);
        // Only the first pick or get-content request is answered; the loop breaks right after
        // removing it, so the deque is not iterated after it has changed.
        for (Asked a : asked) {
            String action = a.intent.getAction();
            if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
                asked.remove(a);
                answer(a, Activity.RESULT_OK, new Intent().setData(uri));
                break;
            }
        }
    }

    /** The device goes on Wi-Fi: the active network, its callbacks and the connectivity broadcast. */
    private void wifi() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        // The callbacks are copied before they are called, so a callback that unregisters itself
        // does not disturb the iteration. Each callback hears that the network is available, then
        // gets its capabilities.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, caps);
        }
        // The legacy broadcast reaches receivers that listen for connectivity changes instead of
        // registering callbacks.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The device's set-up wizard: it reads the app's terms from its provider and turns the app's service on (setup:off:
     * its user leaves it off).
     */
    private void setup(boolean on) {
        // Calls the app's own provider at PACKAGE.oobe twice: first for the terms, with the
        // default Locale in the extras, then to set the service with a JSON argument such as
        // {"mediaStatus":true}. A null answer to either call is printed as refused.
        Uri provider = Uri.parse("content://" + app.getPackageName() + ".oobe");
        Bundle locale = new Bundle();
        locale.putSerializable("oobe_locale", Locale.getDefault());
        Bundle terms = app.getContentResolver().call(provider, "checkMediaService", null, locale);
        System.out.println("   setup: " + (terms == null ? "refused" : terms.getString("oobeMediaData")));
        Bundle done = app.getContentResolver().call(provider, "enableMediaService", "{\"mediaStatus\":" + on + "}", null);
        System.out.println("   setup: the media service turned " + (on ? "on" : "off") + (done == null ? ": refused" : ""));
    }

    /**
     * The shown page's script calls a bridge the app gave it (NAME.method(arg,arg)), as the page does when its user taps
     * it: there is no web engine here to run the page's own script.
     */
    private void script(String call) throws Exception {
        // "app.save('a,b', {\"x\":1,\"y\":2}, 3)" gives bridge app, method save and three
        // arguments: commas inside quotes, braces or brackets do not split. Empty parentheses give
        // zero arguments.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(call);
        if (!m.matches()) {
            throw new IllegalArgumentException("not NAME.method(args): " + call);
        }
        WebView web = webView(root());
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(m.group(1));
        if (bridge == null) {
            throw new IllegalStateException("the page has no bridge " + m.group(1));
        }
        List<String> parts = new ArrayList<>();
        int depth = 0;
        char quote = 0;
        StringBuilder part = new StringBuilder();
        for (char ch : m.group(3).toCharArray()) {
            if (quote != 0) {
                // Inside a quote, every character is kept until the same quote character comes
                // again.
                quote = ch == quote ? 0 : quote;
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
            } else if (ch == '{' || ch == '[') {
                depth++;
            } else if (ch == '}' || ch == ']') {
                depth--;
            } else if (ch == ',' && depth == 0) {
                parts.add(part.toString());
                part.setLength(0);
                continue;
            }
            part.append(ch);
        }
        if (!m.group(3).isEmpty()) {
            parts.add(part.toString());
        }
        String[] args = parts.toArray(new String[0]);
        // The method must match by name, by argument count and by the JavascriptInterface
        // annotation, as a page can only reach annotated methods. The first such method found is
        // called.
        for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(m.group(2)) && method.getParameterCount() == args.length
                    && method.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    String a = args[i].trim();
                    // Matching outer quotes are stripped; then each argument is parsed to an int,
                    // long, boolean or double parameter, and a String parameter takes the text as
                    // it is.
                    if (a.length() > 1 && (a.charAt(0) == '"' || a.charAt(0) == '\'') && a.endsWith(a.substring(0, 1))) {
                        a = a.substring(1, a.length() - 1);
                    }
                    Class<?> type = method.getParameterTypes()[i];
                    values[i] = type == int.class ? Integer.valueOf(a) : type == long.class ? Long.valueOf(a)
                        : type == boolean.class ? Boolean.valueOf(a) : type == double.class ? Double.valueOf(a) : a;
                }
                // the bridge is called on the web engine's own thread, which has a Looper
                Object[] result = new Object[1];
                Throwable[] failure = new Throwable[1];
                if (bridgeThread == null) {
                    bridgeThread = new HandlerThread("JavaBridge");
                    bridgeThread.start();
                }
                java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
                new Handler(bridgeThread.getLooper()).post(() -> {
                    try {
                        result[0] = method.invoke(bridge, values);
                    } catch (Throwable t) {
                        failure[0] = t;
                    } finally {
                        done.countDown();
                    }
                });
                // Waits at most 10 seconds; a failure thrown on the bridge thread is rethrown here
                // and fails the step.
                done.await(10, java.util.concurrent.TimeUnit.SECONDS);
                if (failure[0] != null) {
                    throw new IllegalStateException(failure[0]);
                }
                System.out.println("   js: " + result[0]);
                return;
            }
        }
        throw new IllegalArgumentException("the bridge has no " + m.group(2) + " of " + args.length + " arguments");
    }

    // Depth-first, the first visible WebView; a hidden view hides its whole subtree.
    private static WebView webView(View v) {
        if (v instanceof WebView && v.getVisibility() == View.VISIBLE) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The push kit hands the app's push service a new token. */
    private void push(String token) throws Exception {
        // The token is also left in the "hms.push.token" system property.
        System.setProperty("hms.push.token", token);
        // The service is resolved by the push action within the app's package, built and created
        // fresh, given the token, then destroyed; it stays out of the services map.
        ResolveInfo info = app.getPackageManager().resolveService(
            new Intent(PUSH_EVENT).setPackage(app.getPackageName()), 0);
        @SuppressWarnings("unchecked")
        ServiceController<? extends Service> service =
            Robolectric.buildService((Class<? extends Service>) Class.forName(info.serviceInfo.name)).create();
        ((HmsMessageService) service.get()).onNewToken(token, new Bundle());
        service.destroy();
    }

    /** The newest request of that kind, the top activity's first. */
    private Asked take(String action) {
        // The newest matching request wins unless an older one belongs to the shown activity: with
        // asked holding X from a page underneath and then Y from the top page, Y is taken. Throws
        // when nothing matches.
        Asked found = null;
        for (Asked a : asked) {
            if (action.equals(a.intent.getAction()) && (found == null || a.caller == top() && found.caller != top())) {
                found = a;
            }
        }
        if (found == null) {
            throw new IllegalStateException("nothing asks for " + action);
        }
        asked.remove(found);
        return found;
    }

    /** The system's screen closes with its answer: the caller, paused under it, gets the result and resumes. */
    private void answer(Asked request, int resultCode, Intent data) {
        // The caller gets the pause and resume of a closing system screen only when it is the
        // shown activity; a caller underneath gets the result without lifecycle calls.
        Screen caller = stack.isEmpty() || stack.peek().get() != request.caller ? null : stack.peek();
        if (caller != null) {
            caller.controller.pause();
        }
        shadowOf(request.caller).receiveResult(request.intent, resultCode, data);
        if (caller != null) {
            caller.controller.resume();
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Lets the main looper and background work run, runs the services the app started, feeds the camera's preview,
     * then follows the activities the app started or finished.
     */
    private void settle(long millis) throws Exception {
        settle(millis, millis);
    }

    private void settle(long millis, long deviceMillis) throws Exception {
        // Runs at least one round, and keeps going until both the real time and the device time
        // have passed.
        long end = System.currentTimeMillis() + millis;
        // the device's own time passes at least as long, however busy this machine is
        long deviceTime = 0;
        do {
            deviceTime += 50;
            // the media scanner's callbacks come before the device's clock moves on, however busy this machine is
            Gallery.Scanner.finish();
            // Each round moves the main looper's clock on by 50 ms, running what falls due, so
            // deviceTime keeps pace with the device's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Surface views of the shown page that have become visible and laid out get their
            // surfaces.
            createSurfaces(top() == null ? null : top().getWindow().getDecorView());
            // While an activity start is pending, services wait, so the activity is created after
            // this loop before any service's start command runs.
            if (opened && shadowOf(app).peekNextStartedActivity() == null) {
                // as on a phone, an activity started before a service is created before the service runs
                runServices();
            }
            // A single '|' feeds both previews every round; '||' would skip the analysis feed
            // whenever the legacy feed succeeds.
            if (ShadowStillCamera.Legacy.feedFrame() | ShadowStillCamera.Analysis.feedFrame()) {
                frames++;
            }
            sense(Sensor.TYPE_ACCELEROMETER, 0f, 9.7f, 1.2f);
            sense(Sensor.TYPE_LIGHT, 320f, 0f, 0f);
            // Gives the app's background threads real time to run between rounds.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end || deviceTime < deviceMillis);
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // Starts are taken from the for-result list, in the reverse of the order they come out; a
        // negative request code means a plain start with no caller.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, r);
        }
        // The plain started list is emptied, so the peek in the next settle sees only starts made
        // after this one.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        for (ShadowActivity.IntentForResult r : started) {
            // A for-result start belongs to the activity shown when it is handled. If nothing
            // handles it, it waits in asked for the user's answer; a failed plain start was
            // already printed by start().
            Activity caller = r.requestCode >= 0 ? top() : null;
            if (!start(r.intent, caller) && caller != null) {
                asked.push(new Asked(caller, r.intent));
            }
        }
        finishActivities();
    }

    private void finishActivities() {
        // Iterates a copy, because finished screens are removed from the stack inside the loop.
        for (Screen done : new ArrayList<>(stack)) {
            if (!done.get().isFinishing()) {
                continue;
            }
            boolean wasTop = done == stack.peek();
            stack.remove(done);
            if (wasTop) {
                // Only the shown activity is resumed, so only it is paused; screens underneath are
                // already paused.
                done.controller.pause();
            }
            // Surfaces owned by the finishing activity are destroyed and dropped before the
            // activity is destroyed.
            surfaces.entrySet().removeIf(e -> {
                if (e.getValue() == done.get()) {
                    SurfaceHolder holder = e.getKey().getHolder();
                    for (SurfaceHolder.Callback callback : new ArrayList<>(fakeHolder(e.getKey()).getCallbacks())) {
                        callback.surfaceDestroyed(holder);
                    }
                    return true;
                }
                return false;
            });
            (done.stopped ? done.controller : done.controller.stop()).destroy();
            // Requests of a destroyed activity can never be answered, so they are dropped.
            asked.removeIf(a -> a.caller == done.get());
            if (done.caller != null && !done.caller.isDestroyed()) {
                ShadowActivity result = shadowOf(done.get());
                // The caller receives its result before the page below is resumed, as
                // onActivityResult comes before onResume on a phone.
                shadowOf(done.caller).receiveResult(done.intent, result.getResultCode(), result.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                Screen shown = stack.peek();
                if (shown.stopped) {
                    shown.stopped = false;
                    // A page stopped while covered restarts before it resumes, then its window
                    // regains focus.
                    shown.controller.restart();
                }
                focus(shown.controller.resume(), true);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The sensor's listeners get a reading. */
    private void sense(int type, float... values) {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor sensor = sensors.getDefaultSensor(type);
        // The reading is stamped with the device's elapsed time, so readings move on as settle
        // advances the clock.
        SensorEvent event = SensorEventBuilder.newBuilder(sensor, values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
        shadowOf(sensors).sendSensorEventToListeners(event, sensor);
    }

    /** A surface view that is shown gets its surface, as the system's compositor gives it. */
    private void createSurfaces(View v) {
        // A hidden view hides its whole subtree from the compositor.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A surface view gets its surface once, only when it has a width and is attached. It is
        // then owned by the shown activity, created, and changed to RGBA_8888 at the view's size.
        if (v instanceof SurfaceView && v.getWidth() > 0 && v.isAttachedToWindow() && !surfaces.containsKey(v)) {
            surfaces.put((SurfaceView) v, top());
            ShadowSurfaceView.FakeSurfaceHolder holder = fakeHolder((SurfaceView) v);
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                createSurfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static ShadowSurfaceView.FakeSurfaceHolder fakeHolder(SurfaceView view) {
        return ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
    }

    /** Services the app started run as the system would run them; stopped ones end. */
    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        List<Intent> all = shadowOf(app).getAllStartedServices();
        // Each intent the app has started since the last call is delivered once. One that resolves
        // to no service is skipped. The first start of a class builds and creates it, and each
        // start then delivers a start command with flags 0 and the next startId.
        for (; servicesSeen < all.size(); servicesSeen++) {
            Intent intent = all.get(servicesSeen);
            String name = serviceName(intent);
            if (name == null) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
                System.out.println("   service: " + name + " runs");
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // Services stopped by stopService are destroyed, matched by class name; a stop for a
        // service that is not running is ignored.
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(serviceName(stop));
            if (service != null) {
                service.destroy();
            }
        }
        // A service that stopped itself is destroyed and removed, so a later start builds it
        // afresh.
        services.values().removeIf(s -> {
            if (shadowOf(s.get()).isStoppedBySelf()) {
                s.destroy();
                return true;
            }
            return false;
        });
    }

    private String serviceName(Intent intent) {
        // An explicit component is taken as it stands; an implicit intent resolves through the
        // package manager, and null means nothing handles it.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        return info == null || info.serviceInfo == null ? null : info.serviceInfo.name;
    }

    /** Starts the activity an intent names (caller: the activity that started it for a result); false if none. */
    @SuppressWarnings("unchecked")
    private boolean start(Intent intent, Activity caller) throws Exception {
        // An explicit component is loaded as it stands. An implicit intent is resolved, and one
        // that resolves into another package is handed to otherApp instead of being built here.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                // Only a plain start prints; an unhandled for-result start returns false so that
                // settle queues it for the user's answer.
                if (caller == null) {
                    System.out.println("!! no activity for " + intent);
                }
                return false;
            }
            name = info.activityInfo.name;
            if (!app.getPackageName().equals(info.activityInfo.packageName)) {
                return otherApp(intent, info.activityInfo);
            }
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("!! started activity not in the build: " + name);
            return false;
        }
        Screen covered = stack.isEmpty() ? null : stack.peek();
        if (covered != null) {
            // The page being covered loses focus, then pauses.
            focus(covered.controller, false).pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass, intent);
        // The new screen is pushed before setup, so top() and the nested settle already see it
        // while it is created and shown.
        stack.push(new Screen(c, intent, caller));
        // setup runs creation through resume. The settle that follows is nested: starts or
        // finishes made during creation are handled before this call returns.
        c.setup();
        // the window is attached at its first frame
        settle(300);
        focus(c, true);
        // once the new page is shown, the page under it stops, unless the new one lets it show through
        if (covered != null && !covered.stopped && stack.contains(covered) && stack.peek() != covered
                && !c.get().isFinishing() && !seeThrough(c.get())) {
            covered.controller.stop();
            covered.stopped = true;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * An activity of another app of the device: the system's chooser, where the user picks the device's one app that
     * takes what is shared, and that app, which shows what it was given.
     */
    private boolean otherApp(Intent intent, android.content.pm.ActivityInfo info) {
        // The chooser prints its title, then stands for the user picking the share target: the
        // wrapped intent goes on to whatever activity it resolves to.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("   chooser: " + intent.getCharSequenceExtra(Intent.EXTRA_TITLE));
            if (shared != null && app.getPackageManager().resolveActivity(shared, 0) != null) {
                return otherApp(shared, app.getPackageManager().resolveActivity(shared, 0).activityInfo);
            }
            return false;
        }
        if (!SHARE_TARGET.getPackageName().equals(info.packageName)) {
            System.out.println("!! started an activity of another app: " + info.packageName + "/" + info.name);
            return false;
        }
        // Extras are printed sorted by key, with the "android.intent.extra." prefix removed: a
        // text share prints as "SEND text/plain TEXT=hello". Returning true keeps the intent off
        // both the stack and the asked requests.
        Bundle extras = intent.getExtras();
        List<String> given = new ArrayList<>();
        if (extras != null) {
            for (String key : new java.util.TreeSet<>(extras.keySet())) {
                given.add(key.replace("android.intent.extra.", "") + "=" + extras.get(key));
            }
        }
        System.out.println("   shared: to " + info.packageName + ": " + intent.getAction().replace("android.intent.action.", "")
            + " " + intent.getType() + " " + String.join(", ", given));
        return true;
    }

    /** A translucent or floating window (a dialog's theme) leaves the page under it visible. */
    private static boolean seeThrough(Activity activity) {
        android.util.TypedValue value = new android.util.TypedValue();
        // A floating window, or a theme that sets windowIsTranslucent to a non-zero value, counts
        // as see-through.
        return activity.getWindow().isFloating()
            || activity.getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, value, true) && value.data != 0;
    }

    /** The shown activity's window has the focus, as on a phone (one that finished at its start has no window). */
    private static ActivityController<? extends Activity> focus(ActivityController<? extends Activity> c, boolean has) {
        // Without an attached decor the controller is returned unchanged, so a chained call such
        // as pause() still works.
        View decor = c.get().getWindow().peekDecorView();
        return decor != null && decor.isAttachedToWindow() ? c.windowFocusChanged(has) : c;
    }

    private View target(String key) {
        View target = find(key);
        if (target == null) {
            throw new IllegalArgumentException("nothing to touch: " + key);
        }
        return target;
    }

    /** A pop-up window that the shown activity shows (a menu of choices over the page), or null. */
    private View popup() {
        // Only the latest pop-up window is considered; it must be showing and have content.
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup == null || !popup.isShowing() || popup.getContentView() == null) {
            return null;
        }
        android.content.Context owner = popup.getContentView().getContext();
        // Unwraps ContextWrapper layers until it reaches the Activity that owns the pop-up's
        // content.
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        if (owner != top()) {
            // it belongs to a page under the shown one
            return null;
        }
        // The root of the pop-up's own window; the caller draws and searches it as it is.
        View window = popup.getContentView().getRootView();
        if (window.getWidth() == 0) {
            // laid out at its own size, as the window manager lays out a pop-up
            window.measure(View.MeasureSpec.makeMeasureSpec(app.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
        return window;
    }

    private View root() {
        // A showing dialog covers the page, so finds and link clicks search its window instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return stack.isEmpty() ? null : top().getWindow().getDecorView();
    }

    /** A view by its id name, else by its text: in a shown pop-up first, then in a showing dialog or the page. */
    private View find(String key) {
        View popup = popup();
        View found = popup == null ? null : find(popup, key);
        return found != null ? found : find(root(), key);
    }

    private View find(View root, String key) {
        if (root == null) {
            return null;
        }
        // An id name of the app's package comes first; getIdentifier gives 0 when there is none,
        // and then only the text is searched.
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        if (id != 0) {
            View v = root.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return findText(root, key);
    }

    private View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A TextView by its trimmed text, or an ImageView by its content description, ignoring
        // case; the first match in depth-first order wins, and hidden subtrees are skipped. An
        // EditText matches by the text it holds.
        if (v instanceof TextView && ((TextView) v).getText() != null
                && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)
                || v instanceof android.widget.ImageView && v.getContentDescription() != null
                && v.getContentDescription().toString().trim().equalsIgnoreCase(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a link (a clickable span) of that text inside a shown text; false if there is none. */
    private static boolean clickLink(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned spanned = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan link
                    : spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)) {
                // Compares the trimmed, case-insensitive text covered by each span, and calls the
                // first match's onClick with its TextView.
                String linked = spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString();
                if (linked.trim().equalsIgnoreCase(text.trim())) {
                    link.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickLink(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void click(View v) {
        View item = v;
        // Climbs to the view's ancestor that is a direct child of an AdapterView, if there is one.
        while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        // A view inside a list row that has no listener of its own clicks its row: the item click
        // gets the row's position and id.
        if (item.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int pos = list.getPositionForView(item);
            list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
            return;
        }
        View c = v;
        // Otherwise the nearest clickable ancestor, or the topmost view if none is clickable,
        // receives the click.
        while (!c.isClickable() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        c.performClick();
    }

    /** A finger down at the view's centre, held for the given time, then up: through the window, as a touch comes. */
    private void touch(View v, long holdMillis) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates, since the events go to the window's root view, which
        // routes them as a real touch.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(press);
        press.recycle();
        // The looper advances in 10 ms steps while the finger is down, so long-press and
        // pressed-state timers fire on time.
        for (long held = 0; held < holdMillis; held += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The up event keeps the down time, so the two events form one gesture.
        MotionEvent release = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(release);
        release.recycle();
    }

    /** A finger drawn across the middle of the screen: up, down, left or right. */
    private void swipe(String direction) {
        View window = root();
        float w = window.getWidth();
        float h = window.getHeight();
        // The finger covers 60 percent of the width or height, centred: on a 720 px wide screen,
        // "left" starts at x 576 and ends at 144. An unknown direction gives a finger that does
        // not move.
        float dx = "left".equals(direction) ? -0.6f * w : "right".equals(direction) ? 0.6f * w : 0;
        float dy = "up".equals(direction) ? -0.6f * h : "down".equals(direction) ? 0.6f * h : 0;
        float x = w / 2 - dx / 2;
        float y = h / 2 - dy / 2;
        long down = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(e);
        // Ten moves 16 ms apart, the last one being the up event, so the movement has a speed that
        // scrolling and fling code can measure.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                x + dx * i / 10, y + dy * i / 10, 0);
            window.dispatchTouchEvent(e);
        }
    }

    private void report(String step) throws Exception {
        Activity top = top();
        System.out.println("== " + (++shot) + ". " + step + " -> " + (top == null ? "(no activity)" : top.getClass().getName()));
        if (top == null) {
            return;
        }
        // Texts are gathered from the page, then from a showing dialog and a pop-up; each is
        // printed on its own line.
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        System.out.println("   screen: " + String.join(" | ", texts));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog: " + String.join(" | ", dialogTexts));
        }
        View popup = popup();
        if (popup != null) {
            List<String> popupTexts = new ArrayList<>();
            collect(popup, popupTexts);
            System.out.println("   popup: " + String.join(" | ", popupTexts));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Every pending request is printed with the steps that answer it.
        for (Asked a : asked) {
            String what = ASK_PERMISSIONS.equals(a.intent.getAction())
                ? "permission " + String.join(", ", a.intent.getStringArrayExtra(PERMISSION_NAMES)) + " (allow/deny)"
                : SIGN_IN.equals(a.intent.getAction()) ? "sign-in (signin:NAME/back)" : a.intent + " (back)";
            System.out.println("   asks: " + what);
        }
        for (MediaPlayer player : players) {
            ShadowMediaPlayer.State state = shadowOf(player).getState();
            // Ended players are dropped from the list; idle and failed players are kept but not
            // printed.
            if (state == ShadowMediaPlayer.State.END) {
                players.remove(player);
            } else if (state != ShadowMediaPlayer.State.IDLE && state != ShadowMediaPlayer.State.ERROR) {
                System.out.println("   video: " + state + " at " + player.getCurrentPosition() + " of " + player.getDuration() + " ms");
            }
        }
        // The badge, gallery, keep-screen-on flag and camera frames are printed only when they
        // have changed since the last report.
        if (launcher.badge != null && !launcher.badge.equals(badgeReported)) {
            badgeReported = launcher.badge;
            System.out.println("   badge: " + badgeReported);
        }
        List<String> gallery = this.gallery.files();
        if (gallery.size() != pictures) {
            pictures = gallery.size();
            System.out.println("   gallery: " + pictures + " pictures"
                + (pictures == 0 ? "" : ", newest " + new File(gallery.get(pictures - 1)).getName()));
        }
        boolean on = (top.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
        if (on != keptOn) {
            keptOn = on;
            System.out.println(on ? "   display: kept on" : "   display: may turn off");
        }
        if (frames != framesReported) {
            System.out.println("   camera: " + (frames - framesReported) + " frames of the still camera since the last step");
            framesReported = frames;
        }
        png(top, dialog);
    }

    private void collect(View v, List<String> out) {
        // A hidden or fully transparent view hides its subtree, as the user would not see it.
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString().replace('\n', ' '));
            }
        }
        if (v instanceof android.widget.ImageView && v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            out.add("[" + v.getContentDescription() + "]");
        }
        // Only a determinate progress bar has a value to show, printed as "[progress/max]".
        if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) {
            out.add("[" + ((ProgressBar) v).getProgress() + "/" + ((ProgressBar) v).getMax() + "]");
        }
        if (v instanceof WebView) {
            out.add("[web " + page((WebView) v) + "]");
            // The last script the app ran on the page, cut to its first 300 characters.
            String js = shadowOf((WebView) v).getLastEvaluatedJavascript();
            if (js != null) {
                out.add("[page was called: " + (js.length() > 300 ? js.substring(0, 300) + "..." : js) + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * A web view's page: there is no web engine here, so a page of the replacement server or of the app's assets is read
     * as its text.
     */
    private static String page(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        String server = ReplacementServer.get() == null ? null : ReplacementServer.get().url();
        String asset = "file:///android_asset/";
        boolean bundled = url != null && url.startsWith(asset);
        // Any other URL is printed as it is, and so is "null" when nothing has loaded.
        if (url == null || !bundled && (server == null || !url.startsWith(server))) {
            return String.valueOf(url);
        }
        try (java.io.InputStream in = bundled ? web.getContext().getAssets().open(url.substring(asset.length()).split("[?#]")[0])
                : new java.net.URL(url).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return url + ": " + html.replaceAll("(?s)<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        } catch (java.io.IOException e) {
            return url + ": " + e;
        }
    }

    private void png(Activity top, Dialog dialog) throws Exception {
        View root = top.getWindow().getDecorView();
        // A page that is not laid out yet is drawn on a 720 by 1520 canvas.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1520;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View d = dialog.getWindow().getDecorView();
            // A dim of alpha 96 goes over the page, and then the dialog is drawn centred on it.
            canvas.drawARGB(96, 0, 0, 0);
            canvas.save();
            canvas.translate(Math.max(0, (w - d.getWidth()) / 2f), Math.max(0, (h - d.getHeight()) / 2f));
            d.draw(canvas);
            canvas.restore();
        }
        View popup = popup();
        if (popup != null) {
            canvas.save();
            // The pop-up is drawn centred, not at the place it is anchored.
            canvas.translate(Math.max(0, (w - popup.getWidth()) / 2f), Math.max(0, (h - popup.getHeight()) / 2f));
            popup.draw(canvas);
            canvas.restore();
        }
        // The folder comes from -Dwalk.dir, or target/walk by default; step 7 writes 07.png.
        File dir = new File(System.getProperty("walk.dir", "target/walk"));
        dir.mkdirs();
        File out = new File(dir, String.format("%02d.png", shot));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   png: " + out.getAbsolutePath());
    }
}
