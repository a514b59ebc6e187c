/*
 * Client for the secure-core cooperation servers: one shared instance authenticates the app, then
 * sends JSON requests for key generation, backup, signing, decryption and key recovery over TLS.
 * Each public request method builds a request object, serialises it with Gson and hands it to
 * cooperateTaskSSL. That method tries the configured servers in order through
 * cooperateWithSSLServer and leaves the reply text in mServerResponse for the caller to parse. The
 * session ID and server list are kept in data.txt under the directory given to setRootDir, so
 * setRootDir must come before any call that saves or reloads that file. Server status codes are
 * mapped to ResultCode values through ServerError.checkServerStatus.
 */
package iie.dcs.securecore.comm;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import iie.dcs.securecore.comm.request.AuthAppRequest;
import iie.dcs.securecore.comm.request.DecryptRequest;
import iie.dcs.securecore.comm.request.GenKeyRequest;
import iie.dcs.securecore.comm.request.KeyBackupRequest;
import iie.dcs.securecore.comm.request.KeyRecoveryRequest;
import iie.dcs.securecore.comm.request.SignDataRequest;
import iie.dcs.securecore.comm.response.AuthAppResponse;
import iie.dcs.securecore.comm.response.DecryptResponse;
import iie.dcs.securecore.comm.response.GenKeyResponse;
import iie.dcs.securecore.comm.response.KeyBackupResponse;
import iie.dcs.securecore.comm.response.KeyRecoveryResponse;
import iie.dcs.securecore.comm.response.SignDataResponse;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * （底层接口，用户）安全服务器协同
 */
public final class ServerCooperation {

    /**
     *(底层接口，用户) 安全服务器协同处理单元静态方法
     * @return 获取的单例
     */
    @NonNull
    public static synchronized ServerCooperation getInstance() {
        // Creates the instance lazily on the first call; the method-level lock keeps two
        // concurrent first calls from building two instances.
        if (mInstance == null)
            mInstance = new ServerCooperation();

        return mInstance;
    }

    private ServerCooperation() {
        mSessionID = "";
        mAppAuthenticate = false;
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key and trust managers let the installed providers supply their default
            // implementations. If this throws, mSSLSocketFactory stays null, and every later
            // createSocket call throws inside cooperateWithSSLServer and is reported as
            // SAR_SERVERCONNECTERR.
            sslContext.init(null,
                            null,
                            new SecureRandom());
            mSSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to initialize SSL socket factory");
        }

