/*
 * Checks signed KIS JAR or ZIP archives against a KIS signing certificate taken from a tester
 * licence, and can unpack a checked archive into a folder. The three static fields are shared by
 * all instances. init fills them from the licence validator, clear resets them, and both verifyKIS
 * overloads refuse to run unless init succeeded and the licence is still valid. The unpacking
 * overload calls the single-file overload, which opens the archive with JAR verification on and
 * goes through digestEntries, computeBase64Digest and checkCertificates before handing the open
 * JarFile back.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.api.KISSecurity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class KISCrypto implements KISSecurity {
   private static final Logger logger = LoggerFactory.create();
   /**
    * Set by init and read by every verifyKIS call through isValid, so a licence that stops being
    * valid after init blocks further checks.
    */
   private static TesterLicenseValidator validator;
   /**
    * Expected signer chain; init always creates it with exactly one slot, so checkCertificates
    * accepts only entries signed by a chain of length 1.
    */
   private static X509Certificate[] kisCertificates;
   /**
    * True only after init found a KIS signing certificate; both verifyKIS overloads test it first.
    */
   private static boolean initialised = false;

   /**
    * Drops the initialised flag so every later verifyKIS call throws until init runs again;
    * kisCertificates keeps its old content.
    */
   @Override
   public void clear() {
      logger.info("Try to clear all KIS instance variables...");
      KISCrypto.initialised = false;
      if (KISCrypto.validator != null) {
         KISCrypto.validator.reset();
      }
   }

   /**
    * Throws if no validator could be built or the licence is not valid, and returns false with a
    * warning when the licence holds no KIS signing certificate. A false return leaves initialised
    * unchanged, so after clear it stays false.
    */
   @Override
   public boolean init(final File licenseFile, final File PSdZCredentialsFile) {
      KISCrypto.validator = TesterLicenseValidator.getInstance(licenseFile, PSdZCredentialsFile);
      if (KISCrypto.validator == null) {
         throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
      }
      else if (!KISCrypto.validator.isValid()) {
         throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST);
      }
      else {
         // The array is replaced before the certificate lookup, so a failed lookup still leaves an
         // empty one-slot array behind.
         KISCrypto.kisCertificates = new X509Certificate[1];
         final X509Certificate kisSignCertificate = KISCrypto.validator.getKisSignCertificate();
         if (kisSignCertificate != null) {
            KISCrypto.kisCertificates[0] = kisSignCertificate;
            KISCrypto.initialised = true;
         }
         else {
            KISCrypto.logger
                  .warn("KIS functinality " + "__IS NOT__" + " enabled; no KIS certificate was found in ZD file.");
         }
         return KISCrypto.initialised;
      }
   }

   /**
    * Returns the archive still open when every check passes; the caller owns it and must close it.
    * On any failure the archive is closed here before the exception leaves.
    */
   @Override
   public JarFile verifyKIS(final File kisFile) {
      JarFile jarFile = null;
      if (!KISCrypto.initialised) {
         throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.KIS_WAS_NOT_SUCCESSFULLY_INITIALISED_BE_SHURE_YOU_CALLED_INIT_METHODE_FIRST_AND_USING_A_CORRECT_ZD_FILE_CONTAININGA_VALID_KIS_CERTIFICATE);
      }
      else if (!KISCrypto.validator.isValid()) {
         throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.INVALID_CALL_IF_VERIFING_KIS_DATA_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
      }
      else {
         if (kisFile == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_ENTER_A_CORRECT_FILE);
         }
         if (!kisFile.exists() || !kisFile.isFile()) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.FILE_OBJECTS_POINTS_NOT_TO_A_CORRECT_FILE__PLEASE_ENTER_A_CORRECT_FILE,
                  new Object[] { kisFile.getAbsolutePath() });
         }
         if (KISCrypto.logger.isEnabledFor(Level.DEBUG)) {
            KISCrypto.logger.debug("Try to load JAR from file:" + kisFile.toString());
         }
         try {
            try {
               // Passing true turns on JAR signature checking, so reading an entry whose content
               // does not match its signed digest raises SecurityException, which the catch below
               // maps to a signature error.
               jarFile = new JarFile(kisFile, true);
               final Manifest manifest = jarFile.getManifest();
               if (manifest == null) {
                  throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.NO_MANIFEST_CONTAINED_WITHIN_KIS_FILE_THEREFORE_NO_SIGNATURE_CHECK_POSSIBLE);
               }
               // Named sections of the archive's own manifest, counted after digestEntries to
               // compare file counts.
               final Map originalManifestMap = manifest.getEntries();
               final Manifest digestManifest = new Manifest();
               final MessageDigest digest = MessageDigest.getInstance("SHA1");

               // Fills digestManifest with one section per checked file and throws at the first
               // entry whose certificates differ from kisCertificates.
               this.digestEntries(digestManifest, jarFile, digest);
               // The counts must match exactly: for example, three checked files against a
               // manifest listing four sections, or four files against three, both throw.
               if (digestManifest.getEntries().size() != originalManifestMap.size()) {
                  throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.AMOUNT_OF_MANIFEST_OF_JAR_TO_BE_VERIFIED_ISN_T_CORRECT);
               }
            }
            catch (final IOException e) {
               throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                     PSdZErrorCodes.UNABLE_TO_VERIFY_SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE, e);
            }
            catch (final NoSuchAlgorithmException e) {
               throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                     PSdZErrorCodes.DIGEST_ALGORITHM__NOT_SUPPORTED, e, new Object[] { "SHA1" });
            }
            catch (final SecurityException e) {
               throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                     PSdZErrorCodes.SIGNATURE_OF_KIS_JAR_FILE_ISN_T_CORRECT, e);
            }
         }
         catch (final Throwable e) {
            // Catches everything, including the security exceptions mapped just above and those
            // from checkCertificates, so the open archive is closed on every failure path.
            if (jarFile != null) {
               try {
                  jarFile.close();
               }
               catch (final IOException closeException) {
                  KISCrypto.logger.warn("Open jar file couldn't be closed.", closeException);
               }
            }

            // PSdZSecurityException passes through unchanged; any other failure, such as a cast or
            // state error, becomes a PSdZRuntimeException.
            if (e instanceof PSdZSecurityException) {
               throw (PSdZSecurityException) e;
            }
            throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.UNEXPECTED_EXCEPTION_CATCHED_FOR_KIS_SIGNATURE_VERIFICATION, e);
         }
         return jarFile;
      }
   }

   /**
    * Checks the archive with the single-file overload, then writes each non-directory entry below
    * unzipDestinationFolder and returns true. It never returns false; every failure ends in an
    * exception.
    */
   @Override
   public boolean verifyKIS(final File kisWbFile, final File unzipDestinationFolder) {
      JarFile jarFile = null;
      BufferedOutputStream outputStream = null;
      InputStream inputStream = null;

      if (!KISCrypto.initialised) {
         throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.KIS_WAS_NOT_SUCCESSFULLY_INITIALISED_BE_SHURE_YOU_CALLED_INIT_METHODE_FIRST_OR_YOU_USE_A_CORRECT_ZD_FILE_CONTAININGA_KIS_CERTIFICATE);
      }
      else if (!KISCrypto.validator.isValid()) {
         throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.INVALID_CALL_IF_VERIFING_KIS_DATA_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
      }
      else {
         if (kisWbFile == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_GIVE_A_CORRECT_PATHTO_A_KIS_WB_ZIP_FILE);
         }
         if (!kisWbFile.exists()) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.KIS_WB_ZIP_FILE_WASN_T_FOUND_IN_PATH__PLEASE_GIVE_A_CORRECT_PATH_TO_A_KIS_WB_ZIP_FILE,
                  new Object[] { kisWbFile.getAbsolutePath() });
         }
         // The non-short-circuit operator evaluates both tests; either one being true rejects the
         // path.
         if (!kisWbFile.isFile() | kisWbFile.isDirectory()) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.PATH_TO_KIS_WB__IS_A_DIRECTORY_PLEASE_GIVE_A_CORRECT_PATH_TO_A_KIS_WB_ZIP_FILE,
                  new Object[] { kisWbFile.getAbsolutePath() });
         }
         if (unzipDestinationFolder == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.ARGUMENTS_CONTAINING_NULL_AREN_T_ALLOWED_PLEASE_GIVE_A_FOLDER_TO_UNPACK_KIS_CONTEND);
         }
         // An existing folder is reused as it is, and files already inside may be overwritten; a
         // missing one is created with its parents.
         if (unzipDestinationFolder.exists()) {
            if (!unzipDestinationFolder.isDirectory()) {
               throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                     PSdZErrorCodes.GIVEN_UNZIP_DESTINATION_FOLDER__IS_NOT_A_DIRECTORY_PLEASE_GIVE_A_CORECT_PATH_TO_A_FOLDER_TO_UNPACK_KIS_CONTEND,
                     new Object[] { unzipDestinationFolder.getAbsolutePath() });
            }
            KISCrypto.logger.info("Found directory " + unzipDestinationFolder.getAbsolutePath() + " to unzip KIS WB file "
                  + kisWbFile.getAbsolutePath());
         }
         else if (!unzipDestinationFolder.mkdirs()) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.UNABLE_TO_GENERATE_UNZIP_FOLDER__,
                  new Object[] { unzipDestinationFolder.getAbsolutePath() });
         }
         final String unzipDestinationFolderPath = unzipDestinationFolder.getAbsolutePath();
         try {
            // The returned JarFile is closed in the finally block below, so this overload owns it.
            jarFile = this.verifyKIS(kisWbFile);
            final Enumeration entries = jarFile.entries();
            JarEntry entry;
            File entryDestination;
            while (entries.hasMoreElements()) {
               entry = (JarEntry) entries.nextElement();
               // Destination is built by joining the folder path and the entry name, e.g. folder
               // /tmp/kis with entry data/a.xml gives /tmp/kis/data/a.xml.
               entryDestination = new File(unzipDestinationFolderPath + File.separator + entry.getName());
               if (!entry.isDirectory()) {
                  // Reject entries whose path leads outside the unzip folder
                  if (!entryDestination.getCanonicalPath()
                        .startsWith(unzipDestinationFolder.getCanonicalPath() + File.separator)) {
                     throw new IOException("KIS entry outside of unzip folder: " + entry.getName());
                  }
                  // Directory entries are skipped, so parent folders are created here from each
                  // file's own path instead.
                  final File parentDir = entryDestination.getParentFile();
                  parentDir.mkdirs();
                  inputStream = jarFile.getInputStream(entry);
                  outputStream = new BufferedOutputStream(new FileOutputStream(entryDestination));

                  // Write the file to the disk
                  final byte[] byteBuffer = new byte[8192];
                  int intBytesRead = 0;

                  // Copies in 8192-byte blocks until read returns -1 at end of stream.
                  while ((intBytesRead = inputStream.read(byteBuffer)) > 0) {
                     outputStream.write(byteBuffer, 0, intBytesRead);
                  }

                  // Streams are closed per entry so each file handle is released before the next
                  // entry is opened.
                  try {
                     inputStream.close();
                     outputStream.flush();
                     outputStream.close();
                  }
                  catch (final IOException e) {
                     KISCrypto.logger.warn("Unable to close output stream.", e);
                  }
               }
            }
            return true;
         }
         catch (final Throwable e) {
            // IOException here comes from extraction, since the checking overload already maps its
            // own read errors to PSdZSecurityException; it becomes an argument error naming the
            // destination folder.
            if (e instanceof IOException) {
               throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                     PSdZErrorCodes.UNABLE_TO_UNZIP_KIS_FILE_TO_FOLDER__, e,
                     new Object[] { unzipDestinationFolderPath });
            }
            else if (e instanceof PSdZSecurityException) {
               throw (PSdZSecurityException) e;
            }
            else if (e instanceof PSdZStateException) {
               throw (PSdZStateException) e;
            }
            else {
               KISCrypto.logger.error("Unexpected exception catched for KIS signature verification.");
               throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
                     PSdZErrorCodes.UNEXPECTED_EXCEPTION_CATCHED_FOR_KIS_SIGNATURE_VERIFICATION, e);
            }
         }
         finally {
            KISCrypto.logger.debug("Try to remove handle to kis wb file " + kisWbFile.getAbsolutePath());
            // Closes the last entry's streams when extraction stopped part way, then the archive
            // itself.
            if (outputStream != null) {
               try {
                  inputStream.close();
               }
               catch (final IOException e) {
                  KISCrypto.logger.warn("Unable to close input stream.", e);
               }
               try {
                  outputStream.close();
               }
               catch (final IOException e) {
                  KISCrypto.logger.warn("Unable to close output stream.", e);
               }
            }
            if (jarFile != null) {
               try {
                  jarFile.close();
               }
               catch (final IOException e) {
                  KISCrypto.logger.warn("Unable to close jar file.", e);
               }
            }
         }
      }
   }

   /**
    * Adds a SHA1-Digest section to manifestToFill for every file entry except the signature files in META-INF and checks
    * its signer certificates. The first failing entry aborts with an exception.
    */
   private Map digestEntries(final Manifest manifestToFill, final JarFile kisFile, final MessageDigest digest)
         throws IOException {
      // Walks all archive entries; the returned map is the same entries map of manifestToFill that
      // verifyKIS later counts.
      final Enumeration entries = kisFile.entries();
      final Map manifestMap = manifestToFill.getEntries();

      // The inner loops skip signature files and then directories; the method returns only once
      // the entries run out, or throws from checkCertificates.
      while (true) {
         String entryName;
         JarEntry entry;
         do {
            do {
               if (!entries.hasMoreElements()) {
                  return manifestMap;
               }
               entry = (JarEntry) entries.nextElement();
               entryName = entry.getName();
            }
            while (KISCrypto.isSignatureFile(entryName));
         }
         while (entry.isDirectory());

         if (KISCrypto.logger.isEnabledFor(Level.DEBUG)) {
            KISCrypto.logger.debug("Check hash, signature and certificate of: " + entryName);
         }
         // The whole entry is read before getCertificates is called, because a JarEntry reports
         // its signers only after its content has been fully read and checked.
         final InputStream in = kisFile.getInputStream(entry);
         final Attributes attributes = new Attributes();
         // The same digest object is reused for each entry; digest() at the end of
         // computeBase64Digest resets it for the next one.
         attributes.putValue("SHA1-Digest", this.computeBase64Digest(digest, in));
         manifestMap.put(entryName, attributes);
         final Certificate[] certificates = entry.getCertificates();
         this.checkCertificates(certificates);
      }
   }

   /**
    * Feeds the stream into digest in 2048-byte blocks, always closes the stream, and returns the
    * digest as Base64 text.
    */
   private String computeBase64Digest(final MessageDigest digest, final InputStream data) throws IOException {
      final byte[] buffer = new byte[2048];

      int count;
      try {
         while ((count = data.read(buffer)) > 0) {
            digest.update(buffer, 0, count);
         }
      }
      catch (final IOException e) {
         KISCrypto.logger.error("Unable to read from input stream for update digest.");
         throw e;
      }
      finally {
         try {
            data.close();
         }
         catch (final IOException e) {
            KISCrypto.logger.warn("Unable to close input stream in update digest.");
         }
      }
      return DatatypeConverter.printBase64Binary(digest.digest());
   }

   /**
    * Matches case-insensitively, only directly inside META-INF. For example meta-inf/manifest.mf
    * and META-INF/KIS.SF match, while META-INF/sub/KIS.SF does not because a slash is found at
    * index 9 or later.
    */
   private static boolean isSignatureFile(final String entryName) {
      final String name = entryName.toUpperCase(Locale.ROOT);
      // Index 9 is the length of "META-INF/", so any further slash means a subfolder.
      if (!name.startsWith("META-INF/") || name.indexOf('/', 9) >= 0) {
         return false;
      }
      // Covers the manifest, signature files, signature blocks in the RSA, DSA and EC forms, and
      // names starting with SIG-.
      return name.equals("META-INF/MANIFEST.MF") || name.endsWith(".SF") || name.endsWith(".RSA")
            || name.endsWith(".DSA") || name.endsWith(".EC") || name.startsWith("META-INF/SIG-");
   }

   /**
    * Accepts only a chain of the same length as kisCertificates in which each position has the
    * same subject DN and identical encoded public key. Any mismatch throws PSdZSecurityException,
    * and so does a null chain, which an unsigned entry gives.
    */
   private void checkCertificates(final Certificate[] certificates) {
      if (certificates != null) {
         if (certificates.length == KISCrypto.kisCertificates.length) {
            for (int i = 0; i < certificates.length; ++i) {
               final X509Certificate certificateToBeChecked = (X509Certificate) certificates[i];
               // Subject DN alone is not enough; the encoded key bytes must be equal too, so a
               // certificate with the right name but another key is rejected.
               if (!certificateToBeChecked.getSubjectDN().equals(KISCrypto.kisCertificates[i].getSubjectDN())
                     || !Arrays.equals(certificateToBeChecked.getPublicKey().getEncoded(),
                           KISCrypto.kisCertificates[i].getPublicKey().getEncoded())) {
                  throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.WRONG_SUBJECT_DN_FOUND__MUST_BE__,
                        new Object[] { certificateToBeChecked.getSubjectDN().getName(),
                              KISCrypto.kisCertificates[i].getSubjectDN().getName() });
               }
            }
         }
         else {
            // With the one-slot kisCertificates, a chain of two certificates reports expected 1
            // and found 2.
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.WRONG_LENGTH_OF_KIS_CERTIFICATE_CHAIN_LENGTH_LENGTH_MUST_BE__FOUND_ARE__,
                  new Object[] { KISCrypto.kisCertificates.length, certificates.length });
         }
      }
      else {
         throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_AT_LEAST_ONE_CERTIFICATE_MUST_BE_GIVEN_TO_VERIFY_JAR_FILE);
      }
   }
}
