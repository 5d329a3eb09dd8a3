/*
 * Decides whether the current user has agreed to the agreement type in AGR_TYPE_FACE_COLLECT by
 * scanning that user's stored sign records. Each early exit logs a warning and answers false.
 */
package unnamed;

import com.huawei.commonlib.db.terms.SignRecordInfoFacade;
import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.List;

/**
 * 签署状态信息检查
 */
public final class FaceProtocolChecker {
    private static final String TERMS_TAG = "TERMS_SignRecordInfoChecker";

    private static final String AGR_TYPE_FACE_COLLECT = "99998777";

    /**
     * 查询人脸协议是否签署
     *
     * @return boolean
     */
    public static boolean isFaceCollectProtocolSigned() {
        String userId = TermsManager.getCurrentUserId();
        // With no current user there is nothing to look up, so the protocol counts as unsigned.
        if (StringUtils.isEmpty(userId)) {
            Logger.w(TERMS_TAG, "checkFaceCollectProtocolSigned userId is null");
            return false;
        }

        List<SignatureInfo> records =
                SignRecordInfoFacade.getInstance().queryInfoByUserId(userId, TermsConstants.RECORD_FILTER);
        if (ArrayUtils.isEmpty(records)) {
            Logger.w(TERMS_TAG, "checkFaceCollectProtocolSigned, records is empty");
            return false;
        }

        // Returns on the first record that matches the type and is agreed. A matching record that
        // is not agreed is skipped, so a later agreed record still counts.
        for (SignatureInfo record : records) {
            if (AGR_TYPE_FACE_COLLECT.equals(record.getAgrType()) && record.isAgree()) {
                Logger.i(TERMS_TAG, "checkFaceCollectProtocolSigned: protocol already signed");
                return true;
            }
        }
        Logger.i(TERMS_TAG, "checkFaceCollectProtocolSigned: protocol not signed");
        return false;
    }
}
