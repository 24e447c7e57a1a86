/*
 * Computes a combined multiple of two points from their wNAF digit arrays and tables of positive
 * and negated precomputed entries. For each nonzero digit pair it sums the two table entries and
 * folds the sum in with twicePlus. Runs of zero pairs are deferred to a single timesPow2 call.
 */
package com.walletconnect;

public final class WindowedPointMultiplier {
   // Walks both wNAF digit arrays from the most significant end, doubling once per digit
   public static RequestSlot multiply(RequestSlot[] preCompP, RequestSlot[] preCompNegP, byte[] wnafP, RequestSlot[] preCompQ, RequestSlot[] preCompNegQ, byte[] wnafQ) {
      int length = Math.max(wnafP.length, wnafQ.length);
      // preCompP must be non-empty, because its first entry supplies the curve; the shorter digit
      // array reads as zeros at its high end.
      RequestSlot infinity = preCompP[0].curve.getInfinity();
      int zeroes = 0;
      RequestSlot result = infinity;

      for (int i = length - 1; i >= 0; i--) {
         byte digitP;
         if (i < wnafP.length) {
            digitP = wnafP[i];
         } else {
            digitP = 0;
         }

         byte digitQ;
         if (i < wnafQ.length) {
            digitQ = wnafQ[i];
         } else {
            digitQ = 0;
         }

         if ((digitP | digitQ) == 0) {
            zeroes++;
         } else {
            RequestSlot sum;
            if (digitP != 0) {
               // wNAF digits are odd, so |d| >>> 1 maps 1, 3 and 5 to entries 0, 1 and 2; negative
               // digits use the negated table.
               sum = infinity.add((digitP < 0 ? preCompNegP : preCompP)[Math.abs(digitP) >>> 1]);
            } else {
               sum = infinity;
            }

            if (digitQ != 0) {
               sum = sum.add((digitQ < 0 ? preCompNegQ : preCompQ)[Math.abs(digitQ) >>> 1]);
            }

            // With wnafP {3, 0, 1} and an empty wnafQ, i = 2 applies entry 0 and i = 1 only counts
            // a zero. Then i = 0 calls timesPow2(1) before twicePlus with entry 1.
            if (zeroes > 0) {
               result = result.timesPow2(zeroes);
               zeroes = 0;
            }

            result = result.twicePlus(sum);
         }
      }

      // Zero pairs after the last nonzero pair still need their doublings.
      return zeroes > 0 ? result.timesPow2(zeroes) : result;
   }
}
