package app.ereader.mine;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.List;

import app.mvp.LoadingView;

/**
 * Read-task screen: the first items, more items, and the login bubble result.
 */
public interface ReadTaskView extends LoadingView {

    void showItems(List readTimeTask);
    void loginBubblesCallback(ReadTaskBean readTaskBean);


    void showMoreItems(List newUserTask);


}
