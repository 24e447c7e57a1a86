/*
 * Serves curve points from a flat int table with 10 ints per entry: five limbs of x followed by
 * five of y. getPoint reads one entry directly by offset. lookupPoint scans every entry and keeps
 * only the matching one through a mask. Both wrap the limbs in LimbFieldElement and pass the
 * shared static Curve.constants array as the remaining coordinates.
 */
package com.walletconnect;

public final class PrecomputedPointTable2 extends PointTable3 {
   public final Curve curve;
   public final int size;
   public final int[] table;

   public PrecomputedPointTable2(Curve curve, int size, int[] table) {
      super(0);
      this.curve = curve;
      this.size = size;
      this.table = table;
   }

   @Override
   public final ECPoint getPoint(int index) {
      int[] x = new int[5];
      int[] y = new int[5];
      // Entry 3 starts at int 30 with x, and its y limbs start at int 35.
      int offset = index * 5 * 2;

      for (int i = 0; i < 5; ++i) {
         x[i] = this.table[offset + i];
         y[i] = this.table[offset + 5 + i];
      }

      LimbFieldElement xElement = new LimbFieldElement(x);
      LimbFieldElement yElement = new LimbFieldElement(y);
      ECFieldElement[] zs = Curve.constants;
      return new RawCurvePoint(this.curve, xElement, yElement, zs);
   }

   @Override
   public final int getSize() {
      return this.size;
   }

   @Override
   public final ECPoint lookupPoint(int index) {
      int[] x = new int[5];
      int[] y = new int[5];
      int offset = 0;

      // For index 2, the mask at i == 2 is (0 - 1) >> 31 = -1, so the limbs pass through. At i ==
      // 3 it is (1 - 1) >> 31 = 0. An index outside 0..size-1 matches nothing and yields all-zero
      // limbs.
      for (int i = 0; i < this.size; ++i) {
         // All bits set only when i == index, so every entry is read in constant time
         int mask = (i ^ index) - 1 >> 31;

         for (int j = 0; j < 5; ++j) {
            x[j] ^= this.table[offset + j] & mask;
            y[j] ^= this.table[offset + 5 + j] & mask;
         }

         offset += 10;
      }

      LimbFieldElement xElement = new LimbFieldElement(x);
      LimbFieldElement yElement = new LimbFieldElement(y);
      ECFieldElement[] zs = Curve.constants;
      return new RawCurvePoint(this.curve, xElement, yElement, zs);
   }
}
