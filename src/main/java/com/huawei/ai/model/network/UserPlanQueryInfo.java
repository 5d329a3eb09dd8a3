/*
 * Builds the request that queries skin care plans: a condition string, paging values and a nested
 * score object copied from a CompositeBean. The constructor always creates the inner score object
 * and then fills it through getDataFromCompositeBean, so examScore is never null. When the bean is
 * null, every score stays 0 and both ids stay null. No getters exist, so these fields reach the
 * JSON only through Gson reflection.
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.SerializedName;
import com.huawei.fairy.history.bean.CompositeBean;

/**
 * The structure of request information to query the user's skin care plans
 */
public class UserPlanQueryInfo {
    private String condition;
    private int page;
    private int size;
    private UserPlanQueryBeanInfo examScore;

    public UserPlanQueryInfo(String condition, int page, int size, CompositeBean data) {
        this.condition = condition;
        this.page = page;
        this.size = size;

        examScore = new UserPlanQueryBeanInfo();
        examScore.getDataFromCompositeBean(data);
    }

    /**
     * The scores are primitive ints, so a score that is never copied keeps 0 and is still written
     * to the JSON, unlike the nullable Integer fields of RankingQueryInfo.
     */
    private class UserPlanQueryBeanInfo {
        @SerializedName("acne_score")
        private int acneScore;
        @SerializedName("black_head_score")
        private int blackheadScore;
        @SerializedName("brown_score")
        private int brownScore;
        @SerializedName("composite_score")
        private int compositeScore;
        @SerializedName("nasolabial_score")
        private int nasolabialScore;
        @SerializedName("panda_score")
        private int pandaScore;
        @SerializedName("pores_score")
        private int poresScore;
        @SerializedName("red_score")
        private int redScore;
        @SerializedName("spot_score")
        private int spotScore;
        @SerializedName("wrinkle_score")
        private int wrinkleScore;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_subid")
        private String userSubid;

        public void setAcneScore(int acneScore) {
            this.acneScore = acneScore;
        }

        public void setBlackheadScore(int blackheadScore) {
            this.blackheadScore = blackheadScore;
        }

        public void setBrownScore(int brownScore) {
            this.brownScore = brownScore;
        }

        public void setCompositeScore(int compositeScore) {
            this.compositeScore = compositeScore;
        }

        public void setNasolabialScore(int nasolabialScore) {
            this.nasolabialScore = nasolabialScore;
        }

        public void setPandaScore(int pandaScore) {
            this.pandaScore = pandaScore;
        }

        public void setPoresScore(int poresScore) {
            this.poresScore = poresScore;
        }

        public void setRedScore(int redScore) {
            this.redScore = redScore;
        }

        public void setSpotScore(int spotScore) {
            this.spotScore = spotScore;
        }

        public void setWrinkleScore(int wrinkleScore) {
            this.wrinkleScore = wrinkleScore;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserSubid(String userSubid) {
            this.userSubid = userSubid;
        }

        /**
         * Get data from CompositeBean
         * @param data source of the scores and user ids; ignored when null
         */
        public void getDataFromCompositeBean(CompositeBean data) {
            // The early return keeps the defaults: all ten scores stay 0 and both id strings stay
            // null.
            if (data == null) { // If the incoming parameter is empty
                return;
            }

            // Values are read from the bean once, during construction, so later changes to the
            // CompositeBean do not reach this request. The sub-id is read through getUserSubID but
            // written under the key user_subid.
            setAcneScore(data.getAcneScore());
            setBlackheadScore(data.getBlackheadScore());
            setBrownScore(data.getBrownScore());
            setCompositeScore(data.getCompositeScore());
            setNasolabialScore(data.getNasolabialScore());
            setPandaScore(data.getPandaScore());
            setPoresScore(data.getPoresScore());
            setRedScore(data.getRedScore());
            setSpotScore(data.getSpotScore());
            setWrinkleScore(data.getWrinkleScore());
            setUserId(data.getUserId());
            setUserSubid(data.getUserSubID());
        }
    }
}
