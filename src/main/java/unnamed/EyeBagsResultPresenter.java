/*
 * Connects an eye-bags result view to EyeBagsResultModel. Requests go to the model with this
 * presenter as the callback, and each callback forwards its result to the view only while one is
 * attached and not yet collected. The view is held through a WeakReference, so the presenter does
 * not keep it alive. attachView must run before getView is used, and detachView drops the
 * reference so later callbacks are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * 眼部评级的ToolBoxResultPresenter
 */
public class EyeBagsResultPresenter implements
        SubProjectResultPresenter<SubProjectResultView<EyeBagsBean>>,
        SubProjectResultDataCallback<EyeBagsBean> {
    /**
     * Created once per presenter; receives every query, local, converted or from the network.
     */
    public final EyeBagsResultModel dataModel;

    /**
     * Null before attachView and after detachView; its referent may also be cleared by garbage
     * collection.
     */
    public WeakReference<SubProjectResultView<EyeBagsBean>> viewRef;

    /**
     * EyeBagsResultPresenter
     */
    public EyeBagsResultPresenter() {
        this.dataModel = new EyeBagsResultModel();
    }

    @Override
    public void attachView(SubProjectResultView<EyeBagsBean> view) {
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        viewRef = new WeakReference<>(view);
    }

    @Override
    public SubProjectResultView<EyeBagsBean> getView() {
        // Throws NullPointerException if called before attachView or after detachView, which is
        // why the callbacks here check isViewActive first.
        return viewRef.get();
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void parseResultJsonString(String userId, long startTime, boolean isTrial, String reportName,
            Bundle bundle) {
        // Bundles the request into one query: isTrial becomes the offline flag, reportName becomes
        // the sub-project id, and this presenter is set as the callback.
        SubProjectModel.DataBeanQuery query = new SubProjectModel.DataBeanQuery();
        query.setUserId(userId);
        query.setTimeStamp(startTime);
        query.setCallback(this);
        query.setOffline(isTrial);
        query.setSubProjectId(reportName);
        query.setExtras(bundle);
        dataModel.getDataBean(query);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        dataModel.convert2SubProjectData(uploadDataBean, this);
    }

    @Override
    public void getResultFromNetwork(long timeStamp, String rptTaskId) {
        dataModel.getDataBeanFromNetwork(timeStamp, this, rptTaskId);
    }

    @Override
    public void onSuccess(EyeBagsBean bean) {
        // Results that arrive after the view is gone are dropped rather than delivered.
        if (isViewActive()) {
            getView().refreshUi(bean);
        }
    }

    @Override
    public void onFailure(boolean isForbiddenSite) {
        if (isViewActive()) {
            getView().onError(isForbiddenSite);
        }
    }

    @Override
    public void onGetRankingSuccess(int ranking, int totalScore) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(ranking, totalScore);
        }
    }

    @Override
    public boolean isViewActive() {
        // False when the view was never attached, has been detached, or has been garbage
        // collected.
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isUri) {
        if (isViewActive()) {
            getView().onImageSuccess(bitmap, isUri);
        }
    }

    @Override
    public void onImageFailure(boolean isForbiddenSite) {
        if (isViewActive()) {
            getView().onImageFailure(isForbiddenSite);
        }
    }
}
