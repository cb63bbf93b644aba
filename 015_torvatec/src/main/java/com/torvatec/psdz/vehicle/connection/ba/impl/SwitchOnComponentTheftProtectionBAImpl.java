/*
 * Runs the SWITCH_ON_COMPONENT_THEFT_PROTECTION job for a system function and reports the outcome
 * as a KdsActionStatusResult. On success the KDS_ACTION_STATUS string is mapped to a
 * KdsActionStatus constant. A PSdZRuntimeException is caught and becomes a KdsFailureResponse
 * carrying a localized message with the KDS id in hex. On a normal return, either a status or a
 * failure is therefore set, with the other left null.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.ba.SwitchOnComponentTheftProtectionBA;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatus;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class SwitchOnComponentTheftProtectionBAImpl implements SwitchOnComponentTheftProtectionBA {
   private final Logger mLogger;
   private final JobWrapperFactoryInternalBCI mFactory;

   public SwitchOnComponentTheftProtectionBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
      this.mLogger = pLogger;
      this.mFactory = pFactory;
   }

   /**
    * Job errors of type PSdZRuntimeException don't propagate; they come back inside the result,
    * while other exceptions still reach the caller.
    */
   @Override
   public KdsActionStatusResult switchOnComponentTheftProtection(SystemFunction pSystemFunction, KdsId pKdsId, Integer pRetries, Integer pTimeBetweenRetries) {
      this.mLogger.trace("switchOnComponentTheftProtectionJob started");
      JobWrapperFactory.JobWrapper switchOnComponentTheftProtectionJob = this.mFactory.createJobWrapper(pSystemFunction, "SWITCH_ON_COMPONENT_THEFT_PROTECTION");
      // All three stay null unless a path below sets them, and the result is built from whatever
      // they hold.
      LocalizableMessage cause = null;
      KdsFailureResponse failure = null;
      KdsActionStatus status = null;

      try {
         // Unboxing the Integer parameters throws NullPointerException for null, which this catch
         // doesn't handle, though the finally still closes the job.
         Long retries = (long)pRetries;
         Long timeBetweenRetries = (long)pTimeBetweenRetries;
         Long kdsId = (long)pKdsId.getValue();
         switchOnComponentTheftProtectionJob.setRequestParameter("RETRIES", retries);
         // The time between retries is sent under the parameter name INTERVALL.
         switchOnComponentTheftProtectionJob.setRequestParameter("INTERVALL", timeBetweenRetries);
         switchOnComponentTheftProtectionJob.setRequestParameter("KDS_ID", kdsId);
         switchOnComponentTheftProtectionJob.execute().terminateOnError();
         String actionStatus = switchOnComponentTheftProtectionJob.getResponseParameter("KDS_ACTION_STATUS", ParameterConversions.asString());
         // valueOf needs the exact constant name; an unknown string throws
         // IllegalArgumentException, which is not caught here.
         status = KdsActionStatus.valueOf(actionStatus);
      } catch (PSdZRuntimeException e) {
         // Message arguments are the KDS id as hex and the exception's message, in that order.
         cause = new LocalizableMessage(PSdZErrorCodes.FAILED_TO_SWITCH_ON_COMPONENT_THEFT_PROTECTION_FOR_KDS__WITH_ERROR__, new Object[]{pKdsId.getAsHexString(), e.getMessage()});
         failure = new KdsFailureResponse(pKdsId, cause);
         this.mLogger.trace("switchOnComponentTheftProtectionJob encountered an error: " + e.getMessage());
      } finally {
         switchOnComponentTheftProtectionJob.close();
      }

      // Built after the wrapper is closed; status is null whenever failure is set, because
      // assignment to status is the last step of the try.
      KdsActionStatusResult result = new KdsActionStatusResult(pKdsId, status, failure);
      this.mLogger.trace("switchOnComponentTheftProtectionJob finished");
      return result;
   }
}
