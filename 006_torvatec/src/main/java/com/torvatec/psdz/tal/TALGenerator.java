/*
 * Builds a TAL for a vehicle by comparing an Ist SVT with a Soll SVT, which is passed in directly
 * or taken from a Sollverbauung, and adding transactions per ECU. A TALFilter gates each
 * transaction category per diagnostic address: it can allow a category or force it. createTAL runs
 * the steps in a fixed order: hardware install and deinstall, BL flash, SW deploy, SW delete, IBA
 * deploy and CD deploy, then ID backup and restore through the inner IdrGenerator, then FSC deploy
 * and backup, HDD update, BN2000 AIF data, gateway tables and sequence files. Earlier steps record
 * ECUs and addresses in instance sets that later steps read, so reordering the steps changes which
 * transactions appear. generateFCFNTAL is a shorter second path that only creates FSC deploy
 * transactions.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.data.svb.BestellTeil;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCECU;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.BLFlash;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALGenerationMode;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.backupdata.ApplicationMemoryObject;
import com.torvatec.psdz.backupdata.FSCBackupData;
import com.torvatec.psdz.backupdata.IDBackupUseCase;
import com.torvatec.psdz.backupdata.idr.ApplicationSpecificParameter;
import com.torvatec.psdz.backupdata.idr.ListEntryResult;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.common.repository.blumap.BLUMap;
import com.torvatec.psdz.common.repository.blumap.BLUMapFactory;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.programmer.Programmer;
import com.torvatec.psdz.vehicle.base.svb.BestellisteManager;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.connection.bci.FlashJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.MischverbauConverterBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.ECUIdentBN2000;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

public class TALGenerator implements TalGeneratorBCI {
   /**
    * Names of the backup files read from the backup directory; createTAL opens files with the same
    * names through string literals.
    */
   private static final String FSC_BACKUP_BAK = "FSCBackup.bak";
   private static final String ID_BACKUP_BAK = "IDBackup.bak";
   /**
    * Levels of IDR support as returned by ECU properties and compared as plain numbers in the
    * IdrGenerator: 1 classic, 2 light, 3 PIA client, 0 none or not needed.
    */
   private static final int IDR_CLASSIC = 1;
   private static final int IDR_LIGHT = 2;
   private static final int IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED = 0;
   private static final int IDR_SUPPORT_PIA_CLIENT = 3;
   private static final Logger sLogger = LoggerFactory.create();
   /**
    * ID backup contents read from IDBackup.bak at the start of createTAL. The IdrGenerator uses
    * them to skip backup, restore and delete for ECUs that already have data saved, and
    * generateIDRestore iterates them. The field stays null until createTAL has run.
    */
   private ApplicationBackupData mAppBackupData;
   /**
    * Indirection for the BLU map lookup, so that setBluMapAvailability can swap in another
    * implementation; generateBLFlash only consults it when session data is present.
    */
   private TALGenerator.BLUMapAvailability mBluMapAvailability = this.new BLUMapAvailability();
   private final ConfigurationInternal mConfig = Registry.getInstance().get(ConfigurationInternal.class);
   /**
    * Filled by generateHwDeinstall and by updateHardwareListsFromTAL. FSC activation is skipped
    * for these ECUs, and deactivation is created for them whatever the FSC table says.
    */
   private final Set<ECUIdentifier> mECUsToBeDeinstalled = new HashSet<>();
   /**
    * ECUs with both a hardware install and a deinstall, or any hardware change in the TAL. The
    * IdrGenerator treats membership as a reason to force ID backup, restore and delete.
    */
   private final Set<ECUIdentifier> mECUsToBeExchanged = new HashSet<>();
   /**
    * ECUs that received a BL flash line, keyed by the possibly switched Ist base variant; passed
    * as the flash flag to IDBackupUseCase.applies.
    */
   private final Set<ECUIdentifier> mECUsToBLFlash = new HashSet<>();
   /**
    * ECUs with at least one CD deploy transaction; feeds the coding-data flag of
    * IDBackupUseCase.applies.
    */
   private final Set<ECUIdentifier> mECUsWithCodierdatenDeployment = new HashSet<>();
   private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);
   /**
    * Addresses for which CD deploy must write every Soll CAFD. Hardware install, BL flash, SW
    * deploy and IBA deploy each add to it, so it may hold duplicates; only contains is used on it.
    */
   private final List<DiagAddress> mListCDDeployAll = new ArrayList<>();
   /**
    * ECUs that got at least one SW delete transaction; the Set keeps each ECU once even when
    * several SWFKs are deleted.
    */
   private final Set<ECUIdentifier> mListSWDeleteECUs = new HashSet<>();
   /**
    * Addresses with a hardware install or a BL flash. generateSWDeploy deploys every Soll SWFL and
    * SWFK for these, not only the ones missing from Ist; exposed as getListSWDeployAll.
    */
   private final List<DiagAddress> mHasHWOrBtldUpdate = new ArrayList<>();
   /**
    * ECUs with SW deploy transactions in insertion order; addEcuIdToListSwDeploy keeps entries
    * unique.
    */
   private final List<ECUIdentifier> mListSWDeployECUs = new ArrayList<>();
   /**
    * Addresses that received a hardware install; isBLFlashNeeded forces a bootloader flash for
    * them.
    */
   private final Set<DiagAddress> mNewECUsToBeInstalled = new HashSet<>();
   /**
    * PIA client ECUs met during ID backup generation, later passed to GeneratedTALChecker together
    * with the PIA master.
    */
   private final List<ECUIdentifier> mPiaClients = new ArrayList<>();
   /**
    * PIA master as last returned by the programmer; it stays null when no lookup succeeds.
    */
   private ECUIdentifier mPiaMaster;
   private Programmer mProgrammer;
   private ConnectionSessionData mConnectionSessionData;
   /**
    * Working filter built from the caller's filter at the start of createTAL or generateFCFNTAL;
    * the dependency check may adjust it, and every generate step reads it.
    */
   private TALFilter mTalFilter;
   private MischverbauConverterBCI mMischverbauConverterBCI;
   private FlashJobsBCI mFlashJobs;

   /**
    * Adds currECUId to the Soll ECU list of the TAL. For an ECU in Soll, a non-empty whitelist
    * decides alone. For example, a whitelist holding only another address keeps the ECU out even
    * if it stays installed. Failing that, a non-empty blacklist excludes listed addresses.
    * Otherwise the ECU is added when it is being installed or when
    * checkIfEcuIdentifierStillInstalledOrIsEcuInSoll agrees.
    */
   private static void addEcuToSollInstalledEcusInTAL(
      TAL pAddTo,
      ECU pFor,
      SVTDiff pSVTDiff,
      Collection<DiagAddress> pInstalledECUWhiteList,
      Collection<DiagAddress> pInstalledECUBlackList,
      ECUIdentifier currECUId,
      boolean doInstall,
      boolean doDeinstall
   ) {
      boolean doInsert = false;
      boolean isECUInSoll = pSVTDiff.isInSVTSoll(pFor);
      boolean isECUInIst = pSVTDiff.isInSVTIst(pFor);
      // The whitelist is only consulted for ECUs in Soll; an ECU only in Ist falls through to the
      // install or still-installed checks.
      if (isECUInSoll && pInstalledECUWhiteList != null && !pInstalledECUWhiteList.isEmpty()) {
         doInsert = pInstalledECUWhiteList.contains(currECUId.getDiagAddress());
      } else if (isECUInSoll && pInstalledECUBlackList != null && !pInstalledECUBlackList.isEmpty()) {
         doInsert = !pInstalledECUBlackList.contains(currECUId.getDiagAddress());
      } else if (doInstall || checkIfEcuIdentifierStillInstalledOrIsEcuInSoll(currECUId, pSVTDiff, isECUInSoll, isECUInIst, doDeinstall)) {
         doInsert = true;
      }

      if (doInsert) {
         pAddTo.addEcuSoll(currECUId);
      }
   }

   /**
    * Chooses the FSC action for one FSC that has no backup entry. If the application is stored in
    * the ECU with status IMPORTED and nothing is forced, the result is an ACTIVATE_UPDATE carrying
    * the stored FSC, certificate and position. If the application is absent, forced, or in any
    * status other than ACCEPTED, the result is an ACTIVATE_UPGRADE without FSC data. An ACCEPTED
    * application that is not forced gets no transaction, and only a trace line is written.
    */
   private static void addFSCDeployTAs(
      TAL pAddTo, ECUIdentifier pEcuIdentifier, boolean mustBeGen, FSC fsc, SWTApplicationID swid, SWTApplication swtAppInECU
   ) {
      FSCDeployTA ta;
      if (isActivateUpdateConditionMet(mustBeGen, swtAppInECU)) {
         ta = (FSCDeployTA)pAddTo.createFSCDeployTA(
            pEcuIdentifier, swid, SWTActionType.TYPE_ACTIVATE_UPDATE, swtAppInECU.getFSC(), swtAppInECU.getFSCCert(), swtAppInECU.getPosition(), false
         );
         ta.setBestellInfo(fsc.getBestellInfo());
         sLogger.trace("FSC was created Point 01!\n");
      } else if (isActivateUpgradeConditionMet(mustBeGen, swtAppInECU)) {
         ta = (FSCDeployTA)pAddTo.createFSCDeployTA(pEcuIdentifier, swid, SWTActionType.TYPE_ACTIVATE_UPGRADE, null, null, 0, false);
         ta.setBestellInfo(fsc.getBestellInfo());
         sLogger.trace("FSC was created Point 02!\n");
      } else if (swtAppInECU == null) {
         sLogger.trace("FSC was not created Point 01: SWTappInEcu is null\n");
      } else {
         sLogger.trace("FSC was not created Point 01: swtAppInEcu: " + swtAppInECU.getFSCSStatus() + "|" + mustBeGen + "\n");
      }
   }

   /**
    * Treats two ECUs as having the same hardware when both have a primary diagnostic address,
    * every HWAP and HWFR SGBMID in Ist also appears in Soll, and their HWEL SGBMIDs are equal.
    * Soll may hold extra HWAP or HWFR entries without breaking equality.
    */
   private static boolean areHwPartsEqual(SVTDiff pSVDiff, ECU pIst, ECU pSoll) {
      if (pIst.getPrimaryDiagAddress() != null && pSoll.getPrimaryDiagAddress() != null) {
         List<SGBMID> isSgbmIDs = pSVDiff.getSGBMIDsInSVTIstFor(pIst);
         List<SGBMID> expectedSgbmIDs = pSVDiff.getSGBMIDsInSVTSollFor(pSoll);
         SGBMID istHwel = null;
         SGBMID sollHwel = null;
         List<SGBMID> ist = SgbmIDs.searchWithGivenProcessClasses(isSgbmIDs, ProcessClass.PC_HWAP, ProcessClass.PC_HWFR);
         List<SGBMID> expected = SgbmIDs.searchWithGivenProcessClasses(expectedSgbmIDs, ProcessClass.PC_HWAP, ProcessClass.PC_HWFR);
         return !expected.containsAll(ist) ? false : isHwelEqual(pIst, isSgbmIDs, expectedSgbmIDs, istHwel, sollHwel);
      } else {
         return false;
      }
   }

   /**
    * Returns an identifier with the Ist base variant when a valid Ist ECU at this address reports
    * a base variant different from Soll's while its hardware parts match. generateBLFlash then
    * keys the BL flash line under the currently installed variant; otherwise the result is null.
    */
   private static ECUIdentifier changeECUIdentifierIfNeeded(SVTDiff pSVTDiff, DiagAddress pDiagAdd) {
      ECU inIst = pSVTDiff.getInSVTIst(pDiagAdd);
      ECU inSoll = pSVTDiff.getInSVTSoll(pDiagAdd);
      return inIst.isValid() && inIst.getBaseVariant() != null && !inIst.getBaseVariant().equals(inSoll.getBaseVariant())
            && areHwPartsEqual(pSVTDiff, inIst, inSoll)
         ? new ECUIdentifier(pDiagAdd, inIst.getBaseVariant())
         : null;
   }

   /**
    * Decides whether an ECU belongs in the Soll list without an explicit install. Both Ist and
    * Soll entries must exist, else the result is false. An ECU that appears in both and is not
    * deinstalled counts. Two valid entries count when their first addresses differ or the ECU is
    * in Soll. An invalid Ist entry with a valid Soll entry counts. A valid Ist entry with an
    * invalid Soll entry counts unless it is deinstalled. Two invalid entries do not count.
    */
   private static boolean checkIfEcuIdentifierStillInstalledOrIsEcuInSoll(
      ECUIdentifier pEcuIdentifier, SVTDiff pSvtDiff, boolean pEcuInSoll, boolean pEcuInIst, boolean pDoDeinstall
   ) {
      ECU inIst = pSvtDiff.getInSVTIst(pEcuIdentifier.getDiagAddress());
      ECU inSoll = pSvtDiff.getInSVTSoll(pEcuIdentifier.getDiagAddress());
      if (inIst != null && inSoll != null) {
         if (pEcuInSoll && pEcuInIst && !pDoDeinstall) {
            return true;
         } else if (inIst.isValid() && inSoll.isValid()) {
            ECUIdentifier istEcuId = new ECUIdentifier(inIst.getDiagAddresses().get(0), inIst.getBaseVariant());
            ECUIdentifier sollEcuId = new ECUIdentifier(inSoll.getDiagAddresses().get(0), inSoll.getBaseVariant());
            // The identifiers are built only to compare first diagnostic addresses; the base
            // variants play no part in the result.
            return !istEcuId.getDiagAddress().equals(sollEcuId.getDiagAddress()) || pEcuInSoll;
         } else if (!inIst.isValid() && inSoll.isValid()) {
            return true;
         } else {
            return inIst.isValid() && !inSoll.isValid() && !pDoDeinstall;
         }
      } else {
         return false;
      }
   }

   /**
    * True as soon as one HWEL SGBMID among pToCheck is present in Ist for the ECU. The result
    * decides whether SGBMIDs of unknown process class are skipped for hardware actions.
    */
   private static boolean containsElectronicsHardwareInIst(Iterable<SGBMID> pToCheck, ECU pFor, SVTDiff pToGetIstFrom) {
      for (SGBMID currSGBM : pToCheck) {
         if (currSGBM.getProcessClass().equals(ProcessClass.PC_HWEL) && pToGetIstFrom.isInSVTIst(pFor, currSGBM)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Activation from a backed-up application. A forced generation always yields ACTIVATE_UPGRADE
    * with FSC, certificate and position. Otherwise status IMPORTED yields ACTIVATE_UPDATE without
    * FSC data, ACCEPTED yields nothing, and any other status yields ACTIVATE_UPGRADE.
    */
   private static void createFSCDeployActivateTA(TAL pAddTo, ECUIdentifier pECUID, SWTApplication pApplication, boolean pMustBeGen) {
      if (pMustBeGen) {
         pAddTo.createFSCDeployTA(
            pECUID,
            pApplication.getSWTApplicationID(),
            SWTActionType.TYPE_ACTIVATE_UPGRADE,
            pApplication.getFSC(),
            pApplication.getFSCCert(),
            pApplication.getPosition(),
            false
         );
      } else if (pApplication.getFSCSStatus().equals(FSCSStatus.STATUS_IMPORTED)) {
         pAddTo.createFSCDeployTA(pECUID, pApplication.getSWTApplicationID(), SWTActionType.TYPE_ACTIVATE_UPDATE, null, null, pApplication.getPosition(), false);
      } else if (!pApplication.getFSCSStatus().equals(FSCSStatus.STATUS_ACCEPTED)) {
         pAddTo.createFSCDeployTA(
            pECUID,
            pApplication.getSWTApplicationID(),
            SWTActionType.TYPE_ACTIVATE_UPGRADE,
            pApplication.getFSC(),
            pApplication.getFSCCert(),
            pApplication.getPosition(),
            false
         );
      }
   }

   /**
    * Marks the SW deploy and CD deploy lines of the ECU as not executable without removing them. A
    * category that has no line is left alone, because getTALLineNoCreate does not create one.
    */
   private static void disableBN2000TallinesForECUId(TAL pTAL, ECUIdentifier pEcuId) {
      TALLine swDeploy = pTAL.getTALLineNoCreate(pEcuId, TACategories.SW_DEPLOY);
      if (swDeploy != null) {
         swDeploy.setToNotExecutable();
      }

      TALLine cdDeploy = pTAL.getTALLineNoCreate(pEcuId, TACategories.CD_DEPLOY);
      if (cdDeploy != null) {
         cdDeploy.setToNotExecutable();
      }
   }

   /**
    * Collects the HWEL, HWAP and HWFR SGBMIDs from the ECU's own SVK, in SVK order; the result
    * becomes the expected SGBMIDs of a BL flash line.
    */
   private static List<SGBMID> findHardwareTechnischeEinheiten(ECU pFor) {
      List<SGBMID> hardwareTechnischeEinheiten = new ArrayList<>();

      for (SGBMID sgbmid : pFor.getSVK().getSGBMIDs()) {
         ProcessClass pc = sgbmid.getProcessClass();
         if (pc == ProcessClass.PC_HWEL || pc == ProcessClass.PC_HWAP || pc == ProcessClass.PC_HWFR) {
            hardwareTechnischeEinheiten.add(sgbmid);
         }
      }

      return hardwareTechnischeEinheiten;
   }

   /**
    * When SW delete is forced, every SWFK of the ECU is returned. Otherwise only SWFKs that are
    * absent from Soll for that ECU are returned. The SWFKs pass through a HashSet first, so the
    * order of the result, and with it the order of the delete transactions, is not defined.
    */
   private static List<SGBMID> findSWFKsToDeleteForECU(ECU ecu, SVTDiff pSVTDiff, boolean swDeleteMustBeGenerated) {
      List<SGBMID> result = new ArrayList<>();
      Set<SGBMID> swfksOfEcu = new HashSet<>(ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_SWFK));
      if (!swDeleteMustBeGenerated) {
         for (SGBMID sgbmid : swfksOfEcu) {
            if (!pSVTDiff.isInSVTSoll(ecu, sgbmid)) {
               result.add(sgbmid);
            }
         }
      } else {
         result.addAll(swfksOfEcu);
      }

      return result;
   }

   /**
    * Creates FSC backup transactions from the SWT action. For each SWT ECU the filter must allow
    * or force FSC_BACKUP. An application is backed up when the backup file lacks it and the ECU
    * already has an FSC deploy line, or when backup is forced, and in both cases only if the
    * application reports that backup is possible. It must therefore run after the FSC deploy
    * generation so containsTA sees those lines.
    */
   private static void generateFSCBackup(
      TAL pAddTo, TALFilter pTALFilter, SWTAction pSWTAction, FSCBackupData pFSCBackup, VIN vinFromFa
   ) {
      if (pSWTAction != null) {
         Precondition.notNull(pSWTAction.getSWTECUs(), "pSWTAction.getSWTECUs");
         Precondition.notNull(pTALFilter, "pTALFilter");

         for (SWTECU swtecu : pSWTAction.getSWTECUs()) {
            boolean isAllowed = pTALFilter.isAllowed(swtecu.getECUIdentifier().getDiagAddress(), TACategories.FSC_BACKUP, null, null);
            boolean mustBeGen = pTALFilter.mustBeGenerated(swtecu.getECUIdentifier().getDiagAddress(), TACategories.FSC_BACKUP, null, null);
            if (isAllowed || mustBeGen) {
               Precondition.notNull(swtecu.getSWTApplications(), "swtecu.getSWTApplications");

               for (SWTApplication swtApplication : swtecu.getSWTApplications()) {
                  Precondition.notNull(swtApplication, "SWTApplication");
                  SWTApplication swtappBackup = pFSCBackup.getSWTApplication(swtecu.getECUIdentifier().getDiagAddress(), swtApplication.getSWTApplicationID());
                  boolean containsFSCDeploy = pAddTo.containsTA(swtecu.getECUIdentifier(), TACategories.FSC_DEPLOY);
                  // Example: with no backup entry and no FSC deploy line, nothing is created
                  // unless the filter forces FSC_BACKUP.
                  if ((swtappBackup == null && containsFSCDeploy || mustBeGen) && swtApplication.isBackupPossible()) {
                     pAddTo.createFSCBackupTA(
                        swtecu.getECUIdentifier(), swtApplication.getSWTApplicationID(), swtApplication.getFSC(), swtApplication.getFSCCert()
                     );
                  }
               }
            }
         }
      }
   }

   /**
    * FSC deploy path used without a Sollverbauung. Each application's own action type is copied
    * into a deploy transaction, except WRITE_VIN entries. Then a WRITE_VIN transaction is added
    * when the ECU's VIN differs from the one from the FA and no transaction already writes it.
    */
   private static void generateFSCDeploy(TAL pAddTo, TALFilter pTALFilter, SWTAction pSWTAction, VIN vinFromFA) {
      if (pSWTAction != null) {
         for (SWTECU swtecu : pSWTAction.getSWTECUs()) {
            boolean isAllowed = pTALFilter.isAllowed(swtecu.getECUIdentifier().getDiagAddress(), TACategories.FSC_DEPLOY, null, null);
            boolean mustBeGen = pTALFilter.mustBeGenerated(swtecu.getECUIdentifier().getDiagAddress(), TACategories.FSC_DEPLOY, null, null);
            if (isAllowed || mustBeGen) {
               for (SWTApplication swtApplication : swtecu.getSWTApplications()) {
                  // WRITE_VIN entries from the SWT action are dropped here; they are only created
                  // by the VIN comparison below.
                  if (swtApplication.getSWTActionType() != SWTActionType.TYPE_WRITE_VIN) {
                     pAddTo.createFSCDeployTA(
                        swtecu.getECUIdentifier(),
                        swtApplication.getSWTApplicationID(),
                        swtApplication.getSWTActionType(),
                        swtApplication.getFSC(),
                        swtApplication.getFSCCert(),
                        swtApplication.getPosition(),
                        false
                     );
                  }
               }

               // The VIN comparison ignores case; a null vinFromFA disables the VIN step for every
               // ECU.
               if (vinFromFA != null && !vinFromFA.getVIN().equalsIgnoreCase(swtecu.getVIN())) {
                  TALLine talLineFscDeployforEcu = pAddTo.getTALLineNoCreate(swtecu.getECUIdentifier(), TACategories.FSC_DEPLOY);
                  // The WRITE_VIN transaction takes position equal to the current number of FSC
                  // deploy TAs in the line, so it is appended last. With two existing TAs it gets
                  // position 2; with no line it gets position 0.
                  if (talLineFscDeployforEcu == null || !containsSWTActionTypeThatWouldWriteVinImplicitlyOrExplicitly(talLineFscDeployforEcu)) {
                     pAddTo.createFSCDeployTA(
                        swtecu.getECUIdentifier(),
                        null,
                        SWTActionType.TYPE_WRITE_VIN,
                        null,
                        null,
                        talLineFscDeployforEcu == null ? 0 : talLineFscDeployforEcu.getFSCDeploy().getTAs().size()
                     );
                  }
               }
            }
         }
      }
   }

   /**
    * Creates a hardware install transaction, adding part numbers when the ECU is on the
    * Bestelliste. With an orderable part that has a TAIS number, the install carries that number
    * plus the TAIS numbers of each delivery part in list order. Without a Bestelliste entry both
    * are null.
    */
   private static void generateHardwareInstalls(
      TAL pToFill, ECUIdentifier currECUid, SGBMID currSGBM, ECUVariantInstance currentFromBestelliste
   ) {
      if (currentFromBestelliste == null) {
         pToFill.createHWInstallTA(currECUid, currSGBM, null, null);
      } else {
         BestellTeil bt = currentFromBestelliste.getBestellbaresTeil();
         String sachNrTais = bt.getSachNrTAIS();
         String[] hwInstallPartSachNrTais;
         // The delivery parts are only read when the orderable part has its own TAIS number.
         if (sachNrTais != null) {
            List<LogistischesTeil> listOfLogTeil = bt.getLieferumfaenge();
            hwInstallPartSachNrTais = new String[listOfLogTeil.size()];

            for (int k = 0; k < listOfLogTeil.size(); k++) {
               LogistischesTeil teil = listOfLogTeil.get(k);
               hwInstallPartSachNrTais[k] = teil.getSachNrTAIS();
            }
         } else {
            // Without a TAIS number the install still gets a placeholder text and an empty part
            // array rather than null.
            hwInstallPartSachNrTais = new String[0];
            sachNrTais = "unknown";
         }

         pToFill.createHWInstallTA(currECUid, currSGBM, sachNrTais, hwInstallPartSachNrTais);
      }
   }

   /**
    * True only when the application is stored in the ECU with status IMPORTED and generation is
    * not forced; this is the first branch tried in addFSCDeployTAs.
    */
   static boolean isActivateUpdateConditionMet(boolean mustBeGen, SWTApplication swtAppInECU) {
      boolean storedInVehicle = swtAppInECU != null;
      if (!storedInVehicle) {
         return false;
      } else {
         boolean hasStatusImported = FSCSStatus.STATUS_IMPORTED.equals(swtAppInECU.getFSCSStatus());
         return storedInVehicle && hasStatusImported && !mustBeGen;
      }
   }

   /**
    * False only when the application is stored with status ACCEPTED and generation is not forced;
    * every other case, including an absent application, gives true. Example: status IMPORTED with
    * mustBeGen false gives true here, but addFSCDeployTAs has already taken the update branch for
    * that case.
    */
   static boolean isActivateUpgradeConditionMet(boolean mustBeGen, SWTApplication swtAppInECU) {
      boolean notStoredInVehicle = swtAppInECU == null;
      if (notStoredInVehicle) {
         return true;
      } else {
         boolean hasNotStatusAccepted = !FSCSStatus.STATUS_ACCEPTED.equals(swtAppInECU.getFSCSStatus());
         return !notStoredInVehicle && !hasNotStatusAccepted && !mustBeGen ? false : true;
      }
   }

   /**
    * Treats a deinstall as needed when Ist and Soll place the SGBMID on different primary
    * diagnostic addresses, or when either ECU lacks a primary address. If both ECUs share the same
    * address the answer is false.
    */
   private static boolean isDeInstallNeeded(SVTDiff pSVDiff, SGBMID pSgbmid) {
      ECU inSoll = pSVDiff.getInSVTSoll(pSgbmid);
      ECU inIst = pSVDiff.getInSVTIst(pSgbmid);
      return inIst.getPrimaryDiagAddress() != null && inSoll.getPrimaryDiagAddress() != null
         ? !inIst.getPrimaryDiagAddress().equals(inSoll.getPrimaryDiagAddress())
         : true;
   }

   /**
    * The HWEL search throws IllegalArgumentException when a list does not hold a single match;
    * that is logged with the Ist address and the parts count as unequal. The two SGBMID parameters
    * only serve as local variables.
    */
   private static boolean isHwelEqual(ECU pIst, List<SGBMID> isSgbmIDs, List<SGBMID> expectedSgbmIDs, SGBMID istHwel, SGBMID sollHwel) {
      try {
         istHwel = SgbmIDs.searchWithGivenProcessClass(isSgbmIDs, ProcessClass.PC_HWEL);
         sollHwel = SgbmIDs.searchWithGivenProcessClass(expectedSgbmIDs, ProcessClass.PC_HWEL);
      } catch (IllegalArgumentException e) {
         sLogger.error(e.getMessage() + " for " + pIst.getPrimaryDiagAddress());
         return false;
      }

      return istHwel.equals(sollHwel);
   }

   /**
    * Uses the same rule as isDeInstallNeeded. An install only counts when the SGBMID sits on
    * different primary addresses in Ist and Soll, or when an address is missing.
    */
   private static boolean isInstallNeeded(SVTDiff pSVDiff, SGBMID pSgbmid) {
      ECU inSoll = pSVDiff.getInSVTSoll(pSgbmid);
      ECU inIst = pSVDiff.getInSVTIst(pSgbmid);
      return inIst.getPrimaryDiagAddress() != null && inSoll.getPrimaryDiagAddress() != null
         ? !inIst.getPrimaryDiagAddress().equals(inSoll.getPrimaryDiagAddress())
         : true;
   }

   /**
    * Linear search by application ID; returns null for a null SWT ECU or when no application
    * matches.
    */
   private static SWTApplication lookupSWTAppliction(SWTApplicationID pSWId, SWTECU pSWTECU) {
      if (pSWTECU == null) {
         return null;
      } else {
         for (SWTApplication swtApp : pSWTECU.getSWTApplications()) {
            if (pSWId.equals(swtApp.getSWTApplicationID())) {
               return swtApp;
            }
         }

         return null;
      }
   }

   /**
    * A missing file or null path gives a fresh ApplicationBackupData without reading anything. An
    * existing file is parsed as XML relative to its parent directory, and the stream is closed by
    * try-with-resources. I/O failures are rethrown as PSdZArgumentException.
    */
   private static ApplicationBackupData readAppBackup(File pBackupFile) {
      try {
         if (pBackupFile == null || !pBackupFile.exists()) {
            return new ApplicationBackupData("");
         }

         try (FileInputStream fis = new FileInputStream(pBackupFile)) {
            InputSource is = new InputSource(fis);
            ApplicationBackupData readData = ApplicationBackupData.parseXML(is, pBackupFile.getParentFile());
            return readData;
         }
      } catch (IOException io) {
         throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.IO_ERROR_DURING_BACKUP_READ, io);
      }
   }

   /**
    * A missing file or null path gives an empty FSCBackupData, so callers can query it without
    * null checks; I/O failures become PSdZArgumentException.
    */
   private static FSCBackupData readFSCBackup(File pBackupFile) {
      try {
         if (pBackupFile == null || !pBackupFile.exists()) {
            return new FSCBackupData();
         }

         try (FileInputStream fis = new FileInputStream(pBackupFile)) {
            InputSource is = new InputSource(fis);
            FSCBackupData fbd = new FSCBackupData();
            fbd.parseXML(is);
            return fbd;
         }
      } catch (IOException io) {
         throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.IO_ERROR_DURING_BACKUP_READ, io);
      }
   }

   /**
    * Marks every Ist ECU as installed in the TAL by its primary key; used only on the FCFN path.
    */
   private static void setInstalledEcuList(TAL pTal, SVT pSVTist) {
      for (ECU ecu : pSVTist.getECUList()) {
         pTal.addEcuIst(ecu.getPrimaryKey());
      }
   }

   /**
    * Hardware process classes are never skipped, and known non-hardware classes always are. For an
    * unknown class the caller decides: generateHwInstallAndHWDeinstall passes whether Ist has an
    * HWEL, so an unknown class is skipped for ECUs with electronics hardware in Ist and handled
    * otherwise.
    */
   static boolean skipHardwareAction(ProcessClass pFor, boolean pSkipConditionIfUnknown) {
      if (pFor.isHW()) {
         return false;
      } else {
         return !pFor.isUnknown() ? true : pSkipConditionIfUnknown;
      }
   }

   /**
    * Keeps mListSWDeployECUs free of duplicates while keeping first-insertion order; the linear
    * contains check costs O(n) per call.
    */
   private void addEcuIdToListSwDeploy(ECUIdentifier ecuid) {
      if (!this.mListSWDeployECUs.contains(ecuid)) {
         this.mListSWDeployECUs.add(ecuid);
      }
   }

   /**
    * The converter is used only by setBN2000IdentData to map non-ISO14229 ECUs; session-dependent
    * collaborators are fetched later in createTAL.
    */
   public TALGenerator(MischverbauConverterBCI pMischverbauConverterBCI) {
      this.mMischverbauConverterBCI = pMischverbauConverterBCI;
   }

   /**
    * Handles each FSC of one FSC ECU. The FSC's SGBMID is turned into a SWT application ID, which
    * is looked up both in the ECU's current SWT data and in the FSC backup. Without a backup the
    * FSC comes from the order data through addFSCDeployTAs. With a backup the backed-up
    * application is reactivated when the ECU's copy is not ACCEPTED or generation is forced.
    */
   private void addTAForEveryFSC(
      TAL pTAL, FSCBackupData pFSCBackup, FSCECU fscEcu, String baseVariant, DiagAddress da, ECUIdentifier ecuid, boolean mustBeGen, SWTECU swtecu
   ) {
      for (FSC fsc : fscEcu.getFSCs()) {
         SGBMID id = fsc.getID();
         SWTApplicationID swid = this.mConfig.requestSWID(id);
         SWTApplication swtAppInECU = lookupSWTAppliction(swid, swtecu);
         SWTApplication backup = pFSCBackup.getSWTApplication(da, swid);
         // With no backup entry, the FSC must also be found in the FSC table under its ID, else
         // generation fails with NEITHER_BACKUP_NOR_BESTELL_INFO_AVAILABLE.
         if (backup == null) {
            if (fscEcu.getFSC(id) == null) {
               throw new PSdZArgumentException(
                  ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.NEITHER_BACKUP_NOR_BESTELL_INFO_AVAILABLE,
                  new ExecutionContext(ContextCategory.TAL, fscEcu.getDiagAddress().getOffsetAsInt(), baseVariant)
               );
            }

            addFSCDeployTAs(pTAL, ecuid, mustBeGen, fsc, swid, swtAppInECU);
         } else if (swtAppInECU != null && !FSCSStatus.STATUS_ACCEPTED.equals(swtAppInECU.getFSCSStatus()) || mustBeGen) {
            // Reached when a backup exists and either the ECU holds the application in a status
            // other than ACCEPTED or the filter forces it. An ECU that does not hold the
            // application at all falls through to the trace branch unless forced.
            createFSCDeployActivateTA(pTAL, ecuid, backup, mustBeGen);
            sLogger.trace("FSC was created Point 03!\n");
         } else {
            sLogger.trace("Backup was not null!\n");
            if (swtAppInECU == null) {
               sLogger.trace("FSC was not created Point 02: SWTappInEcu is null\n");
            } else {
               sLogger.trace("FSC was not created Point 02: swtAppInEcu: " + swtAppInECU.getFSCSStatus() + "|" + mustBeGen + "\n");
            }
         }
      }
   }

   /**
    * Wraps a failed lookup into a warning event carrying the ECU identifier, so ID backup can
    * continue with the next ECU instead of failing.
    */
   private void buildWarningAndFireEventWithWarning(PSdZRuntimeException e, PSdZEventCodes pCode, ECUIdentifier pEcuIdentifier) {
      PSdZWarnEvent warning = new PSdZWarnEvent(this, e, pCode, new Object[]{pEcuIdentifier});
      this.mEventManager.firePSdZEvent(warning);
   }

   /**
    * Maps each application's number to a diagnostic address through configuration. It then creates
    * an FSC deploy for every Ist ECU whose primary address has the same offset, provided the
    * filter allows or forces FSC_DEPLOY there. Several Ist ECUs with that offset would each
    * receive one.
    */
   private void calculateFSCDeploy(TAL pAddTo, List<SWTApplication> pSWTApplications, SVT pSVTist) {
      ConfigurationInternal config = Registry.getInstance().get(ConfigurationInternal.class);

      for (SWTApplication swtApplication : pSWTApplications) {
         // Matching is by integer offset, because the address built here carries only the offset
         // from configuration.
         DiagAddress da = new DiagAddress(config.getDaForAn(swtApplication.getSWTApplicationID().getApplicationNumber()));

         for (ECU ecu : pSVTist.getECUList()) {
            if (ecu.getPrimaryDiagAddress().getOffsetAsInt() == da.getOffsetAsInt()) {
               boolean isAllowed = this.mTalFilter.isAllowed(ecu.getPrimaryDiagAddress(), TACategories.FSC_DEPLOY, null, null);
               boolean mustBeGen = this.mTalFilter.mustBeGenerated(ecu.getPrimaryDiagAddress(), TACategories.FSC_DEPLOY, null, null);
               if (isAllowed || mustBeGen) {
                  pAddTo.createFSCDeployTA(
                     ecu.getPrimaryKey(),
                     swtApplication.getSWTApplicationID(),
                     swtApplication.getSWTActionType(),
                     swtApplication.getFSC(),
                     swtApplication.getFSCCert(),
                     swtApplication.getPosition(),
                     false
                  );
               }
            }
         }
      }
   }

   /**
    * The order matters. Hardware actions fill the new-install and HW-or-bootloader lists, which BL
    * flash reads. BL flash adds to that list, which SW deploy reads. SW deploy and IBA deploy add
    * to the CD-deploy list, which generateCDDeploy reads last. SW delete works from the Ist SVT
    * and the diff only.
    */
   private void callGenerateMainFunctions(
      List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, Bestelliste hardwareBestellListe, SVT svtIst, SVTDiff diff, TAL tal
   ) {
      this.generateHwTAsAndUpdateListsForHardware(tal, diff, hardwareBestellListe, pInstalledECUWhiteList, pInstalledECUBlackList);
      this.generateBLFlash(tal, diff);
      this.generateSWDeploy(tal, diff);
      this.generateSWDelete(tal, svtIst, diff);
      this.generateIBADeploy(tal, diff);
      this.generateCDDeploy(tal, diff);
   }

   /**
    * Hooks for creating the sequence-file enforcer and the SVT diff, so subclasses in tests can
    * return their own instances; the enforcer needs the session data set by createTAL.
    */
   SeqFilesEnforcer createSeqFilesEnforcer() {
      return new SeqFilesEnforcer(this.mConnectionSessionData);
   }

   @VisibleForTesting
   SVTDiff createSvtDiff(SVT ist, SVT soll) {
      return new SVTDiff(ist, soll);
   }

   private void createSwDeployTAAndSetExpectedSgmidsForTalLineAndUpdateInternLists(
      TAL pAddTo, DiagAddress da, ECUIdentifier ecuid, List<SGBMID> expectedSGBMIDs, SGBMID sgbmid
   ) {
      this.mListCDDeployAll.add(da);
      pAddTo.createSWDeployTA(ecuid, sgbmid);
      TALLine currentTalLine = pAddTo.getTALLine(ecuid, TACategories.SW_DEPLOY);
      currentTalLine.getSWDeploy().setExpectedSGBMIDs(expectedSGBMIDs);
      this.addEcuIdToListSwDeploy(ecuid);
   }

   /**
    * Shared implementation of both generateTAL overloads. It prepares collaborators from the
    * session, runs the generation steps in order, then applies sequence files and BL-flash
    * dependencies, cleans the TAL and reports lines that were not generated. Exactly one of
    * pSVTSoll and pSollverbauung is given by the public overloads; a Sollverbauung overrides the
    * Soll SVT and also supplies the Bestelliste and the FSC table.
    */
   @VisibleForTesting
   TAL createTAL(
      @Nonnull ConnectionSessionData pConnectionSessionData,
      SVT pSVTIst,
      SVT pSVTSoll,
      Sollverbauung pSollverbauung,
      SWTAction pSWTAction,
      TALFilter pTALFilter,
      File pBackupPath,
      List<DiagAddress> pInstalledECUWhiteList,
      List<DiagAddress> pInstalledECUBlackList,
      InputSource pFSeqFile,
      InputSource pCSeqFile,
      TALGenerationConfigParams pConfigParams,
      VIN vinFromFa
   ) {
      sLogger.trace("Start of TAL.generateTAL\n");
      // The caller's filter is read here and in the final check only; every generation step uses
      // the TALFilter built from it below.
      sLogger.trace("input TAL-Filter of generateTAL:\n" + pTALFilter.getAsXML());
      this.mConnectionSessionData = pConnectionSessionData;
      this.mProgrammer = Registry.getInstance().get(Programmer.class, this.mConnectionSessionData);
      this.mFlashJobs = Registry.getInstance().get(FlashJobsBCI.class, this.mConnectionSessionData);
      this.mTalFilter = new TALFilter(pTALFilter);
      boolean isCheckProgrammingDependencies = true;
      TALGenerationMode talGenerationMode = TALGenerationMode.DEFAULT;
      // Without config params the mode stays DEFAULT and the programming dependency check stays
      // on.
      if (pConfigParams != null) {
         TALGenerationMode talGenMode = pConfigParams.getTALGenerationMode();
         if (talGenMode != null) {
            talGenerationMode = talGenMode;
         }

         isCheckProgrammingDependencies = pConfigParams.isCheckProgrammingDependencies();
      }

      sLogger.info("tal generation mode: " + talGenerationMode);
      sLogger.info("programming dependencies check mode: " + isCheckProgrammingDependencies);
      SVT svtSoll = pSVTSoll;
      Bestelliste hardwareBestellListe = null;
      if (pSollverbauung != null) {
         svtSoll = pSollverbauung.getSVT();
         hardwareBestellListe = pSollverbauung.getBestelliste();
      }

      // The diff is built from the final Soll SVT, so a Sollverbauung's SVT takes precedence over
      // pSVTSoll.
      SVTDiff diff = this.createSvtDiff(pSVTIst, svtSoll);
      TAL tal = new TAL();
      // Adjusts the working filter before any transaction is generated, so every later isAllowed
      // and mustBeGenerated call sees the adjustment.
      if (isCheckProgrammingDependencies) {
         FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, svtSoll, this.mTalFilter);
      }

      // The ID backup must be loaded before the main functions and the IdrGenerator run, because
      // the IdrGenerator dereferences it.
      this.mAppBackupData = readAppBackup(new File(pBackupPath, "IDBackup.bak"));
      this.callGenerateMainFunctions(pInstalledECUWhiteList, pInstalledECUBlackList, hardwareBestellListe, pSVTIst, diff, tal);
      // In MONTAGEFORTSCHRITT mode no ID backup, restore or delete transactions are generated.
      // Otherwise backup runs before restore, and both read the sets filled by the main functions.
      if (talGenerationMode != TALGenerationMode.MONTAGEFORTSCHRITT) {
         IdrGenerator helper = this.new IdrGenerator();
         helper.generateIDBackup(tal, pSVTIst);
         helper.generateIDRestore(tal);
      }

      // With a Sollverbauung, FSC handling uses the FSC table and the FSC backup file. Without
      // one, only the SWT action drives FSC deploy and no FSC backup transactions are created.
      if (pSollverbauung != null) {
         FSCBackupData fscBackup = readFSCBackup(new File(pBackupPath, "FSCBackup.bak"));
         generateFSCDeploy(tal, pSWTAction, fscBackup, svtSoll, pSollverbauung.getFSCTable(), vinFromFa);
         generateFSCBackup(tal, this.mTalFilter, pSWTAction, fscBackup, vinFromFa);
      } else {
         generateFSCDeploy(tal, this.mTalFilter, pSWTAction, vinFromFa);
      }

      this.generateHDDUpdate(tal, diff);
      this.setBN2000IdentData(tal, svtSoll);
      generateGatewayTablesDeploy(tal, this.mTalFilter, diff);
      // Sequence files are applied only after every transaction category exists, since they act on
      // the complete TAL.
      this.createSeqFilesEnforcer().applyAllSeqFiles(tal, pCSeqFile, pFSeqFile);

      // A missing PIA master link is not an error; mPiaMaster keeps any value set during ID backup
      // generation.
      try {
         ECUIdentifier piamasterECUId = this.mProgrammer.getPIAMasterECUId();
         this.mPiaMaster = piamasterECUId;
      } catch (PSdZRuntimeException e) {
         sLogger.trace("no logical link found in ODX project for name PIA_MASTER");
      }

      // Failures while disabling lines that depend on a non-executable BL flash are only traced,
      // so the TAL is still returned.
      try {
         FilterAndTALModifier.disableTALLinesIfBLFlashNotExecutable(tal, this.mPiaMaster);
      } catch (PSdZRuntimeException e) {
         sLogger.trace("Problem occured within method FilterAndTALModifier.disableTALLinesIfBLFlashNotExecutable()");
      }

      // Cleaning happens before the not-generated check, which compares the final TAL against the
      // original filter and the PIA data gathered during ID backup.
      tal.cleanTAL();
      sLogger.trace("output TAL of generateTAL:\n" + tal.getAsXML());
      GeneratedTALChecker.fireEventForNotGeneratedTALLines(tal, pTALFilter, this.mPiaClients, this.mPiaMaster);
      return tal;
   }

   /**
    * Finds the SWT ECU whose diagnostic offset equals da, if an SWT action exists; otherwise it
    * stays null. FSC transactions are then created for every FSC of the ECU unless the ECU is
    * scheduled for deinstallation, in which case activation is skipped entirely.
    */
   private void generateActivation(TAL pAddTo, SWTAction pSWTAction, FSCBackupData pFSCBackup, FSCECU fscEcu, String baseVariant, DiagAddress da, ECUIdentifier ecuid, boolean mustBeGen) {
      sLogger.trace("generate activation is to be done\n");
      SWTECU swtecu = null;
      if (pSWTAction != null) {
         sLogger.trace("SWTAction was not null\n");

         for (SWTECU swtecu1 : pSWTAction.getSWTECUs()) {
            if (swtecu1.getECUIdentifier().getDiagAddress().getOffsetAsInt() == da.getOffsetAsInt()) {
               swtecu = swtecu1;
               break;
            }
         }
      } else {
         sLogger.trace("SWTAction was null\n");
      }

      if (!this.mECUsToBeDeinstalled.contains(ecuid)) {
         sLogger.trace("We have an SWTECU and this is not deinstalled\n");
         this.addTAForEveryFSC(pAddTo, pFSCBackup, fscEcu, baseVariant, da, ecuid, mustBeGen, swtecu);
      }
   }

   /**
    * Activation runs for every FSC ECU in the table. Deactivation needs the ECU's current SWT
    * data, so it is skipped when there is no SWT action.
    */
   private void generateActivationAndDeactivation(TAL pAddTo, SWTAction pSWTAction, SVT pSVTSoll, FSCTable pFSCTable, FSCBackupData pFSCBackup) {
      sLogger.trace("generate activation\n");
      this.generateActivationForFSCECUs(pAddTo, pSWTAction, pSVTSoll, pFSCTable, pFSCBackup);
      sLogger.trace("generate deactivation\n");
      if (pSWTAction != null) {
         this.generateDeactivationForFSCs(pAddTo, pSWTAction, pFSCTable);
      }
   }

   /**
    * Each FSC ECU must match a Soll ECU by the offset of its first diagnostic address, else
    * generation fails with FSCECU_IN_FSCTABLE_IS_NOT_PART_OF_SVTSOLL. The matched ECU supplies the
    * base variant and address for the identifier, and the filter for FSC_DEPLOY decides whether
    * activation runs.
    */
   private void generateActivationForFSCECUs(TAL pTAL, SWTAction pSWTAction, SVT pSVTSoll, FSCTable pFSCTable, FSCBackupData pFSCBackup) {
      for (FSCECU fscEcu : pFSCTable.getFSCECUs()) {
         ECU ecu = null;

         for (ECU ecu1 : pSVTSoll.getECUList()) {
            if (((DiagAddress)ecu1.getDiagAddresses().get(0)).getOffsetAsInt() == fscEcu.getDiagAddress().getOffsetAsInt()) {
               ecu = ecu1;
               break;
            }
         }

         if (ecu == null) {
            throw new PSdZArgumentException(
               ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.FSCECU_IN_FSCTABLE_IS_NOT_PART_OF_SVTSOLL,
               new ExecutionContext(ContextCategory.TAL, fscEcu.getDiagAddress().getOffsetAsInt())
            );
         }

         String baseVariant = this.getBaseVariant(ecu).getName();
         DiagAddress da = (DiagAddress)ecu.getDiagAddresses().get(0);
         ECUIdentifier ecuid = new ECUIdentifier(da, baseVariant);
         boolean isAllowed = this.mTalFilter.isAllowed(da, TACategories.FSC_DEPLOY, null, null);
         boolean mustBeGen = this.mTalFilter.mustBeGenerated(da, TACategories.FSC_DEPLOY, null, null);
         if (isAllowed || mustBeGen) {
            this.generateActivation(pTAL, pSWTAction, pFSCBackup, fscEcu, baseVariant, da, ecuid, mustBeGen);
         } else {
            sLogger.trace("was not allowed: " + mustBeGen + " " + isAllowed + "\n");
         }
      }
   }

   /**
    * Reactivates backed-up applications whose SGBMID has process class FCFN or FCFA. If an SWT
    * action exists, its current copy of the application is used instead of the backup, and a null
    * there means nothing is created. Any non-empty FSC deploy line on the same address blocks
    * creation, so at most the first qualifying application per address gets a transaction from
    * here.
    */
   private void generateBackup(SWTAction pSWTAction, TAL pTAL, SWTECU swtecu, DiagAddress da, boolean mustBeGen) {
      sLogger.trace("generate backup is to be done\n");

      for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
         sLogger.trace("generate backup is to be done PT01\n");
         SWTApplication swtApplication = swtecu.getSWTApplications().get(j);
         SGBMID id = this.mConfig.requestSGBMID(swtApplication.getSWTApplicationID());
         if (id.getProcessClass().equals(ProcessClass.PC_FCFN) || id.getProcessClass().equals(ProcessClass.PC_FCFA)) {
            SWTApplication is = swtApplication;
            if (pSWTAction != null) {
               is = pSWTAction.getSWTApplication(swtecu.getECUIdentifier().getDiagAddress(), swtApplication.getSWTApplicationID());
            }

            boolean taAlreadyCreated = false;

            // Scans every TAL line, not only FSC deploy lines, and compares by diagnostic address,
            // so any FSC deploy TA already present for the address counts.
            for (TALLine talLine : pTAL.getTALLines()) {
               if (da.equals(talLine.getECUIdentifier().getDiagAddress())) {
                  FSCDeploy genfscdeploy = talLine.getFSCDeploy();
                  if (!genfscdeploy.getTAs().isEmpty()) {
                     taAlreadyCreated = true;
                  }
               }
            }

            if (is != null && !taAlreadyCreated) {
               createFSCDeployActivateTA(pTAL, swtecu.getECUIdentifier(), is, mustBeGen);
            }
         }
      }
   }

   /**
    * Walks the ECUs stored in the FSC backup. Each must be present in Soll by first-address
    * offset, else generation fails. generateBackup then runs where the filter allows or forces
    * FSC_DEPLOY.
    */
   private void generateBackupForSollSWTECUs(TAL pTAL, SWTAction pSWTAction, SVT pSVTSoll, FSCBackupData pFSCBackup) {
      sLogger.trace("generate backup\n");

      for (SWTECU swtecu : pFSCBackup.getSWTECUs()) {
         ECU ecu = null;

         for (ECU ecu1 : pSVTSoll.getECUList()) {
            if (((DiagAddress)ecu1.getDiagAddresses().get(0)).getOffsetAsInt() == swtecu.getECUIdentifier().getDiagAddress().getOffsetAsInt()) {
               ecu = ecu1;
               break;
            }
         }

         if (ecu == null) {
            throw new PSdZArgumentException(
               ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.FSCECU_IN_FSCTABLE_IS_NOT_PART_OF_SVTSOLL,
               new ExecutionContext(ContextCategory.TAL, swtecu.getECUIdentifier())
            );
         }

         DiagAddress da = (DiagAddress)ecu.getDiagAddresses().get(0);
         boolean isAllowed = this.mTalFilter.isAllowed(da, TACategories.FSC_DEPLOY, null, null);
         boolean mustBeGen = this.mTalFilter.mustBeGenerated(da, TACategories.FSC_DEPLOY, null, null);
         if (isAllowed || mustBeGen) {
            this.generateBackup(pSWTAction, pTAL, swtecu, da, mustBeGen);
         } else {
            sLogger.trace("was not allowed backup: " + mustBeGen + " " + isAllowed + "\n");
         }
      }
   }

   /**
    * Adds a WRITE_VIN FSC deploy for each SWT ECU whose VIN differs, ignoring case, from the one
    * from the FA. Nothing happens without a VIN from the FA or without SWT ECUs. An existing line
    * already containing a VIN-writing action suppresses it, and the new transaction is appended at
    * the position after the existing TAs.
    */
   private void generateWriteVinIfNeeded(TAL pAddTo, SWTAction pSWTAction, VIN vinFromFA) {
      if (vinFromFA != null) {
         sLogger.trace("generate write VIN fsc\n");
         if (pSWTAction == null) {
            sLogger.debug("nothing to do in generate write VIN fsc\n");
         } else {
            List<SWTECU> swtecUs = pSWTAction.getSWTECUs();
            if (swtecUs == null || swtecUs.isEmpty()) {
               sLogger.debug("No elements available for generate write VIN fsc.");
               return;
            }

            for (SWTECU swtEcu : swtecUs) {
               if (!vinFromFA.getVIN().equalsIgnoreCase(swtEcu.getVIN())) {
                  boolean isAllowed = this.mTalFilter.isAllowed(swtEcu.getECUIdentifier().getDiagAddress(), TACategories.FSC_DEPLOY, null, null);
                  boolean mustBeGen = this.mTalFilter.mustBeGenerated(swtEcu.getECUIdentifier().getDiagAddress(), TACategories.FSC_DEPLOY, null, null);
                  if (isAllowed || mustBeGen) {
                     TALLine talLineFscDeployforEcu = pAddTo.getTALLineNoCreate(swtEcu.getECUIdentifier(), TACategories.FSC_DEPLOY);
                     if (talLineFscDeployforEcu == null || !containsSWTActionTypeThatWouldWriteVinImplicitlyOrExplicitly(talLineFscDeployforEcu)) {
                        pAddTo.createFSCDeployTA(
                           swtEcu.getECUIdentifier(),
                           null,
                           SWTActionType.TYPE_WRITE_VIN,
                           null,
                           null,
                           talLineFscDeployforEcu == null ? 0 : talLineFscDeployforEcu.getFSCDeploy().getTAs().size()
                        );
                     }
                  } else {
                     sLogger.trace("was not allowed: " + mustBeGen + " " + isAllowed + "\n");
                  }
               } else {
                  sLogger.debug("No need to write VIN for " + swtEcu.getECUIdentifier());
               }
            }
         }
      }
   }

   /**
    * True if any FSC deploy TA in the line has an action type counted as writing the VIN
    * implicitly or explicitly; each TA in the line is cast to FSCDeployTA.
    */
   private static boolean containsSWTActionTypeThatWouldWriteVinImplicitlyOrExplicitly(@Nonnull TALLine talLineFscDeployforEcu) {
      Precondition.notNull(talLineFscDeployforEcu, "talLineFscDeployforEcu");

      for (TA currentTa : talLineFscDeployforEcu.getFSCDeploy().getTAs()) {
         FSCDeployTA currentFscTa = (FSCDeployTA)currentTa;
         SWTActionType currentSwtActionType = currentFscTa.getAction();
         if (wouldWriteVinImplicitly(currentSwtActionType) || wouldWriteVinExplicitly(currentSwtActionType)) {
            return true;
         }
      }

      return false;
   }

   /**
    * The action types whose getType value is 1, 2 or 3 are treated as writing the VIN implicitly.
    */
   private static boolean wouldWriteVinImplicitly(@Nonnull SWTActionType currentSwtActionType) {
      return currentSwtActionType.getType() == 1 || currentSwtActionType.getType() == 2 || currentSwtActionType.getType() == 3;
   }

   /**
    * Only the action type with getType value 6 is treated as writing the VIN explicitly.
    */
   private static boolean wouldWriteVinExplicitly(@Nonnull SWTActionType currentSwtActionType) {
      return currentSwtActionType.getType() == 6;
   }

   /**
    * Creates BL flash lines for each ECU in the diff that needs one and has a bootloader ID. It
    * records the address for SW deploy of all SGBMIDs and for full CD deploy. When a BLU map is
    * available, an installed bootloader is replaced by the map's updater. The line also gets its
    * expected hardware SGBMIDs and a flash and erase routine before the flash loaders are handled.
    */
   private void generateBLFlash(TAL pAddTo, SVTDiff pSVTDiff) {
      for (ECU currSVTDiffECU : pSVTDiff.getECUList()) {
         BaseVariant baseVariant = this.getBaseVariant(currSVTDiffECU);
         SGBMID blid = baseVariant.getBootloaderID();
         DiagAddress currECUDiagnosticAddress = (DiagAddress)currSVTDiffECU.getDiagAddresses().get(0);
         ECUIdentifier ecuid = new ECUIdentifier(currECUDiagnosticAddress, baseVariant.getName());
         // When the installed variant differs but the hardware matches, the line is keyed under
         // the Ist base variant; mECUsToBLFlash then also holds that identifier.
         ECUIdentifier toBeTested = changeECUIdentifierIfNeeded(pSVTDiff, currECUDiagnosticAddress);
         if (toBeTested != null && !toBeTested.equals(ecuid)) {
            sLogger.info(
               ecuid.getBaseVariant() + " changed to " + toBeTested.getBaseVariant() + " in TAL. Base variant will be changed after BLFlash."
            );
            ecuid = toBeTested;
         }

         boolean doBLFlash = this.isBLFlashNeeded(pSVTDiff, currSVTDiffECU, currECUDiagnosticAddress);
         if (doBLFlash && blid != null) {
            this.mHasHWOrBtldUpdate.add(currECUDiagnosticAddress);
            this.mListCDDeployAll.add(currECUDiagnosticAddress);
            this.mECUsToBLFlash.add(ecuid);
            boolean ecuInSVTIst = pSVTDiff.isInSVTIst(currSVTDiffECU);
            // BLU map lookups need session data; without it the plain executable bootloader deploy
            // below is used.
            boolean blumapAvailable = this.mConnectionSessionData != null && this.mBluMapAvailability.isBLUMapAvailible(currSVTDiffECU, blid);
            if (blumapAvailable) {
               // A new ECU or an ECU without an installed BTLD gets the target bootloader as a
               // non-executable line, since the updater lookup needs a bootloader present in Ist.
               if (!ecuInSVTIst) {
                  pAddTo.createBLDeployTA(ecuid, blid, false);
                  pAddTo.getTALLine(ecuid, TACategories.BL_FLASH).setToNotExecutable();
               } else {
                  SVTDiff.SVKDiff svkDiff = pSVTDiff.getBoth().get(ecuid);
                  List<SGBMID> btldsInSvkIst = svkDiff.getSVKIst().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                  if (btldsInSvkIst.isEmpty()) {
                     pAddTo.createBLDeployTA(ecuid, blid, false);
                     pAddTo.getTALLine(ecuid, TACategories.BL_FLASH).setToNotExecutable();
                  } else {
                     // Only the first BTLD found in the Ist SVK is used as the starting point for
                     // the updater lookup.
                     SGBMID btldIst = btldsInSvkIst.get(0);
                     BLUMap blumap = BLUMapFactory.getBLUMap(this.mConnectionSessionData, currSVTDiffECU.getBaseVariant());
                     SGBMID updater = blumap.getUpdater(blid, btldIst);
                     sLogger.info("substituted Bootloader " + blid + " by updater " + updater);
                     pAddTo.createBLDeployTA(ecuid, updater, blid, true);
                  }
               }
            } else {
               pAddTo.createBLDeployTA(ecuid, blid, true);
            }

            TALLine line = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
            // The expected SGBMIDs come from the ECU's diff SVK and hold only hardware classes.
            line.getBLFlash().setExpectedSGBMIDs(findHardwareTechnischeEinheiten(currSVTDiffECU));
            LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
            String vehicleInfo = this.mConnectionSessionData.getTargetSelector().getVehicleInfo();
            // The flash and erase routine lookup uses the first four characters of the vehicle
            // info, so that string must be at least four characters long or substring throws.
            String brv = vehicleInfo.substring(0, 4);
            FlashEraseRoutineInfo feri = logic.getFlashEraseRoutine(blid, brv, ecuid);
            TALLine tl = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
            tl.setPreBLUpdFlashRoutine(feri.getFlashRoutine(), feri.getEraseRoutine());
            // Flash loaders follow the same BLU map decision as the bootloader, reusing the
            // availability and Ist flags computed above.
            this.generateForSlaves(pAddTo, pSVTDiff, currSVTDiffECU, ecuid, ecuInSVTIst, blumapAvailable);
         }
      }
   }

   /**
    * Creates a CD deploy for every CAFD in Soll on an ECU when the filter forces CD_DEPLOY. It
    * does the same when the filter allows it and either an earlier step listed the address or some
    * CAFD is present in exactly one of Ist and Soll. Each transaction carries the ECU's hardware,
    * bootloader, flash, IBA, navigation and flash-loader SGBMIDs as expected state.
    */
   private void generateCDDeploy(TAL pAddTo, SVTDiff pSVTDiff) {
      for (ECU currSVTDiffECU : pSVTDiff.getECUList()) {
         List<SGBMID> expectedSGBMIDs = new ArrayList<>();
         boolean cdDeploy = false;

         for (SGBMID sgbmid : currSVTDiffECU.getSVK().getSGBMIDs()) {
            ProcessClass pc = sgbmid.getProcessClass();
            if (pc == ProcessClass.PC_CAFD) {
               // XOR: a CAFD present in Ist only or in Soll only marks coding as changed; one
               // present in both does not.
               cdDeploy = cdDeploy || pSVTDiff.isInSVTIst(currSVTDiffECU, sgbmid) ^ pSVTDiff.isInSVTSoll(currSVTDiffECU, sgbmid);
            } else if (pc == ProcessClass.PC_HWEL
               || pc == ProcessClass.PC_HWAP
               || pc == ProcessClass.PC_HWFR
               || pc == ProcessClass.PC_BTLD
               || pc == ProcessClass.PC_SWFL
               || pc == ProcessClass.PC_IBAD
               || pc == ProcessClass.PC_NAVD
               || pc == ProcessClass.PC_FLSL) {
               expectedSGBMIDs.add(sgbmid);
            }
         }

         DiagAddress currCUDiagAddr = (DiagAddress)currSVTDiffECU.getDiagAddresses().get(0);
         ECUIdentifier currECUId = new ECUIdentifier(currCUDiagAddr, this.getBaseVariant(currSVTDiffECU).getName());
         boolean isAllowed = this.mTalFilter.isAllowed(currCUDiagAddr, TACategories.CD_DEPLOY, null, null);
         boolean mustBeGen = this.mTalFilter.mustBeGenerated(currCUDiagAddr, TACategories.CD_DEPLOY, null, null);
         // A forced generation ignores the change checks; an allowed one still needs a change or a
         // listed address.
         if (mustBeGen || isAllowed && (this.mListCDDeployAll.contains(currCUDiagAddr) || cdDeploy)) {
            for (SGBMID currTechEinheit : currSVTDiffECU.getSVK().getSGBMIDs()) {
               if (currTechEinheit.getProcessClass() == ProcessClass.PC_CAFD && pSVTDiff.isInSVTSoll(currSVTDiffECU, currTechEinheit)) {
                  pAddTo.createCDDeployTA(currECUId, currTechEinheit, expectedSGBMIDs);
                  this.mECUsWithCodierdatenDeployment.add(currECUId);
               }
            }
         }
      }
   }

   /**
    * Deactivates SWT applications that are ACCEPTED or IMPORTED when the ECU is being deinstalled,
    * has no FSC ECU in the table, or its FSC table entry lacks the application's SGBMID. FCFN
    * applications are never deactivated here, and any other status is only logged.
    */
   private void generateDeactivationForFSCs(TAL pTAL, SWTAction pSWTAction, FSCTable pFSCTable) {
      for (SWTECU swtecu : pSWTAction.getSWTECUs()) {
         FSCECU fscecu = pFSCTable.requestFSCECU(swtecu.getECUIdentifier().getDiagAddress());
         boolean isAllowed = this.mTalFilter.isAllowed(swtecu.getECUIdentifier().getDiagAddress(), TACategories.FSC_DEPLOY, null, null);
         boolean mustBeGen = this.mTalFilter.mustBeGenerated(swtecu.getECUIdentifier().getDiagAddress(), TACategories.FSC_DEPLOY, null, null);
         if (isAllowed || mustBeGen) {
            for (SWTApplication swtApplication : swtecu.getSWTApplications()) {
               SWTApplicationID swtAppId = swtApplication.getSWTApplicationID();
               if (this.mConfig.isFCFN(swtAppId.getApplicationNumber())) {
                  sLogger.info("do not deactivate functional SWT application " + swtAppId);
               } else {
                  FSCSStatus fscStatus = swtApplication.getFSCSStatus();
                  if (fscStatus == FSCSStatus.STATUS_ACCEPTED || fscStatus == FSCSStatus.STATUS_IMPORTED) {
                     SGBMID id = this.mConfig.requestSGBMID(swtApplication.getSWTApplicationID());
                     if (this.mECUsToBeDeinstalled.contains(swtecu.getECUIdentifier()) || fscecu == null || fscecu.getFSC(id) == null) {
                        sLogger.info("create deactivation for SWT application " + swtAppId);
                        pTAL.createFSCDeployTA(
                           swtecu.getECUIdentifier(), swtAppId, SWTActionType.TYPE_DEACTIVATE, null, null, swtApplication.getPosition(), true
                        );
                     }
                  } else {
                     sLogger.info("do not deactivate SWT application as status is " + fscStatus);
                  }
               }
            }
         } else {
            sLogger.trace("was not allowed for deactivation: " + mustBeGen + " " + isAllowed + "\n");
         }
      }
   }

   @Override
   public TAL generateFCFNTAL(List<SWTApplication> pSWTApplicationList, SVT pSVTist, TALFilter pTALFilter) {
      sLogger.trace("input TAL-Filter of generateFCFNTAL:\n" + pTALFilter.getAsXML());
      this.mTalFilter = new TALFilter(pTALFilter);
      TAL tal = new TAL();
      this.calculateFSCDeploy(tal, pSWTApplicationList, pSVTist);
      setInstalledEcuList(tal, pSVTist);
      tal.cleanTAL();
      sLogger.trace("output TAL of generateFCFNTAL:\n" + tal.getAsXML());
      return tal;
   }

   /**
    * Handles every FLSL SGBMID of the ECU like the bootloader in generateBLFlash. A new ECU gets a
    * non-executable line. An installed ECU gets the updater chosen by the BLU map from all FLSL
    * SGBMIDs in its Ist SVK. Without a BLU map the target flash loader is deployed directly.
    */
   private void generateForSlaves(TAL pAddTo, SVTDiff pSVTDiff, ECU currSVTDiffECU, ECUIdentifier ecuid, boolean ecuInSVTIst, boolean blumapAvailable) {
      for (SGBMID sgbmidFlslZiel : currSVTDiffECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_FLSL)) {
         if (blumapAvailable) {
            if (!ecuInSVTIst) {
               pAddTo.createBLDeployTA(ecuid, sgbmidFlslZiel, false);
               pAddTo.getTALLine(ecuid, TACategories.BL_FLASH).setToNotExecutable();
            } else {
               SVTDiff.SVKDiff svkDiff = pSVTDiff.getBoth().get(ecuid);
               Collection<SGBMID> possibleSGBMIDIst = svkDiff.getSVKIst().getSGBMIDsByProcessClass(ProcessClass.PC_FLSL);
               BLUMap blumap = BLUMapFactory.getBLUMap(this.mConnectionSessionData, currSVTDiffECU.getBaseVariant());
               SGBMID updater = blumap.getUpdaterByMultiplePossibleIst(sgbmidFlslZiel, possibleSGBMIDIst);
               sLogger.info("substituted Flashloader " + sgbmidFlslZiel + " by updater " + updater);
               pAddTo.createBLDeployTA(ecuid, updater, sgbmidFlslZiel, true);
            }
         } else {
            pAddTo.createBLDeployTA(ecuid, sgbmidFlslZiel, true);
         }
      }
   }

   /**
    * FSC path used with a Sollverbauung. Activation and deactivation need the FSC table and are
    * skipped with a warning when it is null. Reactivation from the backup and the WRITE_VIN step
    * run in either case, in that order, so the VIN step sees the TAs created before it.
    */
   private void generateFSCDeploy(TAL pAddTo, SWTAction pSWTAction, FSCBackupData pFSCBackup, SVT pSVTSoll, FSCTable pFSCTable, VIN vinFromFa) {
      sLogger.trace("start of generateFSCdeploy\n");
      if (pFSCTable == null) {
         sLogger.warn("FSCTable is null");
      } else {
         this.generateActivationAndDeactivation(pAddTo, pSWTAction, pSVTSoll, pFSCTable, pFSCBackup);
      }

      this.generateBackupForSollSWTECUs(pAddTo, pSWTAction, pSVTSoll, pFSCBackup);
      this.generateWriteVinIfNeeded(pAddTo, pSWTAction, vinFromFa);
      sLogger.trace("end of generateFSCdeploy\n");
   }

   /**
    * Delegates gateway table deploy to a generator over every ECU in the diff, starting from an
    * empty set.
    */
   @VisibleForTesting
   static void generateGatewayTablesDeploy(TAL pAddTo, TALFilter pTalFilter, SVTDiff pDiff) {
      TechnischeEinheitenUpdateGenerator generator = new GatewayTablesDeployGenerator(pDiff, pTalFilter);
      generator.add(pAddTo, pDiff.getECUList(), new HashSet<>());
   }

   /**
    * Creates HDD updates for NAVD and ENTD SGBMIDs in the ECU's diff SVK. When forced, each such
    * SGBMID is used; when only allowed, just those present in Soll and missing from Ist.
    */
   private void generateHDDUpdate(TAL pAddTo, SVTDiff pSVTDiff) {
      for (ECU ecu : pSVTDiff.getECUList()) {
         String base = this.getBaseVariant(ecu).getName();
         DiagAddress da = (DiagAddress)ecu.getDiagAddresses().get(0);
         ECUIdentifier ecuid = new ECUIdentifier(da, base);
         boolean isAllowed = this.mTalFilter.isAllowed(da, TACategories.HDD_UPDATE, null, null);
         boolean mustBeGen = this.mTalFilter.mustBeGenerated(da, TACategories.HDD_UPDATE, null, null);

         for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
            if ((sgbmid.getProcessClass() == ProcessClass.PC_NAVD || sgbmid.getProcessClass() == ProcessClass.PC_ENTD)
               && (mustBeGen || isAllowed && pSVTDiff.isInSVTSoll(ecu, sgbmid) && !pSVTDiff.isInSVTIst(ecu, sgbmid))) {
               pAddTo.createHDDUpdateTA(ecuid, sgbmid);
            }
         }
      }
   }

   /**
    * Overrides the computed deinstall decision in a fixed order. An ECU on the Bestelliste forces
    * it for SGBMIDs in Ist. A disallowing filter then cancels it. A must-generate filter with the
    * SGBMID in Ist restores it. Example: Bestelliste entry plus filter disallowing HW_DEINSTALL
    * gives false, unless the filter also forces it.
    */
   private boolean generateHwDeinstall(
      TAL pAddTo,
      DiagAddress currECUDiagAddr,
      ECUIdentifier currECUId,
      SGBMID currSGBM,
      boolean isCurrSGBMInIst,
      boolean doDeinstall,
      boolean isCurrECUInBestelliste
   ) {
      if (isCurrECUInBestelliste && isCurrSGBMInIst) {
         doDeinstall = true;
      }

      if (!this.mTalFilter.isAllowed(currECUDiagAddr, TACategories.HW_DEINSTALL, null, null)) {
         doDeinstall = false;
      }

      if (this.mTalFilter.mustBeGenerated(currECUDiagAddr, TACategories.HW_DEINSTALL, null, null) && isCurrSGBMInIst) {
         doDeinstall = true;
      }

      if (doDeinstall) {
         pAddTo.createHWDeinstallTA(currECUId, currSGBM);
         this.mECUsToBeDeinstalled.add(currECUId);
      }

      return doDeinstall;
   }

   /**
    * Same override order as generateHwDeinstall, using Soll membership. A positive result records
    * the address as new, as needing all SW deploy and as needing full CD deploy, then creates the
    * install with Bestelliste part numbers when available.
    */
   private boolean generateHwInstall(
      TAL pAddTo,
      DiagAddress currECUDiagAddr,
      ECUIdentifier currECUId,
      SGBMID currSGBM,
      boolean isCurrSGBMInSoll,
      boolean doInstall,
      ECUVariantInstance currECUVariantInstanceFromBestelliste,
      boolean isCurrECUInBestelliste
   ) {
      if (isCurrECUInBestelliste && isCurrSGBMInSoll) {
         doInstall = true;
      }

      if (!this.mTalFilter.isAllowed(currECUDiagAddr, TACategories.HW_INSTALL, null, null)) {
         doInstall = false;
      }

      if (this.mTalFilter.mustBeGenerated(currECUDiagAddr, TACategories.HW_INSTALL, null, null) && isCurrSGBMInSoll) {
         doInstall = true;
      }

      if (doInstall) {
         this.mNewECUsToBeInstalled.add(currECUDiagAddr);
         this.mHasHWOrBtldUpdate.add(currECUDiagAddr);
         this.mListCDDeployAll.add(currECUDiagAddr);
         generateHardwareInstalls(pAddTo, currECUId, currSGBM, currECUVariantInstanceFromBestelliste);
      }

      return doInstall;
   }

   /**
    * Handles each SGBMID of one ECU taken from its diff SVK and from the diff, both merged in a
    * set so none is processed twice. Non-hardware classes are skipped. The install and deinstall
    * decisions are then made, and the ECU is registered in the TAL's Ist and Soll lists.
    */
   private void generateHwInstallAndHWDeinstall(
      TAL pAddTo, ECU pEcu, SVTDiff pSVTDiff, Bestelliste pBestelliste, Collection<DiagAddress> pInstalledECUWhiteList, Collection<DiagAddress> pInstalledECUBlackList
   ) {
      String base = this.getBaseVariant(pEcu).getName();
      DiagAddress currECUDiagAddr = (DiagAddress)pEcu.getDiagAddresses().get(0);
      ECUIdentifier currECUId = new ECUIdentifier(currECUDiagAddr, base);
      Set<SGBMID> allConcernedSGBMIDsForCurrECU = new HashSet<>();
      allConcernedSGBMIDsForCurrECU.addAll(pEcu.getSVK().getSGBMIDs());
      allConcernedSGBMIDsForCurrECU.addAll(pSVTDiff.getSGBMIDs(pEcu));
      // The HWEL check runs over the merged set, so it also sees SGBMIDs that appear only in the
      // diff.
      boolean isHWELContainedInIst = containsElectronicsHardwareInIst(allConcernedSGBMIDsForCurrECU, pEcu, pSVTDiff);
      ECUVariantInstance currECUVariantInstanceFromBestelliste = BestellisteManager.getBNTNVariantInstance(currECUId, pBestelliste);
      boolean isCurrECUInBestelliste = currECUVariantInstanceFromBestelliste != null;
      if (isCurrECUInBestelliste) {
         sLogger.debug("will generate hw actions for ECU, because it is in the Bestellliste, ECU is: " + pEcu.getPrimaryKey());
         PSdZWarnEvent event = new PSdZWarnEvent(this, PSdZEventCodes.GENERATING_HW_TA_FOR_ECU_ON_BESTELLLISTE__, new Object[]{pEcu.getPrimaryKey()});
         this.mEventManager.firePSdZEvent(event);
      }

      for (SGBMID currSGBM : allConcernedSGBMIDsForCurrECU) {
         if (!skipHardwareAction(currSGBM.getProcessClass(), isHWELContainedInIst)) {
            boolean isCurrSGBMInSoll = pSVTDiff.isInSVTSoll(pEcu, currSGBM);
            boolean isCurrSGBMInIst = pSVTDiff.isInSVTIst(pEcu, currSGBM);
            boolean doInstallNeeded = isInstallNeeded(pSVTDiff, currSGBM);
            boolean doDeInstallNeeded = isDeInstallNeeded(pSVTDiff, currSGBM);
            // Baseline before the overrides: install when the SGBMID is new in Soll and not merely
            // moved onto the same address; deinstall when it only exists in Ist.
            boolean doInstall = isCurrSGBMInSoll && !isCurrSGBMInIst && doInstallNeeded;
            boolean doDeinstall = !isCurrSGBMInSoll && isCurrSGBMInIst && doDeInstallNeeded;
            // Deinstall is decided before install, so both overrides see the same baseline.
            // Example: an ECU on the Bestelliste with the SGBMID in both Ist and Soll starts with
            // neither and ends with both, which marks it as exchanged below.
            doDeinstall = this.generateHwDeinstall(pAddTo, currECUDiagAddr, currECUId, currSGBM, isCurrSGBMInIst, doDeinstall, isCurrECUInBestelliste);
            doInstall = this.generateHwInstall(
               pAddTo, currECUDiagAddr, currECUId, currSGBM, isCurrSGBMInSoll, doInstall, currECUVariantInstanceFromBestelliste, isCurrECUInBestelliste
            );
            if (isCurrSGBMInIst && !pAddTo.getInstalledECUList_ist().contains(currECUId)) {
               pAddTo.addEcuIst(currECUId);
            }

            if (doInstall && doDeinstall) {
               this.mECUsToBeExchanged.add(currECUId);
            }

            // The Soll list is updated only once per ECU; later SGBMIDs of the same ECU do not
            // re-evaluate it.
            if (!pAddTo.getInstalledECUList_soll().contains(currECUId)) {
               addEcuToSollInstalledEcusInTAL(pAddTo, pEcu, pSVTDiff, pInstalledECUWhiteList, pInstalledECUBlackList, currECUId, doInstall, doDeinstall);
            }
         }
      }
   }

   /**
    * Runs hardware generation for every ECU in the diff, then adds ECUs with any hardware change
    * in the TAL to the exchanged and deinstalled sets. Those sets steer FSC and ID backup
    * decisions later.
    */
   private void generateHwTAsAndUpdateListsForHardware(
      TAL pAddTo, SVTDiff pSVTDiff, Bestelliste pBestelliste, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList
   ) {
      // Cleared so the set reflects this run's deinstall decisions before generateHwDeinstall and
      // updateHardwareListsFromTAL refill it.
      this.mECUsToBeDeinstalled.clear();
      List<ECU> istAndSoll = pSVTDiff.getECUList();

      for (ECU currECU : istAndSoll) {
         this.generateHwInstallAndHWDeinstall(pAddTo, currECU, pSVTDiff, pBestelliste, pInstalledECUWhiteList, pInstalledECUBlackList);
      }

      this.updateHardwareListsFromTAL(istAndSoll, pAddTo);
   }

   /**
    * Creates IBA deploys for IBAD SGBMIDs: each one when forced, otherwise those in Soll and
    * missing from Ist when allowed. Each hit also lists the address for full CD deploy, which is
    * why this step runs before generateCDDeploy.
    */
   private void generateIBADeploy(TAL pAddTo, SVTDiff pSVTDiff) {
      for (ECU ecu : pSVTDiff.getECUList()) {
         String base = this.getBaseVariant(ecu).getName();
         DiagAddress da = (DiagAddress)ecu.getDiagAddresses().get(0);
         ECUIdentifier ecuid = new ECUIdentifier(da, base);
         boolean isAllowed = this.mTalFilter.isAllowed(da, TACategories.IBA_DEPLOY, null, null);
         boolean mustBeGen = this.mTalFilter.mustBeGenerated(da, TACategories.IBA_DEPLOY, null, null);

         for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
            if (sgbmid.getProcessClass() == ProcessClass.PC_IBAD
               && (mustBeGen || isAllowed && pSVTDiff.isInSVTSoll(ecu, sgbmid) && !pSVTDiff.isInSVTIst(ecu, sgbmid))) {
               this.mListCDDeployAll.add(da);
               pAddTo.createIBADeployTA(ecuid, sgbmid);
            }
         }
      }
   }

   /**
    * Creates SW delete transactions for Ist ECUs. The filter is checked for SW_DEPLOY with an
    * SWDeleteTA restricted to SWFK. If the SWFK list is empty nothing happens, and if the ECU's
    * flash jobs do not support deletion only a trace is written.
    */
   private void generateSWDelete(TAL pAddTo, SVT pSVTIst, SVTDiff pSVTDiff) {
      for (ECU currECU : pSVTIst.getECUList()) {
         BaseVariant baseVariant = this.getBaseVariant(currECU);
         DiagAddress diagAddress = currECU.getPrimaryDiagAddress();
         ECUIdentifier ecuid = new ECUIdentifier(diagAddress, baseVariant.getName());
         Set<ProcessClass> onlySwfk = Sets.newHashSet(ProcessClass.PC_SWFK);
         if (!this.mTalFilter.isAllowed(diagAddress, TACategories.SW_DEPLOY, new SWDeleteTA(), onlySwfk)) {
            sLogger.trace("SW_DELETE is not allowed for " + ecuid);
         } else {
            boolean swDeleteMustBeGenerated = this.mTalFilter.mustBeGenerated(diagAddress, TACategories.SW_DEPLOY, new SWDeleteTA(), onlySwfk);
            List<SGBMID> swfksToDelete = findSWFKsToDeleteForECU(currECU, pSVTDiff, swDeleteMustBeGenerated);
            // An empty list means either no SWFKs exist or all of them are still in Soll with
            // deletion not forced.
            if (swfksToDelete.isEmpty()) {
               sLogger.trace(ecuid + " has no SWFKs for SW_DELETE");
            } else if (!this.mFlashJobs.supportsSWEDelete(ecuid)) {
               sLogger.trace(ecuid + " does not support SW_DELETE");
            } else {
               for (SGBMID sgbmid : swfksToDelete) {
                  pAddTo.createSWDeleteTA(ecuid, sgbmid);
                  this.mListSWDeleteECUs.add(ecuid);
               }
            }
         }
      }
   }

   /**
    * For Soll ECUs, deploys each SWFL and SWFK that is in Soll and allowed by the filter for its
    * process class. It deploys all of them when forced or when the address had a hardware install
    * or BL flash, otherwise only those missing from Ist. Any deployed SWFL, together with a
    * bootloader ID, adds a post-update flash and erase routine to the line.
    */
   private void generateSWDeploy(TAL pTal, SVTDiff pSVTDiff) {
      for (ECU currECU : pSVTDiff.getEcuListSoll()) {
         BaseVariant baseVariantAsDataType = this.getBaseVariant(currECU);
         SGBMID blid = baseVariantAsDataType.getBootloaderID();
         String baseVariant = baseVariantAsDataType.getName();
         DiagAddress diagAddress = (DiagAddress)currECU.getDiagAddresses().get(0);
         ECUIdentifier ecuid = new ECUIdentifier(diagAddress, baseVariant);
         // Addresses come from the HW and BL steps, so this method relies on them having run
         // first.
         boolean swDeployAll = this.mHasHWOrBtldUpdate.contains(diagAddress);
         List<SGBMID> expectedSGBMIDs = new ArrayList<>();

         for (SGBMID sgbmid : currECU.getSVK().getSGBMIDs()) {
            ProcessClass pc = sgbmid.getProcessClass();
            // These pre-deploy SGBMIDs become the expected state on every SW deploy line of this
            // ECU.
            if (pc.isPreSoftwareDeploy()) {
               expectedSGBMIDs.add(sgbmid);
            }
         }

         boolean doFlashDeleteRoutine = false;
         List<SGBMID> sgbmIdsToHandle = SgbmIDs.getForProcessClasses(currECU.getSVK().getSGBMIDs(), ProcessClass.PC_SWFL, ProcessClass.PC_SWFK);

         for (SGBMID sgbmId : sgbmIdsToHandle) {
            boolean isInSoll = pSVTDiff.isInSVTSoll(currECU, sgbmId);
            if (isInSoll) {
               Set<ProcessClass> processClassSet = Sets.newHashSet(sgbmId.getProcessClass());
               boolean deployIsAllowed = this.mTalFilter.isAllowed(diagAddress, TACategories.SW_DEPLOY, new SWDeployTA(), processClassSet);
               if (deployIsAllowed) {
                  boolean filterSaysMustBeGenerated = this.mTalFilter.mustBeGenerated(diagAddress, TACategories.SW_DEPLOY, new SWDeployTA(), processClassSet);
                  boolean generateIt;
                  if (!filterSaysMustBeGenerated && !swDeployAll) {
                     generateIt = !pSVTDiff.isInSVTIst(currECU, sgbmId);
                  } else {
                     generateIt = true;
                  }

                  if (generateIt) {
                     this.createSwDeployTAAndSetExpectedSgmidsForTalLineAndUpdateInternLists(pTal, diagAddress, ecuid, expectedSGBMIDs, sgbmId);
                  }

                  if (generateIt && sgbmId.getProcessClass() == ProcessClass.PC_SWFL) {
                     doFlashDeleteRoutine = true;
                  }
               }
            }
         }

         if (doFlashDeleteRoutine && blid != null) {
            // This routine lookup uses the Baureihenverbund from the target selector, whereas
            // generateBLFlash uses the first four characters of the vehicle info.
            String brv = this.mConnectionSessionData.getTargetSelector().getBaureihenverbund();
            LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
            FlashEraseRoutineInfo feri = logic.getFlashEraseRoutine(blid, brv, ecuid);
            TALLine talLine = pTal.getTALLine(ecuid, TACategories.SW_DEPLOY);
            talLine.setPostBLUpdFlashRoutine(feri.getFlashRoutine(), feri.getEraseRoutine());
         }
      }
   }

   /**
    * Entry point with a Sollverbauung, which supplies the Soll SVT, the Bestelliste and the FSC
    * table; the Soll SVT argument of createTAL is null.
    */
   @Override
   public TAL generateTAL(
      @Nonnull ConnectionSessionData pConnectionSessionData,
      SVT pSVTIst,
      Sollverbauung pSollverbauung,
      SWTAction pSWTAction,
      TALFilter pTALFilter,
      File pBackupPath,
      List<DiagAddress> pInstalledECUWhiteList,
      List<DiagAddress> pInstalledECUBlackList,
      InputSource pFSeqFile,
      InputSource pCSeqFile,
      TALGenerationConfigParams pConfigParams,
      VIN vinFromFa
   ) {
      return this.createTAL(
         pConnectionSessionData,
         pSVTIst,
         null,
         pSollverbauung,
         pSWTAction,
         pTALFilter,
         pBackupPath,
         pInstalledECUWhiteList,
         pInstalledECUBlackList,
         pFSeqFile,
         pCSeqFile,
         pConfigParams,
         vinFromFa
      );
   }

   /**
    * Entry point with a plain Soll SVT: there is no Bestelliste, so Bestelliste rules are skipped,
    * and FSC handling uses only the SWT action.
    */
   @Override
   public TAL generateTAL(
      @Nonnull ConnectionSessionData pConnectionSessionData,
      SVT pSVTIst,
      SVT pSVTSoll,
      SWTAction pSWTAction,
      TALFilter pTALFilter,
      File pBackupData,
      List<DiagAddress> pInstalledECUWhiteList,
      List<DiagAddress> pInstalledECUBlackList,
      InputSource pFSeqFile,
      InputSource pCSeqFile,
      TALGenerationConfigParams pConfigParams,
      VIN vinFromFa
   ) {
      return this.createTAL(
         pConnectionSessionData,
         pSVTIst,
         pSVTSoll,
         null,
         pSWTAction,
         pTALFilter,
         pBackupData,
         pInstalledECUWhiteList,
         pInstalledECUBlackList,
         pFSeqFile,
         pCSeqFile,
         pConfigParams,
         vinFromFa
      );
   }

   /**
    * Exposes the ID backup data loaded by the last createTAL call; null before then.
    */
   protected ApplicationBackupData getAppBackupData() {
      return this.mAppBackupData;
   }

   /**
    * Finds the bootloader ID from the ECU and maps it to a base variant name through
    * configuration. On PSdZArgumentException a warning with the failing address in hex is fired
    * and the object is returned with whatever fields were already set, so callers may build
    * identifiers from an unset name.
    */
   private BaseVariant getBaseVariant(ECU pECU) {
      BaseVariant baseVariant = new BaseVariant();

      try {
         ConfigurationInternal configuration = Registry.getInstance().get(ConfigurationInternal.class);
         baseVariant.mBootloaderID = ECUs.getBootloaderID(pECU);
         baseVariant.mName = configuration.getBaseVariant(baseVariant.mBootloaderID);
      } catch (PSdZArgumentException e) {
         String offset = "0x" + DiagAddress.getOffsetAsHex(e.getDiagnosticAdress());
         PSdZWarnEvent warning = new PSdZWarnEvent(
            this, e, PSdZEventCodes.BASE_VARIANT_IDENTIFICATION_FAILED_FOR_DIAG_ADDRESS, new Object[]{offset}
         );
         Registry.getInstance().get(EventManagerInternal.class).firePSdZEvent(warning);
      }

      return baseVariant;
   }

   /**
    * Package-level accessors return the live collections, so changes by callers affect later
    * generation steps.
    */
   Set<ECUIdentifier> getECUsToBeDeinstalled() {
      return this.mECUsToBeDeinstalled;
   }

   Set<ECUIdentifier> getECUsToBeExchanged() {
      return this.mECUsToBeExchanged;
   }

   Set<ECUIdentifier> getECUsToBLFlash() {
      return this.mECUsToBLFlash;
   }

   Set<ECUIdentifier> getECUsWithCodierdatenDeployment() {
      return this.mECUsWithCodierdatenDeployment;
   }

   List<DiagAddress> getListCDDeployAll() {
      return this.mListCDDeployAll;
   }

   Set<ECUIdentifier> getListSWDeleteECUs() {
      return this.mListSWDeleteECUs;
   }

   /**
    * Named for its use by SW deploy; returns the addresses with a hardware install or BL flash.
    */
   @VisibleForTesting
   List<DiagAddress> getListSWDeployAll() {
      return this.mHasHWOrBtldUpdate;
   }

   List<ECUIdentifier> getListSWDeployECUs() {
      return this.mListSWDeployECUs;
   }

   Set<DiagAddress> getNewECUsToBeInstalled() {
      return this.mNewECUsToBeInstalled;
   }

   /**
    * A disallowing filter gives false at once. Otherwise only bootloader-class SGBMIDs in Soll can
    * trigger a flash: any one of them when forced, or when the address is newly installed, or when
    * the SGBMID is missing from Ist. With no such SGBMID in Soll the result is false even when
    * forced.
    */
   private boolean isBLFlashNeeded(SVTDiff pSVTDiff, ECU currSVTDiffECU, DiagAddress da) {
      boolean isAllowed = this.mTalFilter.isAllowed(da, TACategories.BL_FLASH, null, null);
      if (!isAllowed) {
         return false;
      } else {
         boolean mustBeGenerated = this.mTalFilter.mustBeGenerated(da, TACategories.BL_FLASH, null, null);
         List<SGBMID> sgbmIds = SgbmIDs.getForProcessClasses(currSVTDiffECU.getSVK().getSGBMIDs(), ProcessClass.getBootloaderClasses());

         for (SGBMID sgbmid : sgbmIds) {
            if (pSVTDiff.isInSVTSoll(currSVTDiffECU, sgbmid)) {
               if (mustBeGenerated) {
                  return true;
               }

               if (this.mNewECUsToBeInstalled.contains(da) || !pSVTDiff.isInSVTIst(currSVTDiffECU, sgbmid)) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Lets tests replace the BLU map availability check.
    */
   void setBluMapAvailability(TALGenerator.BLUMapAvailability pBluMapAvailability) {
      this.mBluMapAvailability = pBluMapAvailability;
   }

   /**
    * Every Soll ECU must have detail info, else generation fails. For ECUs without ISO14229
    * support that have a SW deploy line, the ECU is mapped to MECU data and the resulting AIF
    * contents are stored on the line. Mapping errors or AIF contents with a missing or invalid
    * assembly number or program reference disable the SW and CD deploy lines and raise a warning.
    */
   private void setBN2000IdentData(TAL pToModify, SVT pSVT) {
      for (ECU ecu : pSVT.getECUList()) {
         if (ecu.getDetailInfo() == null) {
            ECUIdentifier ecuId = ecu.getPrimaryKey();
            throw new PSdZStateException(
               ErrorCategory.SYSTEM_ERROR,
               PSdZErrorCodes.DETAIL_INFO_MUST_NOT_BE_NULL_FOR_ECU__,
               new ExecutionContext(ContextCategory.TAL, ecuId),
               new Object[]{ecuId.toString()}
            );
         }

         if (!ecu.getDetailInfo().isISO14229Enabled()) {
            String base = this.getBaseVariant(ecu).getName();
            DiagAddress da = (DiagAddress)ecu.getDiagAddresses().get(0);
            ECUIdentifier ecuid = new ECUIdentifier(da, base);
            TALLine talline = pToModify.getTALLineNoCreate(ecuid, TACategories.SW_DEPLOY);
            if (talline != null) {
               MECU mecu = null;

               try {
                  // A mapping failure leaves mecu null, so the line is disabled here and later
                  // receives AIFContents.INVALID.
                  mecu = this.mMischverbauConverterBCI.mapECUtoMECU(ecu);
               } catch (PSdZRuntimeException e) {
                  disableBN2000TallinesForECUId(pToModify, ecuid);
                  PSdZWarnEvent warning = new PSdZWarnEvent(
                     this, e, PSdZEventCodes.DEACTIVATED_TALLINE_SINCE_AN_ERROR_OCCURED_IN_MVB_MAPPING, new Object[0]
                  );
                  warning.setEcuId(ecu.getPrimaryKey());
                  this.mEventManager.firePSdZEvent(warning);
               }

               AIFContents aifc;
               if (mecu != null) {
                  ECUIdentBN2000 idBN2000 = mecu.getIDBN2000();
                  SNR swnr = mecu.getSWNr();
                  SNR typnr = mecu.getTypNr();
                  aifc = new AIFContents(idBN2000.getZBNr(), swnr, typnr, idBN2000.getProgrammRef());
                  // The line is disabled but still receives these AIF contents below, so later
                  // code sees what the mapping produced.
                  if (aifc.getBMWAssemblyNumber() == null
                     || SNR.INVALID.equals(aifc.getBMWAssemblyNumber())
                     || aifc.getProgRef() == null
                     || PrgRef.INVALID.equals(aifc.getProgRef())) {
                     disableBN2000TallinesForECUId(pToModify, ecuid);
                     String arg2 = aifc.getBMWAssemblyNumber() == null ? "null" : aifc.getBMWAssemblyNumber().getSNR();
                     String arg3 = aifc.getProgRef() == null ? "null" : aifc.getProgRef().toString();
                     PSdZWarnEvent warning = new PSdZWarnEvent(
                        this,
                        PSdZEventCodes.DEACTIVATED_SWDEPLOY_FOR__AS_AIFCONTENTS_ARE_BROKEN_NOTE_CHECK_MAPPING_FILES_ZBNR__PRG_REF__,
                        new Object[]{ecuid, arg2, arg3}
                     );
                     warning.setEcuId(ecuid);
                     this.mEventManager.firePSdZEvent(warning);
                  }
               } else {
                  aifc = AIFContents.INVALID;
               }

               talline.getSWDeploy().setAIFContents(aifc);
            }
         }
      }
   }

   /**
    * Rebuilds each ECU's identifier from base variant and first address and adds any ECU with a
    * hardware change in the TAL to both the exchanged and the deinstalled set.
    */
   private void updateHardwareListsFromTAL(Iterable<ECU> pFor, TAL pTAL) {
      for (ECU ecu : pFor) {
         String base = this.getBaseVariant(ecu).getName();
         DiagAddress da = (DiagAddress)ecu.getDiagAddresses().get(0);
         ECUIdentifier ecuid = new ECUIdentifier(da, base);
         if (TALs.containsHwChange(pTAL, ecuid)) {
            this.mECUsToBeExchanged.add(ecuid);
            this.mECUsToBeDeinstalled.add(ecuid);
         }
      }
   }

   /**
    * Package-visible so setBluMapAvailability can take a subclass; it reads the outer session data
    * at call time.
    */
   class BLUMapAvailability {
      public boolean isBLUMapAvailible(ECU pECU, SGBMID pBLID) {
         return BLUMapFactory.isBLUMapAvailable(TALGenerator.this.mConnectionSessionData, pECU.getBaseVariant(), pBLID);
      }
   }

   /**
    * Generates ID backup, restore and delete transactions from the ECUs' IDR support level, their
    * IDR use case and the outer sets filled by the main functions. PIA clients are backed up
    * through the PIA master's data list, and only once per TAL.
    */
   private class IdrGenerator {
      /**
       * Restore is needed when the filter forces ID_RESTORE or at least allows it.
       */
      private boolean checkIfIdRestoreIsNeeded(ECUIdentifier pECUIdentifier) {
         if (TALGenerator.this.mTalFilter.mustBeGenerated(pECUIdentifier.getDiagAddress(), TACategories.ID_RESTORE, null, null)) {
            return true;
         } else {
            return TALGenerator.this.mTalFilter.isAllowed(pECUIdentifier.getDiagAddress(), TACategories.ID_RESTORE, null, null);
         }
      }

      /**
       * Maps the ECU's IDR use case to a reason for ID actions. 0 never applies. 1 applies on a
       * hardware change. 2 also applies on SW deploy or BL flash. 3 also applies on CD deploy. Any
       * other value is logged and treated as 0.
       */
      private boolean checkIfIdrUseCaseIsNeeded(TAL pTal, ECUIdentifier pEcuIdentifier) {
         int ecuIDRUseCase = (int)this.getIDRUseCase(pEcuIdentifier);
         if (this.isValidIdrUseCaseFromOdx(ecuIDRUseCase)) {
            TALGenerator.sLogger.info("ECU with COM-Parameter IDR_USECASE " + ecuIDRUseCase + " found: " + pEcuIdentifier.getBaseVariant());
         }

         switch (ecuIDRUseCase) {
            case 0:
               return false;
            case 1:
               return TALs.containsHwChange(pTal, pEcuIdentifier);
            case 2:
               return !TALs.containsHwChange(pTal, pEcuIdentifier)
                  && !TALs.containsTaCategory(pTal, pEcuIdentifier, new SWDeploy())
                  && !TALs.containsTaCategory(pTal, pEcuIdentifier, new BLFlash())
                  ? false
                  : true;
            case 3:
               return !TALs.containsHwChange(pTal, pEcuIdentifier)
                  && !TALs.containsTaCategory(pTal, pEcuIdentifier, new SWDeploy())
                  && !TALs.containsTaCategory(pTal, pEcuIdentifier, new BLFlash())
                  && !TALs.containsTaCategory(pTal, pEcuIdentifier, new CDDeploy())
                  ? false
                  : true;
            default:
               TALGenerator.sLogger
                  .warn(
                     "ECU with unknown value "
                        + ecuIDRUseCase
                        + " for COM-Parameter IDR_USECASE found: "
                        + pEcuIdentifier.getBaseVariant()
                        + ". Using default value 0."
                  );
               return false;
         }
      }

      /**
       * True if some Ist ECU with PIA client support has ID_BACKUP forced or is being exchanged;
       * only then is a classic PIA master backed up under the master identifier.
       */
      private boolean checkIfPiaClientMustBeSaved(List<ECU> pEcusInSVTIst) {
         for (ECU ecu : pEcusInSVTIst) {
            ECUIdentifier currentEcuId = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
            int idrSupport = (int)this.getIDRSupport(currentEcuId);
            if (idrSupport == 3 && (TALGenerator.this.mTalFilter.mustBeGenerated(currentEcuId.getDiagAddress(), TACategories.ID_BACKUP, null, null) || TALGenerator.this.mECUsToBeExchanged.contains(currentEcuId))) {
               return true;
            }
         }

         return false;
      }

      /**
       * Passes no use case and no IDR reason. Inside the inner branch of createIDBackupNeeded the
       * ECU is known not to be exchanged, so the light backup is needed only when forced or
       * exchanged.
       */
      private boolean createIDBackupLightNeeded(ECUIdentifier pEcuId) {
         return this.createIDBackupNeeded(pEcuId, pEcuId, null, false);
      }

      /**
       * Forced ID_BACKUP or an exchange gives true. If the backup data already contains the
       * logical ECU, the result is false. Otherwise the memory object's use case is evaluated
       * against coding, flash or SW deploy, and exchange, or the ECU's IDR use case applies.
       */
      private boolean createIDBackupNeeded(ECUIdentifier pCurrentEcuId, ECUIdentifier pLogicalEcuId, IDBackupUseCase pIdBackupUseCase, boolean pIdrUseCaseNeeded) {
         if (!TALGenerator.this.mTalFilter.mustBeGenerated(pCurrentEcuId.getDiagAddress(), TACategories.ID_BACKUP, null, null)
            && !TALGenerator.this.mECUsToBeExchanged.contains(pCurrentEcuId)) {
            if (TALGenerator.this.mAppBackupData.containsApplicationData(pLogicalEcuId)) {
               return false;
            } else {
               return pIdBackupUseCase == null
                  ? TALGenerator.this.mECUsToBeExchanged.contains(pCurrentEcuId)
                  : pIdBackupUseCase.applies(
                        TALGenerator.this.mECUsWithCodierdatenDeployment.contains(pCurrentEcuId),
                        TALGenerator.this.mECUsToBLFlash.contains(pCurrentEcuId) || TALGenerator.this.mListSWDeployECUs.contains(pCurrentEcuId),
                        TALGenerator.this.mECUsToBeExchanged.contains(pCurrentEcuId)
                     )
                     || pIdrUseCaseNeeded;
            }
         } else {
            return true;
         }
      }

      /**
       * Forced ID_DELETE or an exchange gives true. Otherwise it needs ID_DELETE allowed, no saved
       * data for the logical ECU, and a use case that applies with coding and flash both reported
       * false. A null use case would throw here, but callers always pass one.
       */
      private boolean createIDDeleteNeeded(ECUIdentifier pCurrentEcuId, ECUIdentifier pLogicalEcuId, IDBackupUseCase pIdBackupUseCase) {
         if (!TALGenerator.this.mTalFilter.mustBeGenerated(pCurrentEcuId.getDiagAddress(), TACategories.ID_DELETE, null, null)
            && !TALGenerator.this.mECUsToBeExchanged.contains(pCurrentEcuId)) {
            if (!TALGenerator.this.mTalFilter.isAllowed(pCurrentEcuId.getDiagAddress(), TACategories.ID_DELETE, null, null)) {
               return false;
            } else {
               return TALGenerator.this.mAppBackupData.containsApplicationData(pLogicalEcuId)
                  ? false
                  : pIdBackupUseCase.applies(false, false, TALGenerator.this.mECUsToBeExchanged.contains(pCurrentEcuId));
            }
         } else {
            return true;
         }
      }

      /**
       * Same rule as createIDBackupNeeded, but a filter that does not allow ID_RESTORE also gives
       * false.
       */
      private boolean createIDRestoreNeeded(ECUIdentifier pCurrentEcuId, ECUIdentifier pLogicalEcuId, IDBackupUseCase pIdBackupUseCase, boolean pIdrUseCaseNeeded) {
         if (!TALGenerator.this.mTalFilter.mustBeGenerated(pCurrentEcuId.getDiagAddress(), TACategories.ID_RESTORE, null, null)
            && !TALGenerator.this.mECUsToBeExchanged.contains(pCurrentEcuId)) {
            if (!TALGenerator.this.mTalFilter.isAllowed(pCurrentEcuId.getDiagAddress(), TACategories.ID_RESTORE, null, null)) {
               return false;
            } else if (TALGenerator.this.mAppBackupData.containsApplicationData(pLogicalEcuId)) {
               return false;
            } else {
               return pIdBackupUseCase == null
                  ? TALGenerator.this.mECUsToBeExchanged.contains(pCurrentEcuId)
                  : pIdBackupUseCase.applies(
                        TALGenerator.this.mECUsWithCodierdatenDeployment.contains(pCurrentEcuId),
                        TALGenerator.this.mECUsToBLFlash.contains(pCurrentEcuId) || TALGenerator.this.mListSWDeployECUs.contains(pCurrentEcuId),
                        TALGenerator.this.mECUsToBeExchanged.contains(pCurrentEcuId)
                     )
                     || pIdrUseCaseNeeded;
            }
         } else {
            return true;
         }
      }

      /**
       * For each memory object of the logical ECU: if its use case calls for a backup, a backup TA
       * is created. Restore and delete are added when they are needed too. Returns whether a PIA
       * client or the PIA master has now been backed up, which generateIDBackup uses to avoid a
       * second backup of the shared data.
       */
      private boolean createIdrTAsWithMemoryObjects(
         TAL pAddTo,
         boolean pPiaClientOrPiaMasterProcessed,
         ECUIdentifier currentEcuId,
         List<ListEntryResult> memObjList,
         ECUIdentifier logicalEcuId,
         int ecuIDRSupport
      ) {
         ECUIdentifier piaMaster = null;
         // Evaluated once per ECU against the current TAL, so all memory objects share the same
         // IDR use case result.
         boolean idrUseCaseNeeded = this.checkIfIdrUseCaseIsNeeded(pAddTo, currentEcuId);

         for (ListEntryResult memoryObject : memObjList) {
            IDBackupUseCase idBackupUseCase = new IDBackupUseCase(
               memoryObject.getApplicationSpecificParameter(ApplicationSpecificParameter.USE_CASES)
            );
            if (!this.createIDBackupNeeded(currentEcuId, logicalEcuId, idBackupUseCase, idrUseCaseNeeded)) {
               TALGenerator.sLogger.info("IDR actions are not necessary for ECU: " + currentEcuId.getBaseVariant());
            } else {
               pAddTo.createIDBackupTA(logicalEcuId, memoryObject.getMemoryObjectIdentifier(), memoryObject.getMemorySize());

               // A failed PIA master lookup skips restore and delete for this memory object but
               // keeps its backup TA.
               try {
                  piaMaster = TALGenerator.this.mProgrammer.getPIAMasterECUId();
               } catch (PSdZRuntimeException e) {
                  piaMaster = null;
                  continue;
               }

               // Once true the flag stays true. Example: a classic ECU that is not the PIA master
               // leaves a false flag false.
               pPiaClientOrPiaMasterProcessed = pPiaClientOrPiaMasterProcessed
                  || ecuIDRSupport == 3
                  || ecuIDRSupport == 1 && this.isPiaMaster(currentEcuId, piaMaster);
               if (this.createIDRestoreNeeded(currentEcuId, logicalEcuId, idBackupUseCase, idrUseCaseNeeded)) {
                  pAddTo.createIDRestoreTA(logicalEcuId, memoryObject.getMemoryObjectIdentifier(), memoryObject.getMemorySize(), null);
               }

               if (this.createIDDeleteNeeded(currentEcuId, logicalEcuId, idBackupUseCase)) {
                  pAddTo.createIDDeleteTA(logicalEcuId, memoryObject.getMemoryObjectIdentifier());
               }
            }
         }

         return pPiaClientOrPiaMasterProcessed;
      }

      /**
       * Walks the Ist ECUs where ID_BACKUP is allowed and the status info reports individual data.
       * Light support gets a light backup. The first PIA client that produces a backup uses the
       * PIA master's data list, and later PIA clients are skipped. Classic ECUs use their own
       * list, except the PIA master when a client must be saved. Failed lookups fire a warning and
       * move to the next ECU.
       */
      private void generateIDBackup(TAL pAddTo, SVT pSVTIst) {
         Precondition.notNull(TALGenerator.this.mConnectionSessionData, "Connection");
         // Caches are reset before the loop issues its PIA master and application data list
         // requests.
         TALGenerator.this.mProgrammer.resetCaches();
         boolean piaClientOrEcuWhoIsPiaMasterProcessed = false;
         int ecuIDRSupport = 0;
         ECUIdentifier piamasterECUId = null;
         List<ECU> ecus = pSVTIst.getECUList();

         for (ECU ecu : ecus) {
            ECUIdentifier currentEcuId = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
            if (!TALGenerator.this.mTalFilter.isAllowed(currentEcuId.getDiagAddress(), TACategories.ID_BACKUP, null, null)) {
               TALGenerator.sLogger.info("IDR actions are not allowed for ECU: " + currentEcuId.getBaseVariant());
            } else {
               ECUStatusInfo currentStatus = ecu.getStatusInfo();
               // ECUs without status info or without individual data get no ID actions at all.
               if (currentStatus == null || !currentStatus.isHasIndividualData()) {
                  continue;
               }

               ecuIDRSupport = (int)this.getIDRSupport(currentEcuId);
               if (ecuIDRSupport == 2) {
                  TALGenerator.sLogger.info("Ecu with IDR Support Light found:  " + currentEcuId.getBaseVariant());
                  if (this.createIDBackupLightNeeded(currentEcuId) || this.checkIfIdrUseCaseIsNeeded(pAddTo, currentEcuId)) {
                     pAddTo.createIDBackupLightTA(currentEcuId);
                  }
               } else if (ecuIDRSupport == 3 && piaClientOrEcuWhoIsPiaMasterProcessed) {
                  // Skipped only after an earlier ECU actually produced a backup for the PIA
                  // group; until then each PIA client retries.
                  TALGenerator.sLogger.info(
                     "Ecu with IDR Support PIA_CLIENT found, but IDRBackupTA for PIA Clients already created (ecu:  " + currentEcuId.getBaseVariant() + ')'
                  );
               } else {
                  ECUIdentifier logicalEcuId;
                  List<ListEntryResult> memObjList;
                  // PIA clients have no list of their own; the master's list is requested and all
                  // TAs are created under the master's identifier.
                  if (ecuIDRSupport == 3) {
                     try {
                        piamasterECUId = TALGenerator.this.mProgrammer.getPIAMasterECUId();
                        TALGenerator.this.mPiaMaster = piamasterECUId;
                     } catch (PSdZRuntimeException e) {
                        TALGenerator.this.buildWarningAndFireEventWithWarning(
                           e, PSdZEventCodes.NO_LOGICAL_LINK_FOUND_IN_ODX_PROJECT_FOR_NAME__, piamasterECUId
                        );
                        continue;
                     }

                     TALGenerator.this.mPiaClients.add(currentEcuId);
                     TALGenerator.sLogger.info("Ecu with IDR Support PIA_CLIENT found:  " + currentEcuId.getBaseVariant());
                     logicalEcuId = piamasterECUId;
                     TALGenerator.sLogger.info("PIA master: " + logicalEcuId.getBaseVariant() + ", diag: " + logicalEcuId.getDiagAddress());

                     try {
                        memObjList = TALGenerator.this.mProgrammer.requestApplicationDataList(logicalEcuId, true);
                     } catch (PSdZCommunicationException e) {
                        TALGenerator.this.buildWarningAndFireEventWithWarning(
                           e, PSdZEventCodes.NO_APPLICATION_DATA_LIST_AVAILABLE_FOR__, logicalEcuId
                        );
                        continue;
                     }
                  } else {
                     // The PIA master with classic support is skipped when the PIA group was
                     // already backed up through a client.
                     if (ecuIDRSupport == 1 && this.isPiaMaster(currentEcuId, piamasterECUId) && piaClientOrEcuWhoIsPiaMasterProcessed) {
                        TALGenerator.sLogger.info("ECU with IDR Support classic found, but IDRBackupTA already created (ecu:  " + currentEcuId.getBaseVariant() + ')');
                        continue;
                     }

                     // Level 0 and unexpected levels reach this point and get no ID backup.
                     if (ecuIDRSupport != 1) {
                        TALGenerator.sLogger.info("ECU without IDR Support found: " + currentEcuId.getBaseVariant());
                        continue;
                     }

                     TALGenerator.sLogger.info("ECU with IDR Support classic found: " + currentEcuId.getBaseVariant());

                     try {
                        piamasterECUId = TALGenerator.this.mProgrammer.getPIAMasterECUId();
                        TALGenerator.this.mPiaMaster = piamasterECUId;
                     } catch (PSdZRuntimeException e) {
                        piamasterECUId = null;
                     }

                     // A classic ECU that is also the PIA master uses the master identifier only
                     // when some PIA client must be saved; otherwise it uses its own identifier.
                     logicalEcuId = this.isPiaMaster(currentEcuId, piamasterECUId) && this.checkIfPiaClientMustBeSaved(ecus)
                        ? piamasterECUId
                        : currentEcuId;

                     try {
                        memObjList = TALGenerator.this.mProgrammer.requestApplicationDataList(logicalEcuId, true);
                     } catch (PSdZCommunicationException e) {
                        TALGenerator.this.buildWarningAndFireEventWithWarning(
                           e, PSdZEventCodes.NO_APPLICATION_DATA_LIST_AVAILABLE_FOR__, logicalEcuId
                        );
                        continue;
                     }
                  }

                  piaClientOrEcuWhoIsPiaMasterProcessed = this.createIdrTAsWithMemoryObjects(
                     pAddTo, piaClientOrEcuWhoIsPiaMasterProcessed, currentEcuId, memObjList, logicalEcuId, ecuIDRSupport
                  );
               }
            }
         }
      }

      /**
       * Recreates restore transactions from the saved backup file for every stored ECU the filter
       * allows or forces. Light ECUs get one light restore with their individual data map. Others
       * get one restore per memory object, pointing at its saved file.
       */
      private void generateIDRestore(TAL pAddTo) {
         for (ApplicationData applicationData : TALGenerator.this.mAppBackupData.getApplicationDataList()) {
            ECUIdentifier ecuId = applicationData.getECUIdentifier();
            if (this.checkIfIdRestoreIsNeeded(ecuId)) {
               if (this.getIDRSupport(ecuId) == 2L) {
                  Map<Integer, byte[]> indivDataLight = applicationData.getIndivDataLight();
                  pAddTo.createIDRestoreLightTA(ecuId, indivDataLight);
               } else {
                  for (ApplicationMemoryObject memoryObject : applicationData.getMemoryObjectList()) {
                     pAddTo.createIDRestoreTA(
                        applicationData.getECUIdentifier(), memoryObject.getKey(), memoryObject.getMemorySize(), memoryObject.getSavedToFile()
                     );
                  }
               }
            }
         }
      }

      /**
       * Needs session data; without it an IllegalStateException is thrown, which both callers turn
       * into level or use case 0.
       */
      private ECUProperties getEcuProperties(ECUIdentifier pEcuid) throws IllegalStateException {
         if (TALGenerator.this.mConnectionSessionData != null) {
            VehicleSpecification vehicleSpecification = Registry.getInstance()
               .get(VehicleSpecification.class, TALGenerator.this.mConnectionSessionData);
            return vehicleSpecification.getECUProperties(pEcuid);
         } else {
            throw new IllegalStateException();
         }
      }

      /**
       * Reads the IDR support level from the ECU properties; missing session data is logged and
       * reported as 0.
       */
      private long getIDRSupport(ECUIdentifier pEcuid) {
         try {
            ECUProperties prop = this.getEcuProperties(pEcuid);
            return prop.getIDRSupport();
         } catch (IllegalStateException e) {
            TALGenerator.sLogger.warn("IDR Support could not be retrieved for ECU: " + pEcuid, e);
            return 0L;
         }
      }

      /**
       * Reads the IDR use case from the ECU properties; missing session data is logged and
       * reported as 0, which checkIfIdrUseCaseIsNeeded treats as no reason.
       */
      private long getIDRUseCase(ECUIdentifier pEcuid) {
         try {
            ECUProperties prop = this.getEcuProperties(pEcuid);
            return prop.getIDRUseCase();
         } catch (IllegalStateException e) {
            TALGenerator.sLogger
               .warn("COM-Parameter IDR_USECASE could not be retrieved for ECU: " + pEcuid.getBaseVariant() + " . Using default value 0.", e);
            return 0L;
         }
      }

      /**
       * Compares diagnostic addresses only; either argument null gives false.
       */
      private boolean isPiaMaster(ECUIdentifier pToBeTested, ECUIdentifier pPiaMaster) {
         return pPiaMaster != null && pToBeTested != null ? pToBeTested.getDiagAddress().equals(pPiaMaster.getDiagAddress()) : false;
      }

      /**
       * Accepts use case values 1 to 3, used only to decide whether to log the found value.
       */
      private boolean isValidIdrUseCaseFromOdx(int ecuIDRUseCase) {
         return ecuIDRUseCase > 0 && ecuIDRUseCase < 4;
      }
   }
}
