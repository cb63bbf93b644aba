/*
 * Modes the manager detects from a security directory's files, plus UNDEFINED.
 */
package com.torvatec.psdz.security.impl;

enum ValidatorMode {
   CRYPTO,
   TRANS_KEYS_ONLY,
   UNDEFINED,
   ;

   public static ValidatorMode[] cloneValues() {
      return values().clone();
   }
}
