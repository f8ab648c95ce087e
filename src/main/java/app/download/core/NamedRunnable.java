/*
 * Runnable that renames the current thread to threadName while runTask runs. It then restores the
 * old name and calls onFinished whether the task returns, is interrupted or throws. run is final,
 * so subclasses supply only the three hooks.
 */
package app.download.core;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String threadName) {
        this.threadName = threadName;
    }

    @Override
    final public void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            runTask();
        } catch (InterruptedException e) {
            // Catching the exception clears the interrupt flag, so it is set again before
            // onInterrupted, letting the thread's owner still see the interruption.
            Thread.currentThread().interrupt();
            onInterrupted(e);
        } finally {
            Thread.currentThread().setName(oldName);
            onFinished();
        }
    }

    public abstract void runTask() throws InterruptedException;
    public abstract void onFinished();
    public abstract void onInterrupted(InterruptedException interruptException);
}
