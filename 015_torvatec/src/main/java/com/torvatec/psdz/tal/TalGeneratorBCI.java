/*
 * Registry service contract for producing TALs, with TALGenerator registered as the default-scope
 * implementor. The overloads differ in where the target comes from (a Sollverbauung, a target SVT
 * or a target selector) and in whether a connection, backup data or a set of ECUs to activate is
 * supplied. The ID backup, restore and restore-prognosis variants take a TAL directory and
 * existing TALs instead of an SVT.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import com.torvatec.psdz.tal.facade.TALGenerationForSfaConfigParams;

import java.io.File;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xml.sax.InputSource;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = TALGenerator.class)
public interface TalGeneratorBCI {

    TAL generateFCFNTAL(List<SWTApplicationInternal> pApplications, SVT pSvtTarget, TALFilter pTALFilter);

    TAL generateFSCTAL(@Nonnull SWTActionInternal pSWTAction,
    								@Nonnull SVT pSVTIst,
    								@Nonnull TALFilter pTALFilter);

	/**
	 * Variant that takes the start SVT and a Sollverbauung plus CD-deploy and base-variant-change
	 * address lists, backup and restore-prognosis input and configuration parameters.
	 */
	TAL generateTAL(@Nonnull ConnectionInternal pConnect,
			SVT pSVTStart,
			Sollverbauung pSVB,
			SWTAction pSWTAction,
			TALFilter pTALFilter,
			List<DiagAddress> pCDDeployAll,
			List<DiagAddress> pEcusHwBaseVariantChange,
			InputSource pBackupData,
			InputSource pRestorePrognosisData,
			TALGenerationConfigParams pConfworkspace,
			VIN vin) ;

	/**
	 * Same inputs as the previous overload, except that a target SVT replaces the Sollverbauung.
	 */
	TAL generateTAL(@Nonnull ConnectionInternal pConnect,
			SVT svtIst, SVT svtTarget,
			SWTAction pSWTAction,
			TALFilter pTALFilter,
			List<DiagAddress> pCDDeployAll,
			List<DiagAddress> pEcusHwBaseVariantChange,
			InputSource pBackupData, InputSource pRestorePrognosisData,
			TALGenerationConfigParams configParams, 
			VIN vin);
	
	/**
	 * Variant without a connection; the target selector and Sollverbauung describe the target.
	 */
	TAL generateTAL(TargetSelector pTargetSelector, SVT pSvtIst, Sollverbauung pSollverbauung,
			SWTAction pSWTAction, TALFilter pTALFilter, TALGenerationConfigParams configParams, VIN vin);

	/**
	 * Only the SWT action, VIN and ecusToActivate are declared nullable; the connection, start
	 * SVT, Sollverbauung and filter are declared non-null.
	 */
	TAL generateTAL(@Nonnull ConnectionInternal pConnect,
													@Nonnull SVT pSVTStart,
													@Nonnull Sollverbauung pSVB,
													@Nullable SWTAction pSWTAction,
													@Nonnull TALFilter pTALFilter,
													@Nullable VIN vin,
													@Nullable EcusToActivate ecusToActivate);

	TAL generateTalForSfa(TAL pTalForSfa, TALGenerationForSfaConfigParams pConfigParams, Set<DiagAddress> pEcuList);

	TAL generateIDBackupTAL(ConnectionInternal pConnect, File pTalDir, TAL pTALbackup, TALFilter pTALFilter);

	TAL generateIDRestoreTAL(ConnectionInternal pConnect, File pTalDir, TAL pTALrestore, TALFilter pTALFilter);

	/**
	 * Takes both the restore-prognosis TAL and the backup TAL, together with the TAL directory and
	 * filter.
	 */
	TAL generateIDRestorePrognosisTAL(ConnectionInternal pConnect, File pTalDir, TAL pTALrestorePrognosis,
									  TAL pTALbackup, TALFilter pTALFilter);
}
