/*
 * Connects a panda eye result view to PandaEyeModel. Requests go to the model with this presenter
 * as the callback, and each result is forwarded to the view only while one is attached. The view
 * is held through a weak reference, so a closed screen can be collected. attachView must run
 * before getView is called directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.PandaEyeBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import java.lang.ref.WeakReference;

/**
 * Panda Eye结果页面数据处理
 *
 */
public class PandaEyePresenter implements
        SubProjectResultPresenter<SubProjectResultView<PandaEyeBean>>, SubProjectResultDataCallback<PandaEyeBean> {
    private static final String TAG = "PandaEyePresenterImpl";
    public final PandaEyeModel model = new PandaEyeModel();
    /**
     * Null before attachView and after detachView.
     */
    public WeakReference<SubProjectResultView<PandaEyeBean>> viewRef;

    @Override
    public void attachView(SubProjectResultView<PandaEyeBean> view) {
        if (view == null) {
            // A null view is rejected at once rather than failing later inside a callback.
            throw new NullPointerException("IPoresResultView can not be null");
        }
        viewRef = new WeakReference<>(view);
    }

    @Override
    public SubProjectResultView<PandaEyeBean> getView() {
        return viewRef.get();
    }

    @Override
    public void onSuccess(PandaEyeBean pandaEyeBean) {
        // The score is logged before the view check, so it appears even with no view attached.
        Logger.i(TAG, "PandaEyeBean：" + pandaEyeBean.getScoreShow());
        if (isViewActive()) {
            getView().refreshUi(pandaEyeBean);
        }
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        model.convert2SubProjectData(uploadDataBean, this);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            // Setting the field to null makes isViewActive false, so later model callbacks are
            // dropped.
            viewRef = null;
        }
    }

    @Override
    public void getResultFromNetwork(long timeStamp, String accountId) {
        model.getDataBeanFromNetwork(timeStamp, this, accountId);
    }

    @Override
    public boolean isViewActive() {
        // Checks both the reference and its target, since the view may be collected without
        // detachView being called.
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onFailure(boolean isOffline) {
        if (isViewActive()) {
            getView().onError(isOffline);
        }
    }

    @Override
    public void onGetRankingSuccess(int score, int ranking) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(score, ranking);
        }
    }

    @Override
    public void onImageFailure(boolean isFromResultJson) {
        if (isViewActive()) {
            getView().onImageFailure(isFromResultJson);
        }
    }

    @Override
    public void onImageSuccess(Bitmap b, boolean isFromResultJson) {
        if (isViewActive()) {
            getView().onImageSuccess(b, isFromResultJson);
        }
    }

    @Override
    public void parseResultJsonString(String accountId, long timeStamp, boolean needUpdateUi, String resultTemplate,
        Bundle extras) {
        // Packs the arguments into a query with this presenter as callback. needUpdateUi goes in
        // as the offline flag and resultTemplate as the sub-project id.
        SubProjectModel.DataBeanQuery dataBeanQuery = new SubProjectModel.DataBeanQuery<>();
        dataBeanQuery.setUserId(accountId);
        dataBeanQuery.setTimeStamp(timeStamp);
        dataBeanQuery.setCallback(this);
        dataBeanQuery.setOffline(needUpdateUi);
        dataBeanQuery.setSubProjectId(resultTemplate);
        dataBeanQuery.setExtras(extras);
        model.getDataBean(dataBeanQuery);
    }

}
