/*
 * Runs the ServerCooperation singleton against a CooperationServer on loopback and checks its
 * answers with the JDK's own secp256r1 code. Signatures must verify with SHA256withECDSA under the
 * server's public key, and decrypt must give the ECDH secret. newProcess clears the singleton by
 * reflection, so a test can show what survives only in the root directory's data.txt. Other tests
 * cover moving a dead server back in the list, refusing a certificate for another host, keeping
 * the session and the random value out of the log, and the status code of each error.
 */
package iie.dcs.securecore.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;

import javax.crypto.KeyAgreement;

import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.comm.response.AuthAppResponse;
import iie.dcs.securecore.comm.response.GenKeyResponse;
import iie.dcs.securecore.comm.response.KeyRecoveryResponse;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.stubs.CooperationServer;

@RunWith(RobolectricTestRunner.class)
public class ServerCooperationTest {
    private static final String APP = "app0000000000000001";
    private static final String TOKEN = "token-1";
    /**
     * Lower-case hex with no separators, the form the server's hex strings are compared in.
     */
    private static final HexFormat HEX = HexFormat.of();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CooperationServer server;
    private ServerCooperation coop;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, which accepts only this app id and token.
        server = new CooperationServer(APP, TOKEN);
        coop = newProcess();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** A process of its own: the singleton made anew. */
    private static ServerCooperation newProcess() throws Exception {
        // Clearing the private static mInstance makes getInstance build a new object with no
        // session or server list in memory, as a restarted process would have; only what was saved
        // on disk carries over.
        Field instance = ServerCooperation.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return ServerCooperation.getInstance();
    }

    private InetSocketAddress live() {
        return new InetSocketAddress("127.0.0.1", server.getPort());
    }

