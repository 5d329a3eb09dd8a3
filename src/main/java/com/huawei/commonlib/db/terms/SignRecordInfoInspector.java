/*
 * Implements every SignRecordInfoDBOperator call by delegating to LocalSignRecordDBManager and
 * then checking the outcome against SignRecordInfo data. After each write it loads all rows from
 * both SignRecordInfoDBManager and LocalSignRecordDBManager and compares the two lists. After each
 * query it compares the returned list with the context list given at construction. A mismatch goes
 * to the static listener, whose default only logs an error. Instances come only from of(), which
 * returns empty while the static disabled flag is true.
 */
package com.huawei.commonlib.db.terms;

import com.huawei.commonlib.db.LocalSignRecordDBManager;
import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;

/**
 * SignRecordInfoInspector
 */
public final class SignRecordInfoInspector implements SignRecordInfoDBOperator {
    public static final String TAG = "TERMS_SignRecordInfoInspector";

    // 默认关闭
    public static boolean disabled = true;

    /**
     * Anonymous implementation that keeps the interface's default onError, so errors are logged
     * without any override.
     */
    public static InspectListener listener = new InspectListener() {};

    /**
     * Expected records that query results are checked against; write checks ignore it and read
     * both full tables instead.
     */
    public List<SignRecordInfo> context;

    public SignRecordInfoInspector(List<SignRecordInfo> context) {
        this.context = context;
    }

    public static boolean compare(List<SignRecordInfo> context, List<SignatureInfo> signatureInfoList) {
        // printDetail has an empty body, so this call has no effect.
        printDetail(context, signatureInfoList);

        // context为空，signatureInfoList为空，符合预期，正确
        if (ArrayUtils.isEmpty(context) && ArrayUtils.isEmpty(signatureInfoList)) {
            return true;
        }

        // context为空，signatureInfoList不为空，存在异常，错误
        if (ArrayUtils.isEmpty(context) && ArrayUtils.isNotEmpty(signatureInfoList)) {
            Logger.w(TAG, "ERROR, context is empty, but signatureInfoList is NOT empty");
            return false;
        }

        // context不为空，signatureInfoList为空，存在异常，错误
        if (ArrayUtils.isNotEmpty(context) && ArrayUtils.isEmpty(signatureInfoList)) {
            Logger.w(TAG, "ERROR, context is NOT empty, but signatureInfoList is empty");
            return false;
        }

        // context不为空，signatureInfoList不为空,进行比较
        if (ArrayUtils.isNotEmpty(context) && ArrayUtils.isNotEmpty(signatureInfoList)) {
            int contextSize = ArrayUtils.getListSize(context);
            int signatureInfoListSize = ArrayUtils.getListSize(signatureInfoList);

            // 数量不一致，错误
            if (contextSize != signatureInfoListSize) {
                Logger.w(TAG, "size of context and signatureInfoList is not equal");
                return false;
            }

            // 循环比较每个对象
            boolean isEqual = isExistIn(context, signatureInfoList, SignRecordInfoInspector::isEqual);
            if (!isEqual) {
                Logger.w(TAG, "context and signatureInfoList is not equal");
                return false;
            }

            // The reverse pass catches extra items. For example, context [A, A] and list [A, B]
            // have equal sizes and every context item is found, but B matches nothing in context,
            // so this pass fails.
            isEqual = isExistIn(signatureInfoList, context, (information, signRecord) ->
                isEqual(signRecord, information));
            if (!isEqual) {
                Logger.w(TAG, "signatureInfoList and context is not equal");
                return false;
            }
        }

        // The four branches cover every case, so this is reached when both lists are empty or when
        // a non-empty pair passes both passes.
        return true;
    }

    public static void printDetail(List<SignRecordInfo> context, List<SignatureInfo> signatureInfoList) {
    }

    /**
     * A null record equals only a null signature. A non-null record must match on all thirteen
     * compared fields, with serviceSite checked against serviceCountry.
     */
    public static boolean isEqual(SignRecordInfo record, SignatureInfo signature) {
        return (record == null) ? (signature == null)
            :   !(
                !StringUtils.isEqual(record.getUserId(), signature.getUserId())
                    || !StringUtils.isEqual(record.getServiceSite(), signature.getServiceCountry())
                    || !isEqual(record.getIsBind(), signature.isBind())
                    || !isEqual(record.getIsAgree(), signature.isAgree())
                    || !StringUtils.isEqual(record.getAgrType(), signature.getAgrType())
                    || !StringUtils.isEqual(record.getCountry(), signature.getCountry())
                    || !StringUtils.isEqual(record.getBranchId(), signature.getBranchId())
                    || !StringUtils.isEqual(record.getLanguage(), signature.getLanguage())
                    || !StringUtils.isEqual(record.getContentTag(), signature.getContentTag())
                    || !StringUtils.isEqual(record.getVersion(), signature.getVersion())
                    || !StringUtils.isEqual(record.getNewestVersion(), signature.getNewestVersion())
                    || !StringUtils.isEqual(record.getSignTime(), signature.getSignTime())
                    || !isEqual(record.getNeedSign(), signature.getNeedSign())
            );
    }

