/*
 * Implements NcdStatusMapper by translating each of the four status constants, SIGNED, UNSIGNED,
 * NO_NCD and CPS_INVALID, to its same-named counterpart in the other enum. A null argument gives
 * null in either direction.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.NcdStatusEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;

public class NcdStatusMapperImpl extends NcdStatusMapper {
   @Override
   public NcdStatus mapToInternal(NcdStatusEto ncdStatusEto) {
      if (ncdStatusEto == null) {
         return null;
      } else {
         NcdStatus ncdStatus;
         // Lookup is by constant name, so NcdStatusEto.CPS_INVALID becomes NcdStatus.CPS_INVALID.
         // The reverse switch in mapToEto must list the same four cases.
         switch (ncdStatusEto) {
            case SIGNED:
               ncdStatus = NcdStatus.SIGNED;
               break;
            case UNSIGNED:
               ncdStatus = NcdStatus.UNSIGNED;
               break;
            case NO_NCD:
               ncdStatus = NcdStatus.NO_NCD;
               break;
            case CPS_INVALID:
               ncdStatus = NcdStatus.CPS_INVALID;
               break;
            default:
               throw new IllegalArgumentException("Unexpected enum constant: " + ncdStatusEto);
         }

         return ncdStatus;
      }
   }

   @Override
   public NcdStatusEto mapToEto(NcdStatus ncdStatus) {
      if (ncdStatus == null) {
         return null;
      } else {
         NcdStatusEto ncdStatusEto;
         switch (ncdStatus) {
            case SIGNED:
               ncdStatusEto = NcdStatusEto.SIGNED;
               break;
            case UNSIGNED:
               ncdStatusEto = NcdStatusEto.UNSIGNED;
               break;
            case NO_NCD:
               ncdStatusEto = NcdStatusEto.NO_NCD;
               break;
            case CPS_INVALID:
               ncdStatusEto = NcdStatusEto.CPS_INVALID;
               break;
            // Any NcdStatus constant outside the four listed cases ends here with an
            // IllegalArgumentException naming it. Adding a constant to either enum therefore needs
            // a new case in both switches.
            default:
               throw new IllegalArgumentException("Unexpected enum constant: " + ncdStatus);
         }

         return ncdStatusEto;
      }
   }
}
