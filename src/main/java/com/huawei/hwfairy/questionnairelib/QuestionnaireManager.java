package com.huawei.hwfairy.questionnairelib;

import android.content.ComponentName;
import android.content.Intent;

public class QuestionnaireManager {
    /**
     * Builds an explicit intent for the questionnaire screen inside the app's package;
     * setComponent replaces what setClassName set.
     */
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.mirror", "com.huawei.hwfairy.questionnairelib.QuestionnaireActivity");
        intent.setComponent(new ComponentName("com.huawei.mirror", "com.huawei.hwfairy.questionnairelib.QuestionnaireActivity"));
        return intent;
    }
}
