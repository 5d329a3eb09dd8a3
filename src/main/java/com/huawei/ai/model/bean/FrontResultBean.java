/*
 * Turns a skin-analysis JSON result into display-ready scores, levels, praise and advice text for
 * the front end. Call getShowValues first. It reads five score groups into fields, then derives a
 * vitality score and a composite score from the _show values and picks their levels from fixed
 * thresholds. It then fills gender, praise, age, advice and time. Praise and advice strings come
 * from Android string-array resources, indexed by level or by which of three display scores is
 * highest. Every int field starts at -1, so a group absent from the JSON stays -1 and still enters
 * the weighted sums.
 */
package com.huawei.ai.model.bean;

import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.DateUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前端使用的结果数据
 *
 */
public class FrontResultBean {
    /**
     * Wall-clock time in milliseconds, stamped as the last step of getShowValues; it stays 0 until
     * that method completes.
     */
    private long data;

    /**
     * Raw score from the JSON group; -1 means the fineness group was absent or null. The raw
     * scores are only stored, while the _show counterparts feed every derived score.
     */
    private int finenessScore = -1;

    /**
     * Display score read from score_show; it has weight 0.2 in the composite score and is one of
     * the three values getIndex compares when choosing praise.
     */
    private int finenessScoreShow = -1;

    private int finenessLevel = -1;

    /**
     * Display level from level_show; getAdviceIndex maps it to an entry of the fineness advice
     * array.
     */
    private int finenessLevelShow = -1;

    /**
     * Derived, not read from JSON: the rounded half-and-half blend of the panda-eye and wrinkle
     * display scores, recomputed on every getShowValues call.
     */
    private int vitalityScore = -1;

    private int vitalityLevel = -1;

    private int pandaScore = -1;

    /**
     * Weight 0.5 in the vitality score and 0.2 in the composite score.
     */
    private int pandaScoreShow = -1;

    private int pandaLevel = -1;

    private int pandaLevelShow = -1;

    private int wrinkleScore = -1;

    /**
     * Weight 0.5 in the vitality score and 0.15 in the composite score; getIndex also compares it,
     * and it wins ties with fineness there.
     */
    private int wrinkleScoreShow = -1;

    private int wrinkleLevel = -1;

    private int wrinkleLevelShow = -1;

    private int uniformityScore = -1;

    private int uniformityScoreShow = -1;

    private int uniformityLevel = -1;

    private int uniformityLevelShow = -1;

    private int toleranceScore = -1;

    /**
     * Carries the largest composite weight, 0.25.
     */
    private int toleranceScoreShow = -1;

    private int toleranceLevel = -1;

    private int toleranceLevelShow = -1;

    /**
     * Derived weighted sum of the five display scores; the weights 0.2 + 0.15 + 0.2 + 0.2 + 0.25
     * add to 1.0, so the result is a weighted average before rounding.
     */
    private int compositeScore = -1;

    private int compositeLevel = -1;

    /**
     * Taken from the primary AI info when non-zero; otherwise it is the current year minus the
     * year of the stored birthday preference.
     */
    private int age = -1;

    /**
     * Copied from the AI info; 1 selects the boy praise set, and any other value selects the girl
     * set.
     */
    private int gender = -1;

    /**
     * Formatted by DateUtil.getSkinTestTime from the current time at the end of getShowValues.
     */
    private String time = "";

    /**
     * Chosen by age band and by the highest of three display scores.
     */
    private String compositePraise = "";

    /**
     * Concatenation of resource strings picked by level; the vitality advice joins two lookups,
     * wrinkle then panda eye.
     */
    private String finenessAdvice = "";

    private String vitalityAdvice = "";

    private String uniformAdvice = "";

    private String toleranceAdvice = "";

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public int getFinenessScore() {
        return finenessScore;
    }

    public void setFinenessScore(int finenessScore) {
        this.finenessScore = finenessScore;
    }

    public int getFinenessScoreShow() {
        return finenessScoreShow;
    }

    public void setFinenessScoreShow(int finenessScoreShow) {
        this.finenessScoreShow = finenessScoreShow;
    }

    public int getFinenessLevel() {
        return finenessLevel;
    }

    public void setFinenessLevel(int finenessLevel) {
        this.finenessLevel = finenessLevel;
    }

