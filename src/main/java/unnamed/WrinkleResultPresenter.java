/*
 * Connects a wrinkle result view to WrinkleResultModelImpl. Requests go to the model with this
 * presenter as the callback, and the callback methods forward results to the view. The view is
 * held only through a weak reference, which attachView sets and detachView clears. Each callback
 * first checks isViewActive, so results that arrive after a detach, or after the view has been
 * collected, are dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.WrinkleBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WrinkleResultPresenter
    implements SubProjectResultPresenter<SubProjectResultView<WrinkleBean>>,
    SubProjectResultDataCallback<WrinkleBean> {
    /**
     * This is null before attachView and after detachView, and getView dereferences it directly,
     * so getView may only be called while a view is attached.
     */
    public WeakReference<SubProjectResultView<WrinkleBean>> viewRef;
    public final WrinkleResultModelImpl model = new WrinkleResultModelImpl();

    @Override
    public void attachView(SubProjectResultView<WrinkleBean> view) {
        // A null view is rejected with a NullPointerException rather than stored.
        if (view != null) {
            this.viewRef = new WeakReference(view);
            return;
        }
        throw new NullPointerException("IPoresResultView can not be null");
    }

    @Override
    public SubProjectResultView<WrinkleBean> getView() {
        return (SubProjectResultView) this.viewRef.get();
    }

    @Override
    public void onSuccess(WrinkleBean wrinkleBean) {
        if (isViewActive()) {
            getView().refreshUi(wrinkleBean);
        }
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        this.model.convert2SubProjectData(uploadDataBean, this);
    }

    @Override
    public void detachView() {
        // Clearing the reference and nulling the field makes isViewActive false for any later
        // callback.
        Reference reference = this.viewRef;
        if (reference != null) {
            reference.clear();
            this.viewRef = null;
        }
    }

    @Override
    public void getResultFromNetwork(long timeStamp, String userId) {
        this.model.getDataBeanFromNetwork(timeStamp, this, userId);
    }

    @Override
    public boolean isViewActive() {
        Reference reference = this.viewRef;
        // Both checks are needed: the field is null when detached, and get returns null once the
        // view has been collected.
        return reference != null && reference.get() != null;
    }

    @Override
    public void onFailure(boolean isRankingFailure) {
        if (isViewActive()) {
            getView().onError(isRankingFailure);
        }
    }

    @Override
    public void onGetRankingSuccess(int score, int ranking) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(score, ranking);
        }
    }

    @Override
    public void onImageFailure(boolean isResult) {
        if (isViewActive()) {
            getView().onImageFailure(isResult);
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        if (isViewActive()) {
            getView().onImageSuccess(bitmap, isResult);
        }
    }

    @Override
    public void parseResultJsonString(String userId, long timeStamp, boolean isOffline, String subProjectId, Bundle extras) {
        // Bundles all parameters into one query whose callback is this presenter, so the model can
        // report its results back here.
        SubProjectModel.DataBeanQuery dataBeanQuery = new SubProjectModel.DataBeanQuery<>();
        dataBeanQuery.setUserId(userId);
        dataBeanQuery.setTimeStamp(timeStamp);
        dataBeanQuery.setCallback(this);
        dataBeanQuery.setOffline(isOffline);
        dataBeanQuery.setSubProjectId(subProjectId);
        dataBeanQuery.setExtras(extras);
        this.model.getDataBean(dataBeanQuery);
    }
}
