/*
 * Connects a red-zone result screen to a RedResultModel. Requests from the view go to the model
 * with this presenter as the callback. Each result is passed on only while the view is attached
 * and still reachable through the WeakReference, which does not keep the view alive. getView
 * dereferences viewRef directly, so it needs attachView first and no detachView since.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.RedBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

public class RedZonePresenter implements SubProjectResultPresenter<SubProjectResultView<RedBean>>,
    SubProjectResultDataCallback<RedBean> {
    /**
     * Model results come back through this presenter's callback methods.
     */
    public final RedResultModel model = new RedResultModel();
    public WeakReference<SubProjectResultView<RedBean>> viewRef;

    @Override
    public void attachView(SubProjectResultView<RedBean> view) {
        // A non-null view means a new viewRef starts with a referent.
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        viewRef = new WeakReference<>(view);
    }


    @Override
    public SubProjectResultView<RedBean> getView() {
        return viewRef.get();
    }

    @Override
    public void onSuccess(RedBean redBean) {
        // Results may arrive after detach or garbage collection; this guard, repeated in each
        // callback, keeps getView from throwing or returning null.
        if (!isViewActive()) {
            return;
        }
        getView().refreshUi(redBean);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean userDataBean) {
        model.convert2SubProjectData(userDataBean, this);
    }

    @Override
    public void detachView() {
        // Afterwards isViewActive is false, so pending model results are dropped.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void getResultFromNetwork(long saveTime, String userId) {
        model.getDataBeanFromNetwork(saveTime, this, userId);
    }

    @Override
    public boolean isViewActive() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onFailure(boolean isOfflineMode) {
        if (!isViewActive()) {
            return;
        }
        getView().onError(isOfflineMode);
    }

    @Override
    public void onGetRankingSuccess(int rankNum, int totalNum) {
        if (!isViewActive()) {
            return;
        }
        getView().onGetRankingSuccess(rankNum, totalNum);
    }

    @Override
    public void onImageFailure(boolean isOfflineMode) {
        if (!isViewActive()) {
            return;
        }
        getView().onImageFailure(isOfflineMode);
    }

    @Override
    public void onImageSuccess(final Bitmap bitmap, final boolean isSaveToAlbum) {
        if (!isViewActive()) {
            return;
        }

        getView().onImageSuccess(bitmap, isSaveToAlbum);
    }

    @Override
    public void parseResultJsonString(String userId, long saveTime, boolean isFromLocalJson, String subProjectId,
                                      Bundle extras) {
        // The query carries this presenter as its callback, along with the caller's id, time,
        // offline flag, sub-project id and extras.
        SubProjectModel.DataBeanQuery<RedBean> dataBeanQuery = new SubProjectModel.DataBeanQuery<>();

        dataBeanQuery.setUserId(userId);
        dataBeanQuery.setTimeStamp(saveTime);
        dataBeanQuery.setCallback(this);
        dataBeanQuery.setOffline(isFromLocalJson);
        dataBeanQuery.setSubProjectId(subProjectId);
        dataBeanQuery.setExtras(extras);

        model.getDataBean(dataBeanQuery);
    }
}
