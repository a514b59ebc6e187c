/*
 * Downloads a file through the system DownloadManager into the public Downloads directory and
 * mirrors its progress onto a ProgressBar and an optional TextView. doInBackground enqueues the
 * request, registers a DownloadBroadCastReceiver for completion, then polls the download's byte
 * counts every half second and publishes a percentage. The receiver reports success or failure to
 * the Handler and cancels this task on failure, which ends the polling loop. The receiver is
 * unregistered in onPostExecute after a normal finish or in onCancelled after a cancel, since
 * AsyncTask runs only one of the two.
 */
package iie.dcs.comm;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import iie.dcs.Constants.SCResultCode;
import iie.dcs.utils.LogUtils;

public class DownloadAyscTask extends AsyncTask<Void, Integer, Void> {

    public static final String TAG = "TeleAppUpdateTask";

    public static final String SERVER_PREFIX = "";

    // 进度条
    private ProgressBar progressBar;

    private TextView textView;

    // 上下文
    private Context context;

    // 更新消息Handler
    private Handler handler;

    // apk 名称
    private String apkName;

    // 下载url
    private String url;

    private DownloadBroadCastReceiver downloadBroadCastReceiver;

    public DownloadAyscTask(ProgressBar progressBar, TextView tv, Context context, Handler handler, String apkName,
            String url) {
        super();
        this.progressBar = progressBar;
        this.textView = tv;
        this.context = context;
        this.handler = handler;
        this.apkName = apkName;
        this.url = url;
    }

    @Override
    protected Void doInBackground(Void... params) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // apkName becomes the file name under Downloads; the returned reference id ties both the
        // polling query and the receiver to this one download.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.apkName);
        long reference = downloadManager.enqueue(request);

        downloadBroadCastReceiver = new DownloadBroadCastReceiver(this, reference, downloadManager, handler,
                SCResultCode.APP_UPDATE_SUCCEED, SCResultCode.APP_UPDATE_FAIL);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadBroadCastReceiver, intentFilter);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(reference);
        // The loop ends when progress reaches 100, when the receiver cancels the task after a
        // failure, or when the query no longer finds the download.
        int progress = 0;
        // 下载失败时广播接收器会取消任务
        while (progress != 100 && !isCancelled()) {
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int totalBytes = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int downloadBytes = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                long total = cursor.getLong(totalBytes);
                long download = cursor.getLong(downloadBytes);
                cursor.close();
                if (total != -1) {
                    // The byte count is multiplied in long arithmetic before dividing; for example
                    // 2,500,000 of 5,000,000 bytes gives 250,000,000 / 5,000,000 = 50. A total of
                    // -1 means the size is not known yet, so the previous percentage is published
                    // again.
                    progress = (int) ((download * 100) / (total));
                }
                publishProgress(progress);
                try {
                    // cancel(true) from the receiver interrupts this sleep; the exception is only
                    // logged, and the loop condition then sees isCancelled and exits.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // the download was removed, so it will never reach 100
                cursor.close();
                break;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
        if (textView != null) {
            textView.setText(String.valueOf(values[0]) + "%");
        }
        LogUtils.e("下载apk进度", "" + values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        context.unregisterReceiver(downloadBroadCastReceiver);
    }

    @Override
    protected void onCancelled() {
        // null when the task was cancelled before it ran
        if (downloadBroadCastReceiver != null) {
            context.unregisterReceiver(downloadBroadCastReceiver);
        }
    }
}
