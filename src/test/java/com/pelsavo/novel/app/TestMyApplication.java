package com.pelsavo.novel.app;

import java.io.IOException;

import server.BookApiServer;

/**
 * Robolectric's application for the tests: before the app starts, its API points at the book API
 * stand-in, started once on 127.0.0.1 for the whole test run.
 */
public class TestMyApplication extends MyApplication {
    public static BookApiServer server;

    /**
     * Starts the server only once. Every call also points the app at it again, which tests use to
     * undo a changed base URL.
     */
    public static synchronized BookApiServer server() {
        if (server == null) {
            try {
                server = BookApiServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server.pointApp();
    }

    @Override
    public void onCreate() {
        server();
        super.onCreate();
    }
}
