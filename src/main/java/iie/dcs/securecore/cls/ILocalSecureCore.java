/*
 * Local entry point; connecting to a named device returns it as an IDevice.
 */
package iie.dcs.securecore.cls;

public interface ILocalSecureCore extends ISecureCore {
    IDevice SKF_ConnectDev(final String device);
}
