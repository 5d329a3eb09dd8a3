package unnamed;

/**
 * Wraps the Throwable behind a failed operation.
 */
public abstract class ErrorResult {

    /**
     * get Throwable information
     *
     * @return information
     */
    public abstract Throwable getThrowable();
}