    /**
     * The boxed value must be non-null and equal after unboxing: (null, false) gives false and
     * (TRUE, true) gives true.
     */
    public static boolean isEqual(Boolean value1, boolean value2) {
        return value1 != null && value1 == value2;
    }

    /**
     * Counts the items of list1 that match at least one item of list2 and requires that count to
     * equal list1's size. An empty list1 passes, since 0 equals 0. Cost grows with the product of
     * the two sizes.
     */
    public static <T, U> boolean isExistIn(List<T> list1, List<U> list2, BiFunction<T, U, Boolean> biFunction) {
        return ArrayUtils.getListSize(list1) == list1.stream().filter(t -> list2.stream().anyMatch(r ->
            biFunction.apply(t, r))).count();
    }

    /**
     * new对象由本类负责，其它类调用of获取实例，关闭时返回空
     *
     * @return Optional
     */
    public static Optional<SignRecordInfoInspector> of(List<SignRecordInfo> context) {
        // Each enabled call builds a new inspector holding the given context list.
        return disabled ? Optional.empty() : Optional.of(new SignRecordInfoInspector(context));
    }

    public static void setDisable(boolean isDisabled) {
        disabled = isDisabled;
    }

    public static void setInspectListener(InspectListener inspectListener) {
        // Null is ignored, so the listener can be replaced but never cleared through this method.
        if (inspectListener != null) {
            listener = inspectListener;
        }
    }

    private void doInspectInsertOrDelete() {
        Logger.i(TAG, "inspect insert or delete");
        // Whole-table reads from both stores, taken after the write so the comparison sees its
        // result.
        List<SignRecordInfo> infoList = SignRecordInfoDBManager.getInstance().queryAll();
        List<SignatureInfo> signatureInfoList = LocalSignRecordDBManager.getInstance().queryAll();
        boolean result = compare(infoList, signatureInfoList);
        if (!result) {
            // listener is a public field that can be set to null directly, so it is null-checked
            // here even though setInspectListener rejects null.
            Optional.ofNullable(listener).ifPresent(l ->
                l.onError("INSPECT INSERT OR DELETE ERROR", infoList, signatureInfoList));
        }
    }

    private List<SignatureInfo> doInspectQuery(List<SignatureInfo> signatureInfoList) {
        Logger.i(TAG, "inspect query");
        boolean result = compare(context, signatureInfoList);
        if (!result) {
            Optional.ofNullable(listener).ifPresent(l ->
                l.onError("INSPECT QUERY ERROR", context, signatureInfoList));
        }
        // The list is returned unchanged whether or not it matched, so inspection never alters
        // query results.
        return signatureInfoList;
    }

    @Override
    public void clearSignatureInfo(String branchId) {
        LocalSignRecordDBManager.getInstance().clearSignatureInfo(branchId);
        // The inspection must run after the delegate call so that it checks the post-write state.
        doInspectInsertOrDelete();
    }

    @Override
    public List<SignatureInfo> queryInfoByBranchId(String branchId) {
        // Queries delegate first and then check the result against context.
        return doInspectQuery(LocalSignRecordDBManager.getInstance().queryInfoByBranchId(branchId));
    }

    @Override
    public List<SignatureInfo> queryInfoByCountry(String userId, String country, String branchId) {
        return doInspectQuery(LocalSignRecordDBManager.getInstance().queryInfoByCountry(userId, country, branchId));
    }

    @Override
    public List<SignatureInfo> queryInfoByUserId(String userId, String serviceCountry, String branchId) {
        return doInspectQuery(LocalSignRecordDBManager.getInstance()
            .queryInfoByUserId(userId, serviceCountry, branchId));
    }

    @Override
    public void saveSignatureInfo(String userId, String serviceCountry, String branchId, List<SignatureInfo>
        signatureInfoList) {
        LocalSignRecordDBManager.getInstance()
            .saveSignatureInfo(userId, serviceCountry, branchId, signatureInfoList);
        doInspectInsertOrDelete();
    }

    @Override
    public void clearSignatureInfo(String userId, String serviceCountry, String branchId) {
        LocalSignRecordDBManager.getInstance().clearSignatureInfo(userId, serviceCountry, branchId);
        doInspectInsertOrDelete();
    }

    @Override
    public List<SignatureInfo> queryInfoByUserId(String userId, String branchId) {
        return doInspectQuery(LocalSignRecordDBManager.getInstance().queryInfoByUserId(userId, branchId));
    }

    public interface InspectListener {
        /**
         * The default only logs the message and calls printDetail, which does nothing.
         */
        default void onError(String message, List<SignRecordInfo> records, List<SignatureInfo> signatureInfoList) {
            Logger.e(TAG, message);
            printDetail(records, signatureInfoList);
        }
    }
}
