/*
 * Translates each transaction category of an ECU transaction between its JAXB XML form (the nested
 * TECUTA types) and its domain form, in both directions. Each XML-to-domain convert first copies
 * the category status, then any expected SGBMIDs. It then builds one domain TA per XML TA, hands
 * the fields shared by all TAs to TaToFromJaxbConverter and SGBMID values to
 * SgbmidToFromJaxbConverter, and reports whether any TA was found. Each domain-to-XML convert
 * walks the category's TA list, casts every entry to the subtype that category holds, and appends
 * the filled XML element to the target's lists. Byte fields travel as hex strings through
 * ByteUtil.
 */
package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.BLFlash;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCBackup;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.GatewayTableDeploy;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.HDDDownloadStatus;
import com.torvatec.psdz.api.data.tal.HDDUpdate;
import com.torvatec.psdz.api.data.tal.HDDUpdateTA;
import com.torvatec.psdz.api.data.tal.HWDeinstall;
import com.torvatec.psdz.api.data.tal.HWDeinstallTA;
import com.torvatec.psdz.api.data.tal.HWInstall;
import com.torvatec.psdz.api.data.tal.HWInstallTA;
import com.torvatec.psdz.api.data.tal.IBADeploy;
import com.torvatec.psdz.api.data.tal.IBADeployTA;
import com.torvatec.psdz.api.data.tal.IDBackup;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDBackupRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.IDDelete;
import com.torvatec.psdz.api.data.tal.IDDeleteTA;
import com.torvatec.psdz.api.data.tal.IDRestore;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.tal.xml.jaxb.TAIFContents;
import com.torvatec.psdz.tal.xml.jaxb.TBLFlashTA;
import com.torvatec.psdz.tal.xml.jaxb.TCDDeployTA;
import com.torvatec.psdz.tal.xml.jaxb.TDataRecord;
import com.torvatec.psdz.tal.xml.jaxb.TECUTA;
import com.torvatec.psdz.tal.xml.jaxb.TFSCApplicationID;
import com.torvatec.psdz.tal.xml.jaxb.TFSCBackupTA;
import com.torvatec.psdz.tal.xml.jaxb.TFSCDeployTA;
import com.torvatec.psdz.tal.xml.jaxb.TGatewayTableDeployTA;
import com.torvatec.psdz.tal.xml.jaxb.THDDUpdateTA;
import com.torvatec.psdz.tal.xml.jaxb.THWDeinstallTA;
import com.torvatec.psdz.tal.xml.jaxb.THWInstallTA;
import com.torvatec.psdz.tal.xml.jaxb.TIBADeployTA;
import com.torvatec.psdz.tal.xml.jaxb.TIDBackupRestoreLightTA;
import com.torvatec.psdz.tal.xml.jaxb.TIDBackupTA;
import com.torvatec.psdz.tal.xml.jaxb.TIDDeleteTA;
import com.torvatec.psdz.tal.xml.jaxb.TIDRestoreTA;
import com.torvatec.psdz.tal.xml.jaxb.TNCD;
import com.torvatec.psdz.tal.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.tal.xml.jaxb.TSWDeleteTA;
import com.torvatec.psdz.tal.xml.jaxb.TSWDeployTA;
import com.torvatec.psdz.tal.xml.jaxb.TStatus;
import com.torvatec.psdz.tal.xml.jaxb.TTA;
import com.torvatec.psdz.tal.xml.jaxb.TTACategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Stateless holder of static convert overloads, one reader and one writer per category type; the
 * overload is picked by the static argument types.
 */
class TACategoryToFromJaxbConverter {
   /**
    * Used only by the software-deploy reader to log which optional AIF attribute fell back to its
    * default.
    */
   private static final Logger sLogger = LoggerFactory.create();
   private static final int RADIX = 16;

   /**
    * Private so the class cannot be instantiated; every member is static.
    */
   private TACategoryToFromJaxbConverter() {
   }

