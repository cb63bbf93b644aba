/*
 * Loads every X.509 certificate from a file into a table keyed by subject DN name. The constructor
 * checks the argument and the file, each failure with its own error code, then calls
 * loadCertificates once. getAllParsedCertificates exposes the filled table afterwards.
 */
package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Simple ZD parser class. Reads the X.509 certificates contained in a PEM file.
 */
public final class ZDparser
{

    /**
     * Contains parsed Certificates, indexed by their SubjectDNs.
     */
    Hashtable certificatesBySubject = new Hashtable();

    /**
     * Constructor for this parser.
     * 
     * @param ZDfile
     */
    public ZDparser(File ZDfile)
    {

        // Checks run in the order null, existence, regular file, so a directory yields
        // ZD_FILE_IS_NOT_A_REAL_FILE__ rather than the not-found code.
        if (ZDfile == null)
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                                      PSdZErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED);
        }

        if (!ZDfile.exists())
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                                      PSdZErrorCodes.ZD_FILE_NOT_FOUND__,
                                      ZDfile.getAbsolutePath());
        }

        if (!ZDfile.isFile())
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                                      PSdZErrorCodes.ZD_FILE_IS_NOT_A_REAL_FILE__,
                                      ZDfile.getAbsolutePath());
        }
        loadCertificates(ZDfile);
    }

    /**
     * Simply returns all parsed certificates. This might be used to externally traverse Certificates (usually to verify
     * them).
     * 
     * @return the certificates indexed by their SubjectDNs
     */
    public Hashtable getAllParsedCertificates()
    {
        // Returns the internal table itself, so changes made by a caller are seen by this parser.
        return certificatesBySubject;
    }

    /**
     * private memberFunction to load and parse distributed file.
     * 
     * @param certificateFile
     */
    private void loadCertificates(File certificateFile)
    {

        FileInputStream cerfileIS = null;
        DataInputStream cert_DIS = null;
        X509Certificate readCert = null;

        try
        {
            // Load file to InputStream.
            cerfileIS = new FileInputStream(certificateFile);

            // Get Factory to gen certificates.
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");

            // Cast into a Stream.
            cert_DIS = new DataInputStream(cerfileIS);

            // generateCertificates reads all certificates in the stream in one call and accepts
            // PEM (Base64 between BEGIN/END markers) or DER encoding.
            Collection CertificateList = certFactory.generateCertificates(cert_DIS);

            for (Iterator CertX509iter = CertificateList.iterator(); CertX509iter.hasNext();)
            {

                readCert = (X509Certificate) CertX509iter.next();

                // Hashtable.put replaces an existing entry, so when two certificates share a
                // subject DN only the one later in the file is kept.
                certificatesBySubject.put(readCert.getSubjectDN().getName(),
                                          readCert);
            }
        }
        catch (FileNotFoundException e)
        {
            // If the file disappears between the constructor's check and this open, the result is
            // still an argument error naming the path.
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PEM_FILE__WAS_NOT_FOUND,
                                      e, certificateFile.getAbsolutePath());
        }
        catch (CertificateException e)
        {
            // Malformed certificate data aborts the whole load; entries already put stay in the
            // table, but the constructor throws, so no parser object is returned.
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ERROR_GENERATING_A_NEW_X509_CERTIFICATES,
                                      e);
        }
        finally
        {
            try
            {
                if (cert_DIS != null)
                {
                    // Closing the DataInputStream also closes the FileInputStream under it, so the
                    // second close below has no further effect. IOExceptions from either close are
                    // ignored.
                    cert_DIS.close();
                }
            }
            catch (IOException e)
            {
            }
            try
            {
                if (cerfileIS != null)
                {
                    cerfileIS.close();
                }
            }
            catch (IOException e)
            {
            }
        }
    }
}
