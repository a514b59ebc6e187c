/*
 * Listens for the system download-complete broadcast and reports the outcome of one tracked
 * download to a Handler. onReceive looks the stored reference id up in the DownloadManager, sends
 * the success code as message.what on success, and on failure sends the failure code with a
 * Chinese reason text in message.obj before cancelling the owning task so its polling loop stops.
 * The message codes are supplied by the caller, so the same receiver can report outcomes other
 * than an app update.
 */
package iie.dcs.comm;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import iie.dcs.Constants.SCResultCode;

public class DownloadBroadCastReceiver extends BroadcastReceiver {

    private AsyncTask<Void, Integer, Void> task;

    private long reference;

    private DownloadManager downloadManager;

    private Handler handler;

    private SCResultCode successMessageType;

    private SCResultCode failMessageType;

    public DownloadBroadCastReceiver(AsyncTask<Void, Integer, Void> task, long reference,
            DownloadManager downloadManager, Handler handler, SCResultCode successMessageType,
            SCResultCode failMessageType) {
        this.task = task;
        this.reference = reference;
        this.downloadManager = downloadManager;
        this.handler = handler;
        this.successMessageType = successMessageType;
        this.failMessageType = failMessageType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        DownloadManager.Query query = new DownloadManager.Query();
        // The intent's own extras are not read; status is taken from the record of the stored
        // reference id, so any received broadcast reports on that one download.
        query.setFilterById(reference);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
            int reason = cursor.getInt(columnReason);
            // A status that is neither successful nor failed, or a reference the query no longer
            // finds, sends no message and leaves the task running.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // 下载成功
                Message message = Message.obtain();
                message.what = successMessageType.getValue();
                handler.sendMessage(message);
            } else if (status == DownloadManager.STATUS_FAILED) {
                // 下载失败
                Message message = Message.obtain();
                message.what = failMessageType.getValue();
                // The three HTTP-related reasons share one text, and any reason not listed,
                // including a server HTTP status code, falls to the generic download error text.
                switch (reason) {
                case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                    message.obj = "外部存储设备不存在";
                    break;
                case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                    message.obj = "文件已存在";
                    break;
                case DownloadManager.ERROR_FILE_ERROR:
                    message.obj = "写文件错误";
                    break;
                case DownloadManager.ERROR_HTTP_DATA_ERROR:
                case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                    message.obj = "http错误";
                    break;
                case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                    message.obj = "存储设备空间不足";
                    break;
                case DownloadManager.ERROR_UNKNOWN:
                    message.obj = "未知错误";
                    break;
                default:
                    message.obj = "下载错误";
                    break;
                }
                handler.sendMessage(message);
                // Cancelling after the message is sent makes AsyncTask call onCancelled, which
                // unregisters this receiver, instead of onPostExecute.
                task.cancel(true);
            }
        }
    }
}
