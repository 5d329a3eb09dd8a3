package unnamed;

import com.huawei.secure.android.common.intent.SafeIntent;

public abstract class IntentInitializer {

    /**
     * Intent is safe
     *
     * @param intent intent from external
     */
    public abstract void init(SafeIntent intent);
}
