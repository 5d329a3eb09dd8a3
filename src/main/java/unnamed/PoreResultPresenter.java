/*
 * Presenter for pore results. It forwards requests to a PoresResultModel and passes itself in as
 * the callback. It relays each of the model's callbacks to a view held by a weak reference. Every
 * callback checks isViewActive first, so results that arrive after detachView, or after the view
 * has been collected, are dropped without error. Requests take three forms: converting an upload
 * bean, fetching by timestamp from the network, or running a query built in parseResultJsonString.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.PoresBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

public class PoreResultPresenter implements SubProjectResultPresenter<SubProjectResultView<PoresBean>>,
        SubProjectResultDataCallback<PoresBean> {

    /**
     * A weak reference, so the presenter does not keep the view alive. It is null before
     * attachView and after detachView.
     */
    public WeakReference<SubProjectResultView<PoresBean>> viewRef;

    public final PoresResultModel dataModel = new PoresResultModel();

    @Override
    public void attachView(SubProjectResultView<PoresBean> view) {
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        viewRef = new WeakReference<SubProjectResultView<PoresBean>>(view);
    }

    @Override
    public SubProjectResultView<PoresBean> getView() {
        // Throws NullPointerException before attachView or after detachView, because viewRef is
        // then null; the callbacks below guard against this with isViewActive.
        return viewRef.get();
    }

    @Override
    public void onSuccess(PoresBean dataBean) {
        if (isViewActive()) {
            getView().refreshUi(dataBean);
        }
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        dataModel.convert2SubProjectData(uploadDataBean, this);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            // Clearing the referent and then nulling the field makes isViewActive false at once.
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void getResultFromNetwork(long skinTimestamp, String subProjectId) {
        dataModel.getDataBeanFromNetwork(skinTimestamp, this, subProjectId);
    }

    @Override
    public boolean isViewActive() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onFailure(boolean isReconnectShowView) {
        if (isViewActive()) {
            getView().onError(isReconnectShowView);
        }
    }

    @Override
    public void onGetRankingSuccess(int rankingId, int ranking) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(rankingId, ranking);
        }
    }

    @Override
    public void onImageFailure(boolean isReconnectShowView) {
        if (isViewActive()) {
            getView().onImageFailure(isReconnectShowView);
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isSaved) {
        if (isViewActive()) {
            getView().onImageSuccess(bitmap, isSaved);
        }
    }

    @Override
    public void parseResultJsonString(String resultString, long skinTimestamp,
        boolean isFromLocal, String subProjectId, Bundle bundle) {
        // The raw DataBeanQuery carries resultString through setUserId, and this presenter is set
        // as its callback, so model results come back through onSuccess and the other methods
        // here.
        SubProjectModel.DataBeanQuery query = new SubProjectModel.DataBeanQuery<>();
        query.setUserId(resultString);
        query.setTimeStamp(skinTimestamp);
        query.setCallback(this);
        query.setOffline(isFromLocal);
        query.setSubProjectId(subProjectId);
        query.setExtras(bundle);
        dataModel.getDataBean(query);
    }
}
