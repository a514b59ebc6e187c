/*
 * STAND-IN for the secure cooperation server, which can't be had here. It is not the real server:
 * it speaks the client's protocol (one JSON request per SSL connection, one JSON answer line, the
 * status under "s" in ServerError's numbers) and does the work with the JDK's EC (secp256r1)
 * instead of SM2, keeping its state in memory. Tests and the example start it in their own JVM.
 */
package iie.dcs.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;

import javax.crypto.KeyAgreement;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * A background daemon thread accepts connections one at a time and hands each parsed request to a
 * synchronized dispatcher, so the session set and key map are only touched under the server's
 * lock. A request must carry version 1. Op 21 checks the app ID and token and hands back a random
 * session, and every other accepted op needs that session, so login must come first. Op 16 creates
 * a key pair and returns its id, which ops 17, 18, 35 and 36 need to find their key; an unknown id
 * gives NOT_FOUND.
 */
public final class CooperationServer implements AutoCloseable {
    // ServerError's status numbers
    static final int OK = 0, PARAM_MISSING = 1, FAILED = 2, NOT_FOUND = 3, NOT_LOGGED_IN = 5, VERSION = 8, OP_CODE = 9;

    private static final HexFormat HEX = HexFormat.of();

    private final String mAppID;
    private final String mToken;
    private final SSLServerSocket mSocket;
    private final SecureRandom mRandom = new SecureRandom();
    private final Set<String> mSessions = new HashSet<>();
    private final Map<String, StoredKey> mKeys = new HashMap<>();

    private static final class StoredKey {
        JsonObject info = new JsonObject();  // id, p, r, cp
        ECPrivateKey privateKey;
    }

    /**
     * Listens on 127.0.0.1 at a port the system picks, serving TLS with the keystore named by
     * javax.net.ssl.keyStore; only appID with token may log in.
     */
    public CooperationServer(String appID, String token) throws Exception {
        mAppID = appID;
        mToken = token;
        mSocket = (SSLServerSocket) serverContext().getServerSocketFactory()
                .createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "cooperation-server");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * A server-side TLS context with the keystore named by javax.net.ssl.keyStore (its password and
     * type beside it), which the build makes.
     */
    public static SSLContext serverContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance(System.getProperty("javax.net.ssl.keyStoreType", "PKCS12"));
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public int getPort() {
        return mSocket.getLocalPort();
    }

    @Override
    public void close() throws Exception {
        mSocket.close();
    }

    private void serve() {
        while (!mSocket.isClosed()) {
            try (Socket socket = mSocket.accept()) {
                // The client keeps its side open, so exactly one JSON value is read.
                JsonReader reader = new JsonReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                JsonObject answer = answer(JsonParser.parseReader(reader).getAsJsonObject());
                OutputStream out = socket.getOutputStream();
                out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Exception e) {
                if (!mSocket.isClosed()) {
                    System.err.println("cooperation stand-in: " + e);
                }
            }
        }
    }

    private synchronized JsonObject answer(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("s", handle(request, answer));
        return answer;
    }

