/*
 * Converts localizable messages between internal and transfer form with two static methods that
 * mirror each other and return null for null. The PSdZ code travels as its numeric id, and the
 * argument array is copied.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import java.util.Arrays;

public class LocalizableMessageMapper {

  public static LocalizableMessageTo mapToEntity(LocalizableMessage pLocalizableMessage) {
    if (pLocalizableMessage != null) {
      LocalizableMessageTo localizableMessageTo = new LocalizableMessageTo();
      // Only the code's id crosses the boundary; mapEntityTo resolves it back through PSdZCodes.
      localizableMessageTo.setMessageId(pLocalizableMessage.getPsdZCode().getId());
      if (pLocalizableMessage.getArgs() != null) {
        Object[] args = pLocalizableMessage.getArgs();
        // Arrays.copyOf makes a shallow copy, so replacing an element in one array leaves the
        // other alone, but the argument objects themselves are shared. Null args leave the
        // target's args unset.
        localizableMessageTo.setArgs(Arrays.copyOf(args, args.length));
      }
      return localizableMessageTo;
    } else {
      return null;
    }
  }

  public static LocalizableMessage mapEntityTo(LocalizableMessageTo pLocalizableMessageTo) {
    if (pLocalizableMessageTo != null) {
      LocalizableMessage localizableMessage = new LocalizableMessage();
      localizableMessage.setPsdZCode(PSdZCodes.getPSdZCode(pLocalizableMessageTo.getMessageId()));
      if (pLocalizableMessageTo.getArgs() != null) {
        Object[] args = pLocalizableMessageTo.getArgs();
        localizableMessage.setArgs(Arrays.copyOf(args, args.length));
      }
      return localizableMessage;
    } else {
      return null;
    }
  }
}
