/*
 * Drives the makeup view model against a MakeupHelper whose render only records applyMakeup calls.
 * Tests build SKUs and looks in code and call the view model's add, clear, intensity and save/sync
 * methods. They flush the main looper so posted LiveData values land, then read those values or
 * parse the first enabled effect of a type from the recorded JSON. One test also seeds a
 * replacement server, so that a second view model's sync can be checked against what that server
 * still lists.
 */
package com.huawei.armakeup.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.request.bean.MainMakeupBean;
import com.huawei.mirror.request.bean.SkuBeInfo;
import com.jd.lib.makeup.GLRender;
import com.jd.lib.makeup.MakeupHelper;
import com.jd.lib.makeup.profile.Type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ReplacementServer;
import unnamed.AppEnvironment;
import unnamed.ArMakeupHelper;

/**
 * Choosing a look and a colour: what the makeup view model keeps and what reaches the makeup engine.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpViewModelTest {
    /** The effects handed to the makeup engine, as GLRender passes them on: type, on/off, settings. */
    private final List<Object[]> applied = new ArrayList<>();

    /**
     * Created last in setUp, after the recording helper is on the singleton.
     */
    private MakeUpViewModel viewModel;

    /**
     * Kept so a test can call the helper directly, without going through the view model.
     */
    private MakeupHelper helper;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // What MakeUpFragment does once its preview exists; the render's last Java step before the native engine is
        // where the effects are recorded.
        GLRender render = new GLRender(null) {
            @Override
            public void applyMakeup(int effectType, boolean enabled, String json) {
                applied.add(new Object[] {effectType, enabled, json});
            }
        };
        helper = new MakeupHelper(render);
        ArMakeupHelper.getInstance().setMakeupHelper(helper);
        viewModel = new MakeUpViewModel();
    }

    /**
     * Sets only the fields the tests compare. The name comes from the code, for example "sku 101".
     * Intensity is an int here, while the view model's intensity map holds it as a string such as
     * "70".
     */
    private static SkuBeInfo sku(String sku, int type, String color, int intensity, String texture) {
        SkuBeInfo info = new SkuBeInfo();
        info.setSku(sku);
        info.setSkuName("sku " + sku);
        info.setMakeupType(type);
        info.setSkuColor(color);
        info.setIntensity(intensity);
        info.setTexture(texture);
        return info;
    }

    /**
     * Builds the look through JSON rather than setters. The lipstick and blusher SKUs are
     * serialized with Gson under the keys "lipstick" and "blusher", and the whole object is then
     * deserialized into MainMakeupBean.
     */
    private static MainMakeupBean look(long id, SkuBeInfo lipstick, SkuBeInfo blusher) {
        JsonObject look = new JsonObject();
        look.addProperty("id", id);
        look.addProperty("name", "look " + id);
        Gson gson = new Gson();
        look.add("lipstick", gson.toJsonTree(lipstick));
        look.add("blusher", gson.toJsonTree(blusher));
        return gson.fromJson(look, MainMakeupBean.class);
    }

    /**
     * Reduces a SKU list to its makeup types in list order, so the assertions check order as well
     * as membership.
     */
    private List<Integer> types(List<SkuBeInfo> skus) {
        List<Integer> out = new ArrayList<>();
        skus.forEach(s -> out.add(s.getMakeupType()));
        return out;
    }

    /**
     * Runs the main looper's pending tasks. The LiveData reads that follow each call depend on
     * this flush.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLookThenAColourOfOneProduct() {
        // Look 7 holds a lipstick of type 1 and a blusher of type 2. Afterwards the types list
        // holds only 0 and no single SKU is selected.
        viewModel.addMainMakeupBean(look(7, sku("101", 1, "#C0304A", 60, "MATTE"), sku("201", 2, "#F08080", 40, null)));
        idle();
        assertEquals(Long.valueOf(7), viewModel.getMainMakeupIdLiveData().getValue());
        assertEquals(Arrays.asList(1, 2), types(viewModel.getSkuListLiveData().getValue()));
        assertEquals(Arrays.asList(0), viewModel.getMakeupTypesLiveData().getValue());
        assertNull(viewModel.getSelectedSkuLiveData().getValue());

        // Another lipstick colour replaces the look's lipstick and leaves the look: its blusher stays.
        SkuBeInfo red = sku("102", 1, "#8B0000", 70, "SATIN");
        viewModel.addSingleSku(red);
        idle();
        // Id 0 means no look is active any more. The kept blusher now comes first and the new
        // lipstick is appended, giving types [2, 1] with SKU "102" at index 1.
        assertEquals(Long.valueOf(0), viewModel.getMainMakeupIdLiveData().getValue());
        assertEquals(Arrays.asList(2, 1), types(viewModel.getSkuListLiveData().getValue()));
        assertEquals("102", viewModel.getSkuListLiveData().getValue().get(1).getSku());
        assertEquals(Arrays.asList(2, 1), viewModel.getMakeupTypesLiveData().getValue());
        assertEquals("102", viewModel.getSelectedSkuLiveData().getValue().getSku());
        // The map is keyed by SKU code, and the pair's second value is the intensity as a string.
        assertEquals("70", viewModel.getSkuIntensityMap().get("102").second);

        // Clearing type 2 removes the blusher, leaving only the lipstick.
        viewModel.clearSingleSku(2);
        idle();
        assertEquals(Arrays.asList(1), types(viewModel.getSkuListLiveData().getValue()));
    }

    @Test
    public void theColourAndIntensityOfAProductReachTheEngine() {
        SkuBeInfo red = sku("102", 1, "#8B0000", 70, "SATIN");
        // Asks for 80 while the SKU holds 70. The engine JSON should carry 80 under
        // color.intensity, with the SKU's colour and its texture at the top level. The last
        // argument is 0 in every call in this class.
        viewModel.adjustIntensity(red, 80, 0);
        JsonObject lipstick = effect(Type.LIPSTICK);
        assertEquals("#8B0000", lipstick.getAsJsonObject("color").get("color").getAsString());
        assertEquals(80, lipstick.getAsJsonObject("color").get("intensity").getAsInt());
        assertEquals("SATIN", lipstick.get("texture").getAsString());
        // The stored SKU itself keeps its intensity; the view model applies a copy.
        assertEquals(70, red.getIntensity());

        // A product without a colour and a lipstick finish the engine does not know are not applied at all.
        applied.clear();
        // The first call has an empty colour string on type 2. The second is a lipstick with
        // texture "velvet". Neither may produce an applyMakeup call.
        viewModel.adjustIntensity(sku("203", 2, "", 0, null), 50, 0);
        viewModel.adjustIntensity(sku("103", 1, "#8B0000", 0, "velvet"), 50, 0);
        assertTrue(applied.isEmpty());
    }

    @Test
    public void anEyelinerWhoseColourIsNoColourGoesOutWithNoStrength() throws Exception {
        // Creates a temporary pattern root holding line/line_1.png. "line" is passed as the
        // pattern name and the directory as the root. The strength "60" is expected to reach the
        // engine as intensity 0 for this colour value.
        File dir = Files.createTempDirectory("pattern").toFile();
        assertTrue(new File(dir, "line").mkdir() && new File(dir, "line/line_1.png").createNewFile());
        helper.applyEyeLine("GG0000", "60", "line", dir.getPath());
        assertEquals(0, effect(Type.EYELINE).getAsJsonObject("color").get("intensity").getAsInt());
    }

    @Test
    public void theSavedColoursNoLongerOfferedAreDroppedAtTheNextVisit() throws Exception {
        // The server holds the catalogue that the second view model's sync is checked against.
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        AppEnvironment.getInstance().init();
        // The cloud still offers the blusher only; the lipstick and the eyebrow colour were withdrawn.
        server.records("makeup.skus").add(new Gson().toJsonTree(sku("201", 2, "#F08080", 40, null)).getAsJsonObject());
        viewModel.addSingleSku(sku("101", 1, "#C0304A", 60, "MATTE"));
        viewModel.addSingleSku(sku("201", 2, "#F08080", 40, null));
        viewModel.addSingleSku(sku("401", 4, "#3B2F2F", 50, null));
        idle();
        // Stores the three chosen SKUs (types 1, 2 and 4) for a later view model to read.
        viewModel.saveResultToSp();

        // A fresh instance stands for the next visit; syncSkuEnableStatus starts from the saved
        // SKUs.
        MakeUpViewModel next = new MakeUpViewModel();
        next.syncSkuEnableStatus();
        // Polls up to five seconds while the list is empty or still holds the lipstick. The final
        // assertion then requires exactly [2], so type 4 must be gone as well.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
            && (next.getSkuListLiveData().getValue().isEmpty()
            || types(next.getSkuListLiveData().getValue()).contains(1)); ) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertEquals(Arrays.asList(2), types(next.getSkuListLiveData().getValue()));
    }

    /**
     * Returns the first enabled effect of the type, not the newest, parsed as JSON. Disabled calls
     * are skipped, and a miss fails with the number of recorded effects.
     */
    private JsonObject effect(int type) {
        for (Object[] effect : applied) {
            if ((int) effect[0] == type && (boolean) effect[1]) {
                return JsonParser.parseString((String) effect[2]).getAsJsonObject();
            }
        }
        throw new AssertionError("no effect of type " + type + " in " + applied.size() + " applied");
    }
}
