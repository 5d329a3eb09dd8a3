/*
 * Adds nothing to the callbacks inherited from SkinPlanListView.
 */
package com.huawei.ai.view.interfaces;

public interface ISkinPlanView extends SkinPlanListView {

}
