/*
 * MAC object returned by ISessionKey.SKF_MacInit: either one call to SKF_Mac, or SKF_MacUpdate
 * calls finished by SKF_MacFinal.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

public interface IMac extends IElement {
    // 产生签名者的消息鉴别码
    public byte[] SKF_Mac(final byte[] data) throws SecureCoreException;

    // 接续消息鉴别码计算
    public ResultCode SKF_MacUpdate(final byte[] data);

    // 结束消息鉴别码运算
    public byte[] SKF_MacFinal() throws SecureCoreException;
}
