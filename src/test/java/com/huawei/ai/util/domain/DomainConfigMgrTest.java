/*
 * Checks how DomainConfigMgr picks the cloud host and how CloudAccessClient handles refused calls.
 * setUp seeds a member record, stores user u1, fixes the cipher key and IV, and points the default
 * host at a dead address, so a request only succeeds through a domain chosen from the stored
 * domain_detail_list; tearDown restores the default. Each test writes that list as JSON, calls
 * switchDomain and then makes calls. Their callbacks complete a CompletableFuture, which await
 * waits on while pumping the main looper. Order matters: CloudAccessClient is created before the
 * URL property changes, and switchDomain runs after the list is written.
 */
package com.huawei.ai.util.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.ai.model.cloud.UserExpValue;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.ai.view.activity.SecondLoginActivity;
import com.huawei.dg.tms.Cache;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileNotFoundException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;
import unnamed.AesCipher;

@RunWith(RobolectricTestRunner.class)
public class DomainConfigMgrTest {
    /** A host where nothing answers. */
    private static final String DEAD = "http://127.0.0.1:9";

    private ReplacementServer server;

    /**
     * Holds the server URL property as it was found, so tearDown can restore it after setUp
     * replaces it with the dead host.
     */
    private String defaultUrl;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // The key and IV are fixed 16-character strings, so the cache below is written and read
        // with the same cipher in every test.
        AesCipher.getInstance().setKey("test-key-16bytes");
        AesCipher.getInstance().setIv("test-iv-16bytes!");
        // The app's start stored the openid under its own random key, which this key can read as garbage.
        Cache.getInstance().save("open_id", "");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // User id u1 matches the member record and the id that every call below passes.
        unnamed.PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "u1");
        JsonObject member = new JsonObject();
        member.addProperty("userId", "u1");
        member.addProperty("xpvalue", 42);
        // xpvalue 42 is the score that queryScore reads back when a call reaches the server.
        server.records("fairy.member").add(member);
        // The default host (the setting) answers nothing, so only a chosen domain reaches the cloud.
        defaultUrl = System.getProperty(ReplacementServer.URL_PROPERTY);
        // The fairy API keeps the first client it is given (HttpApi.create): it gets the replacement server's before
        // anything here can build one for the dead host, so the later tests of this process still reach the cloud.
        CloudAccessClient.getInstance();
        // This is set only after CloudAccessClient.getInstance, so that instance keeps the
        // server's client while later host lookups see the dead host.
        System.setProperty(ReplacementServer.URL_PROPERTY, DEAD);
        // The second-login flag lives in a singleton and outlasts a test, so it is reset to let
        // each test expect a fresh sign-in.
        DomainConfigMgr.getInstance().setSecondLoginOngoing(false);
    }

    @After
    public void tearDown() {
        // Restores the server URL so that later tests in the same process reach the replacement
        // server.
        System.setProperty(ReplacementServer.URL_PROPERTY, defaultUrl);
    }

    /**
     * Builds one stored domain entry. Its validity window is given as epoch milliseconds written
     * as strings, and the three sha256 fields are fixed values carried by every entry.
     */
    private static JsonObject domain(String url, long from, long to) {
        JsonObject domain = new JsonObject();
        domain.addProperty("url", url);
        domain.addProperty("effectiveTime", String.valueOf(from));
        domain.addProperty("failureTime", String.valueOf(to));
        domain.addProperty("sha256First", "sha256/I2RaflkukhK/xDmeB7fson7JgEMuwmFJgXCzMCceTqQ=");
        domain.addProperty("sha256Second", "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=");
        domain.addProperty("sha256Third", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=");
        return domain;
    }

    /**
     * Returns {code, xpvalue}, with -1 as the score when the result is not a UserExpValue, so a
     * failed call still yields a two-element array.
     */
    private static int[] queryScore() throws Exception {
        CompletableFuture<int[]> answer = new CompletableFuture<>();
        CloudAccessClient.getInstance().queryUserScore("u1", (code, result) -> answer.complete(new int[] {
            code, result instanceof UserExpValue ? ((UserExpValue) result).getXpValue() : -1}));
        return await(answer);
    }

    /** Answers come on the main thread, as on a device: it runs while the test waits. */
    private static <T> T await(CompletableFuture<T> answer) throws Exception {
        // Callbacks are posted to the main looper, which only runs when idled, so the loop idles
        // it every 10 ms for up to 20 s. The one-second get then throws a TimeoutException if
        // nothing answered.
        for (long end = System.currentTimeMillis() + 20000; !answer.isDone() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get(1, TimeUnit.SECONDS);
    }

    /** A call the replacement cloud does not serve: it answers 404, as the cloud refuses a call. */
    private static int refusedCall() throws Exception {
        // getDaysSinceRegistration is used because the replacement server has no route for it
        // unless a test adds one.
        CompletableFuture<Integer> answer = new CompletableFuture<>();
        CloudAccessClient.getInstance().getDaysSinceRegistration("u1", (code, result) -> answer.complete(code));
        return await(answer);
    }

    @Test
    public void theFirstStoredDomainInItsTimeThatAnswersIsUsedElseTheDefault() throws Exception {
        // With now = T, entry 0 ran from T-20000 to T-10000 and has ended; entry 1 covers T but
        // points at the dead host; entry 2 covers T and answers, so entry 2 is the one chosen.
        long now = System.currentTimeMillis();
        JsonArray domains = new JsonArray();
        domains.add(domain(server.url(), now - 20000, now - 10000)); // no longer in force
        domains.add(domain(DEAD, now - 10000, now + 10000)); // in force, but does not answer
        domains.add(domain(server.url(), now - 10000, now + 10000));
        PreferenceUtil.instance().putValue(RuntimeEnvironment.getApplication(), "domain_detail_list", domains.toString());

        DomainConfigMgr.getInstance().switchDomain();
        // Code 0 means the call went through the chosen server. Each queryScore sends its own
        // request.
        assertEquals(0, queryScore()[0]);
        assertEquals(42, queryScore()[1]);
        // The first request the server recorded is the score query's POST, which shows the chosen
        // domain was the one reached.
        assertEquals("POST /microuserinfomgtserver/apk/getApkQueryInfo", server.requests().get(0));

        // With no stored domain in force, the default host is used.
        domains.remove(2);
        // With entry 2 removed, entry 0 has ended and entry 1 points at the dead host, so no entry
        // is both in force and answering.
        PreferenceUtil.instance().putValue(RuntimeEnvironment.getApplication(), "domain_detail_list", domains.toString());
        DomainConfigMgr.getInstance().switchDomain();
        // 100 is the code the callback gets when the call fails on the dead default host.
        assertEquals(100, queryScore()[0]);
    }

    @Test
    public void aRefusedCallIsRetriedThreeTimesThenTheUserSignsInAgainOnce() throws Exception {
        JsonArray domains = new JsonArray();
        long now = System.currentTimeMillis();
        domains.add(domain(server.url(), now - 10000, now + 10000));
        PreferenceUtil.instance().putValue(RuntimeEnvironment.getApplication(), "domain_detail_list", domains.toString());
        DomainConfigMgr.getInstance().switchDomain();
        // Clearing here means the request counts below include only the requests made by the
        // refused calls.
        server.clear();

        assertEquals(100, refusedCall());
        // One try plus three retries makes four requests for a single call.
        assertEquals(4, server.requests().size());
        // Once the retries are used up, SecondLoginActivity is started from the application
        // context.
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecondLoginActivity.class.getName(), signIn.getComponent().getClassName());
        // While that sign-in is under way, another refused call does not open it again.
        assertEquals(100, refusedCall());
        // The second-login flag is still set, so the four further requests, eight in total, end
        // without starting a new activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(8, server.requests().size());
    }

    @Test
    public void aCallThatIsAnsweredOnItsLastRetryAsksForNoSignIn() throws Exception {
        JsonArray domains = new JsonArray();
        long now = System.currentTimeMillis();
        domains.add(domain(server.url(), now - 10000, now + 10000));
        PreferenceUtil.instance().putValue(RuntimeEnvironment.getApplication(), "domain_detail_list", domains.toString());
        DomainConfigMgr.getInstance().switchDomain();
        // The cloud refuses the first three tries and answers the fourth (the third retry) only.
        int[] tries = {0};
        // The route counts tries in a one-element array because the lambda cannot assign a
        // captured local. Tries 1 to 3 throw FileNotFoundException and are refused; try 4 returns
        // resultCode 0 with data 12.
        server.route("/microuserinfomgtserver/user/getRegisterTimeInDays", request -> {
            if (++tries[0] != 4) {
                throw new FileNotFoundException();
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("resultCode", 0);
            reply.addProperty("data", 12);
            return reply;
        });

        assertEquals(0, refusedCall());
        // Exactly four tries shows that the success stopped any further retries.
        assertEquals(4, tries[0]);
        // A call answered on its last retry starts no sign-in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
