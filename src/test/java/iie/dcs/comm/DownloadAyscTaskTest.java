/*
 * Drives DownloadAyscTask under Robolectric while ShadowDownloads takes the part of
 * DownloadManager. A test sets the download's status and byte counts in static fields, the task's
 * polling reads them through query, and the bar, the text and a main-looper handler show what the
 * task made of them. finish also sends ACTION_DOWNLOAD_COMPLETE, the broadcast that ends a
 * download. await keeps running the main looper, since progress updates and handler messages are
 * delivered there. Every test begins from a pending download and cancels the task afterwards.
 */
package iie.dcs.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.function.BooleanSupplier;

import iie.dcs.Constants.SCResultCode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadAyscTaskTest.ShadowDownloads.class)
public class DownloadAyscTaskTest {

    /**
     * The system's part: a download starts pending with its size unknown (-1), and query reports
     * the status, reason and byte counts that the test sets, or no row once it is removed.
     */
    @Implements(DownloadManager.class)
    public static class ShadowDownloads extends ShadowDownloadManager {
        /**
         * The test thread writes these fields and the task's background thread reads them; set,
         * query and the direct write of removed all lock the class, which also makes each write
         * visible to the other thread.
         */
        static int status, reason;
        static long total, soFar;
        static boolean removed;

        static synchronized void set(int newStatus, int newReason, long newTotal, long newSoFar) {
            status = newStatus;
            reason = newReason;
            total = newTotal;
            soFar = newSoFar;
            // Clears removed, so each test starts with a download that has a row.
            removed = false;
        }

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // query returns one row with these four columns, or an empty cursor once removed is
            // set.
            MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
            synchronized (ShadowDownloads.class) {
                if (!removed) {
                    cursor.addRow(new Object[] {status, reason, total, soFar});
                }
            }
            return cursor;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The horizontal style makes the bar determinate; an indeterminate bar ignores setProgress,
     * and the assertions on getProgress would never pass.
     */
    private final ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
    private final TextView text = new TextView(app);
    private Message got;
    private DownloadAyscTask task;

    @Before
    public void start() {
        // Pending with a total of -1 and nothing downloaded, until a test sets progress.
        ShadowDownloads.set(DownloadManager.STATUS_PENDING, 0, -1, 0);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message, because the looper recycles the original once handleMessage
                // returns.
                got = Message.obtain(msg);
            }
        };
        task = new DownloadAyscTask(bar, text, app, handler, "update.apk", "http://localhost/update.apk");
        task.execute();
    }

    @After
    public void stop() {
        // cancel(true) interrupts the task's background work, so it does not keep polling after
        // the test.
        task.cancel(true);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 seconds. Each round runs the main-looper work that is
        // due, and the final assertion fails the test if the condition never became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Sets the download's end and broadcasts it before the task can poll that end. */
    private void finish(int status, int reason) {
        synchronized (ShadowDownloads.class) {
            // Success reports 1000 of 1000 bytes (100%) and failure 300 of 1000 (30%). The lock is
            // held through the broadcast, and query takes the same lock, so the task cannot read
            // the final state before the broadcast has been sent.
            ShadowDownloads.set(status, reason, 1000, status == DownloadManager.STATUS_SUCCESSFUL ? 1000 : 300);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Test
    public void progressClimbsToAHundredAndTheHandlerHearsOfSuccess() throws Exception {
        // 250 of 1000 bytes gives 25 on the bar and 25% in the text.
        ShadowDownloads.set(DownloadManager.STATUS_RUNNING, 0, 1000, 250);
        await(() -> bar.getProgress() == 25);
        assertEquals("25%", text.getText().toString());

        finish(DownloadManager.STATUS_SUCCESSFUL, 0);
        // Waits for both the message and the bar, because the two updates may arrive in either
        // order.
        await(() -> got != null && bar.getProgress() == 100);
        assertEquals("100%", text.getText().toString());
        assertEquals(SCResultCode.APP_UPDATE_SUCCEED.getValue(), got.what);
    }

    @Test
    public void failureGivesItsReasonAndCancelsTheTask() throws Exception {
        // 300 of 1000 bytes gives 30.
        ShadowDownloads.set(DownloadManager.STATUS_RUNNING, 0, 1000, 300);
        await(() -> bar.getProgress() == 30);

        finish(DownloadManager.STATUS_FAILED, DownloadManager.ERROR_INSUFFICIENT_SPACE);
        await(() -> got != null);
        assertEquals(SCResultCode.APP_UPDATE_FAIL.getValue(), got.what);
        // The task turns ERROR_INSUFFICIENT_SPACE into this message text.
        assertEquals("存储设备空间不足", got.obj);
        assertTrue(task.isCancelled());
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // After a failure the task unregisters its completion receiver; the test waits until no
        // receiver for the broadcast is left.
        await(() -> !shadowOf(app).hasReceiverForIntent(complete));
    }

    @Test
    public void removedDownloadEndsThePolling() throws Exception {
        synchronized (ShadowDownloads.class) {
            // With removed set, query finds no row, and the task must end on its own.
            ShadowDownloads.removed = true;
        }
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }
}
