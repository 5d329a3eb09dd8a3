/*
 * Drives the skin questionnaire screen through its answer buttons. start builds the screen from
 * QuestionnaireManager's intent with type 1 (dry/oily) or type 2 (sensitive). answer clicks one of
 * five options by its 1-based number, and each answer moves on to the next question. The tests
 * cover the scoring of both questionnaires, the result text and the result intent. They also cover
 * going back to change an answer, and the exit dialog on back press and on the exit button.
 */
package com.huawei.hwfairy.questionnairelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {
    /**
     * The option buttons in order: answer n clicks ANSWERS[n - 1], so answer 5 clicks question_05.
     */
    private static final int[] ANSWERS = {R.id.question_01, R.id.question_02, R.id.question_03, R.id.question_04,
            R.id.question_05};

    private static ActivityController<QuestionnaireActivity> start(int type) {
        Intent intent = new QuestionnaireManager().createIntent().putExtra("questionnaire_type", type);
        return Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup();
    }

    private static void answer(Activity a, int answer) {
        a.findViewById(ANSWERS[answer - 1]).performClick();
        // Idling runs anything the click posted to the main thread before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dryOilyAnswersGiveTheSkinTypeAndFinishReturnsIt() {
        try (ActivityController<QuestionnaireActivity> c = start(1)) {
            QuestionnaireActivity a = c.get();
            // Element 0 of a question's array is its title and element i is option i. That is why
            // first[3] is the text of question_03, and the first question shows no fourth option.
            String[] first = a.getResources().getStringArray(R.array.questionnaire_dry_oil_01);
            assertEquals(a.getString(R.string.skin_type_str_06), text(a, R.id.questionnaire_title));
            assertEquals(first[0], text(a, R.id.question_title));
            assertEquals(first[3], text(a, R.id.question_03));
            assertEquals(View.INVISIBLE, a.findViewById(R.id.question_04).getVisibility());

            // Next with no answer given stays on the first question.
            a.findViewById(R.id.skin_questionnaire_next).performClick();
            assertEquals(first[0], text(a, R.id.question_title));

            // Nine answers. Before each one, the title must come from questionnaire_dry_oil_NN,
            // where %02d turns i + 1 = 1 into "01".
            int[] answers = {2, 2, 2, 2, 2, 1, 1, 1, 1};
            for (int i = 0; i < answers.length; i++) {
                assertEquals(a.getResources().getStringArray(a.getResources().getIdentifier(
                        String.format("questionnaire_dry_oil_%02d", i + 1), "array", a.getPackageName()))[0],
                        text(a, R.id.question_title));
                answer(a, answers[i]);
            }
            // After the ninth answer, the next button reads as get-result.
            assertEquals(a.getString(R.string.skin_questionnaire_get_result), text(a, R.id.skin_questionnaire_next));
            a.findViewById(R.id.skin_questionnaire_next).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_result).getVisibility());
            assertEquals(a.getString(R.string.skin_questionnaire_result_02_01), text(a, R.id.skin_questionnaire_result_01));

            // The click on the result page finishes the screen with RESULT_OK and USER_SKIN_DRY in
            // the "result" extra.
            a.findViewById(R.id.skin_questionnaire_next).performClick();
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals(QuestionnaireConstant.USER_SKIN_DRY, shadowOf(a).getResultIntent().getIntExtra("result", -1));
        }
    }

    @Test
    public void sensitiveScoreCountsNotSureAsHalfAndTheLastAnswerByItsBand() {
        try (ActivityController<QuestionnaireActivity> c = start(2)) {
            QuestionnaireActivity a = c.get();
            // 2 + 2 + 1 + 2.5 (not sure) + nine times 1 = 16.5; last answer 2 adds 5: 21.5, sensitive.
            int[] answers = {2, 2, 1, 5, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2};
            for (int answer : answers) {
                answer(a, answer);
            }
            // The last question shows no fourth option.
            assertEquals(View.INVISIBLE, a.findViewById(R.id.question_04).getVisibility());
            a.findViewById(R.id.skin_questionnaire_next).performClick();
            assertEquals(a.getString(R.string.skin_questionnaire_result_04_01), text(a, R.id.skin_questionnaire_result_01));

            // Back to the last question: answer 3 adds only 2, so 18.5 is tolerant.
            a.findViewById(R.id.skin_questionnaire_last).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_test).getVisibility());
            // Going back shows the earlier pick for the last question, answer 2, still checked.
            assertTrue(((RadioButton) a.findViewById(R.id.question_02)).isChecked());
            answer(a, 3);
            a.findViewById(R.id.skin_questionnaire_next).performClick();
            assertEquals(a.getString(R.string.skin_questionnaire_result_05_01), text(a, R.id.skin_questionnaire_result_01));
            a.findViewById(R.id.skin_questionnaire_next).performClick();
            // The tolerant outcome returns 2 in the "result" extra.
            assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("result", -1));
        }
    }

    @Test
    public void previousShowsTheGivenAnswerAndAChangeIsScoredWithoutSkippingAhead() {
        try (ActivityController<QuestionnaireActivity> c = start(1)) {
            QuestionnaireActivity a = c.get();
            // Answers the first two questions with 2 and 1. Previous then returns to the second
            // question with option 1 checked.
            answer(a, 2);
            answer(a, 1);
            a.findViewById(R.id.skin_questionnaire_last).performClick();
            String second = a.getResources().getStringArray(R.array.questionnaire_dry_oil_02)[0];
            assertEquals(second, text(a, R.id.question_title));
            assertTrue(((RadioButton) a.findViewById(R.id.question_01)).isChecked());

            // Changing the answer to a revisited question stays on that question. Only the
            // explicit Next moves on, so nine answers are given in all: 2, 4, then the seven
            // below.
            answer(a, 4);
            assertEquals(second, text(a, R.id.question_title));
            a.findViewById(R.id.skin_questionnaire_next).performClick();
            for (int answer : new int[] {2, 2, 1, 1, 1, 1, 1}) {
                answer(a, answer);
            }
            // 2 + 4 + 2 + 2 + 1 = 11 is oily; the first pick (1) would have given 8, dry.
            a.findViewById(R.id.skin_questionnaire_next).performClick();
            assertEquals(a.getString(R.string.skin_questionnaire_result_01_01), text(a, R.id.skin_questionnaire_result_01));
        }
    }

    @Test
    public void backAsksFirstKeepStaysAndExitCancelsWithResultZero() {
        try (ActivityController<QuestionnaireActivity> c = start(1)) {
            QuestionnaireActivity a = c.get();
            answer(a, 1);
            a.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.keep_test).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(a.isFinishing());

            a.findViewById(R.id.exit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.exit_test).performClick();
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
            assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("result", -1));
        }
    }
}
