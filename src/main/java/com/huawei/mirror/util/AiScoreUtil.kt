/*
 * Requests one page of sub-project history through SubProjectHistoryPresenterImpl and hands a
 * single CompositeBean to ChangeViewInt. The presenter is attached in init, so loadData can be
 * called right after construction. Calling release detaches the presenter.
 */
package com.huawei.mirror.util

import com.huawei.fairy.history.bean.CompositeBean
import com.huawei.fairy.history.interfaces.ISubProjectHistoryView
import com.huawei.fairy.history.interfaces.SubProjectHistoryPresenterImpl

class AiScoreUtil(private val changeViewInt: ChangeViewInt) : ISubProjectHistoryView {
    private val presenter: SubProjectHistoryPresenterImpl = SubProjectHistoryPresenterImpl()

    interface ChangeViewInt {
        fun setCompositeBean(compositeBean: CompositeBean?)
    }

    init {
        presenter.attachView(this)
    }

    fun loadData() {
        presenter.loadMoreData("0",
            1,
            0,
            5,
            2)
    }

    fun release() {
        presenter.detachView()
    }

    /**
     * Only the first bean is passed on; an empty list, a null list and loadDataError all give
     * null.
     */
    override fun refreshUI(compositeBeans: List<CompositeBean>?, isLastPage: Boolean) {
        if (compositeBeans != null && compositeBeans.isNotEmpty()) {
            changeViewInt.setCompositeBean(compositeBeans[0])
            return
        }
        changeViewInt.setCompositeBean(null)
    }

    override fun getAverageScore(averageScore: Int) {
    }

    override fun loadDataError(isLastPage: Boolean) {
        changeViewInt.setCompositeBean(null)
    }

}
