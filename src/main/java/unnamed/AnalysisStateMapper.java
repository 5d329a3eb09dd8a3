/*
 * A pure switch with no state, so it is safe to call from any thread and gives the same state for
 * the same code every time.
 */
package unnamed;

/**
 * Maps the result code of the skin analysis service to the state the analysis pages act on:
 * 1 result, 13 result without history data, 2 analysis failed, 3 any other error.
 */
public final class AnalysisStateMapper {
    private static final int ERROR_CODE_NO_HISTORY_DATA = 151193857;

    private static final int ERROR_CODE_ANALYSIS_FAILED = 83951616;

    private AnalysisStateMapper() {
    }

    public static int fromErrorCode(int errorCode) {
        switch (errorCode) {
            // Only an exact match picks a case: 0 gives 1, and an unlisted code such as -1 falls
            // to default and gives 3.
            case 0:
                return 1;
            case ERROR_CODE_NO_HISTORY_DATA:
                return 13;
            case ERROR_CODE_ANALYSIS_FAILED:
                return 2;
            default:
                return 3;
        }
    }
}
