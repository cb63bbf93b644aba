package com.torvatec.psdz.sad.bci;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.bf.SadBF;
import com.torvatec.psdz.sad.data.AuthenticationLevelEnum;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;

import java.io.File;
import java.util.Collection;
import java.util.Set;

import org.w3c.dom.Document;

/**
 * The registry hands out one shared SadBF instance for this interface.
 */
@RegistryTypeInternal(implementor = SadBF.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SadBCI {
	public boolean vC(byte[] vehicleCertificate) throws PSdZSecurityException;

	public byte[] signVCMData(byte[] vehicleCertificate, SGBMID ecuSgbmId)
			throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

	public byte[] signChallengeMSM(byte[] msmChallenge)
			throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

	public byte[] getTesterID() throws PSdZStateException;

	public PsdzNcdSecurityValues signCodingData(PsdzNcdSecurityParams securityParams, SGBMID ecuId,
			boolean encryptCodingdata) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

	public byte[] signCodingData2(byte[] certificate, byte[] codingData, byte[] secureLogChallenge, String encryptAlgo)
			throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

	/**
	 * Maps a diagnostic id to a plain int level, not to AuthenticationLevelEnum.
	 */
	public int diagnosticID2AuthLevel(int diagnosticID);

	public AuthenticationLevelEnum getAuthenticationLevelSafety();

	public AuthenticationLevelEnum getAuthenticationLevelProg();

	public AuthenticationLevelEnum getAuthenticationLevelCoding();

	/**
	 * Differs from the three-argument overload only by additionalData.
	 */
	public byte[] signChallengeECU(int authenticationLevel, byte[] callback, SGBMID esgbmId, byte[] additionalData)
			throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

	public byte[] signChallengeECU(int authenticationLevel, byte[] callback, SGBMID esgbmId)
			throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

	public boolean checkFSCCertificate(byte[] authenticationData, byte[] fscAndCount)
			throws PSdZSecurityException, PSdZArgumentException;

	/**
	 * Takes the same root directory and security directory name pair as
	 * InitSecurityLibraryBA.initSecurityLibrary.
	 */
	public void initSecurityLibrary(final File psdzRootDirectory, final String securityDirectoryName);

	/**
	 * helper method to create an ECU TSL. CSM data are written to the
	 * data areas, the remaining areas are filled with default data.
	 *
	 * @param msmVer
	 *            the MSM version
	 * @param msmVersion
	 *            the MSM version in a byte array
	 * @param diagnosticAddresses
	 *            the diagnostic addresses of the ecu
	 * @param csmResult
	 *            the result from the CSM
	 * @param targetEcus
	 *            the ecu to check
	 * @return a full formated TSL
	 */
	public byte[] createTSLOnCSMResult(MSMVersion msmVer, byte[] msmVersion, Set<DiagAddress> diagnosticAddresses,
			MSMResultF11 csmResult, Collection<ECU> targetEcus);
	
	/**
	 * helper method to create an ECU TSL. Only the MSM version is filled
	 * with the provided value, the remaining areas are filled with default
	 * data.
	 *
	 * @param msmVer
	 *            the MSM version
	 * @param msmVersion
	 *            the MSM version in a byte array
	 * @param targetEcus
	 *            the ecus to check
	 * @return a full formated TSL
	 */
	public byte[] createTSLOnDefaultValues(MSMVersion msmVer, byte[] msmVersion, Collection<ECU> targetEcus);

    /***
     *  Gives certificate to the given fsc
     *
     * @param  pfsc16bytes - input fsc
     * @return the corresponding certificate implemented as byte[] array
     **/
    public byte[] getCertificate4fscClassic(byte[] pfsc16bytes);

    /**
     * Returns a DOM Document read from a file. The overload below accepts an already parsed
     * Document.
     */
    public Document decryptVerifyXML(File inputFile);

    public Document decryptVerifyXML(Document inputFile);

    /**
	 * verification signed VCM
	 *
	 * @param certificate
	 *            certificate
	 * @param signature
	 *            signature data
	 * @param sgbmIdes
	 *            sgbmIdes entries
	 * @return <code>true</code> if signed VCM data are ok
	 */
    public boolean verifyVCMData(final byte[] certificate, final byte[] signature, final SGBMID sgbmIdes);

	/**
	 * There is one clear method for each of the four security kinds: AuS, Fzg, XML and KIS.
	 */
	public void clearAusSec();
	public void clearFzgSec();
	public void clearXmlSec();
	public void clearKisSec();

    /**
     * Reports success as a boolean instead of throwing.
     */
    public boolean initKisSecurity(final File sadConfigRootDir, final File debugModeTargetDir);

	public boolean verifyKIS(final File kisFile, final File targetDir);

	public String getJavaKeyStorePassword();
	/**
	 * Separate from getTesterID above, and unlike it declares no PSdZStateException.
	 */
	public byte[] getTesterLicenseID();

}
