/*
 * Maps a periodic report's JSON onto plain Java objects for Gson. The root holds four parts: an
 * advice list, a diagram with two lists of measurement records, a statistics block and a summary
 * block, each a static nested class. Gson fills the private fields by reflection, matching JSON
 * keys to the @SerializedName values, so the getters and setters serve only the rest of the app. A
 * key missing from the JSON leaves its field at the Java default (null, 0, 0L, 0.0 or false), and
 * a JSON key with no matching field is skipped. No method here validates, converts or computes
 * anything.
 */
package com.huawei.hwfairy.periodreport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the report. Each part is null when its top-level key is missing or explicitly null, so
 * callers must null-check a part before walking into it.
 */
public class ReportBean {
    /**
     * The JSON array becomes a list with one RaListBean per entry, in array order; an empty array
     * gives an empty list rather than null.
     */
    @SerializedName("raList")
    private List<RaListBean> raList;

    /**
     * Expects a JSON object under this key; an array or a primitive there makes Gson throw for the
     * whole report instead of leaving the field null.
     */
    @SerializedName("userDataDiagram")
    private UserDataDiagramBean userDataDiagram;

    /**
     * An object with none of the expected keys still yields a bean, with every count 0 and every
     * text null.
     */
    @SerializedName("userStatistic")
    private UserStatisticBean userStatistic;

    @SerializedName("userSummary")
    private UserSummaryBean userSummary;

    /**
     * Returns the stored reference, so the lists inside it are shared with every holder of this
     * ReportBean.
     */
    public UserDataDiagramBean getUserDataDiagram() {
        return userDataDiagram;
    }

    /**
     * A null argument makes getUserDataDiagram return null, so code that reads getData or
     * getCompare through it must check first.
     */
    public void setUserDataDiagram(UserDataDiagramBean userDataDiagram) {
        this.userDataDiagram = userDataDiagram;
    }

    public UserStatisticBean getUserStatistic() {
        return userStatistic;
    }

    public void setUserStatistic(UserStatisticBean userStatistic) {
        this.userStatistic = userStatistic;
    }

    public UserSummaryBean getUserSummary() {
        return userSummary;
    }

    public void setUserSummary(UserSummaryBean userSummary) {
        this.userSummary = userSummary;
    }

    /**
     * Returns the bean's own list, not a copy, so adding or removing entries through the result
     * changes what later callers see.
     */
    public List<RaListBean> getRaList() {
        return raList;
    }

    /**
     * Stores the caller's list as is; later edits to that list by the caller show up here, and
     * null clears the advice list.
     */
    public void setRaList(List<RaListBean> raList) {
        this.raList = raList;
    }

    /**
     * One advice entry pairing a type text with an advice text. Both are Strings, so Gson also
     * accepts a JSON number or boolean here and keeps its text, for example 3 becomes "3".
     */
    public static class RaListBean {
        /**
         * Held as text, so comparisons need equals rather than ==, and a numeric code 1 from the
         * server reads as "1".
         */
        @SerializedName("type")
        private String type;
        @SerializedName("advise")
        private String advise;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdvise() {
            return advise;
        }

        public void setAdvise(String advise) {
            this.advise = advise;
        }

    }

