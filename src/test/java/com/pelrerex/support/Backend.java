package com.pelrerex.support;

import org.junit.rules.ExternalResource;

import java.io.IOException;

import feeportal.FeePortalServer;

/**
 * Starts the fee-portal stand-in (stubs/java/feeportal, seed stubs/feeportal/seed.json) in-process
 * on a free port for one test and points ApiHelper at it through the system property
 * "pelrerex.api.url". Use as {@code @Rule public Backend backend = new Backend();} and read what the
 * SMS carried with {@code backend.server().otpFor(phone)}.
 */
public class Backend extends ExternalResource {

    private FeePortalServer server;

    @Override
    protected void before() throws IOException {
        server = new FeePortalServer();
        System.setProperty("pelrerex.api.url", server.start(0));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("pelrerex.api.url");
    }

    public FeePortalServer server() {
        return server;
    }
}
