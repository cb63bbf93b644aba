/*
 * Adapts the SadBCI interface onto four security-library objects (AuS, Fzg, XML and KIS security).
 * initSecurityLibrary fetches these from InitSecurityLibraryBA and keeps them in instance fields.
 * Most operations pass their arguments straight through, reducing SGBMID values to their IDs, and
 * many turn a SecLibRuntimeException into a PSdZSecurityException whose error code is looked up
 * from the library's message id. The two TSL operations first build a list of FsCSM entries,
 * either from an F11 result per CSM address or from fixed defaults per ECU, then log the addresses
 * and ask FzgSecurity to update the transport key list. initSecurityLibrary, or initKisSecurity
 * which calls it, must run before the delegating methods, since the fields start out null.
 */
package com.torvatec.psdz.sad.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.FsCSMVersionDT;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.sad.ba.InitSecurityLibraryBA;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.AuthenticationLevelEnum;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.FsCSMVersion;
import com.torvatec.psdz.security.api.data.IntegrityCheckFunction;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.data.SecLibDiagAddress;
import com.torvatec.psdz.security.api.exception.SecLibRuntimeException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * The only state held is the four security objects, and a second initSecurityLibrary call replaces
 * all four with whatever InitSecurityLibraryBA then returns.
 */
public class SadBF implements SadBCI
{
	/** ************************ CONSTANTS *************************** */
	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Relative path of the security folder below the root, ending in a separator, which
	 * initKisSecurity passes as the directory name; where the separator is '/', it reads
	 * psdzdata/security/.
	 */
	private static final String SECLIB_SUB_DIRECTORY = "psdzdata" + Files.SEPARATOR_CHAR + "security"
	        + Files.SEPARATOR_CHAR;

	/** ************************ VARIABLES *************************** */
	private AuSSecurity mAuSSecurity;
	/**
	 * Signs and verifies VCM data, signs MSM challenges, verifies certificates, builds the
	 * transport key list and supplies the key store password.
	 */
	private FzgSecurity mFzgSecurity;
	/**
	 * Decrypts and verifies CAF XML, given either as a file or as a parsed Document.
	 */
	private XMLSecurity mXmlSecurity;
	/**
	 * Set up with two files by initKisSecurity and then used by verifyKIS.
	 */
	private KISSecurity mKisSecurity;

	/** ************************ OPERATIONS *************************** */

