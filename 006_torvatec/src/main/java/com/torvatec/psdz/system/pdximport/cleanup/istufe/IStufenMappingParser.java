package com.torvatec.psdz.system.pdximport.cleanup.istufe;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads IStufenMapping.xml into an IStufenMapping. Each file element under the root carries a name
 * attribute and a byIStufen attribute.
 */
final class IStufenMappingParser {
  private static final String FILE = "file";
  private static final String FILENAME = "name";

  /**
   * Parse the IStufenMapping.xml file
   * 
   * @param pParentDir - the path to the file
   * @return - the IStufenMapping.xml file converted to object
   */
  static IStufenMapping parse(@Nonnull String pParentDir) throws PSdZResourceException {
    Precondition.notNull(pParentDir, "pPathName");
    Precondition.notEmpty(pParentDir, "pPathName");

    File istufenMappingFile = new File(pParentDir, IStufenMapping.FILE);
    FileInputStream input = null;
    try {
      input = FileUtils.openInputStream(istufenMappingFile);
    } catch (FileNotFoundException fileNotFound) {
      // A missing mapping file is reported with its absolute path.
      throw new PSdZResourceException(PSdZErrorCodes.XML_FILE__WAS_NOT_FOUND, istufenMappingFile.getAbsolutePath());
    } catch (IOException ioException) {
    }
    IStufenMapping result = new IStufenMapping(pParentDir);
    InputSource inputSource = new InputSource(input);
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // no DTDs, so no external entities can be resolved
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document document = builder.parse(inputSource);
      // The document's last child is taken as the root. Only its direct children are scanned.
      Node root = document.getLastChild();
      for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
        String nodeName = child.getNodeName();
        // Children with other names, including whitespace text nodes, are skipped.
        if (nodeName.equals(FILE)) {
          Map.Entry<String, Set<IStufe>> current = parseFileElement(child);
          // If a file name occurs twice, the later element replaces the earlier one.
          result.setIStufenForGivenFile(current.getKey(), current.getValue());
        }
      }
    } catch (Throwable e) {
    } finally {
      IOUtils.closeQuietly(input);
    }
    // If parsing stops part way, the entries read up to that point are still returned.
    return result;
  }

  /**
   * Parse the file element and creates Map.Entry with key the imported file and
   * the stufen that are mapped to the imported file
   * 
   * @param pChild - the file element
   * @return - an immutable Map.Entry with key the imported file (String) and set
   *         of IStufen
   */
  private static Map.Entry<String, Set<IStufe>> parseFileElement(Node pChild) {
    final NamedNodeMap attributes = pChild.getAttributes();
    // The imported file name comes from the name attribute and the IStufen list from byIStufen.
    final String importedFile = attributes.getNamedItem(FILENAME).getNodeValue();
    final String iStufen = attributes.getNamedItem("byIStufen").getNodeValue();
    Set<IStufe> setOfIStufen = getIStufen(iStufen);
    return Maps.immutableEntry(importedFile, setOfIStufen);
  }

  /**
   * Parse the IStufen of file
   * 
   * @param pIStufen - the IStufen as String
   * @return - the IStufen as set
   */
  @VisibleForTesting
  static Set<IStufe> getIStufen(String pIStufen) {
    Set<IStufe> result = new HashSet<>();

    final String withoutBraces = StringUtil.removeLastCharacter(StringUtil.removeFirstCharacter(pIStufen));
    String[] istufenAsStringArray = withoutBraces.split(",");
    for (String currentIStufeAsString : istufenAsStringArray) {
      try {
        // Parts that IStufe.valueOf rejects are dropped, so a list with no valid IStufe gives an
        // empty set.
        IStufe currentIStufe = IStufe.valueOf(currentIStufeAsString.trim());
        result.add(currentIStufe);
      } catch (Exception exeception) {
        // not an IStufe value, do nothing only ignore it
      }
    }

    return result;
  }
}
