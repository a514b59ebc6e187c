/*
 * Sends every Parcelable type of the library through a Parcel and back through its CREATOR, and
 * compares the result with the original by toString. DeviceInfo is built the other way round, from
 * a Parcel written by hand, which pins down its field order. The last test checks that null arrays
 * survive the trip as null. The helpers fill arrays with counting bytes from different starts, so
 * swapped or misplaced fields show up as different values.
 */
package iie.dcs.securecore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import iie.dcs.securecore.blob.BlockCipherParam;
import iie.dcs.securecore.blob.ECCCipherBlob;
import iie.dcs.securecore.blob.ECCKeyPairBlob;
import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.blob.ECCSignatureBlob;
import iie.dcs.securecore.blob.EnvelopedKeyBlob;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import iie.dcs.securecore.data.DeviceInfo;
import iie.dcs.securecore.data.FileAttribute;
import iie.dcs.securecore.data.Handle;
import iie.dcs.securecore.data.PINInfo;
import iie.dcs.securecore.data.PLong;
import iie.dcs.securecore.data.Version;

@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {

    /**
     * setDataPosition(0) rewinds the parcel; without it createFromParcel would start reading after
     * the written data. The value is fully read before recycle returns the parcel to the pool.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    /** Written to a Parcel and read back through its CREATOR, it prints the same, field by field. */
    private static <T extends Parcelable> void assertComesBack(T value, Parcelable.Creator<T> creator) {
        // The check goes through toString, so a field that toString leaves out is not compared.
        assertEquals(value.toString(), roundTrip(value, creator).toString());
    }

    /**
     * bytes(3, 120) gives {120, 121, 122}; values past 127 wrap, as (byte) 128 is -128.
     */
    private static byte[] bytes(int length, int first) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (first + i);
        }
        return b;
    }

    /**
     * Two 32-byte coordinates with different starts, so swapping X and Y would show.
     */
    private static ECCPublicKeyBlob publicKey() {
        ECCPublicKeyBlob key = new ECCPublicKeyBlob();
        key.setXCoordinate(bytes(32, 1));
        key.setYCoordinate(bytes(32, 40));
        return key;
    }

    /**
     * 32-byte coordinates and hash, and a 5-byte cipher part.
     */
    private static ECCCipherBlob cipher() {
        ECCCipherBlob cipher = new ECCCipherBlob();
        cipher.setXCoordinate(bytes(32, 2));
        cipher.setYCoordinate(bytes(32, 50));
        cipher.setHASH(bytes(32, 90));
        cipher.setCipher(bytes(5, 120));
        return cipher;
    }

    @Test
    public void deviceInfoWithItsVersionsComesBackThroughAParcel() {
        Parcel in = Parcel.obtain();
        // The layout the DeviceInfo CREATOR reads: a version, three strings, two more versions,
        // then eight longs.
        new Version(2, 5).writeToParcel(in, 0);
        in.writeString("Maker");
        in.writeString("Seller");
        in.writeString("SN42");
        new Version(3, 1).writeToParcel(in, 0);
        new Version(4, 2).writeToParcel(in, 0);
        for (long l = 1; l <= 8; l++) {
            // Writes 11, 22, and so on up to 88.
            in.writeLong(l * 11);
        }
        in.setDataPosition(0);
        DeviceInfo info = DeviceInfo.CREATOR.createFromParcel(in);
        in.recycle();

        assertEquals("2.5", info.getVersion().toString());
        assertEquals("3.1", info.getHardwareVersion().toString());
        assertEquals("4.2", info.getFirmwareVersion().toString());
        assertEquals("SN42", info.getSerialNumber());
        // 88 is the eighth long (8 × 11), so the maximum buffer size is read from the last slot.
        assertEquals(88, info.getMaxBufferSize());
        assertComesBack(info, DeviceInfo.CREATOR);
    }

    @Test
    public void blobsComeBackThroughAParcel() {
        BlockCipherParam param = new BlockCipherParam();
        param.setIV(bytes(16, 3));
        param.setPaddingType(1);
        param.setFeedBitLen(128);
        assertComesBack(param, BlockCipherParam.CREATOR);

        assertComesBack(publicKey(), ECCPublicKeyBlob.CREATOR);
        assertComesBack(cipher(), ECCCipherBlob.CREATOR);

        ECCKeyPairBlob pair = new ECCKeyPairBlob();
        pair.setPublicKey(publicKey());
        pair.setPrivateKey(bytes(32, 7));
        assertComesBack(pair, ECCKeyPairBlob.CREATOR);

        ECCSignatureBlob signature = new ECCSignatureBlob();
        signature.setR(bytes(32, 9));
        signature.setS(bytes(32, 77));
        assertComesBack(signature, ECCSignatureBlob.CREATOR);

        EnvelopedKeyBlob envelope = new EnvelopedKeyBlob();
        envelope.setSymmAlgID(0x402);
        envelope.setEncryptedPriKey(bytes(32, 11));
        envelope.setPubKey(publicKey());
        envelope.setECCCipherBlob(cipher());
        // Also checks the nested cipher's bytes directly, beyond the toString comparison.
        EnvelopedKeyBlob back = roundTrip(envelope, EnvelopedKeyBlob.CREATOR);
        assertEquals(envelope.toString(), back.toString());
        assertArrayEquals(bytes(5, 120), back.getECCCipherBlob().getCipher());

        RSAPublicKeyBlob rsa = new RSAPublicKeyBlob();
        rsa.setAlgID(0x10000);
        rsa.setModulus(bytes(128, 13));
        rsa.setPublicExponent(new byte[] {1, 0, 1});
        assertComesBack(rsa, RSAPublicKeyBlob.CREATOR);
    }

    @Test
    public void dataComesBackThroughAParcel() {
        FileAttribute file = new FileAttribute();
        file.setFileName("cert.der");
        file.setFileSize(1024);
        file.setReadRights(0x10);
        file.setWriteRights(0x01);
        assertComesBack(file, FileAttribute.CREATOR);

        assertComesBack(new Handle(0x1234ABCDL), Handle.CREATOR);
        // A negative value checks that the sign survives.
        assertComesBack(new PLong(-2L), PLong.CREATOR);
        assertComesBack(new Version(7, 3), Version.CREATOR);

        PINInfo pin = new PINInfo();
        pin.setMaxRetryCount(10);
        pin.setRemainRetryCount(4);
        pin.setDefaultPIN(false);
        assertComesBack(pin, PINInfo.CREATOR);
    }

    @Test
    public void nullArraysStayNull() {
        // Default-constructed blobs hold null arrays, and the round trip has to keep them null,
        // not empty.
        ECCCipherBlob cipher = roundTrip(new ECCCipherBlob(), ECCCipherBlob.CREATOR);
        assertNull(cipher.getXCoordinate());
        assertNull(cipher.getCipher());
        assertNull(roundTrip(new BlockCipherParam(), BlockCipherParam.CREATOR).getIV());
        assertNull(roundTrip(new ECCSignatureBlob(), ECCSignatureBlob.CREATOR).getS());
        assertNull(roundTrip(new ECCKeyPairBlob(), ECCKeyPairBlob.CREATOR).getPrivateKey());
        assertNull(roundTrip(new ECCPublicKeyBlob(), ECCPublicKeyBlob.CREATOR).getYCoordinate());
        assertNull(roundTrip(new EnvelopedKeyBlob(), EnvelopedKeyBlob.CREATOR).getEncryptedPriKey());
        RSAPublicKeyBlob rsa = roundTrip(new RSAPublicKeyBlob(), RSAPublicKeyBlob.CREATOR);
        assertNull(rsa.getModulus());
        assertNull(rsa.getPublicExponent());
    }
}
