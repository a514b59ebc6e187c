/*
 * Declares the operations on a connected device: disconnecting, labelling, querying info, locking,
 * raw command transmission, device authentication, application enumeration and deletion, random
 * generation, and verification and encryption with caller-supplied public keys. Unlike
 * applications and containers, it does not extend IElement, so it declares no handle, name or
 * parent. Creating and opening applications is declared in the local and remote subinterfaces.
 * SKF_DigestInit is the entry to hashing: it takes an algorithm ID, an ECC public key and an ID,
 * and returns an IHash.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.blob.ECCCipherBlob;
import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.blob.ECCSignatureBlob;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import iie.dcs.securecore.data.DeviceInfo;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

import java.util.List;

interface IDevice {
    // 断开连接
    public ResultCode SKF_DisconnectDev();

    // 设置设备标签
    public ResultCode SKF_SetLabel(final String label);

    // 获取设备信息
    public DeviceInfo SKF_GetDevInfo() throws SecureCoreException;

    // 锁定设备
    public ResultCode SKF_LockDev(final long timeout);

    // 解锁设备
    public ResultCode SKF_UnlockDev();

    // 透传应用层与智能密码钥匙的指令数据
    public byte[] SKF_Transmit(final byte[] command) throws SecureCoreException;

    // 更换设备认证密钥
    public ResultCode SKF_ChangeDevAuthKey(final byte[] oldKey);

    // 设备认证
    public ResultCode SKF_DevAuth(final String oldKey, final String auth);

    // 枚举应用
    public ResultCode SKF_EnumApplication(final List<String> names);

    // 删除应用
    public ResultCode SKF_DeleteApplication(final String name);

    // 产随机数
    public ResultCode SKF_GenRandom(final byte[] random);

    // RSA 验签(外部数据)
    public ResultCode SKF_RSAVerify(final RSAPublicKeyBlob pubKey, final byte[] data, final byte[] sign);

    // ECC 验签(外部数据)
    public ResultCode SKF_ECCVerify(final ECCPublicKeyBlob pubKey, final byte[] data, final ECCSignatureBlob sign);

    // ECC 验签(外部数据)
    public ResultCode SKF_ECCHashAndVerify(final ECCPublicKeyBlob pubKey, final byte[] data, final ECCSignatureBlob sign);

    // ECC 加密(外部公钥)
    public ResultCode SKF_ExtECCEncrypt(final ECCPublicKeyBlob pubKey, final byte[] data, final ECCCipherBlob cipher);

    // 数字摘要初始化
    public IHash SKF_DigestInit(final long algID, final ECCPublicKeyBlob pubKey, final byte[] id) throws SecureCoreException;
}
