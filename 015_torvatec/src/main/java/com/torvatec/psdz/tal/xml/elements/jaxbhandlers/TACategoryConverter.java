/*
 * Converts transaction-list status data between its JAXB XML form and the domain transaction
 * categories, in both directions, with one overload per category kind. Reading overloads run
 * copyStatus for status, id and failure causes, convert the expected SGBM IDs, then turn each XML
 * transaction into a domain TA through TaConverter plus the fields of its kind, and add it to the
 * category. Writing overloads do the reverse, casting each TA of the category to the concrete type
 * that category holds. A previous run carries a single TA of any kind and has its own pair of
 * converters.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.MirrorProtocolVersionCto;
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
import com.torvatec.psdz.api.data.tal.EcuActivate;
import com.torvatec.psdz.api.data.tal.EcuActivateTA;
import com.torvatec.psdz.api.data.tal.EcuMirrorDeploy;
import com.torvatec.psdz.api.data.tal.EcuMirrorDeployTA;
import com.torvatec.psdz.api.data.tal.EcuPoll;
import com.torvatec.psdz.api.data.tal.EcuPollTA;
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
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.IDRestore;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.PreviousRun;
import com.torvatec.psdz.api.data.tal.SFADeleteTA;
import com.torvatec.psdz.api.data.tal.SFADeploy;
import com.torvatec.psdz.api.data.tal.SFAWriteTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.coding.coding1.spec.NcdCoding1BCI;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.talstatus.xml.jaxb.TAIFContents;
import com.torvatec.psdz.talstatus.xml.jaxb.TBLFlashTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TCDDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TDataRecord;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuActivateTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuMirrorDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuPollTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TFSCApplicationID;
import com.torvatec.psdz.talstatus.xml.jaxb.TFSCBackupTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TFSCDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TGatewayTableDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THDDUpdateTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THWDeinstallTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THWInstallTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIBADeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDBackupLightTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDBackupTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDLightBasisTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDRestoreLightTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDRestoreTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TMirrorProtocolVersion;
import com.torvatec.psdz.talstatus.xml.jaxb.TNCD;
import com.torvatec.psdz.talstatus.xml.jaxb.TSFADeleteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSFAWriteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TSWDeleteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSWDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TTACategory;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalElement;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Holds no instance state and only static members. Helper services are taken from the Registry
 * once, when the class is initialised, and every conversion method works on the objects passed in.
 */
final class TACategoryConverter {

  /**
   * Used only by the software-deploy reader, to warn when an optional AIF number is missing and a
   * default is put in its place.
   */
  private static final Logger sLogger = LoggerFactory.create();

  /**
   * Base 16 for every identifier handled as text here. SGBM IDs and data identifiers are parsed
   * with it, so "1a" reads as 26, and data identifiers are written with it, so 26 becomes "1a"
   * again.
   */
  private static final int RADIX = 0x10;

  /**
   * Resolved once at class initialisation. Its only use here is to supply the current event ID for
   * the warning raised when an ID data record has no value.
   */
  private static EventManagerInternal mEventManagerInternal =
      Registry.getInstance().get(EventManagerInternal.class);

  /**
   * Resolved once at class initialisation. The CD-deploy reader uses it to build an NCD from
   * content that begins with "S".
   */
  private static final NcdCoding1BCI ncdCoding1 =
      Registry.getInstance().get(NcdCoding1BCI.class);

  private static final Coding2ServiceBCI ncdCoding2 =
      Registry.getInstance().get(Coding2ServiceBCI.class);

  /**
   * Blocks instantiation, because every member is static.
   */
  private TACategoryConverter() {
    ;
  }

  /**
   * Reads a bootloader-flash line. Status, causes and expected SGBM IDs are copied before the
   * emptiness check, so they are filled in even when the method returns false because there are no
   * transactions. True means that at least one BLFlashTA was added.
   */
  public static boolean convert(final TTalLine.BlFlash pFrom, final BLFlash pTo) {
    copyStatus(pFrom, pTo);
    for (final TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
      final SGBMID sgbmId = SgbmidConverter.convertXmlToDomain(sgbmIdentifier);
      pTo.addExpectedSGBMID(sgbmId);

    }

    final List<TBLFlashTA> blFlashTAJAXBList = pFrom.getBlFlashTA();
    // A null or empty list ends the conversion here with false, and pTo keeps only the header data
    // copied above.
    if (isTransactionEmpty(blFlashTAJAXBList)) {
      return false;
    }

    for (final TBLFlashTA blFlashTAJAXB : blFlashTAJAXBList) {

      final BLFlashTA blFlashTA = new BLFlashTA();
      // The generic TA fields are copied first. The bootloader check below reads getSGBMID(), so
      // that value has to be in place on blFlashTA before the check runs.
      TaConverter.convertJaxbToApiObject(blFlashTAJAXB, blFlashTA);

      blFlashTA.setPreferredProtocol(blFlashTAJAXB.getPreferredProtocol());
      blFlashTA.setActualProtocol(blFlashTAJAXB.getActualProtocol());
      // Estimated time and file size are copied only when present, so an absent attribute leaves
      // the domain default on the TA.
      if (blFlashTAJAXB.getEstimatedExecutionTime() != null) {
        blFlashTA.setEstimatedExecutionTime(blFlashTAJAXB.getEstimatedExecutionTime());
      }

      if (blFlashTAJAXB.getFlashFileSize() != null) {
        blFlashTA.setFlashFileSize(blFlashTAJAXB.getFlashFileSize());
      }

      final TSGBMIdentifier containedBootloader = blFlashTAJAXB.getContainedBootloader();
      final SGBMID bootloader = blFlashTA.getSGBMID();
      // A bootloader whose process class is PC_BLUP or PC_FLUP has to name the bootloader it
      // contains. When that element is missing, a PSdZStateException naming the attribute and the
      // TA type is thrown, which aborts the conversion of the whole line.
      if (((bootloader.getProcessClass() == ProcessClass.PC_BLUP)
          || (bootloader.getProcessClass() == ProcessClass.PC_FLUP)) && containedBootloader == null) {
        throw new PSdZStateException(
            PSdZErrorCodes.__ATTRIBUTE_IN__IS_MANDATORY_IF_THE_PROCESSCLASS_OF_THE_BOOTLOADER_IS_BLUP_OR_FLUP,
            new Object[] {"containedBootloader", "blFlashTA"});
      }
      if (containedBootloader != null) {
        final SGBMID sgbmID = SgbmidConverter.convertXmlToDomain(containedBootloader);
        blFlashTA.setContainedBootloaderSGBMID(sgbmID);
      }
      // TAs are added in the order they appear in the XML.
      pTo.add(blFlashTA);
    }
    return true;
  }

  /**
   * Reads a coding-data deploy line. After the usual status and expected-ID copy, each transaction
   * may carry an NCD, and the NCD is built in one of two ways depending on the form of its text.
   * Returns false only when there are no transactions.
   */
  public static boolean convert(final TTalLine.CdDeploy pFrom, final CDDeploy pTo) {
    copyStatus(pFrom, pTo);
    for (final TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
      final SGBMID sgbmId = SgbmidConverter.convertXmlToDomain(sgbmIdentifier);
      pTo.addExpectedSGBMID(sgbmId);

    }

    final List<TCDDeployTA> cdDeployTAJAXBList = pFrom.getCdDeployTA();
    if (isTransactionEmpty(cdDeployTAJAXBList)) {
      return false;
    }
    for (final TCDDeployTA cdDeployTAJAXB : cdDeployTAJAXBList) {

      final CDDeployTA cdDeployTA = new CDDeployTA();
      TaConverter.convertJaxbToApiObject(cdDeployTAJAXB, cdDeployTA);

      final TNCD ncdJAXB = cdDeployTAJAXB.getNcd();
      // A missing NCD element, or content that is null, empty or only whitespace, leaves the TA
      // without an NCD, and the TA is still added.
      if (ncdJAXB != null) {
        final String content = ncdJAXB.getContent();
        if (!StringUtil.isNullEmptyOrOnlyWhitespace(content)) {
          NCD ncd = null;

          // A missing signature becomes an empty byte array, so the code below never passes a null
          // signature on. The signature is written as a bracketed decimal list, e.g. "[1, -2]".
          final byte[] signature = ncdJAXB.getSignature() == null
                  ? new byte[] {}
                  : parseSignature(ncdJAXB.getSignature());
          
          // Motorola S-record content: coding 1 NCD
          if ((content != null) && (content.length() > 0) && content.startsWith("S")) //$NON-NLS-1$
          {

            // With or without a signature address, content beginning with "S" is handed whole to
            // the coding-1 service as Motorola S-record text. The signature array parsed above is
            // used only in the other branch.
            if (ncdJAXB.getSignatureaddress() != null) {
              ncdJAXB.getSignatureaddress().intValue();
              ncd = ncdCoding1.valueOf(content);
              
            } else {
              ncd = ncdCoding1.valueOf(content);
            }

          } else {
            // Other content is treated as hex user data. A CAFD SGBM ID is built from the TA's own
            // SGBM ID element, with the ID parsed as hex and the three versions parsed as decimal,
            // so id "1a" with versions "2", "0", "5" gives ID 26, version 2.0.5. Text that is not
            // a number throws NumberFormatException.
            final SGBMID s =
                new SGBMID(
                    ProcessClass.PC_CAFD,
                    Integer.valueOf(cdDeployTAJAXB.getSgbmid().getId(), RADIX)
                        .intValue(),
                    Integer.valueOf(cdDeployTAJAXB.getSgbmid().getMainVersion()),
                    Integer.valueOf(cdDeployTAJAXB.getSgbmid().getSubVersion()),
                    Integer.valueOf(cdDeployTAJAXB.getSgbmid().getPatchVersion()));

            // The signature-length argument is the byte count of the signature, or 0 when there is
            // no signature. The content string is turned into bytes with ByteUtil.
            ncd = new NCD(
                ByteUtil.toByteArray(content),
                0,
                "02.00.00",
                "",
                signature.length,
                new byte[] {},
                s.getAsBytes(),
                false);
            // The NCD constructor takes only the signature length, so the bytes themselves are set
            // afterwards. For "[1, -2]" the length passed is 2 and the array set here is {1, -2}.
            ncd.setSignature(signature);
          }
          // Reached in either branch. The NCD returned by the coding-1 service is stored here in
          // the same way as the one built above.
          cdDeployTA.setNCD(ncd);
        }
      }
      
      
      pTo.add(cdDeployTA);
    }
    
    return true;
  }

