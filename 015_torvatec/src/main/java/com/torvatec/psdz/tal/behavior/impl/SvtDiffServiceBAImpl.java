package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.tal.TALGeneratorHelper;
import com.torvatec.psdz.tal.behavior.SvtDiffServiceBA;
import com.torvatec.psdz.vehicle.connection.bci.FlashJobsBCI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

/**
 * In method
 * {@link SvtDiffServiceBAImpl#generateEcuMapWithSurplusSGBMID(TAL, SVTDiff, ConnectionSessionData, Map, List, TALGenerationConfigParams)}
 * one will get all SGBMIDs that are present on an ECU (SVK ist), but not in the
 * target SVK (SVK soll). These SGBMIDs are candidates to be deleted, if a SWFK
 * SGBMID is such a candidate, the supportsSWEDelete job is called, to determine
 * whether or not the ECU supports the SWFK delete. If an ECU/sgbmid
 * relationship is surplus, the SGBMID is added to the map
 * mMapWithSurplusSgbmids, which is returned.
 */
public class SvtDiffServiceBAImpl implements SvtDiffServiceBA {
  private static final Logger S_LOGGER = LoggerFactory.create();

  /**
   * This map is the caller's instance and is written to here, so supportsSWEDelete results carry
   * over to later calls that pass the same map.
   */
  private Map<ECUIdentifier, Boolean> mEcusCheckedForSupportingDeleteSwe;
  /**
   * Replaced with a new map at the start of every generateEcuMapWithSurplusSGBMID call, and shared
   * by all calls on this instance.
   */
  private Map<ECU, List<SGBMID>> mMapWithSurplusSgbmids;

  /**
   * This method returns a Map with key: ECU and value: List of SGBMID.
   *
   * @param pTal                               object of type TAL
   * @param pSvtDiff                           object of type SVTDiff
   * @param pConnectionSessionData             object of type ConnectionSessionData
   * @param pEcusCheckedForSupportingDeleteSwe object of type Map<ECUIdentifier,
   *                                           Boolean>
   * @param pIntelligentSensorsInSvtIst        object of type List<SGBMID>
   * @param pConfigParams                      object of type
   *                                           TALGenerationConfigParams
   * @return returns object of type Map<ECU, List<SGBMID>>
   */
  @Override
  public Map<ECU, List<SGBMID>> generateEcuMapWithSurplusSGBMID(@Nonnull TAL pTal, @Nonnull SVTDiff pSvtDiff,
                                                                @Nullable ConnectionSessionData pConnectionSessionData,
                                                                Map<ECUIdentifier, Boolean> pEcusCheckedForSupportingDeleteSwe,
                                                                List<SGBMID> pIntelligentSensorsInSvtIst,
                                                                TALGenerationConfigParams pConfigParams) {
    Precondition.notNull(pTal, "pTal");
    Precondition.notNull(pSvtDiff, "pSvtDiff");

    setEcusCheckedForSupportingDeleteSwe(pEcusCheckedForSupportingDeleteSwe);
    setMapWithSurplusSgbmids(new HashMap<>());

    FlashJobsBCI flashJobsBCI = null;
    // Without a session, or with the "NoInterface" interface, no flash job is available. SWFK
    // candidates are then judged only by the SWDeleteTAs already in the TAL.
    if (pConnectionSessionData != null
            && !"NoInterface".equals(pConnectionSessionData.getInterfaceType().getResourceName())) {
      flashJobsBCI = Registry.getInstance().get(FlashJobsBCI.class, pConnectionSessionData);
    }

    // Only these process classes can be deletion candidates; other surplus SGBMIDs are ignored.
    final List<ProcessClass> relevantProcessClasses = Arrays.asList(ProcessClass.PC_GWTB, ProcessClass.PC_CAFD,
            ProcessClass.PC_BTLD, ProcessClass.PC_FLSL, ProcessClass.PC_SWFL, ProcessClass.PC_SWFF,
            ProcessClass.PC_IBAD, ProcessClass.PC_SWFK, ProcessClass.PC_UNKNOWN_A);


    List<DiagAddress> allowedIntelligentSensorsDiagAddresses = new ArrayList<>();
    boolean isFilterIntelligentSensors = false;
    // Without config parameters, no intelligent sensor is filtered.
    if (pConfigParams != null) {
      if (!pConfigParams.listAllAllowedIntelligentSensors().isEmpty()) {
        allowedIntelligentSensorsDiagAddresses = convertListOfDiagAddressCtoToInternal(pConfigParams.listAllAllowedIntelligentSensors());
      }
      isFilterIntelligentSensors = pConfigParams.isFilterIntelligentSensors();
    }

    for (SVTDiff.SVKDiff svkDiff : pSvtDiff.getBoth().values()) {
      ECU ecuIst = svkDiff.getEcuIst();
      List<SGBMID> sgbmidsIst = svkDiff.getSVKIst().getSGBMIDs();
      List<SGBMID> sgbmidSoll = svkDiff.getSVKSoll().getSGBMIDs();

      // Only ECUs whose SVK ist already holds every SGBMID of the SVK soll are examined. For
      // example, ist [A,B,C] with soll [A,B] makes C a candidate, while soll [A,D] skips the ECU
      // entirely.
      if (!sgbmidsIst.containsAll(sgbmidSoll)) {
        continue;
      }

      for (SGBMID sgbmid : sgbmidsIst) {
        ProcessClass processClass = sgbmid.getProcessClass();

        if (!sgbmidSoll.contains(sgbmid) && relevantProcessClasses.contains(processClass) && (!isSgbmidFiltered(ecuIst, sgbmid, isFilterIntelligentSensors, allowedIntelligentSensorsDiagAddresses, pIntelligentSensorsInSvtIst))) {
          checkSgbmidForEcu(pTal, flashJobsBCI, ecuIst, sgbmid);
        }
      }
    }

    return mMapWithSurplusSgbmids;
  }

