/*
 * Maps between the network SignatureInfo bean and the stored SignRecordInfo entity, one field at a
 * time, in both directions. The public list methods send each element through the private
 * single-item mappers via convert. convert tolerates a null list and drops null results. Reading
 * back from storage applies defaults to null flags, while writing copies the flags as they are.
 */
package com.huawei.commonlib.db.terms;

import com.huawei.commonlib.network.bean.SignatureInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 签署记录信息的数据转换类.
 *
 */
public final class SignRecordInfoConverter {
    /**
     * Constructor
     */
    private SignRecordInfoConverter() {

    }

    /**
     * A null source list yields a new empty ArrayList rather than null. Each element is mapped and
     * any null result is filtered out, so [a, null, b] becomes a two-element list.
     */
    private static <T, U> List<U> convert(List<T> sourceList, Function<? super T,U> mapper) {
        return Optional.ofNullable(sourceList)
                .map(list -> list.stream().map(mapper).filter(Objects::nonNull).collect(Collectors.toList()))
                .orElseGet(ArrayList::new);
    }

    /**
     * 将电子签名信息批量转换为数据库中的数据实体.
     * @param sinfoList  电子签名信息
     * @return 要存入数据库的数据实体
     */
    public static List<SignRecordInfo> from(List<SignatureInfo> sinfoList) {
        return convert(sinfoList, SignRecordInfoConverter::from);
    }

    /**
     * Unboxes a possibly null flag, substituting the given default. For example, null with true
     * gives true, and Boolean.FALSE with true gives false.
     */
    private static boolean parseBoolean(Boolean nullable, boolean nullToValue) {
        return nullable == null ? nullToValue : nullable;
    }

    /**
     * 将数据库中的数据实体批量转换为电子签名信息.
     * @param dbInfoList  数据库中的签名信息数据实体
     * @return 协议签名信息
     */
    public static List<SignatureInfo> to(List<SignRecordInfo> dbInfoList) {
        return convert(dbInfoList, SignRecordInfoConverter::to);
    }

    /**
     *  将电子签名信息转换为数据库中的数据实体.
     *  @param sinfo  电子签名信息
     *  @return 要存入数据库的数据实体
     */
    private static SignRecordInfo from(SignatureInfo sinfo) {
        if (null == sinfo) {
            return null;
        }
        SignRecordInfo entity = new SignRecordInfo();
        entity.setUserId(sinfo.getUserId());
        // The bean's serviceCountry is stored as serviceSite. The id is left unset here.
        entity.setServiceSite(sinfo.getServiceCountry());
        entity.setIsBind(sinfo.isBind());
        entity.setIsAgree(sinfo.isAgree());
        entity.setAgrType(sinfo.getAgrType());
        entity.setCountry(sinfo.getCountry());
        entity.setBranchId(sinfo.getBranchId());
        entity.setLanguage(sinfo.getLanguage());
        entity.setContentTag(sinfo.getContentTag());
        entity.setVersion(sinfo.getVersion());
        entity.setNewestVersion(sinfo.getNewestVersion());
        entity.setSignTime(sinfo.getSignTime());
        entity.setNeedSign(sinfo.getNeedSign());

        return entity;
    }

    /**
     * 将数据库中的数据实体转换为电子签名信息.
     * @param dbInfo  数据库中的数据实体
     * @return 电子签名信息
     */
    private static SignatureInfo to(SignRecordInfo dbInfo) {
        // A null entity maps to null, which convert then removes from the result list.
        if (null == dbInfo) {
            return null;
        }

        SignatureInfo signatureInfo = new SignatureInfo();
        signatureInfo.setUserId(dbInfo.getUserId());
        // serviceSite goes back into serviceCountry, mirroring the from direction.
        signatureInfo.setServiceCountry(dbInfo.getServiceSite());
        // isBind becomes false when null; needSign below gets the same false default.
        signatureInfo.setBind(parseBoolean(dbInfo.getIsBind(), false));
        // 如果值为空，就填true
        signatureInfo.setAgree(parseBoolean(dbInfo.getIsAgree(), true));
        signatureInfo.setAgrType(dbInfo.getAgrType());
        signatureInfo.setCountry(dbInfo.getCountry());
        signatureInfo.setBranchId(dbInfo.getBranchId());
        signatureInfo.setLanguage(dbInfo.getLanguage());
        signatureInfo.setContentTag(dbInfo.getContentTag());
        signatureInfo.setVersion(dbInfo.getVersion());
        signatureInfo.setNewestVersion(dbInfo.getNewestVersion());
        signatureInfo.setSignTime(dbInfo.getSignTime());
        signatureInfo.setNeedSign(parseBoolean(dbInfo.getNeedSign(), false));

        return signatureInfo;
    }
}