	/**
	 * signVCMData
	 *
	 * @throws PSdZStateException
	 * @throws PSdZSecurityException
	 * @throws PSdZArgumentException
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#signVCMData(byte[], SGBMID)
	 * @param pData
	 *            pData
	 * @param pBootloaderID
	 *            pBootloaderID
	 * @return byte[] signature
	 */
	@Override
	public byte[] signVCMData(final byte[] pData, final SGBMID pBootloaderID)
	        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException
	{
		try
		{
			// The library works on the bootloader's ID, not on the SGBMID object itself.
			return mFzgSecurity.signVCMData(pData, pBootloaderID.getID());
		}
		catch (final SecLibRuntimeException e)
		{
			// Translating the code can itself throw: if the message id has no PSdZ counterpart,
			// mapSecLibToPSdZErrorCode throws its own mapping-error exception, and the throw below
			// is never reached.
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			// The library's arguments are passed on so the PSdZ exception carries the same
			// details, together with the original exception.
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * verifyVCMData
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#verifyVCMData(byte[], byte[],
	 *      SGBMID)
	 * @param pData
	 *            pData
	 * @param pSignature
	 *            pSignature
	 * @param pBootloaderID
	 *            pBootloaderID
	 * @return boolean
	 */
	@Override
	public boolean verifyVCMData(final byte[] pData, final byte[] pSignature,
	        final SGBMID pBootloaderID)
	{
		// The library's answer is returned unchanged, and this method has no catch, so a
		// SecLibRuntimeException reaches the caller as is.
		return mFzgSecurity.verifyVCMData(pData, pSignature, pBootloaderID.getID());
	}

	/**
	 * signChallengeMSM
	 *
	 * @throws PSdZStateException
	 * @throws PSdZSecurityException
	 * @throws PSdZArgumentException
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#signChallengeMSM(byte[])
	 * @param pSeed
	 *            pSeed
	 * @return byte[]
	 */
	@Override
	public byte[] signChallengeMSM(final byte[] pSeed) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException
	{
		try
		{
			// Unlike signChallengeECU, no authentication level or bootloader ID is passed for the
			// MSM challenge.
			return mFzgSecurity.signChallengeMSM(pSeed);
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * getTesterID
	 *
	 * @throws PSdZStateException
	 * @see
	 *       com.torvatec.psdz.sad.bci.SadBCI#getTesterID()
	 * @return byte[]
	 */
	@Override
	public byte[] getTesterID() throws PSdZStateException
	{
		try
		{
			// The tester ID comes from the AuS object, not from the Fzg object that does the VCM
			// and MSM work.
			return mAuSSecurity.getTesterID();
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * signCodingData
	 *
	 * @throws PSdZStateException
	 * @throws PSdZSecurityException
	 * @throws PSdZArgumentException
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#signCodingData(PsdzNcdSecurityParams,
	 *      SGBMID, boolean)
	 *
	 * @param pNcdSecParams
	 *            pNcdSecParams
	 * @param pBootloaderID
	 *            pBootloaderID
	 * @param byteOrderLittleEndian
	 *            byteOrderLittleEndian
	 * @return PsdzNcdSecurityValues
	 */
	@Override
	public PsdzNcdSecurityValues signCodingData(final PsdzNcdSecurityParams pNcdSecParams,
	        final SGBMID pBootloaderID, final boolean byteOrderLittleEndian)
	        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException
	{
		try
		{
			// The library signs the user data under the given security params and bootloader ID,
			// honouring the caller's byte-order flag, and returns block addresses together with
			// the signature.
			final NcdSecurityValues ncdSecurityValues = mAuSSecurity
			        .signCodingData(pNcdSecParams.getUserData(),
			                pNcdSecParams.getNcdSecurityParams(), pBootloaderID.getID(),
			                byteOrderLittleEndian);
			// A fresh params object is built around the same user data, so the caller's
			// pNcdSecParams is not altered.
			final PsdzNcdSecurityParams psdzSecurityParams = new PsdzNcdSecurityParams(pNcdSecParams.getUserData());
			// Only the signature-block and TLID-block addresses reported by the library are
			// carried into the new params.
			psdzSecurityParams.setSignatureBlockAddr(ncdSecurityValues.getSignatureBlockAddr());
			psdzSecurityParams.setTlidBlockAddr(ncdSecurityValues.getTLIDblockAddr());
			final PsdzNcdSecurityValues result = new PsdzNcdSecurityValues(psdzSecurityParams);
			// The signature array is cloned so the returned object does not share its bytes with
			// the library's NcdSecurityValues.
			result.setNCDsignature((byte[]) ncdSecurityValues.getNCDsignature().clone());
			return result;
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * signCodingData2
	 *
	 * @throws PSdZStateException
	 * @throws PSdZSecurityException
	 * @throws PSdZArgumentException
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#signCodingData2(byte[], byte[],
	 *      byte[], String)
	 *
	 * @param pUserdata
	 *            pUserdata
	 * @param pCafId
	 *            pCafId
	 * @param pCps
	 *            pCps
	 * @param pSgbmid
	 *            pSgbmid
	 *
	 * @return byte[] signature
	 */
	@Override
	public byte[] signCodingData2(final byte[] pUserdata, final byte[] pCafId,
	        final byte[] pCps, final String pSgbmid)
	        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException
	{
		try
		{
			// The four inputs are bundled into one NcdCoding2ParamsForSigning, and here the SGBMID
			// arrives as a String rather than as an SGBMID object.
			final byte[] ncdSignature = mAuSSecurity.signCoding2Data(
			        new NcdCoding2ParamsForSigning(pUserdata, pCafId, pCps, pSgbmid));
			return ncdSignature;
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * diagnosticID2AuthLevel
	 *
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#diagnosticID2AuthLevel(int)
	 *
	 * @param pDiagnosticId
	 *            pDiagnosticId
	 * @return int
	 */
	@Override
	public int diagnosticID2AuthLevel(final int pDiagnosticId)
	{
		try
		{
			// The library alone maps the diagnostic ID to an authentication level number; this
			// method adds only the exception translation.
			return mAuSSecurity.diagnosticID2AuthLevel(pDiagnosticId);
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * signChallengeECU
	 *
	 * @throws PSdZStateException
	 * @throws PSdZSecurityException
	 * @throws PSdZArgumentException
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#signChallengeECU(int, byte[],
	 *      SGBMID, byte[])
	 *
	 * @param pAuthenticationLevel
	 *            pAuthenticationLevel
	 * @param pSeed
	 *            pSeed
	 * @param pBootloaderID
	 *            pBootloaderID
	 * @param pExtendedAuthValue
	 *            pExtendedAuthValue
	 * @return byte[] signature
	 */
	@Override
	public byte[] signChallengeECU(final int pAuthenticationLevel, final byte[] pSeed,
	        final SGBMID pBootloaderID, final byte[] pExtendedAuthValue)
	        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException
	{
		try
		{
			// This overload also forwards an extended authentication value; otherwise it matches
			// the three-argument version below.
			return mAuSSecurity.signChallengeECU(pAuthenticationLevel, pSeed,
			        pBootloaderID.getID(), pExtendedAuthValue);
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * signChallengeECU
	 *
	 * @throws PSdZStateException
	 * @throws PSdZSecurityException
	 * @throws PSdZArgumentException
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#signChallengeECU(int, byte[],
	 *      SGBMID)
	 *
	 * @param pAuthenticationLevel
	 *            pAuthenticationLevel
	 * @param pSeed
	 *            pSeed
	 * @param pBootloaderID
	 *            pBootloaderID
	 * @return byte[] signature
	 */
	@Override
	public byte[] signChallengeECU(final int pAuthenticationLevel, final byte[] pSeed,
	        final SGBMID pBootloaderID)
	        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException
	{
		try
		{
			// Same call without the extended value, so the library's three-argument variant signs
			// the seed.
			return mAuSSecurity.signChallengeECU(pAuthenticationLevel, pSeed,
			        pBootloaderID.getID());
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * vC, verifies a certificate.
	 *
	 * @throws PSdZSecurityException
	 * @see com.torvatec.psdz.sad.bci.SadBCI#vC(byte[])
	 *
	 * @param pC
	 *            pC
	 * @return boolean
	 */
	@Override
	public boolean vC(byte[] pC) throws PSdZSecurityException
	{
		try
		{
			// A false result is a normal answer, not an error; only a thrown
			// SecLibRuntimeException becomes a PSdZSecurityException.
			return mFzgSecurity.verifyCertificate(pC);
		}
		catch (SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * checkFSCCertificate
	 *
	 * @throws PSdZArgumentException
	 * @throws PSdZSecurityException
	 * @see com.torvatec.psdz.sad.bci.SadBCI#checkFSCCertificate(byte[], byte[])
	 * @param dataFSC
	 *            dataFSC
	 * @param dataCert
	 *            dataCert
	 * @return boolean
	 */
	@Override
	public boolean checkFSCCertificate(final byte[] dataFSC, final byte[] dataCert)
	        throws PSdZSecurityException, PSdZArgumentException
	{
		try
		{
			// The FSC data and the certificate go to the AuS object together, and its boolean
			// result comes back unchanged.
			return mAuSSecurity.checkFSCCertificate(dataFSC, dataCert);
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * Initialises the library under the given root and subdirectory name, then takes all four
	 * security objects from InitSecurityLibraryBA, replacing any held before.
	 */
	@Override
	public void initSecurityLibrary(final File pPsdzRootDirectory, final String pSecurityDirectoryName)
	{
		try
		{
			// The getters below run only after this call returns, so if it throws, the fields keep
			// their former values.
			InitSecurityLibraryBA.initSecurityLibrary(pPsdzRootDirectory, pSecurityDirectoryName);
			mAuSSecurity = InitSecurityLibraryBA.getAuSSecurity();
			mFzgSecurity = InitSecurityLibraryBA.getFzgSecurity();
			mXmlSecurity = InitSecurityLibraryBA.getXMLSecurity();
			mKisSecurity = InitSecurityLibraryBA.getKisSecurity();
		}
		catch (SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	// F310
	@Override
	public byte[] createTSLOnCSMResult(final MSMVersion pMSMVersion, final byte[] pMSMCertificate,
	        final Set<DiagAddress> pFsCSMAddrs, final MSMResultF11 pCSMResultF11, final Collection<ECU> pFsCSMsFromSVT)
	{
		// Builds one FsCSM per address in pFsCSMAddrs, taking version, integrity function and
		// F30/F50 flags from the F11 result and the bootloader from the matching SVT ECU. An
		// unmatched or bootloader-less ECU aborts with a PSdZStateException before any TSL update.
		try
		{
			final List<FsCSM> fsCSMsForTSLUpdate = addF11ResultToFsCSMs(pFsCSMAddrs, pCSMResultF11, pFsCSMsFromSVT);
			// Logging comes before the library call, so the chosen CSM addresses are recorded even
			// when the update fails.
			logCSMsForTSL(fsCSMsForTSLUpdate);
			return updateTransportKeyList(pMSMVersion, pMSMCertificate, fsCSMsForTSLUpdate);
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * Works like createTSLOnCSMResult but needs no F11 result: each ECU in pFsCSMsFromSVT becomes
	 * an FsCSM with fixed default values, so an empty collection leads to an empty TSL.
	 */
	@Override
	public byte[] createTSLOnDefaultValues(final MSMVersion pMSMVersion, final byte[] pMSMCertificate,
	        final Collection<ECU> pFsCSMsFromSVT)
	{
		try
		{
			final List<FsCSM> fsCSMsForTSLUpdate = addDefaultValuesToFsCSMs(pFsCSMsFromSVT);
			logCSMsForTSL(fsCSMsForTSLUpdate);
			return updateTransportKeyList(pMSMVersion, pMSMCertificate, fsCSMsForTSLUpdate);
		}
		catch (final SecLibRuntimeException e)
		{
			final PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
			throw new PSdZSecurityException(errorCode, e, e.getArgs());
		}
	}

	/**
	 * mapSecLibToPSdZErrorCode
	 *
	 * @param pE
	 *            pE
	 * @return PSdZErrorCodes
	 */
	private PSdZErrorCodes mapSecLibToPSdZErrorCode(final SecLibRuntimeException pE)
	        throws PSdZSecurityException
	{
		// PSdZErrorCodes.valueOf looks up the PSdZ code by the library's numeric message id.
		final int secLibErrorMessageID = pE.getMessageId();
		final PSdZErrorCodes errorCodePSdZ = PSdZErrorCodes.valueOf(secLibErrorMessageID);

		// An id without a PSdZ counterpart is never returned as UNKNOWN_PSDZ_CODE. Instead, a
		// PSdZSecurityException carrying that id and the library message is thrown from here.
		if (errorCodePSdZ == PSdZErrorCodes.UNKNOWN_PSDZ_CODE)
		{
			final String secLibErrormessage = pE.getMessage();
			throw new PSdZSecurityException(
			        PSdZErrorCodes.EXCEPTION_MAPPING_ERROR_FOR_SEC_LIB_CODE__AND_ERROR__,
			        secLibErrorMessageID, secLibErrormessage);
		}
		return errorCodePSdZ;
	}

	/**
	 * convertToSecLibDiagAdress
	 *
	 * @param pDiagAddress pDiagAddress
	 * @return SecLibDiagAddress
	 */
	private static SecLibDiagAddress convertToSecLibDiagAdress(final DiagAddress pDiagAddress)
	{
		// Only the offset of the DiagAddress is carried into the library's address type.
		final int offset = pDiagAddress.getOffsetAsInt();
		return new SecLibDiagAddress(offset);
	}

	/**
	 * updateTransportKeyList
	 *
	 * @param pMSMVersion pMSMVersion
	 * @param pMSMCertificate pMSMCertificate
	 * @param pCSMs pCSMs
	 * @return byte[]
	 */
	private byte[] updateTransportKeyList(final MSMVersion pMSMVersion,
	        final byte[] pMSMCertificate, final List<FsCSM> pCSMs)
	{
		// The SEC_TIMING log lines bracket just the version adaptation and the library call. The
		// finished line is skipped if the call throws.
		S_LOGGER.log(LogLevel.SEC_TIMING, "updateTransportKeyList started");
		// The API-side MSMVersion enum is mapped to the library's enum of the same name.
		final com.torvatec.psdz.security.api.data.MSMVersion adaptedMSMVersion = adaptMSMVersion(pMSMVersion);
		final byte[] result = mFzgSecurity.updateTransportKeyList(adaptedMSMVersion, pMSMCertificate, pCSMs);
		S_LOGGER.log(LogLevel.SEC_TIMING, "updateTransportKeyList finished");
		return result;
	}

	/**
	 * addDefaultValuesToFsCSMs
	 *
	 * @param pECUsToExtractFrom pECUsToExtractFrom
	 * @return List FsCSM
	 */
	private static List<FsCSM> addDefaultValuesToFsCSMs(Collection<ECU> pECUsToExtractFrom)
	{
		final List<FsCSM> fsCSMResultList = new ArrayList<>();
		// One entry is made per ECU, in the collection's iteration order. Unlike
		// addF11ResultToFsCSMs, each ECU is used as given, without an isValid test.
		for (final ECU tempECU : pECUsToExtractFrom)
		{
			final SecLibDiagAddress tempDiagAddress = convertToSecLibDiagAdress(
			        tempECU.getPrimaryDiagAddress());
			final SGBMID tempBtld = tempECU.getBtld();
			// Every entry gets the same defaults: FsCSM version 1, integrity function F70, F30
			// support on and F50/F25 support off.
			final FsCSMVersion tempVersion = new FsCSMVersion(1);
			final IntegrityCheckFunction tempIntCheckFunc = IntegrityCheckFunction.F70;

			final boolean f30 = true;
			final boolean f50Andf25 = false;

			final FsCSM tempFsCSM = new FsCSM(tempDiagAddress, tempBtld.getID(), tempVersion,
			        tempIntCheckFunc, f30, f50Andf25);
			fsCSMResultList.add(tempFsCSM);
		}

		return fsCSMResultList;
	}

	/**
	 * addF11ResultToFsCSMs interface: com.torvatec.psdz.api.data.msm
	 * .MSMResultF11
	 *
	 * @param pCSMsToExtractFrom pCSMsToExtractFrom
	 * @param pMSMResultForCSMs pMSMResultForCSMs
	 * @param pECUs pECUs
	 *
	 * @return List FsCSM
	 */
	private static List<FsCSM> addF11ResultToFsCSMs(final Collection<DiagAddress> pCSMsToExtractFrom,
	        final MSMResultF11 pMSMResultForCSMs, Collection<ECU> pECUs)
	{
		final List<FsCSM> fsCSMResultList = new ArrayList<>();
		// Entries follow the order of pCSMsToExtractFrom. The first address that fails the check
		// below stops the whole build, so no partial list is returned.
		for (final DiagAddress tempCSM : pCSMsToExtractFrom)
		{
			// An address with no matching ECU yields the fresh ECU object from
			// getECUByDiagAddress, and its isValid result then decides the branch below.
			final ECU tempECU = getECUByDiagAddress(tempCSM, pECUs);
			if (tempECU.isValid() && tempECU.getBtld() != null)
			{
				final SGBMID tempBtld = tempECU.getBtld();
				// The TSL data for this address supplies the integrity function, core version and
				// feature flags; the ECU contributes only the bootloader.
				final FsCSMTslData tempFsCSMTslData = pMSMResultForCSMs.getTslData(tempCSM);
				final com.torvatec.psdz.api.data.msm.IntegrityCheckFunction tempIntegCheckFuncMSM = tempFsCSMTslData
				        .getIntegrityCheckFunction();
				// The MSM-side enum is mapped by constant name to the library's
				// IntegrityCheckFunction.
				final IntegrityCheckFunction tempIntegCheckFuncSec = adaptIntegrityCheckFunction(
				        tempIntegCheckFuncMSM);
				final FsCSMVersionDT tempFsCSMVersionMSM = tempFsCSMTslData.getVersionCore();
				final FsCSMVersion tempFsCSMVersionSec = adaptFsCSMVersion(tempFsCSMVersionMSM);
				final boolean f30Support = tempFsCSMTslData.isF30();
				// isF50 alone sets the flag that FsCSM receives as F25-and-F50 support.
				final boolean f25Andf50Support = tempFsCSMTslData.isF50();
				final SecLibDiagAddress diagAddress = convertToSecLibDiagAdress(tempCSM);
				final SGBMID bootloaderID = tempBtld;
				final FsCSM tempFsCSM = new FsCSM(diagAddress,
				        bootloaderID.getID(), tempFsCSMVersionSec, tempIntegCheckFuncSec,
				        f30Support, f25Andf50Support);
				fsCSMResultList.add(tempFsCSM);
			}
			else
			{
				// The execution context records the TSL category and the CSM's offset, so the
				// failing address appears in the error.
				throw new PSdZStateException(PSdZErrorCodes.NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU_FOUND__,
						new ExecutionContext(ContextCategory.TSL, tempCSM.getOffsetAsInt()));
			}
		}

		return fsCSMResultList;
	}

	/**
	 * Scans every ECU and keeps the last one whose primary address equals pCSM, and returns the
	 * object from new ECU() when none matches. For example, two ECUs sharing one address yield the
	 * second.
	 */
	private static ECU getECUByDiagAddress(DiagAddress pCSM, Collection<ECU> pECUs)
	{
		ECU result = new ECU();
		for (ECU tempECU : pECUs)
		{
			if (tempECU.getPrimaryDiagAddress().equals(pCSM))
			{
				result = tempECU;
			}
		}
		return result;
	}

	private static void logCSMsForTSL(final List<FsCSM> fsCSMsToLog)
	{
		// A null or empty list only logs a notice, and the caller still goes on to build an empty
		// TSL.
		if (fsCSMsToLog == null || fsCSMsToLog.equals(Collections.emptyList()))
		{
			S_LOGGER.info("no fsCSMs found, empty TSL will be stored");

		}
		else
		{
			final StringBuilder buffer = new StringBuilder(
			        "Determined the following FsCSMs from SVT-Soll for F310 (DiagAddresses in hex format): ");
			// appendToken puts the separator before every address except the first, so three CSMs
			// log as "a, b, c" after the prefix.
			boolean appendToken = false;
			for (FsCSM csm : fsCSMsToLog)
			{
				if (appendToken)
					buffer.append(", ");

				final SecLibDiagAddress csmAddr = csm.getDiagAddress();
				buffer.append(csmAddr.getOffsetAsHex());
				appendToken = true;

			}
			S_LOGGER.info(buffer.toString());

		}
	}

	/**
	 * adaptIntegrityCheckFunction
	 *
	 * @param pIntegrityCheckFunction pIntegrityCheckFunction
	 * @return Integrity CheckFunction
	 */
	private static IntegrityCheckFunction adaptIntegrityCheckFunction(
	        final com.torvatec.psdz.api.data.msm.IntegrityCheckFunction pIntegrityCheckFunction)
	{
		// None, F70 and F71 each map to the library constant of the same name.
		switch (pIntegrityCheckFunction)
		{
		case None:
			return IntegrityCheckFunction.None;
		case F70:
			return IntegrityCheckFunction.F70;
		case F71:
			return IntegrityCheckFunction.F71;
		default:
			return null;
		}
	}

	/**
	 * adaptFsCSMVersion
	 *
	 * @param pFsCSMVersion pFsCSMVersion
	 * @return FsCSMVersion
	 */
	private static FsCSMVersion adaptFsCSMVersion(final FsCSMVersionDT pFsCSMVersion)
	{
		// Copies only the numeric version from the DT into a new library version object.
		return new FsCSMVersion(pFsCSMVersion.getFsCSMVersion());
	}

	/**
	 * adaptMSMVersion
	 *
	 * @see com.torvatec.psdz.security.api.data.MSMVersion
	 * @param pMSMVersion pMSMVersion
	 * @return MSM Version
	 */
	private static com.torvatec.psdz.security.api.data.MSMVersion adaptMSMVersion(final MSMVersion pMSMVersion)
	{
		// UNKNOWN and ELEVEN map to the library's equally named constants.
		switch (pMSMVersion)
		{
		case UNKNOWN:
			return com.torvatec.psdz.security.api.data.MSMVersion.UNKNOWN;
		case ELEVEN:
			return com.torvatec.psdz.security.api.data.MSMVersion.ELEVEN;
		default:
			return null;
		}
	}

	/**
	 * getAuthenticationLevelSafety
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#getAuthenticationLevelSafety()
	 * @return AuthenticationLevelEnum
	 */
	@Override
	public AuthenticationLevelEnum getAuthenticationLevelSafety()
	{
		// These three authentication levels are fixed enum constants, not read from the library.
		return AuthenticationLevelEnum.AUTH_LEVEL_SAFTEY;
	}

	/**
	 * getAuthenticationLevelProg
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#getAuthenticationLevelProg()
	 * @return AuthenticationLevelEnum
	 */
	@Override
	public AuthenticationLevelEnum getAuthenticationLevelProg()
	{
		return AuthenticationLevelEnum.AUTH_LEVEL_PROG;
	}

	/**
	 * getAuthenticationLevelCoding
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#getAuthenticationLevelCoding()
	 * @return AuthenticationLevelEnum
	 */
	@Override
	public AuthenticationLevelEnum getAuthenticationLevelCoding()
	{
		return AuthenticationLevelEnum.AUTH_LEVEL_CODING;
	}

	/**
	 * getCertificate4fscClassic
	 * @see com.torvatec.psdz.sad.bci.SadBCI#getCertificate4fscClassic(byte[])
	 * @param pFsc param fsc
	 * @return byte[]
	 */
	@Override
	public byte[] getCertificate4fscClassic(byte[] pFsc)
	{
		// Passed straight to the AuS object, with no exception translation.
		return mAuSSecurity.getCertificate4fscClassic(pFsc);
	}

	/**
	 * decryptVerifyXML
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#decryptVerifyXML(File)
	 *
	 * @param pCafFile pCafFile
	 *
	 * @return Document
	 */
	@Override
	public Document decryptVerifyXML(final File pCafFile)
	{
		// Both overloads delegate to the XML object, one taking the CAF as a file and one as an
		// already parsed Document, and neither translates library exceptions.
		return mXmlSecurity.decryptVerifyXML(pCafFile);
	}

	@Override
	public Document decryptVerifyXML(final Document pCafFile)
	{
		return mXmlSecurity.decryptVerifyXML(pCafFile);
	}

	/**
	 * clearAusSec.
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#clearAusSec()
	 */
	@Override
	public void clearAusSec()
	{
		// The clear methods may run before initialisation; a null field is only logged, never
		// cleared.
		if (mAuSSecurity != null)
		{
			mAuSSecurity.clear();
		}
		else
		{
			S_LOGGER.warn("no valid AuSSecurity class registered");
		}
	}

	/**
	 * clearFzgSec.
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#clearFzgSec()
	 */
	@Override
	public void clearFzgSec()
	{
		if (mFzgSecurity != null)
		{
			mFzgSecurity.clear();
		}
		else
		{
			S_LOGGER.warn("no valid FzgSecurity class registered");
		}
	}

	/**
	 * clearXmlSec.
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#clearXmlSec()
	 */
	@Override
	public void clearXmlSec()
	{
		if (mXmlSecurity != null)
		{
			mXmlSecurity.clear();
		}
		else
		{
			S_LOGGER.warn("no valid CAFSecurity class registered");
		}
	}

	/**
	 * clearKisSec.
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#clearKisSec()
	 */
	@Override
	public void clearKisSec()
	{
		if (mKisSecurity != null)
		{
			mKisSecurity.clear();
		}
		else
		{
			S_LOGGER.warn("no valid KISSecurity class registered");
		}
	}

	/**
	 * initKisSecurity
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#initKisSecurity(File, File)
	 * @param tempSec tempSec
	 * @param tempSec2 tempSec2
	 * @return boolean
	 */
	@Override
	public boolean initKisSecurity(File tempSec, File tempSec2)
	{
		// Derives the root as the grandparent of tempSec (root/a/b gives root), then reinitialises
		// all four security objects before the KIS object is set up with both files.
		initSecurityLibrary(tempSec.getParentFile().getParentFile(), SadBF.SECLIB_SUB_DIRECTORY);
		// Returns KISSecurity's own init result, which depends on the fresh mKisSecurity from the
		// line above.
		return mKisSecurity.init(tempSec, tempSec2);
	}

	/**
	 * verifyKIS
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#verifyKIS(File, File)
	 * @param kisZipFile kisZipFile
	 * @param kisWB kisWB
	 * @return boolean
	 */
	@Override
	public boolean verifyKIS(File kisZipFile, File kisWB)
	{
		// Needs a prior initKisSecurity or initSecurityLibrary, as mKisSecurity is null until
		// then.
		return mKisSecurity.verifyKIS(kisZipFile, kisWB);
	}

    /**
     * getJavaKeyStorePassword
     *
     * @see com.torvatec.psdz.sad.bci.SadBCI#getJavaKeyStorePassword()
     * @return String
     */
    @Override
    public String getJavaKeyStorePassword()
	{
		// The key store password comes from the Fzg object through getJKSPW.
		return mFzgSecurity.getJKSPW();
	}

	/**
	 * getTesterLicenseID
	 *
	 * @see com.torvatec.psdz.sad.bci.SadBCI#getTesterLicenseID()
	 * @return byte[]
	 */
	@Override
	public byte[] getTesterLicenseID()
	{
		// The tester license ID comes from the AuS object, as in getTesterID, but here library
		// exceptions are not translated.
		return mAuSSecurity.getTesterlicenseId();
	}
}
