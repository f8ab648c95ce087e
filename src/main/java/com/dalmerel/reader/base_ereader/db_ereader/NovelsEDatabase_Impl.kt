/*
 * Implements the Room database with a single table, catalogues_bean, and one DAO. When Room opens
 * the file, it uses the delegate from createOpenDelegate to create or drop that table, to check
 * the live schema against the expected column list, and to start change tracking. The tracker, the
 * clear routine and the converter map all name the same table and DAO. Adding a column or table
 * therefore means changing the CREATE statement, the validation map, the tracked table list and
 * the hash strings together.
 */
package com.dalmerel.reader.base_ereader.db_ereader

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import catalogue.CatalogueDao
import catalogue.CatalogueDaoImpl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class NovelsEDatabase_Impl : NovelsEDatabase() {
  /**
   * Built on first access and then reused, so every novelDao call returns the same instance, which
   * holds this database.
   */
  private val _cataloguesDao: Lazy<CatalogueDao> = lazy {
    CatalogueDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 15 is the schema version; the first hash string is the one written into room_master_table in
    // createAllTables, so both must change with the schema.
    val _delegate: RoomOpenDelegate = object : RoomOpenDelegate(15,
        "0e0b31cef50d0298bc97ca75ed9c79ad", "daf077cb1f7b042aa691021b4bcf93bb") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // bookId alone is the primary key, so each book has at most one row and chapter is not
        // part of the key; only name and previewContent may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `catalogues_bean` (`bookId` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `name` TEXT, `isFree` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isFreeChapter` INTEGER NOT NULL, `needBonus` INTEGER NOT NULL, `needCoin` INTEGER NOT NULL, `needPassCard` INTEGER NOT NULL, `unlockType` INTEGER NOT NULL, `previewContent` TEXT, `onlyCoin` INTEGER NOT NULL, `discount` INTEGER NOT NULL, PRIMARY KEY(`bookId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The single master row records the identity hash that later opens compare against the
        // first hash passed above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e0b31cef50d0298bc97ca75ed9c79ad')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Removes only the entity table; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `catalogues_bean`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, so writes to catalogues_bean reach observers of DAO queries.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration so that leftover FTS sync triggers cannot fire against tables
        // being altered.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table description and compares it with what SQLite reports; a mismatch
      // fails the open, and the message holds both descriptions.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCataloguesBean: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument marks NOT NULL and the fourth is the primary key position: 1 for
        // bookId, 0 for every other column.
        _columnsCataloguesBean.put("bookId", TableInfo.Column("bookId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("isFree", TableInfo.Column("isFree", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("isFreeChapter", TableInfo.Column("isFreeChapter", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("needBonus", TableInfo.Column("needBonus", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("needCoin", TableInfo.Column("needCoin", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("needPassCard", TableInfo.Column("needPassCard", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("unlockType", TableInfo.Column("unlockType", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("previewContent", TableInfo.Column("previewContent", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("onlyCoin", TableInfo.Column("onlyCoin", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCataloguesBean.put("discount", TableInfo.Column("discount", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCataloguesBean: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCataloguesBean: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCataloguesBean: TableInfo = TableInfo("catalogues_bean", _columnsCataloguesBean,
            _foreignKeysCataloguesBean, _indicesCataloguesBean)
        // Reads the live table's columns, foreign keys and indices through the open connection.
        val _existingCataloguesBean: TableInfo = read(connection, "catalogues_bean")
        // For example, if previewContent were missing or declared NOT NULL on disk, the two
        // descriptions would differ and the open would be rejected.
        if (!_infoCataloguesBean.equals(_existingCataloguesBean)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |catalogues_bean(com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean).
              | Expected:
              |""".trimMargin() + _infoCataloguesBean + """
              |
              | Found:
              |""".trimMargin() + _existingCataloguesBean)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _delegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // With no FTS shadow tables or views, only catalogues_bean is tracked, so a new table must be
    // added here for its writes to notify observers.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "catalogues_bean")
  }

  public override fun clearAllTables() {
    // Empties catalogues_bean; this table name must match the one in the tracker and the CREATE
    // statement.
    super.performClear(true, "catalogues_bean")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps the DAO to the converters its implementation needs, so Room can check that they were
    // supplied when the database was built.
    _typeConvertersMap.put(CatalogueDao::class, CatalogueDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs are declared, so this set and the auto-migration list below are both
    // empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily built DAO; the first call constructs it.
   */
  public override fun novelDao(): CatalogueDao = _cataloguesDao.value
}
