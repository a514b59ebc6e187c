/*
 * Runs HttpRequestAyscTask and HttpsRequestAyscTask against a local com.sun HttpServer on an
 * ephemeral loopback port. The server records each request's body and query and answers with fixed
 * JSON. Each task reports through a handler on the main looper, and run polls until that handler
 * has a message. The tests cover how the request JSON, the params and the method shape the
 * request, how result 0 or another result maps to the given success and failure codes, which
 * communication error a dead or silent server gives, and HTTPS with only POST accepted.
 */
package iie.dcs.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import iie.dcs.stubs.CooperationServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
    /**
     * The message codes passed to each task, one for success and one for failure.
     */
    private static final int OK = 1, FAIL = 2;

    /**
     * Adds a name field next to the result that ResponseBase reads.
     */
    public static class Reply extends ResponseBase {
        String name;
    }

    /**
     * Request object whose Gson JSON the tests expect as the POST body.
     */
    static class Ask {
        String user = "alice";
    }

    private HttpServer server;
    /**
     * Volatile because the server's handler thread writes these fields and the test thread reads
     * them.
     */
    private volatile String body, query;

    /** Answers every request with answer, keeping the request's body and query. */
    private String start(HttpServer s, String scheme, String answer) throws Exception {
        server = s;
        server.createContext("/api", exchange -> {
            // Reads the body on every request, so a GET leaves an empty string; getQuery gives
            // null when the URL has no query.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            query = exchange.getRequestURI().getQuery();
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, so an empty answer reaches the
            // client as an empty body, not as a failed request.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The port comes from the bound address, since the server binds to port 0. The host is
        // localhost because the HTTPS certificate names it.
        return scheme + "://localhost:" + server.getAddress().getPort() + "/api";
    }

    private String http(String answer) throws Exception {
        return start(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), "http", answer);
    }

    @After
    public void stop() {
        // server is null when a test failed before starting one; stop(0) waits for no running
        // exchange.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the task and answers the one message its handler gets. */
    private static Message run(android.os.AsyncTask<Void, Message, Void> task, Message[] got) throws Exception {
        task.execute();
        // Same polling as in DownloadAyscTaskTest: up to 200 rounds of 25 ms, running the main
        // looper each time.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("the handler got no message", got[0]);
        return got[0];
    }

    private static Handler handler(Message[] got) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message, because the looper recycles the original after dispatch.
                got[0] = Message.obtain(msg);
            }
        };
    }

    private Message httpCall(String url, String method, String params, boolean withRequest) throws Exception {
        Message[] got = new Message[1];
        HttpRequestAyscTask task = new HttpRequestAyscTask(handler(got), url, method, Reply.class, params,
                StandardCharsets.UTF_8, OK, FAIL);
        if (withRequest) {
            // With a request object set, the task sends the object's JSON in place of params (see
            // the first test).
            task.setRequestAndClass(new Ask(), Ask.class);
        }
        return run(task, got);
    }

    @Test
    public void httpPostSendsTheRequestJsonAndParsesTheResult() throws Exception {
        // The lower-case method still POSTs, and the request object's JSON replaces the params
        // string.
        Message ok = httpCall(http("{\"result\":0,\"name\":\"bob\"}"), "post", "ignored", true);
        assertEquals("{\"user\":\"alice\"}", body);
        assertEquals(OK, ok.what);
        assertEquals("bob", ((Reply) ok.obj).name);

        // Stops the first server before starting a second; the @After call then stops the second
        // one.
        stop();
        // With no request object, params is sent as the body itself; result 3 maps to FAIL and the
        // parsed Reply still arrives as obj.
        Message fail = httpCall(http("{\"result\":3}"), "POST", "a=1", false);
        assertEquals("a=1", body);
        assertEquals(FAIL, fail.what);
        assertEquals(3, ((Reply) fail.obj).getResult());
    }

    @Test
    public void httpGetSendsTheParametersAsTheQuery() throws Exception {
        // For GET, params becomes the URL query.
        Message ok = httpCall(http("{\"result\":0}"), "GET", "user=alice&n=2", false);
        assertEquals("user=alice&n=2", query);
        assertEquals(OK, ok.what);
    }

    @Test
    public void deadOrSilentServerGivesACommunicationError() throws Exception {
        int port;
        // Closing the socket frees the port, so a connection to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Message dead = httpCall("http://127.0.0.1:" + port + "/api", "POST", "a=1", false);
        assertEquals(HttpRequestAyscTask.HTTP_ERROR_COMM, dead.what);
        // A failed exchange and an empty answer give the same code but different texts: the first
        // names data, the second names response.
        assertEquals("data : 服务器返回信息失败", dead.obj);

        Message silent = httpCall(http(""), "POST", "a=1", false);
        assertEquals(HttpRequestAyscTask.HTTP_ERROR_COMM, silent.what);
        assertEquals("response : 服务器返回信息失败", silent.obj);
    }

    @Test
    public void httpsPostParsesTheResultAndOtherMethodsAreRefused() throws Exception {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server's TLS context comes from CooperationServer; the HTTPS task has to accept its
        // certificate for the first call to succeed.
        https.setHttpsConfigurator(new HttpsConfigurator(CooperationServer.serverContext()));
        String url = start(https, "https", "{\"result\":0,\"name\":\"carol\"}");

        Message[] got = new Message[1];
        HttpsRequestAyscTask task = new HttpsRequestAyscTask(RuntimeEnvironment.getApplication(), handler(got), url,
                "POST", Reply.class, null, null, OK, FAIL);
        task.setRequestAndClass(new Ask(), Ask.class);
        Message ok = run(task, got);
        assertEquals(OK, ok.what);
        assertEquals("carol", ((Reply) ok.obj).name);
        assertEquals("{\"user\":\"alice\"}", body);

        Message[] got2 = new Message[1];
        Message refused = run(new HttpsRequestAyscTask(RuntimeEnvironment.getApplication(), handler(got2), url,
                "GET", Reply.class, "a=1", null, OK, FAIL), got2);
        // A GET over HTTPS comes back as HTTP_ERROR_COMM and not as FAIL.
        assertEquals(HttpsRequestAyscTask.HTTP_ERROR_COMM, refused.what);
    }
}