    public int getFinenessLevelShow() {
        return finenessLevelShow;
    }

    public void setFinenessLevelShow(int finenessLevelShow) {
        this.finenessLevelShow = finenessLevelShow;
    }

    public int getVitalityScore() {
        return vitalityScore;
    }

    public void setVitalityScore(int vitalityScore) {
        this.vitalityScore = vitalityScore;
    }

    public int getVitalityLevel() {
        return vitalityLevel;
    }

    public void setVitalityLevel(int vitalityLevel) {
        this.vitalityLevel = vitalityLevel;
    }

    public int getPandaScore() {
        return pandaScore;
    }

    public void setPandaScore(int pandaScore) {
        this.pandaScore = pandaScore;
    }

    public int getPandaScoreShow() {
        return pandaScoreShow;
    }

    public void setPandaScoreShow(int pandaScoreShow) {
        this.pandaScoreShow = pandaScoreShow;
    }

    public int getPandaLevel() {
        return pandaLevel;
    }

    public void setPandaLevel(int pandaLevel) {
        this.pandaLevel = pandaLevel;
    }

    public int getPandaLevelShow() {
        return pandaLevelShow;
    }

    public void setPandaLevelShow(int pandaLevelShow) {
        this.pandaLevelShow = pandaLevelShow;
    }

