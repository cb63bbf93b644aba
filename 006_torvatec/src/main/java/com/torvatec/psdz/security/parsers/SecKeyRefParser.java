package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.data.PdxSessionKey;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.io.File;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class parses the key reference file of a given directory and collects the encrypted session keys it contains.
 */
public final class SecKeyRefParser
{

    /**
     * Version attribute of the key reference file.
     */
    public static final String PDX_SEC_ATTR_VERSION = "Version";

    /**
     * This value must be extracted from input KeyReference File.
     */
    public static final String PDX_SEC_VALUE_VERSION = "1";

    /**
     * Keyfile reference tag, used to map secrets to their related AuthKey, NCDKey or Transport Key.
     */
    public static  final String PDX_SEC_ATTR_REFERENCE = "Reference";

    /**
     * Attribute defining the TLD reference.
     */
    public static final String PDX_SEC_ATTR_PUBKEYREF = "pubKeyRef";

    /**
     * Key type attribute.
     */
    public static final String PDX_SEC_ATTR_TYPE = "type";

    /**
     * Tag containing encryptedKey.
     */
    public static final String PDX_SEC_ATTR_KEY_DATA = "keyData";


    /**
     * Relative path to the resource folder holding the xsd file.
     */
    public static final String pRSRCpath = "rsrc/";
    
    /**
     * Definition for low level, common PDX security file name.
     */
    public static final String PDX_SEC_KEY_REF_FILENAME = "sec_keyreference.xml";

    /**
     * Session keys indexed by their file reference.
     */
    private Hashtable parsedSessionKeys = new Hashtable();

    /**
     * Last time KeyRef was modified.
     */
    private long keyRefLastModified;

    /**
     * Expects the directory that holds the key reference file, not the file itself. A plain file
     * fails the directory check.
     */
    public SecKeyRefParser(File keyReference_file)
    {
        if ((keyReference_file == null) || (keyReference_file.getAbsolutePath() == ""))
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_ARE_NOT_ALLOWED);
        }

        if (!keyReference_file.exists() || !keyReference_file.isDirectory())
        {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INPUT_DOCUMENT__NOT_FOUND,
                                      keyReference_file.getAbsolutePath());
        }

        // The file name is fixed, so other files in the directory are ignored.
        loadKeyReferences(new File(keyReference_file, PDX_SEC_KEY_REF_FILENAME));
    }

    public static SecKeyRefParser parsePdxKeyRefFile(File keyRefFile)
    {
        return new SecKeyRefParser(keyRefFile);
    }

    /**
     * @return a long which represents last modified time of KeyReference file.
     */
    public long getKeyRefLastModified()
    {
        return keyRefLastModified;
    }

    /**
     * @return A table containing the parsed session keys.
     */
    public Hashtable getParsedEncSessionKeys()
    {
        // Returns the internal table itself, so changes made by the caller show up in this parser.
        return parsedSessionKeys;
    }

    /**
     * Method to load references for later used key encryption.
     * 
     * @param KeyRef_file
     */
    private void loadKeyReferences(File KeyRef_file)
    {
        // Define root tag container
        Element root = null;
        // Define sub information container
        Node subroot = null;
        // Define string container
        String tempstring = "";
        // Parse file
        Document doc = BasicUtils.buildDOMfromFile( KeyRef_file,
                pRSRCpath + "sec_keyreference.xsd");
        // Any failure below, including a missing attribute or text node, is wrapped as
        // ERROR_ANALYSING_KEYREFERENCE_FILE.
        try
        {
            // Get Xml rootnode.
            root = doc.getDocumentElement();
            if (root == null)
            {
                throw new Exception("Unable to get XML-Root. Invalid KeyReferenceFile structure ?");
            }
            // Check Version of file
            tempstring = root.getAttributes().getNamedItem(PDX_SEC_ATTR_VERSION).getNodeValue();
            if (tempstring.compareTo(PDX_SEC_VALUE_VERSION) != 0)
            {
                throw new Exception("Invalid version of KeyReferenceFile.");
            }
            // Catch references for Session Keys (AUTH, TRANS, NCD).
            final NodeList keyFileReferences = root.getElementsByTagName(PDX_SEC_ATTR_REFERENCE);
            if (keyFileReferences == null)
            {
                throw new Exception("Missing XML-Tag <" + PDX_SEC_ATTR_REFERENCE + ">.");
            }

            // Catch Encrypted Key Data
            final NodeList encryptedKeys = root.getElementsByTagName("keyData");

            if (encryptedKeys == null)
            {
                throw new Exception("Missing XML-Tag <" + PDX_SEC_ATTR_KEY_DATA + ">.");
            }

            // For each keyData build a new object containing all informations and put it into the table.
            for (int i = 0; i < encryptedKeys.getLength(); i++)
            {
                // The i-th keyData is paired with the i-th Reference in document order, so both
                // lists must line up.
                subroot = encryptedKeys.item(i);
                if (subroot == null)
                {
                    throw new Exception("Internal exception. Invalid XML Structure ?");
                }
                else
                {
                    // At each iteration we build a temporary Pdx_SessionKey structure.
                    final PdxSessionKey pdxSessionKey = new PdxSessionKey();
                    // Store TLD reference.
                    pdxSessionKey.setTldReference(subroot.getAttributes().getNamedItem(PDX_SEC_ATTR_PUBKEYREF).getNodeValue());

                    // Store file reference value.
                    pdxSessionKey.setPDXsecFileReference(keyFileReferences.item(i).getFirstChild().getNodeValue());

                    // Store encyrption Key method type.
                    pdxSessionKey.setKeyTypeId(subroot.getAttributes().getNamedItem(PDX_SEC_ATTR_TYPE).getNodeValue());

                    // Store encrypted Data.
                    pdxSessionKey.setHexSessionKeyData(subroot.getFirstChild().getNodeValue());

                    // Finally add it into list.
                    try
                    {
                        // Hashtable rejects null keys and values. A repeated file reference keeps
                        // only the last session key.
                        parsedSessionKeys.put(pdxSessionKey.getPDXsecFileReference(), pdxSessionKey);
                    }
                    catch (NullPointerException npe)
                    {
                        throw new Exception("Error parsing KeyRef file." + npe.toString());
                    }

                }
            }

        }
        catch (Exception e)
        {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ERROR_ANALYSING_KEYREFERENCE_FILE, e);
        }
        // If no one of KeyRef was parsed, tell it asap.
        if (parsedSessionKeys == null || parsedSessionKeys.isEmpty())
        {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_SESSION_KEY_FOUND_FOR_TLD_ACCESS_TO_AUTH_AND_NCD_KEYS_AREN_T_ALLOWED);
        }
        // The timestamp is taken only after a successful parse, so a failed load never records
        // one.
        keyRefLastModified = KeyRef_file.lastModified();
        return;
    }
}
