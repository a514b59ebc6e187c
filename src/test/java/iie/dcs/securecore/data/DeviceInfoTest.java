package iie.dcs.securecore.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void deviceInfoWithItsVersionsComesBackThroughAParcel() {
        Parcel in = Parcel.obtain();
        new Version(2, 5).writeToParcel(in, 0);
        in.writeString("Maker");
        in.writeString("Seller");
        in.writeString("SN42");
        new Version(3, 1).writeToParcel(in, 0);
        new Version(4, 2).writeToParcel(in, 0);
        for (long l = 1; l <= 8; l++) {
            in.writeLong(l * 11);
        }
        in.setDataPosition(0);
        DeviceInfo info = DeviceInfo.CREATOR.createFromParcel(in);
        in.recycle();

        assertEquals("2.5", info.getVersion().toString());
        assertEquals("3.1", info.getHardwareVersion().toString());
        assertEquals("4.2", info.getFirmwareVersion().toString());
        assertEquals("SN42", info.getSerialNumber());
        assertEquals(88, info.getMaxBufferSize());

        Parcel out = Parcel.obtain();
        info.writeToParcel(out, 0);
        out.setDataPosition(0);
        DeviceInfo back = new DeviceInfo(out);
        out.recycle();
        assertEquals(info.toString(), back.toString());
    }
}