    private int handle(JsonObject req, JsonObject answer) {
        if (!req.has("v") || req.get("v").getAsInt() != 1) {
            return VERSION;
        }
        int op = req.has("op") ? req.get("op").getAsInt() : -1;
        if (op == 21) {
            if (missing(req, "a", "tk", "d")) {
                return PARAM_MISSING;
            }
            if (!mAppID.equals(text(req, "a")) || !mToken.equals(text(req, "tk"))) {
                return NOT_LOGGED_IN;
            }
            String session = HEX.formatHex(random(16));
            mSessions.add(session);
            answer.addProperty("sn", session);
            return OK;
        }
        if (op != 16 && op != 17 && op != 18 && op != 35 && op != 36) {
            return OP_CODE;
        }
        if (!mSessions.contains(text(req, "sn"))) {
            return NOT_LOGGED_IN;
        }
        try {
            if (op == 16) {
                return generateKey(req, answer);
            }
            if (missing(req, "id")) {
                return PARAM_MISSING;
            }
            StoredKey key = mKeys.get(text(req, "id"));
            if (key == null) {
                return NOT_FOUND;
            }
            switch (op) {
                case 17:
                    if (missing(req, "q")) {
                        return PARAM_MISSING;
                    }
                    Signature signer = Signature.getInstance("SHA256withECDSA");
                    signer.initSign(key.privateKey);
                    signer.update(text(req, "q").getBytes(StandardCharsets.UTF_8));
                    answer.addProperty("t", HEX.formatHex(signer.sign()));
                    return OK;
                case 18:
                    if (missing(req, "y")) {
                        return PARAM_MISSING;
                    }
                    KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                    agreement.init(key.privateKey);
                    agreement.doPhase(toPublicKey(text(req, "y"), key.privateKey.getParams()), true);
                    answer.addProperty("z", HEX.formatHex(agreement.generateSecret()));
                    return OK;
                case 36:
                    if (missing(req, "r")) {
                        return PARAM_MISSING;
                    }
                    key.info.addProperty("r", text(req, "r"));
                    return OK;
                default: // 35
                    answer.add("key", key.info.deepCopy());
                    return OK;
            }
        } catch (Exception e) {
            return FAILED;
        }
    }

    private int generateKey(JsonObject req, JsonObject answer) throws Exception {
        if (missing(req, "r", "cp")) {
            return PARAM_MISSING;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"), mRandom);
        KeyPair pair = generator.generateKeyPair();
        ECPublicKey pub = (ECPublicKey) pair.getPublic();
        StoredKey key = new StoredKey();
        key.privateKey = (ECPrivateKey) pair.getPrivate();
        String id = HEX.formatHex(random(8));
        key.info.addProperty("id", id);
        key.info.addProperty("p", HEX.formatHex(encode(pub.getW())));
        key.info.addProperty("r", text(req, "r"));
        key.info.addProperty("cp", text(req, "cp"));
        mKeys.put(id, key);
        answer.addProperty("id", id);
        answer.addProperty("p", key.info.get("p").getAsString());
        return OK;
    }

    /** 0x04, then X and Y as 32-byte unsigned big-endian numbers. */
    private static byte[] encode(ECPoint w) {
        byte[] out = new byte[65];
        out[0] = 0x04;
        put(w.getAffineX(), out, 1);
        put(w.getAffineY(), out, 33);
        return out;
    }

    private static void put(BigInteger value, byte[] out, int at) {
        byte[] b = value.toByteArray();
        int n = Math.min(32, b.length);
        System.arraycopy(b, b.length - n, out, at + 32 - n, n);
    }

    /** An uncompressed point on the key's curve, else an exception. */
    private static ECPublicKey toPublicKey(String hex, ECParameterSpec params) throws Exception {
        byte[] b = HEX.parseHex(hex);
        if (b.length != 65 || b[0] != 0x04) {
            throw new IllegalArgumentException("not an uncompressed point");
        }
        BigInteger x = new BigInteger(1, Arrays.copyOfRange(b, 1, 33));
        BigInteger y = new BigInteger(1, Arrays.copyOfRange(b, 33, 65));
        BigInteger p = ((ECFieldFp) params.getCurve().getField()).getP();
        BigInteger rhs = x.pow(3).add(params.getCurve().getA().multiply(x)).add(params.getCurve().getB()).mod(p);
        if (!y.modPow(BigInteger.TWO, p).equals(rhs)) {
            throw new IllegalArgumentException("point not on the curve");
        }
        return (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(new ECPoint(x, y), params));
    }

    private byte[] random(int length) {
        byte[] bytes = new byte[length];
        mRandom.nextBytes(bytes);
        return bytes;
    }

    private static boolean missing(JsonObject req, String... names) {
        for (String name : names) {
            if (text(req, name).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject req, String name) {
        return req.has(name) && !req.get(name).isJsonNull() ? req.get(name).getAsString() : "";
    }
}
