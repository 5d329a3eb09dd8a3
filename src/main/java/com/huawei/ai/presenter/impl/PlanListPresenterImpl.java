/*
 * Feeds a skin-plan list screen from SkinPlanModelImpl. After attachView, getSkinPlan asks the
 * model for the plans of a skin type code and passes this presenter as the callback. The model
 * answers with one of three kinds of result: joinedPlanList and notJoinedPlanList with bean lists,
 * the UserPlanInfo variants joinedPlanList2 and notJoinedPlanList2, or onFailed. Each answer
 * reaches the view only while it is still referenced.
 */
package com.huawei.ai.presenter.impl;

import com.huawei.ai.model.bean.PlanAddedListBean;
import com.huawei.ai.model.bean.PlanNotAddedListBean;
import com.huawei.ai.model.bean.UserPlanInfo;
import com.huawei.ai.model.impl.SkinPlanModelImpl;
import com.huawei.ai.model.interfaces.SkinPlanModelCallback;
import com.huawei.ai.presenter.interfaces.SkinPlanPresenter;
import com.huawei.ai.view.interfaces.ISkinPlanView;
import com.huawei.fairy.history.bean.CompositeBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @ClassName: PlanListPresenterImpl
 * @PackageName: com.huawei.ai.presenter.impl
 */

public class PlanListPresenterImpl implements SkinPlanPresenter<ISkinPlanView>,
    SkinPlanModelCallback {
    private static final String TAG = "PlanListPresenterImpl";
    /**
     * Weak so the screen can be collected while a plan request is pending; null before attach and
     * after detach.
     */
    private WeakReference<ISkinPlanView> mView;
    private SkinPlanModelImpl model = new SkinPlanModelImpl();

    @Override
    public void attachView(ISkinPlanView view) {
        // Fails fast on null so isViewActive can rely on the reference alone.
        if (view == null) {
            throw new NullPointerException("ISkinPlanView can not be null");
        }
        mView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        return mView != null && mView.get() != null;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public ISkinPlanView getView() {
        // Reads the field without a null check; within this class it is only called after
        // isViewActive returned true.
        return mView.get();
    }

    @Override
    public void getSkinPlan(int skinTypeCode) {
        model.getSkinPlan(skinTypeCode,this);
    }

    /**
     * Extra overload outside the presenter interface that also hands a CompositeBean to the model,
     * with the same callback path.
     */
    public void getSkinPlan(int skinTypeCode,CompositeBean compositeBean) {
        model.getSkinPlan(skinTypeCode,this,compositeBean);
    }

    @Override
    public void joinedPlanList(List<PlanAddedListBean> addedBean,int skinTypeCode) {
        if(isViewActive()){
            // The skin type code from the model is passed on unchanged next to the list.
            getView().joinedPlanList(addedBean,skinTypeCode);
        }
    }

    @Override
    public void notJoinedPlanList(List<PlanNotAddedListBean> notAddedBean,int skinTypeCode) {
        if(isViewActive()){
            getView().notJoinedPlanList(notAddedBean,skinTypeCode);
        }
    }

    @Override
    public void joinedPlanList2(List<UserPlanInfo> addedBean, int skinType) {
        if(isViewActive()){
            getView().joinedPlanList2(addedBean,skinType);
        }
    }

    @Override
    public void notJoinedPlanList2(List<UserPlanInfo> notAddedBean, int skinType) {
        if(isViewActive()){
            getView().notJoinedPlanList2(notAddedBean,skinType);
        }
    }

    @Override
    public void onFailed() {
        if (isViewActive()) {
            getView().onFailed();
        }
    }


}
