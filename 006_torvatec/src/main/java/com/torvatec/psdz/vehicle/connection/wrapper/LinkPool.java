/*
 * Pools open logical links by short name so that callers share one link, and counts attachments so
 * a link is closed on the diagnostic server only when its last user releases it or a forced close
 * runs. Public open methods resolve a target (ECU, node, bus or system function) to an access link
 * through the session routing and to a link name through the name lookup, then hand both to the
 * private openLink, which creates or reuses the link inside its holder. Locks are taken map first,
 * briefly, then per holder; closeAllLinks holds both at once. A tester-present control object,
 * guarded by its own lock, decides which pooled links to release and reopen, and system-function
 * host ECU ids are cached per link name.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.base.topology.Routing;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPLink;
import com.torvatec.psdz.vehicle.connection.util.LinkHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.concurrent.ThreadSafe;

import org.apache.log4j.Logger;

@ThreadSafe
public class LinkPool implements LinkPoolInternalBCI {
    private static final Logger sLogger = LoggerFactory.create();
    private final ConnectionInternal mConnection;
    private final DServerInternalBCI mDServer;
    private final LinkNameLookupInternalBCI mLinkNameLookup;
    /**
     * Maps a link short name to its holder; entries are added but never removed here, only
     * emptied, so one holder per name is reused across open and close cycles.
     */
    private final Map<String, LinkHolder> mLinks = new HashMap();
    /**
     * Cache of host ECU ids keyed by system-function link short name, filled lazily by
     * getSystemFunctionHostECUId under the monitor of this pool.
     */
    private final Map<String, ECUIdentifier> mSystemFunctionLinkToHostECUIDs = new HashMap();
    /**
     * Starts as TPCONTROL_NOT_AVAILABLE and is replaced only in setAndEvaluateTPControl, which
     * rejects that same value, so once set it cannot go back to it.
     */
    private TPControl mTPControl = TPControl.TPCONTROL_NOT_AVAILABLE;
    /**
     * Serializes replacement and evaluation of mTPControl; it is separate from both the mLinks
     * lock and the monitor of this pool.
     */
    private final Object mTPControlLock = new Object();

    LinkPool(ConnectionInternal pConnection, DServerInternalBCI pDServerConnection, LinkNameLookupInternalBCI pLinkNameLookup) {
        this.mConnection = pConnection;
        this.mDServer = pDServerConnection;
        this.mLinkNameLookup = pLinkNameLookup;
    }
    @Override
    public void close(Link pLogicalLink) {
        if (pLogicalLink == null) {
            return;
        }
        sLogger.trace("closeECUConnection started");
        LinkHolder linkHolder = null;
        
        // The map lock is held just for the lookup, so slow server calls below run under the
        // holder lock alone.
        synchronized (this.mLinks) 
        {
        	linkHolder = this.mLinks.get(pLogicalLink.getShortName());
        }
        
        if (linkHolder == null || linkHolder.mLink == null) 
        {
            sLogger.warn("link " + pLogicalLink.getShortName() + " was not opened as ecu connection");
        }
        else
        {
        	synchronized (linkHolder) 
            {
        		// Checked again under the holder lock because another thread may have emptied the
        		// holder between the unlocked check and acquiring the lock.
        		if (linkHolder.mLink != null) 
        		{
        			detachAndRemoveIfNecessary(pLogicalLink, linkHolder, false);
        		}
            }
        }
        
        sLogger.trace("closeECUConnection finished");
    }
    
    @Override
    public void closeAndRemove(Link pToClose) throws MCDException {
        // Closes the given link on the server directly, without touching any holder or use count
        // in the pool.
        this.mDServer.getConfiguredDProject().closeAndRemove(pToClose.getMCDLogicalLink());
    }
    
    @Override
    public void closeSilently(Link pToClose) {
        this.mDServer.getConfiguredDProject().closeSilently(pToClose.getMCDLogicalLink());
    }
    
    /**
     * Callers hold the holder's lock. Each call removes one use; the link is released when no user
     * remains or pForceClose is set. Example: count 2, close gives 1 and the link stays open; the
     * next close gives 0, closes it and empties the holder. MCD failures are rethrown as
     * PSdZCommunicationException carrying the link name and the decoded MCD error text.
     */
    private void detachAndRemoveIfNecessary(@Nonnull Link pLogicalLink, @Nonnull LinkPool.LinkHolder linkHolder, boolean pForceClose) {
        Precondition.notNull(pLogicalLink, "pLogicalLink");
        Precondition.notNull(linkHolder, "linkHolder");
        try {
            linkHolder.detach();
            if (!linkHolder.inUse() || pForceClose) 
            {
                MCDLogicalLink mcdLogicalLink = pLogicalLink.getMCDLogicalLink();
                // Only a link in state 772 is closed and removed on the server; the holder is
                // emptied below in every state.
                if (mcdLogicalLink.getState() == 772) {
                    this.mDServer.getConfiguredDProject().closeAndRemove(mcdLogicalLink);
                }
                // Emptying the holder makes the next openLink for this name create a fresh link
                // instead of reopening this one.
                linkHolder.mLink = null;
                linkHolder.mUseCount = 0;
            }
        } catch (MCDException mcdException) 
        {
            String mcdError = MCDErrorHandling.getMCDErrorMessage(mcdException.getError());
            sLogger.warn("closeECUConnection failed for link " + pLogicalLink.getShortName() + " with MCDError " + mcdError);
            // Defaults kept for the exception context when the link cannot report its address or
            // base variant; any failure while reading them is swallowed so the original MCD error
            // is the one reported.
            int diagAddress = -1;
            String basevariant = "";
            try {
                diagAddress = pLogicalLink.getDiagnosticAddress();
                basevariant = pLogicalLink.getBaseVariant();
            } catch (Exception ignoredException) {
            }
            
            throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.CLOSE_ECUCONNECTION_FAILED_FOR_LINK__WITH_MCDERROR__, new ExecutionContext(ContextCategory.VEHICLE, diagAddress, basevariant), mcdException, new Object[]{pLogicalLink.getShortName(), mcdError});
        
        }
    }
    
    @Override
    public boolean doesLinkWithPrefixExist(String pPrefix) {
        // The prefix check is scoped to the vehicle info of the connection's current target
        // selector.
        String vehicleInfo = this.mConnection.getTargetSelector().getVehicleInfo();
        return this.mDServer.getConfiguredDProject().isLinkWithPrefixAvailable(pPrefix, vehicleInfo);
    }
    
    @Override
    public boolean doesSystemFunctionExist(SystemFunction pSystemFunction) {
        // A system function counts as existing when some link is named with its enum name as
        // prefix.
        return doesLinkWithPrefixExist(pSystemFunction.name());
    }
    
    
    private AccessLink getAccessLink(ECUIdentifier pFor) {
        // The ECU is located by its diagnostic address in the routing of the current connection
        // session.
        Routing routing = getRouting();
        return routing.getAccessLink(pFor.getDiagAddress());
    }
    
    private AccessLink getAccessLinkToMasterGateway() {
        return this.mConnection.getAccessLinkToMasterGateway();
    }
    
    @Override
    public ECUIdentifier getSystemFunctionECUId(SystemFunction pSystemFunction) {
        // The result keeps the host ECU's diagnostic address but carries the system function's
        // enum name instead of the host's name.
        ECUIdentifier hostECU = getSystemFunctionHostECUId(pSystemFunction);
        return new ECUIdentifier(hostECU.getDiagAddress(), pSystemFunction.name());
    }
    
    @Override
    public synchronized ECUIdentifier getSystemFunctionHostECUId(SystemFunction pSystemFunction) {
        // The link name is resolved on the master gateway's bus; only the first call per name asks
        // the server, later calls return the cached id.
        String logicalLinkName = this.mLinkNameLookup.lookupLinkName(pSystemFunction, getAccessLinkToMasterGateway().getBusName()).getShortName();
        
        ECUIdentifier result = this.mSystemFunctionLinkToHostECUIDs.get(logicalLinkName);
        
        if (result == null) 
        {
            result = this.mDServer.getConfiguredDProject().getSystemFunctionHostEcu(logicalLinkName);
            this.mSystemFunctionLinkToHostECUIDs.put(logicalLinkName, result);
        }
        return result;
    }
    
    @Override
    public boolean isBN2000(ECUIdentifier pToCheck) {
        // Opens without variant identification just to read the flag; a communication failure is
        // reported as false, and finally releases the use even then, since close ignores null.
        Link link = null;
        try {
            link = openLink(pToCheck, false);
            return link.isBN2000();
        } catch (PSdZCommunicationException ex) {
            return false;
        } finally {
            close(link);
        }
    }
    
    @Override
    public LinkName lookupLinkName(BusName pFor) {
        return this.mLinkNameLookup.lookupLinkName(pFor);
    }
    
    @Override
    public NodeLinkName lookupLinkName(ECUIdentifier pFor) {
        return this.mLinkNameLookup.lookupLinkName(pFor, getAccessLink(pFor).getBusName());
    }
    
    @Override
    public NodeLinkName lookupLinkName(NodeId pFor) {
        return this.mLinkNameLookup.lookupLinkName(pFor, getAccessLink(pFor.getECUId()).getBusName());
    }
    
    @Override
    public Link openLink(ECUIdentifier pTarget, boolean pDoIdentifyAndSelectVariant) {
        // Each successful call adds one use to the pooled link, which must be released with close.
        AccessLink accessLink = getAccessLink(pTarget);
        LinkName linkName = this.mLinkNameLookup.lookupLinkName(pTarget, accessLink.getBusName());
        return openLink(linkName, pDoIdentifyAndSelectVariant, accessLink);
    }
    
    /**
     * Creates the link on the server when the holder is empty, otherwise reopens the existing one
     * through pThrough. Every path ends in attach, so the returned link always carries one more
     * use.
     */
    private Link openLink(LinkName pLinkName, boolean pDoIdentifyAndSelectVariant, AccessLink pThrough) {
        LinkHolder linkHolder;
        
        // Holder creation is done under the map lock so that two threads opening the same name end
        // up sharing one holder.
        synchronized (this.mLinks) 
        {
            linkHolder = this.mLinks.get(pLinkName.getShortName());

            if (linkHolder == null) 
            {
                linkHolder = new LinkHolder();
                this.mLinks.put(pLinkName.getShortName(), linkHolder);
            }
        }
        
        synchronized (linkHolder) 
        {
            if (linkHolder.mLink == null) 
            {
                sLogger.trace("openLink started for " + pLinkName);
               
                linkHolder.mLink = this.mDServer.getConfiguredDProject().openLink(pLinkName.getShortName(), pThrough, pDoIdentifyAndSelectVariant);
                sLogger.trace("openLink finished for " + pLinkName);
            }
            else 
            {
                // On failure to reopen, a new link is created under the same name and opened once
                // more; a second failure is only logged, and the link is still attached and
                // returned.
                try 
                {
                    linkHolder.mLink.open(pThrough);
                } catch (MCDException ignored) {
                    sLogger.debug("Exception on opening link, probably we have illegal concurrent access, trying to create a new link and work with that one.");
                    linkHolder.mLink = this.mDServer.getConfiguredDProject().openLink(pLinkName.getShortName(), pThrough, pDoIdentifyAndSelectVariant);
                    try 
                    {
                        linkHolder.mLink.open(pThrough);
                    } catch (MCDException ignored2) {
                        sLogger.warn("Exception on opening link, ignoring it, but following processing may fail", ignored2);
                    }
                }
            }
            // Counted here whether or not the reopen above succeeded.
            linkHolder.attach();
        }
        return linkHolder.mLink;
    }
    
    @Override
    public Link openLink(NodeId pTarget, boolean pDoIdentifyAndSelectVariant) {
        AccessLink accesLink = getAccessLink(pTarget.getECUId());
        LinkName linkName = this.mLinkNameLookup.lookupLinkName(pTarget, accesLink.getBusName());
        
        return openLink(linkName, pDoIdentifyAndSelectVariant, accesLink);
    }
    
    @Override
    public SystemFunctionLink openLink(SystemFunction pToOpen) {
        // The target id uses the host ECU's diagnostic address, so routing picks the host's access
        // link, while the link name is looked up for the system function on that bus.
        ECUIdentifier pTarget = getSystemFunctionECUId(pToOpen);
        Routing routing = getRouting();
        AccessLink accessLink = routing.getAccessLink(pTarget.getDiagAddress());
        LinkName linkName = this.mLinkNameLookup.lookupLinkName(pToOpen, accessLink.getBusName());
        // The wrapper holds a pooled link, so it counts as one use like any other openLink result.
        return new SystemFunctionLink(openLink(linkName, false, accessLink), pTarget);
    }
    
	/**
	 * Retrieves the routing for current connection session
	 */
    private Routing getRouting() 
    {
        // Looked up in the registry on each call using the session data as key; nothing is cached
        // in this class.
        Routing routing = Registry.getInstance().get(Routing.class, this.mConnection.getConnectionSessionData());
        return routing;
    }
    
    @Override
    public Link openMultipleEcuLink() throws MCDException {
        // Opens a multiple-ECU link under the default job name.
        return openMultipleEcuLinkByName(LinkName.MULTIPLE_ECU_JOB);
    }
    
    @Override
    public Link openMultipleEcuLinkByName(LinkName pName) throws MCDException {
        // Opened directly on the server through the master gateway access link; it bypasses the
        // pool and its use counts.
        return this.mDServer.getConfiguredDProject().openLinkToMultipleECUs(pName.getShortName(), this.mConnection.getAccessLinkToMasterGateway());
    }
    
    @Override
    public Link openLink(BusName pBusName) {
        // Bus links always go through the master gateway access link and never identify a variant.
        LinkName linkName = lookupLinkName(pBusName);
        return openLink(linkName, false, getAccessLinkToMasterGateway());
    }
    
    @Override
    public void closeAllLinks() {
        sLogger.trace("closeAllLinks started");
        try {
            // The forced close ignores use counts. A failure on one link is logged and the loop
            // continues with the remaining links.
            synchronized (this.mLinks) {
                for (Map.Entry<String, LinkHolder> linkToBeClosed : this.mLinks.entrySet()) {
                    String currentLogicalLink = linkToBeClosed.getKey();
                    LinkHolder currentLinkHolder = linkToBeClosed.getValue();
                    // Holders already empty are only logged, not closed again.
                    if (currentLinkHolder == null || currentLinkHolder.mLink == null) {
                        sLogger.info("link " + currentLogicalLink + " will be skipped for closing, don't know that link");
                    } else {
                        synchronized (currentLinkHolder) {
                            try {
                                sLogger.info("link " + currentLinkHolder.mLink.getShortName() + " will be closed");
                                detachAndRemoveIfNecessary(currentLinkHolder.mLink, currentLinkHolder, true);
                            } catch (Exception exception) {
                                sLogger.warn("Something went wrong: " + exception.getMessage() + " by closing the link " + currentLogicalLink);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            sLogger.warn("Something went wrong: " + exception.getMessage() + " by closing the links");
        } finally {
            sLogger.trace("closeAllLinks finished");
        }
    }
    
    /**
     * One pool slot: the current link and how many callers are attached to it. It has no locking
     * of its own; LinkPool changes its fields while holding the holder's monitor.
     */
    @NotThreadSafe
    private static class LinkHolder {
        private Link mLink;
        private int mUseCount;

        private LinkHolder() {
            this.mLink = null;
            this.mUseCount = 0;
        }
        
        private void attach() 
        {
            this.mUseCount++;
            sLogger.debug("attaching to logical link " + getLinkName() + " use count = " + this.mUseCount);
        }
        
        private void detach() 
        {
            // Detaching at zero is logged and ignored, so the count never goes negative.
            if (this.mUseCount == 0) 
            {
                sLogger.debug("trying to detach from logical link " + getLinkName() + " but there is no reference to be detached");
            }
            else 
            {
                this.mUseCount--;
                sLogger.debug("detaching from logical link " + getLinkName() + " use count = " + this.mUseCount);
            }
            return;
        }
        
        private String getLinkName() {
            // Used only for log text; an MCD failure yields the name "unknown".
            try {
                return this.mLink.getMCDLogicalLink().getDbObject().getShortName();
            } catch (MCDException e) {
                return "unknown";
            }
        }
        
        /**
         * A holder is in use while at least one attach has not been matched by a detach.
         */
        private boolean inUse() {
            return this.mUseCount > 0;
        }
    }
    
    private static void logSkippedOpenTpHandling(@Nonnull TPLink tpLink) {
        sLogger.debug("TP handling: skipped opening for " + tpLink.getLogicalLinkName() + " on " + tpLink.getBusName() + " cause it was already open");
    }
    
    private static void logOpenTpHandling(@Nonnull TPLink tpLink, @Nonnull String pCommunicationParameters) {
        String toBeLoggedAsCommunicationParameters = pCommunicationParameters;
        // A null parameter string is logged as a placeholder despite the Nonnull annotation.
        if (pCommunicationParameters == null) {
            toBeLoggedAsCommunicationParameters = "<not available>";
        }
        sLogger.debug("TP handling: opened " + tpLink.getLogicalLinkName() + " on " + tpLink.getBusName() + " with COM-Params " + toBeLoggedAsCommunicationParameters);
    }
    
    private static void logSkippedCloseTpHandling(@Nonnull TPLink tpLink) {
        sLogger.debug("TP handling: skipped closing for " + tpLink.getLogicalLinkName() + " on " + tpLink.getBusName() + " don't know that link");
        // Raised as a warning because a disable entry found no open link and therefore released no
        // use.
        sLogger.warn("The link was closed by someone else. The counter of logical link " + tpLink.getLogicalLinkName() + " will not be updated!");
    }
    
    private static void logCloseTpHandling(@Nonnull TPLink tpLink) {
        sLogger.debug("TP handling: closed " + tpLink.getLogicalLinkName() + " on " + tpLink.getBusName());
    }
    
    @Override
    public void setAndEvaluateTPControl(@Nonnull TPControl pTPControl, boolean pShouldTpHandlingBeInitiated) {
        Precondition.notNull(pTPControl, "pTPControl");
        if (pTPControl.equals(TPControl.TPCONTROL_NOT_AVAILABLE)) {
            sLogger.warn("TP_CONTROL is not available and it will be ignored");
            return;
        }
        synchronized (this.mTPControlLock) {
            this.mTPControl = pTPControl;
            if (pShouldTpHandlingBeInitiated) {
                if (this.mTPControl.isStopOfAllLinksNeeded()) {
                    closeAllLinks();
                    // Returning here skips the enable list, so no link is reopened after a stop of
                    // all links.
                    return;
                }
                // Disable runs before enable, so a link named in both lists loses one use and then
                // gains one, ending open.
                closeLinksFromTpControl();
                openLinksFromTpControl();
            }
        }
    }
    
    /**
     * Reads mTPControl, and is called only with mTPControlLock held. Each enable link's access
     * link is found from the diagnostic address taken from its name, and the pooled open adds one
     * use. A failure on one link is logged and the loop continues.
     */
    private void openLinksFromTpControl() {
        for (TPLink currentTpLink : this.mTPControl.getEnableLinks()) {
            try {
                Routing currentRouting = getRouting();
                AccessLink currentAccessLink = currentRouting.getAccessLink(LinkHelper.getDiagAddressFromLinkAsString(currentTpLink.getLogicalLinkName()));
                Link openedLink = openLink(new LinkName(currentTpLink.getLogicalLinkName()), false, currentAccessLink);
                // State 772 is logged as opened; any other state is logged as skipped.
                if (openedLink.getMCDLogicalLink().getState() == 772) {
                    logOpenTpHandling(currentTpLink, this.mTPControl.getCommunicationParameters());
                } else {
                    logSkippedOpenTpHandling(currentTpLink);
                }
            } catch (Exception exceptionWithTpLink) {
                sLogger.warn("Something went wrong: " + exceptionWithTpLink.getMessage() + " by enable the links: " + this.mTPControl.getEnableLinksAsString());
            }
        }
    }
    
    private void closeLinksFromTpControl() {
        // Each disable link releases a single use with a normal detach, not a forced close, so the
        // server link closes only if this was its last use.
        for (TPLink currentTpLink : this.mTPControl.getDisableLinks()) {
            try {
                LinkHolder linkHolder = null;
                synchronized (this.mLinks) {
                    linkHolder = this.mLinks.get(currentTpLink.getLogicalLinkName());
                }
                if (linkHolder != null) {
                    synchronized (linkHolder) {
                        if (linkHolder.mLink != null) {
                            detachAndRemoveIfNecessary(linkHolder.mLink, linkHolder, false);
                            logCloseTpHandling(currentTpLink);
                        } else {
                            logSkippedCloseTpHandling(currentTpLink);
                        }
                    }
                } else {
                    logSkippedCloseTpHandling(currentTpLink);
                }
            } catch (Exception exceptionWihtTpLink) {
                sLogger.warn("Something went wrong: " + exceptionWihtTpLink.getMessage() + " by disable the links: " + this.mTPControl.getDisableLinksAsString());
            }
        }
    }
}
