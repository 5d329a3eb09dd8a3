/*
 * Handles the answer of a video detail query by calling DeepLinkHandler.gotoMainPage with the tab
 * and an empty code. It passes either the queried video or the model that came with the link.
 */
package unnamed

import android.content.Context
import com.huawei.commonlib.cloud.handler.ReturnDataHandle
import com.huawei.commonlib.model.NewsModel
import com.huawei.hvi.foundation.log.Logger

/**
 * Answer of the video detail query of a link that names a tab and a video: the main page opens on
 * that tab with the video, keeping where the link came from; when the query fails it opens the tab
 * alone.
 */
class MainPageVodCallback(
    private val context: Context?,
    private val tabName: String?,
    private val pushFromModel: NewsModel
) : ReturnDataHandle {
    override fun onDone(obj: Any?) {
        Logger.i(TAG, "query vod detail done.")
        // A result that is not a NewsModel, including null, falls back to the link's own model.
        val model = obj as? NewsModel ?: pushFromModel
        // The queried model takes the link's source; when falling back, this assigns the same
        // value back to it.
        model.pushFrom = pushFromModel.pushFrom
        DeepLinkHandler.gotoMainPage(context, tabName, "", model)
    }

    override fun onFailure(resultCode: Int) {
        Logger.w(TAG, "query vod detail failed: $resultCode")
        DeepLinkHandler.gotoMainPage(context, tabName, "", pushFromModel)
    }

    companion object {
        private const val TAG = "MainPageVodCallback"
    }
}
