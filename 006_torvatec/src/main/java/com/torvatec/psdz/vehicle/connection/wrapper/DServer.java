/*
 * Wraps one MCDSystem and runs the select and deselect sequence for a programming target. select
 * lazily gets a system instance from DServerConfigurator and selects the project by name. It then
 * points the server log file at the current session, writes the interface DLL and timeout
 * settings, initializes the InterfaceConfigurator and prepares the interface. deselect reverses
 * these steps, then always calls cleanup, which hands the system back to DServerConfigurator and
 * clears both fields. A non-null mConfiguredDProject marks a selected target: select refuses to
 * run while it is set and deselect refuses to run while it is null.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProgramViolationException;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZInterfaceException;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.api.impl.api.internal.LogInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Java wrapper for an MCDSystem.
 * 
 */
public class DServer implements DServerInternalBCI
{
    /**
     * Logging prefix for server log file.
     */
    private static final String LOG_PREFIX = "%MCDSystem%" + File.separator + "server_";
    
    /**
     * Logging postfix for server log file.
     */
    private static final String LOG_ENDING = ".log";
    
    /**
     * Logger instance.
     */
    private static final Logger sLogger = LoggerFactory.create();
    
    /**
     * The {@link MCDSystem} instance for this DServer.
     */
    private MCDSystem mSystem = null;
    
    /**
     * The selected project with vehicle information.
     */
    private ConfiguredDProject mConfiguredDProject = null;
    
    
    
    /**
     * Notifies {@link DServerConfigurator} about {@link #mSystem} deselection and clears members.
     */
    private void cleanup()
    {
        // The finally block clears both fields even when the registry lookup or
        // removeMCDSystemInstance throws, so the next select creates a fresh system instance.
        try
        {
            DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
            dServerConf.removeMCDSystemInstance(this.mSystem);
        }
        finally
        {
            this.mSystem = null;
            this.mConfiguredDProject = null;
        }
    }
    
    
    
    /**
     * @see com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI#configure(String, String, String)
     */
    @Override
    public void configure(String pSection, String pParameter, String pValue) throws MCDException
    {
        // mSystem is created only inside select and is nulled by cleanup, so this call needs a
        // selected target.
        this.mSystem.setConfiguration(pSection, pParameter, pValue);
    }
    
    
    
