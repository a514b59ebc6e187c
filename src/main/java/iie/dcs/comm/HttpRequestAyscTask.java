/*
 * Performs one JSON HTTP exchange off the main thread and reports the result to a Handler.
 * doInBackground serializes the request object with Gson when setRequestAndClass was called, sends
 * it by POST or GET through SCHttpUtils, decodes the bytes into mResponseClass and picks the
 * message code from the response's result field. The Message is handed to publishProgress so that
 * onProgressUpdate delivers it to the Handler on the main thread. setRequestAndClass must be
 * called before execute, because doInBackground reads the request fields when it starts.
 */
package iie.dcs.comm;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import iie.dcs.Constants.SCResultCode;
import iie.dcs.utils.LogUtils;
import iie.dcs.utils.SCHttpUtils;

import java.nio.charset.Charset;

/**
 * Runs one HTTP request and sends exactly one Message to the handler. what is successCode or
 * failedCode with the parsed response in obj, or HTTP_ERROR_COMM with a text in obj on any
 * transport or parsing failure.
 */
public class HttpRequestAyscTask extends AsyncTask<Void, Message, Void> {

    public static final String AYSCTASK_TAG = "HttpRequestAyscTask";

    private Handler mHandler;

    private String mUrl;

    private String mHttpMethod;

    private Class mResponseClass;

    private Object mRequest;

    private Class mRequestClass;

    private String mParameters;

    private Charset mCharset;

    public static final int HTTP_ERROR_COMM = 8738;

    /**
     * The initial 0 and 1 are always replaced by the constructor's arguments.
     */
    private int mSuccessCode = 0;

    private int mFailedCode = 1;

    public HttpRequestAyscTask(Handler handler, String url, String httpMethod, Class responseClass, String parameters,
            Charset charset, int successCode, int failedCode) {
        this.mHandler = handler;
        this.mUrl = url;
        // Upper-casing lets a caller pass post or Post; anything other than POST after
        // upper-casing is sent as GET.
        this.mHttpMethod = httpMethod.toUpperCase();
        this.mResponseClass = responseClass;
        this.mParameters = parameters;
        this.mCharset = charset;
        this.mSuccessCode = successCode;
        this.mFailedCode = failedCode;
    }

    public void setRequestAndClass(Object request, Class requestClass) {
        mRequest = request;
        mRequestClass = requestClass;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Message message = Message.obtain();
        try {
            Gson gson = new Gson();
            if (mRequestClass != null) {
                // A set request class replaces any parameters string given to the constructor with
                // the serialized request.
                mParameters = gson.toJson(mRequest, mRequestClass);
            }
            LogUtils.e(AYSCTASK_TAG, "url:" + mUrl);
            byte[] data = null;
            if (TextUtils.equals("POST", mHttpMethod)) {
                data = SCHttpUtils.doPost(mUrl, mParameters);
            } else {
                data = SCHttpUtils.doGet(mUrl, mParameters);
            }
            if (data == null) {
                // 服务器连接或通信失败
                message.what = HTTP_ERROR_COMM;
                message.obj = "data : 服务器返回信息失败";
                publishProgress(message);
                return null;
            }
            String response = null;
            if (mCharset != null) {
                response = new String(data, mCharset);
            } else {
                response = new String(data, Charset.defaultCharset());
            }
            if (TextUtils.isEmpty(response)) {
                /**
                 * 直接显示通信失败 避免服务器返回的response不正确的干扰
                 */
                // 服务器连接或通信失败
                message.what = HTTP_ERROR_COMM;
                message.obj = "response : 服务器返回信息失败";
                publishProgress(message);
                return null;
            } else {
                LogUtils.e(AYSCTASK_TAG, response);
            }
            message.obj = gson.fromJson(response, mResponseClass);
            // The cast requires mResponseClass to extend ResponseBase; a mismatched class, or a
            // body that parses to null, throws and lands in the catch below as HTTP_ERROR_COMM. A
            // result of 0, SUCCESS's value, selects mSuccessCode; any other result, such as -31,
            // selects mFailedCode with the parsed object still in obj.
            if (((ResponseBase) message.obj)
                    .getResult() != SCResultCode.SUCCESS.getValue()) {
                message.what = mFailedCode;
            } else {
                message.what = mSuccessCode;
            }
        } catch (Exception e) {
            // 服务器连接或通信失败
            message.what = HTTP_ERROR_COMM;
            message.obj = "服务器连接或通信失败";
            LogUtils.e(AYSCTASK_TAG, "服务器连接或通信失败" + e.toString());
        }
        publishProgress(message);
        return null;
    }

    @Override
    protected void onProgressUpdate(Message... values) {
        // Each path in doInBackground calls publishProgress once, either before an early return or
        // at the end, so this sends a single message per run.
        mHandler.sendMessage(values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
