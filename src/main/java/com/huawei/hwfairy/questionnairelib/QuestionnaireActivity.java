/*
 * Runs a skin questionnaire that shows one question per screen, stores each chosen answer as a
 * numeric score and returns a computed category to the caller through setResult. The
 * "questionnaire_type" extra picks one of two modes. setRadioButtonText loads each question's text
 * from string-array resources, and setQuestion5VisibleOrNot decides which answer buttons appear.
 * RadioGroupListener stores a score through setQuestionScore and, unless the user is revisiting
 * answers, moves straight on through jumpToNext; onClick handles the back, next and exit controls.
 * These parts share the 1-based mCurrent, the two score arrays and the flags isModify,
 * isNextBtnCanClick, isLastBtnCanClick and isFinishTest.
 */
package com.huawei.hwfairy.questionnairelib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.questionnairelib.widget.ProcessView;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Serves as its own click listener for the exit, back and next controls, and as the exit dialog's
 * listener, so the dialog reports the user's choice back through onExitDialogClick.
 */
public class QuestionnaireActivity extends AppCompatActivity implements View.OnClickListener, QuestionnaireExitDialogFragment.OnQuestionnaireExitDialogListener {
    private static final String TAG = "QuestionnaireActivity";

    /**
     * 1 selects the nine-question mode and 2 the fourteen-question mode; any other value,
     * including the default 0, leaves the texts unset and makes every type switch only log an
     * error.
     */
    private int type;//问卷类型

    /**
     * Alpha for a button that responds; HAS_END dims one that does not, because clicks are blocked
     * by the boolean flags rather than by disabling the view.
     */
    private final static float NO_END = 1.0f;
    private final static float HAS_END = 0.3f;

    /**
     * Each count sizes its score array, sets the progress view's total and marks the question on
     * which next turns into fetching the result.
     */
    private final int QUESTION_QUANTITY_DRY_OILY = 9;
    private final int QUESTION_QUANTITY_SENSITIVE_TOLERANT = 14;

    //干湿性
    private int isDryOrOily;
    //敏感耐受
    private int isSenOrTol;

    /**
     * True while the user reviews earlier answers after pressing back; in that state picking an
     * option only updates the stored score and does not auto-advance.
     */
    private boolean isModify = false;
    private boolean isNextBtnCanClick = false;
    private boolean isLastBtnCanClick = false;
    /**
     * Once a result is shown, next finishes with the result, back returns to the last question and
     * exit finishes without asking.
     */
    private boolean isFinishTest = false;

    /**
     * 1-based question number; the score arrays are indexed with mCurrent - 1, so it must stay
     * between 1 and the mode's question count.
     */
    private int mCurrent = 1; //题目号数

    /**
     * Holds one score per question: 0 means unanswered, 1 to 4 are the first four options, and 2.5
     * is the fifth option, which only mode 2 stores.
     */
    private float[] mQuestionnaireDryOilCount = new float[QUESTION_QUANTITY_DRY_OILY];

    private float[] mQuestionnaireSenTolCount = new float[QUESTION_QUANTITY_SENSITIVE_TOLERANT];

    private ImageView mExit;//退出
    private TextView mQuestionnaireExplanation;//问卷解释
    private TextView mQuestionTitle;//问题标题
    private RadioGroup mQuestionGroup;//回答
    private Button mLastBtn;//上一步
    private Button mNextBtn;//下一步
    private RadioButton mQuestion01;//回答1
    private RadioButton mQuestion02;//回答2
    private RadioButton mQuestion03;//回答3
    private RadioButton mQuestion04;//回答4
    private RadioButton mQuestion05;//回答5

    private TextView mResultTitle;//结果标题
    private TextView mResultDetail;//结果内容

    private LinearLayout mLayoutTest;
    private LinearLayout mLayoutResult;

    private ProcessView mProcessView;

