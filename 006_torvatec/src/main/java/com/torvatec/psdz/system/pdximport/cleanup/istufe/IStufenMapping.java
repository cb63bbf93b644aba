package com.torvatec.psdz.system.pdximport.cleanup.istufe;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.collections.Arrays;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Maps each imported file name to the set of IStufen it was imported with. One file may be linked
 * to several IStufen.
 */
public final class IStufenMapping {
  /**
   * Fixed name of the mapping file inside the parent folder. The parser and the writer both
   * resolve it from there.
   */
  static final String FILE = "IStufenMapping.xml";
  private final String mParentFolder;
  private final Map<String, Set<IStufe>> mValues;

  public IStufenMapping(String pParentFolder) {
    this.mParentFolder = pParentFolder;
    this.mValues = new HashMap<>();
  }

  public String getParentFolder() {
    return this.mParentFolder;
  }

  public Map<String, Set<IStufe>> getAllValues() {
    return Collections.unmodifiableMap(this.mValues);
  }

  /**
   * Add importedFileName to the mapping (create the entry for the file and link
   * it with the given IStufe)
   * 
   * @param pImportedFileName - the name of the imported file
   * @param pByIStufe         - the IStufe the file was imported with
   * @return true if data was added
   */
  public boolean addOneValue(@Nonnull String pImportedFileName, @Nonnull IStufe pByIStufe) {
    Precondition.notNull(pImportedFileName, "pImportedFileName");
    Precondition.notEmpty(pImportedFileName, "pImportedFileName");
    Precondition.notNull(pByIStufe, "pByIStufe");

    // The first IStufe for a file creates its entry. Later calls extend the set already stored.
    if (!this.mValues.containsKey(pImportedFileName)) {
      this.mValues.put(pImportedFileName, Arrays.asSet(new IStufe[] { pByIStufe }));
      return true;
    }

    final String importedFile = pImportedFileName;
    Set<IStufe> istufen = this.mValues.get(importedFile);
    // Adding an IStufe that is already linked to the file changes nothing and returns false.
    if (!istufen.contains(pByIStufe)) {
      istufen.add(pByIStufe);
      return true;
    }

    return false;
  }

  /**
   * Get the stufen from the mapping related to the given file name
   * 
   * @param pImportedFile - the name of the imported file
   * @return - a set of IStufen (if the file cannot be found, it will return a new
   *         Set)
   */
  public Set<IStufe> getIStufen(@Nonnull String pImportedFile) {
    Precondition.notNull(pImportedFile, "pImportedFile");
    Precondition.notEmpty(pImportedFile, "pImportedFile");

    // An unknown file gives an empty set, never null, so callers can iterate without a check.
    if (this.mValues.get(pImportedFile) == null) {
      return new HashSet<>();
    }

    // Read-only view, so the mapping cannot be changed through the result.
    return Collections.unmodifiableSet(this.mValues.get(pImportedFile));
  }

  /**
   * Get all files from the mapping that are mapped to the given IStufe
   */
  public Set<String> getIimportedFiles(@Nonnull IStufe pImportedIStufe) {
    Precondition.notNull(pImportedIStufe, "pImportedIStufe");

    // Scans every file. The result is empty when no file carries the IStufe.
    Set<String> result = new HashSet<>();
    for (Map.Entry<String, Set<IStufe>> current : this.mValues.entrySet()) {
      if (current.getValue().contains(pImportedIStufe)) {
        result.add(current.getKey());
      }
    }

    return result;
  }

  /**
   * Used by the parser to set the stufen for a given file after it is parsed from
   * the xml. If not used, addOneValue should be used
   */
  void setIStufenForGivenFile(String pFileName, Set<IStufe> pIStufen) {
    // Replaces any entry already stored for the file and skips the argument checks of addOneValue.
    this.mValues.put(pFileName, pIStufen);
  }
}
