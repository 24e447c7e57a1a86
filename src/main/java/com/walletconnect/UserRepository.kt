/*
 * Loads the current user as a nullable DTO, and clears it.
 */
package com.walletconnect

import fenbenia.digital.data.dto.auth.UserDto

interface UserRepository {
    suspend fun loadUser(): UserDto?
    fun clearUser()
}