  /** Reads the signature text written by Arrays.toString back into its bytes. */
  private static byte[] parseSignature(final String pSignature) {
    // Inverts Arrays.toString by removing the brackets and trimming. "[1, -2]" becomes "1, -2",
    // which is split on commas and parsed into {1, -2}.
    final String list = pSignature.replace("[", "").replace("]", "").trim();
    // Both "[]" and an empty string reduce to nothing here and yield an empty array, which keeps a
    // written empty signature readable again.
    if (list.isEmpty()) {
      return new byte[] {};
    }
    final String[] values = list.split(",");
    final byte[] result = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      // Each element must be a decimal value from -128 to 127. Anything else makes Byte.parseByte
      // throw NumberFormatException, and that stops the whole conversion.
      result[i] = Byte.parseByte(values[i].trim());
    }
    return result;
  }

  /**
   * Builds the data table of a light ID backup or restore from its data records. Each key is the
   * record's identifier parsed as hex, and each value is the record's hex text as bytes. A
   * repeated identifier overwrites the earlier entry, because the values go into a HashMap.
   */
  private static Map<Integer, byte[]> parseDataRecordForIdBackupAndRestore(
      final ECUIdentifier pEcuIdentifier, final TIDLightBasisTA LightBasisTAJAXB) {
    final Map<Integer, byte[]> dataTable = new HashMap<Integer, byte[]>();
    final List<TDataRecord> dataRecordJAXBList = LightBasisTAJAXB.getDataRecord();
    for (final TDataRecord dataRecordJAXB : dataRecordJAXBList) {
      final String dataIdentifierAsString = dataRecordJAXB.getDataIdentifier();
      // For example, identifier "F1a0" parses to 61856. Text that is not hex throws
      // NumberFormatException.
      final int dataID = Integer.parseInt(dataIdentifierAsString, RADIX);
      final String dataAsString = dataRecordJAXB.getValue();

      byte[] bytes = null;
      // A record without a value is still put into the table, under its key with a null value. The
      // warning event below is the only other sign of it.
      if (dataAsString != null) {
        bytes = ByteUtil.toByteArray(dataAsString);
      } else {
        final EventManagerInternal eventManager =
            Registry.getInstance().get(EventManagerInternal.class);
        // The warning names the domain class matching the XML type: the restore variant for
        // TIDRestoreLightTA, and the backup variant for anything else. The identifier is written
        // back in hex and the ECU is passed as context.
        final PSdZEvent _warning =
            new PSdZWarnEvent(
                LightBasisTAJAXB instanceof TIDRestoreLightTA ? IDRestoreLightTA.class: IDBackupLightTA.class,
                null,
                PSdZEventCodes.SKIP_EMPTY_DATA_FIELD_FOR_DATA_IDENTIFIER_0X__IN__,
                mEventManagerInternal.getCurrentEventID(),
                new ExecutionContext(ContextCategory.TAL, pEcuIdentifier),
                new Object[] {Integer.toHexString(dataID), pEcuIdentifier});
        // The ECU id is set on the event as well as in its context and message arguments before
        // the event is fired.
        _warning.setEcuId(pEcuIdentifier);
        eventManager.firePSdZEvent(_warning);
      }
      dataTable.put(dataID, bytes);
    }
    return dataTable;
  }

  /**
   * Reads an FSC backup line. Returns false when there are no backup transactions, and otherwise
   * adds one FSCBackupTA per XML entry, in XML order.
   */
  public static boolean convert(final TTalLine.FscBackup pFrom, final FSCBackup pTo) {
    copyStatus(pFrom, pTo);

    final List<TFSCBackupTA> fscBackupTAJAXBList = pFrom.getFscBackupTA();
    if (isTransactionEmpty(fscBackupTAJAXBList)) {
      return false;
    }
    for (final TFSCBackupTA fscBackupTAJAXB : fscBackupTAJAXBList) {

      final FSCBackupTA fscBackupTA = new FSCBackupTA();
      TaConverter.convertJaxbToApiObject(fscBackupTAJAXB, fscBackupTA);

      final String fscAsString = fscBackupTAJAXB.getFsc();
      // Any non-null text is converted here, including blank text. The deploy reader further down
      // skips blank values instead.
      if (fscAsString != null) {
        final byte[] bytes = ByteUtil.toByteArray(fscAsString);
        fscBackupTA.setFSC(bytes);
      }

      final String fscCertAsString = fscBackupTAJAXB.getFscCert();
      if (fscCertAsString != null) {
        final byte[] bytes = ByteUtil.toByteArray(fscCertAsString);
        fscBackupTA.setFSCCert(bytes);
      }

      final TFSCApplicationID applicationIDJAXB = fscBackupTAJAXB.getApplicationID();
      // The application ID element is read without a null check, and the backup writers always
      // emit it for that reason. The domain ID is set only when both the application number and
      // the update index are present.
      final Integer applicationNumber = applicationIDJAXB.getApplicationNo();
      final Integer updateIndex = applicationIDJAXB.getUpdateIndex();
      if (applicationNumber != null && updateIndex != null) {
        final SWTApplicationID applicationID =
            new SWTApplicationID(applicationNumber.intValue(), updateIndex.intValue());
        fscBackupTA.setApplicationID(applicationID);
      }

      pTo.add(fscBackupTA);

    }
    return true;
  }

  /**
   * Shared emptiness test used by the reading overloads: it treats a null list the same way as an
   * empty one.
   */
  private static boolean isTransactionEmpty(final Collection<? extends TTA> pToCheck) {
    if (pToCheck == null || pToCheck.isEmpty()) {
      return true;
    }
    return false;
  }

  /**
   * Reads an FSC deploy line. Its TAs are added ordered by their position attribute, not in XML
   * order. Returns false when there are no transactions.
   */
  public static boolean convert(final TTalLine.FscDeploy pFrom, final FSCDeploy pTo) {
    copyStatus(pFrom, pTo);
    
    for (final TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
      final SGBMID sgbmId = SgbmidConverter.convertXmlToDomain(sgbmIdentifier);
      pTo.addExpectedSGBMID(sgbmId);

    }

    final List<TFSCDeployTA> fscDeployTAJAXBList = pFrom.getFscDeployTA();
    if (isTransactionEmpty(fscDeployTAJAXBList)) {
      return false;
    }
    // TreeMap keys give ascending position order, and each list keeps the XML order of its
    // entries. Positions 3, 1, 3 are added as the position-1 TA, then the first position-3 TA,
    // then the second.
    final Map<Integer, List<FSCDeployTA>> fscDeployTAs =
        new TreeMap<Integer, List<FSCDeployTA>>();
    
    for (final TFSCDeployTA fscDeployTAJAXB : fscDeployTAJAXBList) {
      final FSCDeployTA fscDeployTA = new FSCDeployTA();
      TaConverter.convertJaxbToApiObject(fscDeployTAJAXB, fscDeployTA);

      // The action text is turned into its enum form by SWTActionType.parse.
      fscDeployTA.setAction(SWTActionType.parse(fscDeployTAJAXB.getAction()));
      // A missing preHWDeinstall attribute is read as false.
      if (fscDeployTAJAXB.isPreHWDeinstall() == null) {
        fscDeployTA.setPreHWDeinstall(false);
      } else {
        fscDeployTA.setPreHWDeinstall(fscDeployTAJAXB.isPreHWDeinstall());
      }
      final int position = fscDeployTAJAXB.getPosition();
      fscDeployTA.setPosition(position);
      // The TA goes into its position bucket before its FSC and application fields are filled in.
      // This works because the map holds the same object that is finished below.
      List<FSCDeployTA> samePosTAs = fscDeployTAs.get(Integer.valueOf(position));
      if (samePosTAs == null) {
        samePosTAs = new ArrayList<FSCDeployTA>();
        fscDeployTAs.put(Integer.valueOf(position), samePosTAs);
      }
      samePosTAs.add(fscDeployTA);

      final String fscAsString = fscDeployTAJAXB.getFsc();
      // Null, empty and whitespace-only values are skipped, so such a TA keeps no FSC or
      // certificate bytes.
      if (!StringUtil.isNullEmptyOrOnlyWhitespace(fscAsString)) {
        fscDeployTA.setFSC(ByteUtil.toByteArray(fscAsString));
      }

      final String fscCertAsString = fscDeployTAJAXB.getFscCert();
      if (!StringUtil.isNullEmptyOrOnlyWhitespace(fscCertAsString)) {
        fscDeployTA.setFSCCert(ByteUtil.toByteArray(fscCertAsString));
      }

      final TFSCApplicationID applicationIDJAXB = fscDeployTAJAXB.getApplicationID();
      Integer applicationNo;
      Integer updateIndex;
      // Unlike the backup reader, the deploy reader accepts a missing application ID element. It
      // treats a missing element like one with empty values, and the ID is set only when both
      // numbers are present.
      if (applicationIDJAXB != null) {
        applicationNo = applicationIDJAXB.getApplicationNo();
        updateIndex = applicationIDJAXB.getUpdateIndex();
      } else {
        applicationNo = null;
        updateIndex = null;
      }

      if (applicationNo != null && updateIndex != null) {
        fscDeployTA.setApplicationID(
            new SWTApplicationID(applicationNo.intValue(), updateIndex.intValue()));
      }
    }
    
    // add the TAs ordered by position
    for (final List<FSCDeployTA> samePosList : fscDeployTAs.values()) {
      for (final FSCDeployTA fscDeployTA : samePosList) {
        pTo.add(fscDeployTA);
        
      }
    }
    return true;
  }

  /**
   * Reads an HDD update line, adding one HDDUpdateTA per XML entry. Returns false when there are
   * none.
   */
  public static boolean convert(final TTalLine.HDDUpdate pFrom, final HDDUpdate pTo) {
    copyStatus(pFrom, pTo);

    final List<THDDUpdateTA> hddUpdateTAJAXBList = pFrom.getHDDUpdateTA();
    if (isTransactionEmpty(hddUpdateTAJAXBList)) {
      return false;
    }
    for (final THDDUpdateTA hddUpdateTAJAXB : hddUpdateTAJAXBList) {
      final HDDUpdateTA hddUpdateTA = new HDDUpdateTA();
      TaConverter.convertJaxbToApiObject(hddUpdateTAJAXB, hddUpdateTA);

      // The download status is trimmed with safeTrim before HDDDownloadStatus.parse sees it, so
      // surrounding whitespace in the XML does not affect matching.
      final String downloadStatus = StringUtil.safeTrim(hddUpdateTAJAXB.getDownloadStatus());
      hddUpdateTA.setHDDDownloadStatus(HDDDownloadStatus.parse(downloadStatus));

      // Left at the TA's default when the attribute is absent.
      final Integer secondsToCompletion = hddUpdateTAJAXB.getSecondsToCompletion();
      if (secondsToCompletion != null) {
        hddUpdateTA.setSecondsToCompletion(secondsToCompletion.intValue());
      }

      pTo.add(hddUpdateTA);

    }
    return true;
  }

  /**
   * Reads a hardware deinstall line. The only per-TA data is what TaConverter copies. Returns
   * false when there are no transactions.
   */
  public static boolean convert(final TTalLine.HwDeinstall pFrom, final HWDeinstall pTo) {
    copyStatus(pFrom, pTo);

    final List<THWDeinstallTA> hwDeinstallTAJAXBList = pFrom.getHwDeinstallTA();
    if (isTransactionEmpty(hwDeinstallTAJAXBList)) {
      return false;
    }
    for (final THWDeinstallTA hwDeinstallTAJAXB : hwDeinstallTAJAXBList) {

      final HWDeinstallTA hwDeinstallTA = new HWDeinstallTA();
      TaConverter.convertJaxbToApiObject(hwDeinstallTAJAXB, hwDeinstallTA);

      pTo.add(hwDeinstallTA);
    }
    return true;
  }

  /**
   * Reads the record of a previous run. It copies the run header and its optional preparation and
   * authentication elements, and then converts whichever single-TA elements are present. Each one
   * is passed to setmTa in the fixed order below, so when several are present they are applied in
   * that order. Returns nothing.
   */
  public static void convert(final TTalLine.PreviousRun pFrom, final PreviousRun pTo) {

    // Status, id and run number are copied only as a group, and only when a status is present.
    if (pFrom.getStatus() != null) {
      pTo.setStatus(ExecutionStatus.parse((pFrom.getStatus().value())));
      pTo.setId(pFrom.getId());
      pTo.setmNo(pFrom.getNo());
    }

    if (!StringUtil.isNullEmptyOrOnlyWhitespace(pFrom.getCause())) {
      // Causes are split on commas and trimmed, so "a, b" gives "a" and "b". StringTokenizer skips
      // empty pieces, so "a,,b" also gives only two causes.
      final StringTokenizer causeStrTokenizer = new StringTokenizer(pFrom.getCause(), ",");
      while (causeStrTokenizer.hasMoreTokens()) {
        pTo.addFailureCause(causeStrTokenizer.nextToken().trim());
      }
    }

    final TTalElement tPreparation = pFrom.getPreparation();
    // Preparation and authentication are converted by TALElementConverter into fresh domain
    // objects, and only when the element exists.
    if (tPreparation != null) {
      final Preparation preparation = new Preparation();
      TALElementConverter.convertJaxbToApiObject(tPreparation, preparation);
      pTo.setPreparation(preparation);
    }
    final TTalElement tAuthentication = pFrom.getAuthentication();
    if (tAuthentication != null) {
      final Authentication authentication = new Authentication();
      TALElementConverter.convertJaxbToApiObject(tAuthentication, authentication);
      pTo.setAuthentication(authentication);
    }
    if (pFrom.getGatewayTableDeployTA() != null) {
      final TGatewayTableDeployTA jaxbGWDeployTA = pFrom.getGatewayTableDeployTA();
      if (jaxbGWDeployTA != null) {
        final GatewayTableDeployTA gatewayDeployTA = new GatewayTableDeployTA();
        // In each TA branch, the status and the id reference are copied together and only when the
        // TA has a status.
        if (jaxbGWDeployTA.getStatus() != null) {
          gatewayDeployTA.setStatus(ExecutionStatus.parse((jaxbGWDeployTA.getStatus().value())));
          gatewayDeployTA.setIDReference(jaxbGWDeployTA.getId());
        }
        // Here the generic copy runs after the status and id are set. In most branches below it
        // runs first. The hardware deinstall and install branches follow this same order.
        TaConverter.convertJaxbToApiObject(jaxbGWDeployTA, gatewayDeployTA);
        pTo.setmTa(gatewayDeployTA);
      }
    }
    if (pFrom.getBlFlashTA() != null) {
      final TBLFlashTA taJAXB = pFrom.getBlFlashTA();
      if (taJAXB != null) {
        final BLFlashTA ta = new BLFlashTA();
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }

    }

    if (pFrom.getCdDeployTA() != null) {
      final TCDDeployTA taJAXB = pFrom.getCdDeployTA();
      if (taJAXB != null) {
        final CDDeployTA ta = new CDDeployTA();
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }
    }

    if (pFrom.getFscBackupTA() != null) {
      final TFSCBackupTA taJAXB = pFrom.getFscBackupTA();
      if (taJAXB != null) {
        final FSCBackupTA ta = new FSCBackupTA();
        
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        
        pTo.setmTa(ta);
      }
    }

    if (pFrom.getFscDeployTA() != null) {
      final TFSCDeployTA taJAXB = pFrom.getFscDeployTA();
      if (taJAXB != null) {
        final FSCDeployTA ta = new FSCDeployTA();
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }
    }

    if (pFrom.getHDDUpdateTA() != null) {
      final THDDUpdateTA taJAXB = pFrom.getHDDUpdateTA();
      if (taJAXB != null) {
        final HDDUpdateTA ta = new HDDUpdateTA();
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }
    }

    if (pFrom.getHwDeinstallTA() != null) {
      final THWDeinstallTA hwDeinstallJAXB = pFrom.getHwDeinstallTA();
      if (hwDeinstallJAXB != null) {

        final HWDeinstallTA hwDeinstallTA = new HWDeinstallTA();
        if (hwDeinstallJAXB.getStatus() != null) {
          hwDeinstallTA.setStatus(ExecutionStatus.parse((hwDeinstallJAXB.getStatus().value())));
          hwDeinstallTA.setIDReference(hwDeinstallJAXB.getId());
        }

        TaConverter.convertJaxbToApiObject(hwDeinstallJAXB, hwDeinstallTA);
        pTo.setmTa(hwDeinstallTA);
      }
    }
    if (pFrom.getHwInstallTA() != null) {
      final THWInstallTA hwInstallJAXB = pFrom.getHwInstallTA();
      if (hwInstallJAXB != null) {
        final HWInstallTA hwInstallTa = new HWInstallTA();
        if (hwInstallJAXB.getStatus() != null) {
          hwInstallTa.setStatus(ExecutionStatus.parse((hwInstallJAXB.getStatus().value())));
          hwInstallTa.setIDReference(hwInstallJAXB.getId());
        }
        TaConverter.convertJaxbToApiObject(hwInstallJAXB, hwInstallTa);
        pTo.setmTa(hwInstallTa);
      }
    }

    if (pFrom.getIBADeployTA() != null) {
      final TIBADeployTA taJAXB = pFrom.getIBADeployTA();
      if (taJAXB != null) {
        final IBADeployTA ta = new IBADeployTA();
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }
    }

    if (pFrom.getIdBackupLightTA() != null) {
      final TIDBackupLightTA taJAXB = pFrom.getIdBackupLightTA();
      if (taJAXB != null) {
        final IDBackupLightTA ta = new IDBackupLightTA();
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }
    }

    if (pFrom.getIdBackupTA() != null) {
      final TIDBackupTA taJAXB = pFrom.getIdBackupTA();
      if (taJAXB != null) {
        final IDBackupTA ta = new IDBackupTA();
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }
    }

    if (pFrom.getIdRestoreLightTA() != null) {
      final TIDRestoreLightTA taJAXB = pFrom.getIdRestoreLightTA();
      if (taJAXB != null) {
        // The restore-light TA is created here with an empty data table. Unlike the category
        // reader, this path does not call the data-record parser.
        final IDRestoreLightTA ta = new IDRestoreLightTA(new HashMap<Integer, byte[]>());
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }
    }
    if (pFrom.getIdRestoreTA() != null) {
      final TIDRestoreTA taJAXB = pFrom.getIdRestoreTA();
      if (taJAXB != null) {
        final IDRestoreTA ta = new IDRestoreTA();
        TaConverter.convertJaxbToApiObject(taJAXB, ta);
        if (taJAXB.getStatus() != null) {
          ta.setStatus(ExecutionStatus.parse((taJAXB.getStatus().value())));
          ta.setIDReference(taJAXB.getId());
        }
        pTo.setmTa(ta);
      }
    }

    if (pFrom.getSwDeployTA() != null) {
      final TSWDeployTA swDeployJAXB = pFrom.getSwDeployTA();
      if (swDeployJAXB != null) {
        final SWDeployTA deploy = new SWDeployTA();
        TaConverter.convertJaxbToApiObject(swDeployJAXB, deploy);
        if (swDeployJAXB.getStatus() != null) {
          deploy.setStatus(ExecutionStatus.parse((swDeployJAXB.getStatus().value())));
          deploy.setIDReference(swDeployJAXB.getId());
        }
        // Protocols are copied only for the SW deploy and SW delete entries of a previous run, and
        // not for the other flash-type branches.
        deploy.setPreferredProtocol(swDeployJAXB.getPreferredProtocol());
        deploy.setActualProtocol(swDeployJAXB.getActualProtocol());
        pTo.setmTa(deploy);
      }
    }

    if (pFrom.getSwDeleteTA() != null) {
      final TSWDeleteTA swDeleteJAXB = pFrom.getSwDeleteTA();
      if (swDeleteJAXB != null) {
        final SWDeleteTA delete = new SWDeleteTA();
        TaConverter.convertJaxbToApiObject(swDeleteJAXB, delete);
        if (swDeleteJAXB.getStatus() != null) {
          delete.setStatus(ExecutionStatus.parse((swDeleteJAXB.getStatus().value())));
          delete.setIDReference(swDeleteJAXB.getId());
        }
        delete.setPreferredProtocol(swDeleteJAXB.getPreferredProtocol());
        delete.setActualProtocol(swDeleteJAXB.getActualProtocol());
        pTo.setmTa(delete);

      }
    }
  }

  /**
   * Reads a hardware install line. TaConverter does all the per-TA work, and the method returns
   * false when there are no transactions.
   */
  public static boolean convert(final TTalLine.HwInstall pFrom, final HWInstall pTo) {
    copyStatus(pFrom, pTo);

    final List<THWInstallTA> hwInstallTAList = pFrom.getHwInstallTA();
    if (isTransactionEmpty(hwInstallTAList)) {
      return false;
    }
    for (final THWInstallTA hwInstallTAJAXB : hwInstallTAList) {

      final HWInstallTA hwInstallTA = new HWInstallTA();
      TaConverter.convertJaxbToApiObject(hwInstallTAJAXB, hwInstallTA);

      pTo.add(hwInstallTA);
    }
    return true;
  }

  /**
   * Reads an IBA deploy line. It copies both protocols and, when present, the estimated time and
   * flash file size, and returns false when there are no transactions.
   */
  public static boolean convert(final TTalLine.IBADeploy pFrom, final IBADeploy pTo) {
    copyStatus(pFrom, pTo);

    final List<TIBADeployTA> ibaDeployTAJAXBList = pFrom.getIBADeployTA();
    if (isTransactionEmpty(ibaDeployTAJAXBList)) {
      return false;
    }
    for (final TIBADeployTA ibaDeployTAJAXB : ibaDeployTAJAXBList) {
      final IBADeployTA ibaDeployTA = new IBADeployTA();
      TaConverter.convertJaxbToApiObject(ibaDeployTAJAXB, ibaDeployTA);

      ibaDeployTA.setPreferredProtocol(ibaDeployTAJAXB.getPreferredProtocol());
      ibaDeployTA.setActualProtocol(ibaDeployTAJAXB.getActualProtocol());

      if (ibaDeployTAJAXB.getEstimatedExecutionTime() != null) {
        ibaDeployTA.setEstimatedExecutionTime(ibaDeployTAJAXB.getEstimatedExecutionTime());
      }

      if (ibaDeployTAJAXB.getFlashFileSize() != null) {
        ibaDeployTA.setFlashFileSize(ibaDeployTAJAXB.getFlashFileSize());
      }

      pTo.add(ibaDeployTA);
    
    }
    
    return true;
  }

  /**
   * Reads an ID backup line, which may hold a list of full backup TAs and one light backup TA. The
   * result is true only when the full list is non-empty. A line holding just a light TA still gets
   * that TA added, and the method returns false.
   */
  public static boolean RENAME_convertAndDoSmthElse(
      final TTalLine.IdBackup pFrom, final IDBackup pTo, final ECUIdentifier pEcuIdentifier) {
    
    boolean result = false;
    
    copyStatus(pFrom, pTo);
    
    final List<TIDBackupTA> idBackupTAJAXBList = pFrom.getIdBackupTA();
    if ((idBackupTAJAXBList != null) && !idBackupTAJAXBList.isEmpty()) {
      result = true;
      for (final TIDBackupTA idBackupTAJAXB : idBackupTAJAXBList) {
        final IDBackupTA idBackupTA = new IDBackupTA();
        TaConverter.convertJaxbToApiObject(idBackupTAJAXB, idBackupTA);
        // The memory object identifier is stored in XML as hex text and converted to bytes here.
        idBackupTA.setMemoryObjectIdentifier(ByteUtil.toByteArray(idBackupTAJAXB.getMemoryObjectIdentifier()));
        idBackupTA.setMemorySize(idBackupTAJAXB.getMemorySize());
        idBackupTA.setSavedToFile(idBackupTAJAXB.getSavedToFile());
        pTo.add(idBackupTA);
      
      }
    }

    final TIDBackupLightTA backupLightTAJAXB = pFrom.getIdBackupLightTA();
    if (backupLightTAJAXB != null) {
      // The data table is built before the TA is constructed, because IDBackupLightTA takes the
      // table in its constructor. Records without values produce warning events at this point.
      final Map<Integer, byte[]> dataTable = parseDataRecordForIdBackupAndRestore(pEcuIdentifier, backupLightTAJAXB);
      final IDBackupLightTA idBackupLightTA = new IDBackupLightTA(dataTable);
      TaConverter.convertJaxbToApiObject(backupLightTAJAXB, idBackupLightTA);
      // The saved-to-file flag is copied for the light backup. The light restore path below has no
      // matching field.
      idBackupLightTA.setSavedToFile(backupLightTAJAXB.getSavedToFile());
      pTo.add(idBackupLightTA);
    
    }
    
    return result;
  }

  /**
   * Reads an ID restore line, which may hold full restore TAs and one light restore TA. It always
   * returns true, even when neither kind is present.
   */
  public static boolean RENAME_convertAndDoSmth(
      final TTalLine.IdRestore pFrom, final IDRestore pTo, final ECUIdentifier pEcuIdentifier) {
    copyStatus(pFrom, pTo);

    final List<TIDRestoreTA> idRestoreTAJAXBList = pFrom.getIdRestoreTA();
    // A null list is skipped here rather than going through isTransactionEmpty, and an empty list
    // simply adds nothing.
    if (idRestoreTAJAXBList != null) {
      for (final TIDRestoreTA idRestoreTAJAXB : idRestoreTAJAXBList) {
        final IDRestoreTA idRestoreTA = new IDRestoreTA();
        TaConverter.convertJaxbToApiObject(idRestoreTAJAXB, idRestoreTA);
        final String memObjIdentifierAsString = idRestoreTAJAXB.getMemoryObjectIdentifier();
        final byte[] bytes = ByteUtil.toByteArray(memObjIdentifierAsString);
        idRestoreTA.setMemoryObjectIdentifier(bytes);
        idRestoreTA.setMemorySize(idRestoreTAJAXB.getMemorySize());
        idRestoreTA.setLoadFromFile(idRestoreTAJAXB.getLoadFromFile());
        pTo.add(idRestoreTA);

      }
    }

    final TIDRestoreLightTA restoreLightJAXB = pFrom.getIdRestoreLightTA();
    if (restoreLightJAXB != null) {
      // The ECU identifier is passed along only so that warnings for data records without values
      // can name it.
      final Map<Integer, byte[]> dataTable =
          parseDataRecordForIdBackupAndRestore(pEcuIdentifier, restoreLightJAXB);
      final IDRestoreLightTA idRestoreLightTA = new IDRestoreLightTA(dataTable);
      TaConverter.convertJaxbToApiObject(restoreLightJAXB, idRestoreLightTA);
      pTo.add(idRestoreLightTA);
    
    }
    return true;
  }

  /**
   * Reads a software deploy line, which holds delete and deploy transactions and may also hold AIF
   * contents. Returns false only when both transaction lists are empty. Deletes are always added
   * before deploys, whatever order they have in the XML.
   */
  public static boolean convert(final TTalLine.SwDeploy pFrom, final SWDeploy pTo) {
    copyStatus(pFrom, pTo);
    for (final TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
      final SGBMID sgbmId = SgbmidConverter.convertXmlToDomain(sgbmIdentifier);
      pTo.addExpectedSGBMID(sgbmId);
    
    }

    final TAIFContents aifContentsJAXB = pFrom.getAifContents();
    if (aifContentsJAXB != null) {
      // The assembly number and the program reference are mandatory. A missing one throws
      // PSdZStateException naming the attribute before anything from the AIF is stored.
      final String bmwAssemblyNumber = aifContentsJAXB.getBmwAssemblyNumber();
      if (bmwAssemblyNumber == null) {
        throw new PSdZStateException(PSdZErrorCodes.__ATTRIBUTE_IN_AIFCONTENTS_IS_MANDATORY,
            new Object[] {"bmwAssemblyNumber"});
      }
      final SNR assemblyNumber = new SNR(bmwAssemblyNumber);

      final String prgRefAsString = aifContentsJAXB.getPrgRef();
      if (prgRefAsString == null) {
        throw new PSdZStateException(PSdZErrorCodes.__ATTRIBUTE_IN_AIFCONTENTS_IS_MANDATORY,
            new Object[] {"prgRef"});
      }
      final PrgRef prgRef = new PrgRef(prgRefAsString);

      SNR calibrationDataSetNumber;
      final String calibrationDataSetNumberAsString =
          aifContentsJAXB.getBmwCalibrationDataSetNumber();
      // The calibration number and the exhaust or type-approval number are optional. When one is
      // missing it becomes SNR.DEFAULT and a warning giving the default value is logged.
      if (calibrationDataSetNumberAsString == null) {
        calibrationDataSetNumber = SNR.DEFAULT;
        sLogger.warn("bmwCalibrationDataSetNumber attribute in AIFContents is not specified "
            + "and therefore set to " + calibrationDataSetNumber.getSNR() + " as default");
      } else {
        calibrationDataSetNumber = new SNR(calibrationDataSetNumberAsString);
      }

      SNR exhaustRegulationOrTypeApprovalNumber;
      final String exhaustRegulationOrTypeApprovalNumberAsString =
          aifContentsJAXB.getBmwExhaustRegulationOrTypeApprovalNumber();
      if (exhaustRegulationOrTypeApprovalNumberAsString == null) {
        exhaustRegulationOrTypeApprovalNumber = SNR.DEFAULT;
        sLogger.warn(
            "bmwExhaustRegulationOrTypeApprovalNumber attribute in AIFContents is not specified "
                + "and therefore set to "
                + exhaustRegulationOrTypeApprovalNumber.getSNR()
                + " as default");
      } else {
        exhaustRegulationOrTypeApprovalNumber =
            new SNR(exhaustRegulationOrTypeApprovalNumberAsString);
      }

      final AIFContents aifContents =
          new AIFContents(
              assemblyNumber,
              calibrationDataSetNumber,
              exhaustRegulationOrTypeApprovalNumber,
              prgRef);
      pTo.setAIFContents(aifContents);
    }

    final List<TSWDeployTA> swDeployTAJAXBList = pFrom.getSwDeployTA();
    final List<TSWDeleteTA> swDeleteTAJAXBList = pFrom.getSwDeleteTA();
    // The method goes on when at least one of the two lists has entries, so either list on its own
    // is enough.
    if (isTransactionEmpty(swDeployTAJAXBList) && isTransactionEmpty(swDeleteTAJAXBList)) {
      return false;
    }

    for (final TSWDeleteTA currentDeleteTa : swDeleteTAJAXBList) {
      final SWDeleteTA delete = new SWDeleteTA();
      TaConverter.convertJaxbToApiObject(currentDeleteTa, delete);
      delete.setPreferredProtocol(currentDeleteTa.getPreferredProtocol());
      delete.setActualProtocol(currentDeleteTa.getActualProtocol());
      pTo.add(delete);
    }

    // Estimated time and flash file size are copied only for deploys, and only when present.
    for (final TSWDeployTA currentDeployTa : swDeployTAJAXBList) {
      final SWDeployTA deploy = new SWDeployTA();
      TaConverter.convertJaxbToApiObject(currentDeployTa, deploy);
      deploy.setPreferredProtocol(currentDeployTa.getPreferredProtocol());
      deploy.setActualProtocol(currentDeployTa.getActualProtocol());

      if (currentDeployTa.getEstimatedExecutionTime() != null) {
        deploy.setEstimatedExecutionTime(currentDeployTa.getEstimatedExecutionTime());
      }

      if (currentDeployTa.getFlashFileSize() != null) {
        deploy.setFlashFileSize(currentDeployTa.getFlashFileSize());
      }

      pTo.add(deploy);
    }
    return true;
  }

  /**
   * Copies the category header from XML to domain. Status and id are taken only when a status
   * exists, so an XML line without a status leaves both at their domain defaults.
   */
  private static void copyStatus(
      final TTACategory pTACategoryJaxbSource, final TACategory pTACategoryDest) {

    if (pTACategoryJaxbSource.getStatus() != null) {
      pTACategoryDest.setStatus(ExecutionStatus.parse((pTACategoryJaxbSource.getStatus().value())));
      pTACategoryDest.setId(pTACategoryJaxbSource.getId());
    }

    // Causes are split on commas and trimmed, so "X, Y" adds "X" and "Y". Empty pieces are
    // skipped, and blank cause text adds nothing.
    if (!StringUtil.isNullEmptyOrOnlyWhitespace(pTACategoryJaxbSource.getCause())) {
      final StringTokenizer causeStrTokenizer =
          new StringTokenizer(pTACategoryJaxbSource.getCause(), ",");
      while (causeStrTokenizer.hasMoreTokens()) {
        pTACategoryDest.addFailureCause(causeStrTokenizer.nextToken().trim());
      
      }
    }
    
  }

  /**
   * Writes a bootloader-flash category to XML. Every TA is cast to BLFlashTA, and a TA of another
   * type throws ClassCastException.
   */
  public static void convert(final BLFlash pFrom, final TTalLine.BlFlash pTo) {
    copyStatus(pFrom, pTo);

    final Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
    final List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<TSGBMIdentifier>();
    if (sgbmIdList != null) {
      for (final SGBMID aSgbmId : sgbmIdList) {
        final TSGBMIdentifier sgbmIdJAXB = SgbmidConverter.convertDomainToXml(aSgbmId);
        expectedSGBMListJAXB.add(sgbmIdJAXB);
      
      }
    }
    // The expected IDs are collected in a separate list and appended in one step, after the XML
    // element's own list.
    pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final BLFlashTA blFlashTA = (BLFlashTA) aTa;
        final TBLFlashTA blFlashTAJAXB = new TBLFlashTA();
        TaConverter.convertApiToJaxbObject(blFlashTA, blFlashTAJAXB);
        blFlashTAJAXB.setPreferredProtocol(blFlashTA.getPreferredProtocol());
        blFlashTAJAXB.setActualProtocol(blFlashTA.getActualProtocol());
        // Here file size and estimated time are written without a presence check, unlike the
        // reader, which copies them only when present.
        blFlashTAJAXB.setFlashFileSize(blFlashTA.getFlashFileSize());
        blFlashTAJAXB.setEstimatedExecutionTime(blFlashTA.getEstimatedExecutionTime());

        final SGBMID bootloader = blFlashTA.getContainedBootloaderSGBMID();
        // The contained bootloader is written only when the TA has one. The reader requires it
        // only for PC_BLUP and PC_FLUP bootloaders.
        if (bootloader != null) {
          final TSGBMIdentifier containedBootloader =
              SgbmidConverter.convertDomainToXml(bootloader);
          blFlashTAJAXB.setContainedBootloader(containedBootloader);
        }
        pTo.getBlFlashTA().add(blFlashTAJAXB);
      
      }
    }
  }

  /**
   * Writes a previous run to XML. The run status is required and is mapped by its name through
   * TExecutionStatus.fromValue. Each instanceof test below fills the XML element for the TA's
   * class.
   */
  public static void convert(final PreviousRun pFrom, final TTalLine.PreviousRun pTo) {

    final TExecutionStatus statusJAXB = TExecutionStatus.fromValue(pFrom.getStatus().getName());
    pTo.setStatus(statusJAXB);
    pTo.setId(pFrom.getId());
    pTo.setNo(pFrom.getmNo());
    // An empty cause list leaves the cause attribute unset. Otherwise TalXmlUtil joins the causes
    // into one string.
    if (!pFrom.getFailureCauses().isEmpty()) {
      pTo.setCause(TalXmlUtil.getFailureCausesAsStringForTACategory(pFrom.getFailureCauses()));
    }

    if (pFrom.getAuthentication() != null) {
      pTo.setAuthentication(TALElementConverter.convertApiToJaxbObject(pFrom.getAuthentication()));
    }

    // Preparation is converted without a presence check, while authentication is written only when
    // present.
    pTo.setPreparation(TALElementConverter.convertApiToJaxbObject(pFrom.getPreparation()));

    final TA pTA = pFrom.getmTa();
    if (pTA instanceof BLFlashTA) {
      final TBLFlashTA blFlashTAJAXB = new TBLFlashTA();
      TaConverter.convertApiToJaxbObject(pTA, blFlashTAJAXB);
      blFlashTAJAXB.setPreferredProtocol(((BLFlashTA) pTA).getPreferredProtocol());
      blFlashTAJAXB.setActualProtocol(((BLFlashTA) pTA).getActualProtocol());

      final SGBMID bootloader = ((BLFlashTA) pTA).getContainedBootloaderSGBMID();
      if (bootloader != null) {
        final TSGBMIdentifier containedBootloader =
            SgbmidConverter.convertDomainToXml(bootloader);
        blFlashTAJAXB.setContainedBootloader(containedBootloader);
      }
      pTo.setBlFlashTA(blFlashTAJAXB);
    }

    if (pTA instanceof CDDeployTA) {
      final TCDDeployTA cdDeployTAJAXB = new TCDDeployTA();
      TaConverter.convertApiToJaxbObject(pTA, cdDeployTAJAXB);
      final NCD ncd = ((CDDeployTA) pTA).getNCD();
      // An NCD is written only when it exists and reports itself valid. Its content is the
      // S-record form, with no fallback to user data, unlike the category writer.
      if (ncd != null && ncd.isValid()) {
        final TNCD ncdJAXB = new TNCD();
        ncdJAXB.setContent(ncd.getAsMotorolaSString());
        // The signature becomes Arrays.toString text such as "[1, -2]", which parseSignature reads
        // back. A null signature is written as an empty string, which is read back as an empty
        // array.
        ncdJAXB.setSignature(ncd.getSignature() == null
                ? new String()
                : Arrays.toString(ncd.getSignature()));
        ncdJAXB.setSignatureaddress(ncd.getSignatureBlockAddress());
        cdDeployTAJAXB.setNcd(ncdJAXB);
      }
      pTo.setCdDeployTA(cdDeployTAJAXB);
    }

    if (pTA instanceof FSCBackupTA) {
      final TFSCBackupTA fscBackupTAJAXB = new TFSCBackupTA();
      final FSCBackupTA fscBackupTA = (FSCBackupTA) pTA;
      TaConverter.convertApiToJaxbObject(fscBackupTA, fscBackupTAJAXB);

      final String fscAsString = ByteUtil.asHexString(fscBackupTA.getFSC());
      fscBackupTAJAXB.setFsc(fscAsString);

      final String fscCertAsString = ByteUtil.asHexString(fscBackupTA.getFSCCert());
      fscBackupTAJAXB.setFscCert(fscCertAsString);

      final SWTApplicationID swtApplicationID = fscBackupTA.getApplicationID();
      final TFSCApplicationID swtApplicationIDJAXB = new TFSCApplicationID();
      if (swtApplicationID != null) {
        swtApplicationIDJAXB.setApplicationNo(swtApplicationID.getApplicationNumber());
        swtApplicationIDJAXB.setUpdateIndex(swtApplicationID.getUpgradeIndex());
      }
      fscBackupTAJAXB.setApplicationID(swtApplicationIDJAXB);

      pTo.setFscBackupTA(fscBackupTAJAXB);
    }

    if (pTA instanceof FSCDeployTA) {
      final TFSCDeployTA fscDeployTAJAXB = new TFSCDeployTA();
      final FSCDeployTA fscDeployTA = (FSCDeployTA) pTA;
      TaConverter.convertApiToJaxbObject(fscDeployTA, fscDeployTAJAXB);

      final SWTActionType swtActionType = fscDeployTA.getAction();
      if (swtActionType != null) {
        // The action is written using the enum's type text, the same text SWTActionType.parse
        // accepts when reading.
        fscDeployTAJAXB.setAction(swtActionType.getType());
      }
      fscDeployTAJAXB.setPreHWDeinstall(fscDeployTA.isPreHWDeinstall());
      fscDeployTAJAXB.setPosition(fscDeployTA.getPosition());

      final String fscAsString = ByteUtil.asHexString(fscDeployTA.getFSC());
      fscDeployTAJAXB.setFsc(fscAsString);

      final String fscCertAsString = ByteUtil.asHexString(fscDeployTA.getFSCCert());
      fscDeployTAJAXB.setFscCert(fscCertAsString);

      // An application ID element is written only when the TA has an ID. The backup branch above
      // writes an empty one instead.
      final SWTApplicationID swtApplicationID = fscDeployTA.getApplicationID();
      final TFSCApplicationID swtApplicationIDJAXB = new TFSCApplicationID();
      if (swtApplicationID != null) {
        swtApplicationIDJAXB.setApplicationNo(swtApplicationID.getApplicationNumber());
        swtApplicationIDJAXB.setUpdateIndex(swtApplicationID.getUpgradeIndex());
        fscDeployTAJAXB.setApplicationID(swtApplicationIDJAXB);
      }

      pTo.setFscDeployTA(fscDeployTAJAXB);
    }

    if (pTA instanceof GatewayTableDeployTA) {
      final GatewayTableDeployTA currGWTDeployTA = (GatewayTableDeployTA) pTA;
      final TGatewayTableDeployTA jaxbGWTDeployTA = new TGatewayTableDeployTA();
      TaConverter.convertApiToJaxbObject(currGWTDeployTA, jaxbGWTDeployTA);
      pTo.setGatewayTableDeployTA(jaxbGWTDeployTA);
    }

    if (pTA instanceof HDDUpdateTA) {
      final THDDUpdateTA hddUpdateTAJAXB = new THDDUpdateTA();
      final HDDUpdateTA hddUpdateTA = (HDDUpdateTA) pTA;
      TaConverter.convertApiToJaxbObject(hddUpdateTA, hddUpdateTAJAXB);

      hddUpdateTAJAXB.setDownloadStatus(hddUpdateTA.getHDDDownloadStatus().getName());
      // The cast narrows the seconds to completion to int for the XML field.
      hddUpdateTAJAXB.setSecondsToCompletion((int) hddUpdateTA.getSecondsToCompletion());

      pTo.setHDDUpdateTA(hddUpdateTAJAXB);
    }
    if (pTA instanceof HWDeinstallTA) {
      final THWDeinstallTA hwDeinstallTAJAXB = new THWDeinstallTA();
      final HWDeinstallTA hwDeinstallTA = (HWDeinstallTA) pTA;
      TaConverter.convertApiToJaxbObject(hwDeinstallTA, hwDeinstallTAJAXB);
      pTo.setHwDeinstallTA(hwDeinstallTAJAXB);
    }
    if (pTA instanceof HWInstallTA) {
      final THWInstallTA hwInstallTAJAXB = new THWInstallTA();
      final HWInstallTA hwInstallTA = (HWInstallTA) pTA;
      TaConverter.convertApiToJaxbObject(hwInstallTA, hwInstallTAJAXB);
      pTo.setHwInstallTA(hwInstallTAJAXB);
    }
    if (pTA instanceof IBADeployTA) {
      final TIBADeployTA ibaDeployTAJAXB = new TIBADeployTA();
      final IBADeployTA ibaDeployTA = (IBADeployTA) pTA;
      TaConverter.convertApiToJaxbObject(ibaDeployTA, ibaDeployTAJAXB);
      ibaDeployTAJAXB.setPreferredProtocol(ibaDeployTA.getPreferredProtocol());
      ibaDeployTAJAXB.setActualProtocol(ibaDeployTA.getActualProtocol());

      pTo.setIBADeployTA(ibaDeployTAJAXB);
    }
    if (pTA instanceof IDRestoreTA) {
      final TIDRestoreTA idRestoreTAJAXB = new TIDRestoreTA();
      final IDRestoreTA idRestoreTA = (IDRestoreTA) pTA;
      TaConverter.convertApiToJaxbObject(idRestoreTA, idRestoreTAJAXB);
      final byte[] memObjectIdentifier = idRestoreTA.getMemoryObjectIdentifier();
      // The memory object identifier is written as hex only when present. The backup branch below
      // converts it without that check.
      if (memObjectIdentifier != null) {
        idRestoreTAJAXB.setMemoryObjectIdentifier(ByteUtil.asHexString(memObjectIdentifier));
      }
      idRestoreTAJAXB.setMemorySize(idRestoreTA.getMemorySize());
      idRestoreTAJAXB.setLoadFromFile(idRestoreTA.getLoadFromFile());

      pTo.setIdRestoreTA(idRestoreTAJAXB);
    }

    if (pTA instanceof IDRestoreLightTA) {
      final IDRestoreLightTA idRestoreLightTA = (IDRestoreLightTA) pTA;
      final TIDRestoreLightTA restoreLightJAXB = new TIDRestoreLightTA();
      TaConverter.convertApiToJaxbObject(idRestoreLightTA, restoreLightJAXB);
      
      // The data table becomes one record per entry, written through the shared helper below.
      final Map<Integer, byte[]> dataTable = idRestoreLightTA.getDataTable();
      final List<TDataRecord> dataRecordJAXBList = writeDataRecordForIdBackupAndRestore(dataTable);
      restoreLightJAXB.getDataRecord().addAll(dataRecordJAXBList);
      pTo.setIdRestoreLightTA(restoreLightJAXB);
    
    }

    if (pTA instanceof IDBackupTA) {
      final IDBackupTA idBackupTA = (IDBackupTA) pTA;
      final TIDBackupTA  idBackupTAJAXB =  new TIDBackupTA();
      TaConverter.convertApiToJaxbObject(idBackupTA, idBackupTAJAXB);
      idBackupTAJAXB.setMemoryObjectIdentifier(ByteUtil.asHexString(idBackupTA.getMemoryObjectIdentifier()));
      idBackupTAJAXB.setMemorySize(idBackupTA.getMemorySize());
      idBackupTAJAXB.setSavedToFile(idBackupTA.getSavedToFile());
      pTo.setIdBackupTA(idBackupTAJAXB);
    }

    if (pTA instanceof IDBackupLightTA) {
      final IDBackupLightTA backupLightTA = (IDBackupLightTA) pTA;
      final TIDBackupLightTA backupLightTAJAXB = new TIDBackupLightTA();
      TaConverter.convertApiToJaxbObject(backupLightTA, backupLightTAJAXB);
      final List<TDataRecord> dataRecords = writeDataRecordForIdBackupAndRestore(backupLightTA.getDataTable());
      backupLightTAJAXB.getDataRecord().addAll(dataRecords);
      pTo.setIdBackupLightTA(backupLightTAJAXB);
    }

    if (pTA instanceof SWDeleteTA) {
      final TSWDeleteTA swDeleteTAJAXB = new TSWDeleteTA();
      final SWDeleteTA swDeleteTA = (SWDeleteTA) pTA;
      TaConverter.convertApiToJaxbObject(swDeleteTA, swDeleteTAJAXB);
      swDeleteTAJAXB.setPreferredProtocol(swDeleteTA.getPreferredProtocol());
      swDeleteTAJAXB.setActualProtocol(swDeleteTA.getActualProtocol());
      pTo.setSwDeleteTA(swDeleteTAJAXB);
    }
    if (pTA instanceof SWDeployTA) {
      final TSWDeployTA swDeployTAJAXB = new TSWDeployTA();
      final SWDeployTA swDeployTA = (SWDeployTA) pTA;
      TaConverter.convertApiToJaxbObject(swDeployTA, swDeployTAJAXB);
      swDeployTAJAXB.setPreferredProtocol(swDeployTA.getPreferredProtocol());
      swDeployTAJAXB.setActualProtocol(swDeployTA.getActualProtocol());
      pTo.setSwDeployTA(swDeployTAJAXB);
    }
  }

  /**
   * Writes a coding-data deploy category. Every TA is cast to CDDeployTA, and only valid NCDs are
   * written. Each TA is added to the XML list whether or not it had an NCD.
   */
  public static void convert(final CDDeploy pFrom, final TTalLine.CdDeploy pTo) {
    copyStatus(pFrom, pTo);

    final Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
    final List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<TSGBMIdentifier>();
    if (sgbmIdList != null) {
      for (final SGBMID aSgbmId : sgbmIdList) {
        final TSGBMIdentifier sgbmIdJAXB = SgbmidConverter.convertDomainToXml(aSgbmId);
        expectedSGBMListJAXB.add(sgbmIdJAXB);
      
      }
    }
    pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final CDDeployTA cdDeployTA = (CDDeployTA) aTa;
        final TCDDeployTA cdDeployTAJAXB = new TCDDeployTA();
        TaConverter.convertApiToJaxbObject(cdDeployTA, cdDeployTAJAXB);
        final NCD ncd = cdDeployTA.getNCD();
        if ((ncd != null) && ncd.isValid()) {
          final TNCD ncdJAXB = new TNCD();
          
          String content = ncd.getAsMotorolaSString();
          
          // no S-record content: fall back to the advanced coding user data as hex
          if (StringUtil.isNullEmptyOrOnlyWhitespace(content)) {
            content = ByteUtil.asHexString(ncd.getUserDataAdvancedCoding());
          }
          ncdJAXB.setContent(content);
          // A null signature is written as an empty string. An array is written as bracketed
          // decimals, for example "[1, -2]", and parseSignature reverses that on reading.
          ncdJAXB.setSignature(ncd.getSignature() == null ? new String() : Arrays.toString(ncd.getSignature()));
          ncdJAXB.setSignatureaddress(ncd.getSignatureBlockAddress());
          cdDeployTAJAXB.setNcd(ncdJAXB);
          
        }
        pTo.getCdDeployTA().add(cdDeployTAJAXB);
      }
    }
  }

  /**
   * Turns a data table into XML data records, one per key, with the key in hex and the value in
   * hex. The records follow the map's key iteration order, which is unspecified for the HashMap
   * the reader builds.
   */
  private static List<TDataRecord> writeDataRecordForIdBackupAndRestore(final Map<Integer, byte[]> pDataTable) {
    final List<TDataRecord> result = new ArrayList<TDataRecord>();
    for (final Integer key : pDataTable.keySet()) {
      final byte[] value = pDataTable.get(key);
      final String valueAsString = ByteUtil.asHexString(value);

      final TDataRecord dataRecordJAXB = new TDataRecord();
      // Written in lower-case hex with no padding, so an identifier read as "001A" comes back as
      // "1a". The numeric key stays the same.
      dataRecordJAXB.setDataIdentifier(Integer.toString(key.intValue(), RADIX));
      dataRecordJAXB.setValue(valueAsString);
      result.add(dataRecordJAXB);
      
    
    }
    return result;
  }

  /**
   * Writes an FSC backup category. Every TA is cast to FSCBackupTA, and its FSC and certificate
   * bytes are written as hex.
   */
  public static void convert(final FSCBackup pFrom, final TTalLine.FscBackup pTo) {
    copyStatus(pFrom, pTo);
    
    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final TFSCBackupTA fscBackupTAJAXB = new TFSCBackupTA();
        final FSCBackupTA fscBackupTA = (FSCBackupTA) aTa;
        TaConverter.convertApiToJaxbObject(fscBackupTA, fscBackupTAJAXB);

        final String fscAsString = ByteUtil.asHexString(fscBackupTA.getFSC());
        fscBackupTAJAXB.setFsc(fscAsString);

        final String fscCertAsString = ByteUtil.asHexString(fscBackupTA.getFSCCert());
        fscBackupTAJAXB.setFscCert(fscCertAsString);

        // An application ID element is always written, because the forward conversion reads it
        // without a null check. It stays empty when the TA has none.
        final SWTApplicationID swtApplicationID = fscBackupTA.getApplicationID();
        final TFSCApplicationID swtApplicationIDJAXB = new TFSCApplicationID();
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
   * Writes an FSC deploy category. Its TAs are written in the category's own order, and their
   * position attributes go along so that the reader can restore position order.
   */
  public static void convert(final FSCDeploy pFrom, final TTalLine.FscDeploy pTo) {
    copyStatus(pFrom, pTo);

    final Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
    final List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<TSGBMIdentifier>();
    if (sgbmIdList != null) {
      for (final SGBMID aSgbmId : sgbmIdList) {
        final TSGBMIdentifier sgbmIdJAXB = SgbmidConverter.convertDomainToXml(aSgbmId);
        expectedSGBMListJAXB.add(sgbmIdJAXB);
      
      }
    }
    pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final TFSCDeployTA fscDeployTAJAXB = new TFSCDeployTA();
        final FSCDeployTA fscDeployTA = (FSCDeployTA) aTa;
        TaConverter.convertApiToJaxbObject(fscDeployTA, fscDeployTAJAXB);

        final SWTActionType swtActionType = fscDeployTA.getAction();
        if (swtActionType != null) {
          fscDeployTAJAXB.setAction(swtActionType.getType());
        }
        // preHWDeinstall and position are always written, so the reader's defaults for a missing
        // preHWDeinstall are never needed for data written here.
        fscDeployTAJAXB.setPreHWDeinstall(fscDeployTA.isPreHWDeinstall());
        fscDeployTAJAXB.setPosition(fscDeployTA.getPosition());

        final String fscAsString = ByteUtil.asHexString(fscDeployTA.getFSC());
        fscDeployTAJAXB.setFsc(fscAsString);

        final String fscCertAsString = ByteUtil.asHexString(fscDeployTA.getFSCCert());
        fscDeployTAJAXB.setFscCert(fscCertAsString);

        final SWTApplicationID swtApplicationID = fscDeployTA.getApplicationID();
        final TFSCApplicationID swtApplicationIDJAXB = new TFSCApplicationID();
        if (swtApplicationID != null) {
          swtApplicationIDJAXB.setApplicationNo(swtApplicationID.getApplicationNumber());
          swtApplicationIDJAXB.setUpdateIndex(swtApplicationID.getUpgradeIndex());
          fscDeployTAJAXB.setApplicationID(swtApplicationIDJAXB);
        }

        pTo.getFscDeployTA().add(fscDeployTAJAXB);
      
      }
    }
  }

  /**
   * Writes an HDD update category. The download status goes out by its name, and the seconds value
   * is cast to int.
   */
  public static void convert(final HDDUpdate pFrom, final TTalLine.HDDUpdate pTo) {
    copyStatus(pFrom, pTo);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final THDDUpdateTA hddUpdateTAJAXB = new THDDUpdateTA();
        final HDDUpdateTA hddUpdateTA = (HDDUpdateTA) aTa;
        TaConverter.convertApiToJaxbObject(hddUpdateTA, hddUpdateTAJAXB);

        hddUpdateTAJAXB.setDownloadStatus(hddUpdateTA.getHDDDownloadStatus().getName());
        hddUpdateTAJAXB.setSecondsToCompletion((int) hddUpdateTA.getSecondsToCompletion());
        pTo.getHDDUpdateTA().add(hddUpdateTAJAXB);

      }
    }
  }

  /**
   * Writes a hardware deinstall category. Each TA is cast to HWDeinstallTA, and only the generic
   * TaConverter fields are written.
   */
  public static void convert(final HWDeinstall pFrom, final TTalLine.HwDeinstall pTo) {
    copyStatus(pFrom, pTo);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final THWDeinstallTA hwDeinstallTAJAXB = new THWDeinstallTA();
        final HWDeinstallTA hwDeinstallTA = (HWDeinstallTA) aTa;
        TaConverter.convertApiToJaxbObject(hwDeinstallTA, hwDeinstallTAJAXB);

        pTo.getHwDeinstallTA().add(hwDeinstallTAJAXB);

      }
    }
  }

  /**
   * Writes a hardware install category. Each TA is cast to HWInstallTA, and only the generic
   * TaConverter fields are written.
   */
  public static void convert(final HWInstall pFrom, final TTalLine.HwInstall pTo) {
    copyStatus(pFrom, pTo);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final THWInstallTA hwInstallTAJAXB = new THWInstallTA();
        final HWInstallTA hwInstallTA = (HWInstallTA) aTa;
        TaConverter.convertApiToJaxbObject(hwInstallTA, hwInstallTAJAXB);
        pTo.getHwInstallTA().add(hwInstallTAJAXB);
      
      }
    }
  }

  /**
   * Writes an IBA deploy category, including protocols, flash file size and estimated time for
   * each TA. The reader copies the last two only when they are present.
   */
  public static void convert(final IBADeploy pFrom, final TTalLine.IBADeploy pTo) {
    copyStatus(pFrom, pTo);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final TIBADeployTA ibaDeployTAJAXB = new TIBADeployTA();
        final IBADeployTA ibaDeployTA = (IBADeployTA) aTa;
        TaConverter.convertApiToJaxbObject(ibaDeployTA, ibaDeployTAJAXB);
        ibaDeployTAJAXB.setPreferredProtocol(ibaDeployTA.getPreferredProtocol());
        ibaDeployTAJAXB.setActualProtocol(ibaDeployTA.getActualProtocol());
        ibaDeployTAJAXB.setFlashFileSize(ibaDeployTA.getFlashFileSize());
        ibaDeployTAJAXB.setEstimatedExecutionTime(ibaDeployTA.getEstimatedExecutionTime());
        pTo.getIBADeployTA().add(ibaDeployTAJAXB);
      
      }
    }
  }

  /**
   * Writes an ID backup category. Full backup TAs go into a list, and a light backup TA goes into
   * the single light element. TAs of any other type are passed over without output.
   */
  public static void convert(final IDBackup pFrom, final TTalLine.IdBackup pTo) {
    copyStatus(pFrom, pTo);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        
        if (aTa instanceof IDBackupTA) {
          final IDBackupTA idBackupTA = (IDBackupTA) aTa;
          final TIDBackupTA  idBackupTAJAXB =  new TIDBackupTA();
          TaConverter.convertApiToJaxbObject(idBackupTA, idBackupTAJAXB);
          idBackupTAJAXB.setMemoryObjectIdentifier(ByteUtil.asHexString(idBackupTA.getMemoryObjectIdentifier()));
          idBackupTAJAXB.setMemorySize(idBackupTA.getMemorySize());
          idBackupTAJAXB.setSavedToFile(idBackupTA.getSavedToFile());
          pTo.getIdBackupTA().add(idBackupTAJAXB);
        } else if (aTa instanceof IDBackupLightTA) {
          
          final IDBackupLightTA backupLightTA = (IDBackupLightTA) aTa;
          final TIDBackupLightTA backupLightTAJAXB = new TIDBackupLightTA();
          TaConverter.convertApiToJaxbObject(backupLightTA, backupLightTAJAXB);
          
          final List<TDataRecord> dataRecords = writeDataRecordForIdBackupAndRestore(backupLightTA.getDataTable());
          backupLightTAJAXB.getDataRecord().addAll(dataRecords);
          backupLightTAJAXB.setSavedToFile(backupLightTA.getSavedToFile());
          // The light backup element holds one value, so each light TA met in the loop is written
          // through this single setter.
          pTo.setIdBackupLightTA(backupLightTAJAXB);
          
        }
          
      
      }
    }
  }

  /**
   * Writes an ID restore category. Full restore TAs are appended to a list, light restore TAs go
   * through the single-element setter, and any other type is skipped.
   */
  public static void convert(final IDRestore pFrom, final TTalLine.IdRestore pTo) {
    copyStatus(pFrom, pTo);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        if (aTa instanceof IDRestoreTA) {
          final TIDRestoreTA idRestoreTAJAXB = new TIDRestoreTA();
          final IDRestoreTA idRestoreTA = (IDRestoreTA) aTa;
          TaConverter.convertApiToJaxbObject(idRestoreTA, idRestoreTAJAXB);
          final byte[] memObjectIdentifier = idRestoreTA.getMemoryObjectIdentifier();
          if (memObjectIdentifier != null) {
            idRestoreTAJAXB.setMemoryObjectIdentifier(ByteUtil.asHexString(memObjectIdentifier));
          }
          idRestoreTAJAXB.setMemorySize(idRestoreTA.getMemorySize());
          idRestoreTAJAXB.setLoadFromFile(idRestoreTA.getLoadFromFile());
          pTo.getIdRestoreTA().add(idRestoreTAJAXB);
        } else if (aTa instanceof IDRestoreLightTA) {
          final IDRestoreLightTA idRestoreLightTA = (IDRestoreLightTA) aTa;
          final TIDRestoreLightTA restoreLightJAXB = new TIDRestoreLightTA();
          TaConverter.convertApiToJaxbObject(idRestoreLightTA, restoreLightJAXB);
          final Map<Integer, byte[]> dataTable = idRestoreLightTA.getDataTable();
          final List<TDataRecord> dataRecordJAXBList = writeDataRecordForIdBackupAndRestore(dataTable);
          restoreLightJAXB.getDataRecord().addAll(dataRecordJAXBList);
          pTo.setIdRestoreLightTA(restoreLightJAXB);
        }
      }

    }
  }

  /**
   * Writes an SFA deploy category. Anything that is not an SFADeleteTA is cast to SFAWriteTA, so a
   * TA of a third type throws ClassCastException.
   */
  public static void convert(final SFADeploy pFrom, final TTalLine.SfaDeploy pTo) {
    copyStatus(pFrom, pTo);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        if (aTa instanceof SFADeleteTA) {
          final TSFADeleteTA sfaDeleteTAJAXB = new TSFADeleteTA();
          final SFADeleteTA sfaDeleteTA = (SFADeleteTA) aTa;
          TaConverter.convertApiToJaxbObject(sfaDeleteTA, sfaDeleteTAJAXB);
          sfaDeleteTAJAXB.setFeatureId(sfaDeleteTA.getFeatureId());
          sfaDeleteTAJAXB.setEstimatedExecutionTime(sfaDeleteTA.getEstimatedExecutionTime());
          pTo.getSfaDeleteTA().add(sfaDeleteTAJAXB);
        } else {
          final TSFAWriteTA sfaDeployTAJAXB = new TSFAWriteTA();
          final SFAWriteTA sfaDeployTA = (SFAWriteTA) aTa;
          TaConverter.convertApiToJaxbObject(sfaDeployTA, sfaDeployTAJAXB);
          sfaDeployTAJAXB.setFeatureId(sfaDeployTA.getFeatureId());
          // The token ID and the serialized secure token are both taken from the TA's secure
          // token. The reader rebuilds that token only when both values are present.
          sfaDeployTAJAXB.setTokenId(sfaDeployTA.getSecureToken().getTokenId());
          sfaDeployTAJAXB.setSerializedSecureToken(sfaDeployTA.getSecureToken().getSerializedSecureToken());
          sfaDeployTAJAXB.setEstimatedExecutionTime(sfaDeployTA.getEstimatedExecutionTime());
          pTo.getSfaWriteTA().add(sfaDeployTAJAXB);
        }
      }
    }
  }

  /**
   * Reads an SFA deploy line. Deletes are added before writes whatever their XML order, and the
   * method returns false only when both lists are empty. The ECU identifier is needed to rebuild
   * each write's secure token.
   */
  public static boolean convert(final TTalLine.SfaDeploy pFrom, 
      final SFADeploy pTo, final ECUIdentifier pEcuIdentifier) {
    copyStatus(pFrom, pTo);

    final List<TSFADeleteTA> sfaDeleteTAList = pFrom.getSfaDeleteTA();
    final List<TSFAWriteTA> sfaWriteTAList = pFrom.getSfaWriteTA();
    if (isTransactionEmpty(sfaDeleteTAList) && isTransactionEmpty(sfaWriteTAList)) {
      return false;
    }

    for (final TSFADeleteTA currentDeleteTa : sfaDeleteTAList) {
      final SFADeleteTA delete = new SFADeleteTA();
      TaConverter.convertJaxbToApiObject(currentDeleteTa, delete);
      delete.setFeatureId(currentDeleteTa.getFeatureId());
      delete.setEstimatedExecutionTime(currentDeleteTa.getEstimatedExecutionTime());
      pTo.add(delete);
    }

    for (final TSFAWriteTA currentWriteTa : sfaWriteTAList) {
      final SFAWriteTA write = new SFAWriteTA();
      TaConverter.convertJaxbToApiObject(currentWriteTa, write);
      write.setFeatureId(currentWriteTa.getFeatureId());
      write.setEstimatedExecutionTime(currentWriteTa.getEstimatedExecutionTime());
      // A write TA missing either token value keeps no secure token, and it is still added to the
      // category.
      if (currentWriteTa.getTokenId() != null && currentWriteTa.getSerializedSecureToken() != null) {
        // The token is built from the ECU passed in, the feature ID, the token ID and the
        // serialized token text.
        final SecureTokenForTal secureTokenForTal = new SecureTokenForTal(
                        pEcuIdentifier, currentWriteTa.getFeatureId(), currentWriteTa.getTokenId(),
                        currentWriteTa.getSerializedSecureToken());
        write.setSecureToken(secureTokenForTal);
      }
      pTo.add(write);
    }
    return true;
  }

  /**
   * Writes an ECU activate category. The mirror protocol version and the programming token are
   * written only when the TA has them, and the token is written as hex.
   */
  public static void convert(final EcuActivate pFrom, final TTalLine.EcuActivate pTo) {
    copyStatus(pFrom, pTo);

    final Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
    final List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<TSGBMIdentifier>();
    if (sgbmIdList != null) {
      for (final SGBMID aSgbmId : sgbmIdList) {
        final TSGBMIdentifier sgbmIdJAXB = SgbmidConverter.convertDomainToXml(aSgbmId);
        expectedSGBMListJAXB.add(sgbmIdJAXB);
      
      }
    }
    pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {

        final TEcuActivateTA ecuActivateTAJAXB = new TEcuActivateTA();
        final EcuActivateTA ecuActivateTA = (EcuActivateTA) aTa;
        TaConverter.convertApiToJaxbObject(ecuActivateTA, ecuActivateTAJAXB);

        // A version element is created for every TA, but it is attached only when the TA has a
        // protocol version.
        final TMirrorProtocolVersion protocol = new TMirrorProtocolVersion();

        if (ecuActivateTA.getProtocolVersion() != null) {
          protocol.setMajorVersion(ecuActivateTA.getProtocolVersion().getMajorVersionAsInt());
          protocol.setMinorVersion(ecuActivateTA.getProtocolVersion().getMinorVersionAsInt());
          ecuActivateTAJAXB.setMirrorProtocolVersion(protocol);
        }
        if (ecuActivateTA.getProgrammingToken() != null) {
          final String programmingToken =
              ByteUtil.asHexString(ecuActivateTA.getProgrammingToken());
          ecuActivateTAJAXB.setProgrammingToken(programmingToken);
        }

        pTo.getEcuActivateTA().add(ecuActivateTAJAXB);
      
      }
    }
  }

  /**
   * Reads an ECU activate line. It rebuilds the mirror protocol version from major and minor
   * numbers, and the programming token from hex. TAs are added directly to the category's TA list,
   * and the method returns false when there are none.
   */
  public static boolean convert(final TTalLine.EcuActivate pFrom, final EcuActivate pTo) {
    copyStatus(pFrom, pTo);
    for (final TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
      final SGBMID sgbmId = SgbmidConverter.convertXmlToDomain(sgbmIdentifier);
      pTo.addExpectedSGBMID(sgbmId);
    
    }

    final List<TEcuActivateTA> taList = pFrom.getEcuActivateTA();
    if (isTransactionEmpty(taList)) {
      return false;
    }
    if (taList != null) {
      for (final TEcuActivateTA aTa : taList) {

        final TEcuActivateTA ecuActivateTAJAXB = aTa;
        final EcuActivateTA ecuActivateTA = new EcuActivateTA();
        TaConverter.convertJaxbToApiObject(ecuActivateTAJAXB, ecuActivateTA);

        if (ecuActivateTAJAXB.getMirrorProtocolVersion() != null) {
          final MirrorProtocolVersionCto protocol = new MirrorProtocolVersionCto(
              ecuActivateTAJAXB.getMirrorProtocolVersion().getMajorVersion(),
              ecuActivateTAJAXB.getMirrorProtocolVersion().getMinorVersion());
          ecuActivateTA.setProtocolVersion(protocol);
        }

        if (ecuActivateTAJAXB.getProgrammingToken() != null) {
          final byte[] programmingToken =
              ByteUtil.toByteArray(ecuActivateTAJAXB.getProgrammingToken());
          ecuActivateTA.setProgrammingToken(programmingToken);
        }
        pTo.getTAs().add(ecuActivateTA);

      }
    }
    return true;
  }

  /**
   * Writes an ECU poll category. Besides the generic fields, only the estimated execution time of
   * each TA is written.
   */
  public static void convert(final EcuPoll pFrom, final TTalLine.EcuPoll pTo) {
    copyStatus(pFrom, pTo);

    final Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
    final List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<TSGBMIdentifier>();
    if (sgbmIdList != null) {
      for (final SGBMID aSgbmId : sgbmIdList) {
        final TSGBMIdentifier sgbmIdJAXB = SgbmidConverter.convertDomainToXml(aSgbmId);
        expectedSGBMListJAXB.add(sgbmIdJAXB);
      
      }
    }
    pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final TEcuPollTA ecuPollTAJAXB = new TEcuPollTA();
        final EcuPollTA ecuPollTA = (EcuPollTA) aTa;
        TaConverter.convertApiToJaxbObject(ecuPollTA, ecuPollTAJAXB);
        ecuPollTAJAXB.setEstimatedExecutionTime(ecuPollTA.getEstimatedExecutionTime());
        pTo.getEcuPollTA().add(ecuPollTAJAXB);
      
      }
    }
  }

  /**
   * Reads an ECU poll line. It copies the estimated time only when present and adds each TA
   * directly to the category's TA list. Returns false when there are no transactions.
   */
  public static boolean convert(final TTalLine.EcuPoll pFrom, final EcuPoll pTo) {
    copyStatus(pFrom, pTo);
    for (final TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
      final SGBMID sgbmId = SgbmidConverter.convertXmlToDomain(sgbmIdentifier);
      pTo.addExpectedSGBMID(sgbmId);
    
    }

    final List<TEcuPollTA> taList = pFrom.getEcuPollTA();
    if (isTransactionEmpty(taList)) {
      return false;
    }
    if (taList != null) {
      for (final TEcuPollTA aTa : taList) {

        final TEcuPollTA ecuPollTAJAXB = aTa;
        final EcuPollTA ecuPollTA = new EcuPollTA();
        TaConverter.convertJaxbToApiObject(ecuPollTAJAXB, ecuPollTA);
        if (ecuPollTAJAXB.getEstimatedExecutionTime() != null) {
          ecuPollTA.setEstimatedExecutionTime(ecuPollTAJAXB.getEstimatedExecutionTime());
        }
        pTo.getTAs().add(ecuPollTA);

      }
    
    }
    return true;
  }

  /**
   * Writes an ECU mirror deploy category. Each TA is cast to EcuMirrorDeployTA, and its estimated
   * execution time is written.
   */
  public static void convert(final EcuMirrorDeploy pFrom, final TTalLine.EcuMirrorDeploy pTo) {
    copyStatus(pFrom, pTo);

    final Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
    final List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<TSGBMIdentifier>();
    if (sgbmIdList != null) {
      for (final SGBMID aSgbmId : sgbmIdList) {
        final TSGBMIdentifier sgbmIdJAXB = SgbmidConverter.convertDomainToXml(aSgbmId);
        expectedSGBMListJAXB.add(sgbmIdJAXB);
      
      }
    }
    pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        final TEcuMirrorDeployTA ecuMirrorDeployTAJAXB = new TEcuMirrorDeployTA();
        final EcuMirrorDeployTA ecuMirrorDeployTA = (EcuMirrorDeployTA) aTa;
        TaConverter.convertApiToJaxbObject(ecuMirrorDeployTA, ecuMirrorDeployTAJAXB);
        ecuMirrorDeployTAJAXB.setEstimatedExecutionTime(
            ecuMirrorDeployTA.getEstimatedExecutionTime());
        pTo.getEcuMirrorDeployTA().add(ecuMirrorDeployTAJAXB);
      
      }
    }
  }

  /**
   * Reads an ECU mirror deploy line, copying the estimated time only when it is present. Returns
   * false when there are no transactions.
   */
  public static boolean convert(final TTalLine.EcuMirrorDeploy pFrom, final EcuMirrorDeploy pTo) {
    copyStatus(pFrom, pTo);
    for (final TSGBMIdentifier sgbmIdentifier : pFrom.getExpectedSGBMIDs()) {
      final SGBMID sgbmId = SgbmidConverter.convertXmlToDomain(sgbmIdentifier);
      pTo.addExpectedSGBMID(sgbmId);
    
    }

    final List<TEcuMirrorDeployTA> taList = pFrom.getEcuMirrorDeployTA();
    if (isTransactionEmpty(taList)) {
      return false;
    }
    if (taList != null) {
      for (final TEcuMirrorDeployTA aTa : taList) {

        final TEcuMirrorDeployTA ecuMirrorDeployTAJAXB = aTa;
        final EcuMirrorDeployTA ecuMirrorDeployTA = new EcuMirrorDeployTA();
        TaConverter.convertJaxbToApiObject(ecuMirrorDeployTAJAXB, ecuMirrorDeployTA);

        if (ecuMirrorDeployTAJAXB.getEstimatedExecutionTime() != null) {
          ecuMirrorDeployTA.setEstimatedExecutionTime(
              ecuMirrorDeployTAJAXB.getEstimatedExecutionTime());
        }
        pTo.getTAs().add(ecuMirrorDeployTA);
      }
    }
    return true;
  }
  
  /**
   * Writes a software deploy category. The four AIF values are written when AIF contents exist.
   * SWDeleteTA instances go into the delete list, and every other TA is cast to SWDeployTA.
   */
  public static void convert(final SWDeploy pFrom, final TTalLine.SwDeploy pTo) {
    copyStatus(pFrom, pTo);

    final Collection<SGBMID> sgbmIdList = pFrom.getExpectedSGBMIDs();
    final List<TSGBMIdentifier> expectedSGBMListJAXB = new ArrayList<TSGBMIdentifier>();
    if (sgbmIdList != null) {
      for (final SGBMID sgbmId : sgbmIdList) {
        final TSGBMIdentifier sgbmIdJAXB = SgbmidConverter.convertDomainToXml(sgbmId);
        expectedSGBMListJAXB.add(sgbmIdJAXB);
      
      }
    }
    pTo.getExpectedSGBMIDs().addAll(expectedSGBMListJAXB);

    final AIFContents aifContents = pFrom.getAIFContents();
    if (aifContents != null) {
      final TAIFContents aifContentsJAXB = new TAIFContents();

      final SNR bmwAssemblyNumber = aifContents.getBMWAssemblyNumber();
      aifContentsJAXB.setBmwAssemblyNumber(bmwAssemblyNumber.getSNR());

      final SNR bmwCalibrationNumber = aifContents.getBMWCalibrationDataSetNumber();
      aifContentsJAXB.setBmwCalibrationDataSetNumber(bmwCalibrationNumber.getSNR());

      final SNR typeApprovalNumber =
          aifContents.getBMWExhaustRegulationOrTypeApprovalNumber();
      aifContentsJAXB.setBmwExhaustRegulationOrTypeApprovalNumber(typeApprovalNumber.getSNR());

      final PrgRef prgRef = aifContents.getProgRef();
      aifContentsJAXB.setPrgRef(prgRef.getAsString());

      pTo.setAifContents(aifContentsJAXB);
    
    }

    final List<TA> taList = pFrom.getTAs();
    if (taList != null) {
      for (final TA aTa : taList) {
        if (aTa instanceof SWDeleteTA) {
          final TSWDeleteTA swDeleteTAJAXB = new TSWDeleteTA();
          final SWDeleteTA swDeleteTA = (SWDeleteTA) aTa;
          TaConverter.convertApiToJaxbObject(swDeleteTA, swDeleteTAJAXB);
          swDeleteTAJAXB.setPreferredProtocol(swDeleteTA.getPreferredProtocol());
          swDeleteTAJAXB.setActualProtocol(swDeleteTA.getActualProtocol());
          pTo.getSwDeleteTA().add(swDeleteTAJAXB);
        } else {
          final TSWDeployTA swDeployTAJAXB = new TSWDeployTA();
          final SWDeployTA swDeployTA = (SWDeployTA) aTa;
          TaConverter.convertApiToJaxbObject(swDeployTA, swDeployTAJAXB);
          swDeployTAJAXB.setPreferredProtocol(swDeployTA.getPreferredProtocol());
          swDeployTAJAXB.setActualProtocol(swDeployTA.getActualProtocol());
          swDeployTAJAXB.setFlashFileSize(swDeployTA.getFlashFileSize());
          swDeployTAJAXB.setEstimatedExecutionTime(swDeployTA.getEstimatedExecutionTime());
          pTo.getSwDeployTA().add(swDeployTAJAXB);
        }
      }
    }
    
  }

  /**
   * Copies the category header from domain to XML. Unlike the reading direction, the status is
   * always looked up by name and written, and causes are joined only when there are any.
   */
  private static void copyStatus(
      final TACategory pTACategorySource, final TTACategory pTACategoryJaxbDest) {
    final TExecutionStatus statusJAXB =
        TExecutionStatus.fromValue(pTACategorySource.getStatus().getName());
    pTACategoryJaxbDest.setStatus(statusJAXB);
    pTACategoryJaxbDest.setId(pTACategorySource.getId());
    if (!pTACategorySource.getFailureCauses().isEmpty()) {
      pTACategoryJaxbDest.setCause(
          TalXmlUtil.getFailureCausesAsStringForTACategory(pTACategorySource.getFailureCauses()));
    }
  }

  /**
   * Writes a gateway table deploy category. The XML holds a single transaction element, so each TA
   * in the loop is written through the single-valued setter.
   */
  public static void convert(final GatewayTableDeploy pFrom, final TTalLine.GatewayTableDeploy pTo) {
    copyStatus(pFrom, pTo);

    // The expected IDs pass through a HashSet, so their order in the XML need not match the domain
    // order.
    final Set<TSGBMIdentifier> expectedOnECUPriorToGWTDeploy = new HashSet<TSGBMIdentifier>();
    for (final SGBMID currExpected : pFrom.getExpectedSGBMIDs()) {
      expectedOnECUPriorToGWTDeploy.add(SgbmidConverter.convertDomainToXml(currExpected));
    }
    pTo.getExpectedSGBMIDs().addAll(expectedOnECUPriorToGWTDeploy);

    for (final TA currGatewayDeploy : pFrom.getTAs()) {
      final GatewayTableDeployTA currGWTDeployTA = (GatewayTableDeployTA) currGatewayDeploy;
      final TGatewayTableDeployTA jaxbGWTDeployTA = new TGatewayTableDeployTA();
      TaConverter.convertApiToJaxbObject(currGWTDeployTA, jaxbGWTDeployTA);
      pTo.setGatewayTableDeployTA(jaxbGWTDeployTA);
    
    }
    
  }

  /**
   * Reads a gateway table deploy line. The XML holds at most one transaction, and the result is
   * true only when that transaction exists and has been added.
   */
  public static boolean convert(final TTalLine.GatewayTableDeploy pFrom, final GatewayTableDeploy pTo) {
    copyStatus(pFrom, pTo);
    
    for (final TSGBMIdentifier currExpected : pFrom.getExpectedSGBMIDs()) {
      pTo.addExpectedSGBMID(SgbmidConverter.convertXmlToDomain(currExpected));
    }

    final TGatewayTableDeployTA jaxbGWDeployTA = pFrom.getGatewayTableDeployTA();
    if (jaxbGWDeployTA != null) {
      final GatewayTableDeployTA gatewayDeployTA = new GatewayTableDeployTA();
      TaConverter.convertJaxbToApiObject(jaxbGWDeployTA, gatewayDeployTA);
      pTo.add(gatewayDeployTA);
      return true;
    }
    return false;
  }
}
