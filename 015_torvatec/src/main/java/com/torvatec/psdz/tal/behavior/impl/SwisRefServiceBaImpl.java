/*
 * Finds which intelligent-sensor SGBMIDs, as listed by the injected repository's mapping, occur in
 * a given SVT. getIsSgbmIdsForSvt indexes every SGBMID of the SVT by its ID string, then looks up
 * each listed ID and keeps only the hits, in the order of the repository list.
 */
package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.pdx.repository.intelligentsensormapping.IntelligentSensorRepository;
import com.torvatec.psdz.tal.behavior.SwisRefServiceBA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SwisRefServiceBaImpl implements SwisRefServiceBA {
  private static final Logger S_LOGGER = LoggerFactory.create();
  private final IntelligentSensorRepository mRepository;


  public SwisRefServiceBaImpl(IntelligentSensorRepository pRepository) {
    mRepository = pRepository;
  }

  @Override
  public List<SGBMID> getIsSgbmIdsForSvt(SVT pSvt) {
    S_LOGGER.info("Started determination of all intelligent sensors in a SVT");

    List<SGBMID> returnList = new ArrayList<>();
    List<String> intelligentSensors = getIsSgbmIdsFromSwisrefXml();
    // Built once per call, so each lookup below is a map access rather than a scan of all ECUs.
    Map<String, SGBMID> mapWithSgbmids = getAllSgbmidsFromSvt(pSvt);

    for (String entry : intelligentSensors) {
      SGBMID sgbmid = mapWithSgbmids.get(entry);
      // IDs absent from the SVT are skipped. An ID listed twice in the repository adds the same
      // SGBMID twice.
      if (sgbmid != null) {
        S_LOGGER.info("Intelligent sensor found in given SVT. SGBMID: " + sgbmid.toString());
        returnList.add(sgbmid);
      }
    }
    S_LOGGER.info("Finished determination of all intelligent sensors in a SVT. There are " + returnList.size() + " intelligent Sensors in given SVT");
    return returnList;
  }

  @Override
  public List<String> getIsSgbmIdsFromSwisrefXml() {
    // Queries the repository on every call; nothing is cached here.
    return mRepository.getIntelligentSensorMapping().getMapIntelligentSensor();
  }

  private static Map<String, SGBMID> getAllSgbmidsFromSvt(SVT pSvt) {
    Map<String, SGBMID> sgbmidMap = new HashMap<>();
    for (ECU ecu : pSvt.getECUList()) {
      for (SGBMID sgbmid : pSvt.getSGBMIDs(ecu)) {
        // An ID found under several ECUs keeps the SGBMID object of the last ECU visited.
        sgbmidMap.put(sgbmid.getID(), sgbmid);
      }
    }
    return sgbmidMap;
  }
}
