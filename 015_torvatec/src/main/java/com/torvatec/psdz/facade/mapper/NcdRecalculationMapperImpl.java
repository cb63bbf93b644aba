/*
 * Converts the NCD recalculation setting between the external NcdRecalculationEto enum and the
 * internal NcdRecalculation enum, in both directions, by matching constants of the same name. A
 * null argument passes through as null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.NcdRecalculationEto;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;

public class NcdRecalculationMapperImpl extends NcdRecalculationMapper {
   @Override
   public NcdRecalculation mapToInternal(NcdRecalculationEto ncdRecalculationEto) {
      if (ncdRecalculationEto == null) {
         return null;
      } else {
         NcdRecalculation ncdRecalculation;
         // Each case pairs same-named constants, so FORCE maps to FORCE and ALLOW maps to ALLOW.
         // The switch in mapToEto below mirrors this one, so the two must change together.
         switch (ncdRecalculationEto) {
            case FORCE:
               ncdRecalculation = NcdRecalculation.FORCE;
               break;
            case ALLOW:
               ncdRecalculation = NcdRecalculation.ALLOW;
               break;
            // Reached only by a constant that has no case above. It fails with an
            // IllegalArgumentException rather than returning null.
            default:
               throw new IllegalArgumentException("Unexpected enum constant: " + ncdRecalculationEto);
         }

         return ncdRecalculation;
      }
   }

   @Override
   public NcdRecalculationEto mapToEto(NcdRecalculation ncdRecalculation) {
      if (ncdRecalculation == null) {
         return null;
      } else {
         NcdRecalculationEto ncdRecalculationEto;
         switch (ncdRecalculation) {
            case FORCE:
               ncdRecalculationEto = NcdRecalculationEto.FORCE;
               break;
            case ALLOW:
               ncdRecalculationEto = NcdRecalculationEto.ALLOW;
               break;
            default:
               throw new IllegalArgumentException("Unexpected enum constant: " + ncdRecalculation);
         }

         return ncdRecalculationEto;
      }
   }
}
