/*
 * Holds the four values the server needs to identify and use a key as plain strings: key ID,
 * server public key, random value and client public key. Gson writes and reads the private fields
 * under the short JSON names id, p, r and cp, so the Java field names never appear in the JSON.
 * Values are set through the four-argument constructor or setKeyInfo and read back through the
 * getters.
 */
package iie.dcs.securecore.comm;

import com.google.gson.annotations.SerializedName;

/**
 * 密钥封装类，用于发送给服务器解析
 */
public final class KeyInfo
{
    /**
     * 获取KeyID
     * @return 密钥ID
     */
    public String getKeyID() {
        return mKeyID;
    }

    /**
     * 获取服务器公钥
     * @return 服务器公钥
     */
    public String getServerPubKey() {
        return mServerPubKey;
    }

    /**
     * 获取随机数
     * @return 随机数
     */
    public String getRandom() {
        return mRandom;
    }

    /**
     * 获取客户端公钥
     * @return 客户端公钥
     */
    public String getClientPubKey() {
        return mClientPubKey;
    }

    /**
     * Leaves every field null, and gives Gson a no-argument way to create the object before it
     * fills the fields from JSON.
     */
    public KeyInfo() {

    }

    /**
     * 构造函数
     * @param keyID KeyID
     * @param serverPubKey 服务器公钥
     * @param random 随机数
     * @param clientPubKey 客户端公钥
     */
    public KeyInfo(String keyID, String serverPubKey, String random, String clientPubKey) {
        mKeyID = keyID;
        mServerPubKey = serverPubKey;
        mRandom = random;
        mClientPubKey = clientPubKey;
    }

    /**
     * Replaces all four values in one call; null arguments are stored as given.
     */
    public void setKeyInfo(String keyID,String serverPubKey,String random,String clientPubKey){

        mKeyID = keyID;
        mServerPubKey = serverPubKey;
        mRandom = random;
        mClientPubKey = clientPubKey;
    }


    /**
     * 将该类转换成字符串形式
     * @return 转换后的字符串
     */
    @Override
    public String toString() {
        // A null field is printed as the text null by string concatenation.
        return "ID="+mKeyID+", serverPubKey="+mServerPubKey+", radom="+mRandom+", clientPubKey="+mClientPubKey;
    }

    @SerializedName("id")
    private String mKeyID;

    @SerializedName("p")
    private String mServerPubKey;

    @SerializedName("r")
    private String mRandom;

    @SerializedName("cp")
    private String mClientPubKey;
}
