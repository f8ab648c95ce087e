/*
 * Base for a download whose progress, name, files and key come from subclasses. isSameDownload
 * decides whether two items describe the same download: keys must match, this item needs a
 * non-empty key and local file, and then either the temp files match or the local files and
 * non-null names match.
 */
package app.download.core;

import java.io.File;

public abstract class DownloadItem {
    public static final File EMPTY_FILE = new File("");

    public abstract int getProgress();
    public abstract String getName();
    public abstract File getLocalFile();
    public abstract File getTempFile();
    public abstract String getKey();

    public boolean isSameDownload(DownloadItem other) {
        if (!getKey().equals(other.getKey())) {
            return false;
        }

        // Items with an empty key or an empty local file never count as the same, even as each
        // other.
        if (getKey().equals("") || getLocalFile().equals(EMPTY_FILE)) {
            return false;
        }

        if (getTempFile().equals(other.getTempFile())) {
            return true;
        }

        if (!getLocalFile().equals(other.getLocalFile())) {
            return false;
        }

        String otherName = other.getName();
        String selfName = getName();
        if (otherName != null && selfName != null && otherName.equals(selfName)) {
            return true;
        }

        return false;
    }
}
