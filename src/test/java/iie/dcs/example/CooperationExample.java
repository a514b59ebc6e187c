/*
 * Shows the cooperation client end to end: it starts a CooperationServer on a free port, points
 * the ServerCooperation singleton at it, authenticates, creates a key, and then signs, decrypts,
 * backs up and recovers with that key, printing each answer. Authentication must come first, since
 * later calls need the session it gives; the key id and server public key from generateKey feed
 * every later call.
 */
package iie.dcs.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.Arrays;

import iie.dcs.securecore.comm.ServerCooperation;
import iie.dcs.securecore.comm.response.AuthAppResponse;
import iie.dcs.securecore.comm.response.GenKeyResponse;
import iie.dcs.stubs.CooperationServer;

/**
 * The library's example: the cooperation client against the stand-in server, under Robolectric.
 * Run it with: mvn -B test -Dtest=CooperationExample
 */
@RunWith(RobolectricTestRunner.class)
public class CooperationExample {

    @Test
    public void run() throws Exception {
        // try-with-resources closes the server even when a call throws.
        try (CooperationServer server = new CooperationServer("example-app", "example-token")) {
            ServerCooperation coop = ServerCooperation.getInstance();
            // A temporary root directory keeps the saved client state out of any real directory.
            coop.setRootDir(Files.createTempDirectory("coop").toString());
            // Makes the server list hold this one address.
            coop.setServerInfo("127.0.0.1", server.getPort());

            AuthAppResponse auth = coop.checkAppIDAndToken("example-app", "example-token", "device-1");
            System.out.println("authenticate: status=" + auth.getStatus() + " session=" + auth.getSessionID());

            GenKeyResponse key = coop.generateKey("client-random", "client-public-key");
            System.out.println("generateKey:  status=" + key.getStatus() + " id=" + key.getKeyID() + " serverPubKey=" + key.getPubKey());

            System.out.println("signData:     " + coop.signData(key.getKeyID(), "hello").getSignature());

            // the cipher's point: here the server's own public point
            System.out.println("decrypt:      " + coop.decrypt(key.getKeyID(), key.getPubKey()).getPlain());

            // The backup must come before recovery; recovery returns the stored key information.
            System.out.println("backupKey:    status=" + coop.backupKey(key.getKeyID(), "backup-random").getStatus());
            System.out.println("recovery:     " + coop.recovery(key.getKeyID()).getKey());
            System.out.println("servers:      " + Arrays.toString(coop.getServerList().toArray()));
        }
    }
}
