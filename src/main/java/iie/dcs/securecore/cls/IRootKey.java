/*
 * Root key management mixed into ILocalDevice. Initialize takes the Android Context, and
 * AppAuthenticate checks an app name with an IMEI and token. The other methods generate, check,
 * re-PIN, recover and identify the root key, or set the server address or server list.
 */
package iie.dcs.securecore.cls;

import android.content.Context;

import iie.dcs.securecore.data.ResultCode;

import java.net.InetSocketAddress;
import java.util.List;

public interface IRootKey {
    public ResultCode Initialize(final Context context);

    public ResultCode AppAuthenticate(final String appName, final String IMEI, final String token);

    // 根密钥
    public ResultCode GenerateRootKey(final String pin);

    public ResultCode CheckRootKeyExistence();

    public ResultCode ChangePIN(final String oldPin, final String newPin);

    public ResultCode RecoveryRootKey(final String pin, final String newPin);

    public String GetRootKeyID();

    public void SetServerInfo(final String IP, final int port);

    public void SetServerList(final List<InetSocketAddress> servers);
}
