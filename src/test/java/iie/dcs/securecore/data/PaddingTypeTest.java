/*
 * Checks PaddingType's PKCS#5 padding to 16-byte blocks. Padding then unpadding gives the data
 * back, and input already a whole number of blocks gets one extra full block. Malformed padding
 * makes PKCS5Unpad return null rather than throw.
 */
package iie.dcs.securecore.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;

public class PaddingTypeTest {

    @Test
    public void padThenUnpadGivesTheDataBack() {
        byte[] data = new byte[20];
        Arrays.fill(data, (byte) 7);
        byte[] padded = PaddingType.PKCS5Pad(data);
        assertEquals(32, padded.length);
        // 20 bytes round up to 32, so 32 - 20 = 12 pad bytes are added, each holding 12.
        assertEquals(12, padded[31]);
        assertArrayEquals(data, PaddingType.PKCS5Unpad(padded));
    }

    @Test
    public void alignedDataGetsAFullBlock() {
        byte[] padded = PaddingType.PKCS5Pad(new byte[16]);
        assertEquals(32, padded.length);
        assertEquals(16, padded[16]);
        assertEquals(16, padded[31]);
    }

    @Test
    public void badPaddingIsRefused() {
        byte[] block = new byte[16];
        // An all-zero block ends in a pad count of 0, which is refused. 17 is larger than the
        // block, 0x90 is negative as a byte, and 15 bytes is not a whole block.
        assertNull(PaddingType.PKCS5Unpad(block));
        block[15] = 17;
        assertNull(PaddingType.PKCS5Unpad(block));
        block[15] = (byte) 0x90;
        assertNull(PaddingType.PKCS5Unpad(block));
        assertNull(PaddingType.PKCS5Unpad(new byte[15]));
    }
}
