/*
 * Connects a blackhead result screen to its model. Requests from the view go to one
 * BlackheadResultModelImpl, with this presenter as the callback. Each result from the model is
 * passed on to the view only while the view is still attached and reachable. The view is held
 * through a WeakReference, so the presenter does not keep it alive. attachView has to run before
 * getView, which dereferences viewRef without a null check and would throw after detachView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.BlackheadBean;
import com.huawei.ai.model.impl.BlackheadResultModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

public class BlackheadPresenter implements SubProjectResultPresenter<SubProjectResultView<BlackheadBean>>,
        SubProjectResultDataCallback<BlackheadBean> {
    /**
     * One model per presenter; every model call passes this object, so results come back through
     * onSuccess, onFailure, onGetRankingSuccess and the image callbacks below.
     */
    public final BlackheadResultModelImpl model = new BlackheadResultModelImpl();
    public WeakReference<SubProjectResultView<BlackheadBean>> viewRef;

    @Override
    public void attachView(SubProjectResultView<BlackheadBean> view) {
        // Rejecting null here means a fresh viewRef always starts with a referent; it can still
        // lose it later through detachView or garbage collection.
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        viewRef = new WeakReference<>(view);
    }


    @Override
    public SubProjectResultView<BlackheadBean> getView() {
        return viewRef.get();
    }

    @Override
    public void onSuccess(BlackheadBean blackheadBean) {
        // Model results can arrive after the view was detached or collected; without this check
        // getView would throw on a null viewRef or return null. The same guard opens every
        // callback below.
        if (!isViewActive()) {
            return;
        }

        getView().refreshUi(blackheadBean);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean userDataBean) {
        model.convert2SubProjectData(userDataBean, this);
    }

    @Override
    public void detachView() {
        // Clearing and nulling the reference makes isViewActive false, so results still in flight
        // are dropped.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }


    @Override
    public void getResultFromNetwork(long timeStamp, String projectId) {
        model.getDataBeanFromNetwork(timeStamp, this, projectId);
    }

    @Override
    public boolean isViewActive() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onFailure(boolean errorFlag) {
        if (!isViewActive()) {
            return;
        }

        getView().onError(errorFlag);
    }

    @Override
    public void onGetRankingSuccess(int rank, int total) {
        if (!isViewActive()) {
            return;
        }

        getView().onGetRankingSuccess(rank, total);
    }

    @Override
    public void onImageFailure(boolean errorFlag) {
        if (!isViewActive()) {
            return;
        }

        getView().onImageFailure(errorFlag);
    }

    @Override
    public void onImageSuccess(final Bitmap bitmap, final boolean isSaveToAlbum) {
        if (!isViewActive()) {
            return;
        }

        getView().onImageSuccess(bitmap, isSaveToAlbum);
    }

    @Override
    public void parseResultJsonString(String resultJsonString, long timeStamp, boolean isLoginState, String classifyId,
                                      Bundle bundle) {
        // Copies the arguments into a query that carries this presenter as its callback; the model
        // reports back through the methods above.
        SubProjectModel.DataBeanQuery<BlackheadBean> dataBeanQuery =
                new SubProjectModel.DataBeanQuery<>();

        dataBeanQuery.setUserId(resultJsonString);
        dataBeanQuery.setTimeStamp(timeStamp);
        dataBeanQuery.setCallback(this);
        dataBeanQuery.setOffline(isLoginState);
        dataBeanQuery.setSubProjectId(classifyId);
        dataBeanQuery.setExtras(bundle);

        model.getDataBean(dataBeanQuery);
    }
}
