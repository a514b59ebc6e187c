/*
 * Remote device: IDevice plus application creation and opening, both returning IRemoteApplication.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.excep.SecureCoreException;

public interface IRemoteDevice extends IDevice {
    public IRemoteApplication SKF_CreateApplication(final String name) throws SecureCoreException;

    public IRemoteApplication SKF_OpenApplication(final String name) throws SecureCoreException;
}
