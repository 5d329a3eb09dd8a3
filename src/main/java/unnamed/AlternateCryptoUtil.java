package unnamed;

/**
 * 替代加解密类
 *
 */
public class AlternateCryptoUtil {

    /**
     * 加解密数据
     * @param src 原文数据
     * @param payload 有效载荷
     * @param aad 附加验证数据
     * @return 处理后的数据
     */
    public static byte[] decryptBytesWithKeyHolder(byte[] src, CryptoKey payload, byte[] aad) {
        // Only the payload's data is passed on; other payload fields play no part here.
        return CipherHelper.crypt(src, payload.getKeyBytes(), aad);

    }
}
