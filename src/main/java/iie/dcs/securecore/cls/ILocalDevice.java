/*
 * Local device: IDevice plus root key management from IRootKey, application creation and opening
 * that return local types, and per-application auth info.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.excep.SecureCoreException;

public interface ILocalDevice extends IDevice, IRootKey {
    public ILocalApplication SKF_CreateApplication(final String name) throws SecureCoreException;

    public ILocalApplication SKF_OpenApplication(final String name) throws SecureCoreException;

    public boolean SetAppAuthInfo(final String appName, final String authInfo);
}
