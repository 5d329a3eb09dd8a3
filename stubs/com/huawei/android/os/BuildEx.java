// Stand-in for the EMUI framework's BuildEx: this is not an EMUI system, so the EMUI SDK level is 0.
package com.huawei.android.os;

public final class BuildEx {
    private BuildEx() {
    }

    public static final class VERSION {
        public static final int EMUI_SDK_INT = 0;

        private VERSION() {
        }
    }
}
