package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * Signal handler that ignores every signal it receives.
 */
public final class SignalListener implements SignalHandler {

    /**
     * With an empty body, a signal routed here triggers no action at all.
     */
    @Override
    public void handle(Signal signal) {
    }
}
