/*
 * Drives UpiApiClient against an in-process UpiServer under Robolectric, recording each listener
 * answer in answers as a row of success flag, code and payload. Tests make calls, then take
 * answers in arrival order with answer(), which idles the main looper so Retrofit's callbacks get
 * delivered. The server is started once and its URL is set as a system property before any call.
 * Session.sessionKey is cleared after each test, so a call carries an encrypted check only when
 * the test itself sets a key. The tests cover a plain list, the check on one checked call, checks
 * on queued calls, a non-success status and the offline path.
 */
package com.calbedor.upi.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.calbedor.upi.transport.api.Result;
import com.calbedor.upi.transport.model.AcRequest;
import com.calbedor.upi.transport.model.Bank;
import com.calbedor.upi.transport.model.CustomerAcRequest;
import com.calbedor.upi.transport.model.CustomerListVpa;
import com.calbedor.upi.transport.service.CryptoHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import upiserver.UpiServer;

/**
 * UpiApiClient's calls against the in-process UPI server stand-in, as an app joins them: a
 * listener, the client, and the answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpiApiClientTest {

    /**
     * Static so that one server outlives the per-test instances JUnit creates, keeping the address
     * the client was pointed at valid for every test.
     */
    static UpiServer server;

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each row is {success flag, code, payload}; answer() removes rows from the front, so tests
     * see them in the order they arrived.
     */
    final List<Object[]> answers = new ArrayList<>();
    final UpiApiClient client = UpiApiClient.getInstance(new ResponseListener() {
        @Override
        public void onSuccessResponse(int code, Object payload) {
            answers.add(new Object[]{true, code, payload});
        }

        @Override
        public void onFailureResponse(int code, Object payload) {
            answers.add(new Object[]{false, code, payload});
        }
    });

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole run: UpiApiClient keeps its service, and so the URL, statically.
        if (server == null)
            server = new UpiServer(0);
        // Taken from server.baseUrl() after the server has started, so the client is pointed at
        // wherever the server actually listens.
        System.setProperty("calbedor.upi.url", server.baseUrl());
    }

    @After
    public void clearSession() {
        // Without this, a key set by one test would survive into the next; the registerCustomer
        // step in checkedCallCarriesTheEncryptedInputHash relies on no key being set, so that the
        // server records no check.
        Session.sessionKey = null;
    }

    /** Waits for the next answer, running the main looper that Retrofit delivers on. */
    Object[] answer() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; if nothing arrives, remove(0) on the
        // empty list throws IndexOutOfBoundsException and the test fails there.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answers.remove(0);
    }

    @Test
    public void listBanksReachesTheListener() throws Exception {
        client.listBanks2(context);

        Object[] answer = answer();
        assertEquals(true, answer[0]);
        assertEquals(21, answer[1]);
        // The payload is the Result wrapper rather than the list itself; getData returns the banks
        // the server sent.
        List<Bank> banks = ((Result<List<Bank>>) answer[2]).getData();
        assertEquals("Sample Bank Ltd.", banks.get(0).name);
        assertEquals(2, banks.size());
    }

    @Test
    public void checkedCallCarriesTheEncryptedInputHash() throws Exception {
        client.registerCustomer(context, "C1", "9800000001");
        assertEquals(37, answer()[1]);
        assertNull(server.lastCheck());

        // With a key set, the check sent is SHA-256 of customerId followed by appid, AES-encrypted
        // under the session key and Base64-encoded; the next lines undo those steps in reverse
        // order.
        Session.sessionKey = CryptoHelper.generateAesKeyHex();
        CustomerAcRequest request = new CustomerAcRequest();
        request.customerId = "C1";
        request.appid = "app";
        client.getAllAccounts(context, request);

        Object[] answer = answer();
        assertEquals(true, answer[0]);
        assertEquals(54, answer[1]);
        CryptoHelper crypto = new CryptoHelper();
        byte[] sent = crypto.aesDecrypt(Base64.getDecoder().decode(server.lastCheck()), crypto.fromHex(Session.sessionKey));
        assertArrayEquals(crypto.sha256("C1app"), sent);
    }

    @Test
    public void checkedCallsQueuedTogetherEachCarryTheirOwnCheck() throws Exception {
        Session.sessionKey = CryptoHelper.generateAesKeyHex();
        CustomerAcRequest accounts = new CustomerAcRequest();
        accounts.customerId = "C1";
        accounts.appid = "app";
        CustomerListVpa vpas = new CustomerListVpa();
        vpas.customerId = "C2";
        vpas.appid = "app";
        // The server is held, so five calls fill the host's slots and the checked calls wait in
        // the queue until after both have been made.
        synchronized (server) {
            for (int i = 0; i < 5; i++)
                client.listBanks2(context);
            client.getAllAccounts(context, accounts);
            client.listCustomerVpas(context, vpas);
        }
        // Five bank lists plus the two checked calls give seven answers; draining all of them
        // ensures both checks have reached the server before they are read.
        for (int i = 0; i < 7; i++)
            answer();

        CryptoHelper crypto = new CryptoHelper();
        // Each path must carry the hash of its own request, "C1app" for accounts and "C2app" for
        // VPAs, so a check built from the other queued call fails here.
        for (String[] sent : new String[][]{{"/v1/customer/allaccounts", "C1app"}, {"/v1/customer/vpa/list", "C2app"}}) {
            byte[] check = crypto.aesDecrypt(Base64.getDecoder().decode(server.checkOf(sent[0])), crypto.fromHex(Session.sessionKey));
            assertArrayEquals(sent[0], crypto.sha256(sent[1]), check);
        }
    }

    @Test
    public void nonSuccessAnswerPassesTheStatusMessage() throws Exception {
        AcRequest request = new AcRequest();
        request.customerId = "nobody";
        request.bankId = "SMPL";
        // The server answers this request with a non-success status; the listener then gets false,
        // with the status message text as the payload instead of a Result.
        client.fetchAccounts(context, request);

        Object[] answer = answer();
        assertEquals(false, answer[0]);
        assertEquals(50, answer[1]);
        assertEquals("Not Found", answer[2]);
    }

    @Test
    public void offlineFailsAtOnce() {
        // With no active network the failure is reported synchronously, before any request is
        // made, so the answer is checked without running the looper.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.listCustomerVpas(context, new CustomerListVpa());

        assertEquals(1, answers.size());
        assertEquals(false, answers.get(0)[0]);
        assertEquals(57, answers.get(0)[1]);
        assertEquals("Unable to connect. Please check your Internet Connection.", answers.get(0)[2]);
    }
}