    public int getWrinkleScore() {
        return wrinkleScore;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public int getWrinkleScoreShow() {
        return wrinkleScoreShow;
    }

    public void setWrinkleScoreShow(int wrinkleScoreShow) {
        this.wrinkleScoreShow = wrinkleScoreShow;
    }

    public int getWrinkleLevel() {
        return wrinkleLevel;
    }

    public void setWrinkleLevel(int wrinkleLevel) {
        this.wrinkleLevel = wrinkleLevel;
    }

    public int getWrinkleLevelShow() {
        return wrinkleLevelShow;
    }

    public void setWrinkleLevelShow(int wrinkleLevelShow) {
        this.wrinkleLevelShow = wrinkleLevelShow;
    }

    public int getUniformityScore() {
        return uniformityScore;
    }

    public void setUniformityScore(int uniformityScore) {
        this.uniformityScore = uniformityScore;
    }

    public int getUniformityScoreShow() {
        return uniformityScoreShow;
    }

    public void setUniformityScoreShow(int uniformityScoreShow) {
        this.uniformityScoreShow = uniformityScoreShow;
    }

    public int getUniformityLevel() {
        return uniformityLevel;
    }

    public void setUniformityLevel(int uniformityLevel) {
        this.uniformityLevel = uniformityLevel;
    }

    public int getUniformityLevelShow() {
        return uniformityLevelShow;
    }

    public void setUniformityLevelShow(int uniformityLevelShow) {
        this.uniformityLevelShow = uniformityLevelShow;
    }

    public int getToleranceScore() {
        return toleranceScore;
    }

    public void setToleranceScore(int toleranceScore) {
        this.toleranceScore = toleranceScore;
    }

    public int getToleranceScoreShow() {
        return toleranceScoreShow;
    }

    public void setToleranceScoreShow(int toleranceScoreShow) {
        this.toleranceScoreShow = toleranceScoreShow;
    }

    public int getToleranceLevel() {
        return toleranceLevel;
    }

    public void setToleranceLevel(int toleranceLevel) {
        this.toleranceLevel = toleranceLevel;
    }

    public int getToleranceLevelShow() {
        return toleranceLevelShow;
    }

    public void setToleranceLevelShow(int toleranceLevelShow) {
        this.toleranceLevelShow = toleranceLevelShow;
    }

    public int getCompositeScore() {
        return compositeScore;
    }

    public void setCompositeScore(int compositeScore) {
        this.compositeScore = compositeScore;
    }

    public int getCompositeLevel() {
        return compositeLevel;
    }

    public void setCompositeLevel(int compositeLevel) {
        this.compositeLevel = compositeLevel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCompositePraise() {
        return compositePraise;
    }

    public void setCompositePraise(String compositePraise) {
        this.compositePraise = compositePraise;
    }

    public String getFinenessAdvice() {
        return finenessAdvice;
    }

    public void setFinenessAdvice(String finenessAdvice) {
        this.finenessAdvice = finenessAdvice;
    }

    public String getVitalityAdvice() {
        return vitalityAdvice;
    }

    public void setVitalityAdvice(String vitalityAdvice) {
        this.vitalityAdvice = vitalityAdvice;
    }

    public String getUniformAdvice() {
        return uniformAdvice;
    }

    public void setUniformAdvice(String uniformAdvice) {
        this.uniformAdvice = uniformAdvice;
    }

    public String getToleranceAdvice() {
        return toleranceAdvice;
    }

    public void setToleranceAdvice(String toleranceAdvice) {
        this.toleranceAdvice = toleranceAdvice;
    }

    /**
     * 获取分数 等级信息
     *
     * @param oldJSONObject 传递过来的JSON
     * @throws JSONException json解析异常
     */
    public void getShowValues(JSONObject oldJSONObject) throws JSONException {
        // Each block below runs only when its key is present; a missing key leaves that group's
        // fields at -1. An explicit null value is skipped the same way.
        LogUtil.e("333", "算法返回JSONObject：" + oldJSONObject.toString());
        // 精细度
        if (oldJSONObject.has("fineness") && !oldJSONObject.isNull("fineness")) {
            // getJSONObject and getInt throw JSONException if the group is not an object or lacks
            // score, score_show, level or level_show. Fields set by earlier blocks stay set when a
            // later block throws, and the derived values below are then not computed.
            JSONObject finenessObject = oldJSONObject.getJSONObject("fineness");
            setFinenessScore(finenessObject.getInt("score"));
            setFinenessScoreShow(finenessObject.getInt("score_show"));
            setFinenessLevel(finenessObject.getInt("level"));
            setFinenessLevelShow(finenessObject.getInt("level_show"));
        }

        // 皱纹
        if (oldJSONObject.has("vitality_wrinkle") && !oldJSONObject.isNull("vitality_wrinkle")) {
            JSONObject wrinkleObject = oldJSONObject.getJSONObject("vitality_wrinkle");
            setWrinkleScore(wrinkleObject.getInt("score"));
            setWrinkleScoreShow(wrinkleObject.getInt("score_show"));
            setWrinkleLevel(wrinkleObject.getInt("level"));
            setWrinkleLevelShow(wrinkleObject.getInt("level_show"));
        }

        // 黑眼圈
        if (oldJSONObject.has("vitality_panda_eye") && !oldJSONObject.isNull("vitality_panda_eye")) {
            JSONObject pandaEyeObject = oldJSONObject.getJSONObject("vitality_panda_eye");
            setPandaScore(pandaEyeObject.getInt("score"));
            setPandaScoreShow(pandaEyeObject.getInt("score_show"));
            setPandaLevel(pandaEyeObject.getInt("level"));
            setPandaLevelShow(pandaEyeObject.getInt("level_show"));
        }

        // 均匀度
        if (oldJSONObject.has("uniformity") && !oldJSONObject.isNull("uniformity")) {
            JSONObject uniformityObject = oldJSONObject.getJSONObject("uniformity");
            setUniformityScore(uniformityObject.getInt("score"));
            setUniformityScoreShow(uniformityObject.getInt("score_show"));
            setUniformityLevel(uniformityObject.getInt("level"));
            setUniformityLevelShow(uniformityObject.getInt("level_show"));
        }

        // 敏感度
        if (oldJSONObject.has("tolerance") && !oldJSONObject.isNull("tolerance")) {
            JSONObject toleranceObject = oldJSONObject.getJSONObject("tolerance");
            setToleranceScore(toleranceObject.getInt("score"));
            setToleranceScoreShow(toleranceObject.getInt("score_show"));
            setToleranceLevel(toleranceObject.getInt("level"));
            setToleranceLevelShow(toleranceObject.getInt("level_show"));
        }

        // VitalityScore 活力值 = 黑眼圈*0.5 + 皱纹*0.5
        int vitalityScore = (int) (getPandaScoreShow() * 0.5 + getWrinkleScoreShow() * 0.5 + 0.5);
        // The score above adds 0.5 before the int cast, so positive sums round half up. Panda 80
        // and wrinkle 91 give 40 + 45.5 + 0.5 = 86, which is level 2. If both groups are missing,
        // -0.5 - 0.5 + 0.5 = -0.5, which truncates toward zero to 0 and falls in level 3.
        int vitalityLevel = getVitalityLevel(vitalityScore);
        setVitalityScore(vitalityScore);
        setVitalityLevel(vitalityLevel);

        // CompositeScore 综合评分 = 皱纹 * 0.15 + 精细度 * 0.2 + 黑眼圈*0.2 + 均匀度 * 0.2 + 敏感度 * 0.25
        int compositeScore = (int) (getFinenessScoreShow() * 0.2 + getWrinkleScoreShow() * 0.15 + getPandaScoreShow() * 0.2 + getUniformityScoreShow() * 0.2
                + getToleranceScoreShow() * 0.25 + 0.5);
        // Uses the same rounding as vitality: five display scores of 80 give 80 + 0.5 = 80.5, cast
        // to 80, which is level 2. A missing group is not left out; it contributes -1 times its
        // weight.
        int compositeLevel = getCompositeLevel(compositeScore);
        setCompositeScore(compositeScore);
        setCompositeLevel(compositeLevel);

        // 评价语
        AIInfoBean mTempAiInfo = SkinDetectionDataHandler.getDefault().getPrimaryAIInfo();
        // Without primary AI info, a placeholder bean is used so the gender, praise and age steps
        // below still have an object to read.
        if (mTempAiInfo == null) {
            mTempAiInfo = new AIInfoBean(0, 0, 0);
        }
        setGender(mTempAiInfo.getAiGender());
        // Praise is chosen from the AI age, not from the age set below. When the AI age is 0 the
        // praise is therefore the level-0 string, even though the age field falls back to the
        // birthday.
        setCompositePraise(getPraise(mTempAiInfo));
        LogUtil.e("getAiInfo", "getAiAge   " + mTempAiInfo.getAiAge());
        LogUtil.e("getAiInfo", "getAiAge   " + mTempAiInfo.getAiGender());
        if (mTempAiInfo.getAiAge() != 0) {
            setAge(mTempAiInfo.getAiAge());
        } else {
            // Parses the first four characters of the stored birthday as a year. A value shorter
            // than four characters throws StringIndexOutOfBoundsException, and a non-digit prefix
            // throws NumberFormatException. The age below is a plain calendar-year difference, so
            // it ignores whether the birthday has passed this year.
            int birthday = Integer.parseInt(PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_birthday", "1993-05-20").
                    substring(0, 4));
            LogUtil.e("getAiInfo", "birthday   " + birthday);
            setAge(Calendar.getInstance().get(Calendar.YEAR) - birthday);
        }

        // 精细度建议
        setFinenessAdvice(getAdvice(getFinenessLevelShow(), R.array.fineness_advice));

        // 活力建议
        setVitalityAdvice(getAdvice(getWrinkleLevelShow(), R.array.vitality_wrinkle_advice) +
                getAdvice(getPandaLevelShow(), R.array.vitality_panda_advice));

        // 均匀度建议
        setUniformAdvice(getAdvice(getUniformityLevelShow(), R.array.uniform_advice));

        // 敏感度建议
        setToleranceAdvice(getAdvice(getToleranceLevelShow(), R.array.tolerance_advice));

        // 时间
        setTime(DateUtil.getSkinTestTime(System.currentTimeMillis()));

        // Comes from a second currentTimeMillis call, so it can differ slightly from the instant
        // formatted into time.
        setData(System.currentTimeMillis());
    }

    /**
     * Loads the string array for roleId and returns the entry chosen by getAdviceIndex. Each array
     * needs at least three entries, because levels 2 and 3 map to indexes 1 and 2.
     */
    private String getAdvice(int level, int roleId) {
        String[] stringArray = CommonUtil.getContext().getResources()
                .getStringArray(roleId);
        int index = getAdviceIndex(level);
        return stringArray[index];
    }

    /**
     * 获得评价
     */
    private String getPraise(AIInfoBean aiInfo) {
        // A level-0 age band, which includes an AI age of 0, makes either praise method return a
        // single string without consulting the scores.
        int praiseLevel = getPraiseLevel(aiInfo.getAiAge());
        String praise;
        if (aiInfo.getAiGender() == 1) {
            praise = getBoyPraise(praiseLevel);
        } else {
            praise = getGirlPraise(praiseLevel);
        }
        return praise;
    }

    /**
     * 三个数据选其大者
     */
    private int getIndex() {
        // Defaults to 2 (uniformity) and is overwritten only when the larger of fineness and
        // wrinkle is at least uniformity. Ties between fineness and wrinkle go to wrinkle, and
        // ties with uniformity go to the other score. Example: fineness 80, wrinkle 70, uniformity
        // 85 returns 2; fineness 80, wrinkle 80, uniformity 70 returns 1.
        int index = 2;
        int fineness = getFinenessScoreShow();
        int wrinkle = getWrinkleScoreShow();
        int uniformity = getUniformityScoreShow();
        int max;
        if (fineness > wrinkle) {
            max = fineness;
            if (max >= uniformity) {
                index = 0;
            }
        } else {
            max = wrinkle;
            if (max >= uniformity) {
                index = 1;
            }
        }
        return index;

    }

    private String getGirlPraise(int praiseLevel) {
        // Starts with the girl4 array, which the default branch keeps for praise level 4 (age 30
        // and up). Levels 1 to 3 replace it, and level 0 returns before any indexing. Each array
        // must hold at least three entries for getIndex's range of 0 to 2.
        String[] boyPraise = CommonUtil.getContext().getResources().getStringArray(R.array.share_praise_girl4);
        int index = getIndex();
        switch (praiseLevel) {
            case 0:
                return CommonUtil.getContext().getResources().getString(R.string.share_praise_girl_0);
            case 1:
                boyPraise = CommonUtil.getContext().getResources().getStringArray(R.array.share_praise_girl1);
                break;
            case 2:
                boyPraise = CommonUtil.getContext().getResources().getStringArray(R.array.share_praise_girl2);
                break;
            case 3:
                boyPraise = CommonUtil.getContext().getResources().getStringArray(R.array.share_praise_girl3);
                break;
            default:
                LogUtil.i("default", "default");
                break;
        }
        return boyPraise[index];
    }

    private String getBoyPraise(int praiseLevel) {
        // Mirrors getGirlPraise with the boy resources: boy4 for level 4 through the default
        // branch, boy1 to boy3 for levels 1 to 3, and the single boy_0 string for level 0.
        String[] boyPraise = CommonUtil.getContext().getResources().getStringArray(R.array.share_praise_boy4);
        int index = getIndex();
        switch (praiseLevel) {
            case 0:
                return CommonUtil.getContext().getResources().getString(R.string.share_praise_boy_0);
            case 1:
                boyPraise = CommonUtil.getContext().getResources().getStringArray(R.array.share_praise_boy1);
                break;
            case 2:
                boyPraise = CommonUtil.getContext().getResources().getStringArray(R.array.share_praise_boy2);
                break;
            case 3:
                boyPraise = CommonUtil.getContext().getResources().getStringArray(R.array.share_praise_boy3);
                break;
            default:
                LogUtil.i("default", "default");
                break;
        }
        return boyPraise[index];
    }

    /**
     * Maps level 2 to index 1 and level 3 to index 2. Everything else, including level 1 and the
     * -1 of a missing group, maps to 0.
     */
    private int getAdviceIndex(int level) {
        int index;
        switch (level) {
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        return index;
    }

    // 综合评级
    private int getCompositeLevel(int compositeScore) {
        // Lower level numbers mean better scores: 72 or less is 3, 73 to 87 is 2, and 88 and above
        // is 1.
        if (compositeScore <= 72) {
            return 3;
        } else if (compositeScore <= 87) {
            return 2;
        } else {
            return 1;
        }
    }

    private int getPraiseLevel(int age) {
        // Age bands: 30 and over is 4, 26 to 29 is 3, 22 to 25 is 2, 16 to 21 is 1, and anything
        // below 16, including 0, is 0.
        if (age >= 30) {
            return 4;
        } else if (age >= 26) {
            return 3;
        } else if (age >= 22) {
            return 2;
        } else if (age >= 16) {
            return 1;
        } else {
            return 0;
        }
    }

    private int getVitalityLevel(int vitalityScore) {
        // 75 or less is 3, 76 to 89 is 2, and 90 and above is 1; as with the composite level, 1 is
        // the best.
        if (vitalityScore <= 75) {
            return 3;
        } else if (vitalityScore <= 89) {
            return 2;
        } else {
            return 1;
        }
    }
}
