// Stand-in for the JD makeup SDK's parameter setter: passes one extended render parameter to the makeup engine.
package unnamed;

import com.jd.jdfacetracker.JdArMakeup;
import com.jd.lib.makeup.InitHelper;

public final class MakeupParams {
    private MakeupParams() {
    }

    public static void setParam(int handleId, int value, int key) {
        try {
            if (InitHelper.isLoadFrostfireLib()) {
                JdArMakeup.applyExtendRender(handleId, key, value);
            } else {
                com.jd.jdfacetrackercore.JdArMakeup.applyExtendRender(handleId, key, value);
            }
        } catch (UnsatisfiedLinkError e) {
            InitHelper.onCallJniMethodError(e, "MakeupParams", "setParam");
        }
    }
}
