/*
 * Abstract loader-manager contract in which create builds a LoaderManagerImpl, and initLoader
 * takes an id, arguments and callbacks that create the Loader, receive its data and handle resets.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import androidx.loader.content.Loader;

public abstract class LoaderManagerBase {

    public interface LoaderCallbacks {
        Loader onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader obj, Object data);

        void onLoaderReset(Loader obj);
    }

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract Loader initLoader(int id, Bundle args, LoaderCallbacks loaderCallbacks);

    public abstract void markStale();

    /**
     * The owner must also be a ViewModelStoreOwner, or this cast throws ClassCastException.
     */
    public static LoaderManagerBase create(LifecycleOwner lifecycleOwner) {
        return new LoaderManagerImpl(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }
}
