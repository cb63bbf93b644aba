/*
 * Reads vehicle configuration data (vehicle order, equipment profile, integration levels, serial
 * numbers and the ECU configuration table) from the VCM system function or its backup, or builds a
 * configuration by querying the installed ECUs directly. Two job styles are used: factory-made job
 * wrappers with named request and response parameters, and legacy job wrappers that run on an
 * explicitly opened link while the programming target is locked. Signed payloads are checked by
 * verifyVCMData against the bootloader ID from the current SVK of the answering ECU before
 * parsing. Every legacy method locks first and releases the job, link and lock in a finally block
 * through closeJobAndLinkAndUnlockIfNecessary.
 */
package com.torvatec.psdz.vehicle.configuration.jobs;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.EcuIdentifiers;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.jobs.VCMVersionType;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.configuration.bci.VCMJobsBCI;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.BfMVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.StandardMVT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implements the VCM job interface on top of the link pool, job wrapper factory and connection;
 * holds no mutable state beyond the injected collaborators, so each call opens and closes its own
 * link and job.
 */
public class VCMJobs implements VCMJobsBCI {

    /**
     * Diagnostic job names passed to the job wrapper factory or legacy wrapper; the VCM and VCM
     * backup integration level reads both use READ_ISTUFE_FROM_VCM, only the link differs.
     */
    private static final String READ_ISTUFE_FROM_VCM = "READ_ISTUFE_FROM_VCM";

    private static final String UPLOAD_FROM_VCM = "UPLOAD_FROM_VCM";

    private static final String GENERATE_CONFIG_FROM_VEHICLE = "GENERATE_CONFIG_FROM_VEHICLE";

    private static final String READ_SERIAL_NUMBERS_FROM_VCM = "READ_SERIAL_NUMBERS_FROM_VCM";

    private static final String READ_SERIAL_NUMBERS_FROM_VEHICLE = "READ_SERIAL_NUMBERS_FROM_VEHICLE";

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Opens the system function links for VCM and VCM backup and takes them back in close; each
     * link opened here is closed in a finally block of the same method.
     */
    private final LinkPoolBCI mLinkPool;

    private final ConnectionInternal mConnectionInternal;

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    /**
     * Used only by verifyVCMData to check a VCM payload signature against a bootloader ID.
     */
    private final FzgSecurity mFzgSecurity;

    /**
     * Supplies the current SVK of the VCM ECU, whose bootloader ID is the key material for
     * signature checks.
     */
    private final VehicleConfigurationJobsBCI mVehicleConfiguration;

    /**
     * Receives warn events when single ECU entries cannot be mapped, so generateConfigFromVehicle
     * can still return the remaining ECUs.
     */
    private final EventManagerInternal mEventManager;

    /**
     * The link pool arrives as the internal interface but is kept as LinkPoolBCI, since only
     * openLink and close are needed here.
     */
    public VCMJobs(ConnectionInternal pConnectionInternal, LinkPoolInternalBCI pLinkPool, EventManagerInternal pEventManager,
                   JobWrapperFactoryInternalBCI pJobWrapperFactory, FzgSecurity pFzgSecurity, VehicleConfigurationJobsBCI pVehicleConfigurationJobs) {
        mConnectionInternal = pConnectionInternal;
        mLinkPool = pLinkPool;
        mEventManager = pEventManager;
        mJobWrapperFactory = pJobWrapperFactory;
        mFzgSecurity = pFzgSecurity;
        mVehicleConfiguration = pVehicleConfigurationJobs;
    }

    @Override
    public MVT requestMVTfromVCM(SVTVersion pSVTVersion) {
        sLogger.trace("systemFunction_requestMVTfromVCM started");

        int version;
        if (pSVTVersion == SVTVersion.SVT_IST) {
            version = VCMVersionType.SVT_IST.getIdentifier();
        } else if (pSVTVersion == SVTVersion.SVT_SOLL) {
            version = VCMVersionType.SVT_SOLL.getIdentifier();
        } else {
            // Any value other than SVT_IST or SVT_SOLL is rejected before a link is opened, so
            // nothing needs cleanup on this path.
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_P_SVTVERSION__, pSVTVersion.getVersion());
        }

