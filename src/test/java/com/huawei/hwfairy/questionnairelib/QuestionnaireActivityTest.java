package com.huawei.hwfairy.questionnairelib;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {
    @Test
    public void dryOilyQuestionnaireShowsItsTitleAndFirstQuestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireActivity.class)
                .putExtra("questionnaire_type", 1);
        try (ActivityController<QuestionnaireActivity> c = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup()) {
            QuestionnaireActivity a = c.get();
            assertEquals(a.getString(R.string.skin_type_str_06),
                    ((TextView) a.findViewById(R.id.questionnaire_title)).getText().toString());
            assertEquals(a.getResources().getStringArray(R.array.questionnaire_dry_oil_01)[0],
                    ((TextView) a.findViewById(R.id.question_title)).getText().toString());
        }
    }
}
