/*
 * Declares the operations common to local and remote containers: certificate import and export,
 * RSA and ECC key pair generation, RSA signing, public key export and session key export. Calls
 * that only report status return a ResultCode. Calls that yield bytes or a new object return them
 * directly and throw SecureCoreException instead. Session key export returns an ISessionKey, which
 * then does the symmetric work.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.blob.ECCCipherBlob;
import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import iie.dcs.securecore.data.PLong;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

interface IContainer extends IElement {
    // 关闭容器
    public ResultCode SKF_CloseContainer();

    // 获取容器类型
    public ResultCode SKF_GetContainerType(final PLong type);

    // 导入数字证书
    public ResultCode SKF_ImportCertificate(final boolean isSign, final byte[] certData);

    // 导出数字证书
    public byte[] SKF_ExportCertificate(final boolean isSign) throws SecureCoreException;

    // 生成 RSA 签名密钥对
    public ResultCode SKF_GenRSAKeyPair(final long bits, final RSAPublicKeyBlob pubKey);

    // 导入 RSA 密钥对
    public ResultCode SKF_ImportRSAKeyPair(final long type, final byte[] mac, final byte[] pubKey);

    // RSA 签名
    public byte[] SKF_RSASignData(final byte[] data) throws SecureCoreException;

    // RSA 导出会话密钥
    public ISessionKey SKF_RSAExportSessionKey(final long symAlgID, final RSAPublicKeyBlob pubKey, final byte[] symKey) throws SecureCoreException;

    // 生成ECC 密钥对
    public ResultCode SKF_GenECCKeyPair(final long bits, final ECCPublicKeyBlob pubKey);

    // ECC 导出会话密钥
    public ISessionKey SKF_ECCExportSessionKey(final long symAlgID, final ECCPublicKeyBlob pubKey, final ECCCipherBlob cipher) throws SecureCoreException;

    // 导出公钥
    public byte[] SKF_ExportPublicKey(final boolean sign) throws SecureCoreException;

    // 检查密钥对是否存在
    public ResultCode SKF_CheckKeyPairExistence(final boolean sign);
}
