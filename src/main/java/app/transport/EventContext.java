/*
 * Describes an event through priority, payload, transformer, code and backend accessors.
 */
package app.transport;

import com.google.android.datatransport.Priority;

public abstract class EventContext {

    public abstract Priority getPriority();

    public abstract Object getPayload();

    public abstract EventTransformer getTransformer();

    public abstract Integer getCode();

    public abstract BackendInfo getBackend();

    /**
     * Both factories build EventContextImpl with only the payload and priority set, passing null
     * for the other three arguments.
     */
    public static EventContext ofDefault(Object payload) {
        return new EventContextImpl(null, payload, Priority.DEFAULT, null, null);
    }

    public static EventContext ofHighest(Object payload) {
        return new EventContextImpl(null, payload, Priority.HIGHEST, null, null);
    }
}
