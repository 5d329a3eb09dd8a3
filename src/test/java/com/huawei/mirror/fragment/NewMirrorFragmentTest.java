/*
 * Drives MainActivity's mirror page through Robolectric the way a user would: it launches from a
 * launcher intent, answers the camera permission request, feeds analysis frames and taps, then
 * checks what the page shows or stores. launch and idle drain the main looper so the page has
 * settled before any assertion. answerCameraRequest must follow a launch that asked for the
 * camera, because it reads the activity's last permission request. frame builds ImageProxy objects
 * from dynamic proxies, and any method they do not list falls back to answer's zero values. The
 * save tests poll the image folder on the wall clock until a new non-empty file appears or five
 * seconds pass.
 */
package com.huawei.mirror.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.huawei.commonlib.imagepick.activity.AlbumLoaderActivity;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.mirror.app.R;
import com.huawei.mirror.main.MainActivity;
import com.huawei.mirror.ui.CameraPermissionPromptView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;
import unnamed.ClickUtils;
import unnamed.PathConstants;
import walk.ShadowStillCamera;

/**
 * The live mirror as the launcher shows it: the mirror page of MainActivity. The camera is
 * CameraX on Robolectric's camera service, which has no camera device; where a test needs
 * pictures it plays the camera itself (preview size, analysis frames).
 */
