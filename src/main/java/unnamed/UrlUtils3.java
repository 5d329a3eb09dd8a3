package unnamed;

import android.webkit.URLUtil;

/**
 * url工具类
 *
 */
public class UrlUtils3
{
    /**
     * 判断是否为asset资源url
     *
     * @param url 待检查的Url
     * @return url是否为asset资源url
     */
    public static boolean isAssetUrl(String url)
    {
        return URLUtil.isAssetUrl(url);
    }
}
