/*
 * Both outcomes open the main page on the discover tab with the push code, so the user always
 * lands there.
 */
package unnamed

import android.content.Context
import com.huawei.commonlib.cloud.handler.ReturnDataHandle
import com.huawei.commonlib.model.NewsModel
import com.huawei.hvi.foundation.log.Logger

/**
 * Answer of the video detail query of a discover push: the main page opens on the discover tab with
 * the video, or without it when the query fails.
 */
class DiscoverVodCallback(private val context: Context?, private val code: String?) : ReturnDataHandle {
    override fun onDone(obj: Any?) {
        Logger.i(TAG, "query vod detail done.")
        // A result that is not a NewsModel becomes null, so the page opens without a video and
        // without a push source.
        val model = obj as? NewsModel
        DeepLinkHandler.gotoMainPage(context, "discover", code, model, "", model?.pushFrom)
    }

    override fun onFailure(resultCode: Int) {
        Logger.w(TAG, "query vod detail failed: $resultCode")
        // The failure code is only logged; this shorter overload passes no model at all.
        DeepLinkHandler.gotoMainPage(context, "discover", code)
    }

    companion object {
        private const val TAG = "DiscoverVodCallback"
    }
}
