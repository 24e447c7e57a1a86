/*
 * Shared constant objects: boxed numbers, empty PointF and ColorFilter instances, the default
 * typeface, a 1x1 alpha-only bitmap, a helper and a name string. As interface fields they are
 * static and final and are created once, when the interface is first initialized. The PointF
 * objects are mutable and shared, so a write into one is seen by every reader.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DynamicTextDefaults {

  Integer intOne = 1;
  Integer intTwo = 2;
  Integer intThree = 3;
  Integer intFour = 4;
  Integer intFive = 5;
  PointF pointA = new PointF();
  PointF pointB = new PointF();
  Float floatFifteen = 15.0f;
  Float floatSixteen = 16.0f;
  Float floatSeventeen = 17.0f;
  PointF pointC = new PointF();
  PointF pointD = new PointF();
  Float floatZero = 0.0f;
  PointF pointE = new PointF();
  DynamicTextHelper helper = new DynamicTextHelper();
  Float floatOne = 1f;
  /**
   * Both copies refer to the same boxed Float object as floatZero, as the Alias fields further
   * down do for 15, 16 and 17.
   */
  Float floatZeroCopy = floatZero;
  Float floatZeroCopy2 = floatZeroCopy;
  Float floatTwo = 2f;
  Float floatThree = 3f;
  Float floatFour = 4f;
  Float floatFive = 5f;
  Float floatSix = 6f;
  Float floatSeven = 7f;
  Float floatEight = 8f;
  Float floatNine = 9f;
  Float floatTen = 10f;
  Float floatEleven = 11f;
  Float floatTwelve = 12f;
  Float floatTwelvePointOne = 12.1f;
  Float floatThirteen = 13f;
  Float floatFourteen = 14f;
  Float floatFifteenAlias = floatFifteen;
  Float floatSixteenAlias = floatSixteen;
  Float floatSeventeenAlias = floatSeventeen;
  Float floatEighteen = 18f;
  ColorFilter emptyColorFilter = new ColorFilter();
  Integer[] emptyIntegerArray = new Integer[]{};
  Typeface defaultTypeface = Typeface.DEFAULT;
  /**
   * The bitmap is allocated during interface initialization, so touching any non-constant field
   * here needs the Android graphics runtime.
   */
  Bitmap alphaBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
  /**
   * Filled by calling the static method while the interface initializes.
   */
  String dynamicText = dynamicTextName();

  static String dynamicTextName() {
    return "dynamic_text";
  }
}