        SystemFunctionLink link = mLinkPool.openLink(SystemFunction.VCM);
        // data stays null until the response is read; the catch block uses that to tell a job
        // failure from a parse failure of received bytes.
        MVT mvt = null;
        byte[] data = null;
        JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapper(link.getECUIdentifier(), UPLOAD_FROM_VCM);
        try {
            jobWrapper.setRequestParameter("VERSION", version);
            jobWrapper.execute().terminateOnError();

            data = jobWrapper.getResponseParameter("DATA", ParameterConversions.asBytes());
            byte[] signature = jobWrapper.getResponseParameter("SIGNATURE", ParameterConversions.asBytes());
            // An empty signature skips the check; a non-empty one must verify, otherwise the
            // payload is rejected before parsing.
            if (signature.length > 0) {
                if (!verifyVCMData(link.getECUIdentifier(), data, signature)) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA);
                }
            }
            BfMVT bfmvt = new BfMVT(mConnectionInternal.getTargetSelector());
            // Parsing starts at offset 0 of the response bytes.
            bfmvt.getFromByteField(data, 0);
            mvt = bfmvt.getAsMVT();
        } catch (RuntimeException e) {
            // Once bytes were received, a runtime failure is rethrown with a parsed overview of
            // the raw data to aid diagnosis; failures before that are rethrown unchanged.
            if (data != null) {
                String stringRepresentation = BfMVT.parseOverview(data);
                // The message-with-cause error code is used only when the cause carries a
                // localized message; otherwise the overview-only code is used.
                if (e.getLocalizedMessage() != null) {
                    throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
                        PSdZErrorCodes.COULD_NOT_PARSE_DATA_WITH_CAUSE_AND_PARSED_OVERVIEW____, new ExecutionContext(ContextCategory.VCM), e, e.getLocalizedMessage(),
                        stringRepresentation);
                }
                throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.COULD_NOT_PARSE_DATA_PARSED_OVERVIEW__,
                    new ExecutionContext(ContextCategory.VCM), e, stringRepresentation);
            }
            throw e;
        } finally {
            // The job is closed before its link is returned to the pool, on success and on every
            // exception path.
            jobWrapper.close();
            mLinkPool.close(link);
            sLogger.trace("systemFunction_requestMVTfromVCM finished");
        }

        // fillBootloaders runs after the link is closed and outside the catch, so its state errors
        // are not wrapped as parse errors.
        return fillBootloaders(mvt);
    }

    @Override
    public StandardMVT generateConfigFromVehicle(Collection<ECUIdentifier> pInstalledECUList) {
        sLogger.trace("generateConfigFromVehicle started");
        JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapperForMultipleEcus(GENERATE_CONFIG_FROM_VEHICLE);
        List<UDSItem> udsItems;
        List<KWPItem> kwpItems;
        try {
            jobWrapper.setRequestParameter("BUSNAME", getMasterAccessBusName());
            jobWrapper.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
            jobWrapper.execute().terminateOnError();
            udsItems = jobWrapper.getResponseParameter("UDSITEMS", UDSItem.asUDSItems());
            // Both item lists are read inside the try so the wrapper is closed only after all
            // response parameters are fetched.
            kwpItems = jobWrapper.getResponseParameter("KWPITEMS", KWPItem.asKWPItems());
        } finally {
            jobWrapper.close();
        }

        List<ECU> ecus = new ArrayList<>();
        // KWP ECUs go into the list first, followed by the UDS ECUs, and the MVT keeps that order.
        ecus.addAll(mapToEcus(kwpItems));
        ecus.addAll(mapToEcus(pInstalledECUList, udsItems));
        StandardMVT mvt = new StandardMVT(ecus, mConnectionInternal.getTargetSelector());
        sLogger.trace("generateConfigFromVehicle finished");
        return mvt;
    }

    /**
     * The bus name sent to the vehicle-wide jobs is the string form of the master gateway access
     * bus.
     */
    private String getMasterAccessBusName() {
        return mConnectionInternal.getMasterGatewayAccessBus().toString();
    }

    /**
     * Turns each KWP item into an MECU parsed from its identification data map; an item that fails
     * with a PSdZRuntimeException is reported as a warn event and skipped, so one bad entry does
     * not stop the others.
     */
    private List<ECU> mapToEcus(List<KWPItem> pKwpItems) {
        List<ECU> ecus = new ArrayList<>();
        for (KWPItem item : pKwpItems) {
            try {
                // The item's diagnostic address is narrowed to int for the DiagAddress built here.
                MECU mecu = MECUParameterParser.getMECUFromIdentDataMap(item.getECUIdentMap(), new DiagAddress((int) item.getDiagAddress()));
                ecus.add(mecu);

                ECUStatusInfo oldStatusInfo = mecu.getStatusInfo();
                // Only the first two status flags, SVT membership and SVK read response, come from
                // the item; the other six are copied from the status the parser produced.
                ECUStatusInfo newStatusInfo = new ECUStatusInfo(item.isContainedInSVT(), //
                    item.isResponsedToSVKRead(), //
                    oldStatusInfo.isIdentityResponseValid(), //
                    oldStatusInfo.isECUChanged(), //
                    oldStatusInfo.isUnsupportedSVKVersion(), //
                    oldStatusInfo.isFlexrayISOTP(), //
                    oldStatusInfo.isBit6(), //
                    oldStatusInfo.isHasIndividualData());
                mecu.setStatusInfo(newStatusInfo);
            } catch (PSdZRuntimeException e) {
                mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.WRONG_KWP_INFORMATION_IN_MVT));
            }
        }
        return ecus;
    }

    /**
     * Maps UDS items in three ways: an ECU that did not answer the SVK read gets an empty SVK
     * placeholder taken from the installed list; one that answered gets its SVK parsed and its
     * identifier built from the single bootloader; one whose SVK fails to parse becomes a flagged
     * entry without SVK or is dropped with a warning.
     */
    private List<ECU> mapToEcus(Collection<ECUIdentifier> pInstalledECUList, List<UDSItem> pUdsItems) {
        List<ECU> ecus = new ArrayList<>();
        // The configuration is fetched once from the registry and used for every
        // bootloader-to-base-variant lookup in the loop.
        ConfigurationInternal config = Registry.getInstance().get(ConfigurationInternal.class);

        for (UDSItem item : pUdsItems) {
            if (!item.hasAnsweredToSvkRead()) {
                // The identifier is taken from the installed list by diagnostic address, since a
                // non-answering ECU gives no SVK to derive a base variant from.
                ECUIdentifier ecuIdentifier = EcuIdentifiers.findFirstMatch(pInstalledECUList, item.getDiagAddress());
                if (ecuIdentifier == null) {
                    sLogger.warn("ignore unexpected SVK entry for 0x" + item.getDiagAddress().getOffsetAsHex());
                    // An address absent from the installed list is only logged and skipped, not
                    // added to the result.
                    continue;
                }
                ECU ecu = new ECU(ecuIdentifier);
                ecu.setSVK(new StandardSVK());
                // Same -1 detail info value as the parsed-SVK branch below.
                ecu.setDetailInfo(new ECUDetailInfo((byte) -1));

                ECUStatusInfo statusInfo = new ECUStatusInfo(item.isContainedInSVT(), //
                    item.hasAnsweredToSvkRead(), //
                    false, //
                    false, //
                    false, //
                    false, //
                    false, //
                    false);

                ecu.setStatusInfo(statusInfo);
                ecus.add(ecu);
            } else {
                try {
                    StandardSVK svk = new StandardSVK();
                    byte[] svkBytes = item.getSVK();
                    // The whole SVK byte array is parsed, from offset 0 through its length.
                    svk.parseStream(svkBytes, 0, svkBytes.length);
                    List<SGBMID> bls = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                    // Exactly one bootloader is required because the base variant is derived from
                    // it; for example an SVK with zero or two PC_BTLD entries raises this error
                    // with count 0 or 2.
                    if (bls.size() != 1) {
                        throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU__BOOTLOADERS_FOUND,
                            new ExecutionContext(ContextCategory.TAL, item.getDiagAddress().getOffsetAsInt(), ""), bls.size());
                    }
                    String baseVariant = config.getBaseVariant(bls.get(0));
                    // The identifier combines the item's own diagnostic address with the
                    // configured base variant, not an entry of the installed list.
                    ECUIdentifier ecuIdentifier = new ECUIdentifier(item.getDiagAddress(), baseVariant);

                    ECU ecu = new ECU(ecuIdentifier);
                    ecu.setSVK(svk);
                    ecu.setDetailInfo(new ECUDetailInfo((byte) -1));

                    ECUStatusInfo statusInfo = new ECUStatusInfo(item.isContainedInSVT(), //
                        item.hasAnsweredToSvkRead(), //
                        false, //
                        false, //
                        false, //
                        false, //
                        false, //
                        false);

                    ecu.setStatusInfo(statusInfo);
                    ecus.add(ecu);
                } catch (PSdZRuntimeException e) {
                    // A too-short ECU response is not tolerated per entry: it is rethrown as a
                    // system error with the address in hex, which aborts the whole mapping.
                    if (e.getMessageId() == PSdZErrorCodes.ECU_RESPONSE_TOO_LESS_DATA__.getId()) {
                        throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ECU_RESPONSE_TOO_LESS_DATA__, item.getDiagAddress().getOffsetAsHex());
                    } else {
                        // Other parse failures fall back to the installed list; an unknown address
                        // yields only a warn event and no entry.
                        ECUIdentifier ecuIdentifier = EcuIdentifiers.findFirstMatch(pInstalledECUList, item.getDiagAddress());
                        if (ecuIdentifier == null) {
                        	mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.IGNORE_UNEXPECTED_SVK_ENTRY_FOR_0X__, item.getDiagAddress().getOffsetAsHex()));
                        } else {
                            // This fallback entry gets neither SVK nor detail info, unlike the
                            // other two branches.
                            ECU ecu = new ECU(ecuIdentifier);
                            ecu.setStatusInfo(new ECUStatusInfo(item.isContainedInSVT(), //
                                item.hasAnsweredToSvkRead(), //
                                false, //
                                false, //
                                true, //
                                false, //
                                false, //
                                false));

                            ecus.add(ecu);
                            mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.COULD_NOT_PARSE_SVK_ENTRY_FOR_0X__CREATING_EMPTY_ENTRY_FOR__,
                                item.getDiagAddress().getOffsetAsHex(), ecuIdentifier));
                        }
                    }
                }
            }
        }
        return ecus;
    }

    /**
     * Walks the MVT's ECUs and, for every entry that is not an MECU, removes it when its SVK has
     * no SGBMIDs, otherwise requires exactly one bootloader and replaces the base variant with the
     * one configured for that bootloader; the same MVT is changed in place and returned.
     */
    private static MVT fillBootloaders(MVT pMVT) {
        ConfigurationInternal config = Registry.getInstance().get(ConfigurationInternal.class);
        // An explicit iterator is used so that entries can be removed through iter.remove while
        // walking the collection.
        for (Iterator<ECU> iter = pMVT.getECUs().iterator(); iter.hasNext();) {
            Object object = iter.next();
            // MECU entries are left exactly as parsed, including their base variant.
            if (!(object instanceof MECU)) {
                ECU ecu = (ECU) object;
                StandardSVK svk = ecu.getSVK();
                if (svk.getSGBMIDs().isEmpty()) {
                    List<DiagAddress> das = ecu.getDiagAddresses();
                    // The log names the first diagnostic address when the ECU has one, else a
                    // generic message.
                    if (!das.isEmpty()) {
                        sLogger.warn("removed ECU [" + das.get(0) + "] with empty SVK from SVT");
                    } else {
                        sLogger.warn("removed unknown ECU with empty SVK from SVT");
                    }
                    iter.remove();
                    continue;
                }

                List<SGBMID> bls = ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                // For example an ECU whose SVK lists one PC_BTLD SGBMID gets that bootloader's
                // configured base variant, while one with SGBMIDs but no bootloader throws with
                // count 0.
                if (bls.size() != 1) {
                    throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU_FOUND__,
                        new ExecutionContext(ContextCategory.VEHICLE, ecu.getPrimaryDiagAddress().getOffsetAsInt(), ecu.getBaseVariant()), bls.size());
                }
                ecu.setBaseVariant(config.getBaseVariant(bls.get(0)));
            }
        }
        return pMVT;
    }

    @Override
    public boolean verifyVCMData(ECUIdentifier pECUIdentifier, byte[] pData, byte[] pSignature) {
        // Only null short-circuits here; the callers in this class skip the call themselves when
        // the signature array is empty.
        if (pSignature == null) {
            return true;
        }

        StandardSVK svk = mVehicleConfiguration.requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT);
        List<SGBMID> blids = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
        if (!blids.isEmpty()) {
            // Only the first bootloader is used as key reference even if the SVK lists more than
            // one.
            SGBMID blid = blids.get(0);
            if (blid == null) {
                throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK,
                    new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier));
            }
            // The SEC_TIMING log lines bracket only the security check, not the SVK read.
            sLogger.log(LogLevel.SEC_TIMING, "verifyVCMData started");
            boolean verified = mFzgSecurity.verifyVCMData(pData, pSignature, blid);
            sLogger.log(LogLevel.SEC_TIMING, "verifyVCMData finished");
            return verified;
        }
        // An SVK without any bootloader entry is rejected the same way as a null first entry.
        throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK,
            new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier));
    }

    @Override
    public List<SerialNumbersItem> readSerialNumbersFromVcm() {
        JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapper(SystemFunction.VCM, READ_SERIAL_NUMBERS_FROM_VCM);
        try {
            jobWrapper.execute().terminateOnError();
            return jobWrapper.getResponseParameter("SERIAL_NUMBERS", SerialNumbersItem.asSerialNumbersItems());
        } finally {
            jobWrapper.close();
        }
    }

    @Override
    public List<SerialNumbersItem> readSerialNumbersFromVehicle(Collection<ECUIdentifier> pInstalledECUList) {
        JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapperForMultipleEcus(READ_SERIAL_NUMBERS_FROM_VEHICLE);
        try {
            jobWrapper.setRequestParameter("BUSNAME", getMasterAccessBusName());
            jobWrapper.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
            jobWrapper.execute().terminateOnError();
            return jobWrapper.getResponseParameter("SERIAL_NUMBERS", SerialNumbersItem.asSerialNumbersItems());
        } finally {
            jobWrapper.close();
        }
    }

    @Override
    public void systemFunction_generateListOfSerialNoInVCM() {
        sLogger.trace("systemFunction_generateListOfSerialNoInVCM started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            // The lock is taken before the link is opened and released in the finally block
            // together with job and link.
            lockProgrammingTarget();
            link = mLinkPool.openLink(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(mConnectionInternal, link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "GENERATE_LIST_OF_SERIAL_NUMBERS");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            int executionStatus = jobWrapper.getResponseParameterValueAsInt("ES");
            switch (executionStatus) {
                case 2:
                    // Generation cancelled without result after deactivation
                    // of clamp 15
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                        PSdZErrorCodes.GENERATION_CANCELLED_WITHOUT_RESULT_AFTER_DEACTIVATION_OF_CLAMP_15, jobWrapper.getContext());
                case 3:
                    // Generation cancelled without result after general reject
                    // from TAS
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                        PSdZErrorCodes.GENERATION_CANCELLED_WITHOUT_RESULT_AFTER_GENERAL_REJECT_FROM_TAS, jobWrapper.getContext());
                // Any status other than 2 or 3 is treated as success.
                default:
                    break;
            }
        } catch (MCDException e) {
            // MCD errors are converted into PSdZ errors carrying the job's execution context.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_generateListOfSerialNoInVCM finished");
        }
    }

    @Override
    public FA systemFunction_requestFAfromVCM() {
        sLogger.trace("systemFunction_requestFAfromVCM started");
        FA fa = new FA();
        LegacyJobWrapper jobWrapper = null;
        // data starts as an empty array so the error message below can always print it, showing []
        // when the failure comes before the response.
        byte[] data = new byte[0];
        SystemFunctionLink systemFunctionLink = null;
        try {
            lockProgrammingTarget();
            systemFunctionLink = openSystemFunction(SystemFunction.VCM);
            // executeVCMJob prepares, executes and checks the job in one step and returns the
            // wrapper for reading the response.
            jobWrapper = executeVCMJob(systemFunctionLink, "READ_FA_FROM_VCM");
            data = (byte[]) jobWrapper.getResponseParameterValue("FA");
            byte[] signature = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (signature.length > 0) {
                if (!verifyVCMData(systemFunctionLink.getECUIdentifier(), data, signature)) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
                }
            }
            fa.parseStream(data);
        } catch (MCDException e) {
            // the wrapper is still unset when the job preparation already failed
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper != null ? jobWrapper.getContext() : null);
        } catch (PSdZRuntimeException psdzRuntimeException) {
            throw psdzRuntimeException;
        } catch (Exception exception) {
            ExecutionContext executionContext;
            if (jobWrapper != null) {
                executionContext = jobWrapper.getContext();
            } else {
                executionContext = null;
            }
            // Any other failure, such as a failed cast or parse, is wrapped with job name, system
            // function and the raw bytes as text; for example bytes {1, -2} appear as [1, -2].
            throw new PSdZCommunicationException(null, PSdZErrorCodes.ERROR_ON_PARSING_FA_FROM__LOGICAL_LINK__DATA_RECEIVED__, executionContext, exception,
                "READ_FA_FROM_VCM", SystemFunction.VCM.toString(), Arrays.toString(data));
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(systemFunctionLink, jobWrapper, true);
            sLogger.trace("systemFunction_requestFAfromVCM finished");
        }
        return fa;
    }

    @Override
    public FA systemFunction_requestFAfromVCMBackup() {
        sLogger.trace("systemFunction_requestFAfromVCMBackup started");
        FA fa = new FA();
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        byte[] faBytes = new byte[0];
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM_BACKUP);
            jobWrapper = new LegacyJobWrapper(mConnectionInternal, link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "READ_FA_FROM_VCMBACKUP");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            byte[] faPart1Bytes = (byte[]) jobWrapper.getResponseParameterValue("FA1");
            byte[] faPart2Bytes = (byte[]) jobWrapper.getResponseParameterValue("FA2");
            // The parts are joined in order; for example a 3-byte FA1 and a 2-byte FA2 give 5
            // bytes with FA2 starting at index 3.
            faBytes = new byte[faPart1Bytes.length + faPart2Bytes.length];
            System.arraycopy(faPart1Bytes, 0, faBytes, 0, faPart1Bytes.length);
            System.arraycopy(faPart2Bytes, 0, faBytes, faPart1Bytes.length, faPart2Bytes.length);
            fa.parseStream(faBytes);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } catch (PSdZRuntimeException psdzRuntimeException) {
            // As in the VCM variant, PSdZ runtime errors pass through while other failures are
            // wrapped with the raw joined bytes.
            throw psdzRuntimeException;
        } catch (Exception exception) {
            ExecutionContext executionContext;
            if (jobWrapper != null) {
                executionContext = jobWrapper.getContext();
            } else {
                executionContext = null;
            }
            throw new PSdZCommunicationException(null, PSdZErrorCodes.ERROR_ON_PARSING_FA_FROM__LOGICAL_LINK__DATA_RECEIVED__, executionContext, exception,
                "READ_FA_FROM_VCMBACKUP", SystemFunction.VCM_BACKUP.toString(), Arrays.toString(faBytes));
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_requestFAfromVCMBackup finished");
        }
        return fa;
    }

    @Override
    public FP systemFunction_requestFPfromVCM() {
        sLogger.trace("systemFunction_requestFPfromVCM started");
        FP retFP = new FP();
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(mConnectionInternal, link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "READ_FP_FROM_VCM");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            byte[] data = (byte[]) jobWrapper.getResponseParameterValue("FP");
            byte[] signature = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (signature.length > 0) {
                if (!verifyVCMData(link.getECUIdentifier(), data, signature)) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
                }
            }
            retFP.parseStream(data);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_requestFPfromVCM finished");
        }
        return retFP;
    }

    @Override
    public IStufe systemFunction_requestIStufefromVCM(IStufeType pIStufeType) {
        sLogger.trace("systemFunction_requestIStufefromVCM started");
        LegacyJobWrapper jobWrapper = null;
        SystemFunctionLink systemFunctionLink = null;
        try {
            lockProgrammingTarget();
            // The requested type is parsed before the link is opened, so an invalid type fails
            // without any job being run.
            IStufeVersion iStufeVersion = IStufeVersion.parse(pIStufeType.getType());
            systemFunctionLink = openSystemFunction(SystemFunction.VCM);
            jobWrapper = executeVCMJob(systemFunctionLink, READ_ISTUFE_FROM_VCM);
            byte[] data = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
            byte[] signature = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (signature.length > 0) {
                if (!verifyVCMData(systemFunctionLink.getECUIdentifier(), data, signature)) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
                }
            }
            // The return happens inside the try, so job, link and lock are released only after
            // parsing finishes.
            return parseIStufeFromResponse(iStufeVersion, data);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper != null ? jobWrapper.getContext() : null);
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(systemFunctionLink, jobWrapper, true);
            sLogger.trace("systemFunction_requestIStufefromVCM finished");
        }
    }

    @Override
    public IStufe systemFunction_requestIStufefromVCMBackup(IStufeType pIStufeType) {
        sLogger.trace("systemFunction_requestIStufefromVCM started");
        LegacyJobWrapper jobWrapper = null;
        SystemFunctionLink link = null;
        try {
            IStufeVersion iStufeVersion = IStufeVersion.parse(pIStufeType.getType());
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM_BACKUP);
            jobWrapper = executeVCMJob(link, READ_ISTUFE_FROM_VCM);
            byte[] data = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
            byte[] signature = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (signature.length > 0) {
                if (!verifyVCMData(link.getECUIdentifier(), data, signature)) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
                }
            }
            return parseIStufeFromResponse(iStufeVersion, data);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper != null ? jobWrapper.getContext() : null);
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_requestIStufefromVCM finished");
        }
    }

    @Override
    public IStufenTriple systemFunction_requestIStufenFromVCM() {
        sLogger.trace("systemFunction_requestIStufefromVCM started");
        LegacyJobWrapper jobWrapper = null;
        SystemFunctionLink link = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = executeVCMJob(link, READ_ISTUFE_FROM_VCM);
            byte[] data = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
            byte[] signature = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (signature.length > 0) {
                if (!verifyVCMData(link.getECUIdentifier(), data, signature)) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
                }
            }
            return new IStufenTriple(
                parseIStufeFromResponse(IStufeVersion.ISTUFE_SHIPMENT, data),
                parseIStufeFromResponse(IStufeVersion.ISTUFE_LAST, data),
                parseIStufeFromResponse(IStufeVersion.ISTUFE_CURRENT, data));
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper != null ? jobWrapper.getContext() : null);
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_requestIStufefromVCM finished");
        }
    }

    /**
     * Every legacy job method here takes this lock and releases it through
     * closeJobAndLinkAndUnlockIfNecessary with the unlock flag set.
     */
    private void lockProgrammingTarget() {
        mConnectionInternal.lockProgrammingTarget();
    }

    private void unlockProgrammingTarget() {
        mConnectionInternal.unlockProgrammingTarget();
    }

    /**
     * Closes the job before returning the link to the pool, skipping either when it is null
     * because an earlier step failed; the unlock sits in an inner finally so it still runs when a
     * close throws.
     */
    private void closeJobAndLinkAndUnlockIfNecessary(Link pLogicalLink, LegacyJobWrapper pJobWrapper, boolean pUnlockProgrammingTarget) {
        try {
            if (pJobWrapper != null) {
                pJobWrapper.close();
            }
            if (pLogicalLink != null) {
                mLinkPool.close(pLogicalLink);
            }
        } finally {
            if (pUnlockProgrammingTarget) {
                this.unlockProgrammingTarget();
            }
        }
    }

    /**
     * Creates a legacy wrapper for the link's ECU and runs prepare, execute and terminateOnError
     * in that order; the caller owns the returned wrapper and must close it, and if a step throws
     * no wrapper reaches the caller's variable.
     */
    private LegacyJobWrapper executeVCMJob(SystemFunctionLink pSystemFunctionLink, String pJobName) throws MCDException {
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnectionInternal, pSystemFunctionLink.getECUIdentifier(), ContextCategory.VCM);
        jobWrapper.prepare(pSystemFunctionLink, pJobName);
        jobWrapper.execute();
        jobWrapper.terminateOnError();
        return jobWrapper;
    }

    private SystemFunctionLink openSystemFunction(SystemFunction pSystemFunctionType) {
        return mLinkPool.openLink(pSystemFunctionType);
    }

    /**
     * Extracts the textual integration level for the requested version from the raw block and
     * converts it with IStufe.valueOf; a string rejected with IllegalArgumentException becomes a
     * vehicle error that carries the string.
     */
    private static IStufe parseIStufeFromResponse(IStufeVersion pIStufeVersion, byte[] pData) throws PSdZRuntimeException {
        String istufeAsString = IStufeHelper.getIStufeAsString(pData, pIStufeVersion);
        try {
            return IStufe.valueOf(istufeAsString);
        } catch (IllegalArgumentException e) {
            throw new PSdZRuntimeException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.VEHICLE_RETURNED_INVALID_ISTUFE__, istufeAsString);
        }
    }
}
