/*
 * Loads blmap.xml from the mapping folder under a PSdZ root into two in-memory maps keyed by
 * upper-cased SGBMID string. One map holds each entry's content as the base variant and the other
 * holds its optional byteorder attribute. doBaseVariantMapping clears and refills both maps and
 * the getters only read them, so lookups return null until a load has succeeded.
 */
package com.torvatec.psdz.configuration.behavior.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlUtil;
import com.torvatec.psdz.configuration.behavior.BaseVariantMappingBA;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BaseVariantMappingBAImpl implements BaseVariantMappingBA
{

    private static final String ENTRY = "entry";

    private static final String KEY = "key";

    private static final String BYTEORDER = "byteorder";

    /**
     * Maps the upper-cased entry key to the entry's element content; a later entry with the same
     * key overwrites an earlier one.
     */
    private final Map<String, String> mBaseVariantMap = new HashMap<>();

    /**
     * Holds only the keys whose entry has a non-empty byteorder attribute, so it can be a subset
     * of the base-variant map.
     */
    private final Map<String, String> mByteOrder = new HashMap<>();

    @Override
    public void doBaseVariantMapping(File pPSdZRoot) throws PSdZResourceException
    {
        // Clearing first means a reload never keeps stale entries, and the maps stay empty if the
        // file is unreadable or fails to parse.
        mBaseVariantMap.clear();
        mByteOrder.clear();
        File baseVariantFile = new File(new File(pPSdZRoot, DirectoryNames.MAPPING_PREFIX), "blmap.xml");

        // A missing or unreadable file is reported as a resource exception carrying the absolute
        // path, before any stream is opened.
        if (!baseVariantFile.canRead())
        {
            throw new PSdZResourceException(
                    PSdZErrorCodes.__FILE_IS_MISSING_IN_PSDZDATA_DIRECTORY, new Object[]{baseVariantFile.getAbsolutePath()});
        }

        InputStream in = null;
        try
        {
            in = new FileInputStream(baseVariantFile);
            parseBVMap(new InputSource(in));
        }
        catch (IOException e)
        {
            // All three failure types go to the same handler with the file path; if the handler
            // returns, the method also returns, and the maps are still empty because the document
            // is built before any entry is stored.
            BasicExceptionHandler.handleXmLParseError(baseVariantFile.getAbsolutePath());
            return;
        }
        catch (ParserConfigurationException e)
        {
            BasicExceptionHandler.handleXmLParseError(baseVariantFile.getAbsolutePath());
            return;
        }
        catch (SAXException e)
        {
            BasicExceptionHandler.handleXmLParseError(baseVariantFile.getAbsolutePath());
            return;
        }
        finally
        {
            // Runs on success and on failure, so the stream is released even when parsing throws;
            // in is still null if the FileInputStream constructor failed.
            BasicExceptionHandler.cleanUpAndCloseFile(in);
        }

    }

    /**
     * Parses the BlMap.xml file.
     * 
     * @param pInputSource
     *            The InputSource describing the data.
     * @throws ParserConfigurationException
     *             Thrown if the parser becomes misconfigured.
     * @throws SAXException
     *             Thrown if the XML has errors.
     * @throws IOException
     *             Thrown if IO errors occur
     */
    private void parseBVMap(InputSource pInputSource)
            throws ParserConfigurationException, SAXException, IOException
    {
        Precondition.notNull(pInputSource, "InputSource");
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // no external entities are resolved
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setXIncludeAware(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document document = db.parse(pInputSource);
        Element root = document.getDocumentElement();
        NodeList entries = root.getElementsByTagName(ENTRY);
        for (int i = 0, n = entries.getLength(); i < n; i++)
        {
            Element entry = (Element) entries.item(i);
            String key = entry.getAttribute(KEY);
            String value = XmlUtil.getContent(entry);
            // Keys are upper-cased here and the getters upper-case the SGBMID id, so matching
            // ignores case; for example, key "ab12" is found for id "AB12".
            mBaseVariantMap.put(key.toUpperCase(), value);
            String msbFlag = entry.getAttribute(BYTEORDER);
            if (msbFlag.length() > 0)
            {
                mByteOrder.put(key.toUpperCase(), msbFlag);
            }
        }
    }

    @Override
    public String getBaseVariantMap(SGBMID pSGBMID)
    {
        // Returns null when no entry matches; a null pSGBMID fails with a NullPointerException.
        return this.mBaseVariantMap.get(pSGBMID.getID().toUpperCase());
    }

    @Override
    public String getByteOrder(SGBMID pSGBMID)
    {
        return this.mByteOrder.get(pSGBMID.getID().toUpperCase());
    }
}
