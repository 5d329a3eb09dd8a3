/*
 * Base class for requests whose URL is built by joining a path onto a base URL. Subclasses supply
 * the body.
 */
package unnamed;

import com.huawei.commonlib.cloud.grs.grsclient.TmsGrsClient;
import com.huawei.commonlib.request.common.RequestUtils;

import java.util.Optional;

public abstract class GrsUrlRequest
{
    public final String path;
    public final Object value;

    public GrsUrlRequest(final String path, final Object value)
    {
        this.path = path;
        this.value = value;
    }

    public String buildUrl()
    {
        // When the system property is set, it replaces the base URL, and the client singleton is
        // not consulted.
        final String url = Optional.ofNullable(System.getProperty("mirror.cloud.url"))
            .orElseGet(() -> TmsGrsClient.getInstance().getTmsUrl());
        return RequestUtils.joinUrl(url, this.path);
    }

    public abstract String getBody();
}
