/*
 * Checks the byte forms of the ECC blobs and the validity rules of every blob. A public key reads
 * 64 raw bytes or 65 bytes starting with 0x04, and it always writes the prefixed form. A cipher is
 * 0x04, X, Y and HASH of 32 bytes each, then the cipher bytes. A signature is r and s, one half
 * each. A failed read returns false and leaves the fields as they were; each isValid has a static
 * form that answers false for null.
 */
package iie.dcs.securecore.blob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import iie.dcs.securecore.data.SMAlgorithm;

public class BlobBytesTest {

    private static byte[] bytes(int length, int first) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (first + i);
        }
        return b;
    }

    /**
     * prefixed(0x04, {1, 2}) gives {4, 1, 2}.
     */
    private static byte[] prefixed(int prefix, byte[] rest) {
        byte[] b = new byte[rest.length + 1];
        b[0] = (byte) prefix;
        System.arraycopy(rest, 0, b, 1, rest.length);
        return b;
    }

    @Test
    public void publicKeyReadsRawAndPrefixedFormsAndWritesThePrefixedOne() {
        byte[] raw = bytes(64, 1);
        ECCPublicKeyBlob fromRaw = new ECCPublicKeyBlob();
        assertTrue(fromRaw.readFromByteArray(raw));
        assertArrayEquals(Arrays.copyOfRange(raw, 0, 32), fromRaw.getXCoordinate());
        assertArrayEquals(Arrays.copyOfRange(raw, 32, 64), fromRaw.getYCoordinate());
        // Read from the raw form, the key still writes 65 bytes with the 0x04 prefix.
        assertArrayEquals(prefixed(0x04, raw), fromRaw.toByteArray());

        ECCPublicKeyBlob fromPrefixed = new ECCPublicKeyBlob();
        assertTrue(fromPrefixed.readFromByteArray(prefixed(0x04, raw)));
        assertArrayEquals(fromRaw.getYCoordinate(), fromPrefixed.getYCoordinate());

        // A 65-byte form must start with 0x04, and 63 bytes match neither form.
        assertFalse(fromPrefixed.readFromByteArray(prefixed(0x03, bytes(64, 9))));
        assertFalse(fromPrefixed.readFromByteArray(bytes(63, 9)));
        // The failed reads left X as the earlier prefixed read set it.
        assertArrayEquals(fromRaw.getXCoordinate(), fromPrefixed.getXCoordinate());
    }

    @Test
    public void cipherGoesToBytesAndBack() {
        // 1 + 96 + 16 = 113 bytes: the prefix at 0, X at 1 to 32, Y at 33 to 64, HASH at 65 to 96
        // and the cipher at 97 to 112.
        byte[] form = prefixed(0x04, bytes(32 * 3 + 16, 5));
        ECCCipherBlob cipher = new ECCCipherBlob();
        assertTrue(cipher.readFromByteArray(form));
        assertArrayEquals(Arrays.copyOfRange(form, 65, 97), cipher.getHASH());
        assertArrayEquals(Arrays.copyOfRange(form, 97, 113), cipher.getCipher());
        assertArrayEquals(form, cipher.toByteArray());

        // 96 bytes fall short of the 97-byte header, and a 0x02 prefix is refused.
        assertFalse(new ECCCipherBlob().readFromByteArray(Arrays.copyOf(form, 96)));
        assertFalse(new ECCCipherBlob().readFromByteArray(prefixed(0x02, bytes(112, 0))));
        ECCCipherBlob empty = new ECCCipherBlob();
        // Exactly 97 bytes read successfully, but with no cipher bytes the blob is not valid.
        assertTrue(empty.readFromByteArray(Arrays.copyOf(form, 97)));
        assertFalse(empty.isValid());
    }

    @Test
    public void signatureSplitsInHalves() {
        ECCSignatureBlob signature = new ECCSignatureBlob();
        // From 0 to 63, r takes 0 to 31 and s takes 32 to 63, the same as bytes(32, 32).
        assertTrue(signature.readFromByteArray(bytes(64, 0)));
        assertArrayEquals(bytes(32, 32), signature.getS());
        assertArrayEquals(bytes(64, 0), signature.toByteArray());
        assertFalse(signature.readFromByteArray(bytes(63, 0)));
        // The failed 63-byte read kept r.
        assertArrayEquals(bytes(32, 0), signature.getR());
    }

    @Test
    public void validityOfEachBlob() {
        ECCPublicKeyBlob key = new ECCPublicKeyBlob();
        assertFalse(key.isValid());
        // The default key has no coordinates and is not valid; the one read from 64 bytes is.
        key.readFromByteArray(bytes(64, 0));
        assertTrue(ECCPublicKeyBlob.isValid(key));
        assertFalse(ECCPublicKeyBlob.isValid(null));

        ECCCipherBlob cipher = new ECCCipherBlob();
        // 101 bytes leave 4 bytes of cipher, which is valid.
        cipher.readFromByteArray(prefixed(0x04, bytes(100, 0)));
        assertTrue(ECCCipherBlob.isValid(cipher));
        // The hash must be 32 bytes long.
        cipher.setHASH(bytes(31, 0));
        assertFalse(cipher.isValid());

        ECCSignatureBlob signature = new ECCSignatureBlob();
        // 62 bytes cannot be read, so the signature stays empty and is not valid.
        signature.readFromByteArray(bytes(62, 0));
        assertFalse(ECCSignatureBlob.isValid(signature));

        ECCKeyPairBlob pair = new ECCKeyPairBlob();
        pair.setPublicKey(key);
        pair.setPrivateKey(bytes(32, 0));
        assertTrue(ECCKeyPairBlob.isValid(pair));
        // The private key must be 32 bytes long.
        pair.setPrivateKey(bytes(31, 0));
        assertFalse(pair.isValid());

        BlockCipherParam param = new BlockCipherParam();
        assertTrue(BlockCipherParam.isValid(param));
        // The default parameters are valid, but padding type 2 is refused.
        param.setPaddingType(2);
        assertFalse(param.isValid());
        assertFalse(BlockCipherParam.isValid(null));

        EnvelopedKeyBlob envelope = new EnvelopedKeyBlob();
        assertFalse(envelope.isValid());
        ECCCipherBlob wrapped = new ECCCipherBlob();
        wrapped.readFromByteArray(prefixed(0x04, bytes(112, 0)));
        // The envelope is valid with SGD_SM4_ECB as its algorithm but not with SGD_SM4.
        envelope.setSymmAlgID(SMAlgorithm.SGD_SM4_ECB.value());
        envelope.setEncryptedPriKey(bytes(32, 0));
        envelope.setPubKey(key);
        envelope.setECCCipherBlob(wrapped);
        assertTrue(EnvelopedKeyBlob.isValid(envelope));
        envelope.setSymmAlgID(SMAlgorithm.SGD_SM4.value());
        assertFalse(envelope.isValid());

        // Unlike the default ECC blobs, a default RSA blob counts as valid.
        assertTrue(RSAPublicKeyBlob.isValid(new RSAPublicKeyBlob()));
        assertFalse(RSAPublicKeyBlob.isValid(null));
    }
}
