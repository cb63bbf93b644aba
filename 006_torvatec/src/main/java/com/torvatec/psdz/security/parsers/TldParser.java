package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Reads a TLD file. The file is either an XML document carrying a "pid" attribute and base64 encoded content, or a
 * plain binary file, which is then opened as it is.
 */
public final class TldParser
{

    /**
     * Contains the PPID extracted from TLD.
     */
    private String ppid = "0";

    /**
     * Contains the TLD inputstream.
     */
    private InputStream tldInputStream;
    private static final Logger logger = LoggerFactory.create();

    /**
     * @param tldFile
     */
    public TldParser(File tldFile)
    {
        if (tldFile == null)
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                                      PSdZErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED);
        }

        if (!tldFile.exists())
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                                      PSdZErrorCodes.TESTER_LICENSE_FILE_NOT_FOUND__,
                                      tldFile.getAbsolutePath());
        }

        if (!tldFile.isFile())
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                                      PSdZErrorCodes.TESTER_LICENSE_FILE_IS_NOT_A_REAL_FILE__,
                                      tldFile.getAbsolutePath());
        }

        // Load TLD
        loadTld(tldFile);
    }

    /**
     * @return Extracted PPID.
     */
    public final String getPPid()
    {
        return ppid;
    }

    /**
     * @return an InputStream on the TLD data.
     */
    public final InputStream getTldInputStream()
    {
        // This is the same stream that clear() closes and sets to null. Callers must not use it
        // after clear().
        return tldInputStream;
    }

    /**
     * @param tldFile TLD loaded from local file system.
     */
    private void loadTld(File tldFile)
    {
        final String attrName = "pid";
        tldInputStream = null;
        try
        {
            // The XML form needs a "pid" attribute on the root and base64 text as the root's first
            // child.
            final Element rootElement = BasicUtils.buildDOMfromFile(tldFile, null).getDocumentElement();
            if (rootElement != null)
            {
                {
                    // This is not reached for a binary TLD, so there the PPID stays "0".
                    ppid = rootElement.getAttributes().getNamedItem(attrName).getNodeValue();
                    // Trimmed so that line breaks and spaces around the base64 text are not passed
                    // to the decoder.
                    final String base64EncodedTld = rootElement.getFirstChild().getNodeValue().trim();
                    tldInputStream = new ByteArrayInputStream(DatatypeConverter.parseBase64Binary(base64EncodedTld));
                }
            }
            else
            {
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_TLD_STRUCTUR);
            }
        }
        catch (PSdZRuntimeException e)
        {
            // If the file cannot be read as XML, it is treated as a plain binary ( not base64 encoded).
            try
            {
                // Opens the raw file only if no decoded stream was set, and treats its content as
                // unencoded binary.
                if (tldInputStream == null)
                {
                    tldInputStream = new FileInputStream(tldFile);
                }
            }
            catch (FileNotFoundException e1)
            {
                logger.error("Unable to open binary TLD file.");
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                                          PSdZErrorCodes.ERROR_DURING_ENCODING_TLD_BASE64,
                                          e1);
            }
        }
        catch (IllegalAccessError e)
        {
            logger.error("Unable to decode tld base64 encoded data.");
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                                      PSdZErrorCodes.ERROR_DURING_ENCODING_TLD_BASE64,
                                      e);
        }
    }

    /**
     * Resets the PPID and closes the TLD stream.
     */
    public void clear()
    {
        // Restores the default PPID, so a cleared parser reports "0" just like a binary TLD.
        ppid = "0";
        try
        {
            if (tldInputStream != null)
            {
                tldInputStream.close();
            }
        }
        catch (Exception e)
        {
            // do nothing.
        }
        finally
        {
            tldInputStream = null;
        }
    }
}
