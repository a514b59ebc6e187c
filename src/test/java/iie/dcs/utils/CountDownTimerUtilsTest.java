/*
 * Checks that CountDownTimerUtils turns a button into a countdown. While running, the button
 * cannot be clicked and shows the prompt followed by the seconds left in red on one background.
 * When time runs out, it becomes clickable again with the retry text and the other background. The
 * main looper is driven by hand, so no real time passes.
 */
package iie.dcs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import iie.dcs.securecore.baselib.R;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerUtilsTest {

    @Test
    public void buttonCountsDownInRedThenOffersARetry() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        new CountDownTimerUtils(button, 5000, 1000).start();
        // Running the queued work fires the first tick: 5000 ms in 1000 ms steps shows 5.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(button.isClickable());
        assertEquals("获取验证码5", button.getText().toString());
        ForegroundColorSpan[] spans = ((Spanned) button.getText()).getSpans(0, 6, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // The prompt is five characters long, so the red span covers only the digit at index 5.
        assertEquals(5, ((Spanned) button.getText()).getSpanStart(spans[0]));
        assertEquals(R.drawable.shape_touch_bule_button, shadowOf(button.getBackground()).getCreatedFromResId());

        // Advancing the clock 6 s, past the 5 s total, runs every tick and then the finish step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(button.isClickable());
        assertEquals("重新获取验证码", button.getText().toString());
        assertEquals(R.drawable.shape_bule_button, shadowOf(button.getBackground()).getCreatedFromResId());
    }
}
