package db;

import com.dalmerel.reader.base_ereader.db_ereader.NovelsEDatabase;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;

import catalogue.CatalogueDao;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the chapter a book was last read at (Room, catalogues_bean), so the catalogue can mark it.
 */
public class CataloguesDbManager {
    private static volatile CataloguesDbManager instance;

    public static CataloguesDbManager getInstance() {
        if (instance == null) {
            synchronized (CataloguesDbManager.class) {
                if (instance == null) {
                    instance = new CataloguesDbManager();
                }
            }
        }
        return instance;
    }

    private CatalogueDao dao() {
        try {
            return NovelsEDatabase.getInstance().novelDao();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores bean as its book's current chapter, off the main thread.
     */
    public Observable<long[]> saveCatalogue(CataloguesBean bean) {
        return Observable.fromCallable(() -> dao().insertAll(new CataloguesBean[]{bean}))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Stores the chapter just picked in the catalogue as the book's current one.
     */
    public Observable<long[]> saveChecked(CataloguesBean bean) {
        return saveCatalogue(bean);
    }

    /**
     * The stored chapter of the book; an empty bean (bookId 0) when none is stored yet.
     */
    public CataloguesBean getCurrentChapter(int bookId) {
        CataloguesBean bean = dao().findByBookId(bookId);
        return bean != null ? bean : new CataloguesBean();
    }
}
