/*
 * View contract that receives the loaded genre tags, on top of loading and error states.
 */
package discover.presenter;

import com.dalmerel.reader.page_ereader.genres_ereader.bean_ereader.GenresTagBean;

import java.util.List;

import app.mvp.LoadingView;

public interface GenresListView extends LoadingView {

    void showGenres(List<GenresTagBean> tags);

}