    private QuestionnaireExitDialogFragment questionnaireExitDialogFragment;

    /**
     * The mode is read before initView because initView picks the progress total, the header texts
     * and the first question from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);

        //亮色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.white));

        Intent intent = getIntent();
        // Without an intent, initView never runs, so the view fields stay null and no click or
        // check listeners are attached.
        if (intent == null) {
            return;
        }

        type = intent.getIntExtra("questionnaire_type", 0);
        initView();
    }

    /**
     * Binds the views and fills question 1 from the "_01" array of the chosen mode; item 0 of that
     * array is the question title and the following items label the radio children in order.
     */
    private void initView() {
        mExit = findViewById(R.id.exit);
        mQuestionnaireExplanation = findViewById(R.id.question_explanation);
        mQuestionTitle = findViewById(R.id.question_title);
        mQuestionGroup = findViewById(R.id.question_group);
        mQuestion01 = findViewById(R.id.question_01);
        mQuestion02 = findViewById(R.id.question_02);
        mQuestion03 = findViewById(R.id.question_03);
        mQuestion04 = findViewById(R.id.question_04);
        mQuestion05 = findViewById(R.id.question_05);
        mLastBtn = findViewById(R.id.skin_questionnaire_last);
        mNextBtn = findViewById(R.id.skin_questionnaire_next);
        mProcessView = findViewById(R.id.skin_questionnaire_process_view);
        mLayoutTest = findViewById(R.id.layout_test);
        mLayoutResult = findViewById(R.id.layout_result);
        mResultTitle = findViewById(R.id.skin_questionnaire_result_01);
        mResultDetail = findViewById(R.id.skin_questionnaire_result_02);

        TextView mQuestionnaireName = findViewById(R.id.questionnaire_title);
        if (type == 1) {
            mProcessView.setTotal(QUESTION_QUANTITY_DRY_OILY);
            mProcessView.setCurrent(mCurrent);
            mQuestionnaireName.setText(getResources().getString(R.string.skin_type_str_06));
            mQuestionnaireExplanation.setText(getResources().getString(R.string.skin_questionnaire_dry_oil_str));
            String[] stringArray = getResources().getStringArray(R.array.questionnaire_dry_oil_01);
            mQuestionTitle.setText(stringArray[0]);

            for (int i = 1; i < mQuestionGroup.getChildCount() - 1; i++) {
                View childAt = mQuestionGroup.getChildAt(i - 1);
                if (childAt instanceof RadioButton) {
                    ((RadioButton) childAt).setText(stringArray[i]);
                }
            }
        } else if (type == 2) {
            mProcessView.setTotal(QUESTION_QUANTITY_SENSITIVE_TOLERANT);
            mProcessView.setCurrent(mCurrent);
            // In mode 2 the first question shows a fourth option, matching what
            // setQuestion5VisibleOrNot does for question 1 in that mode.
            mQuestion04.setVisibility(View.VISIBLE);
            mQuestionnaireName.setText(getResources().getString(R.string.skin_type_str_07));
            mQuestionnaireExplanation.setText(getResources().getString(R.string.skin_questionnaire_sensitive_resistant_str));
            String[] stringArray = getResources().getStringArray(R.array.questionnaire_sensitive_resistant_01);
            mQuestionTitle.setText(stringArray[0]);
            for (int i = 1; i < mQuestionGroup.getChildCount(); i++) {
                View childAt = mQuestionGroup.getChildAt(i - 1);
                if (childAt instanceof RadioButton) {
                    ((RadioButton) childAt).setText(stringArray[i]);
                }
            }
        } else {
            LogUtil.e(TAG, "type = " + type);
        }

        mExit.setOnClickListener(this);
        // The check listener is attached after the first question's texts are set.
        mQuestionGroup.setOnCheckedChangeListener(new RadioGroupListener());
        mLastBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exit) {
            if (isFinishTest) {
                finishTest();
            } else {
                showExitDialog();
            }
        }