    /**
     * @see com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI#deselect(InterfaceConfigurator)
     */
    @Override
    public void deselect(InterfaceConfigurator pToDeselect)
    {
        // Null here means select never succeeded, or an earlier deselect or failed select has
        // already run cleanup.
        if (this.mConfiguredDProject == null)
        {
            sLogger.warn("programming target is not selected");
            throw new PSdZCommunicationException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.PROGRAMMING_TARGET_IS_NOT_SELECTED);
        }
        else
        {
            try
            {
                Precondition.notNull(this.mSystem, "MCDSystem");
                try
                {
                    // When the system reports state 2308, the warning treats it as leftover
                    // logical links. Each database link of the active vehicle information is then
                    // recreated here so it can be closed before the project is deselected.
                    if (this.mSystem.getState() == 2308)
                    {
                        sLogger.warn("logical links were not removed completely; starting cleanup");
                        MCDDbLogicalLinks dbLLs = this.mConfiguredDProject.getProject()
                                .getActiveDbVehicleInformation().getDbLogicalLinks();
                        // Each link has its own try block, so an MCDException on one link is only
                        // logged and the remaining links are still processed.
                        for (long i = 0L; i < dbLLs.getCount(); ++i)
                        {
                            MCDDbLogicalLink dbLL = dbLLs.getItemByIndex(i);
                            try
                            {
                                MCDLogicalLink ll = this.mConfiguredDProject.getProject()
                                        .createLogicalLink(dbLL);
                                // A link whose state is not 769 is treated as still in use, so its
                                // diag com primitives are removed before the link is closed.
                                if (ll.getState() != 769)
                                {
                                    sLogger.warn("logical link " + dbLL.getShortName()
                                            + " is still in use (state="
                                            + Integer.toString(ll.getState()) + ')');
                                    Link link = new Link(ll);
                                    link.removeDiagComPrimitives();
                                }
                                // Runs for every recreated link, whatever its state.
                                this.mConfiguredDProject.closeAndRemove(ll);
                            }
                            catch (MCDException e)
                            {
                                sLogger.warn("error for " + dbLL.getShortName(), e);
                            }
                        }
                        sLogger.debug("cleanup finished");
                    }
                    
                    sLogger.debug("deselectProgrammingTarget started");
                    // The steps run in the reverse order of select: vehicle information first,
                    // then the project, then the interface.
                    this.mConfiguredDProject.getProject().deselectVehicleInformation();
                    this.mSystem.deselectProject();
                    this.mSystem.unprepareInterface();
                }
                finally
                {
                    // Placed in finally so the InterfaceConfigurator is terminated even when one
                    // of the MCD calls above throws.
                    pToDeselect.terminate();
                }
            }
            catch (MCDException e)
            {
                // The MCD error code is turned into readable text, and it goes into both the log
                // and the thrown exception together with the resource name.
                String mcdError = MCDErrorHandling.getMCDErrorMessage(e.getError());
                String message = "deselectProgrammingTarget for "
                        + pToDeselect.getResourceName() + " failed with MCDError " + mcdError;
                sLogger.warn(message);
                
                throw new PSdZCommunicationException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.DESELECT_PROGRAMMING_TARGET_FOR__FAILED_WITH_MCDERROR__, e,
                        pToDeselect.getResourceName(), mcdError);
            }
            finally
            {
                // cleanup runs on success and on failure alike, so after any deselect the object
                // is unselected and select may be called again.
                this.cleanup();
                sLogger.debug("deselectProgrammingTarget finished");
            }
            
        }
    }
    
    
    
    /**
     * @see DServerInternalBCI#getAvailableBusses(TargetSelector)
     */
    @Override
    public BusName[] getAvailableBusses(TargetSelector pTargetSelector)
    {
        ConnectionFactoryInternal connectionFactory = Registry.getInstance().get(
                ConnectionFactoryInternal.class);
        // The second argument is true only when no project is selected.
        BusName[] result = connectionFactory.getAvailableBusses(pTargetSelector,
                this.mConfiguredDProject == null);
        
        // This is an identity comparison, so only the shared BusNames.DEFAULT_BUSLIST instance
        // triggers the fallback, not an equal copy of it. With a project selected, the buses come
        // from that project instead.
        if (result == BusNames.DEFAULT_BUSLIST)
        {
            if (this.mConfiguredDProject == null)
            {
                sLogger.info("no project selected; using default list of bus names");
            }
            else
            {
                result = this.mConfiguredDProject.getBuses(pTargetSelector, connectionFactory);
            }
        }
        
        return result;
    }
    
    
    
    /**
     * @see com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI#getConfiguredDProject()
     */
    @Override
    public ConfiguredDProject getConfiguredDProject()
    {
        return this.mConfiguredDProject;
    }
    
    
    
    /**
     * @see com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI#select(com.torvatec.psdz.api.iconf.InterfaceConfigurator,
     *      com.torvatec.psdz.api.data.TargetSelector)
     */
    @Override
    public String select(InterfaceConfigurator pInterfaceConfigurator,
            TargetSelector targetSelector) throws PSdZInterfaceException
    {
        // Prevents a second select on top of an active one; deselect must run first.
        if (this.mConfiguredDProject != null)
        {
            sLogger.warn("programming target is already selected");
            throw new PSdZCommunicationException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.PROGRAMMING_TARGET_IS_ALREADY_SELECTED);
        }
        else
        {
            String newVehicleInfo = "";
            try
            {
                // Delegates to the private overload, which takes its arguments in the opposite
                // order.
                newVehicleInfo = this.select(targetSelector, pInterfaceConfigurator);
            }
            catch (MCDException e)
            {
                // Releases the system instance that the private select may have created, and
                // resets both fields so a later select starts from scratch.
                this.cleanup();
                
                String mcdError = MCDErrorHandling.getMCDErrorMessage(e.getError());
                String message = "selectProgrammingTarget for "
                        + pInterfaceConfigurator.getResourceName() + " failed with MCDError "
                        + mcdError;
                sLogger.warn(message);
                
                throw new PSdZCommunicationException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.SELECT_PROGRAMMING_TARGET_FOR__FAILED_WITH_MCDERROR__, e,
                        pInterfaceConfigurator.getResourceName(), mcdError);
            }
            catch (PSdZInterfaceException e)
            {
                // The same cleanup runs before the interface exception is rethrown unchanged.
                this.cleanup();
                throw e;
            }
            return newVehicleInfo;
        }
    }
    
    
    
    /**
     * Selects the D project of the given target and prepares the given interface.
     * 
     * @param targetSelector
     *                 provides the project and vehicle information to select
     * @param pInterfaceConfigurator
     *                 the interface to use
     * @return the currently selected vehicle information, which will be the one from the given
     *         target
     * @throws MCDException
     *                 if project / vehicle information selection fails
     */
    private String select(TargetSelector targetSelector,
            InterfaceConfigurator pInterfaceConfigurator) throws MCDException
    {
        // The system instance is created only when absent; an existing instance is reused.
        if (this.mSystem == null)
        {
            DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
            this.mSystem = dServerConf.createMCDSystemInstance();
        }
        String projectName = targetSelector.getProject();
        sLogger.trace("select MCDProject " + projectName + " started");
        MCDProject selected = this.mSystem.selectProjectByName(projectName);
        sLogger.trace("select MCDProject " + projectName + " finished");
        
        sLogger.trace("dserver logging configuration started");
        try
        {
            // The old path is read only for the trace message below.
            String oldLogfilePath = this.mSystem.getConfiguration("DATAPATHS", "LOGFILE");
            LogInternal log = Registry.getInstance().get(LogInternal.class);
            String sessionId = log.getCurrentLogIdOrDefault();
            // For example, a session id "abc" on a platform whose separator is "/" gives
            // "%MCDSystem%/server_abc.log".
            String newLogfilePath = LOG_PREFIX + sessionId + LOG_ENDING;
            
            sLogger.trace("default log file path\"" + oldLogfilePath
                    + "\" will be replaced by \"" + newLogfilePath + "\" for session \""
                    + sessionId + '"');
            
            this.mSystem.setConfiguration("DATAPATHS", "LOGFILE", newLogfilePath);
        }
        catch (MCDProgramViolationException e)
        {
            // Per the log text, the setting still takes effect when the INI cannot be written, so
            // select carries on.
            sLogger.info("INI was not writeable, settings are in effect nonetheless");
        }
        sLogger.trace("dserver logging configuration finished");
        
        String currentPartJDll = this.mSystem.getConfiguration("HARDWARE", "PARTJ_DLL");
        // When no DLL is configured yet, or a different one is, the interface is unprepared and
        // the configurator terminated before the DLL setting is replaced.
        if (currentPartJDll == null
                || !currentPartJDll.equals(pInterfaceConfigurator.getInterfaceDLL()))
        {
            this.mSystem.unprepareInterface();
            pInterfaceConfigurator.terminate();
        }
        
        try
        {
            this.mSystem.setConfiguration("HARDWARE", "PARTJ_DLL",
                    pInterfaceConfigurator.getInterfaceDLL());
        }
        catch (MCDProgramViolationException e)
        {
            sLogger.info("INI was not writeable, settings are in effect nonetheless");
        }
        
        try
        {
            // The additional transmission timeout is written as a decimal string.
            this.mSystem.setConfiguration(
                    "HARDWARE",
                    "PASSTHRU_TIMEOUT_OFFSET",
                    Integer.toString(pInterfaceConfigurator.getAdditionalTransmissionTimeout()));
        }
        catch (MCDProgramViolationException e)
        {
            sLogger.info("INI was not writeable, settings are in effect nonetheless");
        }
        
        // The configurator is initialized only after the DLL and timeout settings are written, and
        // before the system prepares the interface.
        pInterfaceConfigurator.initialize();
        
        this.mSystem.prepareInterface();
        String vehicleInfoName = targetSelector.getVehicleInfo();
        // This is assigned only after every earlier step has succeeded, so an exception anywhere
        // above leaves the target unselected.
        this.mConfiguredDProject = new ConfiguredDProject(selected, vehicleInfoName);
        // The name is returned as ConfiguredDProject reports it, not read directly from the target
        // selector.
        return this.mConfiguredDProject.getVehicleInfoName();
    }
    
}
