/*
 * Holds the suspended state of EVMTransactionRepositoryImpl.getWalletTransactions between
 * suspension and resumption. On resumption, invokeSuspend stores the resumed value in result,
 * flags label and re-enters that method with this object as its continuation. The method then
 * reads its progress from label, network and result rather than from the null arguments.
 */
package com.walletconnect;

import fenbenia.digital.domain.NetworkTypeEnum;
import fenbenia.digital.domain.repositoryImpl.transactionRepos.EVMTransactionRepositoryImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@ba1(
   c = "fenbenia.digital.domain.repositoryImpl.transactionRepos.EVMTransactionRepositoryImpl",
   f = "EVMTransactionRepositoryImpl.kt",
   l = {43},
   m = "getWalletTransactions"
)
public final class GetWalletTransactionsContinuation extends ContinuationImpl {
   public int label;
   public NetworkTypeEnum network;
   public Object result;
   public final EVMTransactionRepositoryImpl repository;

   public GetWalletTransactionsContinuation(EVMTransactionRepositoryImpl repository, Continuation<? super GetWalletTransactionsContinuation> completion) {
      super((Continuation)completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the coming call as a resumption rather than a fresh invocation.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getWalletTransactions(null, null, this, null);
   }
}
