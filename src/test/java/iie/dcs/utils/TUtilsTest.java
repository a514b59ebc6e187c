/*
 * Checks that TUtils shows a toast with the given text, short for showTextShort and long for
 * showTextLong. Robolectric's ShadowToast records the latest toast, so its text and duration can
 * be read without a screen.
 */
package iie.dcs.utils;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TUtilsTest {

    @Test
    public void toastsShowTheirTextForTheirLength() {
        TUtils.showTextShort(RuntimeEnvironment.getApplication(), "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        // The second toast becomes the latest, so the checks that follow see only it.
        TUtils.showTextLong(RuntimeEnvironment.getApplication(), "please wait");
        assertEquals("please wait", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