   /**
    * Reads a bootloader-flash category. Returns false when the XML holds no TA; the status and
    * expected SGBMIDs are still copied to pTo in that case. Throws PSdZStateException if a BLUP or
    * FLUP bootloader lacks its contained bootloader.
    */
   public static boolean convert(TECUTA.BlFlash pFrom, BLFlash pTo) {
      copyStatus(pFrom, pTo);

      for (TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
         SGBMID sgbmId = SgbmidToFromJaxbConverter.convertXmlToDomain(sgbmIdentifier);
         pTo.addExpectedSGBMID(sgbmId);
      }

      List<TBLFlashTA> blFlashTAJAXBList = pFrom.getBlFlashTA();
      if (isTransactionEmpty(blFlashTAJAXBList)) {
         return false;
      } else {
         for (TBLFlashTA blFlashTAJAXB : blFlashTAJAXBList) {
            BLFlashTA blFlashTA = new BLFlashTA();
            // The shared TA fields, including the SGBMID read a few lines below, are filled here,
            // so this call must come before the process-class check.
            TaToFromJaxbConverter.convert(blFlashTAJAXB, blFlashTA);
            blFlashTA.setPreferredProtocol(blFlashTAJAXB.getPreferredProtocol());
            blFlashTA.setActualProtocol(blFlashTAJAXB.getActualProtocol());
            TSGBMIdentifier containedBootloader = blFlashTAJAXB.getContainedBootloader();
            SGBMID bootloader = blFlashTA.getSGBMID();
            // A contained bootloader is mandatory only when the TA's own SGBMID has process class
            // BLUP or FLUP; the exception names the missing attribute and its element.
            if ((bootloader.getProcessClass() == ProcessClass.PC_BLUP || bootloader.getProcessClass() == ProcessClass.PC_FLUP) && containedBootloader == null) {
               throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__ATTRIBUTE_IN__IS_MANDATORY_IF_THE_PROCESSCLASS_OF_THE_BOOTLOADER_IS_BLUP_OR_FLUP, new Object[]{"containedBootloader", "blFlashTA"});
            }

            // For every other process class the contained bootloader is optional and is converted
            // only when present.
            if (containedBootloader != null) {
               SGBMID sgbmID = SgbmidToFromJaxbConverter.convertXmlToDomain(containedBootloader);
               blFlashTA.setContainedBootloaderSGBMID(sgbmID);
            }

            pTo.add(blFlashTA);
         }

         return true;
      }
   }

   /**
    * Reads a coding-data-deploy category. Returns false for a null or empty TA list, after status
    * and expected SGBMIDs were copied.
    */
   public static boolean convert(TECUTA.CdDeploy pFrom, CDDeploy pTo) {
      copyStatus(pFrom, pTo);

      for (TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
         SGBMID sgbmId = SgbmidToFromJaxbConverter.convertXmlToDomain(sgbmIdentifier);
         pTo.addExpectedSGBMID(sgbmId);
      }

      List<TCDDeployTA> cdDeployTAJAXBList = pFrom.getCdDeployTA();
      if (isTransactionEmpty(cdDeployTAJAXBList)) {
         return false;
      } else {
         for (TCDDeployTA cdDeployTAJAXB : cdDeployTAJAXBList) {
            CDDeployTA cdDeployTA = new CDDeployTA();
            TaToFromJaxbConverter.convert(cdDeployTAJAXB, cdDeployTA);
            TNCD ncdJAXB = cdDeployTAJAXB.getNcd();
            if (ncdJAXB != null) {
               String content = ncdJAXB.getContent();
               // A missing NCD element or one whose content is null, empty or whitespace-only
               // leaves the TA without an NCD; otherwise NCD.valueOf parses the text.
               if (!StringUtil.isNullEmptyOrOnlyWhitespace(content)) {
                  NCD ncd = NCD.valueOf(content);
                  cdDeployTA.setNCD(ncd);
               }
            }

            pTo.add(cdDeployTA);
         }

         return true;
      }
   }

   /**
    * Builds the identifier-to-bytes table of a light backup or restore TA. Each record's
    * identifier is read as hex, e.g. "F186" becomes key 61830, and its value is turned into bytes
    * by ByteUtil. The ECU identifier is used only to label the warning for a record without a
    * value.
    */
   private static Map<Integer, byte[]> parseDataRecordForIdBackupAndRestore(ECUIdentifier pEcuIdentifier, TIDBackupRestoreLightTA backupLightTAJAXB) {
      Map<Integer, byte[]> dataTable = new HashMap<>();
      List<TDataRecord> dataRecordJAXBList = backupLightTAJAXB.getDataRecord();

      for (TDataRecord dataRecordJAXB : dataRecordJAXBList) {
         String dataIdentifierAsString = dataRecordJAXB.getDataIdentifier();
         // Parsed with radix 16; a null or non-hex identifier makes Integer.parseInt throw
         // NumberFormatException, which ends the whole conversion.
         int dataID = Integer.parseInt(dataIdentifierAsString, 16);
         String dataAsString = dataRecordJAXB.getValue();
         byte[] bytes = (byte[])null;
         // A record with a value is decoded into bytes; one without a value takes the else branch
         // below.
         if (dataAsString != null) {
            bytes = ByteUtil.toByteArray(dataAsString);
         } else {
            EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);
            PSdZEvent warning = new PSdZWarnEvent(IDBackupRestoreLightTA.class, PSdZEventCodes.SKIP_EMPTY_DATA_FIELD_FOR_DATA_IDENTIFIER_0X__IN__, new Object[]{Integer.toHexString(dataID), pEcuIdentifier});
            warning.setEcuId(pEcuIdentifier);
            eventManager.firePSdZEvent(warning);
         }

         // If two records carry the same identifier, the later one replaces the earlier entry in
         // the HashMap.
         dataTable.put(dataID, bytes);
      }

      return dataTable;
   }

   /**
    * Reads a feature-code backup category. Returns false for a null or empty TA list; status is
    * copied either way.
    */
   public static boolean convert(TECUTA.FscBackup pFrom, FSCBackup pTo) {
      copyStatus(pFrom, pTo);
      List<TFSCBackupTA> fscBackupTAJAXBList = pFrom.getFscBackupTA();
      if (isTransactionEmpty(fscBackupTAJAXBList)) {
         return false;
      } else {
         for (TFSCBackupTA fscBackupTAJAXB : fscBackupTAJAXBList) {
            FSCBackupTA fscBackupTA = new FSCBackupTA();
            TaToFromJaxbConverter.convert(fscBackupTAJAXB, fscBackupTA);
            String fscAsString = fscBackupTAJAXB.getFsc();
            byte[] bytes;
            // A null FSC or certificate string leaves that field unset; empty strings are still
            // handed to ByteUtil here, unlike the deploy reader.
            if (fscAsString != null) {
               bytes = ByteUtil.toByteArray(fscAsString);
               fscBackupTA.setFSC(bytes);
            }

            String fscCertAsString = fscBackupTAJAXB.getFscCert();
            if (fscCertAsString != null) {
               bytes = ByteUtil.toByteArray(fscCertAsString);
               fscBackupTA.setFSCCert(bytes);
            }

            TFSCApplicationID applicationIDJAXB = fscBackupTAJAXB.getApplicationID();
            Integer applicationNumber = applicationIDJAXB.getApplicationNo();
            Integer updateIndex = applicationIDJAXB.getUpdateIndex();
            // The application ID is set only when both the application number and the update index
            // are present; if either one is missing, the TA has no ID.
            if (applicationNumber != null && updateIndex != null) {
               SWTApplicationID applicationID = new SWTApplicationID(applicationNumber, updateIndex);
               fscBackupTA.setApplicationID(applicationID);
            }

            pTo.add(fscBackupTA);
         }

         return true;
      }
   }

   /**
    * Treats a null list and an empty list alike, so both make a reader return false.
    */
   private static boolean isTransactionEmpty(Collection<? extends TTA> pToCheck) {
      return pToCheck == null || pToCheck.isEmpty();
   }

   /**
    * Reads a feature-code deploy category. The TAs are added to pTo in ascending position order,
    * not in XML order. Returns false for a null or empty TA list.
    */
   public static boolean convert(TECUTA.FscDeploy pFrom, FSCDeploy pTo) {
      copyStatus(pFrom, pTo);

      for (TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
         SGBMID sgbmId = SgbmidToFromJaxbConverter.convertXmlToDomain(sgbmIdentifier);
         pTo.addExpectedSGBMID(sgbmId);
      }

      List<TFSCDeployTA> fscDeployTAJAXBList = pFrom.getFscDeployTA();
      if (isTransactionEmpty(fscDeployTAJAXBList)) {
         return false;
      } else {
         // grouped and sorted by position
         Map<Integer, List<FSCDeployTA>> fscDeployTAs = new TreeMap<>();

         for (TFSCDeployTA fscDeployTAJAXB : fscDeployTAJAXBList) {
            FSCDeployTA fscDeployTA = new FSCDeployTA();
            TaToFromJaxbConverter.convert(fscDeployTAJAXB, fscDeployTA);
            String actionAsString = fscDeployTAJAXB.getAction();
            fscDeployTA.setAction(SWTActionType.parse(actionAsString));
            // An absent preHWDeinstall flag is stored as false so the domain TA never holds null.
            if (fscDeployTAJAXB.isPreHWDeinstall() == null) {
               fscDeployTA.setPreHWDeinstall(false);
            } else {
               fscDeployTA.setPreHWDeinstall(fscDeployTAJAXB.isPreHWDeinstall());
            }

            // TAs are grouped by position in a TreeMap. Within one position they keep their XML
            // order, because each new TA is appended to that position's list.
            int position = fscDeployTAJAXB.getPosition();
            fscDeployTA.setPosition(position);
            List<FSCDeployTA> samePosTAs = fscDeployTAs.get(position);
            if (samePosTAs == null) {
               samePosTAs = new ArrayList<>();
               fscDeployTAs.put(position, samePosTAs);
            }

            samePosTAs.add(fscDeployTA);
            String fscAsString = fscDeployTAJAXB.getFsc();
            byte[] bytes;
            // Null, empty and whitespace-only strings are all skipped, so the FSC and certificate
            // stay unset for them.
            if (!StringUtil.isNullEmptyOrOnlyWhitespace(fscAsString)) {
               bytes = ByteUtil.toByteArray(fscAsString);
               fscDeployTA.setFSC(bytes);
            }

            String fscCertAsString = fscDeployTAJAXB.getFscCert();
            if (!StringUtil.isNullEmptyOrOnlyWhitespace(fscCertAsString)) {
               bytes = ByteUtil.toByteArray(fscCertAsString);
               fscDeployTA.setFSCCert(bytes);
            }

            TFSCApplicationID applicationIDJAXB = fscDeployTAJAXB.getApplicationID();
            Integer applicationNo = applicationIDJAXB.getApplicationNo();
            Integer updateIndex = applicationIDJAXB.getUpdateIndex();
            if (applicationNo != null && updateIndex != null) {
               fscDeployTA.setApplicationID(new SWTApplicationID(applicationNo, updateIndex));
            }
         }

         // Emits the grouped TAs by ascending key. XML positions 2, 1, 2 for TAs A, B, C give the
         // order B, A, C.
         for (List<FSCDeployTA> posTAs : fscDeployTAs.values()) {
            for (FSCDeployTA fscDeployTA : posTAs) {
               pTo.add(fscDeployTA);
            }
         }

         return true;
      }
   }

   /**
    * Reads a disk-update category. Returns false for a null or empty TA list.
    */
   public static boolean convert(TECUTA.HDDUpdate pFrom, HDDUpdate pTo) {
      copyStatus(pFrom, pTo);
      List<THDDUpdateTA> hddUpdateTAJAXBList = pFrom.getHDDUpdateTA();
      if (isTransactionEmpty(hddUpdateTAJAXBList)) {
         return false;
      } else {
         for (THDDUpdateTA hddUpdateTAJAXB : hddUpdateTAJAXBList) {
            HDDUpdateTA hddUpdateTA = new HDDUpdateTA();
            TaToFromJaxbConverter.convert(hddUpdateTAJAXB, hddUpdateTA);
            // The download status is trimmed before parsing so that surrounding whitespace in the
            // XML does not affect HDDDownloadStatus.parse.
            String downloadStatus = StringUtil.safeTrim(hddUpdateTAJAXB.getDownloadStatus());
            hddUpdateTA.setHDDDownloadStatus(HDDDownloadStatus.parse(downloadStatus));
            Integer secondsToCompletion = hddUpdateTAJAXB.getSecondsToCompletion();
            // An absent seconds-to-completion leaves the TA's own default untouched.
            if (secondsToCompletion != null) {
               hddUpdateTA.setSecondsToCompletion(secondsToCompletion);
            }

            pTo.add(hddUpdateTA);
         }

         return true;
      }
   }

   /**
    * Reads a hardware-deinstall category; its TAs carry only the shared TA fields. Returns false
    * for a null or empty TA list.
    */
   public static boolean convert(TECUTA.HwDeinstall pFrom, HWDeinstall pTo) {
      copyStatus(pFrom, pTo);
      List<THWDeinstallTA> hwDeinstallTAJAXBList = pFrom.getHwDeinstallTA();
      if (isTransactionEmpty(hwDeinstallTAJAXBList)) {
         return false;
      } else {
         for (THWDeinstallTA hwDeinstallTAJAXB : hwDeinstallTAJAXBList) {
            HWDeinstallTA hwDeinstallTA = new HWDeinstallTA();
            TaToFromJaxbConverter.convert(hwDeinstallTAJAXB, hwDeinstallTA);
            pTo.add(hwDeinstallTA);
         }

         return true;
      }
   }

   /**
    * Reads a hardware-install category; like deinstall, only the shared TA fields are copied.
    * Returns false for a null or empty TA list.
    */
   public static boolean convert(TECUTA.HwInstall pFrom, HWInstall pTo) {
      copyStatus(pFrom, pTo);
      List<THWInstallTA> hwInstallTAList = pFrom.getHwInstallTA();
      if (isTransactionEmpty(hwInstallTAList)) {
         return false;
      } else {
         for (THWInstallTA hwInstallTAJAXB : hwInstallTAList) {
            HWInstallTA hwInstallTA = new HWInstallTA();
            TaToFromJaxbConverter.convert(hwInstallTAJAXB, hwInstallTA);
            pTo.add(hwInstallTA);
         }

         return true;
      }
   }

   /**
    * Reads an IBA-deploy category, copying the shared fields plus the preferred and actual
    * protocol of each TA. Returns false for a null or empty TA list.
    */
   public static boolean convert(TECUTA.IBADeploy pFrom, IBADeploy pTo) {
      copyStatus(pFrom, pTo);
      List<TIBADeployTA> ibaDeployTAJAXBList = pFrom.getIBADeployTA();
      if (isTransactionEmpty(ibaDeployTAJAXBList)) {
         return false;
      } else {
         for (TIBADeployTA ibaDeployTAJAXB : ibaDeployTAJAXBList) {
            IBADeployTA ibaDeployTA = new IBADeployTA();
            TaToFromJaxbConverter.convert(ibaDeployTAJAXB, ibaDeployTA);
            ibaDeployTA.setPreferredProtocol(ibaDeployTAJAXB.getPreferredProtocol());
            ibaDeployTA.setActualProtocol(ibaDeployTAJAXB.getActualProtocol());
            pTo.add(ibaDeployTA);
         }

         return true;
      }
   }

   /**
    * Reads an ID-backup category holding any number of full backup TAs plus at most one light TA.
    * The result is true only when the full-TA list is non-empty; a category that holds just a
    * light TA returns false even though that TA is added to pTo.
    */
   public static boolean RENAME_convertAndDoSmthElse(TECUTA.IdBackup pFrom, IDBackup pTo, ECUIdentifier RENAME_pEcuIdentifier) {
      boolean result = false;
      copyStatus(pFrom, pTo);
      List<TIDBackupTA> idBackupTAJAXBList = pFrom.getIdBackupTA();
      if (idBackupTAJAXBList != null && !idBackupTAJAXBList.isEmpty()) {
         result = true;

         for (TIDBackupTA idBackupTAJAXB : idBackupTAJAXBList) {
            IDBackupTA idBackupTA = new IDBackupTA();
            TaToFromJaxbConverter.convert(idBackupTAJAXB, idBackupTA);
            String memObjIdentifierAsString = idBackupTAJAXB.getMemoryObjectIdentifier();
            // The memory object identifier arrives as a hex string and is stored as raw bytes.
            byte[] bytes = ByteUtil.toByteArray(memObjIdentifierAsString);
            idBackupTA.setMemoryObjectIdentifier(bytes);
            idBackupTA.setMemorySize(idBackupTAJAXB.getMemorySize());
            idBackupTA.setSavedToFile(idBackupTAJAXB.getSavedToFile());
            pTo.add(idBackupTA);
         }
      }

      // The light TA is handled apart from the list and is converted whether or not any full TAs
      // were found.
      TIDBackupRestoreLightTA backupLightTAJAXB = pFrom.getIdBackupLightTA();
      if (backupLightTAJAXB != null) {
         Map<Integer, byte[]> dataTable = parseDataRecordForIdBackupAndRestore(RENAME_pEcuIdentifier, backupLightTAJAXB);
         // The data table is parsed first because the light TA takes it in its constructor; the
         // shared fields are copied afterwards.
         IDBackupLightTA idBackupLightTA = new IDBackupLightTA(dataTable);
         TaToFromJaxbConverter.convert(backupLightTAJAXB, idBackupLightTA);
         pTo.add(idBackupLightTA);
      }

      return result;
   }

   /**
    * Reads an ID-delete category, decoding each memory object identifier from hex. Returns false
    * for a null or empty TA list.
    */
   public static boolean convert(TECUTA.IdDelete pFrom, IDDelete pTo) {
      copyStatus(pFrom, pTo);
      List<TIDDeleteTA> idDeleteTAJAXBList = pFrom.getIdDeleteTA();
      if (isTransactionEmpty(idDeleteTAJAXBList)) {
         return false;
      } else {
         for (TIDDeleteTA idDeleteTAJAXB : idDeleteTAJAXBList) {
            IDDeleteTA idDeleteTA = new IDDeleteTA();
            TaToFromJaxbConverter.convert(idDeleteTAJAXB, idDeleteTA);
            String memObjIdentifierAsString = idDeleteTAJAXB.getMemoryObjectIdentifier();
            byte[] bytes = ByteUtil.toByteArray(memObjIdentifierAsString);
            idDeleteTA.setMemoryObjectIdentifier(bytes);
            pTo.add(idDeleteTA);
         }

         return true;
      }
   }

   /**
    * Reads an ID-restore category with full restore TAs and at most one light TA. Unlike the other
    * readers it returns true in every case that does not throw, including one with no TAs at all.
    */
   public static boolean RENAME_convertAndDoSmth(TECUTA.IdRestore pFrom, IDRestore pTo, ECUIdentifier RENAME_EcuIdentifier) {
      copyStatus(pFrom, pTo);
      List<TIDRestoreTA> idRestoreTAJAXBList = pFrom.getIdRestoreTA();
      // Only a null list is skipped here; an empty list simply runs no iterations.
      if (idRestoreTAJAXBList != null) {
         for (TIDRestoreTA idRestoreTAJAXB : idRestoreTAJAXBList) {
            IDRestoreTA idRestoreTA = new IDRestoreTA();
            TaToFromJaxbConverter.convert(idRestoreTAJAXB, idRestoreTA);
            String memObjIdentifierAsString = idRestoreTAJAXB.getMemoryObjectIdentifier();
            byte[] bytes = ByteUtil.toByteArray(memObjIdentifierAsString);
            idRestoreTA.setMemoryObjectIdentifier(bytes);
            idRestoreTA.setMemorySize(idRestoreTAJAXB.getMemorySize());
            idRestoreTA.setLoadFromFile(idRestoreTAJAXB.getLoadFromFile());
            pTo.add(idRestoreTA);
         }
      }

      // The optional light restore TA is built the same way as the light backup TA, with its data
      // table parsed first.
      TIDBackupRestoreLightTA backupRestoreLightJAXB = pFrom.getIdRestoreLightTA();
      if (backupRestoreLightJAXB != null) {
         Map<Integer, byte[]> dataTable = parseDataRecordForIdBackupAndRestore(RENAME_EcuIdentifier, backupRestoreLightJAXB);
         IDRestoreLightTA idRestoreLightTA = new IDRestoreLightTA(dataTable);
         TaToFromJaxbConverter.convert(backupRestoreLightJAXB, idRestoreLightTA);
         pTo.add(idRestoreLightTA);
      }

      return true;
   }

   /**
    * Reads a software-deploy category: expected SGBMIDs, optional AIF contents, then the delete
    * and deploy TAs. Throws PSdZStateException when AIF contents lack the assembly number or
    * program reference.
    */
   public static boolean convert(TECUTA.SwDeploy pFrom, SWDeploy pTo) {
      copyStatus(pFrom, pTo);

      for (TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
         SGBMID sgbmId = SgbmidToFromJaxbConverter.convertXmlToDomain(sgbmIdentifier);
         pTo.addExpectedSGBMID(sgbmId);
      }

      TAIFContents aifContentsJAXB = pFrom.getAifContents();
      // AIF contents are optional as a whole, but once present the assembly number and program
      // reference are mandatory, and the two other numbers have defaults.
      if (aifContentsJAXB != null) {
         String bmwAssemblyNumber = aifContentsJAXB.getBmwAssemblyNumber();
         if (bmwAssemblyNumber == null) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__ATTRIBUTE_IN_AIFCONTENTS_IS_MANDATORY, new Object[]{"bmwAssemblyNumber"});
         }

         SNR assemblyNumber = new SNR(bmwAssemblyNumber);
         String prgRefAsString = aifContentsJAXB.getPrgRef();
         if (prgRefAsString == null) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__ATTRIBUTE_IN_AIFCONTENTS_IS_MANDATORY, new Object[]{"prgRef"});
         }

         PrgRef prgRef = new PrgRef(prgRefAsString);
         String calibrationDataSetNumberAsString = aifContentsJAXB.getBmwCalibrationDataSetNumber();
         SNR calibrationDataSetNumber;
         // A missing calibration data set number becomes SNR.DEFAULT and a warning is logged; the
         // exhaust-regulation number below is handled the same way.
         if (calibrationDataSetNumberAsString == null) {
            calibrationDataSetNumber = SNR.DEFAULT;
            sLogger.warn(new StringBuilder().append("bmwCalibrationDataSetNumber attribute in AIFContents is not specified and therefore set to ").append(calibrationDataSetNumber.getSNR()).append(" as default").toString());
         } else {
            calibrationDataSetNumber = new SNR(calibrationDataSetNumberAsString);
         }

         String exhaustRegulationOrTypeApprovalNumberAsString = aifContentsJAXB.getBmwExhaustRegulationOrTypeApprovalNumber();
         SNR exhaustRegulationOrTypeApprovalNumber;
         if (exhaustRegulationOrTypeApprovalNumberAsString == null) {
            exhaustRegulationOrTypeApprovalNumber = SNR.DEFAULT;
            sLogger.warn(new StringBuilder().append("bmwExhaustRegulationOrTypeApprovalNumber attribute in AIFContents is not specified and therefore set to ").append(exhaustRegulationOrTypeApprovalNumber.getSNR()).append(" as default").toString());
         } else {
            exhaustRegulationOrTypeApprovalNumber = new SNR(exhaustRegulationOrTypeApprovalNumberAsString);
         }

         // The constructor takes assembly number, calibration number, exhaust-regulation number
         // and program reference in that order.
         AIFContents aifContents = new AIFContents(assemblyNumber, calibrationDataSetNumber, exhaustRegulationOrTypeApprovalNumber, prgRef);
         pTo.setAIFContents(aifContents);
      }

      List<TSWDeployTA> swDeployTAJAXBList = pFrom.getSwDeployTA();
      List<TSWDeleteTA> swDeleteTAJAXBList = pFrom.getSwDeleteTA();
      // The method returns false only when both the deploy list and the delete list are null or
      // empty.
      if (isTransactionEmpty(swDeployTAJAXBList) && isTransactionEmpty(swDeleteTAJAXBList)) {
         return false;
      } else {
         // All delete TAs are added before any deploy TA, so the domain list holds the deletes
         // first whatever their order in the XML.
         for (TSWDeleteTA currentDeleteTa : swDeleteTAJAXBList) {
            SWDeleteTA delete = new SWDeleteTA();
            TaToFromJaxbConverter.convert(currentDeleteTa, delete);
            delete.setPreferredProtocol(currentDeleteTa.getPreferredProtocol());
            delete.setActualProtocol(currentDeleteTa.getActualProtocol());
            pTo.add(delete);
         }

         for (TSWDeployTA currentDeployTa : swDeployTAJAXBList) {
            SWDeployTA deploy = new SWDeployTA();
            TaToFromJaxbConverter.convert(currentDeployTa, deploy);
            deploy.setPreferredProtocol(currentDeployTa.getPreferredProtocol());
            deploy.setActualProtocol(currentDeployTa.getActualProtocol());
            pTo.add(deploy);
         }

         return true;
      }
   }

   /**
    * Maps the XML status enum to the domain ExecutionStatus by its string value; the domain-to-XML
    * overload below goes the other way through the status name.
    */
   private static void copyStatus(TTACategory pTACategoryJaxbSource, TACategory pTACategoryDest) {
      pTACategoryDest.setStatus(ExecutionStatus.parse(pTACategoryJaxbSource.getStatus().value()));
   }

   /**
    * Writes a bootloader-flash category to XML. Every TA in the domain list must be a BLFlashTA,
    * or the cast throws ClassCastException.
    */
   public static void convert(BLFlash pFrom, TECUTA.BlFlash pTo) {
      copyStatus(pFrom, pTo);
      Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
      List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<>();
      if (sgbmIdList != null) {
         for (SGBMID aSgbmId : sgbmIdList) {
            TSGBMIdentifier sgbmIdJAXB = SgbmidToFromJaxbConverter.convertDomainToXml(aSgbmId);
            expectedSGBMListJAXB.add(sgbmIdJAXB);
         }
      }

      // Appends to the list the JAXB target returns, so entries already present in pTo are kept.
      pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            BLFlashTA blFlashTA = (BLFlashTA)aTa;
            TBLFlashTA blFlashTAJAXB = new TBLFlashTA();
            TaToFromJaxbConverter.convert(blFlashTA, blFlashTAJAXB);
            blFlashTAJAXB.setPreferredProtocol(blFlashTA.getPreferredProtocol());
            blFlashTAJAXB.setActualProtocol(blFlashTA.getActualProtocol());
            SGBMID bootloader = blFlashTA.getContainedBootloaderSGBMID();
            // The contained bootloader element is written only when the domain TA has one.
            if (bootloader != null) {
               TSGBMIdentifier containedBootloader = SgbmidToFromJaxbConverter.convertDomainToXml(bootloader);
               blFlashTAJAXB.setContainedBootloader(containedBootloader);
            }

            pTo.getBlFlashTA().add(blFlashTAJAXB);
         }

      }
   }

   /**
    * Writes a coding-data-deploy category; each TA must be a CDDeployTA.
    */
   public static void convert(CDDeploy pFrom, TECUTA.CdDeploy pTo) {
      copyStatus(pFrom, pTo);
      Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
      List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<>();
      if (sgbmIdList != null) {
         for (SGBMID aSgbmId : sgbmIdList) {
            TSGBMIdentifier sgbmIdJAXB = SgbmidToFromJaxbConverter.convertDomainToXml(aSgbmId);
            expectedSGBMListJAXB.add(sgbmIdJAXB);
         }
      }

      pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            CDDeployTA cdDeployTA = (CDDeployTA)aTa;
            TCDDeployTA cdDeployTAJAXB = new TCDDeployTA();
            TaToFromJaxbConverter.convert(cdDeployTA, cdDeployTAJAXB);
            NCD ncd = cdDeployTA.getNCD();
            // The NCD is written only if it is present and reports itself valid; its content is
            // the NCD rendered as a Motorola S-record string.
            if (ncd != null && ncd.isValid()) {
               TNCD ncdJAXB = new TNCD();
               ncdJAXB.setContent(ncd.getAsMotorolaSString());
               cdDeployTAJAXB.setNcd(ncdJAXB);
            }

            pTo.getCdDeployTA().add(cdDeployTAJAXB);
         }

      }
   }

   /**
    * Turns a light TA's data table back into XML records, one per key in HashMap iteration order.
    * The key is written in hex and the value through ByteUtil.asHexString.
    */
   private static List<TDataRecord> writeDataRecordForIdBackupAndRestore(Map<Integer, byte[]> pDataTable) {
      List<TDataRecord> result = new ArrayList<>();

      for (Integer key : pDataTable.keySet()) {
         byte[] value = pDataTable.get(key);
         String valueAsString = ByteUtil.asHexString(value);
         TDataRecord dataRecordJAXB = new TDataRecord();
         // Written with Integer.toString in radix 16, which gives lowercase digits without zero
         // padding, so key 241 becomes "f1". An XML identifier read as "00F1" therefore comes back
         // as "f1".
         dataRecordJAXB.setDataIdentifier(Integer.toString(key, 16));
         dataRecordJAXB.setValue(valueAsString);
         result.add(dataRecordJAXB);
      }

      return result;
   }

   /**
    * Writes a feature-code backup category; each TA must be an FSCBackupTA. FSC and certificate
    * bytes are written as hex strings.
    */
   public static void convert(FSCBackup pFrom, TECUTA.FscBackup pTo) {
      copyStatus(pFrom, pTo);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            TFSCBackupTA fscBackupTAJAXB = new TFSCBackupTA();
            FSCBackupTA fscBackupTA = (FSCBackupTA)aTa;
            TaToFromJaxbConverter.convert(fscBackupTA, fscBackupTAJAXB);
            String fscAsString = ByteUtil.asHexString(fscBackupTA.getFSC());
            fscBackupTAJAXB.setFsc(fscAsString);
            String fscCertAsString = ByteUtil.asHexString(fscBackupTA.getFSCCert());
            fscBackupTAJAXB.setFscCert(fscCertAsString);
            SWTApplicationID swtApplicationID = fscBackupTA.getApplicationID();
            // The application ID element is always created and set; when the domain ID is null it
            // stays empty, and the reader then finds both numbers null and sets no ID.
            TFSCApplicationID swtApplicationIDJAXB = new TFSCApplicationID();
            if (swtApplicationID != null) {
               swtApplicationIDJAXB.setApplicationNo(swtApplicationID.getApplicationNumber());
               swtApplicationIDJAXB.setUpdateIndex(swtApplicationID.getUpgradeIndex());
            }

            fscBackupTAJAXB.setApplicationID(swtApplicationIDJAXB);
            pTo.getFscBackupTA().add(fscBackupTAJAXB);
         }

      }
   }

   /**
    * Writes a feature-code deploy category in domain list order. Each TA's position is written
    * explicitly, and the reader uses it to restore the order.
    */
   public static void convert(FSCDeploy pFrom, TECUTA.FscDeploy pTo) {
      copyStatus(pFrom, pTo);
      Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
      List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<>();
      if (sgbmIdList != null) {
         for (SGBMID aSgbmId : sgbmIdList) {
            TSGBMIdentifier sgbmIdJAXB = SgbmidToFromJaxbConverter.convertDomainToXml(aSgbmId);
            expectedSGBMListJAXB.add(sgbmIdJAXB);
         }
      }

      pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            TFSCDeployTA fscDeployTAJAXB = new TFSCDeployTA();
            FSCDeployTA fscDeployTA = (FSCDeployTA)aTa;
            TaToFromJaxbConverter.convert(fscDeployTA, fscDeployTAJAXB);
            SWTActionType swtActionType = fscDeployTA.getAction();
            // The action attribute is left unset when the domain TA has no action type.
            if (swtActionType != null) {
               fscDeployTAJAXB.setAction(swtActionType.getType());
            }

            fscDeployTAJAXB.setPreHWDeinstall(fscDeployTA.isPreHWDeinstall());
            fscDeployTAJAXB.setPosition(fscDeployTA.getPosition());
            String fscAsString = ByteUtil.asHexString(fscDeployTA.getFSC());
            fscDeployTAJAXB.setFsc(fscAsString);
            String fscCertAsString = ByteUtil.asHexString(fscDeployTA.getFSCCert());
            fscDeployTAJAXB.setFscCert(fscCertAsString);
            SWTApplicationID swtApplicationID = fscDeployTA.getApplicationID();
            TFSCApplicationID swtApplicationIDJAXB = new TFSCApplicationID();
            if (swtApplicationID != null) {
               swtApplicationIDJAXB.setApplicationNo(swtApplicationID.getApplicationNumber());
               swtApplicationIDJAXB.setUpdateIndex(swtApplicationID.getUpgradeIndex());
            }

            fscDeployTAJAXB.setApplicationID(swtApplicationIDJAXB);
            pTo.getFscDeployTA().add(fscDeployTAJAXB);
         }

      }
   }

   /**
    * Writes a disk-update category; each TA must be an HDDUpdateTA. The download status is written
    * by its name, the form the reader parses back.
    */
   public static void convert(HDDUpdate pFrom, TECUTA.HDDUpdate pTo) {
      copyStatus(pFrom, pTo);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            THDDUpdateTA hddUpdateTAJAXB = new THDDUpdateTA();
            HDDUpdateTA hddUpdateTA = (HDDUpdateTA)aTa;
            TaToFromJaxbConverter.convert(hddUpdateTA, hddUpdateTAJAXB);
            hddUpdateTAJAXB.setDownloadStatus(hddUpdateTA.getHDDDownloadStatus().getName());
            hddUpdateTAJAXB.setSecondsToCompletion((int)hddUpdateTA.getSecondsToCompletion());
            pTo.getHDDUpdateTA().add(hddUpdateTAJAXB);
         }

      }
   }

   /**
    * Writes a hardware-deinstall category, copying only the shared TA fields of each
    * HWDeinstallTA.
    */
   public static void convert(HWDeinstall pFrom, TECUTA.HwDeinstall pTo) {
      copyStatus(pFrom, pTo);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            THWDeinstallTA hwDeinstallTAJAXB = new THWDeinstallTA();
            HWDeinstallTA hwDeinstallTA = (HWDeinstallTA)aTa;
            TaToFromJaxbConverter.convert(hwDeinstallTA, hwDeinstallTAJAXB);
            pTo.getHwDeinstallTA().add(hwDeinstallTAJAXB);
         }

      }
   }

   /**
    * Writes a hardware-install category, copying only the shared TA fields of each HWInstallTA.
    */
   public static void convert(HWInstall pFrom, TECUTA.HwInstall pTo) {
      copyStatus(pFrom, pTo);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            THWInstallTA hwInstallTAJAXB = new THWInstallTA();
            HWInstallTA hwInstallTA = (HWInstallTA)aTa;
            TaToFromJaxbConverter.convert(hwInstallTA, hwInstallTAJAXB);
            pTo.getHwInstallTA().add(hwInstallTAJAXB);
         }

      }
   }

   /**
    * Writes an IBA-deploy category with the preferred and actual protocol of each IBADeployTA.
    */
   public static void convert(IBADeploy pFrom, TECUTA.IBADeploy pTo) {
      copyStatus(pFrom, pTo);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            TIBADeployTA ibaDeployTAJAXB = new TIBADeployTA();
            IBADeployTA ibaDeployTA = (IBADeployTA)aTa;
            TaToFromJaxbConverter.convert(ibaDeployTA, ibaDeployTAJAXB);
            ibaDeployTAJAXB.setPreferredProtocol(ibaDeployTA.getPreferredProtocol());
            ibaDeployTAJAXB.setActualProtocol(ibaDeployTA.getActualProtocol());
            pTo.getIBADeployTA().add(ibaDeployTAJAXB);
         }

      }
   }

   /**
    * Writes an ID-backup category, sorting each TA by its runtime type; TAs of any other type are
    * passed over.
    */
   public static void convert(IDBackup pFrom, TECUTA.IdBackup pTo) {
      copyStatus(pFrom, pTo);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            if (aTa instanceof IDBackupTA) {
               IDBackupTA idBackupTA = (IDBackupTA)aTa;
               TIDBackupTA idBackupTAJAXB = new TIDBackupTA();
               TaToFromJaxbConverter.convert(idBackupTA, idBackupTAJAXB);
               String memObjectIdentifier = ByteUtil.asHexString(idBackupTA.getMemoryObjectIdentifier());
               idBackupTAJAXB.setMemoryObjectIdentifier(memObjectIdentifier);
               idBackupTAJAXB.setMemorySize(idBackupTA.getMemorySize());
               idBackupTAJAXB.setSavedToFile(idBackupTA.getSavedToFile());
               pTo.getIdBackupTA().add(idBackupTAJAXB);
            } else if (aTa instanceof IDBackupLightTA) {
               IDBackupLightTA backupLightTA = (IDBackupLightTA)aTa;
               TIDBackupRestoreLightTA backupLightTAJAXB = new TIDBackupRestoreLightTA();
               TaToFromJaxbConverter.convert(backupLightTA, backupLightTAJAXB);
               List<TDataRecord> dataRecords = writeDataRecordForIdBackupAndRestore(backupLightTA.getDataTable());
               backupLightTAJAXB.getDataRecord().addAll(dataRecords);
               // The XML category has a single light-TA slot; each light TA met in the loop is
               // written to that slot in turn.
               pTo.setIdBackupLightTA(backupLightTAJAXB);
            }
         }

      }
   }

   /**
    * Writes an ID-delete category; each TA must be an IDDeleteTA, and its memory object identifier
    * is written as hex.
    */
   public static void convert(IDDelete pFrom, TECUTA.IdDelete pTo) {
      copyStatus(pFrom, pTo);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            TIDDeleteTA idDeleteTAJAXB = new TIDDeleteTA();
            IDDeleteTA idDeleteTA = (IDDeleteTA)aTa;
            TaToFromJaxbConverter.convert(idDeleteTA, idDeleteTAJAXB);
            String memoryObjectIdentifier = ByteUtil.asHexString(idDeleteTA.getMemoryObjectIdentifier());
            idDeleteTAJAXB.setMemoryObjectIdentifier(memoryObjectIdentifier);
            pTo.getIdDeleteTA().add(idDeleteTAJAXB);
         }

      }
   }

   /**
    * Writes an ID-restore category, splitting full and light restore TAs by runtime type the same
    * way the backup writer does.
    */
   public static void convert(IDRestore pFrom, TECUTA.IdRestore pTo) {
      copyStatus(pFrom, pTo);
      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            if (aTa instanceof IDRestoreTA) {
               TIDRestoreTA idRestoreTAJAXB = new TIDRestoreTA();
               IDRestoreTA idRestoreTA = (IDRestoreTA)aTa;
               TaToFromJaxbConverter.convert(idRestoreTA, idRestoreTAJAXB);
               byte[] memObjectIdentifier = idRestoreTA.getMemoryObjectIdentifier();
               // Only this writer checks the memory object identifier for null; when it is null
               // the XML attribute stays unset.
               if (memObjectIdentifier != null) {
                  idRestoreTAJAXB.setMemoryObjectIdentifier(ByteUtil.asHexString(memObjectIdentifier));
               }

               idRestoreTAJAXB.setMemorySize(idRestoreTA.getMemorySize());
               idRestoreTAJAXB.setLoadFromFile(idRestoreTA.getLoadFromFile());
               pTo.getIdRestoreTA().add(idRestoreTAJAXB);
            } else if (aTa instanceof IDRestoreLightTA) {
               IDRestoreLightTA idRestoreLightTA = (IDRestoreLightTA)aTa;
               TIDBackupRestoreLightTA backupRestoreLightJAXB = new TIDBackupRestoreLightTA();
               TaToFromJaxbConverter.convert(idRestoreLightTA, backupRestoreLightJAXB);
               Map<Integer, byte[]> dataTable = idRestoreLightTA.getDataTable();
               List<TDataRecord> dataRecordJAXBList = writeDataRecordForIdBackupAndRestore(dataTable);
               backupRestoreLightJAXB.getDataRecord().addAll(dataRecordJAXBList);
               // As with backup, the single light-TA slot takes the light TA from the loop.
               pTo.setIdRestoreLightTA(backupRestoreLightJAXB);
            }
         }

      }
   }

   /**
    * Writes a software-deploy category: expected SGBMIDs, AIF contents, then the TAs split into
    * delete and deploy lists.
    */
   public static void convert(SWDeploy pFrom, TECUTA.SwDeploy pTo) {
      copyStatus(pFrom, pTo);
      Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
      List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<>();
      if (sgbmIdList != null) {
         for (SGBMID sgbmId : sgbmIdList) {
            TSGBMIdentifier sgbmIdJAXB = SgbmidToFromJaxbConverter.convertDomainToXml(sgbmId);
            expectedSGBMListJAXB.add(sgbmIdJAXB);
         }
      }

      pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);
      AIFContents aifContents = pFrom.getAIFContents();
      // When AIF contents exist, all four numbers are written; the reader requires two of them and
      // defaults the other two.
      if (aifContents != null) {
         TAIFContents aifContentsJAXB = new TAIFContents();
         SNR bmwAssemblyNumber = aifContents.getBMWAssemblyNumber();
         aifContentsJAXB.setBmwAssemblyNumber(bmwAssemblyNumber.getSNR());
         SNR bmwCalibrationNumber = aifContents.getBMWCalibrationDataSetNumber();
         aifContentsJAXB.setBmwCalibrationDataSetNumber(bmwCalibrationNumber.getSNR());
         SNR typeApprovalNumber = aifContents.getBMWExhaustRegulationOrTypeApprovalNumber();
         aifContentsJAXB.setBmwExhaustRegulationOrTypeApprovalNumber(typeApprovalNumber.getSNR());
         PrgRef prgRef = aifContents.getProgRef();
         aifContentsJAXB.setPrgRef(prgRef.getAsString());
         pTo.setAifContents(aifContentsJAXB);
      }

      List<TA> taList = pFrom.getTAs();
      if (taList != null) {
         for (TA aTa : taList) {
            // Any TA that is not an SWDeleteTA is cast to SWDeployTA, so a TA of a third type
            // would throw ClassCastException.
            if (aTa instanceof SWDeleteTA) {
               TSWDeleteTA swDeleteTAJAXB = new TSWDeleteTA();
               SWDeleteTA swDeleteTA = (SWDeleteTA)aTa;
               TaToFromJaxbConverter.convert(swDeleteTA, swDeleteTAJAXB);
               swDeleteTAJAXB.setPreferredProtocol(swDeleteTA.getPreferredProtocol());
               swDeleteTAJAXB.setActualProtocol(swDeleteTA.getActualProtocol());
               pTo.getSwDeleteTA().add(swDeleteTAJAXB);
            } else {
               TSWDeployTA swDeployTAJAXB = new TSWDeployTA();
               SWDeployTA swDeployTA = (SWDeployTA)aTa;
               TaToFromJaxbConverter.convert(swDeployTA, swDeployTAJAXB);
               swDeployTAJAXB.setPreferredProtocol(swDeployTA.getPreferredProtocol());
               swDeployTAJAXB.setActualProtocol(swDeployTA.getActualProtocol());
               pTo.getSwDeployTA().add(swDeployTAJAXB);
            }
         }

      }
   }

   /**
    * Maps the domain status name to the XML status through TStatus.fromValue, so both enums must
    * share the same spellings.
    */
   private static void copyStatus(TACategory pTACategorySource, TTACategory pTACategoryJaxbDest) {
      TStatus statusJAXB = TStatus.fromValue(pTACategorySource.getStatus().getName());
      pTACategoryJaxbDest.setStatus(statusJAXB);
   }

   /**
    * Writes a gateway-table-deploy category; each TA must be a GatewayTableDeployTA.
    */
   public static void convert(GatewayTableDeploy pFrom, TECUTA.GatewayTableDeploy pTo) {
      copyStatus(pFrom, pTo);
      // Expected SGBMIDs are gathered in a HashSet, so their written order follows set iteration
      // rather than the domain order.
      Set<TSGBMIdentifier> expectedOnECUPriorToGWTDeploy = new HashSet<>();

      for (SGBMID currExpected : pFrom.getExpectedSGBMIDs()) {
         expectedOnECUPriorToGWTDeploy.add(SgbmidToFromJaxbConverter.convertDomainToXml(currExpected));
      }

      pTo.getExpectedSGBMIDs().addAll(expectedOnECUPriorToGWTDeploy);

      for (TA currGatewayDeploy : pFrom.getTAs()) {
         GatewayTableDeployTA currGWTDeployTA = (GatewayTableDeployTA)currGatewayDeploy;
         TGatewayTableDeployTA jaxbGWTDeployTA = new TGatewayTableDeployTA();
         TaToFromJaxbConverter.convert(currGWTDeployTA, jaxbGWTDeployTA);
         // The XML category holds one gateway TA, and each TA in the loop is written to that slot
         // in turn.
         pTo.setGatewayTableDeployTA(jaxbGWTDeployTA);
      }

   }

   /**
    * Reads a gateway-table-deploy category, which carries at most one TA. Returns true only when
    * that TA is present; status and expected SGBMIDs are copied either way.
    */
   public static boolean convert(TECUTA.GatewayTableDeploy pFrom, GatewayTableDeploy pTo) {
      copyStatus(pFrom, pTo);

      for (TSGBMIdentifier currExpected : pFrom.getExpectedSGBMIDs()) {
         pTo.addExpectedSGBMID(SgbmidToFromJaxbConverter.convertXmlToDomain(currExpected));
      }

      TGatewayTableDeployTA jaxbGWDeployTA = pFrom.getGatewayTableDeployTA();
      if (jaxbGWDeployTA != null) {
         GatewayTableDeployTA gatewayDeployTA = new GatewayTableDeployTA();
         TaToFromJaxbConverter.convert(jaxbGWDeployTA, gatewayDeployTA);
         pTo.add(gatewayDeployTA);
         return true;
      } else {
         return false;
      }
   }
}
