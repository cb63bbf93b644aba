/*
 * Lists the outcomes of a charging approval check and turns each into an AEP event. isOk is true
 * only for the constant that needs no external power.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.events.AEPEventType;
import com.torvatec.psdz.api.events.PSdZAEPEvent;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

public enum ApprovalChargingState {
   OK_noExternalPowerRequired,
   NOK_externalPowerRequired,
   SOC_NPL_noStateOfCharge,
   NOK_no_response,
   NOK_negative_response;

   private AEPEventType mapToEventType() {
      // maps the constant's ordinal to a case of the event type switch below
      byte caseIndex = -1;
      // Because this switch goes by ordinal, reordering or inserting constants changes the
      // mapping. Today SOC_NPL_noStateOfCharge maps to TERMINATE, NOK_no_response to NORESP and
      // NOK_negative_response to NEGRESP.
      switch(this.ordinal()) {
      case 0:
         caseIndex = 1;
         break;
      case 1:
         caseIndex = 2;
         break;
      case 2:
         caseIndex = 5;
         break;
      case 3:
         caseIndex = 4;
         break;
      case 4:
         caseIndex = 3;
      }

      switch(caseIndex) {
      case 1:
         return AEPEventType.OK;
      case 2:
         return AEPEventType.NOK;
      case 3:
         return AEPEventType.NEGRESP;
      case 4:
         return AEPEventType.NORESP;
      case 5:
         return AEPEventType.TERMINATE;
      // Hit only by a constant that has no case above, because caseIndex then stays -1.
      default:
         throw new IllegalStateException("switch fall through");
      }
   }

   public PSdZEvent getEvent(Object pReference) {
      // Looks up the event manager in the registry on each call and stamps the event with its
      // current event id.
      EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
      return new PSdZAEPEvent(pReference, PSdZEventCodes.__, eventManagerInternal.getCurrentEventID(), this.mapToEventType());
   }

   public boolean isOk() {
      return this == OK_noExternalPowerRequired;
   }
}
