/*
 * Value holder for five nullable strings, with field-by-field equality and a hash built over the
 * same five fields.
 */
package com.walletconnect;

public final class StringFields {
   public final String primary;
   public final String secondary;
   public final String tertiary;
   public final String quaternary;
   public final String quinary;

   public StringFields(String primary, String secondary, String tertiary, String quaternary, String quinary) {
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      this.quinary = quinary;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof StringFields) {
            StringFields fields = (StringFields)other;
            // Equal only when all five pairs match under BinarySearch.areEqual; a single mismatch
            // returns false.
            if (!BinarySearch.areEqual(this.primary, fields.primary) || !BinarySearch.areEqual(this.secondary, fields.secondary) || !BinarySearch.areEqual(this.tertiary, fields.tertiary) || !BinarySearch.areEqual(this.quaternary, fields.quaternary) || !BinarySearch.areEqual(this.quinary, fields.quinary)) {
               return false;
            }
         } else {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // Null fields hash as 0. The fold starts at 17*31 = 527 and multiplies by 31 between fields.
      // For example, five nulls give 527*31^4 = 486695567.
      String value = this.primary;
      int valueHash;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      int result = (527 + valueHash) * 31;
      value = this.secondary;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      result = (result + valueHash) * 31;
      value = this.tertiary;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      result = (result + valueHash) * 31;
      value = this.quaternary;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      result = (result + valueHash) * 31;
      value = this.quinary;
      // The last field is added without a final multiply by 31.
      valueHash = 0;
      if (value != null) {
         valueHash = value.hashCode();
      }

      return result + valueHash;
   }
}
