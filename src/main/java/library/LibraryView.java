package library;

import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;

import app.mvp.LoadingView;

/**
 * The library tab: the shelf, the daily sign-in state and the result of removing books.
 */
public interface LibraryView extends LoadingView {
    void showLibraryData(LibraryData data);

    void onDailySignInfo(DailySignTaskInfo info);

    void onDeleteSuccess();
}
