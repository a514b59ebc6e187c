/*
 * Symmetric key handle returned by session key export, import or agreement. Encryption and
 * decryption each start with an init call taking a BlockCipherParam. Each then uses either one
 * single call, or update calls closed by a final call. SKF_MacInit opens an IMac on the same key.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.blob.BlockCipherParam;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

public interface ISessionKey extends IElement {
    // 分组密码初始化
    public ResultCode SKF_EncryptInit(final BlockCipherParam parameter);

    // 单组数据加密
    public byte[] SKF_Encrypt(final byte[] data) throws SecureCoreException;

    // 多组数据加密(接续运算)
    public byte[] SKF_EncryptUpdate(final byte[] data) throws SecureCoreException;

    // 多组数据加密(结束运算)
    public byte[] SKF_EncryptFinal() throws SecureCoreException;

    // 分组密码初始化
    public ResultCode SKF_DecryptInit(final BlockCipherParam parameter);

    // 单组数据解密
    public byte[] SKF_Decrypt(final byte[] data) throws SecureCoreException;

    // 多组数据解密(接续运算)
    public byte[] SKF_DecryptUpdate(final byte[] data) throws SecureCoreException;

    // 多组数据解密(结束运算)
    public byte[] SKF_DecryptFinal() throws SecureCoreException;

    // 消息鉴别码初始化
    public IMac SKF_MacInit(final BlockCipherParam parameter) throws SecureCoreException;
}
