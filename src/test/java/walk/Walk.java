package walk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import server.ReplacementServer;

/**
 * The start command: runs the app from its manifest's launcher under Robolectric, through its Application class,
 * and walks it. Steps come from -Dwalk="step;step;..." (or -Dwalk.file=path, one step per line):
 * click:ID_OR_TEXT, type:ID=TEXT, back, open:ACTIVITY_CLASS[?key=value&key=i:1&key=l:2&key=b:true], deeplink:URI,
 * wait:MILLIS.
 * After each step it prints the foreground activity and the texts on screen, and writes NN.png into the build
 * directory's walk/ folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Walk {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private int shot;

    @Test
    public void walk() throws Exception {
        System.setProperty("robolectric.createActivityContexts", "true");
        ReplacementServer.start();
        app = RuntimeEnvironment.getApplication();
        // The device (see TestMirrorApplication) on a network that reaches the internet (the replacement server).
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        List<String> steps = new ArrayList<>();
        String file = System.getProperty("walk.file");
        String inline = System.getProperty("walk", "");
        if (file != null) {
            steps.addAll(java.nio.file.Files.readAllLines(new File(file).toPath()));
        }
        for (String s : inline.split(";")) {
            steps.add(s);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        start(launcher);
        report("start");
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            try {
                run(step);
            } catch (Throwable t) {
                System.out.println("!! step failed: " + t);
                t.printStackTrace(System.out);
            }
            report(step);
        }
    }

    private void run(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                View target = find(arg);
                if (target == null) {
                    throw new IllegalArgumentException("nothing to click: " + arg);
                }
                click(target);
                break;
            case "type":
                String[] kv = arg.split("=", 2);
                View field = find(kv[0]);
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException("no field: " + kv[0]);
                }
                ((EditText) field).setText(kv.length > 1 ? kv[1] : "");
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                } else if (!stack.isEmpty()) {
                    stack.peek().get().onBackPressed();
                }
                break;
            case "open":
                String[] parts = arg.split("\\?", 2);
                Intent open = new Intent().setClassName(app, parts[0]);
                if (parts.length > 1) {
                    for (String pair : parts[1].split("&")) {
                        String[] e = pair.split("=", 2);
                        String v = e.length > 1 ? e[1] : "";
                        if (v.startsWith("i:")) {
                            open.putExtra(e[0], Integer.parseInt(v.substring(2)));
                        } else if (v.startsWith("l:")) {
                            open.putExtra(e[0], Long.parseLong(v.substring(2)));
                        } else if (v.startsWith("b:")) {
                            open.putExtra(e[0], Boolean.parseBoolean(v.substring(2)));
                        } else {
                            open.putExtra(e[0], v);
                        }
                    }
                }
                start(open);
                break;
            case "deeplink":
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle(300);
    }

    /** Lets the main looper and background work run, then follows the activities the app started or finished. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + Math.min(millis, 3000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            start(next);
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().resume();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("!! no activity for " + intent);
                return;
            }
            name = info.activityInfo.name;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("!! started activity not in the build: " + name);
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        c.setup();
        settle(300);
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return stack.isEmpty() ? null : stack.peek().get().getWindow().getDecorView();
    }

    private View find(String key) {
        View root = root();
        if (root == null) {
            return null;
        }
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
        if (v instanceof TextView && ((TextView) v).getText() != null
                && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) {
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

    private void click(View v) {
        View item = v;
        while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        if (item.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int pos = list.getPositionForView(item);
            list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
            return;
        }
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        c.performClick();
    }

    private void report(String step) throws Exception {
        Activity top = stack.isEmpty() ? null : stack.peek().get();
        System.out.println("== " + (++shot) + ". " + step + " -> " + (top == null ? "(no activity)" : top.getClass().getName()));
        if (top == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        System.out.println("   screen: " + String.join(" | ", texts));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            List<String> d = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), d);
            System.out.println("   dialog: " + String.join(" | ", d));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        png(top, dialog);
    }

    private void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private void png(Activity top, Dialog dialog) throws Exception {
        View root = top.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1520;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawARGB(96, 0, 0, 0);
            canvas.save();
            canvas.translate(Math.max(0, (w - d.getWidth()) / 2f), Math.max(0, (h - d.getHeight()) / 2f));
            d.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("walk.dir", "target/walk"));
        dir.mkdirs();
        File out = new File(dir, String.format("%02d.png", shot));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   png: " + out.getAbsolutePath());
    }
}
