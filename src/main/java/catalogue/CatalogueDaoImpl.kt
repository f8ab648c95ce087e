/*
 * Stores and loads chapter-catalogue entries for books in the `catalogues_bean` SQLite table
 * through Room. The insert adapter turns each CataloguesBean into one 13-column row, and
 * findByBookId rebuilds a bean from such a row. Both use the same column order and the same 1/0
 * encoding for booleans. They share the RoomDatabase passed to the constructor.
 */
package catalogue

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class CatalogueDaoImpl(
  __db: RoomDatabase,
) : CatalogueDao {
  /**
   * Database that every query and statement in this class runs against; performBlocking uses it to
   * get a connection.
   */
  @JvmField
  public val __db: RoomDatabase

  /**
   * Built once in init and reused for every insertAll call; it holds the INSERT SQL and the rule
   * for binding a bean's fields to its 13 placeholders.
   */
  @JvmField
  public val __insertionAdapterOfCataloguesBean: EntityInsertAdapter<CataloguesBean>

  /**
   * One reusable compiled statement that deletes every row of `catalogues_bean`.
   */
  @JvmField
  public val __preparedStmtOfClearCache: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfCataloguesBean = object : EntityInsertAdapter<CataloguesBean>() {
      // With OR REPLACE, a row that clashes on a key constraint is overwritten rather than making
      // the insert fail; the order of the columns here fixes the bind index each field uses below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `catalogues_bean` (`bookId`,`chapter`,`name`,`isFree`,`isChecked`,`isFreeChapter`,`needBonus`,`needCoin`,`needPassCard`,`unlockType`,`previewContent`,`onlyCoin`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CataloguesBean) {
        var _tmp: Int
        statement.bindLong(1, entity.bookId.toLong())
        statement.bindLong(2, entity.chapter.toLong())
        // Nullable text columns bind SQL NULL when the field is null, so name and previewContent
        // can come back as null in findByBookId.
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. For example, a free
        // chapter stores isFree = 1.
        _tmp = if (entity.isFree()) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        _tmp = if (entity.isChecked()) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        _tmp = if (entity.isFreeChapter()) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.getNeedBonus().toLong())
        statement.bindLong(8, entity.getNeedCoin().toLong())
        statement.bindLong(9, entity.getNeedPassCard().toLong())
        statement.bindLong(10, entity.getUnlockType().toLong())
        val _tmpPreviewContent: String? = entity.getPreviewContent()
        if (_tmpPreviewContent == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPreviewContent)
        }
        _tmp = if (entity.isOnlyCoin()) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        _tmp = if (entity.isDiscount()) 1 else 0
        statement.bindLong(13, _tmp.toLong())
      }
    }
    this.__preparedStmtOfClearCache = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "DELETE FROM catalogues_bean"
    }
  }

  /**
   * Runs writable and inside a transaction, so the whole array is inserted as one unit; it returns
   * one row id per bean, in the order of the array.
   */
  public override fun insertAll(beans: Array<CataloguesBean>): LongArray {
    return performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfCataloguesBean.insertAndReturnIdsArray(_connection, beans)
    }
  }

  /**
   * Runs read-only and without a transaction; it binds bookId to the single placeholder.
   */
  public override fun findByBookId(bookId: Int): CataloguesBean? {
    val _sql: String = "SELECT * FROM catalogues_bean WHERE bookId=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        // Column positions are looked up by name before stepping, and a missing column throws, so
        // the table must keep all 13 columns.
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt,
            "bookId")
        val _columnIndexOfChapter: Int = getColumnIndexOrThrow(_stmt, "chapter")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFree: Int = getColumnIndexOrThrow(_stmt, "isFree")
        val _columnIndexOfChecked: Int = getColumnIndexOrThrow(_stmt, "isChecked")
        val _columnIndexOfFreeChapter: Int = getColumnIndexOrThrow(_stmt,
            "isFreeChapter")
        val _columnIndexOfNeedBonus: Int = getColumnIndexOrThrow(_stmt, "needBonus")
        val _columnIndexOfNeedCoin: Int = getColumnIndexOrThrow(_stmt, "needCoin")
        val _columnIndexOfNeedPassCard: Int = getColumnIndexOrThrow(_stmt,
            "needPassCard")
        val _columnIndexOfUnlockType: Int = getColumnIndexOrThrow(_stmt, "unlockType")
        val _columnIndexOfPreviewContent: Int = getColumnIndexOrThrow(_stmt,
            "previewContent")
        val _columnIndexOfOnlyCoin: Int = getColumnIndexOrThrow(_stmt, "onlyCoin")
        val _columnIndexOfDiscount: Int = getColumnIndexOrThrow(_stmt, "discount")
        val _result: CataloguesBean?
        if (_stmt.step()) {
          _result = CataloguesBean()
          _result.bookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          _result.chapter = _stmt.getLong(_columnIndexOfChapter).toInt()
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.name = null
          } else {
            _result.name = _stmt.getText(_columnIndexOfName)
          }
          val _tmpFree: Int
          _tmpFree = _stmt.getLong(_columnIndexOfFree).toInt()
          // Any nonzero stored value reads back as true, so a stored 1 gives true and 0 gives
          // false.
          _result.setFree(_tmpFree != 0)
          val _tmpChecked: Int
          _tmpChecked = _stmt.getLong(_columnIndexOfChecked).toInt()
          _result.setChecked(_tmpChecked != 0)
          val _tmpFreeChapter: Int
          _tmpFreeChapter = _stmt.getLong(_columnIndexOfFreeChapter).toInt()
          _result.setFreeChapter(_tmpFreeChapter != 0)
          _result.setNeedBonus(_stmt.getLong(_columnIndexOfNeedBonus).toInt())
          _result.setNeedCoin(_stmt.getLong(_columnIndexOfNeedCoin).toInt())
          _result.setNeedPassCard(_stmt.getLong(_columnIndexOfNeedPassCard).toInt())
          _result.setUnlockType(_stmt.getLong(_columnIndexOfUnlockType).toInt())
          val _tmpPreviewContent: String?
          if (_stmt.isNull(_columnIndexOfPreviewContent)) {
            _tmpPreviewContent = null
          } else {
            _tmpPreviewContent = _stmt.getText(_columnIndexOfPreviewContent)
          }
          _result.setPreviewContent(_tmpPreviewContent)
          val _tmpOnlyCoin: Int
          _tmpOnlyCoin = _stmt.getLong(_columnIndexOfOnlyCoin).toInt()
          _result.setOnlyCoin(_tmpOnlyCoin != 0)
          val _tmpDiscount: Int
          _tmpDiscount = _stmt.getLong(_columnIndexOfDiscount).toInt()
          _result.setDiscount(_tmpDiscount != 0)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps to an integer or text value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
