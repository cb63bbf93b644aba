/*
 * Loads fcfnlist.xml from the mapping folder under a PSdZ root and builds a map from application
 * number to diagnostic address, parsing both from hex text in each FCFN element. doSWTMapping
 * clears and refills the map, and getAN2DA hands out that same map object, so callers see later
 * reloads.
 */
package com.torvatec.psdz.configuration.behavior.impl;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.base.xml.XmlUtil;
import com.torvatec.psdz.configuration.behavior.SWTMappingBA;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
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

public class SWTMappingBAImpl implements SWTMappingBA
{
    private static final String SWIDMAPENTRY = "FCFN";

    private static final String ANNAME = "AN";

    private static final String DANAME = "DIAG-ADDR";

    // Map<Application number, Diagnose address>
    private final Map<Integer, Integer> mAN2DA = new HashMap<>();

    @Override
    public void doSWTMapping(File pPSdZRoot) throws PSdZRuntimeException
    {
        // The map is cleared before the readability check, so a missing file still leaves the map
        // empty.
        this.mAN2DA.clear();
        File swmapFile = new File(pPSdZRoot, DirectoryNames.MAPPING_PREFIX + Files.SEPARATOR_CHAR + "fcfnlist.xml");

        // A missing file is thrown as a resource exception naming the absolute path, and no map
        // entries are built.
        if (!swmapFile.canRead())
        {
            throw new PSdZResourceException(
                    PSdZErrorCodes.__FILE_IS_MISSING_IN_PSDZDATA_DIRECTORY, new Object[]{swmapFile.getAbsolutePath()});
        }
        FileInputStream in = null;

        try
        {
            in = new FileInputStream(swmapFile);
            InputSource is = new InputSource(in);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // no external entities are resolved
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setXIncludeAware(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(is);
            Element root = document.getDocumentElement();
            NodeList entries = root.getElementsByTagName(SWIDMAPENTRY);

            for (int i = 0, n = entries.getLength(); i < n; i++)
            {
                String an, da;
                Element entry = (Element) entries.item(i);
                // Only the first AN and the first DIAG-ADDR element found anywhere inside the
                // entry are used; if one is absent, item(0) yields null and that null is passed to
                // getContent.
                Element anE = (Element) entry.getElementsByTagName(ANNAME).item(0);
                Element daE = (Element) entry.getElementsByTagName(DANAME).item(0);
                an = XmlUtil.getContent(anE);
                da = XmlUtil.getContent(daE);
                // both values are stored as hex strings
                int ani = Integer.parseInt(an, 16);
                // For example, "1A" parses to 26; text that is not valid hex throws
                // NumberFormatException, which none of the catch blocks below handle, so it
                // propagates and the entries parsed so far remain in the map.
                int dai = Integer.parseInt(da, 16);
                // A repeated application number overwrites the earlier diagnostic address.
                this.mAN2DA.put(ani, dai);
            }
        }
        catch (IOException e)
        {
            BasicExceptionHandler.handleXmLParseError(swmapFile.getAbsolutePath());
            return;
        }
        catch (ParserConfigurationException e)
        {
            BasicExceptionHandler.handleXmLParseError(swmapFile.getAbsolutePath());
            return;
        }
        catch (SAXException e)
        {
            BasicExceptionHandler.handleXmLParseError(swmapFile.getAbsolutePath());
            return;
        }
        finally
        {
            // Closes the stream on every exit path, including the NumberFormatException case.
            BasicExceptionHandler.cleanUpAndCloseFile(in);
        }
    }

    @Override
    public Map<Integer, Integer> getAN2DA()
    {
        // Returns the internal map itself rather than a copy, so changes made through it alter
        // this service's state.
        return this.mAN2DA;
    }

}
