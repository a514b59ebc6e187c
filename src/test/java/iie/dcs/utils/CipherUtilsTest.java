/*
 * Checks CipherUtils against a fixed SHA-256 digest of the ASCII bytes "abc": hash by algorithm
 * name, and checkFileHashValue comparing a file's digest with an expected one. Robolectric runs it
 * on the JVM with Android classes available. TemporaryFolder gives each test a fresh directory
 * that is removed afterwards.
 */
package iie.dcs.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HexFormat;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilsTest {
    private static final byte[] ABC = "abc".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] ABC_SHA256 =
            HexFormat.of().parseHex("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void hashGivesTheKnownDigestOrNullForAnUnknownAlgorithm() {
        assertArrayEquals(ABC_SHA256, CipherUtils.hash("SHA-256", ABC));
        // An algorithm name the platform does not know yields null, not an exception.
        assertNull(CipherUtils.hash("NO-SUCH-HASH", ABC));
    }

    @Test
    public void fileHashMatchesOnlyTheFileItself() throws Exception {
        File file = folder.newFile("update.apk");
        Files.write(file.toPath(), ABC);
        assertTrue(CipherUtils.checkFileHashValue(file.getPath(), ABC_SHA256));
        // The digest of the single byte 1 differs from the file's digest, so the check fails.
        assertFalse(CipherUtils.checkFileHashValue(file.getPath(), CipherUtils.hash("SHA-256", new byte[] {1})));
        // A path with no file behind it gives false rather than throwing.
        assertFalse(CipherUtils.checkFileHashValue(new File(folder.getRoot(), "missing.apk").getPath(), ABC_SHA256));
    }
}
