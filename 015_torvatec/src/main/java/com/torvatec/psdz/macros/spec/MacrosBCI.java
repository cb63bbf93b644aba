/*
 * Declares operations that mostly take a ConnectionInternal and work with TAL, SVT, FA and ECU
 * types: one executes a TAL, others request SVTs or TALs, check coding, list installed ECUs and
 * check SGBMIDs. The registry annotation names MacrosImpl as the implementor with singleton scope.
 */
package com.torvatec.psdz.macros.spec;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.macros.SollverbauungTAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.macros.data.CheckCodingResult;
import com.torvatec.psdz.macros.facade.MacrosImpl;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xml.sax.InputSource;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = MacrosImpl.class)
public interface MacrosBCI {
   /**
    * Needs a TAL, the SWT application list, a VIN and an execution config, while istSVT and
    * selectedFA may be null; returns a String.
    */
   String executeTAL(@Nonnull ConnectionInternal conn, @Nonnull TAL tal, @Nullable SVT istSVT,
         @Nullable FA selectedFA, @Nonnull List<SWTApplication> talSwtKonfig, @Nonnull VIN vin,
         @Nonnull TALExecutionConfig talExecutionConfig);

   /**
    * The boolean tells whether this read is for an initial TAL execution; the result is an SVT.
    */
   SVT requestSVTist(@Nonnull ConnectionInternal conn, boolean initialTALExecution);

   /**
    * Variant that takes a non-null list of ECU identifiers in addition to the connection.
    */
   SVT requestSVTIstFunctional(@Nonnull ConnectionInternal conn,
         @Nonnull List<ECUIdentifier> pFunctionalECUIdentifiers);

   /**
    * The result pairs per-ECU byte arrays with failure responses; ecuRestriction may be null, and
    * excludeTesterECUs is a plain flag.
    */
   CheckCodingResult checkCoding(@Nonnull ConnectionInternal conn, @Nonnull StandardSVT standardSVT,
         @Nonnull String ecuqualifierCoding, @Nullable DiagAddress[] ecuRestriction, boolean excludeTesterECUs);

   /**
    * Takes a single non-null list of target addresses and a batch-mode flag; the files, input
    * sources, FA and the boxed Integer qualifier may be null, while swtAction carries no
    * nullability annotation.
    */
   SollverbauungTAL requestTALEinzelflash(@Nonnull ConnectionInternal conn,
         @Nonnull StandardSVT standardSvt, SWTAction swtAction, @Nonnull String sgbmidHex,
         @Nonnull String csvContent, @Nullable FA fa, @Nonnull TALFilter talFilterInitializer,
         @Nullable File configFile, @Nullable InputSource csvInputTargetSVT,
         @Nullable InputSource configFileInputSource, @Nullable Integer pTalGenerationQualifierIntVal,
         boolean stopAfterSGBDLookup, @Nonnull List<DiagAddress> targetAddresses,
         boolean isForceOverwriteEcuHwSerien, boolean pUseBatchMode);

   /**
    * Differs from requestTALEinzelflash in taking nullable excluded and included ECU lists and a
    * flashIStufen flag, instead of target addresses and a batch-mode flag.
    */
   SollverbauungTAL requestTALGesamtflash(@Nonnull ConnectionInternal conn,
         @Nonnull StandardSVT targetSvt, SWTAction swtAction, @Nonnull String sgbmidHex,
         @Nonnull String csvContent, @Nullable FA fa, @Nonnull TALFilter talFilterInitializer,
         @Nullable File configFile, @Nullable InputSource csvInputTargetSVT,
         @Nullable InputSource configFileInputSource, @Nullable List<DiagAddress> excludedEcus,
         @Nullable List<DiagAddress> includedEcus, @Nullable Integer pTalGenerationQualifierIntVal,
         boolean stopAfterSGBDLookup, boolean flashIStufen, boolean isForceOverwriteEcuHwSerien);

   /**
    * Returns a plain TAL rather than a SollverbauungTAL and requires a target Sollverbauung; the
    * VIN may be null here.
    */
   TAL requestTALMontagefortschritt(@Nonnull ConnectionInternal conn,
         @Nonnull StandardSVT targetSvt, SWTAction swtActionHint,
         @Nonnull Sollverbauung targetSvbForInstallation, @Nonnull TALFilter talFilterInitializer,
         @Nullable File configFile, @Nullable InputSource csvInputpTargetSVT,
         @Nullable InputSource configFileInputSource, @Nullable List<DiagAddress> excludedEcus,
         @Nullable List<DiagAddress> includedEcus, @Nullable VIN vin,
         TALGenerationConfig talExecutionQualification);

   /**
    * This overload needs no connection: it works from a nullable FA, a nullable string and an
    * optional address restriction, with a useLongName flag.
    */
   List<ECUIdentifier> getInstalledECUList(@Nullable FA pFA, @Nullable final String pBRV,
         @Nullable final DiagAddress[] pRestriction, boolean useLongName);

   /**
    * @param pSvtLast      SVT to evaluate
    * @param pEcuRestrict4 if != null, ECU restriction
    * @param pInitialTAL   initial TAL flag
    * @return List of installed {@link ECUIdentifier}
    */
   List<ECUIdentifier> getInstalledECUList(@Nonnull StandardSVT pSvtLast,
         @Nullable DiagAddress[] pEcuRestrict4, boolean pInitialTAL);

   /**
    * Takes the TAL already executed and the filter used for it, and reports the check as a
    * boolean.
    */
   boolean checkProgrammingCounter(@Nonnull ConnectionInternal connInternal,
         @Nonnull TAL executedTal, @Nonnull TALFilter usedTalFilter);

   /**
    * Maps a non-null list of SGBMIDs to another SGBMID list.
    */
   List<SGBMID> checkSWEs(@Nonnull List<SGBMID> sgbmids);
}
