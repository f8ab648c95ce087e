/*
 * Immutable value holding an event's code, payload, priority, transformer and backend, with
 * equality and hashing over all five. Payload and priority must be present, while code,
 * transformer and backend may be null. Callers build it once and read it back only through the
 * getters.
 */
package app.transport;

import com.google.android.datatransport.Priority;

import java.util.Objects;

/**
 * The value behind EventContext: its five parts as given, compared by value.
 */
final class EventContextImpl extends EventContext {
    private final Integer code;
    private final Object payload;
    private final Priority priority;
    private final EventTransformer transformer;
    private final BackendInfo backend;

    /**
     * Rejecting a null payload or priority here is what lets equals and hashCode call
     * payload.equals and priority.equals without null checks of their own.
     */
    EventContextImpl(Integer code, Object payload, Priority priority, EventTransformer transformer, BackendInfo backend) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.code = code;
        this.payload = payload;
        this.priority = priority;
        this.transformer = transformer;
        this.backend = backend;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public EventTransformer getTransformer() {
        return transformer;
    }

    @Override
    public BackendInfo getBackend() {
        return backend;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // This side accepts any EventContext, not only this class, and compares it part by part
        // through its getters.
        if (!(o instanceof EventContext)) {
            return false;
        }
        EventContext that = (EventContext) o;
        // code, transformer and backend go through Objects.equals because they may be null, and
        // two nulls count as equal.
        return Objects.equals(code, that.getCode()) && payload.equals(that.getPayload())
                && priority.equals(that.getPriority()) && Objects.equals(transformer, that.getTransformer())
                && Objects.equals(backend, that.getBackend());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the parts equals compares, so equal contexts hash alike; a null part
        // contributes 0 inside Objects.hash.
        return Objects.hash(code, payload, priority, transformer, backend);
    }

    @Override
    public String toString() {
        return "EventContext{code=" + code + ", payload=" + payload + ", priority=" + priority
                + ", transformer=" + transformer + ", backend=" + backend + "}";
    }
}