        // Going back from the result screen only swaps the layouts and restores the get-result
        // label; mCurrent stays on the last question and every answer is kept.
        if (id == R.id.skin_questionnaire_last) {
            if (!isLastBtnCanClick) {
                return;
            }

            if (isFinishTest) {
                isFinishTest = false;
                mNextBtn.setText(R.string.skin_questionnaire_get_result);
                mLayoutResult.setVisibility(View.GONE);
                mLayoutTest.setVisibility(View.VISIBLE);
                return;
            }

            // Example: going back from question 2 to question 1 dims the back button and shows the
            // explanation again, because the check listener re-enables back only when mCurrent >
            // 1.
            mCurrent--;
            if (mCurrent == 1) {
                isLastBtnCanClick = false;
                mLastBtn.setAlpha(HAS_END);
                mQuestionnaireExplanation.setVisibility(View.VISIBLE);
            }

            mNextBtn.setText(R.string.skin_questionnaire_next);
            isNextBtnCanClick = true;
            mNextBtn.setAlpha(NO_END);

            mProcessView.setCurrent(mCurrent);
            setRadioButtonText(mCurrent);
            setQuestion5VisibleOrNot(mCurrent);
            // isModify must be true before setCheckedButton, because checking the restored answer
            // fires the check listener, which would otherwise record it and call jumpToNext,
            // jumping forward again.
            isModify = true;
            setCheckedButton(mCurrent);
        }

