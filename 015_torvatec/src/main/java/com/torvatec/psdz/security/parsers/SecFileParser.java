/*
 * Loads one PDX key XML file (authentication levels 3 to 5, NCD keys or transport keys), checks it
 * against its schema and indexes its key entries by bootloader SGBM id. The static maps link each
 * supported file name to its schema and to the tag that names its key entries. The constructor
 * checks the file and its name, then parseDocument fills authLevel, encKeyRef and the key map.
 * Callers then read entries with getPdxKeyData, the level with getAuthLevel and the plain or
 * encrypted state with isPlainText.
 */
package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SecFileParser {
   private static final Logger logger = LoggerFactory.create();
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
   public static final String NO_ENTRY_IN_AUTHENTICATION_KEY_FILE_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID = "No entry in AuthenticationKeyFile is valid for given Bootloader-Id. ID=";
   public static final String COULD_NOT_READ_HASH_ALGORITHM_FOR_SGBMID = "Could not read hash-algorithm for SGBMID ";
   /**
    * Its keys are the only accepted lower-case file names; its values are schema names resolved
    * under rsrc/.
    */
   private static final Map xsdByFileName = new HashMap();
   private static final Map tagByFileName = new HashMap();
   private final String fileName;
   /**
    * Stays -1 unless the file is one of the auth files, which set 3, 4 or 5.
    */
   private int authLevel = -1;
   private String encKeyRef;
   /**
    * Holds one PdxKey per BL_ID text; a repeated id replaces the earlier entry.
    */
   private final Map keysBySgbmId = new HashMap();

   public SecFileParser(File file) {
      if (file != null && !"".equals(file.getAbsolutePath())) {
         if (file.exists() && file.isFile()) {
            String name = file.getName();
            // Keeps the name up to and including the first ".xml", so "sec_auth_l3.xml.bak"
            // becomes "sec_auth_l3.xml". Without ".xml", indexOf gives -1 and only the first three
            // characters remain, which match no supported name; a shorter name makes substring
            // throw.
            String fn = name.substring(0, name.indexOf(".xml") + 4);
            // The lookup is case-insensitive through toLowerCase, so SEC_TRANSKEYS.XML is accepted
            // and stored in lower case.
            if (!xsdByFileName.containsKey(fn.toLowerCase())) {
               throw new IllegalArgumentException("Given file name < " + fn + " > is not supported.");
            } else {
               this.fileName = fn.toLowerCase();
               this.parseDocument(file);
            }
         } else {
            throw new SecLibArgumentException(SecLibErrorCodes.INPUT_DOCUMENT_NOT_FOUND, new Object[]{file.getAbsolutePath()});
         }
      } else {
         throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_ARE_NOT_ALLOWED);
      }
   }

   public static final SecFileParser parsePDXkeyfile(File pathToKeyFile) {
      return new SecFileParser(pathToKeyFile);
   }

   public final int getAuthLevel() {
      // Any value below 3 means the file was not an auth key file, since only those files set the
      // level.
      if (this.authLevel < 3) {
         throw new SecLibArgumentException(SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_DOCUMENT_FOR_AUTHENTICATION_LEVEL, new IllegalArgumentException("This parsed KeyFile object is not an authentication key file. Therefore no auth level is set."), new Object[]{this.authLevel});
      } else {
         return this.authLevel;
      }
   }

   public final String getEncKeyRef() {
      return this.encKeyRef;
   }

   public PdxKey getPdxKeyData(String btldSgbmId) {
      if (this.keysBySgbmId.containsKey(btldSgbmId)) {
         return (PdxKey)this.keysBySgbmId.get(btldSgbmId);
      } else {
         throw new IllegalArgumentException("Given SGMB-No < " + btldSgbmId + " > not found.");
      }
   }

   /**
    * An empty map counts as plain. Otherwise only the first entry in HashMap iteration order is
    * checked, so the answer covers the whole file only when all entries share one plain flag.
    */
   public boolean isPlainText() {
      if (this.keysBySgbmId.isEmpty()) {
         return true;
      } else {
         PdxKey k = (PdxKey)((Map.Entry)this.keysBySgbmId.entrySet().iterator().next()).getValue();
         return k.getIsPlain();
      }
   }

   /**
    * After clearing, getPdxKeyData throws for every id and isPlainText returns true, while
    * authLevel and encKeyRef are kept.
    */
   public final void clear() {
      if (this.keysBySgbmId != null) {
         this.keysBySgbmId.clear();
      }

   }

   private void parseDocument(File input) {
      String msgAnalysing = "";
      Element root = null;
      String errorMsg = "";
      // buildDOMfromFile receives the mapped schema path, for example rsrc/sec_auth.xsd for every
      // auth file.
      Document doc = BasicUtils.buildDOMfromFile(input, "rsrc/" + (String)xsdByFileName.get(this.fileName));

      try {
         root = doc.getDocumentElement();
         if (root == null) {
            throw new Exception("Unable to get XML-Root. Invalid PDX KeyFile structure ?");
         }

         // The root's Version attribute must be exactly "1"; any non-zero compareTo result rejects
         // it.
         if (root.getAttributes().getNamedItem("Version").getNodeValue().compareTo("1") != 0) {
            throw new Exception("Unexpected Version of PdxKeyFile.");
         }

         if (this.fileName.equalsIgnoreCase("sec_auth_l3.xml") || this.fileName.equalsIgnoreCase("sec_auth_l4.xml") || this.fileName.equals("sec_auth_l5.xml")) {
            String level = root.getAttributes().getNamedItem("Level").getNodeValue();
            // The Level attribute must appear inside the file name: Level "4" passes for
            // sec_auth_l4.xml, but "3" fails. The stored level then comes from the digit in the
            // name, not from the attribute.
            if (!this.fileName.contains(level)) {
               throw new Exception("Level" + level + "is not a valid one for AuthenticationKeyFile.");
            }

            if (this.fileName.contains("3")) {
               this.authLevel = 3;
            } else if (this.fileName.contains("4")) {
               this.authLevel = 4;
            } else if (this.fileName.contains("5")) {
               this.authLevel = 5;
            }
         }
      } catch (Exception e) {
         // Any failure in these structural checks is reported as ERROR_ANALYSING with the file
         // path.
         throw new SecLibSecurityException(SecLibErrorCodes.ERROR_ANALYSING, e, new Object[]{input.getAbsolutePath()});
      }

      this.encKeyRef = root.getAttributes().getNamedItem("encKeyRef").getNodeValue();
      // Key elements, BL_ID elements and keyData elements are gathered separately over the whole
      // document and paired by position, so entry i takes the i-th BL_ID and the i-th keyData.
      NodeList btldSgbmNoLst = root.getElementsByTagName((String)tagByFileName.get(this.fileName));
      if (btldSgbmNoLst == null) {
         throw new SecLibArgumentException(SecLibErrorCodes.MISSING_XML_TAG, new Object[]{tagByFileName.get(this.fileName)});
      } else {
         NodeList btldSgbmNoNode = root.getElementsByTagName("BL_ID");
         if (btldSgbmNoNode == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.MISSING_XML_TAG_BL_ID);
         } else {
            NodeList keyDataLst = root.getElementsByTagName("keyData");
            if (keyDataLst == null) {
               throw new SecLibArgumentException(SecLibErrorCodes.MISSING_XML_TAG_KEY_DATA);
            } else {
               int countOfEncryptions = 0;

               for(int i = 0; i < btldSgbmNoLst.getLength(); ++i) {
                  Node currentBtldSgbmNoItem = btldSgbmNoLst.item(i);
                  if (currentBtldSgbmNoItem == null) {
                     break;
                  }

                  PdxKey btldSgbmNoObj = new PdxKey();
                  // Boolean.parseBoolean marks an entry plain only for "true" in any case; every
                  // other entry counts as encrypted.
                  btldSgbmNoObj.setIsPlain(Boolean.parseBoolean(currentBtldSgbmNoItem.getAttributes().getNamedItem("plain").getNodeValue()));
                  if (!btldSgbmNoObj.getIsPlain()) {
                     ++countOfEncryptions;
                  }

                  btldSgbmNoObj.setBtldSgbmNo(btldSgbmNoNode.item(i).getFirstChild().getNodeValue().trim());
                  btldSgbmNoObj.setKeyTyp(Integer.parseInt(keyDataLst.item(i).getAttributes().getNamedItem("type").getNodeValue()));
                  // digestAlg is optional. When it is absent, no algorithm is set on the PdxKey
                  // and only a debug message is logged.
                  if (keyDataLst.item(i).getAttributes().getNamedItem("digestAlg") != null) {
                     btldSgbmNoObj.setDigestAlgorithm(keyDataLst.item(i).getAttributes().getNamedItem("digestAlg").getNodeValue());
                  } else {
                     logger.debug("Could not read hash-algorithm for SGBMID " + btldSgbmNoObj.getBtldSgbmID() + " in file " + this.fileName + " --> setting Default to MD5");
                  }

                  Node signatureSchemeNode = keyDataLst.item(i).getAttributes().getNamedItem("signatureScheme");
                  if (signatureSchemeNode != null) {
                     btldSgbmNoObj.setSignatureScheme(signatureSchemeNode.getNodeValue());
                  }

                  // Key data text is trimmed. Empty key data is allowed only in sec_ncdkeys.xml,
                  // where the entry is stored with null hex data, and fails for every other file.
                  Node node = keyDataLst.item(i).getFirstChild();
                  if (node != null && node.getNodeValue() != null) {
                     btldSgbmNoObj.setHexKeyData(node.getNodeValue().trim());
                  } else {
                     logger.info("No entry in AuthenticationKeyFile is valid for given Bootloader-Id. ID=" + btldSgbmNoObj.getBtldSgbmID());
                     if (!this.fileName.equalsIgnoreCase("sec_ncdkeys.xml")) {
                        throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_ARE_NOT_ALLOWED);
                     }

                     btldSgbmNoObj.setHexKeyData((String)null);
                  }

                  this.keysBySgbmId.put(btldSgbmNoObj.getBtldSgbmID(), btldSgbmNoObj);
               }

               // A file with at least one non-plain entry and an empty encKeyRef is rejected; a
               // file whose entries are all plain may leave encKeyRef empty.
               if (countOfEncryptions > 0 && this.encKeyRef.length() == 0) {
                  throw new SecLibArgumentException(SecLibErrorCodes.DATA_IN_FILE_ARE_NOT_PLAIN_MISSING_ENC_KEY_REF, new Object[]{input.getAbsolutePath()});
               }

            }
         }
      }
   }

   static {
      // Auth levels 3 to 5 share one schema and the AuthenticationKey tag, while the NCD and
      // transport files each have their own schema and tag.
      xsdByFileName.put("sec_auth_l3.xml", "sec_auth.xsd");
      xsdByFileName.put("sec_auth_l4.xml", "sec_auth.xsd");
      xsdByFileName.put("sec_auth_l5.xml", "sec_auth.xsd");
      xsdByFileName.put("sec_ncdkeys.xml", "sec_ncdkeys.xsd");
      xsdByFileName.put("sec_transkeys.xml", "sec_transkeys.xsd");
      tagByFileName.put("sec_auth_l3.xml", "AuthenticationKey");
      tagByFileName.put("sec_auth_l4.xml", "AuthenticationKey");
      tagByFileName.put("sec_auth_l5.xml", "AuthenticationKey");
      tagByFileName.put("sec_ncdkeys.xml", "NCodSigKey");
      tagByFileName.put("sec_transkeys.xml", "TransportKey");
   }
}
