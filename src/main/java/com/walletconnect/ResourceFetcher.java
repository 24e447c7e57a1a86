/*
 * A contract for loading a typed resource at a priority, with the outcome reported to a callback.
 */
package com.walletconnect;

public interface ResourceFetcher<T> {
  interface Callback<T> {

    void onSuccess(T data);

    void onFailure(Exception e);
  }

  void load(LoadPriority priority, Callback<? super T> callback);

  void cleanup();

  void cancel();

  Class<T> getResultType();

  DataOrigin getDataSource();
}
