/*
 * Runs CommonLibService's account, pay and challenge flows under Robolectric and checks what
 * reaches its ResultCallback. The callback records each call as {kind, mode, data} in calls, and
 * next() idles the main looper before taking the oldest entry, so anything posted there has
 * arrived. Session.service is cleared before each test, so a test starts with no bound service;
 * the second account call and the second challenge call run after an earlier call in the same test
 * has bound it. A flow's result is a Bundle whose "credBlocks" string is parsed as JSON to see
 * which controls the library asked for.
 */
package com.calbedor.upi.transport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.calbedor.upi.transport.Session;
import com.calbedor.upi.transport.model.Account;
import com.calbedor.upi.transport.model.AccountTransportData;
import com.calbedor.upi.transport.model.DeviceDetails;
import com.calbedor.upi.transport.model.PayRequest;
import com.calbedor.upi.transport.model.PayTransportData;
import com.calbedor.upi.transport.model.Payee;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * CommonLibService's flows through the NPCI common library stand-in, up to the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonLibServiceTest {

    /**
     * A Base64 text of 32 bytes that the service can use as an AES key, so trust is built; the
     * error cases replace it with a token that does not decode to a usable key.
     */
    static final String TOKEN = Base64.getEncoder().encodeToString(new byte[32]);

    final List<Object[]> calls = new ArrayList<>();
    final CommonLibService service = new CommonLibService(RuntimeEnvironment.getApplication(),
            new CommonLibService.ResultCallback() {
                @Override
                public void onServiceConnected(int mode, Object inputData) {
                    calls.add(new Object[]{"connected", mode, inputData});
                }

                @Override
                public void onReceiveResult(int mode, Object outData) {
                    calls.add(new Object[]{"result", mode, outData});
                }
            });

    @Before
    public void unbind() {
        Session.service = null;
    }

    /**
     * Does not wait the way the client test does: if idling the looper delivered nothing,
     * remove(0) throws IndexOutOfBoundsException.
     */
    Object[] next() {
        shadowOf(Looper.getMainLooper()).idle();
        return calls.remove(0);
    }

    /**
     * The same app, id and mobile for every flow in this class.
     */
    static DeviceDetails device() {
        DeviceDetails device = new DeviceDetails();
        device.setApp("app");
        device.setId("dev1");
        device.setMobile("9800000001");
        return device;
    }

    /**
     * Fails unless the call is a result of the expected mode; a payload that is not a Bundle, or
     * that has no credBlocks entry, fails here as an exception instead of an assertion.
     */
    static JSONObject credBlocks(Object[] call, int mode) throws Exception {
        assertEquals("result", call[0]);
        assertEquals(mode, call[1]);
        return new JSONObject(((Bundle) call[2]).getString("credBlocks"));
    }

    @Test
    public void accountFlowAsksForTheControlsOfItsMode() throws Exception {
        Account account = new Account();
        account.dLength = 4;
        AccountTransportData data = new AccountTransportData();
        data.setAccount(account);
        data.setMaskedAccNo("XXXXXX0001");
        data.setTxnId("T1");
        data.setCommonLibToken(TOKEN);
        data.setXmlPayLoadString("<keys/>");
        data.setDeviceDetails(device());

        // In mode 1 the only block is MPIN, so the length check below rules out any extra
        // controls.
        service.startAccountFlow(1, data);
        JSONObject blocks = credBlocks(next(), 1);
        assertTrue(blocks.has("MPIN"));
        assertEquals(1, blocks.length());

        // Bound now: change PIN asks for the old and the new PIN.
        service.startAccountFlow(3, data);
        blocks = credBlocks(next(), 3);
        assertTrue(blocks.has("MPIN") && blocks.has("NMPIN"));

        // A token that is no key gives no trust; the library's error reaches the callback as null.
        data.setCommonLibToken("bm90IGEga2V5");
        service.startAccountFlow(2, data);
        Object[] call = next();
        assertEquals(2, call[1]);
        assertNull(call[2]);
    }

    @Test
    public void payFlowAsksForThePin() throws Exception {
        Account payer = new Account();
        payer.vpa = "9800000001@smpl";
        payer.accRefNumber = "SMPL9800000001";
        Payee payee = new Payee();
        payee.setBamount("10.00");
        payee.setBeneVpa("fees@demo");
        PayRequest request = new PayRequest();
        request.txnId = "T2";
        request.amount = "10.00";
        request.remarks = "fees";
        request.ac = payer;
        request.payees = Collections.singletonList(payee);
        PayTransportData data = new PayTransportData();
        data.setMode(5);
        data.setPayrequest(request);
        data.setPayeeName("Institute");
        data.setCommonLibToken(TOKEN);
        data.setXmlPayLoadString("<keys/>");
        data.setDeviceDetails(device());

        service.startPayFlow(data);

        assertTrue(credBlocks(next(), 5).has("MPIN"));
        // The flow fills in the data's salt, whose transaction amount matches the 10.00 set on the
        // request.
        assertEquals("10.00", data.getSalt().getTxnAmount());

        // A token that is no key gives no trust: the library's error reaches the callback as null.
        data.setCommonLibToken("bm90IGEga2V5");
        service.startPayFlow(data);
        Object[] call = next();
        assertEquals(5, call[1]);
        assertNull(call[2]);
    }

    @Test
    public void challengeGoesToConnectedThenToResult() {
        // First call in this test, with no bound service, so the callback hears onServiceConnected
        // with a non-empty challenge string for mode 4.
        service.connectAndDispatch(4, "dev1");
        Object[] first = next();
        assertEquals("connected", first[0]);
        assertEquals(4, first[1]);
        assertFalse(((String) first[2]).isEmpty());

        // The second call finds the service bound and goes straight to onReceiveResult, handing
        // over the same value the first call gave.
        service.connectAndDispatch(4, "dev1");
        Object[] second = next();
        assertEquals("result", second[0]);
        assertEquals(first[2], second[2]);
    }
}