    private static InetSocketAddress dead() throws Exception {
        // The port is free again once the socket closes, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return new InetSocketAddress("127.0.0.1", s.getLocalPort());
        }
    }

    private String authenticate() {
        // Only the live server is listed, so authentication has to succeed against it; the session
        // id is returned.
        coop.setServerList(new ArrayList<>(Arrays.asList(live())));
        AuthAppResponse auth = coop.checkAppIDAndToken(APP, TOKEN, "dev-1");
        assertEquals(0L, auth.getStatus());
        return auth.getSessionID();
    }

    private GenKeyResponse newKey() {
        authenticate();
        GenKeyResponse key = coop.generateKey("rand-1", "client-pub-1");
        assertEquals(0L, key.getStatus());
        return key;
    }

    private static ECPublicKey point(String hex) throws Exception {
        ECCPublicKeyBlob blob = new ECCPublicKeyBlob();
        // The hex may be the raw or the 0x04-prefixed form.
        assertTrue(blob.readFromByteArray(HEX.parseHex(hex)));
        AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
        params.init(new ECGenParameterSpec("secp256r1"));
        // BigInteger(1, ...) reads the coordinates as unsigned, so a first byte of 0x80 or more
        // does not make them negative.
        ECPoint w = new ECPoint(new BigInteger(1, blob.getXCoordinate()), new BigInteger(1, blob.getYCoordinate()));
        // Builds a secp256r1 key, so these checks hold only if the server uses that curve.
        return (ECPublicKey) KeyFactory.getInstance("EC")
                .generatePublic(new ECPublicKeySpec(w, params.getParameterSpec(ECParameterSpec.class)));
    }

    @Test
    public void configurationIsSavedAndReadBackByAProcessNotYetAuthenticated() throws Exception {
        File dir = folder.getRoot();
        assertTrue(coop.setRootDir(dir.getPath()));
        // Host and port become a one-entry server list, as the next line asserts.
        coop.setServerInfo("127.0.0.1", server.getPort());
        assertEquals(Arrays.asList(live()), coop.getServerList());
        assertEquals(0L, coop.checkAppIDAndToken(APP, TOKEN, "dev-1").getStatus());
        // data.txt holds sn: with 32 lower-case hex digits, then sv: with host@port and a comma
        // for each server.
        List<String> lines = Files.readAllLines(new File(dir, "data.txt").toPath());
        assertTrue(lines.get(0).matches("sn:[0-9a-f]{32}"));
        assertTrue(lines.get(1).matches("sv:.+@" + server.getPort() + ","));

        ServerCooperation next = newProcess();
        // The new process starts with an empty list until setRootDir loads the saved file.
        assertTrue(next.getServerList().isEmpty());
        // A trailing slash on the directory still finds data.txt.
        assertTrue(next.setRootDir(dir.getPath() + "/"));
        // generateKey succeeds with no new checkAppIDAndToken, so the saved values are enough to
        // reach the server and be accepted.
        assertEquals(0L, next.generateKey("r", "cp").getStatus());
        assertEquals(server.getPort(), next.getServerList().get(0).getPort());
    }

    @Test
    public void deadServerIsSkippedAndTheLiveOneMovesToTheFront() throws Exception {
        InetSocketAddress dead = dead();
        // The dead address comes first, so the client has to skip it.
        coop.setServerList(new ArrayList<>(Arrays.asList(dead, live())));
        assertEquals(0L, coop.checkAppIDAndToken(APP, TOKEN, "dev-1").getStatus());
        // After the success the live server moves to the front and the dead one stays, after it.
        assertEquals(Arrays.asList(live(), dead), coop.getServerList());
    }

    @Test
    public void authenticationGivesASessionAndAWrongTokenTheServerStatus() {
        coop.setServerList(new ArrayList<>(Arrays.asList(live())));
        // A wrong token gives SAR_SERVERNOLOGINAUTH and an empty device id SAR_SERVERPARAMMISSING,
        // both taken from the server's status.
        assertEquals(ResultCode.SAR_SERVERNOLOGINAUTH.value(),
                coop.checkAppIDAndToken(APP, "wrong", "dev-1").getStatus());
        assertEquals(ResultCode.SAR_SERVERPARAMMISSING.value(),
                coop.checkAppIDAndToken(APP, TOKEN, "").getStatus());
        assertEquals(32, coop.checkAppIDAndToken(APP, TOKEN, "dev-1").getSessionID().length());
    }

    @Test
    public void generatedKeyHasAnIdAndAServerPublicPoint() throws Exception {
        GenKeyResponse key = newKey();
        assertFalse(key.getKeyID().isEmpty());
        ECCPublicKeyBlob blob = new ECCPublicKeyBlob();
        // The server key parses as a valid blob and encodes back to the same hex, so the server
        // sends the 65-byte 0x04 form in lower case.
        assertTrue(blob.readFromByteArray(HEX.parseHex(key.getPubKey())));
        assertTrue(blob.isValid());
        assertEquals(key.getPubKey(), HEX.formatHex(blob.toByteArray()));
    }

    @Test
    public void signatureVerifiesWithTheServerPublicKey() throws Exception {
        GenKeyResponse key = newKey();
        String signature = coop.signData(key.getKeyID(), "pay 100").getSignature();
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(point(key.getPubKey()));
        verifier.update("pay 100".getBytes(StandardCharsets.UTF_8));
        // The JDK verifier expects a DER-encoded signature, so the hex must decode to one.
        assertTrue(verifier.verify(HEX.parseHex(signature)));
    }

    @Test
    public void decryptionGivesTheServerShareOfTheSecret() throws Exception {
        GenKeyResponse key = newKey();
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair ours = g.generateKeyPair();
        ECPoint w = ((ECPublicKey) ours.getPublic()).getW();
        // "04" and two 64-digit coordinates make 130 hex digits, 65 bytes; %064x pads with zeros,
        // so a coordinate that starts with a zero byte still fills 32 bytes.
        String cipher = "04" + String.format("%064x%064x", w.getAffineX(), w.getAffineY());

        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(ours.getPrivate());
        agreement.doPhase(point(key.getPubKey()), true);
        // The plain text must equal the hex of the ECDH secret between this key pair and the
        // server key, which the server computes from the cipher's point and its own private key.
        assertEquals(HEX.formatHex(agreement.generateSecret()), coop.decrypt(key.getKeyID(), cipher).getPlain());

        assertEquals(ResultCode.SAR_SERVERFAILEDSPECIFIED.value(),
                coop.decrypt(key.getKeyID(), "04" + "01".repeat(64)).getStatus());
    }

    @Test
    public void serverWithACertificateForAnotherHostGetsNothing() throws Exception {
        // 127.0.0.2 is this machine too, but the build's certificate names only localhost and 127.0.0.1
        try (ServerSocket other = CooperationServer.serverContext().getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getByName("127.0.0.2"))) {
            // An array, so the lambda can write the result; -1 stays if nothing is read.
            int[] received = {-1};
            Thread reader = new Thread(() -> {
                try (Socket s = other.accept()) {
                    // Reading starts the TLS handshake on the server side. The client refuses the
                    // certificate, so the read throws or reaches the end of the stream, and no
                    // application byte arrives.
                    received[0] = s.getInputStream().read();
                } catch (Exception e) {
                    // the client broke off the handshake
                }
            });
            reader.start();
            // The only listed address is one that the certificate does not name.
            coop.setServerList(new ArrayList<>(Arrays.asList(new InetSocketAddress("127.0.0.2", other.getLocalPort()))));
            assertEquals(ResultCode.SAR_SERVERNOTAVAILABLE.value(),
                    coop.checkAppIDAndToken(APP, TOKEN, "dev-1").getStatus());
            // join makes sure the reader has finished before received is checked.
            reader.join();
            assertEquals(-1, received[0]);
        }
    }

    @Test
    public void backedUpKeyIsRecovered() {
        // The session id is kept for the log check at the end.
        String session = authenticate();
        GenKeyResponse key = coop.generateKey("rand-1", "client-pub-1");
        // The backup stores this random value; recovery has to return it together with the key id,
        // the server key and the client public key that generateKey received.
        assertEquals(0L, coop.backupKey(key.getKeyID(), "backup-random").getStatus());
        KeyRecoveryResponse recovered = coop.recovery(key.getKeyID());
        assertEquals(0L, recovered.getStatus());
        KeyInfo info = recovered.getKey();
        assertEquals(key.getKeyID(), info.getKeyID());
        assertEquals(key.getPubKey(), info.getServerPubKey());
        assertEquals("backup-random", info.getRandom());
        assertEquals("client-pub-1", info.getClientPubKey());
        // neither the session nor the random key reaches the system log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // ShadowLog collects everything written through android.util.Log, which is where
            // LogUtils writes.
            assertFalse(item.msg, item.msg.contains(session) || item.msg.contains("backup-random"));
        }
    }

    @Test
    public void errorPaths() throws Exception {
        // not authenticated: no root dir, so no saved session either
        coop.setServerList(new ArrayList<>(Arrays.asList(live())));
        // Neither call authenticated, and with no root dir there is no saved session, so both give
        // SAR_SERVERNOLOGINAUTH.
        assertEquals(ResultCode.SAR_SERVERNOLOGINAUTH.value(), coop.signData("k", "d").getStatus());
        assertEquals(ResultCode.SAR_SERVERNOLOGINAUTH.value(), coop.recovery("k").getStatus());

        coop.setServerList(new ArrayList<>());
        // An empty list gives SAR_SERVERLISTEMPTY, without trying any connection.
        assertEquals(ResultCode.SAR_SERVERLISTEMPTY.value(), coop.checkAppIDAndToken(APP, TOKEN, "d").getStatus());

        coop.setServerList(new ArrayList<>(Arrays.asList(dead())));
        // A list with only dead servers gives SAR_SERVERNOTAVAILABLE.
        assertEquals(ResultCode.SAR_SERVERNOTAVAILABLE.value(), coop.checkAppIDAndToken(APP, TOKEN, "d").getStatus());

        authenticate();
        // Once authenticated, an unknown key id gives SAR_SERVERITEMNOTFOUND, and recovery then
        // carries no key.
        assertEquals(ResultCode.SAR_SERVERITEMNOTFOUND.value(), coop.signData("no-such-key", "d").getStatus());
        KeyRecoveryResponse none = coop.recovery("no-such-key");
        assertEquals(ResultCode.SAR_SERVERITEMNOTFOUND.value(), none.getStatus());
        assertNull(none.getKey());
    }
}
