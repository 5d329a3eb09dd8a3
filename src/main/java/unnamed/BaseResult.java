package unnamed;

import java.io.IOException;

/**
 * Abstract method of BaseResult
 */
public abstract class BaseResult {
    public String title;
    public String value;
    public int errorCode = -1;
    public int retryCount = -1;

    /**
     * load title
     *
     * @return title
     */
    public abstract String loadTitle();

    /**
     * load value
     *
     * @return value
     */
    public abstract String loadValue();

    /**
     * read content
     *
     * @return contents
     * @throws IllegalArgumentException IllegalArgumentException
     * @throws IllegalStateException IllegalStateException
     * @throws IOException IOException
     */
    public abstract String readContent() throws IllegalArgumentException, IllegalStateException, IOException;

    /**
     * get subtitle
     *
     * @return null
     */
    public String getSubtitle() {
        return null;
    }

    /**
     * get retryCount
     *
     * @return retryCount
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * get title
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * get value
     *
     * @return value
     */
    public String getValue() {
        return value;
    }

    /**
     * get error code
     *
     * @return error code
     */
    public int getErrorCode() {
        return errorCode;
    }
}
