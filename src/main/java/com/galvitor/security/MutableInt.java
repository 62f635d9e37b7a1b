package com.galvitor.security;

/**
 * An int that a native call fills in for its caller, such as the errno of a failed lookup.
 */
public class MutableInt {
   /**
    * Stays 0 until a native call sets it.
    */
   private int value;

   public MutableInt() {
   }

   public int GetValue() {
      return value;
   }

   public void SetValue(int value) {
      this.value = value;
   }
}
