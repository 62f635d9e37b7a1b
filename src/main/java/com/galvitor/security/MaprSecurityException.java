package com.galvitor.security;

/**
 * A call refused for want of valid credentials.
 */
public class MaprSecurityException extends Exception {
   /**
    * Kept fixed so serialized instances stay readable across builds.
    */
   private static final long serialVersionUID = 1L;
}
