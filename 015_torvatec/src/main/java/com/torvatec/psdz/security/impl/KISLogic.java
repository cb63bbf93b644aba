/*
 * Verifies signed KIS archives and can extract them to a folder. init obtains the license
 * validator, requires a valid license and enables KIS only when the ZD file yields a KIS signing
 * certificate; it also stores the validator's certificate map on the instance. verifyKIS opens the
 * zip and checks its signature and manifest through KISUtil, while unpackAndVerifyKIS verifies the
 * archive first, reopens it and copies each file entry below the target folder. The validator and
 * the enabled flag are static and shared by all instances, but the certificate map belongs to the
 * instance that called init.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibRuntimeException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.KISUtil;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Abstract base class implementing the methods of KISSecurity.
 *
 */
abstract public class KISLogic
    implements
    KISSecurity
{

    /**
     * Shared by every instance; set by init and left in place by clear.
     */
    private static LicenseValidator licVal;
    private static final Logger LOGGER = LoggerFactory.create();
    /**
     * True only after an init whose validator passed the license check and supplied a KIS signing
     * certificate; clear resets it, and ensureInitialized refuses work while it is false.
     */
    private static boolean kisEnabled = false;
    private static X509Certificate[] kisCertificates;
    /**
     * Per-instance certificate map passed to signature verification; only this instance's init
     * fills it, so verification should run on the instance that was initialised.
     */
    private Map allCerts = null;

    /**
     * @see KISSecurity#clear()
     */
    @Override
    public void clear()
    {
        LOGGER.info( "Try to clear all KIS instance variables..." );
        // Dropping the flag makes every later verify or unpack call fail in ensureInitialized
        // until init runs again.
        kisEnabled = false;
        if ( licVal != null )
        {
            licVal.clear();
        }
    }

    /**
     * @see KISSecurity#init(File, File)
     */
    @Override
    public boolean init( final File zdFile, final File zdKeyFolder )
    {
        // The validator is stored before the checks, so it remains assigned even when init throws.
        licVal = LicenseValidatorManager.getLicenseValidator( zdFile, zdKeyFolder );
        if ( licVal == null )
        {
            throw new SecLibStateException(
                SecLibErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE );
        }
        else if ( !licVal.isLicenseValid() )
        {
            throw new SecLibStateException(
                SecLibErrorCodes.INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST );
        }
        // A fresh one-slot array on each call; the slot stays null when no KIS certificate is
        // present.
        kisCertificates = new X509Certificate[1];
        final X509Certificate kiSsignCert = licVal.getKISsignCert();
        if ( kiSsignCert != null )
        {
            kisCertificates[0] = kiSsignCert;
            kisEnabled = true;
        }
        else
        {
            LOGGER.warn(
                "KIS functinality __IS NOT__ enabled; no KIS certificate was found in ZD file." ); //$NON-NLS-1$
        }
        // Read even when KIS is disabled; the return value tells the caller whether later
        // verification can succeed.
        this.allCerts = licVal.getAllCerts();
        return kisEnabled;
    }

    /**
     * @see KISSecurity#verifyKIS(File)
     */
    @Override
    public boolean verifyKIS( final File kisWBFile )
    {
        ZipFile jarFile = null;
        boolean answer = false;

        // Only the file is checked here; the init state is checked inside verifySignedArchive
        // after the zip is opened, and the finally block still closes it then.
        if ( kisWBFile == null )
        {
            throw new SecLibArgumentException(
                SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_ENTER_A_CORRECT_FILE );
        }
        else if ( !kisWBFile.exists() || !kisWBFile.isFile() )
        {
            throw new SecLibArgumentException(
                SecLibErrorCodes.FILE_OBJECTS_POINTS_NOT_TO_A_CORRECT_FILE_PLEASE_ENTER_A_CORRECT_FILE,
                new Object[] { kisWBFile.getAbsolutePath() } );
        }

        try
        {
            jarFile = new ZipFile( kisWBFile );
            // verifySignedArchive returns true or throws, so this method returns true or throws;
            // an IOException from opening the zip is wrapped as a security exception.
            answer = verifySignedArchive( jarFile );
        }
        catch ( final IOException e )
        {
            throw new SecLibSecurityException(
                SecLibErrorCodes.UNABLE_TO_VERIFY_SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE, e );
        }
        finally
        {
            if ( jarFile != null )
            {
                try
                {
                    jarFile.close();
                }
                catch ( final IOException e1 )
                {
                    LOGGER.warn( "Unable to close zip file " + jarFile.getName(), e1 ); //$NON-NLS-1$
                }
            }
        }

        return answer;
    }

    /**
     * @see KISSecurity#unpackAndVerifyKIS(File, File)
     */
    @Override
    public boolean unpackAndVerifyKIS( final File kisWbZipFile, final File unzipToFolder )
    {
        ZipFile jarFile = null;
        BufferedOutputStream bf = null;
        InputStream is = null;
        boolean answer = false;
        // Checked before any argument, so an uninitialised call fails without touching the file
        // system.
        ensureInitialized();
        if ( kisWbZipFile == null )
        {
            throw new SecLibArgumentException(
                SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_GIVE_A_CORRECT_PATHTO_A_KIS_WB_ZIP_FILE );
        }
        else if ( !kisWbZipFile.exists() )
        {
            throw new SecLibArgumentException(
                SecLibErrorCodes.KIS_WB_ZIP_FILE_WASN_T_FOUND_IN_PATH_PLEASE_GIVE_A_CORRECT_PATH_TO_A_KIS_WB_ZIP_FILE,
                new Object[] { kisWbZipFile.getAbsolutePath() } );
        }
        else if ( !kisWbZipFile.isFile() || kisWbZipFile.isDirectory() )
        {
            throw new SecLibArgumentException(
                SecLibErrorCodes.PATH_TO_KIS_WB_IS_A_DIRECTORY_PLEASE_GIVE_A_CORRECT_PATH_TO_A_KIS_WB_ZIP_FILE,
                new Object[] { kisWbZipFile.getAbsolutePath() } );
        }
        if ( unzipToFolder == null )
        {
            throw new SecLibArgumentException(
                SecLibErrorCodes.ARGUMENTS_CONTAINING_NULL_AREN_T_ALLOWED_PLEASE_GIVE_A_FOLDER_TO_UNPACK_KIS_CONTEND );
        }
        // An existing directory is reused and files with matching entry names are overwritten; a
        // missing one is created with its parents, and failing to create it is an argument error.
        if ( unzipToFolder.exists() )
        {
            if ( !unzipToFolder.isDirectory() )
            {
                throw new SecLibArgumentException(
                    SecLibErrorCodes.GIVEN_UNZIP_DESTINATION_FOLDER_IS_NOT_A_DIRECTORY_PLEASE_GIVE_A_CORECT_PATH_TO_A_FOLDER_TO_UNPACK_KIS_CONTEND,
                    new Object[] { unzipToFolder.getAbsolutePath() } );
            }
            else
            {
                LOGGER.info( "Found directory " + unzipToFolder.getAbsolutePath() //$NON-NLS-1$
                    + " to unzip KIS WB file " + kisWbZipFile.getAbsolutePath() ); //$NON-NLS-1$
            }
        }
        else
        {
            if ( !unzipToFolder.mkdirs() )
            {
                throw new SecLibArgumentException(
                    SecLibErrorCodes.UNABLE_TO_GENERATE_UNZIP_FOLDER,
                    new Object[] { unzipToFolder.getAbsolutePath() } );
            }
        }
        final String path = unzipToFolder.getAbsolutePath();
        try
        {
            // Verification uses its own handle, which verifyKIS closes; openVerifiedZip then
            // returns a second handle used for extraction, which the finally block here closes.
            jarFile = openVerifiedZip( kisWbZipFile );
            // The canonical form resolves .. segments and symbolic links, so the containment test
            // below compares real locations.
            final String canonicalRoot = new File( path ).getCanonicalPath();

            final Enumeration e = jarFile.entries();
            while ( e.hasMoreElements() )
            {
                final ZipEntry ze = (ZipEntry) e.nextElement();
                final File outputFile =
                    new File( path + File.separator + ze.getName() );
                // Directory entries are skipped because each file creates its parent folders
                // before writing; an empty directory in the archive is therefore not recreated.
                if ( ze.isDirectory() )
                {
                    continue;
                }
                // entries resolving outside of the unzip folder are not extracted
                if ( !outputFile.getCanonicalPath().startsWith( canonicalRoot + File.separator ) )
                {
                    // Example: with root /data/out, entry ../x.txt resolves to /data/x.txt and is
                    // skipped; the appended separator also rejects a sibling such as /data/out2/a,
                    // which a bare prefix test on /data/out would accept.
                    LOGGER.warn( "Skipping zip entry outside of unzip folder: " + ze.getName() ); //$NON-NLS-1$
                    continue;
                }
                outputFile.getParentFile().mkdirs();
                is = jarFile.getInputStream( ze );
                // FileOutputStream truncates an existing file, so a repeated entry name keeps only
                // the last copy.
                bf = new BufferedOutputStream( new FileOutputStream( outputFile ) );
                final byte[] buffer = new byte[8192];
                int bytesRead = 0;

                // read returns -1 at the end of the entry, ending the loop; the 8192-byte buffer
                // bounds memory per copy.
                while ( ( bytesRead = is.read( buffer ) ) > 0 )
                {
                    bf.write( buffer, 0, bytesRead );
                }
                // Streams are closed per entry so handles do not pile up across a large archive;
                // close failures are only logged.
                try
                {
                    is.close();
                    bf.flush();
                    bf.close();
                }
                catch ( final IOException ioe )
                {
                    LOGGER.warn( "Unable to close output stream.", ioe ); //$NON-NLS-1$
                }
            }
            // Set only after every entry has been handled, so the method returns true or throws.
            answer = true;
        }
        catch ( final Throwable e )
        {
            // IOExceptions from opening or copying become argument errors carrying the target
            // path; security and state exceptions pass through unchanged, and anything else is
            // logged and wrapped in a runtime exception.
            if ( e instanceof IOException )
            {
                throw new SecLibArgumentException(
                    SecLibErrorCodes.UNABLE_TO_UNZIP_KIS_FILE_TO_FOLDER,
                    e,
                    new Object[] { path } );
            }
            else if ( e instanceof SecLibSecurityException )
            {
                throw (SecLibSecurityException) e;
            }
            else if ( e instanceof SecLibStateException )
            {
                throw (SecLibStateException) e;
            }
            else
            {
                // final exception catch section -> should never reach this
                LOGGER.error(
                    "Unexpected exception catched for KIS signature verification." ); //$NON-NLS-1$
                throw new SecLibRuntimeException(
                    SecLibErrorCodes.UNEXPECTED_EXCEPTION_CAUGHT_FOR_KIS_SIGNATURE_VERIFICATION,
                    e );
            }
        }
        finally
        {
            LOGGER.debug(
                "Try to remove handle to kis wb file " + kisWbZipFile.getAbsolutePath() ); //$NON-NLS-1$
            // Covers streams left open when copying fails partway through an entry; after a normal
            // run these are the last entry's streams, already closed.
            if ( is != null )
            {
                try
                {
                    is.close();
                }
                catch ( final IOException ioe )
                {
                    LOGGER.warn( "Unable to close input stream.", ioe ); //$NON-NLS-1$
                }
            }
            if ( bf != null )
            {
                try
                {
                    bf.close();
                }
                catch ( final IOException ioe )
                {
                    LOGGER.warn( "Unable to close output stream.", ioe ); //$NON-NLS-1$
                }
            }
            if ( jarFile != null )
            {
                try
                {
                    jarFile.close();
                }
                catch ( final IOException e )
                {
                    LOGGER.warn( "Unable to close jar file.", e ); //$NON-NLS-1$
                }
            }
        }

        return answer;
    }

    /**
     * @param jarFile
     * @return true if the kis was signed sucessfully
     */
    private boolean verifySignedArchive( final ZipFile jarFile )
    {
        // Checks the init state itself because verifyKIS does not.
        ensureInitialized();
        if ( LOGGER.isEnabledFor( Level.DEBUG ) )
        {
            LOGGER.debug(
                "Try to load JAR from file:" + jarFile.getName() ); //$NON-NLS-1$
        }

        try
        {
            // The signature is checked against the instance's certificate map before the manifest
            // entries; either check failing throws, so reaching the return means both passed.
            KISUtil.verifyKISSignature( jarFile, allCerts );
            LOGGER.info( "The signature of KIS file is valid: " + jarFile.getName() ); //$NON-NLS-1$
            KISUtil.checkManifestEntries( jarFile );
            LOGGER.info( "The manifest of KIS file is valid: " + jarFile.getName() ); //$NON-NLS-1$
            return true;
        }
        catch ( final SecLibSecurityException slse )
        {
            LOGGER.error(
                "The KIS-validation was not successfull: " + slse.getMessage() ); //$NON-NLS-1$
            throw slse;
        }
        catch ( final SignatureException e )
        {
            LOGGER.error(
                "The KIS-validation was not successfull: " + e.getMessage() ); //$NON-NLS-1$
            LOGGER.error(
                "The signature in .manifest.signature is malformed for KIS: " + jarFile.getName() ); //$NON-NLS-1$
            // A SignatureException becomes a security exception naming the archive; other
            // unexpected exceptions become runtime exceptions, which openVerifiedZip logs and
            // rethrows.
            throw new SecLibSecurityException(
                SecLibErrorCodes.SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT,
                e,
                new String[]{jarFile.getName()} );
        }
        catch ( final Exception e )
        {
            LOGGER.error(
                "The KIS-validation was not successfull: " + e.getMessage() ); //$NON-NLS-1$
            throw new SecLibRuntimeException(
                SecLibErrorCodes.UNEXPECTED_EXCEPTION_CAUGHT_FOR_KIS_SIGNATURE_VERIFICATION,
                e );
        }
        finally
        {
            LOGGER.error(
                "The KIS file is invalid, signature and / or manifest file are incorrect:" + jarFile.getName() );//$NON-NLS-1$
        }

    }

    private ZipFile openVerifiedZip( final File kisWbFile )
        throws IOException
    {
        try
        {
            // The result is ignored because verifyKIS throws on any failure; only runtime
            // exceptions are logged here, and others propagate unlogged.
            verifyKIS( kisWbFile );
        }
        catch ( final SecLibRuntimeException softEx )
        {
            LOGGER.warn(
                "There was an error during KIS.zip verification", //$NON-NLS-1$
                softEx );
            throw softEx;
        }
        // The caller owns the returned handle and must close it.
        return new ZipFile( kisWbFile );
    }

    private static void ensureInitialized()
    {
        // The flag is tested first, and isLicenseValid is consulted on each call rather than only
        // at init.
        if ( !kisEnabled )
        {
            throw new SecLibStateException(
                SecLibErrorCodes.KIS_WAS_NOT_SUCCESSFULLY_INITIALISED_BE_SHURE_YOU_CALLED_INIT_METHODE_FIRST_AND_USING_A_CORRECT_ZD_FILE_CONTAININGA_VALID_KIS_CERTIFICATE );
        }
        if ( !licVal.isLicenseValid() )
        {
            throw new SecLibStateException(
                SecLibErrorCodes.INVALID_CALL_IF_VERIFING_KIS_DATA_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST );
        }
    }
}