  private boolean isSgbmidFiltered(ECU ecuIst, SGBMID sgbmid, boolean filterIntelligentSensors, List<DiagAddress> allowedIntelligentSensorsDiagAddresses, List<SGBMID> pIntelligentSensorsInSvtIst) {
    // An SGBMID is dropped only when filtering is on, it is an intelligent sensor of the SVT ist,
    // and the ECU's diag address is not in the allowed list. The sensor list is read only when
    // filtering is on.
    if (filterIntelligentSensors && (pIntelligentSensorsInSvtIst.contains(sgbmid)) && (!allowedIntelligentSensorsDiagAddresses.contains(ecuIst.getPrimaryKey().getDiagAddress()))) {
      return true;
    }
    return false;
  }

  private void checkSgbmidForEcu(TAL pTal, FlashJobsBCI pFlashJobsBCI, ECU pEcuIst, SGBMID pSgbmid) {
    // Surplus SGBMIDs of other process classes are always reported. SWFK ones are reported only if
    // the ECU neither has an SWDeleteTA in the TAL nor supports SWE delete.
    if (pSgbmid.getProcessClass() == ProcessClass.PC_SWFK) {
      boolean swDeleteTaFoundOrSwDeleteSupported = false;
      List<TALLine> talLines = pTal.getLinesByECU(pEcuIst.getPrimaryKey());

      for (TALLine talLine : talLines) {
        SWDeploy swDeploy = talLine.getSWDeploy();
        for (TA ta : swDeploy.getTAs()) {

          // break leaves only the inner loop, but the flag stays true for the remaining lines.
          if (ta instanceof SWDeleteTA) {
            swDeleteTaFoundOrSwDeleteSupported = true;
            break;
          }
        }
      }

      if (!swDeleteTaFoundOrSwDeleteSupported && pFlashJobsBCI != null) {
        // supportsSWEDelete is called at most once per ECU per cache map; later SGBMIDs of the
        // same ECU reuse the stored answer.
        if (!mEcusCheckedForSupportingDeleteSwe.containsKey(pEcuIst.getPrimaryKey())) {

          try {
            swDeleteTaFoundOrSwDeleteSupported = pFlashJobsBCI.supportsSWEDelete(pEcuIst.getPrimaryKey());

          } catch (PSdZCommunicationException e) {
            TalGenerationReport rep = pTal.getTalGenerationReport();
            S_LOGGER.trace("PSdZCommunicationException, the message is: " + e);
            ExecutionContext context = new ExecutionContext(ContextCategory.TAL, pEcuIst.getPrimaryDiagAddress().getOffsetAsInt(), pEcuIst.getPrimaryKey().getBaseVariant());
            String id = TALGeneratorHelper.generateExceptionIdStringForTalGenerationReport(rep.getNextExceptionId());
            PSdZTalGenerationException generationException = new PSdZTalGenerationException(id, PSdZEventCodes.ERROR_WHILE_CHECKING_IF_ECU_SUPPORTS_DELETE_SWE__, context, new Object[]{e.getMessage()});
            rep.addThrowable(generationException);
          }

          S_LOGGER.trace("supportsSWEDelete Job was called");
          mEcusCheckedForSupportingDeleteSwe.put(pEcuIst.getPrimaryKey(), swDeleteTaFoundOrSwDeleteSupported);

        } else {
          // Unboxed directly, so a cached entry must never hold null.
          swDeleteTaFoundOrSwDeleteSupported = mEcusCheckedForSupportingDeleteSwe.get(pEcuIst.getPrimaryKey());
          S_LOGGER.trace(
                  "supportsSWEDelete Job was not called. The result of the job for the " + pEcuIst.getBaseVariant() + " was already available");
        }
      }

      if (!swDeleteTaFoundOrSwDeleteSupported) {
        putSgbmidForEcuToMap(pEcuIst, pSgbmid);
      }

    } else {
      putSgbmidForEcuToMap(pEcuIst, pSgbmid);
    }
  }

