/*
 * Hands out BLUMap instances built from files found through the registry's ConfigurationBCI,
 * caching one per project and base variant in a static map until clearRegistry empties it.
 * isBLUMapAvailable and getBLUMap share that cache. Lookups by IStufe build fresh single-file maps
 * on every call and bypass it.
 */
package com.torvatec.psdz.pdx.repository.blumap;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class BLUMapFactory {
	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Keyed by createKey, so project and base variant match case-insensitively; entries stay until
	 * clearRegistry.
	 */
	private static final Map<String, BLUMap> BLUMAPS = new HashMap<String, BLUMap>();

	private BLUMapFactory() {
	}

	/**
	 * Returns false only when nothing is cached and no files are found; otherwise the map is
	 * loaded or taken from the cache and checked for the target ID.
	 */
	public static boolean isBLUMapAvailable(String pProject, String pBaseVariant, SGBMID pSGBMIDFlashziel) {
		String key = createKey(pProject, pBaseVariant);
		ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
		if (!BLUMAPS.containsKey(key)) {
			Collection<File> blumapFiles = configuration.findBLUMapFiles(pProject, pBaseVariant);
			if (blumapFiles.isEmpty()) {
				return false;
			}
		}
		// When the key was not cached, getBLUMap repeats the file search; that search found files
		// above, so the result is not null.
		BLUMap blumap = getBLUMap(pProject,pBaseVariant);
		return blumap.containsFlashziel(pSGBMIDFlashziel);
	}

	public static BLUMap getBLUMap(String pProjectName, String pBaseVariant) {
		String key = createKey(pProjectName, pBaseVariant);
		if (BLUMAPS.containsKey(key)) {
			sLogger.info("returning cached BLUMap for basevariant " + pBaseVariant);
			return BLUMAPS.get(key);
		}
		sLogger.info("lazy loading of BLUMap for basevariant " + pBaseVariant + " started.");
		ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
		Collection<File> blumapFiles = configuration.findBLUMapFiles(pProjectName, pBaseVariant);
		if (blumapFiles.isEmpty()) {
			// A miss is not cached, so the next call searches the files again.
			return null;
		}
		BLUMap blumap = new BLUMap(blumapFiles);
		BLUMAPS.put(key, blumap);
		return blumap;
	}

	private static String createKey(String pProjectName, String pBasevariant) {
		// For example, ("Proj", "BV01") gives "_Prj_proj_BV_bv01".
		return "_Prj_" + pProjectName.toLowerCase() + "_BV_" + pBasevariant.toLowerCase();
	}

	/**
	 * Returns how many maps were dropped; the next getBLUMap for any key reloads from files.
	 */
	public static int clearRegistry() {
		int retval = BLUMAPS.size();
		sLogger.info("clearing loaded BLUMaps. " + retval + " BLUMaps were loaded.");
		BLUMAPS.clear();
		return retval;
	}

	private static Collection<BLUMap> getBLUMapsByIStufe(String pIStufe) {
		Collection<BLUMap> retval = new ArrayList<BLUMap>();
		ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
		Collection<File> blumapFiles = configuration.findBLUMapFilesByIStufe(pIStufe);
		for (File blumapFile : blumapFiles) {
			// One BLUMap per file, built with the single-file constructor and not cached.
			retval.add(new BLUMap(blumapFile));
		}
		return retval;
	}

	/**
	 * Concatenates the results per IStufe, so repeating an IStufe in the input repeats its maps.
	 */
	public static Collection<BLUMap> getBLUMapsByIStufen(Collection<String> pIStufen) {
		Collection<BLUMap> retval = new ArrayList<BLUMap>();
		for (String iStufe : pIStufen) {
			retval.addAll(getBLUMapsByIStufe(iStufe));
		}
		return retval;
	}

}
