/*
 * Turns a skin-test result into scores for the result screen, and loads a stored test's details on
 * request. getDataBean parses the result JSON, fixes up the birthday in the caller's Bundle, and
 * fills a CompositeBean. It then asks the shared data handler for the cached ranking and pairs
 * each score with its ranking in one ScoreBean. getDataBeanFromNetwork looks up the stored
 * composite for the test and passes each detail or image event from the handler straight on to the
 * callback. Both methods do their work in a task on ThreadPoolProxyFactory's normal thread pool,
 * not on the caller's thread.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.interfaces.ResultDataCallback;
import com.huawei.ai.model.interfaces.ResultViewModel;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.DateUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultViewModelImpl implements ResultViewModel<Object> {
    private static final String TAG = ResultViewModelImpl.class.getSimpleName();

    /**
     * Default handler instance, shared by both paths: it supplies cached rankings, history data
     * and details.
     */
    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();

    @Override
    public void getDataBean(final String json, final long timestamp, final ResultDataCallback<Object> callback, final String userSubId, final Bundle userInfo) {
        // Null or empty JSON returns at once without calling the callback, so the caller hears
        // neither success nor failure.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LogUtil.i(TAG, "getDataBean = true + json = " + json);

        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final CompositeBean compositeBean = new CompositeBean();
                    // The birthday is rewritten inside the caller's Bundle, so the caller sees the
                    // corrected value after the task runs.
                    if (null != userInfo) {
                        String birthdayStr = userInfo.getString("user_birthday");
                        // Takes the text before the first "-" as the year; a missing birthday or
                        // one with no year before a "-" leaves no year.
                        int dashIndex = birthdayStr == null ? -1 : birthdayStr.indexOf("-");
                        // For example, "1990-03-04" has its dash at index 4 and gives "1990". A
                        // value starting with "-" has its dash at 0 and gives null.
                        String ageStr = dashIndex > 0 ? birthdayStr.substring(0, dashIndex) : null;
                        // No year, or a year giving an age of zero or less, is swapped for a
                        // birthday derived from the temporary AI age estimate.
                        if (ageStr == null || CommonUtil.getAgeFromBirthYear(ageStr + CommonUtil.getContext().getString(R.string.year_str)) <= 0) {
                            // The replacement birthday comes from the primary AI info's age
                            // estimate through DateUtil.
                            birthdayStr = DateUtil.getBirthdayFromAge(SkinDetectionDataHandler.getDefault().getPrimaryAIInfo().getAiAge());
                        }
                        // Written back even when unchanged, so the key always holds the value that
                        // getShowValues reads below.
                        userInfo.putString("user_birthday", birthdayStr);
                    }
                    // Fills the composite scores from the JSON, the sub-user id, the test time and
                    // the adjusted user info. The ranking callback below reads these scores.
                    compositeBean.getShowValues(jsonObject, userSubId, timestamp, userInfo);
                    // Each score comes from the composite just parsed, and each ranking from the
                    // cached SkinExamRankInfo; ten score/ranking pairs are copied in all.
                    dataHandler.dispatchCachedRanking(new SkinDetectionDataHandler.RankingCallback() {
                        @Override
                        public void setRanking(SkinExamRankInfo value) {
                            ScoreBean scoreBean = new ScoreBean();
                            scoreBean.setCompScore(compositeBean.getCompositeScore());
                            scoreBean.setCompRanking(value.getRankingComposite());

                            scoreBean.setAcneScore(compositeBean.getAcneScore());
                            scoreBean.setAcneRanking(value.getRankingAcne());

                            scoreBean.setPoreScore(compositeBean.getPoresScore());
                            scoreBean.setPoreRanking(value.getRankingPores());

                            scoreBean.setBlackScore(compositeBean.getBlackheadScore());
                            scoreBean.setBlackRanking(value.getRankingBlackHead());

                            scoreBean.setWrinkleScore(compositeBean.getWrinkleScore());
                            scoreBean.setWrinkleRanking(value.getRankingWrinkle());

                            scoreBean.setRedScore(compositeBean.getRedScore());
                            scoreBean.setRedRanking(value.getRankingRed());

                            scoreBean.setSpotScore(compositeBean.getSpotScore());
                            scoreBean.setSpotRanking(value.getRankingSpot());

                            scoreBean.setBrownScore(compositeBean.getBrownScore());
                            scoreBean.setBrownRanking(value.getRankingBrown());

                            scoreBean.setNasolabialScore(compositeBean.getNasolabialScore());
                            scoreBean.setNasolabialRanking(value.getRankingNasolabialFold());

                            scoreBean.setPandaScore(compositeBean.getPandaScore());
                            scoreBean.setPandaRabking(value.getRankingPanda());
                            // The whole ScoreBean is delivered in a single success call once every
                            // pair is set.
                            callback.onGetRankingSuccess(scoreBean);
                        }

                        @Override
                        public void onGetRankingFailure() {
                            // A ranking failure is reported as onFailure(true), the same flag this
                            // method uses for a JSON parse error.
                            callback.onFailure(true);
                        }
                    });
                } catch (JSONException e) {
                    // Only a JSONException from parsing is turned into a callback failure here.
                    callback.onFailure(true);
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    public void getDataBeanFromNetwork(final long timestamp, final ResultDataCallback<Object> callback, final String userSubId) {
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The test's composite, as the history keeps it.
                String userId = CommonUtil.getUserId();
                DownDataBean downDataBean = new DownDataBean();
                // The composite is the stored history entry that matches this user, sub-user and
                // timestamp.
                downDataBean.setCompositeBean(dataHandler.getHistoryDataByTime(userId, userSubId, timestamp));
                // Each of the four detail events goes straight to the matching callback method. A
                // data failure here reports false, while getDataBean reports true.
                dataHandler.getDetailData(userId, downDataBean, 5, new SkinDetectionDataHandler.DetailDataCallback() {
                    @Override
                    public void onDataSuccess(Object value, boolean isCompositeBean) {
                        callback.onSuccess(value, isCompositeBean);
                    }

                    @Override
                    public void onDataFailure() {
                        callback.onFailure(false);
                    }

                    @Override
                    public void onImageSuccess(Bitmap bitmap, boolean isResultBitmap) {
                        callback.onImageDownloadSuccess(bitmap, isResultBitmap);
                    }

                    @Override
                    public void onImageFailure(boolean isResultBitmap) {
                        callback.onImageDownloadFailure(isResultBitmap);
                    }
                });
            }
        });

    }
}