  private static List<DiagAddress> convertListOfDiagAddressCtoToInternal(List<DiagAddressCto> pDiagAddressCtos) {
    return pDiagAddressCtos.stream()
            .map(diagAddress -> new DiagAddress(diagAddress.getOffsetAsInt()))
            .collect(Collectors.toList());
  }

  /**
   * This method puts the current found SGBMID to the ECU in to the map called
   * mMapWithSurplusSgbmids.
   *
   * @param pEcu    object of type ECU
   * @param pSgbmid object of type SGBMID
   */
  private void putSgbmidForEcuToMap(ECU pEcu, SGBMID pSgbmid) {
    // Lists are created on first use and keep the order of the SVK ist. A repeated SGBMID in the
    // ist list is added twice.
    if (!mMapWithSurplusSgbmids.containsKey(pEcu)) {
      List<SGBMID> sgbmids = new ArrayList<>();
      sgbmids.add(pSgbmid);
      mMapWithSurplusSgbmids.put(pEcu, sgbmids);
    } else {
      List<SGBMID> sgbmidList = mMapWithSurplusSgbmids.get(pEcu);
      sgbmidList.add(pSgbmid);
    }
  }

  /**
   * Setter for the map mEcusCheckedForSupportingDeleteSwe
   *
   * @param pEcusCheckedForSupportingDeleteSwe object of type Map<ECUIdentifier,
   *                                           Boolean>
   */
  public void setEcusCheckedForSupportingDeleteSwe(Map<ECUIdentifier, Boolean> pEcusCheckedForSupportingDeleteSwe) {
    mEcusCheckedForSupportingDeleteSwe = pEcusCheckedForSupportingDeleteSwe;
  }

  /**
   * Setter for the map mMapWithSurplusSgbmids
   *
   * @param pMapWithSurplusSgbmids object of type Map<ECU, List<SGBMID>>
   */
  public void setMapWithSurplusSgbmids(Map<ECU, List<SGBMID>> pMapWithSurplusSgbmids) {
    mMapWithSurplusSgbmids = pMapWithSurplusSgbmids;
  }
}
