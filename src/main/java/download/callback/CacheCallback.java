/*
 * Declares int-valued download metrics that implementers supply; only getChunkSize has a default,
 * which returns 0.
 */
package download.callback;

public interface CacheCallback {
    int getBlockCount();
    int getBlockSize();
    int getOffset();
    int getTotalSize();
    int getSpeed();
    int getRetryCount();
    int isTaskCancelled();
    int getConnectCount();
    int getErrorCode();
    int getStartTime();
    int getEndTime();

    default int getChunkSize(){
        return 0;
    }
}
