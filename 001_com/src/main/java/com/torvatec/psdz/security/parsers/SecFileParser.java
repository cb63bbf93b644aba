/*
 * Parses one PDX key file (an auth level 3, 4 or 5 file, an NCD key file or a transport key file)
 * into PdxKey records, each keyed by its getBtldSgbmID value. The constructor checks the file,
 * reduces its name to a supported lower-case name and calls parseDocument. That method builds the
 * DOM with the schema registered for the name, checks the Version attribute and, for auth files,
 * the Level attribute, then reads encKeyRef and one PdxKey per key element. Results are then read
 * through getAuthLevel, getEncKeyRef, getPdxKeyData and isPlainText, and clear empties the key
 * map.
 */
package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SecFileParser {
   public static final String PDX_SEC_AUTH_L3_FILENAME = "sec_auth_l3.xml";
   public static final String PDX_SEC_AUTH_L4_FILENAME = "sec_auth_l4.xml";
   public static final String PDX_SEC_AUTH_L5_FILENAME = "sec_auth_l5.xml";
   public static final String PDX_SEC_NCD_FILENAME = "sec_ncdkeys.xml";
   public static final String PDX_SEC_TRANS_FILENAME = "sec_transkeys.xml";
   public static final String pRSRCpath = "rsrc/";
   public static final String AUTH_ATTR_LEVEL = "Level";
   public static final String PDX_SEC_ATTR_VERSION = "Version";
   public static final String PDX_SEC_VALUE_VERSION = "1";
   public static final String PDX_SEC_ATTR_KEY_REF = "encKeyRef";
   public static final String PDX_SEC_ATTR_KEY_DATA = "keyData";
   public static final String PDX_SEC_ATTR_TYPE = "type";
   public static final String PDX_SEC_ATTR_DIG_ALG = "digestAlg";
   public static final String PDX_SEC_ATTR_SIGNATURE_SCHEME = "signatureScheme";
   /**
    * Maps each supported lower-case file name to its schema file under rsrc/; the constructor also
    * uses it as the list of accepted names.
    */
   private static final Map SCHEMA_BY_FILE = new HashMap();
   /**
    * Maps each supported lower-case file name to the element tag that holds one key.
    */
   private static final Map TAG_BY_FILE;
   private final String fileName;
   /**
    * Stays -1 until parseDocument reads an auth file, then holds 3, 4 or 5.
    */
   private int authLevel = -1;
   /**
    * Taken from the root element's encKeyRef attribute; it must be non-empty when any key is not
    * plain.
    */
   private String encKeyRef = null;
   private final Map pdxKeys = new HashMap();

   public final int getAuthLevel() {
      // Non-auth files keep -1, so asking them for a level throws, with -1 in the message
      // arguments.
      if (this.authLevel < 3) {
         throw new SecLibArgumentException(SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_DOCUMENT_FOR_AUTHENTICATION_LEVEL, new IllegalArgumentException("This parsed KeyFile object is not an authentication key file. Therefore no auth level is set."), new Object[]{this.authLevel});
      } else {
         return this.authLevel;
      }
   }

   public SecFileParser(File pdxKeyFile) {
      // Null, or an empty absolute path, gives NULL_ARGUMENTS_ARE_NOT_ALLOWED; a missing file or a
      // directory gives INPUT_DOCUMENT_NOT_FOUND.
      if (pdxKeyFile != null && !"".equals(pdxKeyFile.getAbsolutePath())) {
         if (pdxKeyFile.exists() && pdxKeyFile.isFile()) {
            String fname = pdxKeyFile.getName();
            // Keeps the name up to and including the first ".xml", so "sec_transkeys.xml.bak"
            // becomes "sec_transkeys.xml". The search is case-sensitive: for "SEC_TRANSKEYS.XML"
            // indexOf returns -1, the name is cut to "SEC" and then rejected. A name shorter than
            // three characters with no ".xml" throws StringIndexOutOfBoundsException.
            fname = fname.substring(0, fname.indexOf(".xml") + 4);
            // Support is checked on the lower-cased name, and the name is stored lower-cased.
            if (!SCHEMA_BY_FILE.containsKey(fname.toLowerCase())) {
               throw new IllegalArgumentException(new StringBuilder().append("Given file name < ").append(fname).append(" > is not supported.").toString());
            } else {
               this.fileName = fname.toLowerCase();
               this.parseDocument(pdxKeyFile);
            }
         } else {
            throw new SecLibArgumentException(SecLibErrorCodes.INPUT_DOCUMENT_NOT_FOUND, new Object[]{pdxKeyFile.getAbsolutePath()});
         }
      } else {
         throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_ARE_NOT_ALLOWED);
      }
   }

   public static final SecFileParser parsePDXkeyfile(File pdxKeyFile) {
      return new SecFileParser(pdxKeyFile);
   }

   public final String getEncKeyRef() {
      return this.encKeyRef;
   }

   public PdxKey getPdxKeyData(String btldSgbmId) {
      // An unknown ID throws IllegalArgumentException instead of returning null.
      if (this.pdxKeys.containsKey(btldSgbmId)) {
         return (PdxKey)this.pdxKeys.get(btldSgbmId);
      } else {
         throw new IllegalArgumentException(new StringBuilder().append("Given SGMB-No < ").append(btldSgbmId).append(" > not found.").toString());
      }
   }

   public boolean isPlainText() {
      // A file with no keys counts as plain. Otherwise only the first HashMap entry is checked,
      // and its iteration order is not defined, so when keys carry mixed plain flags the result
      // depends on that order.
      return this.pdxKeys.isEmpty() ? true : ((PdxKey)((Map.Entry)this.pdxKeys.entrySet().iterator().next()).getValue()).getIsPlain();
   }

   public final void clear() {
      if (this.pdxKeys != null) {
         this.pdxKeys.clear();
      }

   }

   private void parseDocument(File keyFile) {
      Element dc = null;
      NodeList nl = null;
      String errMsg = "";
      // The schema path is rsrc/ plus the schema looked up by the lower-cased name, e.g.
      // rsrc/sec_auth.xsd for any auth level file.
      Document xmltree = BasicUtils.buildDOMfromFile(keyFile, "rsrc/" + (String)SCHEMA_BY_FILE.get(this.fileName));

      try {
         dc = xmltree.getDocumentElement();
         if (dc == null) {
            throw new Exception("Unable to get XML-Root. Invalid PDX KeyFile structure ?");
         }

         // Version must equal "1" exactly. A missing attribute raises NullPointerException, which
         // the catch below wraps, like the explicit checks, into ERROR_ANALYSING with the file
         // path.
         int value = dc.getAttributes().getNamedItem("Version").getNodeValue().compareTo("1");
         if (value != 0) {
            throw new Exception("Unexpected Version of PdxKeyFile.");
         }

         // fileName is already lower case, so equals and equalsIgnoreCase give the same result
         // here.
         if (this.fileName.equalsIgnoreCase("sec_auth_l3.xml") || this.fileName.equalsIgnoreCase("sec_auth_l4.xml") || this.fileName.equals("sec_auth_l5.xml")) {
            String curAttrNode = dc.getAttributes().getNamedItem("Level").getNodeValue();
            // The Level value must occur within the file name: Level "4" passes for
            // sec_auth_l4.xml but fails for sec_auth_l3.xml.
            if (!this.fileName.contains(curAttrNode)) {
               throw new Exception(new StringBuilder().append("Level").append(curAttrNode).append("is not a valid one for AuthenticationKeyFile.").toString());
            }

            // The level is taken from the file name, tested in the order 3, 4, 5; each supported
            // auth name contains just one of these digits.
            if (this.fileName.contains("3")) {
               this.authLevel = 3;
            } else if (this.fileName.contains("4")) {
               this.authLevel = 4;
            } else if (this.fileName.contains("5")) {
               this.authLevel = 5;
            }
         }
      } catch (Exception ex) {
         throw new SecLibSecurityException(SecLibErrorCodes.ERROR_ANALYSING, ex, new Object[]{keyFile.getAbsolutePath()});
      }

      // Read after the try block, so a missing encKeyRef attribute surfaces as a plain
      // NullPointerException rather than as ERROR_ANALYSING.
      this.encKeyRef = dc.getAttributes().getNamedItem("encKeyRef").getNodeValue();
      nl = dc.getElementsByTagName((String)TAG_BY_FILE.get(this.fileName));
      if (nl == null) {
         throw new SecLibArgumentException(SecLibErrorCodes.MISSING_XML_TAG, new Object[]{TAG_BY_FILE.get(this.fileName)});
      } else {
         // BL_ID and keyData elements are gathered across the whole document and matched to key
         // elements by position, so the i-th key uses the i-th BL_ID and the i-th keyData. If
         // either list is shorter than the key list, item(i) returns null and the loop fails.
         NodeList chipIDList = dc.getElementsByTagName("BL_ID");
         if (chipIDList == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.MISSING_XML_TAG_BL_ID);
         } else {
            NodeList dataList = dc.getElementsByTagName("keyData");
            if (dataList == null) {
               throw new SecLibArgumentException(SecLibErrorCodes.MISSING_XML_TAG_KEY_DATA);
            } else {
               int countNonPlainVals = 0;

               for(int i = 0; i < nl.getLength(); ++i) {
                  Node curNode = nl.item(i);
                  if (curNode == null) {
                     break;
                  }

                  PdxKey newKey = new PdxKey();
                  // The plain attribute counts as true only for "true" in any letter case; any
                  // other value marks the key as encrypted.
                  newKey.setIsPlain(Boolean.parseBoolean(curNode.getAttributes().getNamedItem("plain").getNodeValue()));
                  if (!newKey.getIsPlain()) {
                     ++countNonPlainVals;
                  }

                  Node chipIDNode = chipIDList.item(i);
                  newKey.setBtldSgbmNo(chipIDNode.getFirstChild().getNodeValue().trim());
                  // The type attribute must be an integer; otherwise a NumberFormatException
                  // escapes without being wrapped.
                  newKey.setKeyTyp(Integer.parseInt(dataList.item(i).getAttributes().getNamedItem("type").getNodeValue()));
                  if (dataList.item(i).getAttributes().getNamedItem("digestAlg") != null) {
                     newKey.setDigestAlgorithm(dataList.item(i).getAttributes().getNamedItem("digestAlg").getNodeValue());
                  }

                  Node signatureScheme = dataList.item(i).getAttributes().getNamedItem("signatureScheme");
                  if (signatureScheme != null) {
                     newKey.setSignatureScheme(signatureScheme.getNodeValue());
                  }

                  newKey.setHexKeyData(dataList.item(i).getFirstChild().getNodeValue().trim());
                  // Keys that share an ID overwrite earlier ones, so the last one in document
                  // order wins.
                  this.pdxKeys.put(newKey.getBtldSgbmID(), newKey);
               }

               // Encrypted key data requires a key reference to decrypt it.
               if (countNonPlainVals > 0 && this.encKeyRef.length() == 0) {
                  throw new SecLibArgumentException(SecLibErrorCodes.DATA_IN_FILE_ARE_NOT_PLAIN_MISSING_ENC_KEY_REF, new Object[]{keyFile.getAbsolutePath()});
               }
            }
         }
      }
   }

   static {
      // These keys are the lower-case names that the constructor accepts; all three auth levels
      // share one schema.
      SCHEMA_BY_FILE.put("sec_auth_l3.xml", "sec_auth.xsd");
      SCHEMA_BY_FILE.put("sec_auth_l4.xml", "sec_auth.xsd");
      SCHEMA_BY_FILE.put("sec_auth_l5.xml", "sec_auth.xsd");
      SCHEMA_BY_FILE.put("sec_ncdkeys.xml", "sec_ncdkeys.xsd");
      SCHEMA_BY_FILE.put("sec_transkeys.xml", "sec_transkeys.xsd");
      TAG_BY_FILE = new HashMap();
      TAG_BY_FILE.put("sec_auth_l3.xml", "AuthenticationKey");
      TAG_BY_FILE.put("sec_auth_l4.xml", "AuthenticationKey");
      TAG_BY_FILE.put("sec_auth_l5.xml", "AuthenticationKey");
      TAG_BY_FILE.put("sec_ncdkeys.xml", "NCodSigKey");
      TAG_BY_FILE.put("sec_transkeys.xml", "TransportKey");
   }
}
