package com.pelrerex.support;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrerex.config.App;
import com.pelrerex.utils.JSONUtilObject;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;

import feeportal.FeePortalServer;

/**
 * Starts the fee-portal stand-in (stubs/java/feeportal, seed stubs/feeportal/seed.json) in-process
 * on a free port for one test and points ApiHelper at it through the system property
 * "pelrerex.api.url". Use as {@code @Rule public Backend backend = new Backend();} and read what the
 * SMS carried with {@code backend.server().otpFor(phone)}; {@code logIn} starts a session.
 */
public class Backend extends ExternalResource {

    private FeePortalServer server;

    @Override
    protected void before() throws IOException {
        server = new FeePortalServer();
        System.setProperty("pelrerex.api.url", server.start(0));
        // ButterKnife turns clicks on again by a post to the main looper, which Robolectric drops
        // when a test ends right after a click; without this every later bound click is ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    protected void after() {
        // AppPreference keeps the first test's store in a static, so the session would outlive the test.
        App.getAppPreference().deleteDB();
        server.stop();
        System.clearProperty("pelrerex.api.url");
    }

    public FeePortalServer server() {
        return server;
    }

    /**
     * Logs the user in through the app's own ApiService and keeps what a login keeps in the
     * preferences (the fields LoginActivity saves, and is_logged_in), so a test can start on a
     * screen behind the login.
     */
    public void logIn(String email, String password) throws IOException {
        JsonObject body = JSONUtilObject.setRequestData(null, null, email, null, password, null,
                "", "", "", null, "Login", null, null, null);
        Map<?, ?> user = App.getApiHelper().getRestApiService(false).getResponse("login", body).execute().body();
        for (String key : new String[]{"_id", "email", "token", "phone", "userType", "status", "phoneVerified", "emailVerified"}) {
            if (user.containsKey(key)) {
                App.getAppPreference().saveString(key, String.valueOf(user.get(key)));
            }
        }
        App.getAppPreference().saveString("userName", String.valueOf(user.get("name")));
        App.getAppPreference().saveString("is_logged_in", "true");
    }

    /**
     * Starts the stand-in again on the seed as the edit changes it (for data the shared seed does
     * not hold) and points the app at it; log in after.
     */
    public void reseed(Consumer<JsonObject> edit) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/feeportal/seed.json").toPath())).getAsJsonObject();
        edit.accept(seed);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), seed.toString());
        server.stop();
        server = new FeePortalServer(file);
        System.setProperty("pelrerex.api.url", server.start(0));
    }
}
