/*
 * Records why a multi-point download's output stopped. handleError sorts an IOException by its
 * type into one of several volatile flags and keeps the exception, while markCancelled sets its
 * flag directly. hasError reports whether any flag is set, and once the cache is cancelled, later
 * errors are ignored. IoErrorCache records a failure without any output stream.
 */
package download.cache;

import com.liulishuo.okdownload.core.exception.FileBusyAfterRunException;
import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.exception.PreAllocateException;
import com.liulishuo.okdownload.core.exception.ResumeFailedException;
import com.liulishuo.okdownload.core.exception.ServerCanceledException;

import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.file.MultiPointOutputStream;

import java.io.IOException;
import java.net.SocketException;

public class DownloadCache {
    public final MultiPointOutputStream parent;
    public String filename;
    public volatile boolean unknownError;
    public volatile boolean cancelled;
    public volatile boolean fileBusy;
    public volatile boolean serverCanceled;
    public volatile boolean preAllocateFailed;
    public volatile boolean resumeFailed;
    /**
     * Last exception stored by a mark method; markFileBusy and markCancelled leave it unchanged,
     * so it can still be null when hasError is true.
     */
    public volatile IOException exception;

    public DownloadCache(MultiPointOutputStream parent) {
        this.parent = parent;
    }

    public IOException getException() {
        return this.exception;
    }

    public void markServerCanceled(IOException e) {
        this.serverCanceled = true;
        this.exception = e;
    }

    public boolean isFileBusy() {
        return this.fileBusy;
    }

    /**
     * True as soon as any one of the six flags is set.
     */
    public boolean hasError() {
        return resumeFailed || cancelled || serverCanceled || unknownError || fileBusy || preAllocateFailed;
    }

    public void markFileBusy() {
        this.fileBusy = true;
    }

    public void markPreAllocateFailed(IOException e) {
        this.preAllocateFailed = true;
        this.exception = e;
    }

    public boolean isPreAllocateFailed() {
        return this.preAllocateFailed;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isServerCanceled() {
        return this.serverCanceled;
    }

    public boolean isResumeFailed() {
        return this.resumeFailed;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void markCancelled() {
        this.cancelled = true;
    }

    public boolean isUnknownError() {
        return this.unknownError;
    }

    public void handleError(IOException e) {
        // Cancellation takes priority: errors that arrive after it set no flag and store nothing.
        if (isCancelled()) {
            return;
        }
        if (e instanceof ResumeFailedException) {
            markResumeFailed(e);
        } else if (e instanceof ServerCanceledException) {
            markServerCanceled(e);
        } else if (e == FileBusyAfterRunException.SIGNAL) {
            markFileBusy();
        } else if (e instanceof PreAllocateException) {
            markPreAllocateFailed(e);
        } else if (e != InterruptException.SIGNAL) {
            markUnknownError(e);
            // Socket errors are flagged and stored like other unknown errors, but they are not
            // logged.
            if (e instanceof SocketException) {
                return;
            }
            Util.e("DownloadCache", "catch unknown error " + e, e);
        }
    }

    public void markUnknownError(IOException e) {
        this.unknownError = true;
        this.exception = e;
    }

    public void markResumeFailed(IOException e) {
        this.resumeFailed = true;
        this.exception = e;
    }

    public MultiPointOutputStream getParent() {
        // Throws IllegalArgumentException when the cache was built without a stream, as
        // IoErrorCache is.
        if (this.parent != null) {
            return this.parent;
        }
        throw new IllegalArgumentException();
    }

    public String getFilename() {
        return this.filename;
    }

    public static class IoErrorCache extends DownloadCache {
        public IoErrorCache(IOException e) {
            // With no stream given, the exception is recorded immediately, so hasError is true
            // from construction.
            super(null);
            markUnknownError(e);
        }
    }
}
