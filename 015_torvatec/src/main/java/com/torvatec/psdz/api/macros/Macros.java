package com.torvatec.psdz.api.macros;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Service;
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
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.macros.data.CheckCodingResultCto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xml.sax.InputSource;

/**
 * Service combining several PSdZ functions into macros.
 */
@RegistryTypeAPI(implementor="com.torvatec.psdz.facade.MacrosBF",scope=ServiceConfiguration.ServiceScope.SINGLETON)
public interface Macros extends Service {

	/**
	 * request functional SVT for the given ECUs.
	 * 
	 * @param pConnection
	 *            hsfz connection which will be used to communicate by general-com
	 * @param pEcuList
	 *            the ECUs to read the SVT from
	 * @return functional SVT
	 */
	@PsdzCaller(PsdzCallerConstants.CASCADE)
	public SVT requestSVTIstFunctional(@Nonnull final Connection pConnection, @Nonnull final List<ECUIdentifier> pEcuList);

	/**
	 * request physical SVT.
	 * 
	 * @param pConnection
	 *            hsfz connection which will be used to communicate by general-com
	 * @param pCalculateSweAufspielbarReason
	 *            whether the reason for SweAufspielbar is to be calculated
	 * @return physical SVT
	 */
	@PsdzCaller(PsdzCallerConstants.CASCADE)
	public SVT requestSVTist(@Nonnull final Connection pConnection, final boolean pCalculateSweAufspielbarReason);

	/**
	 * Checks the given SWEs.
	 * 
	 * @param pEcuList
	 *            the SGBM ids to check
	 * @return the resulting list of SGBM ids
	 */
	@PsdzCaller({ PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA })
	public List<SGBMID> checkSWEs(@Nonnull final List<SGBMID> pEcuList);


	/**
	 * get one programming ECU step TAL by PsdzSgbmId and swtAction
	 * 
	 * @param pConnection hsfz connection which will be used to communicate by general-com
	 * @param pStandardSvt standard SVT; e.g. result of requestStandardSVT function
	 * @param pSwtAction SWT Action
	 * @param pPsdzSgbmid Single SGBM Identifier
	 * @param pArchiveTraFilePath archive tra directory path.
	 * @param pSgdbFileArchivePath sgbd archive directory path
	 * 
	 * @return One programming ECU step TAL.
	 */
	@PsdzCaller(PsdzCallerConstants.CASCADE)
	public SollverbauungTAL requestTALEinzelflash(@Nonnull final Connection pConnection,
			@Nonnull final StandardSVT pStandardSvt, final SWTAction pSwtAction, @Nonnull final String pPsdzSgbmid,
			@Nonnull final String pVCI,
			@Nullable final FA pFa, @Nonnull final TALFilter pTalFilter, @Nullable final File pArchiveTraFilePath,
			@Nullable final InputSource pSgdbFileArchivePath, @Nullable final InputSource pSgdbFileVCArchivePath,
			@Nullable final Integer PSDZ_OBJECT_ID, boolean pIsCalculateWeighting, @Nonnull final List<DiagAddress> pDiagAddresses,
			final boolean pApplyTalModificationToNonSgbdEcu,
			boolean pvciIsWritten);


	/**
	 * Requests the TAL for a complete flash (Gesamtflash).
	 */
	@PsdzCaller(PsdzCallerConstants.CASCADE)
	public SollverbauungTAL requestTALGesamtflash(@Nonnull final Connection pConnection,
			@Nonnull final StandardSVT pStandardSvt, final SWTAction pSwtAction, @Nonnull final String pPsdzSgbmid,
			@Nonnull final String pVCI,
			@Nullable final FA pFa, @Nonnull final TALFilter pTalFilter, @Nullable final File pArchiveTraFilePath,
			@Nullable final InputSource pSgdbFileArchivePath, @Nullable final InputSource pSgdbFileArchiveVCSArchivePath,
			@Nullable final List<DiagAddress> pDiagAdressSetToFlashInZusatzcodierung,
			@Nullable final List<DiagAddress> pEcuListAndPreferedSgbm, @Nullable final Integer PSDZ_OBJECT_ID, boolean pIsCalculateWeighting,
			final boolean pCheckResultTally, boolean pvciIsWritten);

