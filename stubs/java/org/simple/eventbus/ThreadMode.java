// A small replacement of AndroidEventBus's ThreadMode (org.simple.eventbus), written for this app from its callers.
package org.simple.eventbus;

/** MAIN: the subscriber runs on the main thread. */
public enum ThreadMode {
    MAIN
}
