package com.walletconnect;

import fenbenia.digital.data.dto.auth.AuthSubscribeDto;
import fenbenia.digital.data.dto.auth.AuthTokenDto;
import fenbenia.digital.data.dto.auth.NonceDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each suspending call reports success or failure through its Result.
 */
public interface AuthRepository2 {
   Object removeAccount_IoAF18A(Continuation<? super Result<Unit>> continuation);

   Object signIn_gIAlu_s(String address, Continuation<? super Result<NonceDto>> continuation);

   /**
    * Sign-in is two steps: first a nonce is fetched for the address, then the signature is
    * exchanged for a token.
    */
   Object signInSubscribeNonce_0E7RQCE(String address, String signature, Continuation<? super Result<AuthTokenDto>> continuation);

   Object signUp_gIAlu_s(String address, Continuation<? super Result<NonceDto>> continuation);

   Object signUpSubscribeNonce_gIAlu_s(AuthSubscribeDto subscribeDto, Continuation<? super Result<AuthTokenDto>> continuation);
}
