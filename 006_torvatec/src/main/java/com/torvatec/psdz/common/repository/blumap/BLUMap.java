/*
 * Loads one or more BLUMap XML files into an in-memory table of flash targets. It then answers
 * which updater SGBM to flash for a given target and installed state. Each file's root gives the
 * EE component name, and each Flashziel element is keyed by its hex SGBM-Soll number and holds
 * Mapping entries from an installed-from SGBMID to an updater number. A lookup goes from the
 * target's ID to its Flashziel, then to the nearest mapping start not above the installed SGBMID,
 * and builds the updater SGBMID from that number plus the target's version. The last loaded base
 * variant name labels every error context.
 */
package com.torvatec.psdz.common.repository.blumap;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nonnull;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BLUMap
{
  private static final String EEK = "EE-KomponenteName";

  private static final String FLASHZIEL = "Flashziel";

  private static final String SGBM_PROZESSKLASSE = "SGBM-Prozessklasse";

  private static final String SGBM_SOLL = "SGBM-Soll";

  private static final String MAPPING = "Mapping";

  private static final String SGBM_IST_AB = "SGBM-Ist-Ab";

  private static final String HV = "HV";

  private static final String UV = "UV";

  private static final String PV = "PV";

  private static final String UPDATER = "Updater";

  private static final String SGBM = "SGBM";

  private static final Logger sLogger = LoggerFactory.create();

  /**
   * Flash targets keyed only by the numeric SGBM-Soll ID, so process class and version play no
   * part; a later entry with the same ID replaces the earlier one.
   */
  private final Map<Long, Flashziel> mFlashziele = new HashMap();

  /**
   * Base variant of the most recently loaded file; used as the data label in every thrown
   * exception.
   */
  private String mBasevariantName;

  /**
   * Only read by toString; loading two files of one base variant keeps the later file.
   */
  private Map<String, File> mBaseVariantToBluMapFile = new HashMap();

  /**
   * Gates the mixed base variant warning so that it cannot fire on the first file of a collection.
   */
  private int mNumberOfFiles;

  /**
   * <code>mForFLSLs</code> is set when files of different basevariants are loaded on purpose;<br>
   * it suppresses the warning about mixing basevariants in one instance.
   */
  private boolean mForFLSLs = false;

  /**
   * Loads files in iteration order; an empty collection gives a map with no targets, where
   * containsFlashziel is false and the updater lookups throw.
   */
  public BLUMap(Collection<File> pBLUMapFiles)
  {
    mNumberOfFiles = 0;
    for (File blumapFile : pBLUMapFiles)
    {
      loadFromFile(blumapFile);
    }
  }

  public BLUMap(File pBLUMapFile)
  {
    mNumberOfFiles = 1;
    loadFromFile(pBLUMapFile);
  }

  /**
   * Sets the flag before loading, so files of different base variants are combined without the
   * warning.
   */
  public BLUMap(Collection<File> pBLUMapFiles, boolean pFLSLs)
  {
    mForFLSLs = pFLSLs;
    mNumberOfFiles = 0;
    for (File blumapFile : pBLUMapFiles)
    {
      loadFromFile(blumapFile);
    }
  }
  
  private void loadFromFile(File pBLUMapFile)
  {
    sLogger.debug("loading BLUMap from: " + pBLUMapFile.getAbsolutePath());
    // Taken from the file name, not from the XML content.
    String basevariantName = getBasivariantNameFromBLUMapFile(pBLUMapFile);
    // Warns only when a different base variant follows at least one counted file and the instance
    // was not created for mixed loading.
    if (mBasevariantName != null && !mBasevariantName.equals(basevariantName) && (mNumberOfFiles >0) && !mForFLSLs)
    {
      sLogger.warn("loading a blumap file for " + basevariantName + " into a blumap for " + mBasevariantName + ". Is this your intention?");
    }
    mBasevariantName = basevariantName;
    this.mBaseVariantToBluMapFile.put(basevariantName, pBLUMapFile);
    try
    {
      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      Document document = builder.parse(pBLUMapFile);
      Element root = document.getDocumentElement();
      String eeKompName = root.getAttribute("EE-KomponenteName");
      // getElementsByTagName matches descendants at any depth, in document order.
      NodeList flashziele = root.getElementsByTagName("Flashziel");
      for (int i = 0; i < flashziele.getLength(); i++)
      {
        Element flashzielElement = (Element)flashziele.item(i);

        ProcessClass flashzielPC = ProcessClass.parse(flashzielElement.getAttribute("SGBM-Prozessklasse"));
        // SGBM numbers are hexadecimal, e.g. "0000ABCD" parses to 43981, while HV, UV and PV below
        // are decimal.
        Long sgbmSoll = Long.valueOf(flashzielElement.getAttribute("SGBM-Soll"), 16);
        Flashziel flashziel = new Flashziel(eeKompName, flashzielPC, sgbmSoll);
        NodeList mappings = flashzielElement.getElementsByTagName("Mapping");
        for (int k = 0; k < mappings.getLength(); k++)
        {
          Element mapping = (Element)mappings.item(k);
          long id = Long.parseLong(mapping.getAttribute("SGBM-Ist-Ab"), 16);
          int mainVersion = Integer.parseInt(mapping.getAttribute("HV"));
          int subVersion = Integer.parseInt(mapping.getAttribute("UV"));
          int patchVersion = Integer.parseInt(mapping.getAttribute("PV"));
          // The installed-from SGBMID takes the process class of its Flashziel, not one from the
          // Mapping element.
          SGBMID sgbmidIstAb = new SGBMID(flashzielPC, id, mainVersion, subVersion, patchVersion);
          // Only the first Updater under the Mapping counts; without one, item(0) yields null and
          // the resulting exception goes to the handler below.
          Element updater = (Element)mapping.getElementsByTagName("Updater").item(0);
          Long updaterSGBM = Long.valueOf(updater.getAttribute("SGBM"), 16);
          flashziel.addMapping(sgbmidIstAb, updaterSGBM);
        }
        // put returns the replaced value, so a non-null result means an earlier Flashziel with
        // this Soll number was overwritten.
        if (this.mFlashziele.put(sgbmSoll, flashziel) != null)
        {
          sLogger.warn("there was already a flashziel for SGBMSoll " + Long.toHexString(sgbmSoll.longValue()) + " this is unlikely to happen in production as different basevariants use different bootloaders");
        }
      }
    }
    catch (Exception e)
    {

      // Every parse or number failure for this file ends here; Flashziel entries already put
      // before the failure stay in the map.
      ExceptionHandler.handleXMLException(e);
    }
    // Runs after the catch, so the file is counted whenever the handler returns.
    mNumberOfFiles++;
  }
  
  public boolean containsFlashziel(SGBMID pSDBMIDFlashziel)
  {
    // Matches on the numeric ID only; version and process class of the argument are ignored.
    return this.mFlashziele.containsKey(Long.valueOf(pSDBMIDFlashziel.getIDAsLong()));
  }
  
  private Flashziel getFlashzielBySGBMID(SGBMID pSGBMID)
  {
    Flashziel flashziel = this.mFlashziele.get(Long.valueOf(pSGBMID.getIDAsLong()));
    if (flashziel == null)
    {
      // getUpdater and getPotentialSGBMIstByFlashziel rely on this throw instead of getting null
      // for an unknown target ID.
      throw new PSdZStateException(
        ErrorCategory.SYSTEM_ERROR, 
        PSdZErrorCodes.NO_FLASHZIEL_ENTRY_FOUND_FOR__, 
        new ExecutionContext(ContextCategory.DATA, this.mBasevariantName), 
       new Object[]{ pSGBMID });
    }
    return flashziel;
  }
  
  /*
   * @param pSGBMID_Soll - the target system (where to flash the updater)
   * @param pSGBMID_Ist - the currently installed system
   */
  public SGBMID getUpdater(SGBMID pSGBMID_Soll, SGBMID pSGBMID_Ist)
  {
    Flashziel flashziel = getFlashzielBySGBMID(pSGBMID_Soll);
    
    
    // A bootloader target gets a BLUP updater; every other process class gets FLUP.
    ProcessClass processClass = ProcessClass.PC_FLUP;
    if (pSGBMID_Soll.getProcessClass() == ProcessClass.PC_BTLD)
    {
      processClass = ProcessClass.PC_BLUP;
    }
    // Picks the mapping whose installed-from SGBMID is the nearest one not above pSGBMID_Ist for
    // the same ID.
    long id = flashziel.getUpdaterSGBM(pSGBMID_Ist);
    
    // The updater reuses the target's versions, e.g. target version 3.1.0 yields updater version
    // 3.1.0 with the mapped ID.
    int mainVersion = pSGBMID_Soll.getMainVersionAsInt();
    int subVersion = pSGBMID_Soll.getSubVersionAsInt();
    int patchVersion = pSGBMID_Soll.getPatchVersionAsInt();

    SGBMID SGBMID_Updater = new SGBMID(processClass, id, mainVersion, subVersion, patchVersion);
    return SGBMID_Updater;
  }
   
  public SGBMID getUpdaterByMultiplePossibleIst(SGBMID pSGBMID_Flashziel, Collection<SGBMID> pSGBMID_Ist)
  {
    // With exactly one candidate the mapping check below is skipped and getUpdater decides alone.
    if (pSGBMID_Ist.size() == 1)
    {
      return getUpdater(pSGBMID_Flashziel, pSGBMID_Ist.iterator().next());
    }
    // Candidates collapse to a set of distinct IDs, so several versions of one ID count as one.
    Collection<Long> SGBMNumbersIstAsLong = extractSGBMIDsToLong(pSGBMID_Ist);
    // retainAll narrows the set in place; this copy keeps the full candidate list for the error
    // messages.
    Collection<Long> SGBMNumbersIstAsLongCopy = new ArrayList<Long>(SGBMNumbersIstAsLong);
    
    Collection<Long> SGBMNumbersIstAsLongFromMapping = getPotentialSGBMIstByFlashziel(pSGBMID_Flashziel);
    
    // Example: candidates {0xA, 0xB} and mapping IDs {0xB, 0xC} leave only 0xB, whose SGBMID is
    // then used.
    SGBMNumbersIstAsLong.retainAll(SGBMNumbersIstAsLongFromMapping);
    // Also reached when the candidate collection is empty.
    if (SGBMNumbersIstAsLong.size() < 1)
    {
      throw new PSdZStateException(
        ErrorCategory.SYSTEM_ERROR, 
        PSdZErrorCodes.NONE_OF_THE_SGBMNUMBERS_IST__IS_CONTAINED_IN_THE_MAPPING_FOR_FLASHZIEL__THIS_FLASHZIEL_CONTAINS_MAPPINGS_ONLY_FOR__, 
        new ExecutionContext(ContextCategory.TAL, this.mBasevariantName), 
        new Object[]{ LongCollectionToHexString(SGBMNumbersIstAsLongCopy), pSGBMID_Flashziel, LongCollectionToHexString(SGBMNumbersIstAsLongFromMapping) });
    }
    // Two or more candidate IDs found in the mapping are ambiguous, so no choice is made.
    if (SGBMNumbersIstAsLong.size() > 1)
    {
      throw new PSdZStateException(
        ErrorCategory.SYSTEM_ERROR, 
        PSdZErrorCodes.MORE_THAN_ONE_OF_THE_SGBMNUMBERS_IST__IS_CONTAINED_IN_THE_MAPPING_FOR_FLASHZIEL__THIS_FLASHZIEL_CONTAINS_MAPPINGS_FOR__, 
        new ExecutionContext(ContextCategory.TAL, this.mBasevariantName), 
        new Object[]{ LongCollectionToHexString(SGBMNumbersIstAsLongCopy), pSGBMID_Flashziel, LongCollectionToHexString(SGBMNumbersIstAsLongFromMapping) });
    }
    Long sgbmNumberIst = SGBMNumbersIstAsLong.iterator().next();
    // Returns the first candidate with the chosen ID, so with several versions of that ID the
    // iteration order of pSGBMID_Ist decides.
    for (SGBMID sgbmid : pSGBMID_Ist)
    {
      if (sgbmid.getIDAsLong() == sgbmNumberIst.longValue())
      {
        return getUpdater(pSGBMID_Flashziel, sgbmid);
      }
    }
    throw new PSdZStateException(
      ErrorCategory.SYSTEM_ERROR, 
      PSdZErrorCodes.NO_UPDATER_FOUND_THIS_SHOULD_REALLY_NEVER_HAPPEN, 
      new ExecutionContext(ContextCategory.DATA, this.mBasevariantName));
  }
  
  /**
   * Returns the text between the first and second underscore, e.g. "blumap_abc_01.xml" gives
   * "abc"; with fewer than two underscores substring throws StringIndexOutOfBoundsException.
   */
  private static String getBasivariantNameFromBLUMapFile(File pFile)
  {
    String filename = pFile.getName();
    int idxFirst_ = filename.indexOf('_');
    int idxSecond_ = filename.indexOf('_', idxFirst_+1);
    return filename.substring(idxFirst_+1,idxSecond_);
  }
  
  /**
   * IDs the target's mappings start from; throws like getFlashzielBySGBMID for an unknown target.
   */
  private Collection<Long> getPotentialSGBMIstByFlashziel(SGBMID pSDBMIDFlashziel)
  {
    Flashziel flashziel = getFlashzielBySGBMID(pSDBMIDFlashziel);
    return flashziel.getPotentialSGBMIst();
  }

  /**
   * Returns the distinct updater numbers of all mappings for the target's ID; an unknown ID throws
   * IllegalArgumentException rather than giving an empty set.
   */
  public Set<Long> getUpdaters(@Nonnull SGBMID pSgbmid) throws IllegalArgumentException {
    if (pSgbmid == null)
    {
      throw new IllegalArgumentException("SGBMID must not be null!");
    }
    Set<Long> result = new HashSet<Long>();
    Flashziel flashZiel = this.mFlashziele.get(Long.valueOf(pSgbmid.getIDAsLong()));
    if (flashZiel != null) {
      for (SGBMID current : flashZiel.getMappings().keySet())
      {
        result.add(flashZiel.getMappings().get(current)); 
      }
      return result;
    }
    throw new IllegalArgumentException("No Updaters found for given SGBMID: " + pSgbmid);
  }

/**
 * Maps each updater number to its target's Soll number; an updater shared by several targets keeps
 * whichever target the HashMap iteration reaches last.
 */
public Map<Long, Long> getAllUpdaters() {
    Map<Long,Long> retval = new HashMap<Long, Long>();
    for (Map.Entry<Long, Flashziel> entry : this.mFlashziele.entrySet())
    {
      Flashziel flashziel = entry.getValue();
      for (Long updater : flashziel.getAllUpdaters())
      {
        retval.put(updater, flashziel.getSGBMSoll());
      }
    }
    return retval;
  }

  /**
   * Formats for error messages, e.g. [0x1A2B, 0x3] becomes "[00001A2B, 00000003]".
   */
  private static String LongCollectionToHexString(Collection<Long> pCollection)
  {
    StringBuilder sb = new StringBuilder();
    sb.append('[');
    for (Iterator<Long> iterator = pCollection.iterator(); iterator.hasNext();)
    {
      Long id = iterator.next();
      sb.append(getIDAsPaddedHex(id.longValue()));
      if (iterator.hasNext())
      {
        sb.append(", ");
      }
    }
    sb.append(']');
    return sb.toString();
  }
  
  /**
   * Left-pads to eight hex digits and upper-cases; values with more than eight digits are kept
   * whole.
   */
  private static String getIDAsPaddedHex(long pValue)
  {
    String PADDING = "00000000";
    String back = Long.toHexString(pValue);
    int length = back.length();
    if (length < 8)
    {
      back = PADDING.substring(0, 8 - length) + back;
    }
    return back.toUpperCase();
  }
  
  private static Set<Long> extractSGBMIDsToLong(Collection<SGBMID> pIn)
  {
    Set<Long> retVal = new HashSet();
    for (SGBMID sgbmid : pIn)
    {
      retVal.add(Long.valueOf(sgbmid.getIDAsLong()));
    }
    return retVal;
  }
  
  /**
   * Non-static so its error path can read the enclosing map's base variant name.
   */
  private class Flashziel
  {
    private final String mEeKompName;
    
    private final ProcessClass mProcessClass;
    
    private final long mSGBMSoll;
    
    /**
     * Keys rely on SGBMID equality and hashing.
     */
    private final Map<SGBMID, Long> mMappings = new HashMap();

    public Flashziel(String pEeKompName, ProcessClass pProcessClass, Long pSGBMSoll)
    {
      this.mEeKompName = pEeKompName;
      this.mProcessClass = pProcessClass;
      this.mSGBMSoll = pSGBMSoll.longValue();
    }
    
    public void addMapping(SGBMID pSGBMIDIstAb, Long pUpdaterSGBMNummer)
    {
      // A repeated key is logged as an error, yet the new updater still replaces the old one.
      if (this.mMappings.put(pSGBMIDIstAb, pUpdaterSGBMNummer) != null)
      {
        BLUMap.sLogger.error("There were more than one Flashziel entries for " + pSGBMIDIstAb);
      }
    }

    public long getUpdaterSGBM(SGBMID pSGBMID_Ist)
    {
      // Sorted copy in SGBMID natural order, so the removals below leave mMappings unchanged.
      SortedSet<SGBMID> mappingkeys = new TreeSet(this.mMappings.keySet());
      
      Iterator<SGBMID> iterator = mappingkeys.iterator();
      while (iterator.hasNext())
      {
        SGBMID sgbmid = iterator.next();
        // Drops entries for other IDs so only versions of the installed ID are compared.
        if (sgbmid.getIDAsLong() != pSGBMID_Ist.getIDAsLong())
        {
          iterator.remove();
        }
      }
      SGBMID match = null;
      for (SGBMID SGBMID_Ist_Ab : mappingkeys)
      {
        // Keys are walked upward and the last one not above the installed SGBMID wins; e.g. if
        // that order places installed 1.5.0 between keys 1.0.0 and 2.0.0, the 1.0.0 entry is
        // chosen.
        if (pSGBMID_Ist.compareTo(SGBMID_Ist_Ab) < 0)
        {
          break;
        }
        match = SGBMID_Ist_Ab;
      }
      // If all keys are above the installed SGBMID or none has its ID, match stays null, the
      // lookup with a null key gives null, and this throws.
      if (this.mMappings.get(match) == null)
      {
        throw new PSdZStateException(
          ErrorCategory.SYSTEM_ERROR, 
          PSdZErrorCodes.NO_UPDATER_FOUND_FOR_SGBMID_IST__, 
          new ExecutionContext(ContextCategory.DATA, BLUMap.this.mBasevariantName), 
          new Object[]{ pSGBMID_Ist });
      }
      return this.mMappings.get(match).longValue();
    }
    
    public Collection<Long> getAllUpdaters()
    {
      Collection<Long> retVal = new HashSet<Long>();
      retVal.addAll(this.mMappings.values());
      return retVal;
    }

    public Long getSGBMSoll()
    {
      return Long.valueOf(this.mSGBMSoll);
    }

    @Override
    public String toString()
    {
      return "Flashziel{mEeKompName='" + this.mEeKompName + '\'' + ", mProcessClass=" + this.mProcessClass + ", mSGBMSoll=" + getIDAsPaddedHex() + ", mMappings=" + getMappingsAsString() + '}';
    }

    private String getMappingsAsString()
    {
      StringBuilder sb = new StringBuilder();
      for (Iterator<Map.Entry<SGBMID, Long>> iterator = this.mMappings.entrySet().iterator(); iterator.hasNext();)
      {
        Map.Entry<SGBMID, Long> me = iterator.next();
        sb.append(me.getKey()).append("->").append(Long.toHexString(me.getValue().longValue()));
        if (iterator.hasNext())
        {
          sb.append(',');
        }
      }
      return sb.toString();
    }
    
    /**
     * Returns a copy so callers cannot change the stored mappings.
     */
    public Map<SGBMID, Long> getMappings(){
    	return new HashMap<SGBMID, Long>(mMappings);
    }

    private String getIDAsPaddedHex()
    {
      String PADDING = "00000000";
      String back = Long.toHexString(this.mSGBMSoll);
      int length = back.length();
      if (length < 8)
      {
        back = PADDING.substring(0, 8 - length) + back;
      }
      return back.toUpperCase();
    }
    
    /**
     * Distinct installed-from IDs with versions dropped, in a set callers cannot modify.
     */
    public Collection<Long> getPotentialSGBMIst()
    {
      return Collections.unmodifiableSet(extractSGBMIDsToLong(this.mMappings.keySet()));
    }
  }

  @Override
  public String toString()
  {
    return "BLUMap [mBaseVariantToBluMapFile=" + this.mBaseVariantToBluMapFile + "]";
  }
}