	/**
	 * Requests the TAL for the given target installation (Montagefortschritt).
	 * 
	 * @param pConnection
	 *            hsfz connection which will be used to communicate by general-com
	 * @param pStandardSvt
	 *            standard SVT; egs: result from RequestStandardSVT function
	 * @param pArchiveTraFilePath
	 *            archive tra directory path
	 * @param pSgdbFileArchivePath
	 *            sgbd archive directory path
	 * @return the TAL
	 */
	@PsdzCaller(PsdzCallerConstants.CASCADE)
	public TAL requestTALMontagefortschritt(@Nonnull final Connection pConnection,
			@Nonnull final StandardSVT pStandardSvt, final SWTAction pSwtAction,
			@Nonnull final Sollverbauung pSollverbauungForZielSvk, @Nonnull final TALFilter pTalFilter,
			@Nullable final File pArchiveTraFilePath, @Nullable final InputSource pSgdbFileArchivePath,
			@Nullable final InputSource pSgdbFileVCArchivePath,
			@Nullable final List<DiagAddress> pSollverbauungDiagaddrSet,
			@Nullable final List<DiagAddress> pDiagAdressSetToFlashInZusatzcodierung, @Nullable final VIN pVin,
			TALGenerationConfig pTALGenerationConfig);

	/**
	 * checkCoding tests if the current configuration matches the sollverbauung with the performed coding
	 *
	 * @param pConnection
	 *            IPConnection
	 * @param pStandardSvt
	 *            the standardSvt
	 * @param pExceptionClassName
	 *            Name of the exception class to be used in case a problem occurs
	 * @param pBlackList
	 *            invisible ECUs
	 * @param pUseVariableDimension
	 *            whether the variable dimension is used
	 * @return the check coding result
	 */
	@PsdzCaller(PsdzCallerConstants.CASCADE)
	public GenericPsdzResult<CheckCodingResultCto> checkCoding(@Nonnull final Connection pConnection,
			@Nonnull final StandardSVT pStandardSvt, @Nonnull final String pExceptionClassName,
			@Nullable final DiagAddress[] pBlackList, final boolean pUseVariableDimension);

	/**
	 *
	 * executeTal executes the given TAL
	 *
	 * @param pConnection
	 *            the connection to the vehicle
	 * @param pTal
	 *            the original TAL
	 * @param pSvt
	 *            the SVT
	 * @param pFa
	 *            the FA
	 * @param pSwtApplicationList
	 *            the SWT applications which were applied on the sollverbauung from which the TAL was generated
	 * @param pVIN
	 *            the VIN
	 * @param pTalExecutionConfig
	 *            the TAL execution config
	 * @return the execution result
	 */
	@PsdzCaller(PsdzCallerConstants.CASCADE)
	public String executeTAL(@Nonnull final Connection pConnection, @Nonnull final TAL pTal, @Nullable final SVT pSvt,
			@Nullable final FA pFa, @Nonnull final List<SWTApplication> pSwtApplicationList, @Nonnull final VIN pVIN,
			@Nonnull final TALExecutionConfig pTalExecutionConfig);

	/**
	 * Returns the installed ECUs of the given standard SVT.
	 * 
	 * @param pStandardSvt
	 *            Object of type {@link StandardSVT}
	 * @param pEcuDtDiagAddressesToRemoveFromSvt
	 *            diagnostic addresses of ECUs to remove
	 * @param pIsCalculateWeighting
	 *            whether the weighting is calculated
	 * @return the installed ECUs
	 */
	@PsdzCaller({ PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS })
	public List<ECUIdentifier> getInstalledECUList(@Nonnull final StandardSVT pStandardSvt,
			@Nullable final DiagAddress[] pEcuDtDiagAddressesToRemoveFromSvt, final boolean pIsCalculateWeighting);

	/**
	 * Returns the installed ECUs for the given FA.
	 * 
	 * @param pFa
	 *            Object of type {@link FA}
	 * @param pMasterStagingServerUri
	 *            the master staging server uri
	 * @param pEcuDtDiagAddressesToRemoveFromSvt
	 *            diagnostic addresses of ECUs to remove
	 * @param pIsCalculateWeighting
	 *            whether the weighting is calculated
	 * @return {@link List} of installed ECUs
	 */
	@PsdzCaller({ PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA })
	public List<ECUIdentifier> getInstalledECUList(@Nullable final FA pFa, @Nullable final String pMasterStagingServerUri,
			@Nullable final DiagAddress[] pEcuDtDiagAddressesToRemoveFromSvt, final boolean pIsCalculateWeighting);

}
