/*
 * Builds composite skin-test results as CompositeBean objects and delivers them to a
 * SubProjectResultDataCallback. A result can come from an uploaded record, a cached record looked
 * up by time, a detail download for offline queries, or JSON parsed on a BackgroundExecutor
 * thread. Each path sets the bean's advice text and, when a birthday is known, its process advice
 * before calling onSuccess. The most recent callback is kept in a field, and the
 * DetailDataCallback and RankingCallback methods forward image, data and ranking events to it, so
 * each entry point stores the callback before starting work that can call back. Rankings from
 * setRanking are paired with compositeScore, which parseDetailJson sets before it asks the handler
 * for a cached ranking.
 */
package unnamed;

import com.huawei.ai.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.util.CommonUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompositeModelImpl implements SubProjectModel<CompositeBean>,
    SkinDetectionDataHandler.DetailDataCallback, SkinDetectionDataHandler.RankingCallback {
    /**
     * Score from the latest completed parseDetailJson run, reported by setRanking next to the
     * composite ranking; it stays 0 until that method has succeeded once.
     */
    public int compositeScore;

    /**
     * Shared target for every forwarded event; each entry point overwrites it, so with overlapping
     * requests the events go to the latest caller.
     */
    public SubProjectResultDataCallback<CompositeBean> callback;

    public SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();

    // ------------------------------------------接口实现--------------------------------------------

    @Override
    public void convert2SubProjectData(UploadDataBean bean, SubProjectResultDataCallback<CompositeBean> callback) {
        Logger.i("CompositeModelImpl", "convert2SubProjectData() ENTER...");
        // A null bean or callback returns silently, so the caller receives neither success nor
        // failure.
        if (bean == null || callback == null) {
            return;
        }

        // Stored first so the forwarding callbacks below reach this caller.
        this.callback = callback;

        CompositeBean compositeBean = dataHandler.toCompositeBean(bean.getDetail());

        // Called before fillAdviceAndProcess, which reads advice text from the handler;
        // parseDetailJson keeps the same order.
        dataHandler.checkAdviceModelLoaded();

        fillAdviceAndProcess(compositeBean);

        callback.onSuccess(compositeBean);
        // Here the ranking comes from the converted bean itself, while parseDetailJson relies on
        // setRanking to deliver it.
        callback.onGetRankingSuccess(compositeBean.getCompositeScore(), compositeBean.getSkinRanking());
    }

    public final void fillAdviceAndProcess(CompositeBean compositeBean) {
        Logger.i("CompositeModelImpl", "getAdvice birthday");

        // Advice text is always set, but process advice needs an age, so an empty birthday returns
        // before it and leaves the process unset.
        compositeBean.setAdvice(dataHandler.getCompositeAdviceText(compositeBean));

        String birthday = compositeBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return;
        }


        int gender = compositeBean.getGender();
        int skinType = compositeBean.getSkinType();
        int skinSensitivity = compositeBean.getSkinSensitivity();
        long timeStamp = compositeBean.getTimeStamp();
        int age = AgeCalculator.getAge(birthday, timeStamp);
        boolean today = AgeCalculator.isToday(timeStamp);
        // A record whose timestamp falls on today gives type 8, and a record from any earlier day
        // gives 7.
        int type = today ? 8 : 7;

        // Capacity 6 matches the six keys, and score is fixed at 1 rather than taken from the
        // bean.
        Map<String, Integer> adviceMap = new HashMap<>(6);
        adviceMap.put("sex", gender);
        adviceMap.put("age", age);
        adviceMap.put("skinType", skinType);
        adviceMap.put("skinSensitivity", skinSensitivity);
        adviceMap.put("score", 1);
        adviceMap.put("type", type);

        compositeBean.setProcess(dataHandler.getProcessAdvice(adviceMap));
    }

    @Override
    public void getDataBean(SubProjectModel.DataBeanQuery query) {
        String userId = query.getUserId();
        // An empty user id returns without touching the callback, so the caller gets no result or
        // failure.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // Assigns the field and a local in one step; the background lambda captures the local, so
        // that task reports to this query's callback even if a later call replaces the field.
        SubProjectResultDataCallback<CompositeBean> resultCallback = callback = query.getCallback();

        boolean offline = query.isOffline();
        long timeStamp = query.getTimeStamp();
        String subProjectId = query.getSubProjectId();
        // Offline queries parse the record and request the detail with this object as
        // DetailDataCallback, so results arrive through onDataSuccess and the image methods.
        if (offline) {
            DownDataBean downDataBean = new DownDataBean();
            try {
                downDataBean.parseResultFromNetwork(timeStamp, subProjectId, userId, 5);
                dataHandler.getDetailData(userId, downDataBean, 5, this);
            } catch (JSONException e) {
                // onDataFailure reads the field set above, so the failure reaches this query's
                // callback.
                onDataFailure();
                Logger.e("CompositeModelImpl", "getDataBean getDetailDataWithoutImg failed", e);
            }
        } else {
            // Online queries parse on BackgroundExecutor, so callbacks from parseDetailJson arrive
            // off the calling thread.
            BackgroundExecutor.getInstance()
                .submit(() -> parseDetailJson(userId, query, subProjectId, timeStamp, resultCallback));
        }
    }

    public final void parseDetailJson(String userId, SubProjectModel.DataBeanQuery query, String subProjectId,
                                      long timeStamp, SubProjectResultDataCallback<CompositeBean> callback) {
        try {
            // Builds the JSON from the user id string itself; a non-JSON id throws JSONException,
            // which is logged and reported to the callback as a data failure.
            JSONObject jsonObject = new JSONObject(userId);

            Bundle extras = query.getExtras();
            if (extras != null) {
                // Normalises user_birthday in the extras to the text before the first '-' plus the
                // localized year suffix, so "1990-05-12" yields "1990" followed by that suffix,
                // and a birthday without '-' yields an empty string. When the age derived from it
                // is not positive, the birthday is replaced by one computed from the primary AI
                // age, and the result is written back for getShowValues to read.
                String birthday = extras.getString("user_birthday");
                // 取出生日中的年份部分并拼接“年”字样
                String birthYear = !TextUtils.isEmpty(birthday) && birthday.contains("-")
                    ? birthday.substring(0, birthday.indexOf("-"))
                    + AppContext.getContext().getString(R.string.year_str)
                    : "";
                int ageFromBirthYear = CommonUtil.getAgeFromBirthYear(birthYear);
                if (ageFromBirthYear <= 0) {
                    int aiAge = SkinDetectionDataHandler.getDefault().getPrimaryAIInfo().getAiAge();
                    birthday = AgeCalculator.birthdayFromAge(aiAge);
                }
                extras.putString("user_birthday", birthday);
            }

            CompositeBean bean = new CompositeBean();
            bean.getShowValues(jsonObject, subProjectId, timeStamp, extras);
            // Raw skin type and sensitivity are remapped before advice is built, because
            // fillAdviceAndProcess copies both into the advice map.
            bean.setSkinType(SkinTypeMapper.resolveOilType(bean.getSkinType()));
            bean.setSkinSensitivity(SkinTypeMapper.resolveSensitiveType(bean.getSkinSensitivity()));

            dataHandler.checkAdviceModelLoaded();

            fillAdviceAndProcess(bean);

            callback.onSuccess(bean);

            // Set after onSuccess and before dispatchCachedRanking, so a ranking passed to
            // setRanking pairs with this score.
            compositeScore = bean.getCompositeScore();

            dataHandler.dispatchCachedRanking(this);
        } catch (JSONException e) {
            // false marks a data failure, while onGetRankingFailure passes true for a ranking
            // failure.
            callback.onFailure(false);
            Logger.e("CompositeModelImpl", "getDataBean ThreadPoolProxyFactory failed", e);
        }
    }

    @Override
    public void getDataBeanFromNetwork(long timeStamp, SubProjectResultDataCallback<CompositeBean> callback, String subProjectId) {
        Logger.i("CompositeModelImpl", "getDataBeanFromNetwork() ENTER..." + timeStamp);
        this.callback = callback;

        BackgroundExecutor.getInstance().submit(() -> loadFromCache(timeStamp, subProjectId, callback));
    }

    private void loadFromCache(long timeStamp, String subProjectId,
                               SubProjectResultDataCallback callback) {
        UploadDataBean cacheDataBean = dataHandler.getUploadDataByTime(timeStamp, subProjectId);
        // Only cached records are used; when none exists for the timestamp, the callback receives
        // nothing.
        if (cacheDataBean != null) {
            Logger.i("CompositeModelImpl", "cacheDataBean\uff1a" + cacheDataBean);
            // convert2SubProjectData stores the callback again and delivers success and ranking on
            // this background thread.
            convert2SubProjectData(cacheDataBean, callback);
        }
    }


    // ------------------------------------------DetailDataCallback 接口的实现--------------------------------------------

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isOffline) {
        callback.onImageSuccess(bitmap, isOffline);
    }

    @Override
    public void onImageFailure(boolean isOffline) {
        callback.onImageFailure(isOffline);
    }

    @Override
    public void onDataSuccess(Object data, boolean isOffline) {
        // Data of any other type is dropped without notifying the callback.
        if (data instanceof CompositeBean) {
            CompositeBean compBean = (CompositeBean) data;
            callback.onSuccess(compBean);
            callback.onGetRankingSuccess(compBean.getCompositeScore(), compBean.getSkinRanking());
        }
    }

    @Override
    public void onDataFailure() {
        callback.onFailure(false);
    }

    // ------------------------------------------RankingCallback 接口的实现--------------------------------------------

    @Override
    public void setRanking(SkinExamRankInfo skinExamRankInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("setRanking: comp_ranking=")
                .append(skinExamRankInfo.getRankingComposite())
                .append(", pore_ranking=")
                .append(skinExamRankInfo.getRankingPores())
                .append(", black_ranking=")
                .append(skinExamRankInfo.getRankingBlackHead())
                .append(", wrinkle_ranking=")
                .append(skinExamRankInfo.getRankingWrinkle())
                .append(", red_ranking=")
                .append(skinExamRankInfo.getRankingRed())
                .append(", spot_ranking=")
                .append(skinExamRankInfo.getRankingSpot())
                .append(", brown_ranking=")
                .append(skinExamRankInfo.getRankingBrown())
                .append(", nasolabial_fold_ranking=")
                .append(skinExamRankInfo.getRankingNasolabialFold())
                .append(", panda_ranking=")
                .append(skinExamRankInfo.getRankingPanda())
                .append(", acne_ranking=")
                .append(skinExamRankInfo.getRankingAcne());
        Logger.i("CompositeModelImpl", builder.toString());
        // Only the composite ranking reaches the callback; the other rankings are just logged.
        callback.onGetRankingSuccess(compositeScore, skinExamRankInfo.getRankingComposite());
    }

    @Override
    public void onGetRankingFailure() {
        callback.onFailure(true);
    }
}
