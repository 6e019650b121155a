/*
 * Stand-in for the Smooch chat SDK (io.smooch:core), which no registry serves. The chat service is
 * not rebuilt; the app only initialises it at every start and opens no conversation.
 */
package io.smooch.core;

import android.app.Application;

/**
 * The chat service's entry point: initialising it does nothing here.
 */
public class Smooch {

    private Smooch() {
    }

    public static void init(Application application) {
    }
}
