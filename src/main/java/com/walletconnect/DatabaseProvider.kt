package com.walletconnect

import android.content.Context

import dagger.internal.Preconditions

import javax.inject.Provider

import fenbenia.digital.data.bd.FenbeniaDataBase

/**
 * One class serves two bindings, chosen by id.
 */
class DatabaseProvider(
  private val module: DatabaseModule,
  private val provider: Provider<*>,
  private val id: Int
) : Provider<Any> {

  override fun get(): Any {
    // id 0 builds the database itself, any other id hands out the DAO of a built database
    return when (id) {
      0 -> module.provideDb(provider.get() as Context)
      else -> {
        val dao = module.provideDao(provider.get() as FenbeniaDataBase)
        // Throws instead of handing a null DAO to the injector.
        Preconditions.checkNotNullFromProvides(dao)
        dao
      }
    }
  }

}
