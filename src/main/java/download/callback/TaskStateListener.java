/*
 * Declares a long set of members that all return int, both getters and on-prefixed ones. An
 * implementer must supply every member except getCancelledCode and getStatusCode, which default to
 * 0.
 */
package download.callback;

public interface TaskStateListener {
    int getTaskId();

    int getPriority();

    int getResumeCount();

    int getCompletedBytes();

    int getTotalBytes();

    int getQueueSize();

    int getSpeedLimit();

    int getThreadCount();

    int onServerCanceled();

    int getCacheDir();

    int getFileName();

    int getFileSize();

    int onFileBusy();

    int getRetryLimit();

    int onUnknownError();

    int getEtag();

    int getUrl();

    int getHeaders();

    int getMimeType();

    int onFileLocked();

    int getCreateTime();

    int onPreAllocateFailed();

    int getLastModified();

    int getSegmentCount();

    int getSegmentIndex();

    int getBufferSize();

    int getReadTimeout();

    int onResumeFailed();

    int getPathName();

    int getConnectTimeout();

    int getHostName();

    int getProtocol();

    int getPort();

    int getOwner();

    int onCancelled();

    int getStatus();

    int getRedirectCount();

    int onUnknownFailure();

    int getDelay();

    int getTimeout();

    int onError();

    int onOtherError();

    int getChecksum();

    int getVersion();

    int getOwnerTask();

    int getCancelReason();

    /**
     * An implementer that does not override this returns 0, which callers cannot tell apart from a
     * real code of 0.
     */
    default int getCancelledCode() {
        return 0;
    }

    /**
     * Also returns 0 when an implementer does not override it.
     */
    default int getStatusCode() {
        return 0;
    }
}