@RunWith(RobolectricTestRunner.class)
public class NewMirrorFragmentTest {
    /**
     * Builds the activity from the same intent a launcher sends (ACTION_MAIN with
     * CATEGORY_LAUNCHER). setup takes it through create, start and resume, and the idle afterwards
     * runs the work posted during start-up before the caller looks.
     */
    private static ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle();
        return controller;
    }

    /**
     * Under Robolectric's paused main looper, posted tasks run only when the looper is idled. Any
     * step that posts work therefore calls this before asserting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's answer to the camera request the mirror page made. */
    private static void answerCameraRequest(MainActivity activity, boolean grant) {
        // Fails unless the last request asked for the camera and nothing else. A call made when no
        // request was recorded throws on the null request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
        // Granting on the shadow application first makes later permission checks agree with the
        // answer delivered below. A denial leaves the permission ungranted.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Hands the result to the activity with the request's own code, as the system does after
        // its dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Test
    public void withTheCameraGrantedTheMirrorRunsAndItsBrightnessIsKept() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        NewMirrorFragment mirror = activity.newMirrorFragment;
        answerCameraRequest(activity, true);
        assertTrue(mirror.cameraControl.isActive());
        assertEquals(View.GONE, mirror.permissionPrompt.getVisibility());
        // A first visit lights the screen at 0.6.
        assertEquals(0.6f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // The skin check entry shows; the UV entry stays hidden, as no UV module is installed.
        View top = mirror.getView().findViewById(R.id.top_operation_layout);
        assertEquals(View.VISIBLE, top.findViewById(R.id.pre_detect_skin_tab).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.uv_intensity_detect_tab).getVisibility());

        View brightnessLayout = mirror.getView().findViewById(R.id.brightness_layout);
        assertEquals(View.GONE, brightnessLayout.getVisibility());
        mirror.getView().findViewById(R.id.mirror_brightness_button).performClick();
        idle();
        assertEquals(View.VISIBLE, brightnessLayout.getVisibility());
        SeekBar seekBar = brightnessLayout.findViewById(R.id.brightness_seekbar);
        // setProgress calls the change listener synchronously, so the window brightness is read at
        // once with no idle: progress 90 is expected to become 0.9.
        seekBar.setProgress(90);
        assertEquals(0.9f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // Leaving and coming back restores the chosen brightness.
        controller.pause().stop();
        // Setting -1, the "no override" value, while the activity is stopped shows that the
        // restart applies the kept 0.9 again. Without this, the window could simply still be
        // holding the old value.
        activity.getWindow().getAttributes().screenBrightness = -1f;
        controller.restart().resume();
        idle();
        assertEquals(0.9f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void aRefusedCameraShowsThePromptInThePageAndIsNotAskedAgain() {
        MainActivity activity = launch().get();
        NewMirrorFragment mirror = activity.newMirrorFragment;
        answerCameraRequest(activity, false);
        assertFalse(mirror.cameraControl.isActive());
        // getLatestDialog returns the last dialog shown. The cast expects the page to answer a
        // denial with an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, mirror.permissionPrompt.getVisibility());

        // The refusal is remembered: the next start shows the prompt without asking the system.
        MainActivity again = launch().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
        CameraPermissionPromptView prompt = again.newMirrorFragment.permissionPrompt;
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The link in the prompt asks again; granted, the prompt goes.
        Spanned text = (Spanned) ((TextView) prompt.findViewById(R.id.permission_prompt)).getText();
        // The prompt text must carry exactly one ClickableSpan. Calling its onClick directly
        // counts as a tap on the link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(prompt);
        idle();
        // The link must have made a fresh camera request, which the helper checks before granting.
        // The prompt then turns INVISIBLE rather than GONE.
        answerCameraRequest(again, true);
        assertEquals(View.INVISIBLE, prompt.getVisibility());
    }

    /** A front-camera frame of a plain grey picture, as the analysis stream hands it over. */
    private static ImageProxy frame(int width, int height) {
        // Every ImageInfo method falls back to answer, so the frame reports rotation 0 and
        // timestamp 0.
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(),
                new Class<?>[] {ImageInfo.class}, (proxy, method, args) -> answer(method.getReturnType()));
        // Three YUV_420_888 planes with pixel stride 1: a full-size luma plane filled with 128 and
        // two half-size chroma planes filled with 120. For 64 by 48 the buffers are 3072, 768 and
        // 768 bytes; odd sizes round the chroma planes down.
        ImageProxy.PlaneProxy[] planes = new ImageProxy.PlaneProxy[3];
        for (int i = 0; i < 3; i++) {
            int rowStride = i == 0 ? width : width / 2;
            ByteBuffer buffer = ByteBuffer.allocate(rowStride * (i == 0 ? height : height / 2));
            Arrays.fill(buffer.array(), (byte) (i == 0 ? 128 : 120));
            // Each plane proxy captures its own buffer and row stride, and getBuffer returns the
            // same buffer instance on every call.
            planes[i] = (ImageProxy.PlaneProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(),
                    new Class<?>[] {ImageProxy.PlaneProxy.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getBuffer": return buffer;
                            case "getRowStride": return rowStride;
                            case "getPixelStride": return 1;
                            default: return answer(method.getReturnType());
                        }
                    });
        }
        // The frame answers width, height, format, planes and info. close and every other method
        // fall back to answer, so closing the frame does nothing.
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(),
                new Class<?>[] {ImageProxy.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWidth": return width;
                        case "getHeight": return height;
                        case "getFormat": return ImageFormat.YUV_420_888;
                        case "getPlanes": return planes;
                        case "getImageInfo": return info;
                        default: return answer(method.getReturnType());
                    }
                });
    }

    /**
     * Gives 0, 0L or false for int, long and boolean returns, since a null there would fail on
     * unboxing. Any other return type, void included, gets null.
     */
    private static Object answer(Class<?> type) {
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == boolean.class) {
            return false;
        }
        return null;
    }

    /** A finger at the view's centre, through the window as a touch comes (the activity sees it first). */
    private static void tap(View view) {
        // Coordinates are in window space because the events go to the root view, which passes
        // them down through its parents to the view under the centre point.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN, a short press; both events share the same down time.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by 400 ms of fake time lets callbacks posted with delays up to
        // that long run before the test goes on.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aTapFreezesTheMirrorAndSaveStoresThePictureForTheAlbum() throws Exception {
        MainActivity activity = launch().get();
        NewMirrorFragment mirror = activity.newMirrorFragment;
        answerCameraRequest(activity, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ClickUtils keeps a static lastClickTime that lives across clicks and tests. Setting it
        // to 0 before each click keeps an earlier click's time from affecting this one.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        // No shortcut offer after saving: that dialog is another job.
        SPStoreUtil.put("shortcut_config", "conf_shortcut_reminder", "0");
        EasyMirrorCameraControl camera = mirror.cameraControl;
        // The camera stand-in: the preview size it reports, then frames of the analysis stream.
        mirror.onSurfaceSizeChanged(new Size(640, 480));
        camera.analyze(frame(64, 48));

        tap(mirror.getView().findViewById(R.id.camera_preview_layout));
        // The freeze waits for the next frame, so the picture is one taken after the tap.
        assertTrue(camera.isActive());
        // This second frame is the one the freeze keeps; idle then runs what the frame posted to
        // the main looper.
        camera.analyze(frame(64, 48));
        idle();
        assertFalse(camera.isActive());
        assertTrue(mirror.frozen);
        assertEquals(View.VISIBLE, mirror.getView().findViewById(R.id.camera_blur).getVisibility());
        assertTrue(mirror.frameTracker.isSnapshotVisible());

        // PathConstants keeps the folder of the first test in this process, so earlier pictures may be there.
        File dir = new File(PathConstants.IMAGE_DIR);
        // Snapshot of the names already in the folder. A missing folder gives an empty list.
        List<String> before = dir.list() == null ? new ArrayList<>() : Arrays.asList(dir.list());
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        mirror.getView().findViewById(R.id.iv_save_picture).performClick();
        List<File> saved = new ArrayList<>();
        // Polls every 20 ms on the wall clock for up to 5 s. A name not seen before counts only
        // once its file has bytes, so a file just created and still empty is passed over.
        for (long end = System.currentTimeMillis() + 5000; saved.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            for (String name : dir.list() == null ? new String[0] : dir.list()) {
                if (!before.contains(name) && new File(dir, name).length() > 0) {
                    saved.add(new File(dir, name));
                }
            }
        }
        // Advancing 400 ms lets the shutter flash and the return to live run on the main looper
        // before the live checks.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // One pass of the loop may collect several new files; exactly one is expected.
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getName().startsWith("IMG_MIRROR_") && saved.get(0).getName().endsWith(".jpg"));
        // After the shutter flash the mirror is live again; the album button opens the album.
        assertTrue(camera.isActive());
        assertFalse(mirror.frozen);
        // The next tap freezes it again; back brings the live mirror back and the app stays.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        tap(mirror.getView().findViewById(R.id.camera_preview_layout));
        camera.analyze(frame(64, 48));
        idle();
        assertFalse(camera.isActive());
        // Back while the mirror is frozen is expected to bring the live mirror back rather than
        // finish the activity.
        activity.onBackPressed();
        idle();
        assertTrue(camera.isActive());
        assertFalse(activity.isFinishing());
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        mirror.getView().findViewById(R.id.iv_album).performClick();
        // getNextStartedActivity takes the intent the album click started, and its component must
        // be AlbumLoaderActivity.
        assertEquals(AlbumLoaderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A frame that the camera hands over upright (no turn, no flip), frozen and saved, is kept as a picture; with the
     * device's bitmaps (native graphics) and the still camera's JPEG encoder for the frame.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowStillCamera.Yuv.class)
    public void anUprightFrameIsSavedAsAPicture() throws Exception {
        MainActivity activity = launch().get();
        NewMirrorFragment mirror = activity.newMirrorFragment;
        answerCameraRequest(activity, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPStoreUtil.put("shortcut_config", "conf_shortcut_reminder", "0");
        mirror.onSurfaceSizeChanged(new Size(640, 480));
        mirror.cameraControl.analyze(frame(64, 48));
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        tap(mirror.getView().findViewById(R.id.camera_preview_layout));
        mirror.cameraControl.analyze(frame(64, 48));
        idle();
        File dir = new File(PathConstants.IMAGE_DIR);
        List<String> before = dir.list() == null ? new ArrayList<>() : Arrays.asList(dir.list());
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        mirror.getView().findViewById(R.id.iv_save_picture).performClick();
        // size starts at -1. In each pass, a name already present keeps the current size while a
        // new name overwrites it, so the last new name in list order decides.
        long size = -1;
        for (long end = System.currentTimeMillis() + 5000; size <= 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            for (String name : dir.list() == null ? new String[0] : dir.list()) {
                size = before.contains(name) ? size : new File(dir, name).length();
            }
        }
        // The message carries the byte count: -1 when no new file appeared, 0 when only an empty
        // one did.
        assertTrue("saved " + size + " bytes", size > 0);
    }

    /** A frame push opens the mirror's frames panel; on a phone its category tabs from the cloud are laid out in a row. */
    @Test
    public void aFramePushLaysOutTheCloudsFrameCategoriesOnAPhone() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, so the app sees a connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        ReplacementServer server = ReplacementServer.start();
        // Clears the server's records before adding this test's own.
        server.clear();
        JsonArray contents = new JsonArray();
        // Two frame categories of type 3, each with an English name; these are the two tabs
        // expected.
        for (String name : new String[] {"Hearts", "Stars"}) {
            contents.add(JsonParser.parseString("{\"type\":\"3\",\"frameCategory\":{\"id\":\"" + name
                + "\",\"nameList\":[{\"lang\":\"en\",\"name\":\"" + name + "\"}]}}"));
        }
        JsonObject album = new JsonObject();
        album.addProperty("id", "frames");
        album.addProperty("type", "3");
        album.add("contents", contents);
        // The album record, with id frames and type 3, is added under the mirror.album records.
        server.records("mirror.album").add(album);

        // As the push of a frame opens the app.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("param_tab_name", "mirror").putExtra("need_show_frame_mode", true)
                .putExtra("show_frame_at_pos", "1");
        // Built with setup directly, with no idle here; the loop below idles while it waits.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.tab_biankuang);
        // Waits up to 5 s of wall time, idling the looper every 20 ms, until the tab adapter holds
        // two items.
        for (long end = System.currentTimeMillis() + 5000;
             tabs.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        View panel = activity.findViewById(R.id.skin_layout);
        // Measuring and laying out at an exact 720 by 1520 gives the RecyclerView a phone-sized
        // area. It then creates the child views that getChildCount counts.
        panel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1520, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 720, 1520);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) tabs.getLayoutManager()).getOrientation());
        assertEquals(2, tabs.getChildCount());
        assertEquals("Hearts", ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_Name)).getText().toString());
    }
}