        LogUtils.i(TAG, "ServerCooperation constructed");
    }

    /**
     *(底层接口，用户) 单例析构函数
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * 设置目录，在该目录下的data.txt中保存Server服务器的配置
     * （底层接口，用户）
     * @param dir 目录路径
     * @return true设置成功，false设置失败
     */
    public boolean setRootDir(@NonNull String dir) {
        LogUtils.i(TAG, "setRootDir: set coop server config file dir=" + dir);
        File file = new File(dir);
        // A missing path returns false and leaves mConfigFile as it was. An empty dir also stops
        // here because new File("") does not exist, so charAt below never sees an empty string.
        if (!file.exists()) {
            LogUtils.e(TAG, "setRootDir: coop server config file dir=" + dir + " doesn't exist");
            return false;
        }

        // Adds a separator only when none is present: "/sdcard/sc" and "/sdcard/sc/" both become
        // "/sdcard/sc/data.txt".
        char lastCH = dir.charAt(dir.length() - 1);
        mConfigFile = dir;
        if (lastCH != '/' && lastCH != '\\')
            mConfigFile += "/";

        mConfigFile += "data.txt";

        LogUtils.i(TAG, "setRootDir: coop server config file path=" + mConfigFile);

        return true;
    }

    /**
     * 设置服务器列表
     * @param list 服务器列表
     */
    public void setServerList(@NonNull List<InetSocketAddress> list) {
        // Keeps the caller's list object itself, so cooperateTaskSSL reorders that same list and
        // setServerInfo or parseConfigFile clear it. Unlike setServerInfo, this does not save the
        // config file.
        if (list != null)
            mServerList = list;
    }

    /**
     *(底层接口，用户) 将服务器列表替换为指定的单个服务器，并保存配置
     * @param ip IP地址
     * @param port 端口号
     * @deprecated 版本过时，建议使用setServerList(List)方法
     */
    @Deprecated
    public void setServerInfo(@NonNull String ip, int port) {
        LogUtils.i(TAG, "setServerInfo: ip=" + ip + ", port=" + port);
        // The saved file then holds the current session ID with this one-entry list, so a later
        // parseConfigFile restores exactly this server.
        mServerList.clear();
        mServerList.add(new InetSocketAddress(ip, port));
        saveConfigFile();
    }

    /**
     *(底层接口，用户) 获取到当前服务器列表
     * @return 服务器列表
     */
    @NonNull
    public List<InetSocketAddress> getServerList() {
        LogUtils.i(TAG, "getCoopServerList");
        // Returns the live list, whose order shows which server answered most recently after
        // earlier ones failed.
        return mServerList;
    }

    /**
     * (底层接口，用户) 检查用户会话的合法性
     * @param appID AppID
     * @param appToken AppToken
     * @param devID DeviceID
     * @return 通信回复单元
     */
    @NonNull
    public AuthAppResponse checkAppIDAndToken(@NonNull String appID, @NonNull String appToken, @NonNull String devID){
        // Needs no prior session: the request carries app ID, token and device ID, and the
        // server's reply supplies the session ID that every other request sends.
        AuthAppRequest request = new AuthAppRequest(mCurrentVersion, OperationCode.CHECK_APPID_OP, appID, appToken, devID);

        String requestStr = new Gson().toJson(request, AuthAppRequest.class);
        LogUtils.i(TAG, "checkAppIDAndToken: appID=" + appID + ", devID=" + devID);

        AuthAppResponse response = new AuthAppResponse();
        long ret;
        // A transport failure is returned as its ResultCode value unchanged; only replies that
        // actually arrived are passed through checkServerStatus.
        if ((ret = cooperateTaskSSL(requestStr)) != ResultCode.SAR_OK.value()) {
            response.setStatus(ret);
            LogUtils.e(TAG, "checkAppIDAndToken: failed to communicate with server, ret=" + Long.toHexString(ret));

            return response;
        }

        // mServerResponse holds the reply text left by the cooperateTaskSSL call just above.
        response = new Gson().fromJson(mServerResponse, AuthAppResponse.class);
        response.setStatus(ServerError.checkServerStatus(response.getStatus()));
        LogUtils.i(TAG, "checkAppIDAndToken: get server response, ret=" + response.getStatus());

        // The session is stored, written to data.txt and mAppAuthenticate set only on success, so
        // later requests skip reloading the file; a failed check keeps any earlier session.
        if (response.getStatus() == 0L) {
            mSessionID = response.getSessionID();
            LogUtils.i(TAG, "checkAppIDAndToken: session id set");
            saveConfigFile();
            mAppAuthenticate = true;
        }
        return response;
    }

    /**
     * (底层接口，用户) 终端设备请求安全核心产生对称密钥
     * @param keyInfoSign 终端设备生成的加密信息
     * @param clientPublicKey 终端设备提供公钥
     * @return 安全协同接口返回消息包（服务器生成对称密钥）
     */
    @NonNull
    public GenKeyResponse generateKey(@NonNull String keyInfoSign, @NonNull String clientPublicKey) {
        LogUtils.i(TAG, "generateKey: begin");

        GenKeyResponse response = new GenKeyResponse();

        // isAppAuthenticated returns 0 after a successful checkAppIDAndToken or after reloading a
        // session from data.txt. Any other result is reported as SAR_SERVERNOLOGINAUTH, the same
        // code server status 5 maps to, so callers cannot tell the two cases apart by status
        // alone.
        if (0 != isAppAuthenticated()) {
            LogUtils.e(TAG, "generateKey: client hasn't been authenticated");
            response.setStatus(NotAuthError);
            return response;
        }

        // Every request after authentication carries mSessionID, protocol version 1 and its
        // operation code.
        GenKeyRequest request = new GenKeyRequest(mCurrentVersion, OperationCode.GEN_KEY_MOD_OP, mSessionID, keyInfoSign, clientPublicKey);
        String requestStr = new Gson().toJson(request, GenKeyRequest.class);
        LogUtils.i(TAG, "generateKey: send request");

        long ret;
        if ((ret = cooperateTaskSSL(requestStr)) != ResultCode.SAR_OK.value()) {
            LogUtils.e(TAG, "generateKey: failed to communicate with server, ret=" + Long.toHexString(ret));
            response.setStatus(ret);
            return response;
        }

        // Gson fills status with the server's raw code; replacing it with the mapped ResultCode
        // gives callers one code space for transport and server errors.
        response = new Gson().fromJson(mServerResponse, GenKeyResponse.class);
        response.setStatus(ServerError.checkServerStatus(response.getStatus()));
        LogUtils.i(TAG, "generateKey: get server response= " + mServerResponse + ", ret=" + response.getStatus());

        return response;
    }

    /**
     * (底层接口，用户) 备份密钥，将当前用户服务器中的keyInfoSign进行备份，其中在客户端备份的密钥用安全核心产生的randomKey
     * 对密钥进行加密
     * @param keyInfoSign 需要备份密钥在安全核心中密文
     * @param randomKey 客户端随机密钥
     * @return 备份结果
     */
    @NonNull
    public KeyBackupResponse backupKey(@NonNull String keyInfoSign, @NonNull String randomKey) {

        LogUtils.i(TAG, "backupKey: begin");

        KeyBackupResponse response = new KeyBackupResponse();

        if (0 != isAppAuthenticated()) {
            LogUtils.e(TAG, "backupKey: client hasn't been authenticated");
            response.setStatus(NotAuthError);
            return response;
        }
        // Backup sends both the wrapped key and the client's random key; the reply is handled
        // exactly as in generateKey.
        KeyBackupRequest request = new KeyBackupRequest(mCurrentVersion, OperationCode.KEY_BACKUP_MOD_OP, mSessionID, keyInfoSign, randomKey);
        String requestStr = new Gson().toJson(request, KeyBackupRequest.class);
        LogUtils.i(TAG, "backupKey: send request, keyID=" + keyInfoSign);

        long ret;
        if ((ret = cooperateTaskSSL(requestStr)) != ResultCode.SAR_OK.value()) {
            LogUtils.e(TAG, "backupKey: failed to communicate with server, ret=" + Long.toHexString(ret));
            response.setStatus(ret);
            return response;
        }
        response = new Gson().fromJson(mServerResponse, KeyBackupResponse.class);
        response.setStatus(ServerError.checkServerStatus(response.getStatus()));
        LogUtils.i(TAG, "backupKey: get server response= " + mServerResponse + ", ret=" + response.getStatus());

        return response;
    }

    /**
     * (底层接口，用户) 终端设备请求安全核心对数据进行签名
     * @param keyInfoSign 终端设备封装密钥
     * @param data 需要签名的数据
     * @return 安全协同服务器返回消息（安全核心签名后的签名值）
     */
    @NonNull
    public SignDataResponse signData(@NonNull String keyInfoSign, @NonNull String data) {
        LogUtils.i(TAG, "signData: begin");

        SignDataResponse response = new SignDataResponse();

        if (0 != isAppAuthenticated()) {
            LogUtils.e(TAG, "signData: client hasn't been authenticated");
            response.setStatus(NotAuthError);
            return response;
        }

        // The data string goes into the request as given, with no encoding applied here.
        SignDataRequest request = new SignDataRequest(mCurrentVersion, OperationCode.SIGN_MOD_OP, mSessionID, keyInfoSign, data);
        String requestStr = new Gson().toJson(request, SignDataRequest.class);
        LogUtils.i(TAG, "signData: send request, keyID=" + keyInfoSign);

        long ret;
        if ((ret = cooperateTaskSSL(requestStr)) != ResultCode.SAR_OK.value()) {
            LogUtils.e(TAG, "signData: failed to communicate with server, ret=" + Long.toHexString(ret));
            response.setStatus(ret);
            return response;
        }
        response = new Gson().fromJson(mServerResponse, SignDataResponse.class);
        response.setStatus(ServerError.checkServerStatus(response.getStatus()));
        LogUtils.i(TAG, "signData: get server response= " + mServerResponse + ", ret=" + response.getStatus());

        return response;
    }

    /**
     *（底层接口，用户）对密文数据进行解密
     * @param keyInfoSign 用户KeyID等私钥解密信息
     * @param encryptedData 加密的密文数据
     * @return 安全协同服务器返回消息（安全核心解密后的明文）
     */
    @NonNull
    public DecryptResponse decrypt(@NonNull String keyInfoSign, @NonNull String encryptedData) {
        LogUtils.i(TAG, "decrypt: begin");

        DecryptResponse response = new DecryptResponse();

        if (0 != isAppAuthenticated()) {
            LogUtils.e(TAG, "decrypt: client hasn't been authenticated");
            response.setStatus(NotAuthError);
            return response;
        }

        // The ciphertext is placed in the request unchanged.
        DecryptRequest request = new DecryptRequest(mCurrentVersion, OperationCode.DECRYPT_MOD_OP, mSessionID, keyInfoSign, encryptedData);
        String requestStr = new Gson().toJson(request, DecryptRequest.class);
        LogUtils.i(TAG, "decrypt: send request, keyID=" + keyInfoSign);

        long ret;
        if ((ret = cooperateTaskSSL(requestStr)) != ResultCode.SAR_OK.value()) {
            LogUtils.e(TAG, "decrypt: failed to communicate with server, ret=" + Long.toHexString(ret));
            response.setStatus(ret);
            return response;
        }

        response = new Gson().fromJson(mServerResponse, DecryptResponse.class);
        response.setStatus(ServerError.checkServerStatus(response.getStatus()));
        LogUtils.i(TAG, "decrypt: get server response= " + mServerResponse + ", ret=" + response.getStatus());

        return response;
    }

    /**
     * (底层接口，用户) 恢复密钥，从安全核心服务器中将密文的密钥发送给用户
     * @return 安全协同服务器返回消息（安全核心密钥解密后的明文）
     */
    @NonNull
    public KeyRecoveryResponse recovery(@NonNull String keyID) {
        LogUtils.i(TAG, "recovery: begin");

        KeyRecoveryResponse response = new KeyRecoveryResponse();

        if (0 != isAppAuthenticated()) {
            LogUtils.e(TAG, "recovery: client hasn't been authenticated");
            response.setStatus(NotAuthError);
            return response;
        }
        // Only the key ID travels with the session here; unlike the other requests, the reply body
        // is not logged.
        KeyRecoveryRequest request = new KeyRecoveryRequest(mCurrentVersion, OperationCode.KEY_RECOVERY_MOD_OP, mSessionID, keyID);
        String requestStr = new Gson().toJson(request, KeyRecoveryRequest.class);
        LogUtils.i(TAG, "recovery: send request, keyID=" + keyID);


        long ret;
        if ((ret = cooperateTaskSSL(requestStr)) != ResultCode.SAR_OK.value()) {
            LogUtils.e(TAG, "recovery: failed to communicate with server, ret=" + Long.toHexString(ret));
            response.setStatus(ret);
            return response;
        }
        response = new Gson().fromJson(mServerResponse, KeyRecoveryResponse.class);
        response.setStatus(ServerError.checkServerStatus(response.getStatus()));
        LogUtils.i(TAG, "recovery: get server response, ret=" + response.getStatus());

        return response;

    }

    // 私有方法和机制封装
    private static final String TAG = "SC-SVR";
    /**
     * Set by the first getInstance call and never replaced.
     */
    private static ServerCooperation mInstance = null;

    /**
     * Status returned locally when no session is available.
     */
    private final static long NotAuthError = ResultCode.SAR_SERVERNOLOGINAUTH.value();

    /**
     * Tried in order by cooperateTaskSSL; a server that answers after earlier ones failed is moved
     * to the front.
     */
    private List<InetSocketAddress> mServerList = new ArrayList<>();
    /**
     * Full path of data.txt; empty until setRootDir succeeds, which isAppAuthenticated treats as
     * not configured.
     */
    private String mConfigFile = "";
    private String mSessionID = "";
    /**
     * Once true, isAppAuthenticated no longer reads the config file.
     */
    private boolean mAppAuthenticate = false;

    private static final int mCurrentVersion = 1;

    private SSLSocketFactory mSSLSocketFactory = null;

    /**
     * Writes two lines such as "sn:abc" and "sv:hostA@443,hostB@8443,"; parseConfigFile's split
     * drops the trailing comma. FileOutputStream truncates, so each save replaces the whole file.
     * Returns 0 on success and 1 if opening or writing fails, for example while mConfigFile is
     * still empty.
     */
    private int saveConfigFile() {
        String sidConfig = "sn:" + mSessionID + "\n";
        String svrConfig = "sv:";
        for (int i = 0; i < mServerList.size(); i++) {
            InetSocketAddress addr = mServerList.get(i);
            svrConfig += addr.getHostName() + "@" + addr.getPort() + ",";
        }

        LogUtils.i(TAG, "saveConfigFile: try to save server config info: " + svrConfig
                        + " into " + mConfigFile);

        try {
            OutputStreamWriter br = new OutputStreamWriter(new FileOutputStream(mConfigFile));
            br.write(sidConfig, 0, sidConfig.length());
            br.write(svrConfig, 0, svrConfig.length());
            br.flush();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "saveConfigFile: failed to save server config info: " + e.toString());
            return 1;
        }

        LogUtils.i(TAG, "saveConfigFile: successfully!");
        return 0;
    }

    /**
     * Reverses saveConfigFile and reads only the first two lines. Returns 0 on success, 2 if the
     * file is missing, and 3 if it cannot be read or lacks the sn: or sv: marker.
     */
    private int parseConfigFile() {
        LogUtils.i(TAG, "parseConfigFile: begin");
        File file = new File(mConfigFile);
        if (!file.exists()) {
            LogUtils.e(TAG, "parseConfigFile: server config file " + mConfigFile + " doesn't exist");
            return 2;
        }

        LogUtils.i(TAG, "parseConfigFile: try to read coop server config info from " + mConfigFile);
        String sidConfig = "";
        String svrConfig = "";

        try {
            InputStreamReader fc = new InputStreamReader(new FileInputStream(file));
            BufferedReader br = new BufferedReader(fc);
            sidConfig = br.readLine();
            svrConfig = br.readLine();
            br.close();
        } catch (Exception e) {
            LogUtils.e(TAG, "parseConfigFile: failed to read coop server config info from file " + mConfigFile);
            return 3;
        }
        LogUtils.i(TAG, "parseConfigFile: read coop server config info from " + mConfigFile + ", " + svrConfig);

        // 配置文件行数不足时视为解析失败
        if (sidConfig == null || svrConfig == null) {
            LogUtils.e(TAG, "parseConfigFile: failed to parse coop server config info from " + mConfigFile);
            return 3;
        }

        int index1 = 0, index2 = 0;
        // indexOf lets each marker sit anywhere on its line; the text after it is the value.
        if ((index1 = sidConfig.indexOf("sn:")) == -1 || (index2 = svrConfig.indexOf("sv:")) == -1) {
            LogUtils.e(TAG, "parseConfigFile: failed to parse coop server config info from " + mConfigFile);
            return 3;
        }

        // The list is cleared only after both markers are found, so a file without them leaves the
        // old list. If no entry below parses, the list ends up empty and cooperateTaskSSL reports
        // SAR_SERVERLISTEMPTY.
        mServerList.clear();
        String[] strArr = svrConfig.substring(index2 + 3).split(",");
        for (int i = 0; i < strArr.length; i++) {
            // An entry needs exactly one @: "hostA@443" is kept, "hostA" or "a@b@1" is dropped
            // without a log, and "hostA@x" is logged and dropped.
            String[] strings = strArr[i].split("@");
            if (2 == strings.length) {
                try {
                    int port = Integer.parseInt(strings[1]);
                    mServerList.add(new InetSocketAddress(strings[0], port));
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, "parseConfigFile: failed to parse socket address " + strArr[i]);
                }
            }
        }

        // A line of just "sn:" still counts as success and yields an empty session ID.
        mSessionID = sidConfig.substring(index1 + 3);
        LogUtils.i(TAG, "parseConfigFile: parse coop server config info from " + mConfigFile);

        return 0;
    }

    /**
     * Returns 0 when a session is in memory or can be reloaded from data.txt, 2 when setRootDir
     * has not succeeded, and 3 when parsing fails. A file that parses counts as authenticated
     * without any server round trip.
     */
    private int isAppAuthenticated() {
        if (mAppAuthenticate)
            return 0;

        if (mConfigFile.length() == 0) {
            LogUtils.e(TAG, "isAppAuthenticated: coop server config file name is empty");
            return 2;
        }

        if (0 != parseConfigFile()) {
            LogUtils.e(TAG, "isAppAuthenticated: failed parse coop server config info from " + mConfigFile);
            return 3;
        }

        mAppAuthenticate = true;

        return 0;
    }

    /**
     * Opens one TLS connection, sends the request bytes and reads until the server closes its
     * side; lines are joined without newlines. ret is advanced before each stage, so an exception
     * reports the stage where it happened: a throw while writing returns SAR_SERVERSENDERR, a
     * throw while reading returns SAR_SERVERRECVERR.
     */
    private long cooperateWithSSLServer(@NonNull String ip, int port, @NonNull byte[] request) {
        long ret = ResultCode.SAR_SERVERCONNECTERR.value();
        // Reset so a failed attempt leaves no text from an earlier reply.
        mServerResponse = "";
        SSLSocket socket = null;

        try {
            LogUtils.i(TAG, "cooperateTaskSSL: create socket, server=" + ip + ", port=" + port);
            socket = (SSLSocket) mSSLSocketFactory.createSocket(ip, port);
            // the server's certificate must name the host that was asked for
            SSLParameters params = socket.getSSLParameters();
            params.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(params);

            // SSLSocket runs the handshake, including the host name check, on the first write, so
            // a certificate rejection is reported as SAR_SERVERSENDERR rather than as a connect
            // error.
            ret = ResultCode.SAR_SERVERSENDERR.value();
            OutputStream os = socket.getOutputStream();
            os.write(request);
            os.flush();

            ret = ResultCode.SAR_SERVERRECVERR.value();
            BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null)
                mServerResponse += line;
            LogUtils.i(TAG, "cooperateTaskSSL: server response received, length=" + mServerResponse.length());

            // If a close throws, the result stays SAR_SERVERRELEASESOCKETERR even though the reply
            // was already read.
            ret = ResultCode.SAR_SERVERRELEASESOCKETERR.value();
            br.close();
            os.close();
            socket.close();

            // An empty reply leaves ret at SAR_SERVERRELEASESOCKETERR, which makes
            // cooperateTaskSSL try the next server.
            if (!mServerResponse.equals(""))
                ret = ResultCode.SAR_OK.value();
            else
                LogUtils.e(TAG, "cooperateTaskSSL: receive empty response from server");

        } catch (Exception e) {
            LogUtils.e(TAG, "cooperateTaskSSL: failed to cooperate with server:" + e.toString());
            e.printStackTrace();
            // Closes the socket on the error path; a failure to close is ignored, so the stage
            // code is what gets returned.
            try {
                if (socket != null)
                    socket.close();
            } catch (Exception ignored) {
            }
        }

        return ret;
    }

    /**
     * Tries servers in list order and stops at the first success: for [A, B, C] where A fails and
     * B answers, the list becomes [B, A, C], so B is tried first next time. Returns
     * SAR_SERVERLISTEMPTY for an empty list and SAR_SERVERNOTAVAILABLE when every server fails;
     * the per-server codes are only logged.
     */
    private long cooperateTaskSSL(@NonNull String request) {

        int i, count = mServerList.size();
        if (count == 0) {
            LogUtils.e(TAG, "Server list is empty");
            return ResultCode.SAR_SERVERLISTEMPTY.value();
        }

        // Encoded once with the platform default charset and reused for every server.
        byte[] reqByte = request.getBytes();
        for (i = 0; i < count; i++) {
            InetSocketAddress addr = mServerList.get(i);
            String ip = addr.getHostName().trim();
            int port = addr.getPort();

            mServerResponse = "";
            long ret;
            if (ResultCode.SAR_OK.value() == (ret = cooperateWithSSLServer(ip, port, reqByte))) {
                // The reordering happens just before returning, so the loop never sees the shifted
                // indices.
                if (i > 0) {
                    LogUtils.i(TAG, "move server " + ip + ":" + port + " as first choice");
                    mServerList.remove(i);
                    mServerList.add(0, addr);
                }

                return ret;
            }

            LogUtils.e(TAG, "Failed to cooperate with server (" + ip + "," + port + ")");
        }

        return ResultCode.SAR_SERVERNOTAVAILABLE.value();
    }

    /**
     * Reply text of the latest exchange; written by cooperateWithSSLServer and read by the public
     * request methods right after cooperateTaskSSL returns SAR_OK.
     */
    private String mServerResponse = "";
}
