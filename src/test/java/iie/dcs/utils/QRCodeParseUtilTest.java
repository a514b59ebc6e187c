/*
 * Checks QRCodeParseUtil's two decoders. One turns text or raw bytes into signed byte values
 * written as strings, dropping an 0xEF byte and the byte after it but keeping the third. The other
 * reads a hex string into bytes and takes the last byte as a count of bytes to strip.
 */
package iie.dcs.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class QRCodeParseUtilTest {

    /**
     * A, EF BC 81, B walks to 65, then 0x81 read as a signed byte is -127, then 66.
     */
    @Test
    public void textGivesItsBytesWithOnlyTheThirdOfAnEfSequence() {
        // U+FF01 is EF BC 81 in UTF-8
        assertEquals(Arrays.asList("65", "-127", "66"), QRCodeParseUtil.parseQRCode("A\uFF01B"));
    }

    @Test
    public void rawBytesGiveTheSameWalkAndACutSequenceStopsIt() {
        // In 1, EF, 2, 3, -5 the EF and the 2 are dropped and the 3 is kept. In 7, EF, 1 the input
        // ends before the third byte, so only 7 remains.
        assertEquals(Arrays.asList("1", "3", "-5"),
                QRCodeParseUtil.parseQRCode(new byte[] {1, (byte) 0xEF, 2, 3, -5}));
        assertEquals(Collections.singletonList("7"), QRCodeParseUtil.parseQRCode(new byte[] {7, (byte) 0xEF, 1}));
    }

    @Test
    public void hexGivesItsBytesWithThePaddingOff() {
        // The last byte 03 asks for three bytes off, which leaves five.
        assertArrayEquals("Hello".getBytes(StandardCharsets.US_ASCII),
                QRCodeParseUtil.parseQRCodeForBytes("48656C6C6F030303"));
    }

    @Test
    public void padCountLargerThanTheDataGivesZeros() {
        // A pad count of 9 on three bytes is more than there is, and the result is three zero
        // bytes.
        assertArrayEquals(new byte[3], QRCodeParseUtil.parseQRCodeForBytes("414209"));
    }
}
