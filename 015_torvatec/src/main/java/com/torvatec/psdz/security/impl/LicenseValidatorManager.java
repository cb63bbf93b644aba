/*
 * Chooses one process-wide license validator from the files in a security directory and caches it.
 * getLicenseValidator first calls detectMode, which sorts the directory into CRYPTO,
 * TRANS_KEYS_ONLY or UNDEFINED, then builds or reuses the matching validator held in the shared
 * static field. The cached mode, directories and key-reference timestamp decide whether a later
 * call reuses that instance. reset clears the validator and mode so that the next call detects
 * again.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import iaik.security.provider.IAIK;

import java.io.File;
import java.security.Security;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

class LicenseValidatorManager {
   private static final Logger logger = LoggerFactory.create();
   /**
    * Shared instance that getLicenseValidator returns. It is replaced only after a new validator's
    * init finishes, so a failing init leaves the previous one in place.
    */
   private static LicenseValidator validator = null;
   private static File keyRefDir;
   private static File securityDir;
   private static ValidatorMode currentMode;
   /**
    * Compared with the lastModified time of sec_keyreference.xml; any difference makes
    * initCryptoValidator build a new validator. Only setKeyRefLastModified assigns it.
    */
   private static long keyRefLastModified;

   public static LicenseValidator getLicenseValidator(File secDir, File keyRefDirectory) {
      return getLicenseValidator(secDir, keyRefDirectory, (Properties)null);
   }

   public static LicenseValidator getLicenseValidator(File secDir, File keyRefDirectory, Properties properties) {
      ValidatorMode md = detectMode(secDir, keyRefDirectory);
      switch(md) {
      case CRYPTO:
         initCryptoValidator(secDir, keyRefDirectory, properties);
         break;
      case TRANS_KEYS_ONLY:
         initPlainValidator();
         break;
      // A directory that matches neither file set cannot yield a validator, so the call fails
      // rather than returning a cached one.
      case UNDEFINED:
         throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CHECK_PATH_TO_SECURITY_FILESAND_PASSPHRASE_PARAMETERS);
      }

      return validator;
   }

   public static ValidatorMode detectMode(File secDir, File keyRefDirectory) {
      // Detection runs again only when the cached mode is UNDEFINED or either File differs by
      // identity (!=), not by equals. Passing the same File objects again returns the cached mode
      // without touching the disk.
      if (currentMode == ValidatorMode.UNDEFINED || secDir != securityDir || keyRefDirectory != keyRefDir) {
         if (isCryptoDirectory(secDir)) {
            currentMode = ValidatorMode.CRYPTO;
         } else if (isTransKeysDirectory(secDir)) {
            currentMode = ValidatorMode.TRANS_KEYS_ONLY;
         } else {
            currentMode = ValidatorMode.UNDEFINED;
         }
      }

      return currentMode;
   }

   private static boolean isCryptoDirectory(File secDir) {
      return hasCryptoFiles(secDir) && hasAuthFiles(secDir);
   }

   /**
    * Example: all three auth files plus sec_security.lic but no sec_certificates.pem makes
    * hasCryptoFiles false, so the directory counts as TRANS_KEYS_ONLY.
    */
   private static boolean isTransKeysDirectory(File secDir) {
      return hasAuthFiles(secDir) && !hasCryptoFiles(secDir);
   }

   private static boolean hasAuthFiles(File secDir) {
      File authFile_AK_l3 = new File(secDir, "sec_auth_l3.xml");
      File authFile_AK_l4 = new File(secDir, "sec_auth_l4.xml");
      File authFile_TK = new File(secDir, "sec_transkeys.xml");
      return authFile_AK_l3.exists() && authFile_AK_l4.exists() && authFile_TK.exists();
   }

   private static boolean hasCryptoFiles(File secDir) {
      File licenseFile = new File(secDir, "sec_security.lic");
      File certificateTree = new File(secDir, "sec_certificates.pem");
      File keyRefFile = new File(secDir, "sec_keyreference.xml");
      return licenseFile.exists() && certificateTree.exists() && keyRefFile.exists();
   }

   private static void initCryptoValidator(File secDir, File keyRefDirectory, Properties props) {
      if ((secDir == null) | (keyRefDirectory == null)) {
         throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CHECK_PATH_TO_SECURITY_FILESAND_PASSPHRASE_PARAMETERS);
      } else {
         try {
            // The IAIK provider is registered only when absent; a SecurityException from
            // registration is logged and the validator is still built.
            if (Security.getProvider("iaik.security.provider.IAIK") == null) {
               IAIK.addAsProvider();
               logger.debug("****** Successfully added provider iaik.security.provider.IAIK");
            }
         } catch (SecurityException e) {
            logger.warn("****** Unable to add security provider:iaik.security.provider.IAIK");
         }

         File keyRefFile = new File(keyRefDirectory.getAbsolutePath(), "sec_keyreference.xml");
         // Rebuilds when nothing is cached, when the cached validator reports an invalid license,
         // when either directory differs by equals, or when the key-reference timestamp no longer
         // matches. That timestamp is read from the key-reference directory, not secDir.
         if (validator == null || !validator.isLicenseValid() || (!keyRefDir.equals(keyRefDirectory) | !securityDir.equals(secDir)) || keyRefFile.lastModified() != keyRefLastModified) {
            if (logger.isDebugEnabled()) {
               logger.debug("Generate real new Instance of license validator crypto");
            }

            LicenseValidatorImpl certificateChainVerifier = new LicenseValidatorImpl();
            certificateChainVerifier.init(secDir, keyRefDirectory, props);
            validator = certificateChainVerifier;
            keyRefDir = keyRefDirectory;
            securityDir = secDir;
         } else if (logger.isEnabledFor(Level.DEBUG)) {
            logger.debug("Return a existing Instance of license validator crypto");
         }

      }
   }

   private static void initPlainValidator() {
      // Any cached validator, of either kind, is kept, and a plain one is created only when the
      // cache is empty. Its init ignores its arguments, hence the empty Files.
      if (validator == null) {
         if (logger.isDebugEnabled()) {
            logger.debug("Generate real new Instance of license validator plain");
         }

         PlainLicenseValidator plainLicenseValidator = new PlainLicenseValidator();
         plainLicenseValidator.init(new File(""), new File(""), new Properties());
         validator = plainLicenseValidator;
      } else if (logger.isEnabledFor(Level.DEBUG)) {
         logger.debug("Return a existing Instance of license validator plain");
      }

   }

   /**
    * Directories and timestamp stay as they are. Only the validator and mode are dropped, so the
    * next getLicenseValidator call detects and builds afresh.
    */
   public static void reset() {
      validator = null;
      currentMode = ValidatorMode.UNDEFINED;
   }

   public static void setKeyRefLastModified(long keyRefLastModified) {
      LicenseValidatorManager.keyRefLastModified = keyRefLastModified;
   }
}
