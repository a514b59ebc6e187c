/*
 * Remote entry point; connecting reports only success as a boolean and returns no device.
 */
package iie.dcs.securecore.cls;

public interface IRemoteSecureCore extends ISecureCore {
    public boolean SKF_ConnectDev(final String deviceName);
}
