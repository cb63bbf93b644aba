/*
 * Builds BLUMap instances from the files that ConfigurationInternal finds and caches them in a
 * static map per project and base variant. Later sessions for the same pair reuse the parsed data
 * until clearRegistry empties the cache. isBLUMapAvailable and getBLUMap share that cache. The
 * I-Stufe lookups build one uncached BLUMap per file.
 */
package com.torvatec.psdz.common.repository.blumap;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class BLUMapFactory 
{
  private static final Logger sLogger = LoggerFactory.create();

  private static final Map<String, BLUMap> BLUMAPS = new HashMap();
  
  public static boolean isBLUMapAvailable(ConnectionSessionData pConnectionSessionData, String pBaseVariant, SGBMID pSGBMIDFlashziel)
  {
    String projectName = pConnectionSessionData.getTargetSelector().getProject();
    String key = createKey(projectName, pBaseVariant);
    
    ConfigurationInternal CFG = Registry.getInstance().get(ConfigurationInternal.class);
    // False only when nothing is cached and no files exist; otherwise getBLUMap returns a map and
    // the answer rests on whether it holds the target ID.
    if (!BLUMAPS.containsKey(key) && CFG.findBLUMapFiles(projectName, pBaseVariant).isEmpty())
    {
      return false;
    }
    BLUMap blumap = getBLUMap(pConnectionSessionData, pBaseVariant);
    
    return blumap.containsFlashziel(pSGBMIDFlashziel);
  }
  
  public static BLUMap getBLUMap(ConnectionSessionData pConnectionSessionData, String pBaseVariant)
  {
    String projectName = pConnectionSessionData.getTargetSelector().getProject();
    String key = createKey(projectName, pBaseVariant);
    if (BLUMAPS.containsKey(key))
    {
      sLogger.info("returning cached BLUMap for basevariant " + pBaseVariant);

      return BLUMAPS.get(key);
    }
    sLogger.info("lazy loading of BLUMap for basevariant " + pBaseVariant + " started.");
    
    ConfigurationInternal CFG = Registry.getInstance().get(ConfigurationInternal.class);
    Collection<File> blumapFiles = CFG.findBLUMapFiles(projectName, pBaseVariant);
    
    // Returns null without caching, so the next call searches for files again.
    if (blumapFiles.isEmpty())
    {
      return null;
    }
    BLUMap blumap = new BLUMap(blumapFiles);
    BLUMAPS.put(key, blumap);
    return blumap;
  }
  
  private static String createKey(String pProjectName, String pBasevariant)
  {
    // Lower-cased so lookups ignore case, e.g. project "Alpha" and base variant "XY" give
    // "_Prj_alpha_BV_xy".
    return "_Prj_" + pProjectName.toLowerCase() + "_BV_" + pBasevariant.toLowerCase();
  }
  
  public static int clearRegistry()
  {
    // Returns how many cached maps were dropped.
    int retval = BLUMAPS.size();
    sLogger.info("clearing loaded BLUMaps. " + retval + " BLUMaps were loaded.");
    BLUMAPS.clear();
    return retval;
  }
  
  private static Collection<BLUMap> getBLUMapsByIStufe(String pIStufe)
  {
    Collection<BLUMap> retval = new ArrayList<BLUMap>();
    ConfigurationInternal CFG = Registry.getInstance().get(ConfigurationInternal.class);
    Collection<File> blumapFiles = CFG.findBLUMapFilesByIStufe(pIStufe);
    for (File blumapFile : blumapFiles)
    {
      // Uses the single-file constructor, so files of different base variants stay in separate
      // maps and nothing is cached.
      retval.add(new BLUMap(blumapFile));
    }
    return retval;
  }
  
  /**
   * Keeps the order of pIStufen; a repeated stage loads its files again.
   */
  public static Collection<BLUMap> getBLUMapsByIStufen(Collection<String> pIStufen)
  {
    Collection<BLUMap> retval = new ArrayList<BLUMap>();
    for (String iStufe : pIStufen)
    {
      retval.addAll(getBLUMapsByIStufe(iStufe));
    }
    return retval;
  }

  /**
   * Only static members are used, so no instance is created.
   */
  private BLUMapFactory()
  {
  }
}
