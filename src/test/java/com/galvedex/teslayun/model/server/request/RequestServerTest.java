/*
 * Runs NetworkServicePresenter and CMRequestServer against a StandInServer. The presenter's
 * success and failure callbacks go into the two lists, and StandIn.await polls until a list fills,
 * because answers arrive off the calling thread. The cases cover a normal answer, an error
 * envelope from a seed with no data, an address with nothing listening, and a second login for the
 * same account that ends the first session. Each test leaves server either running or null, so
 * tearDown stops it exactly once.
 */
package com.galvedex.teslayun.model.server.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.galvedex.teslayun.constant.BroadcastConstant;
import com.galvedex.teslayun.constant.IntentKeyConstant;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.LoginVO;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;
import com.galvedex.teslayun.presenter.setting.NetworkServicePresenter;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/** The request layer through a real presenter against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestServerTest {

    private StandInServer server;
    /**
     * One entry per success callback, each holding the list the presenter handed over.
     */
    private final List<List<NetworkServiceVO>> successes = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private void requestNetworkServices() {
        new NetworkServicePresenter(RuntimeEnvironment.getApplication(),
                new NetworkServicePresenter.INetworkService() {
                    @Override
                    public void getNetworkServiceSuccess(List<NetworkServiceVO> list) {
                        successes.add(list);
                    }

                    @Override
                    public void getNetworkServiceFailed(String message) {
                        failures.add(message);
                    }
                }).getNetworkServiceList();
    }

    @Test
    public void successReachesTheListenerAfterRequestReturns() throws Exception {
        server = StandIn.start(null);
        requestNetworkServices();
        // Still empty right after the call: the result is delivered later, not during
        // getNetworkServiceList.
        assertTrue(successes.isEmpty());
        StandIn.await(() -> !successes.isEmpty());
        // The expected count comes from the server's own seed under data, network/list, so the
        // check follows whatever the seed holds.
        int seeded = server.store().getAsJsonObject("data").getAsJsonArray("network/list").size();
        assertEquals(seeded, successes.get(0).size());
        assertNotNull(successes.get(0).get(0).getUrl());
        // Exactly one request reached the path, so the presenter neither retried nor called twice.
        assertEquals(1, server.received("network/list").size());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void failedEnvelopeGivesTheServersMessage() throws Exception {
        File seed = File.createTempFile("seed", ".json");
        // A seed with no users and an empty data object gives the server no network/list entry, so
        // it answers with its unknown endpoint message.
        Files.write(seed.toPath(), "{\"users\":[],\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        server = StandIn.start(seed.getPath());
        requestNetworkServices();
        StandIn.await(() -> !failures.isEmpty());
        assertEquals("unknown endpoint network/list", failures.get(0));
        assertTrue(successes.isEmpty());
    }

    @Test
    public void unreachableServerGivesANetworkMessage() throws Exception {
        server = StandIn.start(null);
        // The address of a server that has just stopped has nothing listening on it, so the
        // request fails at the connection.
        String url = server.url();
        server.stop();
        System.setProperty(RequestServer.SERVER_PROPERTY, url);
        requestNetworkServices();
        StandIn.await(() -> !failures.isEmpty());
        assertEquals("Network error, please check your network", failures.get(0));
        // Cleared so tearDown does not stop the already stopped server; the property is reset so
        // later tests use the default address.
        server = null;
        System.clearProperty(RequestServer.SERVER_PROPERTY);
    }

    @Test
    public void loginElsewhereEndsTheSessionAndAsksToLogInAgain() throws Exception {
        server = StandIn.start(null);
        List<LoginVO> login = new ArrayList<>();
        CMRequestFunc<LoginVO> func = new CMRequestFunc<LoginVO>(new RequestListener<LoginVO>() {
            @Override
            public void onRequestSuccess(LoginVO data) {
                // Stores the user as a real login would, so queryLoginUser has a user that the
                // session end must later remove.
                UserDBHelper.getInstance().updateData(data.getUser());
                login.add(data);
            }

            @Override
            public void onRequestFailure(String message) {
                failures.add(message);
            }

            @Override
            public void onRequestCancel() {
            }
        }, null) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                Map<String, Object> map = new HashMap<>();
                map.put("userAccount", "demo@teslayun.test");
                map.put("password", "123456");
                return requestServer.login(map);
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
        StandIn.await(() -> !login.isEmpty());
        assertTrue(RequestServer.JSESSIONID.length() > 0);
        assertNotNull(UserDBHelper.getInstance().queryLoginUser());

        // A second login for the same account over plain HTTP, outside the app's request layer,
        // makes the server treat the app's session as logged in elsewhere.
        HttpURLConnection other = (HttpURLConnection) new URL(server.url() + "/login/signV5").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = other.getOutputStream()) {
            out.write("{\"userAccount\":\"demo@teslayun.test\",\"password\":\"123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        // A 200 answer confirms the second login was accepted before the app's next request is
        // sent.
        assertEquals(200, other.getResponseCode());

        // The app's next request carries the old session and gets the logged-in-elsewhere answer.
        requestNetworkServices();
        StandIn.await(() -> !failures.isEmpty());
        assertEquals("Your account has logged in on another device", failures.get(0));
        // The request layer reacts by emptying JSESSIONID, removing the stored user and sending a
        // LOGIN_AGAIN broadcast whose message matches the failure text.
        assertEquals("", RequestServer.JSESSIONID);
        assertNull(UserDBHelper.getInstance().queryLoginUser());
        Application app = RuntimeEnvironment.getApplication();
        Intent again = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> BroadcastConstant.LOGIN_AGAIN.equals(i.getAction())).findFirst().orElse(null);
        assertNotNull(again);
        assertEquals("Your account has logged in on another device", again.getStringExtra(IntentKeyConstant.LOGOUT_MESSAGE));
    }
}
