/*
 * Screen contract for reading tasks: shows a list of task awards, receives login bubble data as a
 * ReadTaskBean, and shows further items as library banners.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.TaskAwardDTO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.List;

import app.mvp.LoadingView;

public interface ReadTaskView extends LoadingView {

    void showItems(List<TaskAwardDTO> readTimeTask);
    void loginBubblesCallback(ReadTaskBean readTaskBean);


    void showMoreItems(List<LibraryData.BannerBean> newUserTask);


}
