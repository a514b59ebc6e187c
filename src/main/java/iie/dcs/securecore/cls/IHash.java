/*
 * Digest object returned by SKF_DigestInit: either hash in one call with SKF_Digest, or feed
 * SKF_DigestUpdate and finish with SKF_DigestFinal.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

public interface IHash extends IElement {
    // 产生签名者的杂凑值
    public byte[] SKF_Digest(final byte[] data) throws SecureCoreException;

    // 接续杂凑计算
    public ResultCode SKF_DigestUpdate(final byte[] data);

    // 结束杂凑运算
    public byte[] SKF_DigestFinal() throws SecureCoreException;
}
