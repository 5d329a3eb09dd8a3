/*
 * Checks how SkinResultCache turns one seven-item analysis into a score, depending on
 * ReportFlagUtil's static light flag. Without light, pores, wrinkle and acne are weighted, the
 * spot is kept and the eye items are dropped. With light, spot and panda eye join the weights. It
 * also checks that finishing a result that lacks the eye items goes to onFailed with a set
 * message. Because the flag is static, restoreLight sets it back to true after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.huawei.preskindetect.algorithm.interfaces.OnSkinCompositeCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinResultCacheTest {
    @After
    public void restoreLight() {
        ReportFlagUtil.setIsPreSkinLight(true);
    }

    /**
     * score_show and score get the same value, so the expected sums hold whichever of the two
     * fields the cache reads.
     */
    private static JSONObject item(int scoreShow) throws JSONException {
        return new JSONObject().put("score_show", scoreShow).put("score", scoreShow);
    }

    private static JSONObject analysis() throws JSONException {
        return new JSONObject()
                .put("pores", item(80))
                .put("wrinkle", item(60))
                .put("spot", item(50))
                .put("acne", item(70))
                .put("black_head", item(90))
                .put("panda_eye", item(40))
                .put("eye_bags", item(30));
    }

    @Test
    public void preSkinWithoutLightScoresPoresWrinkleAcneOnlyAndKeepsNoEyeItems() throws Exception {
        ReportFlagUtil.setIsPreSkinLight(false);
        SkinResultCache cache = new SkinResultCache(true);

        cache.accumulateLightScores(analysis());

        // 80 * 0.33 + 60 * 0.25 + 70 * 0.42; the spot is kept but not scored without light
        assertEquals(70.8f, cache.score, 0.01f);
        assertNotNull(cache.spot);
        assertNull(cache.pandaEye);
        assertNull(cache.blackHead);
        assertNull(cache.eyeBag);
        // The enabled value follows the light flag: 0 here and 1 in the test with light.
        assertEquals(0, ReportFlagUtil.getEnabledValue());
    }

    @Test
    public void preSkinWithLightAddsPandaEyeAndRefusesToFinishWithoutEyeItems() throws Exception {
        ReportFlagUtil.setIsPreSkinLight(true);
        SkinResultCache cache = new SkinResultCache(true);

        cache.accumulateLightScores(analysis());
        // 80 * 0.2 + 60 * 0.15 + 50 * 0.2 + 70 * 0.25 + 40 * 0.2
        assertEquals(60.5f, cache.score, 0.01f);
        assertNotNull(cache.pandaEye);
        assertEquals(1, ReportFlagUtil.getEnabledValue());

        // A second cache, fed an analysis that lacks panda_eye and eye_bags, for the failure path.
        SkinResultCache partial = new SkinResultCache(true);
        JSONObject noEyes = analysis();
        noEyes.remove("panda_eye");
        noEyes.remove("eye_bags");
        partial.accumulateLightScores(noEyes);
        // A one-element array lets the anonymous callback record which path ran; onSkinResult
        // writes finished, so a success fails the assert below.
        final String[] failure = new String[1];
        partial.finishPreSkinResult("user", new OnSkinCompositeCallback() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                failure[0] = errMsg;
            }

            @Override
            public void onSkinResult(JSONObject jsonObject) {
                failure[0] = "finished";
            }
        });
        assertEquals("preSkin light result json key is null !!", failure[0]);
    }
}
