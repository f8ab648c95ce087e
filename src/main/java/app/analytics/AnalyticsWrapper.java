/*
 * Each public method passes its arguments unchanged to one method of the zzff instance given to
 * the constructor, and returns that method's result where there is one. The wrapper keeps no state
 * beyond that instance, so call order and threading follow whatever zzff requires.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzff;

import java.util.List;
import java.util.Map;

import com.google.android.gms.measurement.internal.zzjj;

/**
 * Thin facade around the measurement {@code zzff} instance; every method
 * delegates to it.
 */
public class AnalyticsWrapper {

    /**
     * Set once by the constructor and read by every method below, so a null delegate makes each
     * call throw NullPointerException.
     */
    public final zzff delegate;

    public AnalyticsWrapper(zzff delegate) {
        this.delegate = delegate;
    }

    public int getMaxUserProperties(String appId) {
        return delegate.zza(appId);
    }

    public void logEvent(String origin, String name, Bundle params) {
        delegate.zzz(origin, name, params);
    }

    public void registerEventListener(EventListener listener) {
        delegate.zzC(listener);
    }

    public void setDefaultParameters(Bundle params) {
        delegate.zzF(params);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        delegate.zzI(enabled);
    }

    public void setUserProperty(String origin, String name, Object value) {
        // The fourth argument is always true here, so callers of this wrapper cannot pass any
        // other value.
        delegate.zzP(origin, name, value, true);
    }

    public void recordEvent(String origin, String name, Bundle params) {
        delegate.zzw(origin, name, params);
    }

    public List getConditionalUserProperties(String origin, String filter) {
        return delegate.zzq(origin, filter);
    }

    public Map getUserProperties(String origin, String filter, boolean internal) {
        return delegate.zzr(origin, filter, internal);
    }

    /**
     * Listener contract passed to the delegate via {@code registerEventListener}.
     */
    public interface EventListener extends zzjj {
    }
}
