/*
 * Modes picked from the files present; copyValues returns a cloned array.
 */
package com.torvatec.psdz.security.impl;

enum ValidatorMode {
   CRYPTO,
   TRANS_KEYS_ONLY,
   UNDEFINED;

   public static ValidatorMode[] copyValues() {
      return (ValidatorMode[])((ValidatorMode[])values().clone());
   }
}