        if (id == R.id.skin_questionnaire_next) {
            if (!isNextBtnCanClick) {
                return;
            }

            // In the result state, next returns the result through finishTest.
            if (isFinishTest) {
                finishTest();
            }

            // On the last question, next computes and shows the result instead of advancing, and
            // the button label changes to finishing the test.
            if (type == 1) {
                if (mCurrent == QUESTION_QUANTITY_DRY_OILY) {
                    mLayoutTest.setVisibility(View.GONE);
                    mLayoutResult.setVisibility(View.VISIBLE);

                    //结果
                    setDryOilyType();

                    mNextBtn.setText(R.string.skin_questionnaire_finish_test);
                    isFinishTest = true;
                    return;
                }
            } else if (type == 2) {
                if (mCurrent == QUESTION_QUANTITY_SENSITIVE_TOLERANT) {
                    mLayoutTest.setVisibility(View.GONE);
                    mLayoutResult.setVisibility(View.VISIBLE);

                    //结果
                    if (getSenTolScore() >= 21.5) {
                        isSenOrTol = 1;
                        mResultTitle.setText(getResources().getString(R.string.skin_questionnaire_result_04_01));
                        mResultDetail.setText(getResources().getString(R.string.skin_questionnaire_result_04_02));
                    } else {
                        isSenOrTol = 2;
                        mResultTitle.setText(getResources().getString(R.string.skin_questionnaire_result_05_01));
                        mResultDetail.setText(getResources().getString(R.string.skin_questionnaire_result_05_02));
                    }

                    mNextBtn.setText(R.string.skin_questionnaire_finish_test);
                    isFinishTest = true;
                    return;
                }
            } else {
                LogUtil.e(TAG, "type = " + type);
            }

            // Advancing to an answered question restores its selection and keeps next enabled.
            // Advancing to an unanswered one clears the group, dims next until an option is
            // chosen, and turns auto-advance back on by clearing isModify.
            mCurrent++;
            if (type == 1) {
                if (mQuestionnaireDryOilCount[mCurrent - 1] != 0) {
                    mProcessView.setCurrent(mCurrent);
                    setRadioButtonText(mCurrent);
                    setQuestion5VisibleOrNot(mCurrent);
                    setCheckedButton(mCurrent);
                } else {
                    mProcessView.setCurrent(mCurrent);

                    setRadioButtonText(mCurrent);
                    setQuestion5VisibleOrNot(mCurrent);
                    isNextBtnCanClick = false;
                    mNextBtn.setAlpha(HAS_END);
                    setCheckedButton(mCurrent);
                    isModify = false;
                }
            } else if (type == 2) {
                if (mQuestionnaireSenTolCount[mCurrent - 1] != 0) {
                    mProcessView.setCurrent(mCurrent);
                    setRadioButtonText(mCurrent);
                    setQuestion5VisibleOrNot(mCurrent);
                    setCheckedButton(mCurrent);
                } else {
                    mProcessView.setCurrent(mCurrent);

                    setRadioButtonText(mCurrent);
                    setQuestion5VisibleOrNot(mCurrent);
                    isNextBtnCanClick = false;
                    mNextBtn.setAlpha(HAS_END);
                    setCheckedButton(mCurrent);
                    isModify = false;
                }
            } else {
                LogUtil.e(TAG, "type = " + type);
            }
        }
    }

    /**
     * Maps a stored score back to its button, so 1 to 4 check options 1 to 4, 2.5 checks option 5
     * and 0 clears the group; any other value is only logged.
     */
    private void setCheckedButton(int current) {
        float count = 0;
        if (type == 1) {
            count = mQuestionnaireDryOilCount[current - 1];
        } else if (type == 2) {
            count = mQuestionnaireSenTolCount[current - 1];
        } else {
            LogUtil.e(TAG, "type = " + type);
        }

        // 2.5 is exact in binary floating point, so a stored 2.5f widens to a BigDecimal equal to
        // the one built from the double 2.5.
        BigDecimal bigCount = new BigDecimal(count);
        BigDecimal bigCount25 = new BigDecimal(2.5);
        if (count == 1) {
            mQuestion01.setChecked(true);
        } else if (count == 2) {
            mQuestion02.setChecked(true);
        } else if (count == 3) {
            mQuestion03.setChecked(true);
        } else if (count == 4) {
            mQuestion04.setChecked(true);
        } else if (bigCount.compareTo(bigCount25) == 0) {
            mQuestion05.setChecked(true);
        } else if (count == 0) {
            mQuestionGroup.clearCheck();
        } else {
            LogUtil.e(TAG, "count = " + count);
        }
    }

    /**
     * Records the score for mCurrent. On the last question it also relabels next, although
     * jumpToNext is what makes next clickable there.
     */
    private void setQuestionScore(float count) {
        if (type == 1) {
            mQuestionnaireDryOilCount[mCurrent - 1] = count;
            if (mCurrent == QUESTION_QUANTITY_DRY_OILY) {
                mNextBtn.setText(R.string.skin_questionnaire_get_result);
            }
        } else if (type == 2) {
            mQuestionnaireSenTolCount[mCurrent - 1] = count;
            if (mCurrent == QUESTION_QUANTITY_SENSITIVE_TOLERANT) {
                mNextBtn.setText(R.string.skin_questionnaire_get_result);
            }
        } else {
            LogUtil.e(TAG, "type = " + type);
        }
    }

    /**
     * On the last question it stays put and enables next for fetching the result. Otherwise it
     * advances mCurrent, loads the new texts and button visibility, and clears the group. Clearing
     * makes the check listener fire with -1, which records no score but still runs the block that
     * enables back once mCurrent > 1. Next keeps its previous state, so on a first pass it becomes
     * clickable only at the last question.
     */
    private void jumpToNext() {
        if (type == 1) {
            if (mCurrent == QUESTION_QUANTITY_DRY_OILY) {
                mNextBtn.setAlpha(NO_END);
                mNextBtn.setText(R.string.skin_questionnaire_get_result);
                isNextBtnCanClick = true;
            } else {
                mCurrent = mCurrent + 1;
                mProcessView.setCurrent(mCurrent);
                setRadioButtonText(mCurrent);
                setQuestion5VisibleOrNot(mCurrent);
                mQuestionGroup.clearCheck();
            }
        } else if (type == 2) {
            if (mCurrent == QUESTION_QUANTITY_SENSITIVE_TOLERANT) {
                mNextBtn.setAlpha(NO_END);
                mNextBtn.setText(R.string.skin_questionnaire_get_result);
                isNextBtnCanClick = true;
            } else {
                mCurrent = mCurrent + 1;
                mProcessView.setCurrent(mCurrent);
                setRadioButtonText(mCurrent);
                setQuestion5VisibleOrNot(mCurrent);
                mQuestionGroup.clearCheck();
            }
        } else {
            LogUtil.e(TAG, "type = " + type);
        }
    }


    /**
     * Returns RESULT_OK with "result": in mode 1 a category from 1 to 4 set by setDryOilyType, in
     * mode 2 the value 1 or 2 chosen in onClick; in any other mode the intent has no extra.
     */
    private void finishTest() {
        Intent intent = new Intent();
        if (type == 1) {
            intent.putExtra("result", isDryOrOily);
        } else if (type == 2) {
            intent.putExtra("result", isSenOrTol);
        } else {
            LogUtil.e(TAG, "type = " + type);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取敏感耐受度问卷分数
     *
     * @return 总分数
     */
    private float getSenTolScore() {
        float count = 0;
        for (int i = 0; i < mQuestionnaireSenTolCount.length - 1; i++) {
            count += mQuestionnaireSenTolCount[i];
        }

        if (mQuestionnaireSenTolCount[mQuestionnaireSenTolCount.length - 1] == 1 || mQuestionnaireSenTolCount[mQuestionnaireSenTolCount.length - 1] == 2) {
            count = count + 5;
        } else {
            count = count + 2;
        }
        return count;
    }

    /**
     * 设置干湿性类型
     */
    private void setDryOilyType() {
        float dryCount = 0;
        float oilyCount = 0;

        for (int i = 0; i < 5; i++) {
            dryCount += mQuestionnaireDryOilCount[i];
        }

        for (int i = 5; i < 8; i++) {
            oilyCount += mQuestionnaireDryOilCount[i];
        }

        if (dryCount <= 8) {
            if (oilyCount <= 5) {
                isDryOrOily = 2;
            } else if (oilyCount <= 7) {
                isDryOrOily = 2;
            } else {
                isDryOrOily = 4;
            }

        } else if (dryCount <= 10) {
            if (oilyCount <= 5) {
                isDryOrOily = 2;
            } else if (oilyCount <= 7) {
                isDryOrOily = 3;
            } else {
                if (mQuestionnaireDryOilCount[8] == 3) {
                    isDryOrOily = 4;
                } else {
                    isDryOrOily = 1;
                }
            }

        } else {
            if (oilyCount <= 5) {
                isDryOrOily = 1;
            } else if (oilyCount <= 7) {
                isDryOrOily = 1;
            } else {
                isDryOrOily = 1;
            }
        }

        // Each category picks a pair of title and detail strings; category 4 falls into the else
        // branch.
        if (isDryOrOily == 1) {
            mResultTitle.setText(getResources().getString(R.string.skin_questionnaire_result_01_01));
            mResultDetail.setText(getResources().getString(R.string.skin_questionnaire_result_01_02));
        } else if (isDryOrOily == 2) {
            mResultTitle.setText(getResources().getString(R.string.skin_questionnaire_result_02_01));
            mResultDetail.setText(getResources().getString(R.string.skin_questionnaire_result_02_02));
        } else if (isDryOrOily == 3) {
            mResultTitle.setText(getResources().getString(R.string.skin_questionnaire_result_06_01));
            mResultDetail.setText(getResources().getString(R.string.skin_questionnaire_result_06_02));
        } else {
            mResultTitle.setText(getResources().getString(R.string.skin_questionnaire_result_03_01));
            mResultDetail.setText(getResources().getString(R.string.skin_questionnaire_result_03_02));
        }
    }

    /**
     * Builds the array name with a two-digit zero-padded number and looks it up by name, so
     * current 3 in mode 1 gives "questionnaire_dry_oil_03". Locale.ROOT keeps the digits ASCII
     * whatever the device locale is. Item 0 is the title and item i labels child i - 1, so buttons
     * beyond the array's length keep their previous text.
     */
    private void setRadioButtonText(int current) {
        if (type == 1) {
            String resourceString = "questionnaire_dry_oil_" + String.format(Locale.ROOT, "%02d", current);
            resourceString = String.valueOf(resourceString);
            String[] stringArray = getResources().getStringArray(getResources().getIdentifier(resourceString, "array", getPackageName()));
            mQuestionTitle.setText(stringArray[0]);

            for (int i = 1; i < stringArray.length; i++) {
                View childAt = mQuestionGroup.getChildAt(i - 1);
                if (childAt instanceof RadioButton) {
                    ((RadioButton) childAt).setText(stringArray[i]);
                }
            }
        } else if (type == 2) {
            String resourceString = "questionnaire_sensitive_resistant_" + String.format(Locale.ROOT, "%02d", current);
            resourceString = String.valueOf(resourceString);
            String[] stringArray = getResources().getStringArray(getResources().getIdentifier(resourceString, "array", getPackageName()));
            mQuestionTitle.setText(stringArray[0]);

            for (int i = 1; i < stringArray.length; i++) {
                View childAt = mQuestionGroup.getChildAt(i - 1);
                if (childAt instanceof RadioButton) {
                    ((RadioButton) childAt).setText(stringArray[i]);
                }
            }
        } else {
            LogUtil.e(TAG, "type = " + type);
        }

    }

    /**
     * Mode 1 never shows option 5 and shows option 4 only on questions 2, 3, 5 and 7. Mode 2 shows
     * options 4 and 5 on questions 4, 5, 7, 8 and 10 to 13, hides both on question 14, and
     * otherwise shows only option 4. INVISIBLE keeps the buttons' space, so the layout does not
     * shift between questions.
     */
    private void setQuestion5VisibleOrNot(int current) {
        if (type == 1) {
            mQuestion05.setVisibility(View.INVISIBLE);
            if (current == 2 || current == 3 || current == 5 || current == 7) {
                mQuestion04.setVisibility(View.VISIBLE);
            } else {
                mQuestion04.setVisibility(View.INVISIBLE);
            }
        } else if (type == 2) {
            if (current == 4 || current == 5 || current == 7 || current == 8 || current == 10 || current == 11 || current == 12 || current == 13) {
                mQuestion04.setVisibility(View.VISIBLE);
                mQuestion05.setVisibility(View.VISIBLE);

            } else if (current == 14) {
                mQuestion04.setVisibility(View.INVISIBLE);
                mQuestion05.setVisibility(View.INVISIBLE);
            } else {
                mQuestion04.setVisibility(View.VISIBLE);
                mQuestion05.setVisibility(View.INVISIBLE);
            }
        } else {
            LogUtil.e(TAG, "type = " + type);
        }
    }

    /**
     * Each option branch follows one pattern: on a first pass it records the option's score and
     * calls jumpToNext, and in modify mode it records the score only if that button is checked.
     * The score equals the option number, except that option 5 records 2.5 and only in mode 2.
     */
    class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Used only for the timed wait in the option 3 branch.
         */
        final Object lockObject = new Object();

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == R.id.question_01) {
                if (!isModify) {
                    if (type == 1) {
                        setQuestionScore(1);
                    } else if (type == 2) {
                        setQuestionScore(1);
                    } else {
                        LogUtil.e(TAG, "type = " + type);
                    }

                    jumpToNext();
                } else {
                    if (mQuestion01.isChecked()) {
                        if (type == 1) {
                            setQuestionScore(1);
                        } else if (type == 2) {
                            setQuestionScore(1);
                        } else {
                            LogUtil.e(TAG, "type = " + type);
                        }
                    }
                }
            }

            if (checkedId == R.id.question_02) {
                if (!isModify) {
                    if (type == 1) {
                        setQuestionScore(2);
                    } else if (type == 2) {
                        setQuestionScore(2);
                    } else {
                        LogUtil.e(TAG, "type = " + type);
                    }

                    jumpToNext();
                } else {
                    if (mQuestion02.isChecked()) {
                        if (type == 1) {
                            setQuestionScore(2);
                        } else if (type == 2) {
                            setQuestionScore(2);
                        } else {
                            LogUtil.e(TAG, "type = " + type);
                        }
                    }
                }
            }

            if (checkedId == R.id.question_03) {
                if (!isModify) {
                    if (type == 1) {
                        setQuestionScore(3);
                    } else if (type == 2) {
                        setQuestionScore(3);
                    } else {
                        LogUtil.e(TAG, "type = " + type);
                    }

                    // Blocks the calling thread for up to 200 ms before advancing; no other option
                    // waits.
                    try {
                        synchronized (lockObject) {
                            lockObject.wait(200);
                        }
                    } catch (InterruptedException e) {
                        LogUtil.e(TAG, e.getMessage());
                    }

                    jumpToNext();
                } else {
                    if (mQuestion03.isChecked()) {
                        if (type == 1) {
                            setQuestionScore(3);
                        } else if (type == 2) {
                            setQuestionScore(3);
                        } else {
                            LogUtil.e(TAG, "type = " + type);
                        }
                    }
                }
            }

            if (checkedId == R.id.question_04) {
                if (!isModify) {
                    if (type == 1) {
                        setQuestionScore(4);
                    } else if (type == 2) {
                        setQuestionScore(4);
                    } else {
                        LogUtil.e(TAG, "type = " + type);
                    }

                    jumpToNext();
                } else {
                    if (mQuestion04.isChecked()) {
                        if (type == 1) {
                            setQuestionScore(4);
                        } else if (type == 2) {
                            setQuestionScore(4);
                        } else {
                            LogUtil.e(TAG, "type = " + type);
                        }
                    }
                }
            }

            if (checkedId == R.id.question_05) {
                if (!isModify) {
                    if (type == 2) {
                        setQuestionScore(2.5f);
                    }

                    jumpToNext();
                } else {
                    if (mQuestion05.isChecked() && type == 2) {
                        setQuestionScore(2.5f);
                    }
                }
            }


            // Runs on every change, including the -1 that clearCheck reports; once the user is
            // past question 1 it enables back and hides the explanation.
            if (mCurrent > 1) {
                isLastBtnCanClick = true;
                mLastBtn.setAlpha(NO_END);
                mQuestionnaireExplanation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new dialog is built on each call, and its reference is kept so onExitDialogClick can
     * dismiss it; it is shown through the framework fragment manager.
     */
    private void showExitDialog() {
        questionnaireExitDialogFragment = new QuestionnaireExitDialogFragment();
        questionnaireExitDialogFragment.setOnDialogClickListener(this);
        questionnaireExitDialogFragment.show(getFragmentManager(), "questionnaireDialog");
    }

    /**
     * The system back key does the same as the exit icon.
     */
    @Override
    public void onBackPressed() {
        if (isFinishTest) {
            finishTest();
        } else {
            showExitDialog();
        }
    }

    /**
     * The dialog is dismissed for any result, but only "exit" ends the activity, with
     * RESULT_CANCELED and a result of 0; any other string leaves the questionnaire open.
     */
    @Override
    public void onExitDialogClick(String result) {
        questionnaireExitDialogFragment.dismiss();
        if (result.equals("exit")) {
            Intent intent = new Intent();
            intent.putExtra("result", 0);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }
}
