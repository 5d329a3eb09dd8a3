/*
 * Links a result view for CompositeBean data to CompositeModelImpl. The view's requests go to the
 * model with this presenter as the callback, and each callback reaches the view only while the
 * view is attached and has not been garbage collected. The view is held weakly; attachView must
 * run before results arrive, and after detachView any late callbacks are dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import java.lang.ref.WeakReference;

public class ResultPresenter implements SubProjectResultPresenter<SubProjectResultView<CompositeBean>>,
        SubProjectResultDataCallback<CompositeBean> {
    public final CompositeModelImpl model;

    /**
     * Null before attachView and after detachView, and its referent can also be cleared by the
     * garbage collector; isViewActive checks both cases.
     */
    public WeakReference<SubProjectResultView<CompositeBean>> viewRef;

    public ResultPresenter() {
        model = new CompositeModelImpl();
    }

    @Override
    public void attachView(SubProjectResultView<CompositeBean> iCompositeView) {
        if (iCompositeView == null) {
            throw new NullPointerException("ICompositeView can not be null");
        }
        // Replaces any earlier view, since only one view is tracked.
        viewRef = new WeakReference<>(iCompositeView);
    }

    @Override
    public SubProjectResultView<CompositeBean> getView() {
        // Requires an attached view, because viewRef is null before attachView and after
        // detachView; the callbacks check isViewActive before calling this.
        return viewRef.get();
    }

    @Override
    public void onSuccess(CompositeBean bean) {
        Logger.e("CompositePresenterImpl", "CompositeBean：" + "isViewActive  " + isViewActive());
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
        Logger.e("CompositePresenterImpl", "rank   " + beatPercent + " score " + rank);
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
        SubProjectModel.DataBeanQuery<CompositeBean> query = new SubProjectModel.DataBeanQuery<>();
        // The arguments go into setters with other names: the result JSON becomes the user id, the
        // task id becomes the timestamp and the image URL becomes the sub-project id.
        query.setUserId(resultJsonStr);
        query.setTimeStamp(taskId);
        query.setCallback(this);
        query.setOffline(isOffLine);
        query.setSubProjectId(imageUrl);
        query.setExtras(extra);
        // The query carries this presenter as its callback, so the model's results come back
        // through the callback methods above.
        model.getDataBean(query);
    }
}
