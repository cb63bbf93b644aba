/*
 * Initialises the four registered security components from a PSdZ root directory, or skips
 * initialisation when the tester licence file or the key store directory cannot be read.
 * Components are fetched from the shared Registry. On the skip path each present component is
 * re-registered by its class with the flag true; otherwise each present component has init called
 * in the order AuS, Fzg, XML, KIS. Missing components only produce warnings, and init failures are
 * logged and swallowed rather than thrown.
 */
package com.torvatec.psdz.sad.ba;

import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.XMLSecurity;

import java.io.File;

import org.apache.log4j.Logger;

public class InitSecurityLibraryBA {
    private static final String SECSECURITYLIC = "sec_security.lic";
    private static final Logger sLogger = LoggerFactory.create();

    public static void initSecurityLibrary(File pPsdzRootDirectory) {
        // Both paths resolve to the same security directory under the root, so each init receives
        // that directory twice.
        File pTesterLicenceKeyStorePath = new File(pPsdzRootDirectory, DirectoryNames.SECURITY_PREFIX);
        File pPdxKeyStorePath = new File(pPsdzRootDirectory, DirectoryNames.SECURITY_PREFIX);
        File licfile = new File(pTesterLicenceKeyStorePath, SECSECURITYLIC);
        boolean skip = false;
        // Both checks always run so that each missing item is logged; either one alone sets skip.
        if (!licfile.canRead()) {
            sLogger.info("Will skip security setup, no tester licence file available at " + licfile);
            skip = true;
        }
        if (!pPdxKeyStorePath.canRead()) {
            sLogger.info("Will skip security setup, no PDX key store found at " + pPdxKeyStorePath);
            skip = true;
        }
        // These are looked up before the branch; any of them may be null, which only leads to a
        // warning.
        AuSSecurity auSCrypto = Registry.getInstance().get(AuSSecurity.class);
        FzgSecurity fzgsec = Registry.getInstance().get(FzgSecurity.class);
        XMLSecurity cafsec = Registry.getInstance().get(XMLSecurity.class);
        KISSecurity kissec = Registry.getInstance().get(KISSecurity.class);
        // On skip no init runs; instead each present component's class is put back into the
        // registry with the flag true.
        if (skip) {
            if (auSCrypto != null) {
                Registry.getInstance().put(AuSSecurity.class, auSCrypto.getClass(), true);
            } else {
                sLogger.warn("no valid AuSSecurity class registered");
            }
            if (fzgsec != null) {
                Registry.getInstance().put(FzgSecurity.class, fzgsec.getClass(), true);
            } else {
                sLogger.warn("no valid FzgSecurity class registered");
            }
            if (cafsec != null) {
                Registry.getInstance().put(XMLSecurity.class, cafsec.getClass(), true);
            } else {
                sLogger.warn("no valid CAFSecurity class registered");
            }
            // Both KIS branches return, so the skip path never reaches the init block.
            if (kissec != null) {
                Registry.getInstance().put(KISSecurity.class, kissec.getClass(), true);
                return;
            } else {
                sLogger.warn("no valid KISSecurity class registered");
                return;
            }
        }
        // One try covers all four inits, so an exception ends the sequence: a failure in Fzg init
        // leaves XML and KIS uninitialised.
        try {
            if (auSCrypto != null) {
                sLogger.log(LogLevel.SEC_TIMING, "AuSinit started");
                auSCrypto.init(pTesterLicenceKeyStorePath, pPdxKeyStorePath);
                sLogger.log(LogLevel.SEC_TIMING, "AuSinit finished");
            } else {
                sLogger.warn("no valid AuSSecurity class registered");
            }
            if (fzgsec != null) {
                sLogger.log(LogLevel.SEC_TIMING, "Fzginit started");
                fzgsec.init(pTesterLicenceKeyStorePath, pPdxKeyStorePath);
                sLogger.log(LogLevel.SEC_TIMING, "Fzginit finished");
            } else {
                sLogger.warn("no valid FzgSecurity class registered");
            }
            if (cafsec != null) {
                sLogger.log(LogLevel.SEC_TIMING, "XMLinit started");
                cafsec.init(pTesterLicenceKeyStorePath, pPdxKeyStorePath);
                sLogger.log(LogLevel.SEC_TIMING, "XMLinit finished");
            } else {
                sLogger.warn("no valid CAFSecurity class registered");
            }
            if (kissec != null) {
                sLogger.log(LogLevel.SEC_TIMING, "KISinit started");
                kissec.init(pTesterLicenceKeyStorePath, pPdxKeyStorePath);
                sLogger.log(LogLevel.SEC_TIMING, "KISinit finished");
            } else {
                sLogger.warn("no valid KISSecurity class registered");
            }
        } catch (Exception ex) {
            // The exception is logged and not rethrown, so callers of initSecurityLibrary see a
            // normal return.
            sLogger.warn("ignored failure in security init", ex);
        }
    }
}
