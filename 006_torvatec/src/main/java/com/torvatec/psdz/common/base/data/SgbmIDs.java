package com.torvatec.psdz.common.base.data;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.collections.Arrays;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Convenience class which provides some functions to create and handle SgbmIDs.
 */
@SuppressWarnings("UtilityClass")
public final class SgbmIDs {

  /**
   * String which indicates an invalid process class
   */
  public static final String INVALID_FILE_NAME = "INVALID_FILE_NAME";
  private static final String BIN = "bin";
  private static final String CAF = "caf";
  /**
   * The map is unmodifiable. Process classes not listed here make buildFileName(SGBMID) return
   * INVALID_FILE_NAME.
   */
  private static final Map<ProcessClass, String> FILE_EXTENSIONS = initFileExtensions();
  private static final String FILE_PARTS_SEPARATOR = ".";

  private SgbmIDs() {
    // NA
  }

  /**
   * Filters a list of {@link SGBMID}s for the given process classes and adds them to the result list.
   *
   * @param pSgbmIds        the list of {@link SGBMID}s
   * @param pProcessClasses the process classes to search for
   * @return the list of {@link SGBMID}s containing the matching process classes
   */
  public static List<SGBMID> getForProcessClasses(List<SGBMID> pSgbmIds, Set<ProcessClass> pProcessClasses) {
    List<SGBMID> result = new ArrayList<>();
    for (SGBMID sgbmId : pSgbmIds) {
      // The result keeps the order of pSgbmIds. An empty filter set gives an empty list.
      if (pProcessClasses.contains(sgbmId.getProcessClass())) {
        result.add(sgbmId);
      }
    }
    return result;
  }

  /**
   * Filters a list of {@link SGBMID}s for the given process classes and adds them to the result list.
   *
   * @param pSgbmIds        the list of {@link SGBMID}s
   * @param pProcessClasses the process classes to search for
   * @return the list of {@link SGBMID}s containing the matching process classes
   */
  public static List<SGBMID> getForProcessClasses(List<SGBMID> pSgbmIds, ProcessClass... pProcessClasses) {
    // Repeated process classes collapse in the set. A null varargs array becomes an empty set and
    // so an empty result.
    return SgbmIDs.getForProcessClasses(pSgbmIds, Arrays.asSet(pProcessClasses));
  }

  /**
   * Builds a file name From a given sgbmid and file name extension based on the process class. Process class PC_SWFL,
   * PC_SWFK or PC_BTLD will be set to file name extension bin Process class PC_CAFD will be set to file name extension
   * caf
   *
   * @param pSgbmID the sgbmid.
   * @return file name representation of the given sgbmid
   */
  public static String buildFileName(SGBMID pSgbmID) {
    Precondition.notNull(pSgbmID, "pSgbmID"); //$NON-NLS-1$
    final ProcessClass processClass = pSgbmID.getProcessClass();
    // An unsupported process class gives the INVALID_FILE_NAME marker string instead of an
    // exception, so callers must compare against it.
    if (!FILE_EXTENSIONS.containsKey(processClass)) {
      return INVALID_FILE_NAME;
    }
    return buildFileName(pSgbmID, FILE_EXTENSIONS.get(processClass));
  }

  /**
   * Builds a file name From a given sgbmid and file name extension.
   *
   * @param pSgbmID            the sgbmid.
   * @param pFileNameExtension the file name extension.
   * @return file name representation of the given sgbmid
   */
  public static String buildFileName(SGBMID pSgbmID, String pFileNameExtension) {
    Precondition.notNull(pSgbmID, "pSgbmID"); //$NON-NLS-1$
    Precondition.notNull(pFileNameExtension, "pFileNameExtension"); //$NON-NLS-1$
    final String[] fileParts = getAsFileNamePrefix(pSgbmID);
    // The extension is lowercased and placed between the two prefix parts. For parts "swfl_1234"
    // and "1_2_3" with extension "BIN", the result is "swfl_1234.bin.1_2_3".
    final String result = fileParts[0] + FILE_PARTS_SEPARATOR + pFileNameExtension.toLowerCase()
        + FILE_PARTS_SEPARATOR + fileParts[1];
    return result;
  }

  private static Map<ProcessClass, String> initFileExtensions() {
    final Map<ProcessClass, String> result = new HashMap<>();
    result.put(ProcessClass.PC_SWFL, BIN);
    result.put(ProcessClass.PC_SWFK, BIN);
    result.put(ProcessClass.PC_CAFD, CAF);
    result.put(ProcessClass.PC_BTLD, BIN);
    return Collections.unmodifiableMap(result);// NOSONAR
  }

  public static SGBMID getSgbmidFromGivenXml(File pFile) throws IllegalArgumentException {
    // Every ".xml." in the file name is replaced by "-" before parsing. For example
    // "x.xml.001_002_003" becomes "x-001_002_003". Only the name is used, not the path.
    return SGBMID.valueOf(pFile.getName().replace(".xml.", "-"));
  }

  /**
   * Checks if the given sgbmid has BLUP or FLUP process class.
   *
   * @param pSgbmid the sgbmid.
   * @return <code>true</code> if the given sgbmid has BLUP or FLUP process class. otherwise <code>false</code>.
   */
  public static boolean isBlupOrFlup(@Nonnull SGBMID pSgbmid) {
    // Despite @Nonnull, null is accepted and reported as false.
    if (pSgbmid == null) return false;
    return pSgbmid.getProcessClass() == ProcessClass.PC_BLUP || pSgbmid.getProcessClass() == ProcessClass.PC_FLUP;
  }

  /**
   * Gets the <code>SGBMID</code> as a <code>String</code> array. The returned array contains two entries ([0]:
   * ProcessClass_ECUID, [1]: MainVersion_SubVersion_Patchversion).
   *
   * @param pSgbmid the sgbmid.
   * @return the <code>SGBMID</code> as a <code>String</code> array.
   */
  public static String[] getAsFileNamePrefix(SGBMID pSgbmid) {
    final String[] res = new String[2];
    StringBuilder sb = new StringBuilder();
    sb.append(pSgbmid.getProcessClassAsString()).append('_');

    sb.append(pSgbmid.getID());

    // Only the process-class and ID part is lowercased. The version part keeps the form its
    // getters return.
    res[0] = sb.toString().toLowerCase();
    sb = new StringBuilder();
    sb.append(pSgbmid.getMainVersionAsIntStr()).append('_');
    sb.append(pSgbmid.getSubVersionAsIntStr()).append('_');
    sb.append(pSgbmid.getPatchVersionAsIntStr());
    res[1] = sb.toString();
    return res;
  }

  /**
   * The first match in list order is returned. An empty list or no match throws
   * IllegalArgumentException instead of returning null.
   */
  public static SGBMID searchWithGivenProcessClass(List<SGBMID> pSgbmids, ProcessClass pProcessClass)
      throws IllegalArgumentException {
    for (SGBMID current : pSgbmids) {
      if (current.getProcessClass() == pProcessClass) {
        return current;
      }
    }
    throw new IllegalArgumentException("SGBMID with " + pProcessClass + " not found");
  }

  public static List<SGBMID> searchWithGivenProcessClasses(List<SGBMID> pSgbmids,
      ProcessClass... pProcessClass) {
    List<SGBMID> result = new ArrayList<>();
    for (SGBMID current : pSgbmids) {
      // If a process class is repeated in pProcessClass, a matching entry is added once per
      // repetition.
      for (ProcessClass oneProcessClass : pProcessClass) {
        if (current.getProcessClass() == oneProcessClass) {
          result.add(current);
        }
      }
    }
    return result;
  }
}
