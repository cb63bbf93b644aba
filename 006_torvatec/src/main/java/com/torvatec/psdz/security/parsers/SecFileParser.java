package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses one of the five supported PDX key files, checked against its schema, into PdxKey objects
 * keyed by BTLD-SGBMID.
 */
public final class SecFileParser
{
    /**
     * Supported file names.
     */
    public static final String PDX_SEC_AUTH_L3_FILENAME = "sec_auth_l3.xml";
    public static final String PDX_SEC_AUTH_L4_FILENAME = "sec_auth_l4.xml";
    public static final String PDX_SEC_AUTH_L5_FILENAME = "sec_auth_l5.xml";
    public static final String PDX_SEC_NCD_FILENAME = "sec_ncdkeys.xml";
    public static final String PDX_SEC_TRANS_FILENAME = "sec_transkeys.xml";
    /**
     * Prefix for the schema path, e.g. "rsrc/sec_auth.xsd" for the authentication files.
     */
    public static final String pRSRCpath = "rsrc/";

    /**
     * A mapping for schema definitions file name per supported security files.
     */
    private final static Map schemaFileNames = new HashMap();

    /**
     * A mapping for root tagname per supported security files.
     */
    private final static Map tagByFileName;

    public static final String AUTH_ATTR_LEVEL = "Level";
    public static final String PDX_SEC_ATTR_VERSION = "Version";
    public static final String PDX_SEC_VALUE_VERSION = "1";
    public static final String PDX_SEC_ATTR_KEY_REF = "encKeyRef";
    public static final String PDX_SEC_ATTR_KEY_DATA = "keyData";
    public static final String PDX_SEC_ATTR_TYPE = "type";
    public static final String PDX_SEC_ATTR_DIG_ALG = "digestAlg";
    
    static
    {
        // The three authentication levels share one schema. The level is told apart by the file
        // name and the Level attribute.
        schemaFileNames.put(PDX_SEC_AUTH_L3_FILENAME, "sec_auth.xsd");
        schemaFileNames.put(PDX_SEC_AUTH_L4_FILENAME, "sec_auth.xsd");
        schemaFileNames.put(PDX_SEC_AUTH_L5_FILENAME, "sec_auth.xsd");
        schemaFileNames.put(PDX_SEC_NCD_FILENAME, "sec_ncdkeys.xsd");
        schemaFileNames.put(PDX_SEC_TRANS_FILENAME, "sec_transkeys.xsd");

        tagByFileName = new HashMap();

        // Root tag used to find the key elements. It must stay in step with the schema map, since
        // both are looked up with the same file name.
        tagByFileName.put(PDX_SEC_AUTH_L3_FILENAME, "AuthenticationKey");
        tagByFileName.put(PDX_SEC_AUTH_L4_FILENAME, "AuthenticationKey");
        tagByFileName.put(PDX_SEC_AUTH_L5_FILENAME, "AuthenticationKey");
        tagByFileName.put(PDX_SEC_NCD_FILENAME, "NCodSigKey");
        tagByFileName.put(PDX_SEC_TRANS_FILENAME, "TransportKey");
    }

    /**
     * Internally used to decide which of keyfiles (ncd, auth_3_to_5 or transport) was parsed and to validate input files
     * name.
     */
    private String fileName;

    /**
     * Only valid for parsed AuthenticationKeyFile (3 to 5). Otherwise -1, which causes an Exception when requested.
     */
    private int authLevel = -1;

    /**
     * Attribute which contains a String containing the encrypted key reference.
     */
    private String encKeyRef;

    /**
     * Contains all keys for:sec_auth_l3.xml sec_auth_l4.xml sec_auth_l5.xml sec_ncdkeys.xml sec_transkeys.xml
     */
    private Map pdxKeys = new HashMap();

