/*
 * Tests the feedback screen: input checks, adding a picture from the gallery, sending the feedback
 * with that picture to the server, and which signed-in account the feedback and its points go to.
 * setUp starts the server and AppStart, then signs in ann-1 by passing a sign-in result to
 * AuthorizeManager. It also writes a 5-byte picture file and registers Pictures under the
 * "pictures" authority, so PICKED resolves to that file. Tests fill the screen's fields, tap, then
 * wait for the server's records or the activity finishing.
 */
package com.huawei.feedbacklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.fairyapi.util.IntegralIncreaseManager;
import com.huawei.feedbacklibrary.R;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.mirror.task.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ProblemAndSuggestionActivityTest {
    /**
     * Its authority "pictures" matches the one Pictures is registered under in setUp.
     */
    private static final String PICKED = "content://pictures/images/1";

    private ReplacementServer server;

    private File picture;

    /** The gallery's answer to a pick: the picture's file path. */
    public static class Pictures extends ContentProvider {
        /**
         * Set in setUp before the provider is registered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert returns null, delete and update return 0.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        // Cleared so only this test's records are read.
        server.clear();
        AppStart.run();
        // Ann signs in on the account's sign-in screen.
        signIn("ann-1", "Ann");
        // 5 bytes, so the file record later reports size "5".
        picture = File.createTempFile("fog", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4, 5});
        Pictures.path = picture.getAbsolutePath();
        Robolectric.buildContentProvider(Pictures.class).create("pictures");
        // Granted before the screen is built, so adding a picture needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Mimics the account sign-in screen returning: request code 8888, RESULT_OK, and a bundle with
     * uid, name and token "at-" + uid.
     */
    private static void signIn(String uid, String name) {
        Bundle account = new Bundle();
        account.putString("uid", uid);
        account.putString("displayName", name);
        account.putString("accessToken", "at-" + uid);
        AuthorizeManager.getInstance().onActivityResult(8888, Activity.RESULT_OK,
            new Intent().putExtra(AccountAuthManager.EXTRA_AUTH_ACCOUNT, account));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs for up to 5 s, sleeping before each idle so work on other threads can post its
        // result.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void submit(ProblemAndSuggestionActivity activity, String content) {
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(content);
        activity.findViewById(R.id.feedback_commit).performClick();
    }

    @Test
    public void aProblemSentAfterAnotherSignInEarnsThatUsersPoints() throws Exception {
        // The points reporter was started while Ann was signed in; then Bob signs in on the same device.
        IntegralIncreaseManager.getInstance();
        signIn("bob-2", "Bob");
        // The rule the points step reads; the record under fairy.score shows who got the points.
        JsonObject rule = new JsonObject();
        rule.addProperty("ruleCode", "suggestionWordsOnly");
        rule.addProperty("xp", 10);
        server.records("fairy.score.rule").add(rule);

        ProblemAndSuggestionActivity activity =
            Robolectric.buildActivity(ProblemAndSuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_contact)).setText("13812345678");
        activity.findViewById(R.id.tv_q2).performClick();
        activity.findViewById(R.id.tv_f3).performClick();
        submit(activity, "The mirror fogs up every night");
        await(() -> !server.records("fairy.score").isEmpty());
        // The points go to Bob, the account signed in when the feedback is sent.
        assertEquals("bob-2", server.records("fairy.score").get(0).get("userId").getAsString());
    }

    @Test
    public void aDescribedProblemWithAPictureIsSentAndAShortOneIsRefused() throws Exception {
        ProblemAndSuggestionActivity activity =
            Robolectric.buildActivity(ProblemAndSuggestionActivity.class).setup().get();
        // An empty description is refused with feedback_problem_empty.
        submit(activity, "");
        assertEquals(activity.getString(R.string.feedback_problem_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_feedback_contact)).setText("13812345678");
        activity.findViewById(R.id.tv_q2).performClick();
        activity.findViewById(R.id.tv_f3).performClick();
        // "too short" (9 characters) is refused with feedback_dec_less.
        submit(activity, "too short");
        assertEquals(activity.getString(R.string.feedback_dec_less), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_add_image).performClick();
        // The add button starts an ACTION_PICK for a result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning PICKED makes the screen read the file path from Pictures.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(PICKED)));
        LinearLayout images = activity.findViewById(R.id.layout_images);
        // After the pick the images row holds two children.
        assertEquals(2, images.getChildCount());

        submit(activity, "The mirror fogs up every night");
        // The screen finishes once the send has completed.
        await(activity::isFinishing);
        List<JsonObject> sent = server.records("me.feedback");
        assertEquals(1, sent.size());
        assertEquals("The mirror fogs up every night", sent.get(0).get("content").getAsString());
        assertEquals("13812345678", sent.get(0).get("contact_info").getAsString());
        String pictureId = sent.get(0).get("pictureid_1").getAsString();
        // The picture's object id starts with Fairy/FeedBack/ and matches the uploaded file
        // record.
        assertTrue(pictureId.startsWith("Fairy/FeedBack/"));
        List<JsonObject> files = server.records("me.feedback.files");
        assertEquals(1, files.size());
        assertEquals(pictureId, files.get(0).get("objectId").getAsString());
        // The upload size equals the 5 bytes written in setUp.
        assertEquals("5", files.get(0).get("size").getAsString());
        // Filed as Ann's, in her storage bucket.
        assertEquals("ann-1", sent.get(0).get("user_id").getAsString());
        assertEquals("Ann", sent.get(0).get("user_nick_name").getAsString());
        // The bucket record kept for ann-1 must name the same bucket the feedback was sent with.
        JsonObject bucket = server.records("me.buckets").stream()
            .filter(b -> "ann-1".equals(b.get("userId").getAsString())).findFirst().get();
        assertEquals(bucket.get("bucket").getAsString(), sent.get(0).get("bucketname").getAsString());
    }
}
