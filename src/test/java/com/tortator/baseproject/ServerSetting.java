package com.tortator.baseproject;

import java.io.IOException;

import server.RubbishServer;

/**
 * Points the app at the server stand-in: call before anything touches RetrofitManager.
 */
public class ServerSetting {

    public static String start() {
        // The property is the guard: this class may be loaded by more than one class loader.
        if (System.getProperty("rubbish.url") == null) {
            try {
                System.setProperty("rubbish.url", RubbishServer.start(0).getUrl());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return System.getProperty("rubbish.url");
    }
}
