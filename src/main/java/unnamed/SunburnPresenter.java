/*
 * Links a result view for SunBurnBean data to SunBurnDataLoader. The view's requests go to the
 * loader with this presenter as the callback, and results reach the view only while it is attached
 * and not garbage collected. attachView must run first; after detachView, any callbacks that come
 * later are dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.SunBurnBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

public class SunburnPresenter implements SubProjectResultPresenter<SubProjectResultView<SunBurnBean>>,
        SubProjectResultDataCallback<SunBurnBean> {
    public final SunBurnDataLoader model;

    /**
     * Held weakly so this presenter does not keep the view alive. It is null before attachView and
     * after detachView.
     */
    public WeakReference<SubProjectResultView<SunBurnBean>> viewRef;

    public SunburnPresenter() {
        model = new SunBurnDataLoader();
    }

    @Override
    public void attachView(SubProjectResultView<SunBurnBean> iSbrResultView) {
        if (iSbrResultView == null) {
            throw new NullPointerException("SubProjectResultView can not be null");
        }
        // Replaces any earlier view, since only one view is tracked.
        viewRef = new WeakReference<>(iSbrResultView);
    }

    @Override
    public SubProjectResultView<SunBurnBean> getView() {
        // Requires an attached view, because viewRef is null before attachView and after
        // detachView; the callbacks call isViewActive first.
        return viewRef.get();
    }

    @Override
    public void onSuccess(SunBurnBean bean) {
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
        SubProjectModel.DataBeanQuery<SunBurnBean> query = new SubProjectModel.DataBeanQuery<>();
        // The query stores the result JSON as the user id, the task id as the timestamp and the
        // image URL as the sub-project id.
        query.setUserId(resultJsonStr);
        query.setTimeStamp(taskId);
        query.setCallback(this);
        query.setOffline(isOffLine);
        query.setSubProjectId(imageUrl);
        query.setExtras(extra);
        // With this presenter set as the callback, the loader's results come back through the
        // callback methods of this class.
        model.getDataBean(query);
    }
}
