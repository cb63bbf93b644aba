/*
 * Reads vehicle configuration data through the VCM system function and its backup: MVT uploads, an
 * MVT built from a vehicle-wide SVK scan, FA, FP, IStufe values, serial number lists and VCM
 * version info. Most reads follow one path: lock the programming target, open a link from the
 * pool, prepare and execute a job, stop on job errors, read named response parameters, and check a
 * non-empty SIGNATURE with verifyVCMData. verifyVCMData reads the host ECU's bootloader from its
 * SVK and hands the check to the SAD service. The data is then parsed, and a finally block closes
 * the job wrapper, then the link, then unlocks. The only shared state is the six collaborators
 * injected at construction; several methods skip the lock or the link pool, so the sequence
 * differs per method.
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
import com.torvatec.psdz.api.data.VCMVersionsInfo;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZVehicleException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.EcuIdentifiers;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.jobs.VCMVersionType;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.configuration.bci.VCMJobsBCI;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.LinkHelper;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Has no mutable state of its own, so it can only serialize access to the vehicle through the
 * programming-target lock and the link pool of the connection it was built with.
 */
public class VCMJobs implements VCMJobsBCI {
    /**
     * Names of the response parameters that hold the FA parts from the backup jobs, which are read
     * in numeric order and joined.
     */
    private static final String FA1 = "FA1";
    private static final String FA2 = "FA2";
    private static final String FA3 = "FA3";
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Job names sent to the job wrapper factory; they must match the job definitions the factory
     * resolves.
     */
    private static final String GENERATE_CONFIG_FROM_VEHICLE = "GENERATE_CONFIG_FROM_VEHICLE";
    private static final String READ_SERIAL_NUMBERS_FROM_VCM = "READ_SERIAL_NUMBERS_FROM_VCM";
    private static final String READ_SERIAL_NUMBERS_FROM_VEHICLE = "READ_SERIAL_NUMBERS_FROM_VEHICLE";
    /**
     * Held as the public pool interface, although the constructor receives the internal variant;
     * this class only opens and closes links through it.
     */
    private final LinkPoolBCI mLinkPool;
    private final ConnectionInternal mConnectionInternal;
    /**
     * Builds the newer job wrappers, which take typed parameter conversions, as opposed to the
     * LegacyJobWrapper objects created directly in this class.
     */
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    private final SadBCI mSadBCI;
    /**
     * Used only by verifyVCMData to read the current SVK of the ECU hosting the VCM.
     */
    private final VehicleConfigurationJobsBCI mVehicleConfiguration;
    private final EventManagerInternal mEventManager;

    /**
     * Stores every collaborator as given; no argument is checked here, so a null collaborator
     * fails only when a method first uses it.
     */
    public VCMJobs(ConnectionInternal pConnectionInternal, LinkPoolInternalBCI pLinkPool, EventManagerInternal pEventManager, JobWrapperFactoryInternalBCI pJobWrapperFactory, VehicleConfigurationJobsBCI pVehicleConfigurationJobs, SadBCI pSadBCI) {
        this.mConnectionInternal = pConnectionInternal;
        this.mLinkPool = pLinkPool;
        this.mEventManager = pEventManager;
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mVehicleConfiguration = pVehicleConfigurationJobs;
        this.mSadBCI = pSadBCI;
    }

