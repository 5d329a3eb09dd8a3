/*
 * Presenter that connects a nasolabial-fold result screen to NasolabialFoldModel. Requests go to
 * the model with this presenter as the callback. The model's callbacks are forwarded to the view,
 * but only while the view is still attached and has not been garbage collected. attachView must be
 * called before getView, and detachView drops the view, so any later callbacks are silently
 * ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.NasolabialFoldBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import java.lang.ref.WeakReference;

/**
 * nasolabialFold Presenter Class
 */
public class NasolabialFoldPresenter implements SubProjectResultPresenter<SubProjectResultView<NasolabialFoldBean>>,
        SubProjectResultDataCallback<NasolabialFoldBean> {
    /**
     * One model per presenter; every request below passes this presenter back to the model as the
     * result callback.
     */
    public final NasolabialFoldModel model = new NasolabialFoldModel();

    /**
     * A weak reference, so a pending request does not keep the view alive. It is null before
     * attachView and after detachView.
     */
    public WeakReference<SubProjectResultView<NasolabialFoldBean>> viewRef;

    @Override
    public void attachView(SubProjectResultView<NasolabialFoldBean> view) {
        if (view == null) {
            // A null view is rejected at once, so viewRef never wraps null.
            throw new NullPointerException("IPoresResultView can not be null");
        }
        viewRef = new WeakReference<>(view);
    }

    @Override
    public SubProjectResultView<NasolabialFoldBean> getView() {
        // Throws if called before attachView or after detachView, because viewRef is then null;
        // the callbacks call isViewActive first for that reason.
        return viewRef.get();
    }

    /**
     * call the refreshUi method of the attached view
     *
     * @param subProjectBean subProjectBean
     */
    @Override
    public void onSuccess(NasolabialFoldBean subProjectBean) {
        // The bean is dereferenced before the view check, so the model must pass a non-null bean
        // even when no view is attached.
        Logger.e("NasolabialFoldPresenterImpl", "NasolabialFoldBean：" + subProjectBean.getNasolabialFoldScoreShow());
        if (isViewActive()) {
            getView().refreshUi(subProjectBean);
        }
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataObj) {
        // The converted result comes back through this presenter's callbacks.
        model.convert2SubProjectData(dataObj, this);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            // Clearing and then nulling the reference makes isViewActive false, which turns every
            // later callback into a no-op.
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void getResultFromNetwork(long fairyId, String resultOrderId) {
        // The network result arrives later through onSuccess or onFailure, by which time the view
        // may already be gone.
        model.getDataBeanFromNetwork(fairyId, this, resultOrderId);
    }

    @Override
    public boolean isViewActive() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onFailure(boolean loadFromLocalFlag) {
        // The flag is passed unchanged so the view can tell a local-load failure from a network
        // one.
        if (isViewActive()) {
            getView().onError(loadFromLocalFlag);
        }
    }

    @Override
    public void onGetRankingSuccess(int rank, int total) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(rank, total);
        }
    }

    @Override
    public void onImageFailure(boolean isQuerySuccess) {
        if (isViewActive()) {
            getView().onImageFailure(isQuerySuccess);
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isEncryptFace) {
        if (isViewActive()) {
            getView().onImageSuccess(bitmap, isEncryptFace);
        }
    }

    /**
     * get DataBean
     *
     * @param filePath          The file path
     * @param fairyId           The fairyId
     * @param loadFromLocalFlag whether to load from local
     * @param resultOrderId     The result order id
     * @param bundle            extra data
     */
    @Override
    public void parseResultJsonString(String filePath, long fairyId, boolean loadFromLocalFlag, String resultOrderId,
                                      Bundle bundle) {
        // Bundles all lookup arguments into one query object for the model.
        final SubProjectModel.DataBeanQuery<NasolabialFoldBean> req = new SubProjectModel.DataBeanQuery<>();
        // In the onSuccess of the callback function, update the UI
        req.setUserId(filePath);
        req.setTimeStamp(fairyId);
        req.setCallback(this);
        req.setOffline(loadFromLocalFlag);
        req.setSubProjectId(resultOrderId);
        req.setExtras(bundle);
        // Results reach this presenter through the callback set above.
        model.getDataBean(req);
    }
}
