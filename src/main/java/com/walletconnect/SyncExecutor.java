/*
 * Interface that takes a Task producing a value and returns a value of that type.
 */
package com.walletconnect;

public interface SyncExecutor {
  interface Task<T> {
    T execute();
  }

  <T> T execute2(Task<T> task);
}