    @Override
    public MVT requestMVTfromVCM(SVTVersion pSVTVersion) {
        // The VCM upload job takes a numeric version selector; only the IST and SOLL SVT versions
        // have one, and any other value is rejected before a link is opened.
        int version;
        S_LOGGER.trace("systemFunction_requestMVTfromVCM started");
        if (pSVTVersion == SVTVersion.SVT_IST) {
            version = VCMVersionType.SVT_IST.getIdentifier();
        } else if (pSVTVersion == SVTVersion.SVT_SOLL) {
            version = VCMVersionType.SVT_SOLL.getIdentifier();
        } else {
            throw new PSdZArgumentException(PSdZErrorCodes.INVALID_P_SVTVERSION__, new Object[]{pSVTVersion.getVersion()});
        }
        // Opened before the try so that the finally block can always release it; this method does
        // not take the programming-target lock.
        SystemFunctionLink link = this.mLinkPool.openLink(SystemFunction.VCM);
        MVT mvt = null;
        // Stays null until the job has returned a DATA parameter; the catch block relies on this
        // to decide whether a parse overview can be attached to the error.
        byte[] data = null;
        JobWrapperFactory.JobWrapper jobWrapper = this.mJobWrapperFactory.createJobWrapper(link.getECUIdentifier(), "UPLOAD_FROM_VCM");
        try {
            jobWrapper.setRequestParameter("VERSION", Integer.valueOf(version));
            jobWrapper.execute().terminateOnError();
            data = jobWrapper.getResponseParameter("DATA", ParameterConversions.asBytes());
            byte[] sig = jobWrapper.getResponseParameter("SIGNATURE", ParameterConversions.asBytes());
            // An empty signature skips verification entirely; a non-empty one must pass
            // verifyVCMData against the bootloader of the ECU behind this link.
            if (sig.length > 0 && !verifyVCMData(link.getECUIdentifier(), data, sig)) {
                throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA);
            }
            // The byte field is parsed from offset 0 with the connection's target selector, then
            // converted into the generic MVT form.
            BfMVT bfmvt = new BfMVT(this.mConnectionInternal.getTargetSelector());
            bfmvt.getFromByteField(data, 0);
            mvt = bfmvt.getAsMVT();
        } catch (RuntimeException e) {
            if (data != null) {
                String parsedOverview = BfMVT.parseOverview(data);
                if (e.getLocalizedMessage() != null) {
                    throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_DATA_WITH_CAUSE_AND_PARSED_OVERVIEW____, new ExecutionContext(ContextCategory.VCM), e, new Object[]{e.getLocalizedMessage(), parsedOverview});
                }
                throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_DATA_PARSED_OVERVIEW__, new ExecutionContext(ContextCategory.VCM), e, new Object[]{parsedOverview});
            }
            throw e;
        } finally {
            jobWrapper.close();
            this.mLinkPool.close(link);
            S_LOGGER.trace("systemFunction_requestMVTfromVCM finished");
        }
        // Runs after the link is released, so the bootloader lookups and ECU removals it performs
        // need no vehicle connection.
        return fillBootloaders(mvt);
    }

    @Override
    public StandardMVT generateConfigFromVehicle(Collection<ECUIdentifier> pInstalledECUList) {
        S_LOGGER.trace("generateConfigFromVehicle started");
        JobWrapperFactory.JobWrapper jobWrapper = this.mJobWrapperFactory.createJobWrapperForMultipleEcus(GENERATE_CONFIG_FROM_VEHICLE);
        List<UDSItem> udsItems;
        List<KWPItem> kwpItems;
        try {
            // Both request parameters must be set before execute; the job answers with separate
            // UDS and KWP item lists, which are converted by their own parameter conversions.
            jobWrapper.setRequestParameter("BUSNAME", getMasterAccessBusName());
            jobWrapper.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
            jobWrapper.execute().terminateOnError();
            udsItems = jobWrapper.getResponseParameter("UDSITEMS", UDSItem.asUDSItems());
            kwpItems = jobWrapper.getResponseParameter("KWPITEMS", KWPItem.asKWPItems());
        } finally {
            jobWrapper.close();
        }
        List<ECU> ecus = new ArrayList<>();
        ecus.addAll(mapToEcus(kwpItems));
        ecus.addAll(mapToEcus(pInstalledECUList, udsItems));
        StandardMVT mvt = new StandardMVT(ecus, this.mConnectionInternal.getTargetSelector());
        S_LOGGER.trace("generateConfigFromVehicle finished");
        return mvt;
    }

    /**
     * The bus name is passed to the job as the plain toString form of the connection's master
     * gateway access bus.
     */
    private String getMasterAccessBusName() {
        return this.mConnectionInternal.getMasterGatewayAccessBus().toString();
    }

    /**
     * Each KWP item becomes an MECU built from its identification map and diagnostic address. A
     * failing item is dropped with a warning event instead of aborting the whole configuration.
     */
    private List<ECU> mapToEcus(List<KWPItem> pKwpItems) {
        List<ECU> ecus = new ArrayList<>();
        for (KWPItem item : pKwpItems) {
            try {
                // The item's diagnostic address is narrowed to int before it is wrapped in a
                // DiagAddress.
                MECU mecu = MECUParameterParser.getMECUFromIdentDataMap(item.getECUIdentMap(), new DiagAddress((int) item.getDiagAddress()));
                ecus.add(mecu);
                ECUStatusInfo oldStatusInfo = mecu.getStatusInfo();
                // The status is rebuilt because the SVT membership and SVK-read flags come from
                // the job result, while the other six flags are copied from the status the parser
                // produced.
                mecu.setStatusInfo(new ECUStatusInfo(item.isContainedInSVT(), item.isResponsedToSVKRead(), oldStatusInfo.isIdentityResponseValid(), oldStatusInfo.isECUChanged(), oldStatusInfo.isUnsupportedSVKVersion(), oldStatusInfo.isFlexrayISOTP(), oldStatusInfo.isCertEnabled(), oldStatusInfo.isHasIndividualData()));
            } catch (PSdZRuntimeException e) {
                this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.WRONG_KWP_INFORMATION_IN_MVT, this.mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.VCM), new Object[0]));
            }
        }
        return ecus;
    }

    /**
     * Returns null if another entry with the same diagnostic address answered the SVK read.
     */
    private static ECUIdentifier checkForDuplicates(List<UDSItem> pUdsItems, ECUIdentifier pEcuIdentifier) {
        boolean needsToBeAdded = true;
        if (pUdsItems.size() > 1) {
            Iterator<UDSItem> it = pUdsItems.iterator();
            // Stops at the first entry that answered; which entry that is affects only the debug
            // log line.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UDSItem item = it.next();
                if (item.hasAnsweredToSvkRead()) {
                    S_LOGGER.debug("Hi4Low: There was another entry with the same Diag-Adress: 0x" + item.getDiagAddress().getOffsetAsHex() + " which answered successfully.");
                    needsToBeAdded = false;
                    break;
                }
            }
        }
        if (needsToBeAdded) {
            return pEcuIdentifier;
        }
        return null;
    }

    /**
     * Groups UDS items by diagnostic address, keeping input order within each group and relying on
     * DiagAddress equality as the map key. Example: A(0x10), B(0x12), C(0x10) gives {0x10: [A, C],
     * 0x12: [B]}.
     */
    private Map<DiagAddress, List<UDSItem>> processData(List<UDSItem> pUdsItems) {
        Map<DiagAddress, List<UDSItem>> result = new HashMap<>();
        for (UDSItem item : pUdsItems) {
            List<UDSItem> items = result.get(item.getDiagAddress());
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
            result.put(item.getDiagAddress(), items);
        }
        return result;
    }

    /**
     * Builds one ECU per UDS item that answered the SVK read, and at most one placeholder ECU per
     * address for items that did not. Addresses absent from the installed list are dropped, except
     * where an answered item's SVK yields a base variant of its own.
     */
    private List<ECU> mapToEcus(Collection<ECUIdentifier> pInstalledECUList, List<UDSItem> pUdsItems) {
        List<ECU> ecus = new ArrayList<>();
        // The configuration service is looked up once per call and supplies the base variant for
        // each bootloader SGBMID.
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
        Map<DiagAddress, List<UDSItem>> diagAdressMap = processData(pUdsItems);
        Set<DiagAddress> checkedDiagAdresses = new HashSet<>();
        // Answered items are never recorded in checkedDiagAdresses, so two answered items at the
        // same address each produce their own ECU.
        for (UDSItem item : pUdsItems) {
            if (!item.hasAnsweredToSvkRead()) {
                if (!checkedDiagAdresses.contains(item.getDiagAddress())) {
                    // Without an SVK, the ECU identity (address plus base variant) can only come
                    // from the installed list passed in by the caller.
                    ECUIdentifier ecuIdentifier = EcuIdentifiers.findFirstMatch(pInstalledECUList, item.getDiagAddress());
                    if (ecuIdentifier == null) {
                        S_LOGGER.warn("ignore unexpected SVK entry for 0x" + item.getDiagAddress().getOffsetAsHex());
                    } else {
                        ecuIdentifier = checkForDuplicates(diagAdressMap.get(ecuIdentifier.getDiagAddress()), ecuIdentifier);
                        if (ecuIdentifier != null) {
                            // Recording the address stops later unanswered items at the same
                            // address from producing a second placeholder.
                            checkedDiagAdresses.add(ecuIdentifier.getDiagAddress());
                            ECU ecu = new ECU(ecuIdentifier);
                            // A placeholder gets an empty SVK and all six extra status flags
                            // false, so only its SVT membership and SVK-read flags carry
                            // information.
                            ecu.setSVK(new StandardSVK());
                            ecu.setDetailInfo(new ECUDetailInfo((byte) -1));
                            ECUStatusInfo statusInfo = new ECUStatusInfo(item.isContainedInSVT(), item.hasAnsweredToSvkRead(), false, false, false, false, false, false);
                            ecu.setStatusInfo(statusInfo);
                            ecus.add(ecu);
                        }
                    }
                }
            } else {
                try {
                    StandardSVK svk = new StandardSVK();
                    byte[] svkBytes = item.getSVK();
                    // The whole returned byte array is parsed as one SVK stream starting at offset
                    // 0.
                    svk.parseStream(svkBytes, 0, svkBytes.length);
                    SGBMID bootloader = svk.getMasterBTLD();
                    if (bootloader == null) {
                        // A missing master bootloader is reported with a found-count of 0, because
                        // the base variant cannot be derived without one.
                        throw new PSdZStateException(PSdZErrorCodes.NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU__BOOTLOADERS_FOUND, new ExecutionContext(ContextCategory.TAL, item.getDiagAddress().getOffsetAsInt(), ""), new Object[]{Integer.valueOf(0)});
                    }
                    String baseVariant = config.getBaseVariant(bootloader);
                    // For answered items, the identifier is built from the SVK's bootloader rather
                    // than taken from the installed list, so an address the caller did not list
                    // can still appear here.
                    ECUIdentifier ecuIdentifier = new ECUIdentifier(item.getDiagAddress(), baseVariant);
                    ECU ecu = new ECU(ecuIdentifier);
                    ecu.setSVK(svk);
                    ecu.setDetailInfo(new ECUDetailInfo((byte) -1));
                    ECUStatusInfo statusInfo = new ECUStatusInfo(item.isContainedInSVT(), item.hasAnsweredToSvkRead(), false, false, false, false, false, false);
                    ecu.setStatusInfo(statusInfo);
                    ecus.add(ecu);
                } catch (PSdZRuntimeException e) {
                    ECUIdentifier ecuIdentifier = EcuIdentifiers.findFirstMatch(pInstalledECUList, item.getDiagAddress());
                    if (ecuIdentifier == null) {
                        this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.IGNORE_UNEXPECTED_SVK_ENTRY_FOR_0X__, this.mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.VCM), new Object[]{item.getDiagAddress().getOffsetAsHex()}));
                    } else {
                        ECU ecu = new ECU(ecuIdentifier);
                        ecu.setStatusInfo(new ECUStatusInfo(item.isContainedInSVT(), item.hasAnsweredToSvkRead(), false, false, true, false, false, false));
                        ecus.add(ecu);
                        this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.COULD_NOT_PARSE_SVK_ENTRY_FOR_0X__CREATING_EMPTY_ENTRY_FOR__, this.mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.VCM, ecuIdentifier), new Object[]{item.getDiagAddress().getOffsetAsHex(), ecuIdentifier}));
                    }
                }
            }
        }
        return ecus;
    }

    /**
     * Changes the passed MVT in place and returns the same instance. MECU entries are left
     * untouched, other ECUs with an empty SVK are removed through the iterator, and the remaining
     * ECUs get their base variant from their single bootloader.
     */
    private static MVT fillBootloaders(MVT pMVT) {
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
        Iterator<ECU> iter = pMVT.getECUs().iterator();
        while (iter.hasNext()) {
            Object object = iter.next();
            if (!(object instanceof MECU)) {
                ECU ecu = (ECU) object;
                StandardSVK svk = ecu.getSVK();
                // Removal goes through iter.remove so that the collection returned by getECUs can
                // be changed while it is being iterated.
                if (svk.getSGBMIDs().isEmpty()) {
                    List<DiagAddress> das = ecu.getDiagAddresses();
                    if (!das.isEmpty()) {
                        S_LOGGER.warn("removed ECU [" + das.get(0) + "] with empty SVK from SVT");
                    } else {
                        S_LOGGER.warn("removed unknown ECU with empty SVK from SVT");
                    }
                    iter.remove();
                } else {
                    List<SGBMID> bls = ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                    // Exactly one PC_BTLD entry is required; for example, two bootloaders throw a
                    // state exception carrying the count 2, with the ECU's primary address and its
                    // current base variant as context.
                    if (bls.size() != 1) {
                        throw new PSdZStateException(PSdZErrorCodes.NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU_FOUND__, new ExecutionContext(ContextCategory.VEHICLE, ecu.getPrimaryDiagAddress().getOffsetAsInt(), ecu.getBaseVariant()), new Object[]{Integer.valueOf(bls.size())});
                    }
                    ecu.setBaseVariant(config.getBaseVariant(bls.get(0)));
                }
            }
        }
        return pMVT;
    }

    @Override
    public boolean verifyVCMData(ECUIdentifier pECUIdentifier, byte[] pData, byte[] pSignature) {
        if (pSignature == null) {
            return true;
        }
        // This is a separate vehicle request made while the caller still holds its own VCM link
        // open.
        StandardSVK svk = this.mVehicleConfiguration.requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT);
        List<SGBMID> blids = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
        if (!blids.isEmpty()) {
            SGBMID blid = blids.get(0);
            if (blid != null) {
                // The SEC_TIMING log entries bracket only the signature check, so their gap
                // measures the check and not the SVK read.
                S_LOGGER.log(LogLevel.SEC_TIMING, "verifyVCMData started");
                boolean verified = this.mSadBCI.verifyVCMData(pData, pSignature, blid);
                S_LOGGER.log(LogLevel.SEC_TIMING, "verifyVCMData finished");
                return verified;
            }
            // Both the null-first-entry case and the empty-list case report the same
            // missing-bootloader error for this ECU.
            throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK, new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier));
        }
        throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK, new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier));
    }

    @Override
    public List<SerialNumbersItem> readSerialNumbersFromVcm() {
        JobWrapperFactory.JobWrapper jobWrapper = this.mJobWrapperFactory.createJobWrapper(SystemFunction.VCM, READ_SERIAL_NUMBERS_FROM_VCM);
        try {
            jobWrapper.execute().terminateOnError();
            return jobWrapper.getResponseParameter("SERIAL_NUMBERS", SerialNumbersItem.asSerialNumbersItems());
        } finally {
            jobWrapper.close();
        }
    }

    @Override
    public List<SerialNumbersItem> readSerialNumbersFromVehicle(Collection<ECUIdentifier> pInstalledECUList) {
        JobWrapperFactory.JobWrapper jobWrapper = this.mJobWrapperFactory.createJobWrapperForMultipleEcus(READ_SERIAL_NUMBERS_FROM_VEHICLE);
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
        S_LOGGER.trace("systemFunction_generateListOfSerialNoInVCM started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            // The lock is taken inside the try, so the finally block calls unlock even when taking
            // the lock or opening the link fails.
            lockProgrammingTarget();
            link = this.mLinkPool.openLink(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(this.mConnectionInternal, link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "GENERATE_LIST_OF_SERIAL_NUMBERS");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            int executionStatus = jobWrapper.getResponseParameterValueAsInt("ES");
            // The ES response value decides the outcome: 2 raises the clamp-15 cancellation error,
            // 3 raises the general-reject cancellation error, and any other value returns
            // normally.
            if (executionStatus != 2) {
                switch (executionStatus) {
                    case 3:
                        throw new PSdZCommunicationException(PSdZErrorCodes.GENERATION_CANCELLED_WITHOUT_RESULT_AFTER_GENERAL_REJECT_FROM_TAS, jobWrapper.getContext());
                    default:
                        break;
                }
            } else {
                throw new PSdZCommunicationException(PSdZErrorCodes.GENERATION_CANCELLED_WITHOUT_RESULT_AFTER_DEACTIVATION_OF_CLAMP_15, jobWrapper.getContext());
            }
        } catch (MCDException e) {
            // Job-layer MCD failures are converted to the library's own exception type, carrying
            // the wrapper's execution context.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            S_LOGGER.trace("systemFunction_generateListOfSerialNoInVCM finished");
        }
    }

    @Override
    public FA systemFunction_requestFAfromVCM() {
        S_LOGGER.trace("systemFunction_requestFAfromVCM started");
        FA fa = new FA();
        LegacyJobWrapper jobWrapper = null;
        // Starts as an empty array so that the error message can always print the received bytes,
        // showing [] when nothing arrived.
        byte[] data = new byte[0];
        SystemFunctionLink systemFunctionLink = null;
        try {
            lockProgrammingTarget();
            systemFunctionLink = openSystemFunction(SystemFunction.VCM);
            boolean supportsReadFASP25 = JobVersionHelper.isVCMSP2025Available(this.mConnectionInternal.getConnectionSessionData()) && LinkHelper.isAtLeastSp2025(systemFunctionLink);
            if (supportsReadFASP25) {
                S_LOGGER.trace("ServicePack is SP2025. PSdZ-Job for reading FA Version 4 is executed");
                jobWrapper = executeVCMJob(systemFunctionLink, "READ_FA_SP25");
                S_LOGGER.trace("Parsing of FA Version 4 from VCM SP2025");
            } else {
                jobWrapper = new LegacyJobWrapper(this.mConnectionInternal, systemFunctionLink.getECUIdentifier(), ContextCategory.VCM);
                jobWrapper.prepare(systemFunctionLink, "READ_FA_FROM_VCM");
                jobWrapper.execute();
                jobWrapper.terminateOnError();
            }
            data = (byte[]) jobWrapper.getResponseParameterValue("FA");
            byte[] sig = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (sig.length > 0 && !verifyVCMData(systemFunctionLink.getECUIdentifier(), data, sig)) {
                throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
            }
            // FA parsing runs only after the signature check has passed or been skipped, and parse
            // failures end up in the generic catch below.
            fa.parseStream(data);
        } catch (MCDException e) {
            // The wrapper is still null when the lock, the link opening or the SP2025 job itself
            // fails, so the context is only attached when one exists.
            if (jobWrapper != null) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            }
            throw MCDErrorHandling.createPSdZMCDErrorException(e);
        } catch (PSdZRuntimeException psdzRuntimeException) {
            throw psdzRuntimeException;
        } catch (Exception exception) {
            ExecutionContext executionContext = null;
            if (jobWrapper != null) {
                executionContext = jobWrapper.getContext();
            }
            // Any other failure is wrapped with the job name, the system function name and the
            // received bytes, so the raw FA appears in the error.
            throw new PSdZCommunicationException(PSdZErrorCodes.ERROR_ON_PARSING_FA_FROM__LOGICAL_LINK__DATA_RECEIVED__, executionContext, exception, new Object[]{"READ_FA_FROM_VCM", SystemFunction.VCM.toString(), Arrays.toString(data)});
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(systemFunctionLink, jobWrapper, true);
            S_LOGGER.trace("systemFunction_requestFAfromVCM finished");
        }
        return fa;
    }

    @Override
    public FA systemFunction_requestFAfromVCMBackup() {
        S_LOGGER.trace("systemFunction_requestFAfromVCMBackup started");
        FA fa = new FA();
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        byte[] faBytes = new byte[0];
        // Computed before the branch so the catch block can name the job in its error message.
        boolean useSP2021 = false;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM_BACKUP);
            boolean supportsVCMSP2025 = JobVersionHelper.isVCMSP2025Available(this.mConnectionInternal.getConnectionSessionData());
            boolean supportsVCMBackupSP2021 = JobVersionHelper.isVCMBackupSP2021Available(this.mConnectionInternal.getConnectionSessionData());
            // One wrapper is created up front and passed to whichever read helper runs; each
            // helper prepares it with its own job name, and the SP2025 branch then reads SIGNATURE
            // from that same wrapper.
            jobWrapper = new LegacyJobWrapper(this.mConnectionInternal, link.getECUIdentifier(), ContextCategory.VCM);
            if (supportsVCMBackupSP2021) {
                useSP2021 = LinkHelper.isAtLeastSp2021(link);
            }
            // The SP2025 test comes first, so a link that also meets SP2021 still uses the SP2025
            // job.
            if (supportsVCMSP2025 && LinkHelper.isAtLeastSp2025(link)) {
                S_LOGGER.trace("ServicePack is SP2025. PSdZ-Job for reading FA Version 4 from VCM Backup SP2025 is executed");
                faBytes = readFASP2025(jobWrapper, link);
                byte[] sig = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
                if (sig.length > 0 && !verifyVCMData(link.getECUIdentifier(), faBytes, sig)) {
                    throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
                }
            } else if (useSP2021) {
                S_LOGGER.trace("ServicePack is SP2021. PSdZ-Job for reading FA Version 3 from VCM Backup SP2021 is executed");
                faBytes = readFAFromVCMBackupSP2021(jobWrapper, link);
            } else {
                S_LOGGER.trace("ServicePack is SP2018. PSdZ-Job for reading FA Version 3 from VCM Backup SP2018 is executed");
                faBytes = readFAFromVCMBackup(jobWrapper, link);
            }
            fa.parseStream(faBytes);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } catch (PSdZRuntimeException psdzRuntimeException) {
            throw psdzRuntimeException;
        } catch (Exception exception) {
            ExecutionContext executionContext = null;
            if (jobWrapper != null) {
                executionContext = jobWrapper.getContext();
            }
            String jobName = "";
            if (useSP2021) {
                jobName = "READ_FA_FROM_VCMBACKUP_SP2021";
            } else {
                jobName = "READ_FA_FROM_VCMBACKUP";
            }
            throw new PSdZCommunicationException(PSdZErrorCodes.ERROR_ON_PARSING_FA_FROM__LOGICAL_LINK__DATA_RECEIVED__, executionContext, exception, new Object[]{jobName, SystemFunction.VCM_BACKUP.toString(), Arrays.toString(faBytes)});
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            S_LOGGER.trace("systemFunction_requestFAfromVCMBackup finished");
        }
        return fa;
    }

    /**
     * The SP2018 backup job returns the FA split into two parts, which are joined FA1 then FA2.
     */
    private static byte[] readFAFromVCMBackup(LegacyJobWrapper pJobWrapper, SystemFunctionLink pLink) throws MCDException {
        pJobWrapper.prepare(pLink, "READ_FA_FROM_VCMBACKUP");
        pJobWrapper.execute();
        pJobWrapper.terminateOnError();
        byte[] faPart1Bytes = (byte[]) pJobWrapper.getResponseParameterValue(FA1);
        byte[] faPart2Bytes = (byte[]) pJobWrapper.getResponseParameterValue(FA2);
        byte[] faBytes = concatFAParts(faPart1Bytes, faPart2Bytes);
        return faBytes;
    }

    /**
     * The SP2021 variant returns three parts, joined in the order FA1, FA2, FA3.
     */
    private static byte[] readFAFromVCMBackupSP2021(LegacyJobWrapper pJobWrapper, SystemFunctionLink pLink) throws MCDException {
        pJobWrapper.prepare(pLink, "READ_FA_FROM_VCMBACKUP_SP2021");
        pJobWrapper.execute();
        pJobWrapper.terminateOnError();
        byte[] faPart1Bytes = (byte[]) pJobWrapper.getResponseParameterValue(FA1);
        byte[] faPart2Bytes = (byte[]) pJobWrapper.getResponseParameterValue(FA2);
        byte[] faPart3Bytes = (byte[]) pJobWrapper.getResponseParameterValue(FA3);
        byte[] faBytes = concatFAParts(faPart1Bytes, faPart2Bytes, faPart3Bytes);
        return faBytes;
    }

    /**
     * Returns the single FA parameter; the wrapper stays prepared, so the caller can still read
     * its SIGNATURE response.
     */
    private static byte[] readFASP2025(LegacyJobWrapper pJobWrapper, SystemFunctionLink pLink) throws MCDException {
        pJobWrapper.prepare(pLink, "READ_FA_SP25");
        pJobWrapper.execute();
        pJobWrapper.terminateOnError();
        return (byte[]) pJobWrapper.getResponseParameterValue("FA");
    }

    /**
     * Sums all part lengths first, then copies each part right after the previous one. Example:
     * parts of 3 and 5 bytes give 8 bytes, with the second part starting at index 3.
     */
    private static byte[] concatFAParts(byte[]... arrays) {
        int totalLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            totalLength += arrays[i].length;
        }
        byte[] result = new byte[totalLength];
        int currentIndex = 0;
        for (int i = 0; i < arrays.length; i++) {
            System.arraycopy(arrays[i], 0, result, currentIndex, arrays[i].length);
            currentIndex += arrays[i].length;
        }
        return result;
    }

    @Override
    public FP systemFunction_requestFPfromVCM() {
        S_LOGGER.trace("systemFunction_requestFPfromVCM started");
        FP retFP = new FP();
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(this.mConnectionInternal, link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "READ_FP_FROM_VCM");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            byte[] data = (byte[]) jobWrapper.getResponseParameterValue("FP");
            byte[] sig = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (sig.length > 0 && !verifyVCMData(link.getECUIdentifier(), data, sig)) {
                throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
            }
            retFP.parseStream(data);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            S_LOGGER.trace("systemFunction_requestFPfromVCM finished");
        }
        return retFP;
    }

    @Override
    public IStufe systemFunction_requestIStufefromVCM(IStufeType pIStufeType) {
        S_LOGGER.trace("systemFunction_requestIStufefromVCM started");
        LegacyJobWrapper jobWrapper = null;
        SystemFunctionLink systemFunctionLink = null;
        try {
            lockProgrammingTarget();
            IStufeVersion iStufeVersion = IStufeVersion.parse(pIStufeType.getType());
            systemFunctionLink = openSystemFunction(SystemFunction.VCM);
            jobWrapper = executeVCMJob(systemFunctionLink, "READ_ISTUFE_FROM_VCM");
            byte[] data = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
            byte[] sig = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (sig.length > 0 && !verifyVCMData(systemFunctionLink.getECUIdentifier(), data, sig)) {
                throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
            }
            // Returning from inside the try still runs the finally block, so the link is closed
            // and the target unlocked before the caller gets the value.
            return parseIStufeFromResponse(iStufeVersion, data);
        } catch (MCDException e) {
            if (null == jobWrapper) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e);
            }
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(systemFunctionLink, jobWrapper, true);
            S_LOGGER.trace("systemFunction_requestIStufefromVCM finished");
        }
    }

    @Override
    public IStufe systemFunction_requestIStufefromVCMBackup(IStufeType pIStufeType) {
        S_LOGGER.trace("systemFunction_requestIStufefromVCM started");
        LegacyJobWrapper jobWrapper = null;
        SystemFunctionLink link = null;
        try {
            IStufeVersion iStufeVersion = IStufeVersion.parse(pIStufeType.getType());
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM_BACKUP);
            jobWrapper = executeVCMJob(link, "READ_ISTUFE_FROM_VCM");
            byte[] data = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
            byte[] sig = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            // The data is parsed when the signature is empty or verifies; only a failed
            // verification of a non-empty signature reaches the throw below.
            if (sig.length <= 0 || verifyVCMData(link.getECUIdentifier(), data, sig)) {
                return parseIStufeFromResponse(iStufeVersion, data);
            }
            throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
        } catch (MCDException e) {
            if (null == jobWrapper) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e);
            }
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            S_LOGGER.trace("systemFunction_requestIStufefromVCM finished");
        }
    }

    @Override
    public IStufenTriple systemFunction_requestIStufenFromVCM() {
        S_LOGGER.trace("systemFunction_requestIStufefromVCM started");
        LegacyJobWrapper jobWrapper = null;
        SystemFunctionLink link = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = executeVCMJob(link, "READ_ISTUFE_FROM_VCM");
            byte[] data = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
            byte[] sig = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
            if (sig.length <= 0 || verifyVCMData(link.getECUIdentifier(), data, sig)) {
                return new IStufenTriple(parseIStufeFromResponse(IStufeVersion.ISTUFE_SHIPMENT, data), parseIStufeFromResponse(IStufeVersion.ISTUFE_LAST, data), parseIStufeFromResponse(IStufeVersion.ISTUFE_CURRENT, data));
            }
            throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
        } catch (MCDException e) {
            if (null == jobWrapper) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e);
            }
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            S_LOGGER.trace("systemFunction_requestIStufefromVCM finished");
        }
    }

    @Override
    public boolean isVcmAtLeastSp25() {
        boolean isVcmAtLeastSp25 = false;
        SystemFunctionLink systemFunctionLink = null;
        try {
            systemFunctionLink = openSystemFunction(SystemFunction.VCM);
            isVcmAtLeastSp25 = LinkHelper.isAtLeastSp2025(systemFunctionLink);
            return isVcmAtLeastSp25;
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e);
        } finally {
            this.mLinkPool.close(systemFunctionLink);
        }
    }

    @Override
    public ECUIdentifier getVcmHostEcuIdentifier() {
        SystemFunctionLink systemFunctionLink = openSystemFunction(SystemFunction.VCM);
        this.mLinkPool.close(systemFunctionLink);
        return systemFunctionLink.getECUIdentifier();
    }

    private void lockProgrammingTarget() {
        this.mConnectionInternal.lockProgrammingTarget();
    }

    private void unlockProgrammingTarget() {
        this.mConnectionInternal.unlockProgrammingTarget();
    }

    /**
     * The wrapper is closed first, then the link, each only when not null; the unlock sits in an
     * inner finally so it still runs if closing throws. Every caller in this class passes true.
     */
    private void closeJobAndLinkAndUnlockIfNecessary(Link pLogicalLink, LegacyJobWrapper pJobWrapper, boolean pUnlockProgrammingTarget) {
        try {
            if (pJobWrapper != null) {
                pJobWrapper.close();
            }
            if (pLogicalLink != null) {
                this.mLinkPool.close(pLogicalLink);
            }
        } finally {
            if (pUnlockProgrammingTarget) {
                unlockProgrammingTarget();
            }
        }
    }

    /**
     * Returns the wrapper only after prepare, execute and the error check have all succeeded; the
     * caller reads the response parameters and must close the wrapper.
     */
    private LegacyJobWrapper executeVCMJob(SystemFunctionLink pSystemFunctionLink, String pJobName) throws MCDException {
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnectionInternal, pSystemFunctionLink.getECUIdentifier(), ContextCategory.VCM);
        jobWrapper.prepare(pSystemFunctionLink, pJobName);
        jobWrapper.execute();
        jobWrapper.terminateOnError();
        return jobWrapper;
    }

    private SystemFunctionLink openSystemFunction(SystemFunction pSystemFunctionType) {
        return this.mLinkPool.openLink(pSystemFunctionType);
    }

    /**
     * Extracts the text of the requested IStufe from the raw bytes, then maps it with
     * IStufe.valueOf; a text that valueOf rejects becomes a vehicle exception that quotes the
     * text.
     */
    private static IStufe parseIStufeFromResponse(IStufeVersion pIStufeVersion, byte[] pData) throws PSdZRuntimeException {
        String istufeAsString = IStufeHelper.getIStufeAsString(pData, pIStufeVersion);
        try {
            return IStufe.valueOf(istufeAsString);
        } catch (IllegalArgumentException e) {
            throw new PSdZVehicleException(PSdZErrorCodes.VEHICLE_RETURNED_INVALID_ISTUFE__, new Object[]{istufeAsString});
        }
    }

    @Override
    public VCMVersionsInfo systemFunction_requestVCMVersionsInfo() {
        S_LOGGER.trace("systemFunction_requestVCMVersionsInfo");
        LegacyJobWrapper jobWrapper = null;
        SystemFunctionLink systemFunctionLink = null;
        try {
            lockProgrammingTarget();
            systemFunctionLink = openSystemFunction(SystemFunction.VCM);
            boolean isAvailable = JobVersionHelper.isVCMSP2025Available(this.mConnectionInternal.getConnectionSessionData()) && LinkHelper.isAtLeastSp2025(systemFunctionLink);
            if (isAvailable) {
                S_LOGGER.trace("ServicePack is SP2025. PSdZ-Job for request VCM Version Informations is executed");
                jobWrapper = executeVCMJob(systemFunctionLink, "VCM_VERSIONSINFO_SP25");
                // Each response value is cast to Integer and unboxed, so the job must deliver all
                // seven parameters as integers.
                int vcmcomponent = (Integer) jobWrapper.getResponseParameterValue("VCM_COMPONENT");
                int requirementspecification = (Integer) jobWrapper.getResponseParameterValue("VERSION_OF_VCM_REQUIREMENTS_SPECIFICATION");
                int supportedversionfa = (Integer) jobWrapper.getResponseParameterValue("SUPPORTED_VERSION_FA");
                int supportedversionfp = (Integer) jobWrapper.getResponseParameterValue("SUPPORTED_VERSION_FP");
                int supportedversionvpc = (Integer) jobWrapper.getResponseParameterValue("SUPPORTED_VERSION_VPC");
                int supportedversionileveltriple = (Integer) jobWrapper.getResponseParameterValue("SUPPORTED_VERSION_I_LEVEL_TRIPLE");
                int supportedversionsvtsoll = (Integer) jobWrapper.getResponseParameterValue("SUPPORTED_VERSION_SVT_SOLL");
                return new VCMVersionsInfo(vcmcomponent, requirementspecification, supportedversionfa, supportedversionfp, supportedversionvpc, supportedversionileveltriple, supportedversionsvtsoll);
            }
            S_LOGGER.error("The request for VCM Version Informations can't be executed. Ecu doesn't have the permission to call this Job (VCMVersionsInfo)");
            return null;
        } catch (MCDException e) {
            // The context is null when the failure happened before the SP2025 job had produced a
            // wrapper.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, null == jobWrapper ? null : jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(systemFunctionLink, jobWrapper, true);
            S_LOGGER.trace("systemFunction_requestVCMVersionsInfo finished");
        }
    }
}
