/*
 * Base for keyframe list operators whose input and output types are the same.
 */
package com.walletconnect;

import java.util.List;

public abstract class ListTransform<T> extends ListOperatorBase<T, T> {
  public ListTransform(List<? extends Keyframe<T>> keyframes) {
    super(keyframes);
  }
}
