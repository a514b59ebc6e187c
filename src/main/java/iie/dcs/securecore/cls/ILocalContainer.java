/*
 * Container on a local device, adding to IContainer: ECC key pair import from an EnvelopedKeyBlob,
 * ECC signing and decryption, key agreement, and session key import. Every method declared here
 * takes a PIN argument except SKF_GenerateAgreementDataWithECC.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.blob.ECCCipherBlob;
import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.blob.ECCSignatureBlob;
import iie.dcs.securecore.blob.EnvelopedKeyBlob;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

public interface ILocalContainer extends IContainer {
    public ResultCode SKF_ImportECCKeyPair(final String pin, final EnvelopedKeyBlob keyBlob);

    public ResultCode SKF_ECCSignData(final String pin, final byte[] data, final ECCSignatureBlob sign);

    public ResultCode SKF_ECCHashAndSignData(final String pin, final byte[] data, final ECCSignatureBlob sign);

    public byte[] SKF_ECCDecrypt(final String pin, final ECCCipherBlob cipher) throws SecureCoreException;

    public byte[] SKF_ECCDecryptBySignKeyPair(final String pin, final ECCCipherBlob cipher) throws SecureCoreException;

    /*
    生成协商数据并计算出协商密钥
    主用户
     */
    public ISessionKey SKF_GenerateAgreementDataAndKeyWithECC(final String pin, final long symAlgID, final ECCPublicKeyBlob sponsorPubKey, final ECCPublicKeyBlob sponsorTmpPubKey, final ECCPublicKeyBlob responderPubKey, final byte[] sponsorID, final byte[] responderID) throws SecureCoreException;

    /*
    产生协商参数并输出协商句柄
    辅用户
     */
    public ILocalAgreement SKF_GenerateAgreementDataWithECC(final long symAlgID, final ECCPublicKeyBlob responderPubKey, final byte[] sponsorID) throws SecureCoreException;

    /**
     * Imports a session key supplied as cipher bytes under the given algorithm ID and returns it
     * as an ISessionKey.
     */
    public ISessionKey SKF_ImportSessionKey(final String pin, final long algID, final byte[] cipherData) throws SecureCoreException;
}
