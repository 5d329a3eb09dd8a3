/*
 * Connects an acne result screen to its data model: the view is held only through a weak
 * reference, and the model reports back by calling this presenter's callback methods. Queries from
 * the screen (parsing a stored result, fetching from the network, converting upload data) are
 * passed on to AcneResultModelImpl with this object as the callback. Each callback result is
 * forwarded to the view only while isViewActive holds, so results that arrive after detachView or
 * after the view is collected are dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

public class AcneResultPresenter implements SubProjectResultPresenter<SubProjectResultView<AcneBean>>,
    SubProjectResultDataCallback<AcneBean> {
    /**
     * Weak, so the presenter does not keep the screen alive; null before attachView and after
     * detachView.
     */
    public WeakReference<SubProjectResultView<AcneBean>> viewRef;
    public final AcneResultModelImpl model = new AcneResultModelImpl();

    @Override
    public void attachView(SubProjectResultView<AcneBean> view) {
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        // Replaces any earlier view reference; no detach of the old one happens here.
        viewRef = new WeakReference<>(view);
    }

    @Override
    public SubProjectResultView<AcneBean> getView() {
        return viewRef.get();
    }

    @Override
    public void onSuccess(AcneBean dataBean) {
        if (isViewActive()) {
            getView().refreshUi(dataBean);
        }
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean) {
        model.convert2SubProjectData(dataBean, this);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void getResultFromNetwork(long createTime, String subProjectId) {
        model.getDataBeanFromNetwork(createTime, this, subProjectId);
    }

    @Override
    public boolean isViewActive() {
        // False both after detachView (reference nulled) and once the view has been garbage
        // collected.
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onFailure(boolean showCacheBitmap) {
        if (isViewActive()) {
            getView().onError(showCacheBitmap);
        }
    }

    @Override
    public void onGetRankingSuccess(int beatRate, int highestRate) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(beatRate, highestRate);
        }
    }

    @Override
    public void onImageFailure(boolean showCacheBitmap) {
        if (isViewActive()) {
            getView().onImageFailure(showCacheBitmap);
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean saveCache) {
        if (isViewActive()) {
            getView().onImageSuccess(bitmap, saveCache);
        }
    }

    @Override
    public void parseResultJsonString(String userId, long createTime, boolean saveCache, String subProjectId,
        Bundle resultParam) {
        // Packs all parameters into one query; saveCache becomes the offline flag and this
        // presenter is the callback that receives the parsed AcneBean.
        SubProjectModel.DataBeanQuery<AcneBean> query = new SubProjectModel.DataBeanQuery<>();
        query.setUserId(userId);
        query.setTimeStamp(createTime);
        query.setCallback(this);
        query.setOffline(saveCache);
        query.setSubProjectId(subProjectId);
        query.setExtras(resultParam);
        model.getDataBean(query);
    }
}
