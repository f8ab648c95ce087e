package app.loader;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.content.Fragment2;

public abstract class LoaderManagerBase {

    public interface LoaderCallbacks {
        Fragment2 onCreateLoader(int id, Bundle args);

        void onLoadFinished(Fragment2 obj, Object data);

        void onLoaderReset(Fragment2 obj);
    }

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract Fragment2 initLoader(int id, Bundle args, LoaderCallbacks loaderCallbacks);

    public abstract void markStale();

    /**
     * lifecycleOwner must also be a ViewModelStoreOwner, or the cast throws ClassCastException.
     */
    public static LoaderManagerBase create(LifecycleOwner lifecycleOwner) {
        return new LoaderManagerImpl(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }
}
