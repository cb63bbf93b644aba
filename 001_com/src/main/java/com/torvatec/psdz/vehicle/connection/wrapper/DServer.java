/*
 * Wraps one MCD system instance to select and deselect a diagnostic project and an optional
 * interface, and answers bus, diagnostic-address and protocol queries by opening logical links on
 * the selected project. The private select gets or reuses the system from the registry's
 * DServerConfigurator, selects the project by name, redirects the server log file, configures and
 * prepares the interface, and only then stores the ConfiguredDProject. deselect reverses these
 * steps, and cleanup hands the system back and clears both fields, so a new select must follow.
 * getDiagAddressesForProgrammingProtocol also ends with cleanup, so it needs a fresh select each
 * time.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProgramViolationException;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZInterfaceException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.vehicle.base.topology.access.AccessLinkFactoryImpl;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class DServer implements DServerInternalBCI {
    private static final String LOG_ENDING = ".log";
    /**
     * Prefix of the server log path set in select; the session id and ".log" are appended, so
     * session "abc" yields %MCDSystem%, the separator, then server_abc.log.
     */
    private static final String LOG_PREFIX = "%MCDSystem%" + Files.SEPARATOR_CHAR + "server_";
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * A non-null value marks a selected target: select refuses to run while it is set and deselect
     * refuses while it is null.
     */
    private ConfiguredDProject mConfiguredDProject;
    /**
     * Created lazily by the private select and released by cleanup; null outside a selection.
     */
    private MCDSystem mSystem;

    /**
     * The finally block clears both fields even if removing the system instance throws, so the
     * object always returns to the unselected state and the next select creates a new system.
     */
    private void cleanup() {
        try {
            DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
            dServerConf.removeMCDSystemInstance(this.mSystem);
        } finally {
            this.mSystem = null;
            this.mConfiguredDProject = null;
        }
    }

    @Override
    public void configure(String pSection, String pParameter, String pValue) throws MCDException {
        // Writes straight to the system, so it may only be called after select has set mSystem.
        this.mSystem.setConfiguration(pSection, pParameter, pValue);
    }

    @Override
    public void deselect(InterfaceConfigurator pToDeselect) {
        // This check sits outside the try, so a deselect without a selection throws without
        // running cleanup.
        if (this.mConfiguredDProject == null) {
            sLogger.warn("programming target is not selected");
            throw new PSdZCommunicationException(PSdZErrorCodes.PROGRAMMING_TARGET_IS_NOT_SELECTED);
        }
        try {
            Precondition.notNull(this.mSystem, "MCDSystem");
            try {
                // The state values 2308 and 769 are compared as plain numbers. In this branch,
                // each database logical link of the active vehicle information gets a live link,
                // has its diag com primitives removed if its state differs from 769, and is closed
                // and removed. An MCDException is only logged per link, so one failing link does
                // not stop the loop.
                if (this.mSystem.getState() == 2308) {
                    sLogger.warn("logical links were not removed completely; starting cleanup");
                    MCDDbLogicalLinks dbLLs = this.mConfiguredDProject.getProject().getActiveDbVehicleInformation().getDbLogicalLinks();
                    for (long i = 0; i < dbLLs.getCount(); i = 1 + i) {
                        MCDDbLogicalLink dbLL = dbLLs.getItemByIndex(i);
                        try {
                            MCDLogicalLink ll = this.mConfiguredDProject.getProject().createLogicalLink(dbLL);
                            if (ll.getState() != 769) {
                                sLogger.warn("logical link " + dbLL.getShortName() + " is still in use (state=" + Integer.toString(ll.getState()) + ')');
                                Link link = new Link(ll);
                                link.removeDiagComPrimitives();
                            }
                            this.mConfiguredDProject.closeAndRemove(ll);
                        } catch (MCDException e) {
                            sLogger.warn("error for " + dbLL.getShortName(), e);
                        }
                    }
                    sLogger.debug("cleanup finished");
                }
                sLogger.debug("deselectProgrammingTarget started");
                // The vehicle information is deselected before the project, and the project before
                // the interface is unprepared, the reverse of the order select built them in.
                this.mConfiguredDProject.getProject().deselectVehicleInformation();
                this.mSystem.deselectProject();
                this.mSystem.unprepareInterface();
            } finally {
                // The interface configurator is terminated even when the MCD calls above fail; a
                // null configurator is allowed and skipped.
                if (pToDeselect != null) {
                    pToDeselect.terminate();
                }
            }
        } catch (MCDException e2) {
            String mcdError = MCDErrorHandling.getMCDErrorMessage(e2.getError());
            // The resource name is null when no configurator was passed, and it goes into both the
            // log text and the exception arguments.
            String resourceName = pToDeselect != null ? pToDeselect.getResourceName() : null;
            String message = "deselectProgrammingTarget for " + resourceName + " failed with MCDError " + mcdError;
            sLogger.warn(message);
            throw new PSdZCommunicationException(PSdZErrorCodes.DESELECT_PROGRAMMING_TARGET_FOR__FAILED_WITH_MCDERROR__, e2, new Object[]{resourceName, mcdError});
        } finally {
            // Runs on success and on every failure past the selection check, so afterwards the
            // system is released and both fields are null.
            cleanup();
            sLogger.debug("deselectProgrammingTarget finished");
        }
    }

    @Override
    public BusName[] getAvailableBusses(TargetSelector pTargetSelector) {
        ConnectionFactoryInternal connectionFactory = Registry.getInstance().get(ConnectionFactoryInternal.class);
        BusName[] result = connectionFactory.getAvailableBusses(pTargetSelector);
        // Bus names come from the connection factory first; the selected project's busses are used
        // only when that list is empty, and with no project the empty array is returned.
        if (result.length == 0) {
            if (this.mConfiguredDProject == null) {
                sLogger.info("no project selected; no bus names available");
            } else {
                result = this.mConfiguredDProject.getBusses(pTargetSelector);
            }
        }
        return result;
    }

    /**
     * Builds a direct access link for the bus and opens the named logical link on the selected
     * project, so a project must be selected.
     */
    private Link getLink(BusName pBusname, String pLinkname, TargetSelector pTargetSelector) {
        AccessLinkFactoryImpl aFactory = new AccessLinkFactoryImpl();
        AccessLink aLink = aFactory.createDirectAccessLink(pBusname);
        return this.mConfiguredDProject.openLink(pLinkname, aLink, true);
    }

    @Override
    public List<DiagAddress> getDiagAddressesForProgrammingProtocol(ProgrammingProtocol pProtocol, TargetSelector pTargetSelector, SVT pSVT) {
        List<DiagAddress> result = new ArrayList<>();
        // Tries every ECU on every available bus, so the work grows with ECU count times bus
        // count.
        for (ECU ecu : pSVT.getECUs()) {
            for (BusName busname : getAvailableBusses(pTargetSelector)) {
                Link openLink = null;
                try {
                    // Link names follow base variant, primary address offset in hex and bus,
                    // joined by underscores; a link that fails with PSdZCommunicationException is
                    // skipped and the scan goes on.
                    openLink = getLink(busname, ecu.getBaseVariant() + "_" + ecu.getPrimaryDiagAddress().getOffsetAsHex() + "_" + busname, pTargetSelector);
                } catch (PSdZCommunicationException e) {
                }
                try {
                    if (openLink != null) {
                        String res;
                        try {
                            res = openLink.getComParamStringValue("PROTOCOL_RSU");
                        } finally {
                            // Primitives are removed and the link closed in finally, so the link
                            // is released even when reading PROTOCOL_RSU throws.
                            openLink.removeDiagComPrimitives();
                            openLink.close();
                        }
                        // A link without a PROTOCOL_RSU value is ignored; only an exact match of
                        // the parsed protocol adds the ECU's primary address.
                        if (res != null && ProgrammingProtocol.parse(res) == pProtocol) {
                            result.add(ecu.getPrimaryDiagAddress());
                        }
                    }
                } catch (MCDException e2) {
                    // Any MCD error aborts the whole scan. It is wrapped with its code, vendor
                    // code and descriptions under a DATA context, then logged and rethrown.
                    PSdZMCDErrorException mcdException = new PSdZMCDErrorException(e2.getMessage(), e2.getError().getCode(), e2.getError().getCodeDescription(), e2.getError().getVendorCode(), e2.getError().getVendorCodeDescription(), new ExecutionContext(ContextCategory.DATA), e2.getCause(), null);
                    sLogger.error(mcdException);
                    throw mcdException;
                }
            }
        }
        // An ECU that matches on two buses is added twice; the set removes duplicates, but the
        // list then follows the set's iteration order, not the scan order.
        Set<DiagAddress> tmp = new HashSet<>(result);
        result.clear();
        result.addAll(tmp);
        // Releases the system and clears the project, so further link-based calls need a new
        // select.
        cleanup();
        return result;
    }

    /**
     * The first pass maps each database link's diagnostic address to its ECU base variant, closing
     * each link in finally; a later link with the same address overwrites the earlier name. Any
     * MCDException in this pass returns null.
     */
    private String getProtocollForDA(DiagAddress pDA, TargetSelector pTargetSelector) {
        Map<Integer, String> adressbook = new HashMap<>();
        try {
            MCDDbVehicleInformation dbVehicleInformation = this.mConfiguredDProject.getProject().getActiveDbVehicleInformation();
            MCDDbLogicalLinks allVehiclesLinks = dbVehicleInformation.getDbLogicalLinks();
            for (long i = 0; i < allVehiclesLinks.getCount(); i = 1 + i) {
                MCDDbLogicalLink dbLogicalLink = allVehiclesLinks.getItemByIndex(i);
                MCDLogicalLink logicalLink = this.mConfiguredDProject.getProject().createLogicalLink(dbLogicalLink);
                try {
                    Link opened = new Link(logicalLink);
                    String ecuname = logicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();
                    Integer da = opened.getDiagnosticAddress();
                    adressbook.put(da, ecuname);
                } finally {
                    this.mConfiguredDProject.closeAndRemove(logicalLink);
                }
            }
        } catch (MCDException e3) {
            sLogger.trace("Could not determine Protocol for DiagAdress");
            return null;
        }
        Map<Integer, String> resultmap = new HashMap<>();
        for (Map.Entry<Integer, String> ecu : adressbook.entrySet()) {
            for (BusName busname : getAvailableBusses(pTargetSelector)) {
                Link openLink = null;
                try {
                    // Entries whose address is -1 open no link and so get no protocol.
                    if (ecu.getKey().intValue() != -1) {
                        openLink = getLink(busname, ecu.getValue() + "_" + new DiagAddress(ecu.getKey().intValue()).getOffsetAsHex() + "_" + busname, pTargetSelector);
                    }
                } catch (PSdZCommunicationException e) {
                }
                try {
                    if (openLink != null) {
                        try {
                            String res = openLink.getComParamStringValue("PROTOCOL_RSU");
                            if (res != null) {
                                // When an address answers on several buses, the value from the bus
                                // handled last wins. An MCD error in this loop makes the whole
                                // lookup return null.
                                resultmap.put(ecu.getKey(), res);
                            }
                        } finally {
                            openLink.removeDiagComPrimitives();
                            openLink.close();
                        }
                    }
                } catch (MCDException e2) {
                    sLogger.trace("Could not determine PROTOCOL_RSU", e2);
                    return null;
                }
            }
        }
        // The key is the address offset string parsed as a decimal int, matching the integer keys
        // from the first pass; an address with no recorded protocol yields null.
        return resultmap.get(Integer.parseInt(pDA.getOffsetAsString()));
    }

    @Override
    public ConfiguredDProject getConfiguredDProject() {
        return this.mConfiguredDProject;
    }

    @Override
    public String select(InterfaceConfigurator pInterfaceConfigurator, TargetSelector targetSelector) throws PSdZInterfaceException {
        // Only one target may be selected at a time. Both failure paths run cleanup so a
        // half-configured system is not kept, and MCD errors become PSdZCommunicationException
        // carrying the resource name and MCD message.
        if (this.mConfiguredDProject != null) {
            sLogger.warn("programming target is already selected");
            throw new PSdZCommunicationException(PSdZErrorCodes.PROGRAMMING_TARGET_IS_ALREADY_SELECTED);
        }
        String newVehicleInfo = "";
        try {
            newVehicleInfo = select(targetSelector, pInterfaceConfigurator);
            return newVehicleInfo;
        } catch (MCDException e) {
            cleanup();
            String mcdError = MCDErrorHandling.getMCDErrorMessage(e.getError());
            String message = "selectProgrammingTarget for " + pInterfaceConfigurator.getResourceName() + " failed with MCDError " + mcdError;
            sLogger.warn(message);
            throw new PSdZCommunicationException(PSdZErrorCodes.SELECT_PROGRAMMING_TARGET_FOR__FAILED_WITH_MCDERROR__, e, new Object[]{pInterfaceConfigurator.getResourceName(), mcdError});
        } catch (PSdZInterfaceException e2) {
            cleanup();
            throw e2;
        }
    }

    private String select(TargetSelector targetSelector, InterfaceConfigurator pInterfaceConfigurator) throws MCDException {
        // An existing system instance is reused; a new one is only requested when none is held.
        if (this.mSystem == null) {
            DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
            this.mSystem = dServerConf.createMCDSystemInstance();
        }
        String projectName = targetSelector.getProject();
        sLogger.trace("select MCDProject " + projectName + " started");
        MCDProject selected = this.mSystem.selectProjectByName(projectName);
        sLogger.trace("select MCDProject " + projectName + " finished");
        sLogger.trace("dserver logging configuration started");
        // A MCDProgramViolationException here is logged and ignored, as the INI write is the only
        // step that failed.
        try {
            String oldLogfilePath = this.mSystem.getConfiguration("DATAPATHS", "LOGFILE");
            Log log = Registry.getInstance().get(Log.class);
            String sessionId = log.getCurrentLogIdOrDefault();
            String newLogfilePath = LOG_PREFIX + sessionId + ".log";
            sLogger.trace("default log file path\"" + oldLogfilePath + "\" will be replaced by \"" + newLogfilePath + "\" for session \"" + sessionId + '\"');
            this.mSystem.setConfiguration("DATAPATHS", "LOGFILE", newLogfilePath);
        } catch (MCDProgramViolationException e) {
            sLogger.info("INI was not writeable, settings are in effect nonetheless");
        }
        sLogger.trace("dserver logging configuration finished");
        // With a null configurator the interface is neither reconfigured, initialized nor
        // prepared.
        if (pInterfaceConfigurator != null) {
            String currentPartJDll = this.mSystem.getConfiguration("HARDWARE", "PARTJ_DLL");
            // When the configured DLL differs from the configurator's, or none is set, the old
            // interface is unprepared and the configurator terminated before the new DLL is
            // written.
            if (currentPartJDll == null || !currentPartJDll.equals(pInterfaceConfigurator.getInterfaceDLL())) {
                this.mSystem.unprepareInterface();
                pInterfaceConfigurator.terminate();
            }
            try {
                this.mSystem.setConfiguration("HARDWARE", "PARTJ_DLL", pInterfaceConfigurator.getInterfaceDLL());
            } catch (MCDProgramViolationException e2) {
                sLogger.info("INI was not writeable, settings are in effect nonetheless");
            }
            try {
                // The extra transmission timeout is written as a decimal string, so 500 becomes
                // "500".
                this.mSystem.setConfiguration("HARDWARE", "PASSTHRU_TIMEOUT_OFFSET", Integer.toString(pInterfaceConfigurator.getAdditionalTransmissionTimeout()));
            } catch (MCDProgramViolationException e3) {
                sLogger.info("INI was not writeable, settings are in effect nonetheless");
            }
            // The configurator is initialized before the system prepares the interface.
            pInterfaceConfigurator.initialize();
            this.mSystem.prepareInterface();
        }
        String vehicleInfoName = targetSelector.getVehicleInfo();
        // The project is stored only after every earlier step succeeded, so a failure leaves the
        // field null and select can be called again.
        this.mConfiguredDProject = new ConfiguredDProject(selected, vehicleInfoName);
        return this.mConfiguredDProject.getVehicleInfoName();
    }

    @Override
    public DiagAddress getVcmDiagAddress(TargetSelector pTargetSelector) {
        try {
            Link openLink = getLink(BusName.BUSNAME_ETHERNET, "VCM_ETHERNET", pTargetSelector);
            Long adress;
            try {
                // The link is closed in finally even if reading DIAG_ADDRESS throws.
                adress = openLink.getComParamValue("DIAG_ADDRESS");
            } finally {
                openLink.close();
            }
            // The long value goes through its decimal string into parseInt, so a value beyond int
            // range throws NumberFormatException.
            return new DiagAddress(Integer.parseInt(adress.toString()));
        } catch (MCDException e) {
            PSdZMCDErrorException mcdException = new PSdZMCDErrorException(e.getMessage(), e.getError().getCode(), e.getError().getCodeDescription(), e.getError().getVendorCode(), e.getError().getVendorCodeDescription(), new ExecutionContext(ContextCategory.DATA), e.getCause(), null);
            sLogger.error(mcdException);
            throw mcdException;
        }
    }

    @Override
    public ProgrammingProtocol getProgrammingProtocolForApplicationNumber(TargetSelector pTargetSelector, int pApplicationNumber) {
        ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
        // The application number is mapped to a diagnostic address by ConfigurationBCI, and the
        // result is unboxed, so it must not be null.
        Integer da = configuration.getDaForAn(pApplicationNumber);
        String protokoll = getProtocollForDA(new DiagAddress(da.intValue()), pTargetSelector);
        return ProgrammingProtocol.parse(protokoll);
    }
}
