package com.walletconnect

import android.content.Context
import androidx.room.Room
import fenbenia.digital.data.bd.FenbeniaDataBase

/**
 * Builds the app's Room database, with every schema step of DatabaseMigrations, and hands out its
 * contact DAO.
 */
class DatabaseModule {
    fun provideDb(context: Context): FenbeniaDataBase =
        Room.databaseBuilder(context, FenbeniaDataBase::class.java, DATA_BASE_NAME)
            .addMigrations(
                DatabaseMigrations.migration1To2, DatabaseMigrations.migration2To3, DatabaseMigrations.migration3To4,
                DatabaseMigrations.migration4To5, DatabaseMigrations.migration5To6, DatabaseMigrations.migration6To7,
                DatabaseMigrations.migration7To8, DatabaseMigrations.migration8To9, DatabaseMigrations.migration9To10,
            )
            .build()

    fun provideDao(dataBase: FenbeniaDataBase): TokenDao = dataBase.getContactDao()

    companion object {
        /** The file name, the value of Constants.DATA_BASE_NAME (Constants.kt is not yet in the build). */
        const val DATA_BASE_NAME = "AppDataBase"
    }
}
