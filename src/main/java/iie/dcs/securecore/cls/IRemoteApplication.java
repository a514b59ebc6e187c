/*
 * Application on a remote device. Containers come back as IRemoteContainer, and file reads and
 * writes take no PIN, unlike ILocalApplication.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

public interface IRemoteApplication extends IApplication {
    public IRemoteContainer SKF_OpenContainer(final String name) throws SecureCoreException;

    public IRemoteContainer SKF_CreateContainer(final String name) throws SecureCoreException;

    public byte[] SKF_ReadFile(final String name, final long offset, final long requestLen) throws SecureCoreException;

    public ResultCode SKF_WriteFile(final String name, final long offset, final byte[] data, final long resultLen);
}
