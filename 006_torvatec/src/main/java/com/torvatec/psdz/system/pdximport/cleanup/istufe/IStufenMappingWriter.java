package com.torvatec.psdz.system.pdximport.cleanup.istufe;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.google.common.xml.XmlEscapers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public final class IStufenMappingWriter {

  private IStufenMappingWriter() {
  }

  /**
   * Reads the IStufenMapping.xml file (creating it if it does not exist) and, if
   * the IStufe is not mapped yet, adds the imported file names for it to the
   * mapping.
   * 
   * @param pPathName      - the location of the IStufenMapping.xml file
   * @param pImportedFiles - a set of imported file names
   * @param pIStufe        - the IStufe of the current imports
   */
  public static void update(String pPathName, Set<String> pImportedFiles, IStufe pIStufe) {
    File istufenMappingFile = new File(pPathName, IStufenMapping.FILE);
    FileInputStream input = null;
    try {
      input = FileUtils.openInputStream(istufenMappingFile);
      input.close();
    } catch (FileNotFoundException fileNotFound) {
      // file does not exist, create it
      if (!createFile(pPathName)) {
      }
    } catch (IOException ioException) {
    }

    // if the current IStufe is already present in the mapping, nothing is added
    try {
      IStufenMapping currentIStufenMapping = IStufenMappingParser.parse(pPathName);
      // If the IStufe is already linked to any file, the mapping is left untouched, so a repeated
      // import of the same IStufe adds nothing.
      if (!currentIStufenMapping.getIimportedFiles(pIStufe).isEmpty()) {
        return;
      }
      for (String currentImportedFile : pImportedFiles) {
        // Files already carrying the IStufe are left as they are.
        if (!currentIStufenMapping.addOneValue(currentImportedFile, pIStufe)) {
        }
      }
      writeFile(currentIStufenMapping);
    } catch (PSdZArgumentException argumentException) {
    }
  }

  /**
   * Write the mapping to its IStufenMapping.xml file, one file element per
   * imported file, in the form the parser reads
   * 
   * @param pIStufenMapping - the mapping to write
   */
  private static void writeFile(IStufenMapping pIStufenMapping) {
    File istufenMappingFile = new File(pIStufenMapping.getParentFolder(), IStufenMapping.FILE);
    try (Writer outputStreamWriter = new OutputStreamWriter(new FileOutputStream(istufenMappingFile), "UTF-8")) {
      outputStreamWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<IStufenMapping>\n");
      for (Map.Entry<String, Set<IStufe>> current : pIStufenMapping.getAllValues().entrySet()) {
        outputStreamWriter.write("  <file name=\"" + XmlEscapers.xmlAttributeEscaper().escape(current.getKey())
          + "\" byIStufen=\"" + current.getValue() + "\"/>\n");
      }
      outputStreamWriter.write("</IStufenMapping>\n");
    } catch (IOException e) {
    }
  }

  /**
   * Create an empty IStufenMapping.xml file
   * 
   * @param pPathName - the path where the file should be created
   * @return true if the file was created, false if it could not be created
   */
  private static boolean createFile(String pPathName) {
    File istufenMappingFile = new File(pPathName, IStufenMapping.FILE);
    try {
      // Opening the stream creates or truncates the file. Closing it straight away leaves zero
      // bytes.
      Writer outputStreamWriter = new OutputStreamWriter(new FileOutputStream(istufenMappingFile), "UTF-8");
      outputStreamWriter.close();
      return true;
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    }
    return false;
  }
}
