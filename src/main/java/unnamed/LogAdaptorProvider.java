/*
 * Holds one shared LogAdaptor built with "SVK" and 1 as constructor arguments.
 */
package unnamed;

import com.huawei.appgallery.log.LogAdaptor;

public class LogAdaptorProvider extends LogAdaptor {
    public static final LogAdaptorProvider INSTANCE = new LogAdaptorProvider();

    public LogAdaptorProvider() {
        super("SVK", 1);
    }
}
