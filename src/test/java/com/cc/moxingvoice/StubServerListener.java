package com.cc.moxingvoice;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

import server.StubServer;

/**
 * Starts the stand-in server on a free port of 127.0.0.1 before any test runs and sets
 * moxing.base_url to it, so MyUrl points every test at this machine whichever test loads it first.
 * Surefire adds it as the JUnit listener; ServerHelper starts the server itself when run without it.
 */
public class StubServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        startOnce();
    }

    static synchronized void startOnce() throws Exception {
        if (System.getProperty("moxing.stub.port") == null) {
            int port = StubServer.start(0, new File("stubs/server/data"));
            System.setProperty("moxing.stub.port", String.valueOf(port));
            System.setProperty("moxing.base_url", "http://127.0.0.1:" + port + "/");
        }
    }
}
