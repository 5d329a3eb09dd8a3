package unnamed;

/**
 * 保存应用启动时取得的加密密钥和校验密钥
 */
public final class SecretKeyHolder {
    private static final SecretKeyHolder INSTANCE = new SecretKeyHolder();

    private String encryptKey;

    private String macKey;

    private SecretKeyHolder() {
    }

    public static SecretKeyHolder getInstance() {
        return INSTANCE;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }
}
