/*
 * Holds the app's Room database and exposes its CatalogueDao. getInstance builds the database on
 * the first call and returns that same instance afterwards. Queries may run on the main thread,
 * and a schema version change with no migration drops and recreates the tables.
 */
package com.dalmerel.reader.base_ereader.db_ereader;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.InvocationTargetException;

public abstract class NovelsEDatabase extends RoomDatabase {
    public abstract catalogue.CatalogueDao novelDao();

    //单例
    public static NovelsEDatabase instance;

    public static NovelsEDatabase getInstance() throws NoSuchMethodException, InvocationTargetException {
        if (instance == null) {

            instance = Room.databaseBuilder(Utils.getApp(),
                    NovelsEDatabase.class, "novels-english-db").allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
        return instance;
    }

}
