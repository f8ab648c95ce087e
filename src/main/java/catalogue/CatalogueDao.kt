package catalogue

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean

/**
 * The reading position per book: one catalogues_bean row per book (bookId is the key), holding
 * the chapter last read.
 */
@Dao
interface CatalogueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(beans: Array<CataloguesBean>): LongArray

    @Query("SELECT * FROM catalogues_bean WHERE bookId=:bookId")
    fun findByBookId(bookId: Int): CataloguesBean?
}
