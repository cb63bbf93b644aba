/*
 * Wraps a string as an immutable value with "0x" put in front, rejecting inputs over 32
 * characters.
 */
package com.torvatec.psdz.api.data.obd;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;

import net.jcip.annotations.Immutable;

@Immutable
public final class CalId {
   private static final int MAX_SIZE = 32;
   private final String mValue;

   public CalId(@Nonnull String pValue) throws PSdZResourceException {
      Precondition.notNull(pValue, "pValue");
      this.mValue = "0x" + pValue;
      // The prefix is left out of the count, so a 32-character input passes and a 33-character one
      // throws.
      if (this.mValue.length() - "0x".length() > MAX_SIZE) {
         throw new PSdZResourceException(PSdZErrorCodes.CAL_ID_TOO_BIG);
      }
   }

   public String getValue() {
      return this.mValue;
   }

   public String toString() {
      return "CalId [mValue=" + this.mValue + "]";
   }
}
