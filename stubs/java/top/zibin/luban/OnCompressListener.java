// Stand-in for Luban 1.x (top.zibin:luban): the listener of one compression run, called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Called before the work starts. */
    void onStart();

    /** Called with the compressed file, or with the source itself when it is left as it is. */
    void onSuccess(File file);

    void onError(Throwable e);
}
