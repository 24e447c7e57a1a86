/*
 * Caches the user last fetched from UserDataSource, cleared on a failed fetch or by clearUser.
 */
package com.walletconnect

import fenbenia.digital.data.dto.auth.UserDto

class UserRepositoryImpl constructor(
    private val dataSource: UserDataSource
) : UserRepository {
    private var user: UserDto? = null
    override suspend fun loadUser(): UserDto? {
       dataSource.fetchUser().let {
           if (it.isSuccess) {
               user = it.getOrNull()
           }
           // A failed fetch drops the cached user, so loadUser then returns null.
           if (it.exceptionOrNull() != null) {
                user = null
           }
       }
        return user
    }

    override fun clearUser() {
        user = null
    }

}
