/*
 * Converts messages between the internal LocalizableMessage and the API LocalizableMessageTo,
 * sending the PSdZ code as its id and resolving it back through PSdZCodes; null input yields null
 * and missing args stay unset.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import java.util.Arrays;

public abstract class LocalizableMessageMapper {

  public static LocalizableMessageTo mapToEntity(final LocalizableMessage pLocalizableMessage) {
    if (pLocalizableMessage != null) {
      final LocalizableMessageTo to = new LocalizableMessageTo();
      to.setMessageId(pLocalizableMessage.getPsdZCode().getId());
      if (pLocalizableMessage.getArgs() != null) {
        final Object[] args = pLocalizableMessage.getArgs();
        // Arrays.copyOf gives the target its own array of the same length, so replacing a slot in
        // one array does not affect the other; the argument objects themselves stay shared.
        to.setArgs(Arrays.copyOf(args, args.length));
      }
      return to;
    } else {
      return null;
    }
  }

  public static LocalizableMessage mapEntityTo(final LocalizableMessageTo pLocalizableMessageTo) {
    if (pLocalizableMessageTo != null) {
      final LocalizableMessage internal = new LocalizableMessage();
      internal.setPsdZCode(PSdZCodes.getPSdZCode(pLocalizableMessageTo.getMessageId()));
      if (pLocalizableMessageTo.getArgs() != null) {
        final Object[] args = pLocalizableMessageTo.getArgs();
        internal.setArgs(Arrays.copyOf(args, args.length));
      }
      return internal;
    } else {
      return null;
    }
  }
}
