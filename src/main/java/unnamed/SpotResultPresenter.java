/*
 * Links a result view for SpotBean data to SpotResultModel. The view's requests are passed to the
 * model with this presenter as the callback, and each result or failure reaches the view only
 * while the view is attached and still reachable. attachView must come before any callback for
 * results to show; after detachView, callbacks are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.SpotBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

public class SpotResultPresenter implements SubProjectResultPresenter<SubProjectResultView<SpotBean>>,
        SubProjectResultDataCallback<SpotBean> {
    public final SpotResultModel model;

    /**
     * Held weakly so this presenter does not keep the view alive. It is null before attachView and
     * after detachView.
     */
    public WeakReference<SubProjectResultView<SpotBean>> viewRef;

    public SpotResultPresenter() {
        model = new SpotResultModel();
    }

    @Override
    public void attachView(SubProjectResultView<SpotBean> iPoresResultView) {
        if (iPoresResultView == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        // Replaces any earlier view, since only one view is tracked.
        viewRef = new WeakReference<>(iPoresResultView);
    }

    @Override
    public SubProjectResultView<SpotBean> getView() {
        // Requires attachView to have run first, because viewRef is null otherwise; the callbacks
        // guard this with isViewActive.
        return viewRef.get();
    }

    @Override
    public void onSuccess(SpotBean bean) {
        if (isViewActive()) {
            getView().refreshUi(bean);
        }
    }

    @Override
    public void convert2SubProjectData(UploadDataBean bean) {
        model.convert2SubProjectData(bean, this);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void getResultFromNetwork(long taskId, String uploadId) {
        model.getDataBeanFromNetwork(taskId, this, uploadId);
    }

    @Override
    public boolean isViewActive() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onFailure(boolean isHistory) {
        if (isViewActive()) {
            getView().onError(isHistory);
        }
    }

    @Override
    public void onGetRankingSuccess(int rank, int beatPercent) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(rank, beatPercent);
        }
    }

    @Override
    public void onImageFailure(boolean isHistory) {
        if (isViewActive()) {
            getView().onImageFailure(isHistory);
        }
    }

    @Override
    public void onImageSuccess(Bitmap resource, boolean isHistory) {
        if (isViewActive()) {
            getView().onImageSuccess(resource, isHistory);
        }
    }

    @Override
    public void parseResultJsonString(String resultJsonStr, long taskId, boolean isOffLine, String imageUrl,
        Bundle extra) {
        SubProjectModel.DataBeanQuery<SpotBean> query = new SubProjectModel.DataBeanQuery<>();
        // The result JSON, task id and image URL are stored as the user id, timestamp and
        // sub-project id of the query.
        query.setUserId(resultJsonStr);
        query.setTimeStamp(taskId);
        query.setCallback(this);
        query.setOffline(isOffLine);
        query.setSubProjectId(imageUrl);
        query.setExtras(extra);
        // Because the query's callback is this presenter, the model reports back through onSuccess
        // and the other callback methods here.
        model.getDataBean(query);
    }
}