    /**
     * @param xmlfile
     */
    public SecFileParser(File xmlfile)
    {
        if ((xmlfile == null) || (xmlfile.getAbsolutePath() == ""))
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_ARE_NOT_ALLOWED);
        }

        if (!xmlfile.exists() || !xmlfile.isFile())
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INPUT_DOCUMENT__NOT_FOUND,
                                      xmlfile.getAbsolutePath());
        }

        final String xmlFileName = xmlfile.getName();
        // Everything after the first ".xml" is dropped, e.g. "sec_auth_l4.xml.old" becomes
        // "sec_auth_l4.xml". The lookup and fileName both use the lowercased name.
        final String keyFileName = xmlFileName.substring(0, xmlFileName.indexOf(".xml") + 4);
        if (!schemaFileNames.containsKey(keyFileName.toLowerCase()))
        {
            throw new IllegalArgumentException("Given file name < " + keyFileName + " > is not supported.");
        }
        else
        {
            // Only allow successfully parsed file names.
            fileName = keyFileName.toLowerCase();
        }

        // Keys are loaded only after fileName is set, because loadKeys picks the schema and the
        // root tag from it.
        loadKeys(xmlfile);

    }

    /**
     * @param xmlFile an AuthKey XML file, NCD or Transport XML file.
     * @return a new parser for the given file.
     */
    public final static SecFileParser parsePDXkeyfile(File xmlFile)
    {
        return new SecFileParser(xmlFile);
    }

    
    public final int getAuthLevel()
    {
        // authLevel is set to 3, 4 or 5 only for the authentication files. Every other file keeps
        // -1, so this throws.
        if (authLevel < 3)
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INTERNAL_ERROR_COULDN_T_GET_DOCUMENT_FOR_AUTHENTICATION_LEVEL__, 
                    new IllegalArgumentException("This parsed KeyFile object is not an authentication key file. Therefore no auth level is set."), authLevel);

        }
        return authLevel;
    }

    public final String getEncKeyRef()
    {
        return encKeyRef;
    }

    /**
     * @param SGBMNo = An identifier is known as BTLD-SGBMID, or IndivData identifier.
     * @return IndivData represented as an PdxKey object.
     */
    public final PdxKey getPdxKeyData(SGBMID SGBMNo)
    {
        String smgIdentifier = SGBMNo.getID();
        // The lookup key is the SGBMID's ID string. An unknown ID throws IllegalArgumentException
        // rather than a PSdZ exception.
        if (pdxKeys.containsKey(smgIdentifier))
        {
            return (PdxKey) pdxKeys.get(smgIdentifier);
        }

        throw new IllegalArgumentException("Given SGMB-No < " + SGBMNo + " > not found.");
    }

    /**
     * Parses Auth3-5, Ncd and Transport files, which are all treated the same way.
     *
     * @param xmlfile one of the supported key files
     */
    private void loadKeys(final File xmlfile)
    {
        // Define empty xml rootcontainer.
        Element root = null;
        // Define empty xmlnode container
        NodeList nodelist = null;
        // Define empty string container
        String tempstring = "";
        // Parse file to extract all informations
        Document doc = BasicUtils.buildDOMfromFile(xmlfile,
                                                   SecFileParser.pRSRCpath + schemaFileNames.get(fileName));
        // A missing Version or Level attribute fails with a NullPointerException inside this block
        // and is wrapped like the explicit checks.
        try
        {
            // Initialize the xml-root.
            root = doc.getDocumentElement();
            if (root == null)
            {
                throw new Exception("Unable to get XML-Root. Invalid PDX KeyFile structure ?");
            }
            // Check version
            tempstring = root.getAttributes().getNamedItem(PDX_SEC_ATTR_VERSION).getNodeValue();
            if (tempstring.compareTo(PDX_SEC_VALUE_VERSION) != 0)
            {
                throw new Exception("Unexpected Version of PdxKeyFile.");
            }
            // Check if file belong to AUTHENTICATION LEVEL cause this file is parsed
            // for all AUTH LEVELs.
            if (fileName.equalsIgnoreCase(PDX_SEC_AUTH_L3_FILENAME) ||
                fileName.equalsIgnoreCase(PDX_SEC_AUTH_L4_FILENAME) ||
                fileName.equals(PDX_SEC_AUTH_L5_FILENAME))
            {
                tempstring = root.getAttributes().getNamedItem(AUTH_ATTR_LEVEL).getNodeValue();
                // Validate if parsed authKeyFile is correct.
                if (fileName.contains(tempstring))
                {
                    if (fileName.contains((CharSequence) "3"))
                    {
                        authLevel = 3;
                    }
                    else if (fileName.contains((CharSequence) "4"))
                    {
                        authLevel = 4;
                    }
                    else if (fileName.contains((CharSequence) "5"))
                    {
                        authLevel = 5;
                    }
                }
                else
                {
                    throw new Exception("Level" + tempstring + "is not a valid one for AuthenticationKeyFile.");
                }
            }
        }
        catch (Exception e)
        {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ERROR_ANALYSING__,
                                      e, xmlfile.getAbsolutePath());
        }

        // Set fileHeader
        this.encKeyRef = root.getAttributes().getNamedItem(PDX_SEC_ATTR_KEY_REF).getNodeValue();

        // Start parsing the data.
        nodelist = root.getElementsByTagName((String) tagByFileName.get(fileName));

        if (nodelist == null)
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.MISSING_XML_TAG__,
                                      tagByFileName.get(fileName));
        }

        // Now scan the Security Element (TransKey, NCDKey or AuthenticationKey).
        // Extract the list of possible btld-SGBMIDs
        NodeList btldSGBMIDs = root.getElementsByTagName("BL_ID");

        if (btldSGBMIDs == null)
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.MISSING_XML_TAG_BL_ID);
        }

        // Catch Key data list.
        NodeList keyDatas = root.getElementsByTagName("keyData");

        if (keyDatas == null)
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.MISSING_XML_TAG_KEY_DATA);
        }

        // Extract all Elements of nodelist.
        for (int i = 0; i < nodelist.getLength(); i++)
        {
            // Declare a base container for this arguments.
            Node subNode = null;
            // and theyre attributes.
            subNode = nodelist.item(i);
            // Each key element is paired by index i with the i-th BL_ID and the i-th keyData in
            // document order, so the three lists must line up. A repeated BTLD-SGBMID keeps only
            // the last key.
            if (subNode != null)
            {
                // Extract attribute: plain
                // Objective is to create for each KeyData a new PDXKey.
                final PdxKey pdxKey = new PdxKey();

                // Set if Key data is plain (public) or not.
                pdxKey.setIsPlain(Boolean.parseBoolean(subNode.getAttributes().getNamedItem("plain").getNodeValue()));

                // Extract and set BTLD-SGBMID ref identification.
                pdxKey.setBtldSgbmNo(btldSGBMIDs.item(i).getFirstChild().getNodeValue().trim());

                // Set the key type.
                pdxKey.setKeyTyp(Integer.parseInt(keyDatas.item(i).getAttributes().getNamedItem(PDX_SEC_ATTR_TYPE).getNodeValue()));

                // If digest Algorithm not given it will be not set.
                if (keyDatas.item(i).getAttributes().getNamedItem(PDX_SEC_ATTR_DIG_ALG) != null)
                {
                    // The digest algorithm is optional. When it is absent, setDigestAlgorithm is
                    // not called.
                    pdxKey.setDigestAlgorithm(keyDatas.item(i).getAttributes().getNamedItem(PDX_SEC_ATTR_DIG_ALG).getNodeValue());
                }

                // Set internal Hexdata Value.
                pdxKey.setHexKeyData(keyDatas.item(i).getFirstChild().getNodeValue().trim());

                // Set up into table of keys.
                pdxKeys.put(pdxKey.getBtldSgbmNo().getID(), pdxKey);
            }
            else
            {
                break;
            }
        }
    }

    /** Clear up internal Struct. */
    public final void clear()
    {
        // Only the key table is emptied. The file name, the auth level and encKeyRef keep their
        // values.
        if (pdxKeys != null)
        {
            pdxKeys.clear();
        }
    }

}
