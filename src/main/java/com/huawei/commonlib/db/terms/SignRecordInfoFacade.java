/*
 * Converts between SignatureInfo network beans and stored SignRecordInfo records, passing every
 * database call to the SignRecordInfoDBManager singleton. Queries convert the manager's results
 * with SignRecordInfoConverter.to and return an empty list when the manager returns null. A save
 * converts the input with SignRecordInfoConverter.from and logs a warning instead of writing when
 * there is nothing to save. Clears call the manager directly, and the facade holds no state of its
 * own.
 */
package com.huawei.commonlib.db.terms;

import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public final class SignRecordInfoFacade implements SignRecordInfoDBOperator {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final SignRecordInfoFacade INSTANCE = new SignRecordInfoFacade();
    private static final String TAG = "TERMS_SignRecordInfoFacade";

    private SignRecordInfoFacade() {
    }

    public static SignRecordInfoFacade getInstance() {
        return INSTANCE;
    }

    // Only the database action runs; the inspect action is accepted but not used.
    private void clearWithInspect(Consumer<SignRecordInfoDBManager> dbManagerAction, Consumer<SignRecordInfoDBOperator> dbInspectAction) {
        dbManagerAction.accept(SignRecordInfoDBManager.getInstance());
    }

    private List<SignatureInfo> queryWithInspect(Function<SignRecordInfoDBManager, List<SignRecordInfo>> dbManagerQuery, Consumer<SignRecordInfoDBOperator> dbInspectAction) {
        // A null result from the manager, or a null from the converter, is replaced with a new
        // empty ArrayList, so callers never receive null. The raw List cast adapts the converter's
        // return type to List<SignatureInfo>.
        return (List) Optional.ofNullable(dbManagerQuery.apply(SignRecordInfoDBManager.getInstance())).map(SignRecordInfoConverter::to).orElseGet(ArrayList::new);
    }

    @Override
    public void clearSignatureInfo(String userId) {
        clearWithInspect(manager -> manager.clearSignatureInfo(userId),
                operator -> operator.clearSignatureInfo(userId));
    }

    @Override
    public List<SignatureInfo> queryInfoByBranchId(String branchId) {
        return queryWithInspect(manager -> manager.queryInfoByBranchId(branchId),
                operator -> operator.queryInfoByBranchId(branchId));
    }

    @Override
    public List<SignatureInfo> queryInfoByCountry(String country, String needSign, String signRecordDefault) {
        return queryWithInspect(manager -> manager.queryInfoByCountry(country, needSign, signRecordDefault),
                operator -> operator.queryInfoByCountry(country, needSign, signRecordDefault));
    }

    @Override
    public List<SignatureInfo> queryInfoByUserId(String userId, String needSign, String signRecordDefault) {
        return queryWithInspect(manager -> manager.queryInfoByUserId(userId, needSign, signRecordDefault),
                operator -> operator.queryInfoByUserId(userId, needSign, signRecordDefault));
    }

    @Override
    public void saveSignatureInfo(String userId, String needSign, String branchId, List<SignatureInfo> infoList) {
        // A null infoList gives an empty Optional, and so does a converter that returns null. In
        // both cases nothing is saved and only a warning is logged.
        Optional<List<SignRecordInfo>> signRecordInfoListOptional = Optional.ofNullable(infoList).map(SignRecordInfoConverter::from);
        if (!signRecordInfoListOptional.isPresent()) {
            Logger.w(TAG, "saveSignatureInfo failed, signRecordInfoListOptional is not present");
        } else {
            // The converted records are passed to the manager together with userId, needSign and
            // branchId.
            SignRecordInfoDBManager.getInstance().saveSignRecordInfo(userId, needSign, branchId, signRecordInfoListOptional.get());
        }
    }

    @Override
    public void clearSignatureInfo(String userId, String needSign, String branchId) {
        clearWithInspect(manager -> manager.clearSignatureInfo(userId, needSign, branchId),
                operator -> operator.clearSignatureInfo(userId, needSign, branchId));
    }

    @Override
    public List<SignatureInfo> queryInfoByUserId(String userId, String needSign) {
        return queryWithInspect(manager -> manager.queryInfoByUserId(userId, needSign),
                operator -> operator.queryInfoByUserId(userId, needSign));
    }

    public interface InspectCreator {
        /**
         * Given a list of records, yields an optional SignRecordInfoDBOperator to use as an
         * inspector, or an empty Optional when there is none.
         */
        Optional<SignRecordInfoDBOperator> getInspector(List<SignRecordInfo> list);
    }
}
