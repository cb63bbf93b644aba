/*
 * Holds four security library instances in static fields: AuS, Fzg, XML and KIS.
 * initSecurityLibrary first obtains all four from SecurityLibraryInitiator, then initialises each
 * one that is not null, in that fixed order, logging timing around each init. The static getters
 * expose those fields, so they return null until initSecurityLibrary has run, and they also return
 * null when the initiator gave no instance. A later call replaces all four fields.
 */
package com.torvatec.psdz.sad.ba;

import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.SecurityLibraryInitiator;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.exception.SecLibRuntimeException;

import java.io.File;

import org.apache.log4j.Logger;

public class InitSecurityLibraryBA {

	/**
	 * <code>sLogger</code> represents the log4j logger
	 */
	private static final Logger sLogger = LoggerFactory.create();
	/**
	 * <code>mAuSSecurity</code> represents the AuS security instance
	 */
	private static AuSSecurity mAuSSecurity = null;
	/**
	 * <code>mFzgSecurity</code> represents the Fzg security instance
	 */
	private static FzgSecurity mFzgSecurity = null;
	/**
	 * <code>mXMLSecurity</code> represents the XML security instance
	 */
	private static XMLSecurity mXMLSecurity = null;
	/**
	 * <code>mKisSecurity</code> represents the KIS security instance
	 */
	private static KISSecurity mKisSecurity = null;

	/**
	 * initialize security library
	 *
	 * @param pPsdzRootDirectory
	 *            psdz root directory
	 * @param pSecurityDirectoryName
	 *            security directory name
	 */
	public static void initSecurityLibrary(final File pPsdzRootDirectory, final String pSecurityDirectoryName) {
		// Both key stores are located in the security directory
		File testerLicenceKeyStorePath = new File(pPsdzRootDirectory, pSecurityDirectoryName);
		// Built from the same arguments as the tester licence path, so both key store arguments
		// passed below name the same directory.
		File pdxKeyStorePath = new File(pPsdzRootDirectory, pSecurityDirectoryName);
		// All four fields are assigned before any init runs, so a getter can return an instance
		// whose init later failed or was skipped.
		mAuSSecurity = SecurityLibraryInitiator.getAuSSecurity(testerLicenceKeyStorePath, pdxKeyStorePath);
		mFzgSecurity = SecurityLibraryInitiator.getFzgSecurity(testerLicenceKeyStorePath, pdxKeyStorePath);
		mXMLSecurity = SecurityLibraryInitiator.getXMLSecurity(testerLicenceKeyStorePath, pdxKeyStorePath);
		mKisSecurity = SecurityLibraryInitiator.getKISSecurity(testerLicenceKeyStorePath, pdxKeyStorePath);
		// One try block wraps all four inits: a SecLibRuntimeException from one init skips every
		// init that follows it in this order.
		try {
			if (mAuSSecurity != null) {
				sLogger.log(LogLevel.SEC_TIMING, "AuSinit started");
				mAuSSecurity.init(testerLicenceKeyStorePath, pdxKeyStorePath);
				sLogger.log(LogLevel.SEC_TIMING, "AuSinit finished");
			} else {
				// A missing instance only produces a warning, so the method carries on, and the
				// matching getter will return null.
				sLogger.warn("no valid AuSSecurity class registered");
			}
			if (mFzgSecurity != null) {
				sLogger.log(LogLevel.SEC_TIMING, "Fzginit started");
				mFzgSecurity.init(testerLicenceKeyStorePath, pdxKeyStorePath);
				sLogger.log(LogLevel.SEC_TIMING, "Fzginit finished");
			} else {
				sLogger.warn("no valid FzgSecurity class registered");
			}
			if (mXMLSecurity != null) {
				sLogger.log(LogLevel.SEC_TIMING, "XMLinit started");
				mXMLSecurity.init(testerLicenceKeyStorePath, pdxKeyStorePath);
				sLogger.log(LogLevel.SEC_TIMING, "XMLinit finished");
			} else {
				sLogger.warn("no valid XMLSecurity class registered");
			}
			if (mKisSecurity != null) {
				sLogger.log(LogLevel.SEC_TIMING, "KISinit started");
				mKisSecurity.init(testerLicenceKeyStorePath, pdxKeyStorePath);
				sLogger.log(LogLevel.SEC_TIMING, "KISinit finished");
			} else {
				sLogger.warn("no valid KISSecurity class registered");
			}
		} catch (SecLibRuntimeException sre) {
			// The failure is logged and swallowed, so the method returns normally and callers
			// cannot tell which instances were initialised.
			sLogger.warn("ignored failure in security init", sre);
		}
	}

	/**
	 * @return AuSSecurity
	 */
	public static AuSSecurity getAuSSecurity() {
		// Returns the static field as stored, which is null before initSecurityLibrary is first
		// called.
		return mAuSSecurity;
	}

	/**
	 * @return FzgSecurity
	 */
	public static FzgSecurity getFzgSecurity() {
		return mFzgSecurity;
	}

	/**
	 * @return XMLSecurity
	 */
	public static XMLSecurity getXMLSecurity() {
		return mXMLSecurity;
	}

	/**
	 * @return KISSecurity
	 */
	public static KISSecurity getKisSecurity() {
		return mKisSecurity;
	}
}