    /**
     * Summary block that mixes text items with this-month and last-month value pairs. Absent ints
     * read as 0 and an absent status as false, so a missing value cannot be told apart from a real
     * 0 or false.
     */
    public static class UserSummaryBean {
        @SerializedName("singleItem")
        private String singleItem;
        /**
         * The JSON key differs from the field name; the field can be renamed freely as long as the
         * annotation keeps the key.
         */
        @SerializedName("picture_id")
        private String pictureId;
        @SerializedName("praise")
        private String praise;
        /**
         * This key has an underscore while the diagram records use "bucketname". Gson matches keys
         * exactly, so a mismatch silently leaves the field null.
         */
        @SerializedName("bucket_name")
        private String bucketName;
        @SerializedName("downloadurl")
        private String downloadurl;
        /**
         * Read as an int: a quoted "85" is accepted, but a fractional 85.5 makes Gson throw a
         * JsonSyntaxException for the whole report instead of rounding.
         */
        @SerializedName("composite_score_this_month")
        private int compositeScoreThisMonth;
        @SerializedName("skin_age_this_month")
        private int skinAgeThisMonth;
        @SerializedName("composite_score_last_month")
        private int compositeScoreLastMonth;
        @SerializedName("skin_age_last_month")
        private int skinAgeLastMonth;
        /**
         * Uses a camelCase key while most neighbours use snake_case; each annotation must match
         * the server's key character for character.
         */
        @SerializedName("currentXpValue")
        private int currentXpValue;
        /**
         * Stored as sent. Nothing here derives it from the this-month and last-month fields, so
         * changing one of those through a setter leaves it unchanged.
         */
        @SerializedName("differenceNum")
        private int differenceNum;
        @SerializedName("differenceAgeNum")
        private int differenceAgeNum;
        /**
         * A JSON true or false is read directly. A quoted value goes through Boolean.parseBoolean,
         * so "TRUE" gives true and "yes" gives false, while a number such as 1 makes parsing fail.
         */
        @SerializedName("status")
        private boolean status;

        public String getSingleItem() {
            return singleItem;
        }

        public void setSingleItem(String singleItem) {
            this.singleItem = singleItem;
        }

