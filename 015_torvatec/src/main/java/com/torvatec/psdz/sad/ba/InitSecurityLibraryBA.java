/*
 * Creates, initializes and keeps the four security-library components (AuS, Fzg, XML and KIS) in
 * static fields so that later callers can read them through the static getters.
 * initSecurityLibrary gets the PSdZ properties from the ConfigurationBCI in the Registry and
 * copies just DevSigAllowed and TesterLicenseID into a new Properties object. It then fetches each
 * component from SecurityLibraryInitiator and initializes them in the fixed order AuS, Fzg, XML,
 * KIS. The getters return null until initSecurityLibrary has run, and also for any component the
 * initiator did not supply.
 */
package com.torvatec.psdz.sad.ba;

import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.SecurityLibraryInitiator;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.exception.SecLibRuntimeException;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Logger;

public class InitSecurityLibraryBA {
    private static final String DEV_SIG_ALLOWED_PROPERTY = "DevSigAllowed";
    private static final String TESTER_LICENSE_ID_PROPERTY = "TesterLicenseID";
    private static final Logger sLogger = LoggerFactory.create();

    private static AuSSecurity mAuSSecurity = null;
    private static FzgSecurity mFzgSecurity = null;
    private static XMLSecurity mXMLSecurity = null;
    private static KISSecurity mKisSecurity = null;

    public static void initSecurityLibrary(File pPsdzRootDirectory, String pSecurityDirectoryName) {
        // Both key-store paths resolve to the same root/securityDirectory location, so the tester
        // licence store and the PDX store are read from one directory.
        File testerLicenceKeyStorePath = new File(pPsdzRootDirectory, pSecurityDirectoryName);
        File pdxKeyStorePath = new File(pPsdzRootDirectory, pSecurityDirectoryName);
        ConfigurationBCI configurationBCI = Registry.getInstance().get(ConfigurationBCI.class);
        Properties psdzProperties = configurationBCI.getPSdZProperties();
        // The filtered set holds at most two keys and is passed only to the AuS and XML init
        // calls; Fzg and KIS get the paths alone.
        Properties secLibProperties = obtainSecLibProperties(psdzProperties);

        // These four lookups sit outside the try block, so an exception thrown here reaches the
        // caller. Each call overwrites the static handle, so calling initSecurityLibrary again
        // replaces the components from the earlier run.
        mAuSSecurity = SecurityLibraryInitiator.getAuSSecurity(testerLicenceKeyStorePath, pdxKeyStorePath);
        mFzgSecurity = SecurityLibraryInitiator.getFzgSecurity(testerLicenceKeyStorePath, pdxKeyStorePath);
        mXMLSecurity = SecurityLibraryInitiator.getXMLSecurity(testerLicenceKeyStorePath, pdxKeyStorePath);
        mKisSecurity = SecurityLibraryInitiator.getKISSecurity(testerLicenceKeyStorePath, pdxKeyStorePath);
        // One try block covers all four inits, so a SecLibRuntimeException from, say, the Fzg init
        // skips the XML and KIS inits. Those components stay assigned but are never initialized.
        try {
            if (mAuSSecurity != null) {
                sLogger.log(LogLevel.SEC_TIMING, "AuSinit started");
                mAuSSecurity.init(testerLicenceKeyStorePath, pdxKeyStorePath, secLibProperties);
                sLogger.log(LogLevel.SEC_TIMING, "AuSinit finished");
            } else {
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
                mXMLSecurity.init(testerLicenceKeyStorePath, pdxKeyStorePath, secLibProperties);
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
        } catch (SecLibRuntimeException e) {
            // The failure is only logged and the method returns normally, so callers cannot tell
            // from the return that initialization stopped partway.
            sLogger.warn("ignored failure in security init", e);
        }

    }

    /**
     * Builds a new Properties object rather than passing the PSdZ set through. It comes back empty
     * when pPsdzProperties is null or holds neither key.
     */
    private static Properties obtainSecLibProperties(Properties pPsdzProperties) {
        Properties secLibProperties = new Properties();

        /** here must check the developer mode */
        determineDevSigAllowedFromProperties(pPsdzProperties, secLibProperties);

        /** here must check the tester license id property */
        determineTesterLicenseIdFromProperties(pPsdzProperties, secLibProperties);

        return secLibProperties;
    }

    private static void determineDevSigAllowedFromProperties(final Properties pPsdzProperties,
            Properties pSecLibProperties) {
        // Defaults to false, so a missing property or a null property set is logged as not
        // accepted.
        boolean devSigAllowed = false;
        if (pPsdzProperties != null && pPsdzProperties.containsKey(DEV_SIG_ALLOWED_PROPERTY)) {
            // The stored value must be a String, or the cast throws ClassCastException.
            String devSigAllowedStringValue = (String) pPsdzProperties.get(DEV_SIG_ALLOWED_PROPERTY);
            // Boolean.valueOf gives true only for "true" in any letter case: "TRUE" gives true,
            // while "yes" or "1" give false.
            devSigAllowed = Boolean.valueOf(devSigAllowedStringValue);
            // The raw string is forwarded unchanged, not the parsed boolean, so the library
            // receives exactly the text that was configured.
            pSecLibProperties.setProperty(DEV_SIG_ALLOWED_PROPERTY, devSigAllowedStringValue);
        }
        StringBuilder builder = new StringBuilder();
        // This line is logged on every call, including when the property is absent, in which case
        // it reports false.
        builder.append("The property \"" + DEV_SIG_ALLOWED_PROPERTY + "\" is set to: [" + devSigAllowed + "] ");
        if (devSigAllowed) {
            builder.append("Developer signed CAFDs accepted");
        } else {
            builder.append("Developer signed CAFDs not accepted");
        }
        sLogger.info(builder.toString());
    }

    private static void determineTesterLicenseIdFromProperties(final Properties pPsdzProperties,
            Properties pSecLibProperties) {
        // When the key is absent nothing is copied and nothing is logged, unlike the DevSigAllowed
        // handling.
        if (pPsdzProperties != null && pPsdzProperties.containsKey(TESTER_LICENSE_ID_PROPERTY)) {
            String testerLicenseIDStringValue = (String) pPsdzProperties.get(TESTER_LICENSE_ID_PROPERTY);
            pSecLibProperties.setProperty(TESTER_LICENSE_ID_PROPERTY, testerLicenseIDStringValue);
            sLogger.info("The property \"" + TESTER_LICENSE_ID_PROPERTY + "\" is set to: [" + testerLicenseIDStringValue
                    + "]");
        }
    }

    /**
     * @return the mAuSSecurity
     */
    public static AuSSecurity getAuSSecurity() {
        // Null before initSecurityLibrary runs or when no AuSSecurity was supplied.
        return mAuSSecurity;
    }

    /**
     * @return the mFzgSecurity
     */
    public static FzgSecurity getFzgSecurity() {
        return mFzgSecurity;
    }

    /**
     * @return the mXMLSecurity
     */
    public static XMLSecurity getXMLSecurity() {
        return mXMLSecurity;
    }

    /**
     * @return the mKisSecurity
     */
    public static KISSecurity getKisSecurity() {
        return mKisSecurity;
    }

}
