/*
 * Writes a new SecOC counter value to one ECU by running the SET_SECOC_COUNTER job with the value
 * as NEW_COUNTERVALUE. Unlike SecurityMemoryObjectsBAImpl, it makes no availability check against
 * session data before the job runs.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.SetSecOcCounterBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import org.apache.log4j.Logger;

public class SetSecOcCounterBAImpl implements SetSecOcCounterBA {
   private final Logger mLogger;
   private final JobWrapperFactoryInternalBCI mFactory;

   public SetSecOcCounterBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
      this.mLogger = pLogger;
      this.mFactory = pFactory;
   }

   @Override
   public void setSecOcCounter(ECUIdentifier pEcuIdentifier, long pCounterValue) {
      this.mLogger.trace("setSecOcCounter started");
      JobWrapperFactory.JobWrapper setSecOcCounterJob = this.mFactory.createJobWrapper(pEcuIdentifier, "SET_SECOC_COUNTER");

      try {
         // The primitive long is passed directly as the only request parameter.
         setSecOcCounterJob.setRequestParameter("NEW_COUNTERVALUE", pCounterValue);
         setSecOcCounterJob.execute().terminateOnError();
      } finally {
         // Closing in finally releases the wrapper even when execute or terminateOnError throws.
         setSecOcCounterJob.close();
         this.mLogger.trace("setSecOcCounter finished");
      }

   }
}
