/*
 * Keeps the interface path and request object given at construction. The request framework reads
 * getUrl and getForm, and getForm asks the subclass to turn that object into fields on every call.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.commonlib.request.common.RequestUtils;
import com.huawei.hvi.foundation.tinyrequest.PostFormRequest;

import java.util.Map;

/**
 * A form POST to the video content cloud: the interface path, and the request object that
 * subclasses turn into form fields.
 *
 * @param <Q> the request object
 * @param <R> the parsed answer
 */
public abstract class ApiRequest<Q, R> implements PostFormRequest<R> {
    private final String interfaceName;
    private final Q data;

    protected ApiRequest(String interfaceName, Q data) {
        this.interfaceName = interfaceName;
        this.data = data;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * The form fields sent for the request object.
     */
    public abstract Map<String, String> convertParams(@NonNull Q data);

    @NonNull
    @Override
    public Map<String, String> getForm() {
        // The stored object is passed as it was given, so a subclass receives null here if the
        // constructor was given null, despite the NonNull mark.
        return convertParams(data);
    }

    @Override
    public String getUrl() {
        // The base is read from AppIdProvider on each call, so a changed base is used by the next
        // request.
        return RequestUtils.joinUrl(AppIdProvider.getMirrorCloud(), interfaceName);
    }
}
