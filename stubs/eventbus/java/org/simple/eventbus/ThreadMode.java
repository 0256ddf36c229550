// Stand-in for AndroidEventBus's org.simple.eventbus.ThreadMode: the thread a subscriber hears on.
package org.simple.eventbus;

/**
 * Only MAIN here; AndroidEventBus's ThreadMode also has POST and ASYNC.
 */
public enum ThreadMode {
    /** The main thread. */
    MAIN
}
