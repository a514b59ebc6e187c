package iie.dcs.securecore.comm;

/**
 * 服务器操作码类（安全核心使用）
 */
final class OperationCode {
    /**
     * 密钥生成操作码
     */
    public static final int GEN_KEY_MOD_OP = 16;

    /**
     * 数字签名操作码
     */
    public static final int SIGN_MOD_OP = 17;

    /**
     * 解密操作码
     */
    public static final  int DECRYPT_MOD_OP = 18;

    /**
     * 检查AppID操作码
     */
    public static final int CHECK_APPID_OP = 21;

    /**
     *密钥恢复操作码
     */
    public static final int KEY_RECOVERY_MOD_OP = 35;

    /**
     *密钥备份操作码
     */
    public static final int KEY_BACKUP_MOD_OP = 36;

}
