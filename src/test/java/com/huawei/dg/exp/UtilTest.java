/*
 * Checks that uploading a user action adds the matching rule's experience to the member's stored
 * total and reports it by local broadcast. setUp seeds the replacement server with one rule worth
 * 30 and a member at 20, sets the context, initialises Util, and registers a receiver that queues
 * each broadcast's data string. upload then sends an action and blocks until one queued answer
 * arrives. The total is kept on the server, so the second upload builds on the first.
 */
package com.huawei.dg.exp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * Filled on the main looper by the receiver from setUp and drained one entry per upload call.
     * It is never cleared, so answers pair with actions only while each upload produces exactly
     * one broadcast.
     */
    private final LinkedBlockingQueue<String> broadcasts = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // clear empties every record set before seeding, so rules or members left by another test
        // cannot change the totals asserted below.
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        JsonObject rule = new JsonObject();
        rule.addProperty("ruleCode", "shareExamReport");
        rule.addProperty("ruleName", "Share a skin report");
        rule.addProperty("xp", 30);
        server.records("fairy.score.rule").add(rule);
        JsonObject member = new JsonObject();
        member.addProperty("userId", "u1");
        member.addProperty("xpvalue", 20);
        member.addProperty("level", 1);
        server.records("fairy.member").add(member);
        // What ExperienceUtil.init sets up; the cloud client is the one the app's start hands the fairy modules.
        Application app = RuntimeEnvironment.getApplication();
        ParamsAndConstants.getInstance().setCtx(app);
        Util.getInstance().init();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra(ParamsAndConstants.KEY_BROADCAST_DATA));
            }
        }, new IntentFilter(ParamsAndConstants.INTENT_BROADCAST_DATA));
    }

    /** The experience the action earned, as the app's upload broadcasts it. */
    private JsonObject upload(String code) throws Exception {
        Util.getInstance().uploadAction(new UserScoreActionInfo(code, "u1", "Ann"));
        // Polls for up to 10 seconds, sleeping 10 ms and then running the main looper.
        // LocalBroadcastManager delivers on the main thread, and nothing runs there while the test
        // thread waits.
        for (long end = System.currentTimeMillis() + 10000; broadcasts.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout, poll waits one more second and returns null, and the parse then throws,
        // ending the test.
        return JsonParser.parseString(broadcasts.poll(1, TimeUnit.SECONDS)).getAsJsonObject();
    }

    @Test
    public void eachSharedReportAddsItsExperienceAndTheFirstToReachALevelSaysSo() throws Exception {
        JsonObject first = upload("shareExamReport");
        // 30 comes from the rule; the total is the member's 20 plus 30, giving 50.
        assertEquals(30, first.get("experienceValue").getAsInt());
        assertEquals(50, first.get("xpTotal").getAsInt());
        assertEquals(ParamsAndConstants.SHOW_TYPE_03, first.get("type").getAsInt());

        JsonObject second = upload("shareExamReport");
        // The second action adds 30 again to the stored 50, giving 80, and its type is
        // SHOW_TYPE_01 rather than SHOW_TYPE_03.
        assertEquals(80, second.get("xpTotal").getAsInt());
        assertEquals(ParamsAndConstants.SHOW_TYPE_01, second.get("type").getAsInt());
    }
}
