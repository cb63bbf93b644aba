/*
 * Picks and caches one process-wide license validator, based on which key files a license
 * directory holds. getLicenseValidator first calls determineMode. That method chooses CRYPTO when
 * the license, certificate and key reference files exist together with the three auth and
 * transport files, TRANS_KEYS_ONLY when only those three exist, and UNDEFINED otherwise; the
 * matching validator is then built or reused. All state is static and shared by every caller, with
 * no locking. reset clears the cache, and setKeyRefLastModified supplies the timestamp that the
 * crypto path compares before reusing its instance.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import iaik.security.provider.IAIK;

import java.io.File;
import java.security.Security;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

class LicenseValidatorProvider {
   private static final Logger logger = LoggerFactory.create();
   /**
    * Cached validator returned by getLicenseValidator; null until the first build and again after
    * reset.
    */
   private static LicenseValidator validator = null;
   private static File lastSecondaryDir;
   private static File lastPrimaryDir;
   private static ValidatorMode currentMode;
   /**
    * Timestamp supplied through setKeyRefLastModified; a crypto validator is reused only while the
    * session directory's sec_keyreference.xml still has this modification time.
    */
   private static long keyRefLastModified;

   public static LicenseValidator getLicenseValidator(File lizenzFileDir, File sessionDir) {
      ValidatorMode mode = determineMode(lizenzFileDir, sessionDir);
      switch(mode) {
      case CRYPTO:
         initCryptoValidator(lizenzFileDir, sessionDir);
         break;
      case TRANS_KEYS_ONLY:
         initPlainValidator();
         break;
      case UNDEFINED:
         // Neither file set is complete, so no validator can be built.
         throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CHECK_PATH_TO_SECURITY_FILESAND_PASSPHRASE_PARAMETERS);
      }

      return validator;
   }

   public static ValidatorMode determineMode(File lizenzFileDir, File sessionDir) {
      // Mode detection runs again when the mode is UNDEFINED or when either argument is a
      // different File object from the cached one. The != test compares references, so a new File
      // for the same path also triggers detection. Only the crypto path updates lastPrimaryDir and
      // lastSecondaryDir.
      if (currentMode == ValidatorMode.UNDEFINED || lizenzFileDir != lastPrimaryDir || sessionDir != lastSecondaryDir) {
         if (isCryptoFileSet(lizenzFileDir)) {
            currentMode = ValidatorMode.CRYPTO;
         } else if (hasTransKeysOnly(lizenzFileDir)) {
            currentMode = ValidatorMode.TRANS_KEYS_ONLY;
         } else {
            currentMode = ValidatorMode.UNDEFINED;
         }
      }

      return currentMode;
   }

   private static boolean isCryptoFileSet(File primaryDir) {
      return hasCryptoFiles(primaryDir) && hasAuthFiles(primaryDir);
   }

   /**
    * Needs all three auth and transport files while at least one of the three crypto files is
    * absent; a directory holding all six files counts as CRYPTO instead.
    */
   private static boolean hasTransKeysOnly(File primaryDir) {
      return hasAuthFiles(primaryDir) && !hasCryptoFiles(primaryDir);
   }

   private static boolean hasAuthFiles(File primaryDir) {
      File authL3File = new File(primaryDir, "sec_auth_l3.xml");
      File authL4File = new File(primaryDir, "sec_auth_l4.xml");
      File transkeystFile = new File(primaryDir, "sec_transkeys.xml");
      return authL3File.exists() && authL4File.exists() && transkeystFile.exists();
   }

   private static boolean hasCryptoFiles(File primaryDir) {
      File securityFile = new File(primaryDir, "sec_security.lic");
      File certificatesFile = new File(primaryDir, "sec_certificates.pem");
      File keyreferenceFile = new File(primaryDir, "sec_keyreference.xml");
      return securityFile.exists() && certificatesFile.exists() && keyreferenceFile.exists();
   }

   private static void initCryptoValidator(File lizenzFileDir, File sessionDir) {
      // Rejects a null directory; the bitwise OR evaluates both null tests.
      if (((lizenzFileDir == null ? 1 : 0) | (sessionDir == null ? 1 : 0)) != 0) {
         throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CHECK_PATH_TO_SECURITY_FILESAND_PASSPHRASE_PARAMETERS);
      } else {
         try {
            // Registers the IAIK JCE provider once per JVM; a SecurityException is logged and
            // initialisation continues without it.
            if (Security.getProvider("iaik.security.provider.IAIK") == null) {
               IAIK.addAsProvider();
               logger.debug("****** Successfully added provider iaik.security.provider.IAIK");
            }
         } catch (SecurityException e) {
            logger.warn("****** Unable to add security provider:iaik.security.provider.IAIK");
         }

         // Reuse the cached validator only for the same directories and an unchanged key reference file.
         File keyReferenceFileInSessionDir = new File(sessionDir.getAbsolutePath(), "sec_keyreference.xml");
         if (validator != null && validator.isLicenseValid() && ((!lastSecondaryDir.equals(sessionDir) ? 1 : 0) | (!lastPrimaryDir.equals(lizenzFileDir) ? 1 : 0)) == 0 && keyReferenceFileInSessionDir.lastModified() == keyRefLastModified) {
            if (logger.isEnabledFor(Level.DEBUG)) {
               logger.debug("Return a existing Instance of license validator crypto");
            }
         } else {
            if (logger.isDebugEnabled()) {
               logger.debug("Generate real new Instance of license validator crypto");
            }

            // The new instance loads its files in init before it is cached, and the directories
            // are recorded only after init returns, so an init that throws leaves the previous
            // cache untouched.
            LicenseValidatorImpl licenseValidatorImpl = new LicenseValidatorImpl();
            licenseValidatorImpl.init(lizenzFileDir, sessionDir);
            validator = licenseValidatorImpl;
            lastSecondaryDir = sessionDir;
            lastPrimaryDir = lizenzFileDir;
         }

      }
   }

   private static void initPlainValidator() {
      // Reuses whatever validator is cached, whether crypto or plain; a plain one is created only
      // when the cache is null.
      if (validator == null) {
         if (logger.isDebugEnabled()) {
            logger.debug("Generate real new Instance of license validator plain");
         }

         LicenseValidatorPlain licenseValidatorPlain = new LicenseValidatorPlain();
         licenseValidatorPlain.init(new File(""), new File(""));
         validator = licenseValidatorPlain;
      } else if (logger.isEnabledFor(Level.DEBUG)) {
         logger.debug("Return a existing Instance of license validator plain");
      }

   }

   /**
    * Makes the next determineMode call detect the mode again and the next init call build a new
    * validator; the cached directories and keyRefLastModified are kept.
    */
   public static void reset() {
      validator = null;
      currentMode = ValidatorMode.UNDEFINED;
   }

   public static void setKeyRefLastModified(long timeStamp) {
      keyRefLastModified = timeStamp;
   }
}
