/*
 * Property that reads and writes an ImageView's image matrix; get copies it into one Matrix kept
 * by the property, so each get overwrites the value the previous get returned.
 */
package com.walletconnect;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
  public final Matrix matrix;

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
    this.matrix = new Matrix();
  }

  @Override
  public final Object get(Object obj) {
    ImageView imageView = (ImageView) obj;
    this.matrix.set(imageView.getImageMatrix());
    return this.matrix;
  }

  @Override
  public final void set(Object obj, Object obj2) {
    ((ImageView) obj).setImageMatrix((Matrix) obj2);
  }
}
