/*
 * Facade that attaches context data to a TAL through two behaviours: execution context through
 * ExecutionContextBA and generation context through GenerationContextBA. Each method validates
 * some arguments with Precondition.notNull and then hands every argument, unchanged and in the
 * same order, to its delegate. The TAL passed in is the object the delegate works on, so results
 * appear on the caller's TAL rather than in a return value.
 */
package com.torvatec.psdz.tal.facade;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tal.behavior.ExecutionContextBA;
import com.torvatec.psdz.tal.behavior.GenerationContextBA;
import com.torvatec.psdz.tal.specification.TALContextBCI;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.topology.bci.Topology;

import java.io.File;
import java.util.List;

public class TALContextBF implements TALContextBCI {
   /**
    * Both delegates are fixed at construction, and the facade keeps no other state, so one
    * instance can serve many TALs.
    */
   private final ExecutionContextBA mExecutionContext;
   private final GenerationContextBA mGenerationContext;

   public TALContextBF(final ExecutionContextBA pExecutionContext, final GenerationContextBA pGenerationContext) {
      mExecutionContext = pExecutionContext;
      mGenerationContext = pGenerationContext;
   }

   /**
    * Requires the TAL, connection and execution parameters to be non-null before delegating. A
    * failed check stops the call before ExecutionContextBA is reached.
    */
   @Override
   public void addExecutionContextToTAL(final TAL pTAL, final ConnectionInternal pConnectionInternal,
                                        final TALExecutionParams pTALExecutionParams, final Topology pTopology) {
      Precondition.notNull(pTAL, "pCurrentTAL");
      Precondition.notNull(pConnectionInternal, "pConnectionInternal");
      Precondition.notNull(pTALExecutionParams, "pTALExecutionParams");
      Precondition.notNull(pTAL, "pTopology");
      mExecutionContext.addExecutionContextToTAL(pTAL, pConnectionInternal, pTALExecutionParams, pTopology);
   }

   /**
    * Only the TAL and the connection are required. The Sollverbauung, ECU white and black lists,
    * config params, backup path, VIN and sequence information are forwarded unchecked, so handling
    * null for them rests with GenerationContextBA.
    */
   @Override
   public void addGenerationContextToTAL(final TAL pTAL, final ConnectionInternal pConnectionInternal,
                                         final Sollverbauung pSollverbauung, final List<DiagAddress> pInstalledECUWhiteList,
                                         final List<DiagAddress> pInstalledECUBlackList, final TALGenerationConfigParams pGenerationConfigParams,
                                         final File pBackupPath, final VIN pVIN, final List<SequenceInformation> pSequenceInformations) {
      Precondition.notNull(pTAL, "pTAL");
      Precondition.notNull(pConnectionInternal, "pConnectionInternal");
      // The white list and black list share the type List<DiagAddress>, so the compiler will not
      // catch them being swapped; their positions must match the delegate's parameters.
      mGenerationContext.addGenerationContextToTAL(pTAL, pConnectionInternal, pSollverbauung, pInstalledECUWhiteList,
                                           pInstalledECUBlackList, pGenerationConfigParams, pBackupPath, pVIN, pSequenceInformations);
   }
}