        public String getPictureId() {
            return pictureId;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public int getCompositeScoreThisMonth() {
            return compositeScoreThisMonth;
        }

        public void setCompositeScoreThisMonth(int compositeScoreThisMonth) {
            this.compositeScoreThisMonth = compositeScoreThisMonth;
        }

        public int getSkinAgeThisMonth() {
            return skinAgeThisMonth;
        }

        public void setSkinAgeThisMonth(int skinAgeThisMonth) {
            this.skinAgeThisMonth = skinAgeThisMonth;
        }

        public int getCompositeScoreLastMonth() {
            return compositeScoreLastMonth;
        }

        public void setCompositeScoreLastMonth(int compositeScoreLastMonth) {
            this.compositeScoreLastMonth = compositeScoreLastMonth;
        }

        public int getSkinAgeLastMonth() {
            return skinAgeLastMonth;
        }

        public void setSkinAgeLastMonth(int skinAgeLastMonth) {
            this.skinAgeLastMonth = skinAgeLastMonth;
        }

        public int getCurrentXpValue() {
            return currentXpValue;
        }

        public void setCurrentXpValue(int currentXpValue) {
            this.currentXpValue = currentXpValue;
        }

        public int getDifferenceNum() {
            return differenceNum;
        }

        public void setDifferenceNum(int differenceNum) {
            this.differenceNum = differenceNum;
        }

        public int getDifferenceAgeNum() {
            return differenceAgeNum;
        }

        public void setDifferenceAgeNum(int differenceAgeNum) {
            this.differenceAgeNum = differenceAgeNum;
        }

        /**
         * Gson never calls this getter, so its is-prefix name matters only to callers.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    /**
     * Statistics for one period bounded by two timestamps. Each of five activities has an int
     * count paired with a String win rate, and the rate stays as the server's text.
     */
    public static class UserStatisticBean {
        /**
         * Read as a long, so a value past the int range, such as 3000000000, parses without
         * overflow. Nothing here converts its unit.
         */
        @SerializedName("start_timestamp")
        private long startTimestamp;
        /**
         * Nothing keeps this value at or after start_timestamp, so a span computed by subtraction
         * turns negative if the server sends them reversed.
         */
        @SerializedName("end_timestamp")
        private long endTimestamp;
        @SerializedName("exam_count")
        private int examCount;
        /**
         * A JSON number such as 0.75 is kept as the text "0.75". A missing key gives null, and
         * Double.parseDouble on null throws a NullPointerException.
         */
        @SerializedName("exam_count_win_rate")
        private String examCountWinRate;
        @SerializedName("top_score")
        private int topScore;
        @SerializedName("top_score_win_rate")
        private String topScoreWinRate;
        /**
         * The early-sleep, mask and answer pairs follow the same count-as-int, rate-as-String
         * pattern. Each field is read from its own key, so either half of a pair can be missing.
         */
        @SerializedName("early_sleep_count")
        private int earlySleepCount;
        @SerializedName("early_sleep_win_rate")
        private String earlySleepWinRate;
        @SerializedName("mask_count")
        private int maskCount;
        @SerializedName("mask_win_rate")
        private String maskWinRate;
        @SerializedName("answer_count")
        private int answerCount;
        @SerializedName("answer_win_rate")
        private String answerWinRate;

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public String getExamCountWinRate() {
            return examCountWinRate;
        }

        public void setExamCountWinRate(String examCountWinRate) {
            this.examCountWinRate = examCountWinRate;
        }

        public int getTopScore() {
            return topScore;
        }

        public void setTopScore(int topScore) {
            this.topScore = topScore;
        }

        public String getTopScoreWinRate() {
            return topScoreWinRate;
        }

        public void setTopScoreWinRate(String topScoreWinRate) {
            this.topScoreWinRate = topScoreWinRate;
        }

        public int getEarlySleepCount() {
            return earlySleepCount;
        }

        public void setEarlySleepCount(int earlySleepCount) {
            this.earlySleepCount = earlySleepCount;
        }

        public String getEarlySleepWinRate() {
            return earlySleepWinRate;
        }

        public void setEarlySleepWinRate(String earlySleepWinRate) {
            this.earlySleepWinRate = earlySleepWinRate;
        }

        public int getMaskCount() {
            return maskCount;
        }

        public void setMaskCount(int maskCount) {
            this.maskCount = maskCount;
        }

        public String getMaskWinRate() {
            return maskWinRate;
        }

        public void setMaskWinRate(String maskWinRate) {
            this.maskWinRate = maskWinRate;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public String getAnswerWinRate() {
            return answerWinRate;
        }

        public void setAnswerWinRate(String answerWinRate) {
            this.answerWinRate = answerWinRate;
        }
    }

    /**
     * Holds two lists read from the "data" and "compare" arrays. Nothing here ties them together
     * by index or length.
     */
    public static class UserDataDiagramBean {
        /**
         * Each element keeps only per-category scores; see DataBean.
         */
        @SerializedName("data")
        private List<DataBean> data;

        /**
         * Each element carries the full per-category detail; see CompareBean.
         */
        @SerializedName("compare")
        private List<CompareBean> compare;

        /**
         * Returns the live list; sorting or filtering it in place reorders the data held by this
         * bean.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<CompareBean> getCompare() {
            return compare;
        }

        /**
         * Accepts null or a list of any size; nothing here checks it against data.
         */
        public void setCompare(List<CompareBean> compare) {
            this.compare = compare;
        }

        /**
         * Detailed record for one measurement. All six categories (pores, black head, wrinkle,
         * red, spot and brown) have a score, rate, level, ranking, region text and two image id
         * strings. Pores, black head and wrinkle add a count and a clarity value, spot and brown
         * add a sign index, and red adds a sign index and an area ratio. With no toString of its
         * own, printing it gives Object's class-name-and-hash form.
         */
        public static class CompareBean {

            /**
             * Belongs to the red group although declared first; Gson matches by key, so where it
             * is declared has no effect on parsing.
             */
            @SerializedName("red_sign_idx")
            private int redSignIdx;
            /**
             * A long, like the statistics timestamps, so large values do not overflow.
             */
            @SerializedName("time_stamp")
            private long timeStamp;
            @SerializedName("bucketname")
            private String bucketname;
            @SerializedName("composite_score")
            private int compositeScore;
            @SerializedName("skin_ranking")
            private int skinRanking;
            /**
             * Skin sensitivity and skin type are bare ints, and this class gives no mapping from a
             * number to a label.
             */
            @SerializedName("skin_sensitivity")
            private int skinSensitivity;
            @SerializedName("skin_type")
            private int skinType;
            @SerializedName("pores_score")
            private int poresScore;
            /**
             * A double, so 0.5 parses here, while a fractional value under an int rate key such as
             * wrinkle_rate makes Gson throw.
             */
            @SerializedName("pores_rate")
            private double poresRate;
            @SerializedName("pores_num")
            private int poresNum;
            /**
             * No range is enforced on level or ranking, so a caller that uses them as array
             * indexes must bound-check them first.
             */
            @SerializedName("pores_level")
            private int poresLevel;
            @SerializedName("pores_ranking")
            private int poresRanking;
            /**
             * The region text is kept verbatim and not parsed here, so any later parsing must cope
             * with null when the key is absent.
             */
            @SerializedName("pores_roi_pos")
            private String poresRoiPos;
            @SerializedName("pores_clarity_fm")
            private int poresClarityFm;
            /**
             * The two image ids come from separate keys, so either can be null on its own.
             */
            @SerializedName("pores_img_result_id")
            private String poresImgResultId;
            @SerializedName("pores_img_bg_id")
            private String poresImgBgId;
            /**
             * The black head group repeats the pores group field for field, including the double
             * rate.
             */
            @SerializedName("black_head_score")
            private int blackHeadScore;
            @SerializedName("black_head_rate")
            private double blackHeadRate;
            @SerializedName("black_head_num")
            private int blackHeadNum;
            @SerializedName("black_head_level")
            private int blackHeadLevel;
            @SerializedName("black_head_ranking")
            private int blackHeadRanking;
            @SerializedName("black_head_roi_pos")
            private String blackHeadRoiPos;
            @SerializedName("black_head_clarity_fm")
            private int blackHeadClarityFm;
            @SerializedName("black_head_img_result_id")
            private String blackHeadImgResultId;
            @SerializedName("black_head_img_bg_id")
            private String blackHeadImgBgId;
            /**
             * The wrinkle group has the same fields as the pores group, but its rate is an int, so
             * 0.4 under wrinkle_rate fails to parse where 0.4 under pores_rate is accepted.
             */
            @SerializedName("wrinkle_score")
            private int wrinkleScore;
            @SerializedName("wrinkle_rate")
            private int wrinkleRate;
            @SerializedName("wrinkle_num")
            private int wrinkleNum;
            @SerializedName("wrinkle_level")
            private int wrinkleLevel;
            @SerializedName("wrinkle_ranking")
            private int wrinkleRanking;
            @SerializedName("wrinkle_roi_pos")
            private String wrinkleRoiPos;
            @SerializedName("wrinkle_clarity_fm")
            private int wrinkleClarityFm;
            @SerializedName("wrinkle_img_result_id")
            private String wrinkleImgResultId;
            @SerializedName("wrinkle_img_bg_id")
            private String wrinkleImgBgId;
            /**
             * The red group has no count or clarity field; its sign index is declared at the top
             * of the class.
             */
            @SerializedName("red_score")
            private int redScore;
            @SerializedName("red_rate")
            private int redRate;
            @SerializedName("red_level")
            private int redLevel;
            @SerializedName("red_ranking")
            private int redRanking;
            @SerializedName("red_roi_pos")
            private String redRoiPos;


            /**
             * Unlike the other red values this ratio is text, so a JSON 0.3 is kept as "0.3" and
             * must be parsed before any arithmetic.
             */
            @SerializedName("red_sign_area_ratio")
            private String redSignAreaRatio;
            @SerializedName("red_img_bg_id")
            private String redImgBgId;
            @SerializedName("red_img_result_id")
            private String redImgResultId;
            /**
             * The spot rate is a double like the pores rate.
             */
            @SerializedName("spot_score")
            private int spotScore;
            @SerializedName("spot_rate")
            private double spotRate;
            @SerializedName("spot_level")
            private int spotLevel;
            @SerializedName("spot_ranking")
            private int spotRanking;
            @SerializedName("spot_roi_pos")
            private String spotRoiPos;
            @SerializedName("spot_sign_idx")
            private int spotSignIdx;
            @SerializedName("spot_img_bg_id")
            private String spotImgBgId;
            @SerializedName("spot_img_result_id")
            private String spotImgResultId;
            /**
             * The brown group mirrors the spot group field for field, except that brown_rate is an
             * int and so follows the int parsing rule.
             */
            @SerializedName("brown_score")
            private int brownScore;
            @SerializedName("brown_rate")
            private int brownRate;
            @SerializedName("brown_level")
            private int brownLevel;
            @SerializedName("brown_ranking")
            private int brownRanking;
            @SerializedName("brown_roi_pos")
            private String brownRoiPos;
            @SerializedName("brown_sign_idx")
            private int brownSignIdx;
            @SerializedName("brown_img_bg_id")
            private String brownImgBgId;
            @SerializedName("brown_img_result_id")
            private String brownImgResultId;
            @SerializedName("skin_age")
            private int skinAge;
            /**
             * Uses the same key as DataBean's user_id, so a record's owner reads the same way from
             * either type.
             */
            @SerializedName("user_id")
            private String userId;

            /**
             * The accessors are ordered differently from the fields; since Gson works on fields,
             * their order has no effect on parsing.
             */
            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public long getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(long timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getBucketname() {
                return bucketname;
            }

            public void setBucketname(String bucketname) {
                this.bucketname = bucketname;
            }

            public int getCompositeScore() {
                return compositeScore;
            }

            public void setCompositeScore(int compositeScore) {
                this.compositeScore = compositeScore;
            }

            public int getSkinRanking() {
                return skinRanking;
            }

            public void setSkinRanking(int skinRanking) {
                this.skinRanking = skinRanking;
            }

            public int getSkinSensitivity() {
                return skinSensitivity;
            }

            public void setSkinSensitivity(int skinSensitivity) {
                this.skinSensitivity = skinSensitivity;
            }

            public int getSkinType() {
                return skinType;
            }

            public void setSkinType(int skinType) {
                this.skinType = skinType;
            }

            public int getPoresScore() {
                return poresScore;
            }

            public void setPoresScore(int poresScore) {
                this.poresScore = poresScore;
            }

            public double getPoresRate() {
                return poresRate;
            }

            public void setPoresRate(double poresRate) {
                this.poresRate = poresRate;
            }

            public int getPoresNum() {
                return poresNum;
            }

            public void setPoresNum(int poresNum) {
                this.poresNum = poresNum;
            }

            public int getPoresLevel() {
                return poresLevel;
            }

            public void setPoresLevel(int poresLevel) {
                this.poresLevel = poresLevel;
            }

            public int getPoresRanking() {
                return poresRanking;
            }

            public void setPoresRanking(int poresRanking) {
                this.poresRanking = poresRanking;
            }

            public String getPoresRoiPos() {
                return poresRoiPos;
            }

            public void setPoresRoiPos(String poresRoiPos) {
                this.poresRoiPos = poresRoiPos;
            }

            public int getPoresClarityFm() {
                return poresClarityFm;
            }

            public void setPoresClarityFm(int poresClarityFm) {
                this.poresClarityFm = poresClarityFm;
            }

            public String getPoresImgResultId() {
                return poresImgResultId;
            }

            public void setPoresImgResultId(String poresImgResultId) {
                this.poresImgResultId = poresImgResultId;
            }

            public String getPoresImgBgId() {
                return poresImgBgId;
            }

            public void setPoresImgBgId(String poresImgBgId) {
                this.poresImgBgId = poresImgBgId;
            }

            public int getBlackHeadScore() {
                return blackHeadScore;
            }

            public void setBlackHeadScore(int blackHeadScore) {
                this.blackHeadScore = blackHeadScore;
            }

            public double getBlackHeadRate() {
                return blackHeadRate;
            }

            public void setBlackHeadRate(double blackHeadRate) {
                this.blackHeadRate = blackHeadRate;
            }

            public int getBlackHeadNum() {
                return blackHeadNum;
            }

            public void setBlackHeadNum(int blackHeadNum) {
                this.blackHeadNum = blackHeadNum;
            }

            public int getBlackHeadLevel() {
                return blackHeadLevel;
            }

            public void setBlackHeadLevel(int blackHeadLevel) {
                this.blackHeadLevel = blackHeadLevel;
            }

            public int getBlackHeadRanking() {
                return blackHeadRanking;
            }

            public void setBlackHeadRanking(int blackHeadRanking) {
                this.blackHeadRanking = blackHeadRanking;
            }

            public String getBlackHeadRoiPos() {
                return blackHeadRoiPos;
            }

            public void setBlackHeadRoiPos(String blackHeadRoiPos) {
                this.blackHeadRoiPos = blackHeadRoiPos;
            }

            public int getBlackHeadClarityFm() {
                return blackHeadClarityFm;
            }

            public void setBlackHeadClarityFm(int blackHeadClarityFm) {
                this.blackHeadClarityFm = blackHeadClarityFm;
            }

            public String getBlackHeadImgResultId() {
                return blackHeadImgResultId;
            }

            public void setBlackHeadImgResultId(String blackHeadImgResultId) {
                this.blackHeadImgResultId = blackHeadImgResultId;
            }

            public String getBlackHeadImgBgId() {
                return blackHeadImgBgId;
            }

            public void setBlackHeadImgBgId(String blackHeadImgBgId) {
                this.blackHeadImgBgId = blackHeadImgBgId;
            }

            public int getWrinkleScore() {
                return wrinkleScore;
            }

            public void setWrinkleScore(int wrinkleScore) {
                this.wrinkleScore = wrinkleScore;
            }

            public int getWrinkleRate() {
                return wrinkleRate;
            }

            public void setWrinkleRate(int wrinkleRate) {
                this.wrinkleRate = wrinkleRate;
            }

            public int getWrinkleNum() {
                return wrinkleNum;
            }

            public void setWrinkleNum(int wrinkleNum) {
                this.wrinkleNum = wrinkleNum;
            }

            public int getWrinkleLevel() {
                return wrinkleLevel;
            }

            public void setWrinkleLevel(int wrinkleLevel) {
                this.wrinkleLevel = wrinkleLevel;
            }

            public int getWrinkleRanking() {
                return wrinkleRanking;
            }

            public void setWrinkleRanking(int wrinkleRanking) {
                this.wrinkleRanking = wrinkleRanking;
            }

            public String getWrinkleRoiPos() {
                return wrinkleRoiPos;
            }

            public void setWrinkleRoiPos(String wrinkleRoiPos) {
                this.wrinkleRoiPos = wrinkleRoiPos;
            }

            public int getWrinkleClarityFm() {
                return wrinkleClarityFm;
            }

            public void setWrinkleClarityFm(int wrinkleClarityFm) {
                this.wrinkleClarityFm = wrinkleClarityFm;
            }

            public String getWrinkleImgResultId() {
                return wrinkleImgResultId;
            }

            public void setWrinkleImgResultId(String wrinkleImgResultId) {
                this.wrinkleImgResultId = wrinkleImgResultId;
            }

            public String getWrinkleImgBgId() {
                return wrinkleImgBgId;
            }

            public void setWrinkleImgBgId(String wrinkleImgBgId) {
                this.wrinkleImgBgId = wrinkleImgBgId;
            }

            public int getRedScore() {
                return redScore;
            }

            public void setRedScore(int redScore) {
                this.redScore = redScore;
            }

            public int getRedRate() {
                return redRate;
            }

            public void setRedRate(int redRate) {
                this.redRate = redRate;
            }

            public int getRedLevel() {
                return redLevel;
            }

            public void setRedLevel(int redLevel) {
                this.redLevel = redLevel;
            }

            public int getRedRanking() {
                return redRanking;
            }

            public void setRedRanking(int redRanking) {
                this.redRanking = redRanking;
            }

            public String getRedRoiPos() {
                return redRoiPos;
            }

            public void setRedRoiPos(String redRoiPos) {
                this.redRoiPos = redRoiPos;
            }

            public int getRedSignIdx() {
                return redSignIdx;
            }

            public void setRedSignIdx(int redSignIdx) {
                this.redSignIdx = redSignIdx;
            }

            public String getRedSignAreaRatio() {
                return redSignAreaRatio;
            }

            public void setRedSignAreaRatio(String redSignAreaRatio) {
                this.redSignAreaRatio = redSignAreaRatio;
            }

            public String getRedImgBgId() {
                return redImgBgId;
            }

            public void setRedImgBgId(String redImgBgId) {
                this.redImgBgId = redImgBgId;
            }

            public String getRedImgResultId() {
                return redImgResultId;
            }

            public void setRedImgResultId(String redImgResultId) {
                this.redImgResultId = redImgResultId;
            }

            public int getSpotScore() {
                return spotScore;
            }

            public void setSpotScore(int spotScore) {
                this.spotScore = spotScore;
            }

            public double getSpotRate() {
                return spotRate;
            }

            public void setSpotRate(double spotRate) {
                this.spotRate = spotRate;
            }

            public int getSpotLevel() {
                return spotLevel;
            }

            public void setSpotLevel(int spotLevel) {
                this.spotLevel = spotLevel;
            }

            public int getSpotRanking() {
                return spotRanking;
            }

            public void setSpotRanking(int spotRanking) {
                this.spotRanking = spotRanking;
            }

            public String getSpotRoiPos() {
                return spotRoiPos;
            }

            public void setSpotRoiPos(String spotRoiPos) {
                this.spotRoiPos = spotRoiPos;
            }

            public int getSpotSignIdx() {
                return spotSignIdx;
            }

            public void setSpotSignIdx(int spotSignIdx) {
                this.spotSignIdx = spotSignIdx;
            }

            public String getSpotImgBgId() {
                return spotImgBgId;
            }

            public void setSpotImgBgId(String spotImgBgId) {
                this.spotImgBgId = spotImgBgId;
            }

            public String getSpotImgResultId() {
                return spotImgResultId;
            }

            public void setSpotImgResultId(String spotImgResultId) {
                this.spotImgResultId = spotImgResultId;
            }

            public int getBrownScore() {
                return brownScore;
            }

            public void setBrownScore(int brownScore) {
                this.brownScore = brownScore;
            }

            public int getBrownRate() {
                return brownRate;
            }

            public void setBrownRate(int brownRate) {
                this.brownRate = brownRate;
            }

            public int getBrownLevel() {
                return brownLevel;
            }

            public void setBrownLevel(int brownLevel) {
                this.brownLevel = brownLevel;
            }

            public int getBrownRanking() {
                return brownRanking;
            }

            public void setBrownRanking(int brownRanking) {
                this.brownRanking = brownRanking;
            }

            public String getBrownRoiPos() {
                return brownRoiPos;
            }

            public void setBrownRoiPos(String brownRoiPos) {
                this.brownRoiPos = brownRoiPos;
            }

            public int getBrownSignIdx() {
                return brownSignIdx;
            }

            public void setBrownSignIdx(int brownSignIdx) {
                this.brownSignIdx = brownSignIdx;
            }

            public String getBrownImgBgId() {
                return brownImgBgId;
            }

            public void setBrownImgBgId(String brownImgBgId) {
                this.brownImgBgId = brownImgBgId;
            }

            public String getBrownImgResultId() {
                return brownImgResultId;
            }

            public void setBrownImgResultId(String brownImgResultId) {
                this.brownImgResultId = brownImgResultId;
            }

            /**
             * Defaults to 0 when the key is absent, so a 0 may mean the value is missing rather
             * than a real age.
             */
            public int getSkinAge() {
                return skinAge;
            }

            public void setSkinAge(int skinAge) {
                this.skinAge = skinAge;
            }
        }

        /**
         * Slim record: owner id and nickname, time stamp, overall score, skin attributes and only
         * each category's score. Its shared keys match CompareBean's, so the same JSON record can
         * be read as either type; detail keys are skipped when read as DataBean.
         */
        public static class DataBean {
            @SerializedName("user_id")
            private String userId;
            /**
             * Only this type has a nickname field; when a record is read as CompareBean, the
             * nickname key is skipped.
             */
            @SerializedName("user_nick_name")
            private String userNickName;
            @SerializedName("time_stamp")
            private long timeStamp;
            @SerializedName("composite_score")
            private int compositeScore;
            @SerializedName("skin_ranking")
            private int skinRanking;
            @SerializedName("skin_sensitivity")
            private int skinSensitivity;
            @SerializedName("skin_type")
            private int skinType;
            @SerializedName("bucketname")
            private String bucketname;
            @SerializedName("pores_score")
            private int poresScore;
            @SerializedName("black_head_score")
            private int blackHeadScore;
            @SerializedName("wrinkle_score")
            private int wrinkleScore;
            @SerializedName("red_score")
            private int redScore;
            @SerializedName("spot_score")
            private int spotScore;
            @SerializedName("brown_score")
            private int brownScore;
            @SerializedName("skin_age")
            private int skinAge;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public long getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(long timeStamp) {
                this.timeStamp = timeStamp;
            }

            public int getCompositeScore() {
                return compositeScore;
            }

            public void setCompositeScore(int compositeScore) {
                this.compositeScore = compositeScore;
            }

            public int getSkinRanking() {
                return skinRanking;
            }

            public void setSkinRanking(int skinRanking) {
                this.skinRanking = skinRanking;
            }

            public int getSkinSensitivity() {
                return skinSensitivity;
            }

            public void setSkinSensitivity(int skinSensitivity) {
                this.skinSensitivity = skinSensitivity;
            }

            public int getSkinType() {
                return skinType;
            }

            public void setSkinType(int skinType) {
                this.skinType = skinType;
            }

            public String getBucketname() {
                return bucketname;
            }

            public void setBucketname(String bucketname) {
                this.bucketname = bucketname;
            }

            public int getPoresScore() {
                return poresScore;
            }

            public void setPoresScore(int poresScore) {
                this.poresScore = poresScore;
            }

            public int getBlackHeadScore() {
                return blackHeadScore;
            }

            public void setBlackHeadScore(int blackHeadScore) {
                this.blackHeadScore = blackHeadScore;
            }

            public int getWrinkleScore() {
                return wrinkleScore;
            }

            public void setWrinkleScore(int wrinkleScore) {
                this.wrinkleScore = wrinkleScore;
            }

            public int getRedScore() {
                return redScore;
            }

            public void setRedScore(int redScore) {
                this.redScore = redScore;
            }

            public int getSpotScore() {
                return spotScore;
            }

            public void setSpotScore(int spotScore) {
                this.spotScore = spotScore;
            }

            public int getBrownScore() {
                return brownScore;
            }

            public void setBrownScore(int brownScore) {
                this.brownScore = brownScore;
            }

            public int getSkinAge() {
                return skinAge;
            }

            public void setSkinAge(int skinAge) {
                this.skinAge = skinAge;
            }

            /**
             * Prints every field in declaration order, with the id, nickname and bucket texts in
             * single quotes, so the output carries the user's id and nickname in full.
             */
            @Override
            public String toString() {
                // Example: userId "u1", a null nickname and every number 0 give
                // DataBean{userId='u1', userNickName='null', timeStamp=0, ...}, so a null text
                // looks the same as the string "null".
                return "DataBean{" +
                        "userId='" + userId + '\'' +
                        ", userNickName='" + userNickName + '\'' +
                        ", timeStamp=" + timeStamp +
                        ", compositeScore=" + compositeScore +
                        ", skinRanking=" + skinRanking +
                        ", skinSensitivity=" + skinSensitivity +
                        ", skinType=" + skinType +
                        ", bucketname='" + bucketname + '\'' +
                        ", poresScore=" + poresScore +
                        ", blackHeadScore=" + blackHeadScore +
                        ", wrinkleScore=" + wrinkleScore +
                        ", redScore=" + redScore +
                        ", spotScore=" + spotScore +
                        ", brownScore=" + brownScore +
                        ", skinAge=" + skinAge +
                        '}';
            }
        }
    }
}
