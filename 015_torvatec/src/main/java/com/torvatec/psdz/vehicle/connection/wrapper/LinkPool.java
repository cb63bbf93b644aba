/*
 * Pools diagnostic logical links by short name so that every caller opening the same name shares
 * one Link, tracked by a use-counted holder. The open methods resolve a link name and an access
 * link, either from the registry's routing or from the master gateway, then create the link
 * through the configured D-project or reopen the existing one, and raise the count. Close lowers
 * the count and has the project close and remove the link once it is unused or the close is
 * forced. The holder map is locked on its own monitor and each holder on its own. System-function
 * host ECUs are resolved once and cached, and tester-present control closes, reopens or
 * force-closes links from its lists.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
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

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.concurrent.ThreadSafe;

import org.apache.log4j.Logger;

/** Wrapper and manager for MCDLogicalLinks. */
@ThreadSafe
public class LinkPool implements LinkPoolInternalBCI {

  /** Class that keeps a Link together with its use count. */
  @NotThreadSafe
  private static class LinkHolder {
    /**
     * The pooled link; null before the first open and again after release, so the next open
     * creates a fresh link from the project instead of reopening.
     */
    private Link mLink;
    /**
     * The number of opens minus the number of closes on this holder, reset when the link is released.
     */
    private int mUseCount = 0;

    /**
     * Called under the holder's monitor at the end of every open path that did not throw, so the
     * count tracks successful opens minus closes.
     */
    private void attach() {
      mUseCount++;
      sLogger.debug("attaching to logical link " + getLinkName() + " use count = " + mUseCount);
    }

    private void detach() {
      mUseCount--;
      sLogger.debug("detaching from logical link " + getLinkName() + " use count = " + mUseCount);
    }

    /**
     * Used only for log text; an MCDException while reading the name yields "unknown" so that
     * logging never makes attach or detach fail.
     */
    private String getLinkName() {
      try {
        return mLink.getMCDLogicalLink().getDbObject().getShortName();
      } catch (MCDException e) {
        return "unknown";
      }
    }

    /**
     * Zero or a negative count both mean no opener is left and the link may be released.
     */
    private boolean inUse() {
      return mUseCount > 0;
    }
  }

  private static final Logger sLogger = LoggerFactory.create();

  private final ConnectionInternal mConnection;

  private final DServerInternalBCI mDServer;

  /**
   * Holders keyed by link short name, guarded by synchronizing on this map. Entries are added on
   * first open and never removed here; a release only nulls the holder's link.
   */
  private final Map<String, LinkHolder> mLinks = new HashMap<>();

  private final LinkNameLookupInternalBCI mLinkNameLookup;

  /**
   * Host ECU per system function, filled on the first lookup and read afterwards, guarded by the
   * synchronized getSystemFunctionHostECUId.
   */
  private final Map<SystemFunction, ECUIdentifier> mSystemFunctionHostECUIdentifier;

  /**
   * Link name used when a system function's host ECU was resolved; openLink(SystemFunction) reads
   * the VCM_BACKUP entry from here so it opens the same probed link.
   */
  private final Map<SystemFunction, LinkName> mKnownSystemFunctionLinkName;

  LinkPool(ConnectionInternal pConnection, DServerInternalBCI pDServerConnection,
      LinkNameLookupInternalBCI pLinkNameLookup) {
    mSystemFunctionHostECUIdentifier = new HashMap<>();
    mKnownSystemFunctionLinkName = new HashMap<>();
    mConnection = pConnection;
    mDServer = pDServerConnection;
    mLinkNameLookup = pLinkNameLookup;
  }

  /**
   * Takes the holder under the map lock and then re-checks mLink under the holder lock, because
   * another thread can release the link between the two locks. A null link returns quietly, and a
   * name with no holder or with a released link only logs a warning.
   */
  @Override
  public void close(Link pLogicalLink) throws PSdZCommunicationException {
    if (pLogicalLink == null) {
      return;
    }
    sLogger.trace("closeECUConnection started");
    LinkHolder linkHolder = null;
    synchronized (mLinks) {
      linkHolder = mLinks.get(pLogicalLink.getShortName());
    }
    if ((linkHolder != null) && (linkHolder.mLink != null)) {
      synchronized (linkHolder) {
        if (linkHolder.mLink != null) {
          detachAndRemoveIfNecessary(pLogicalLink, linkHolder, false);
        }
      }
    } else {
      sLogger.warn("link " + pLogicalLink.getShortName() + " was not opened as ecu connection");
    }
    sLogger.trace("closeECUConnection finished");
  }

  /**
   * Only PSdZRuntimeException and its subclasses are caught and logged; any other exception from
   * close still propagates.
   */
  @Override
  public void closeSilently(Link pToClose) {
    try {
      close(pToClose);
    } catch (PSdZRuntimeException e) {
      sLogger.warn("closing logical link failed with exception: " + e.getMessage());
    }
  }

  /**
   * The caller must hold the holder's monitor. Example: two opens give count 2; the first close
   * leaves 1 and keeps the link; the second leaves 0, so the link is released and mLink becomes
   * null.
   */
  private void detachAndRemoveIfNecessary(@Nonnull final Link pLogicalLink,
      @Nonnull final LinkHolder linkHolder, final boolean pForceClose)
      throws PSdZCommunicationException {
    Precondition.notNull(pLogicalLink, "pLogicalLink");
    Precondition.notNull(linkHolder, "linkHolder");
    try {
      linkHolder.detach();
      // A forced close releases the link even if other users are still counted. The count is
      // reset to zero once the link is released.
      if ((!linkHolder.inUse()) || pForceClose) {
        MCDLogicalLink mcdLogicalLink = pLogicalLink.getMCDLogicalLink();
        // The project is asked to close and remove the link only when its MCD state equals 772; in
        // any other state the holder is cleared without that call.
        if (mcdLogicalLink.getState() == 772) {
          mDServer.getConfiguredDProject().closeAndRemove(mcdLogicalLink);
        }
        // update of linkHolder in map not necessary because the object itself is changed
        linkHolder.mLink = null;
        // After a forced close with count 2, detach leaves 1; resetting to 0 makes the next open
        // start again from a count of 1.
        linkHolder.mUseCount = 0;
      }
    } catch (MCDException mcdException) {
      String mcdError = MCDErrorHandling.buildErrorMessage(mcdException.getError());
      sLogger.warn("closeECUConnection failed for link " + pLogicalLink.getShortName()
          + " with MCDError " + mcdError);
      int diagAddress = -1;
      String basevariant = "";
      try {
        diagAddress = pLogicalLink.getDiagnosticAddress();
        basevariant = pLogicalLink.getBaseVariant();
      } catch (Exception e) {// NOPMD
        // nothing todo
      }
      throw new PSdZCommunicationException(
          PSdZErrorCodes.CLOSE_ECUCONNECTION_FAILED_FOR_LINK__WITH_MCDERROR__,
          new ExecutionContext(ContextCategory.VEHICLE, diagAddress, basevariant), mcdException,
          pLogicalLink.getShortName(), mcdError);
    }
  }

  @Override
  public boolean doesLinkWithPrefixExist(String pPrefix) {
    // The prefix check is scoped to the vehicle info of this connection's target selector.
    String vehicleInfo = mConnection.getTargetSelector().getVehicleInfo();
    return mDServer.getConfiguredDProject().isLinkWithPrefixAvailable(pPrefix, vehicleInfo);
  }

  @Override
  public boolean doesSystemFunctionExist(SystemFunction pSystemFunction) {
    // The enum constant's name is used as the link-name prefix.
    return doesLinkWithPrefixExist(pSystemFunction.name());
  }

  private AccessLink getAccessLink(ECUIdentifier pFor) {
    Routing routing = getRouting();
    // Uses the routing of the current session, found through the ECU's diagnostic address.
    return routing.getAccessLink(pFor.getDiagAddress());
  }

  private AccessLink getAccessLinkToMasterGateway() {
    return mConnection.getAccessLinkToMasterGateway();
  }

  @Override
  public ECUIdentifier getSystemFunctionECUId(SystemFunction pSystemFunction) {
    ECUIdentifier hostECU = getSystemFunctionHostECUId(pSystemFunction);
    // Keeps the host ECU's diagnostic address but names the result after the system function, so
    // the function can be addressed as its own ECU identifier.
    return new ECUIdentifier(hostECU.getDiagAddress(), pSystemFunction.name());
  }

  @Override
  public synchronized ECUIdentifier getSystemFunctionHostECUId(SystemFunction pSystemFunction) {
    SystemFunctionLinkName systemFunctionLinkName =
        mLinkNameLookup.lookupLinkName(pSystemFunction, getAccessLinkToMasterGateway().getBusName());
    ECUIdentifier result = mSystemFunctionHostECUIdentifier.get(pSystemFunction);
    if (result != null) {
      sLogger.debug("Previously determinded ECUIdentifier: [" + result
          + "] will be used for SystemFunction: [" + pSystemFunction + "]");
    } else {
      sLogger.info("ECUIdentifier for SystemFunction: [" + pSystemFunction
          + "] needs to be determined.");
      String logicalLinkName = null;
      if (SystemFunction.VCM_BACKUP.equals(pSystemFunction)) {
        // the logical link is found by testing each candidate link name
        SystemFunctionLinkName foundLogicalLinkName = determineSystemFunctionLogicalLinkName(
            pSystemFunction, systemFunctionLinkName.getAccessBus(),
            systemFunctionLinkName.getBaseName());
        logicalLinkName = foundLogicalLinkName.getShortName();
        mKnownSystemFunctionLinkName.put(pSystemFunction, foundLogicalLinkName);
      } else {
        logicalLinkName = systemFunctionLinkName.getShortName();
        mKnownSystemFunctionLinkName.put(pSystemFunction, systemFunctionLinkName);
      }
      sLogger.debug("LogicalLinkName for SystemFunction: [" + pSystemFunction + "] is: ["
          + logicalLinkName + "]");
      // Get ECUIdentifier from the Project
      result = mDServer.getConfiguredDProject().getSystemFunctionHostEcu(logicalLinkName);
      mSystemFunctionHostECUIdentifier.put(pSystemFunction, result);
      sLogger.info("Determined ECUIdentifier for SystemFunction: [" + pSystemFunction.name()
          + "] is: [" + result + "]");
    }
    return result;
  }

  private SystemFunctionLinkName determineSystemFunctionLogicalLinkName(SystemFunction pSystemFunction,
      BusName pBusName, String pBaseName) {
    List<String> allPossibleLogicalLinkNames =
        SystemFunctionECUDetectionHelper.getLogicalLinkNamesForPrefixAndBusName(
            mDServer.getAllLogicalLinkNames(), pSystemFunction, pBaseName, pBusName);
    if ((allPossibleLogicalLinkNames == null) || allPossibleLogicalLinkNames.isEmpty()) {
      PSdZRuntimeException exception = new PSdZRuntimeException(
          PSdZErrorCodes.COULD_NOT_DETERMINE_ECU_IDENTIFIER_FOR_SYSTEM_FUNCTION__,
          pSystemFunction.name());
      sLogger.error(exception);
      throw exception;
    }
    if (allPossibleLogicalLinkNames.size() == 1) {
      String baseName =
          extractBaseNameFromLinkName(pBusName, allPossibleLogicalLinkNames.get(0));
      return new SystemFunctionLinkName(pSystemFunction, baseName, pBusName);
    }
    boolean success = false;
    SystemFunctionLinkName sysFunName = null;
    Routing routing = getRouting();
    sLogger.info("[" + allPossibleLogicalLinkNames.size()
        + "] logical link names were found for SystemFunction: [" + pSystemFunction + "]");
    for (String linkName : allPossibleLogicalLinkNames) {
      sLogger.debug("Test logical link with name: [" + linkName + "]");
      // The SystemFunctionLinkName is rebuilt from the base name derived from each candidate, so
      // the opened name matches the candidate being tested.
      sysFunName = generateSystemFunctionLinkName(pSystemFunction, linkName, pBusName);
      success = examineSystemFunctionLinkName(linkName, sysFunName, routing);
      if (success) {
        sLogger.debug("Logical link with name: [" + linkName + "] was successful verified.");
        return sysFunName;
      }
      sLogger.debug("Logical link with name: [" + linkName + "] is not valid.");
    }
    PSdZRuntimeException exception = new PSdZRuntimeException(
        PSdZErrorCodes.COULD_NOT_DETERMINE_ECU_IDENTIFIER_FOR_SYSTEM_FUNCTION__,
        pSystemFunction.name());
    sLogger.error(exception);
    throw exception;
  }

  private static SystemFunctionLinkName generateSystemFunctionLinkName(
      SystemFunction pSystemFunction, String pLinkNameToTest, BusName pBusName) {
    String baseName = extractBaseNameFromLinkName(pBusName, pLinkNameToTest);
    return new SystemFunctionLinkName(pSystemFunction, baseName, pBusName);
  }

  private boolean
      examineSystemFunctionLinkName(String pLinkNameToTest,
          SystemFunctionLinkName pSystemFunctionLinkName, Routing pRouting) {
    ECUIdentifier ecu =
        mDServer.getConfiguredDProject().getSystemFunctionHostEcu(pLinkNameToTest);
    AccessLink accessLink = pRouting.getAccessLink(ecu.getDiagAddress());
    SystemFunctionLink link = new SystemFunctionLink(
        openLink(pSystemFunctionLinkName, false, accessLink), ecu);
    try {
      boolean success = SystemFunctionECUDetectionHelper.executeVCMJob(mConnection,
          link, "READ_ISTUFE_FROM_VCM");
      return success;
    } finally {
      close(link);
    }
  }

  /**
   * Removes every occurrence of "_" plus the bus name, not only a suffix; for example, if the bus
   * prints as "B", the link "F_B" gives the base name "F".
   */
  private static String extractBaseNameFromLinkName(BusName pBusName, String pLogicalLinkName) {
    String baseName = pLogicalLinkName.replace("_" + pBusName.toString(), "");
    sLogger.debug("BaseName for system function logical link is: [" + baseName + "]");
    return baseName;
  }

  @Override
  public boolean isBN2000(ECUIdentifier pToCheck) {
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
  public boolean isAtLeastSp2021(ECUIdentifier pEcuIdToCheck) {
    Link link = null;
    try {
      link = openLink(pEcuIdToCheck, false);
      return LinkHelper.isAtLeastSp2021(link);
    } catch (PSdZCommunicationException ex) {
      return false;
    } catch (MCDException e) {// NOPMD
      return false;
    } finally {
      close(link);
    }
  }

  @Override
  public LinkName lookupLinkName(BusName pFor) {
    return mLinkNameLookup.lookupLinkName(pFor);
  }

  @Override
  public NodeLinkName lookupLinkName(ECUIdentifier pFor) {
    return mLinkNameLookup.lookupLinkName(pFor, getAccessLink(pFor).getBusName());
  }

  @Override
  public NodeLinkName lookupLinkName(NodeId pFor) {
    // A node is routed through the access link of the ECU it belongs to.
    return mLinkNameLookup.lookupLinkName(pFor, getAccessLink(pFor.getECUId()).getBusName());
  }

  @Override
  public Link openLink(ECUIdentifier pTarget, boolean pDoIdentifyAndSelectVariant) {
    AccessLink accessLink = getAccessLink(pTarget);
    LinkName linkName = mLinkNameLookup.lookupLinkName(pTarget, accessLink.getBusName());
    return openLink(linkName, pDoIdentifyAndSelectVariant, accessLink);
  }

  @Override
  public Link openLinkByLinkName(LinkName pLinkName) {
    // Names given directly are always opened through the master gateway's access link, without
    // variant identification.
    return openLink(pLinkName, false, getAccessLinkToMasterGateway());
  }

  /**
   * Returns the opened link, which holds one count in the pool and has to be closed by the caller,
   * or null when opening fails with a communication error.
   */
  private Link verifyAndOpenLogicalLink(final LinkName pLogicalLinkName) {
    sLogger.info(MessageFormat
        .format("Try to verify that the logical link [{0}] exists and can be opened.", pLogicalLinkName.getShortName()));
    Link link = null;
    try {
      link = openLinkByLinkName(pLogicalLinkName);
      return link;
    } catch (PSdZCommunicationException e) {
      sLogger.error("Following exception occured during verification of logical link: " + e);
      sLogger.info(MessageFormat.format("The logical link [{0}] does not exists or can not be opened.",
          pLogicalLinkName.getShortName()));
      return null;
    }
  }

  private Link openLink(LinkName pLinkName, boolean pDoIdentifyAndSelectVariant,
      AccessLink pThrough) {
    LinkHolder linkHolder = getMatchingLinkHolder(pLinkName);
    synchronized (linkHolder) {
      if (linkHolder.mLink == null) {
        sLogger.trace("openLink started for " + pLinkName);
        linkHolder.mLink = mDServer.getConfiguredDProject().openLink(pLinkName.getShortName(),
            pThrough, pDoIdentifyAndSelectVariant);
        sLogger.trace("openLink finished for " + pLinkName);
      } else {
        try {
          linkHolder.mLink.open(pThrough);
        } catch (MCDException ignored) {
          sLogger.debug("Exception on opening link, probably we have illegal concurrent access, trying to create a new link and work with that one.");
          linkHolder.mLink = mDServer.getConfiguredDProject().openLink(pLinkName.getShortName(),
              pThrough, pDoIdentifyAndSelectVariant);
          try {
            linkHolder.mLink.open(pThrough);
          } catch (MCDException ignored2) {
            sLogger.warn(
                "Exception on opening link, ignoring it, but following processing may fail",
                ignored2);
          }
        }
      }
      linkHolder.attach();
    }
    return linkHolder.mLink;
  }

  /**
   * The holder is created and inserted under the map lock, so concurrent first opens of the same
   * name end up sharing one holder.
   */
  private LinkHolder getMatchingLinkHolder(LinkName pLinkName) {
    LinkHolder linkHolder;
    synchronized (mLinks) {
      linkHolder = mLinks.get(pLinkName.getShortName());
      if (linkHolder == null) {
        linkHolder = new LinkHolder();
        mLinks.put(pLinkName.getShortName(), linkHolder);
      }
    }
    return linkHolder;
  }

  @Override
  public Link openLink(NodeId pTarget, boolean pDoIdentifyAndSelectVariant) {
    AccessLink accessLink = getAccessLink(pTarget.getECUId());
    LinkName linkName = mLinkNameLookup.lookupLinkName(pTarget, accessLink.getBusName());
    return openLink(linkName, pDoIdentifyAndSelectVariant, accessLink);
  }

  @Override
  public SystemFunctionLink openLink(SystemFunction pToOpen) {
    sLogger.debug("Try to open link for SystemFunction: [" + pToOpen + "]");
    ECUIdentifier pTarget = getSystemFunctionECUId(pToOpen);
    sLogger.info("Identified ECUIdentifier: [" + pTarget + "] as the ECU for SystemFunction: ["
        + pToOpen + "]");
    Routing routing = getRouting();
    AccessLink accessLink = routing.getAccessLink(pTarget.getDiagAddress());
    LinkName linkName = null;
    if (SystemFunction.VCM_BACKUP.equals(pToOpen)) {
      // Well known link name that was determined when SystemFunction-ECU
      // was determined
      linkName = mKnownSystemFunctionLinkName.get(pToOpen);
    } else {
      linkName = mLinkNameLookup.lookupLinkName(pToOpen, accessLink.getBusName());
    }
    sLogger.debug("Generated LinkName: [" + linkName + "] for SystemFunction: [" + pToOpen + "]");
    // TODO: check if logical link name for the system function exists.
    return new SystemFunctionLink(openLink(linkName, false, accessLink), pTarget);
  }

  private Routing getRouting() {
    // Routing is fetched from the registry on every call, keyed by this connection's session data,
    // so it reflects the current session.
    Routing routing = Registry.getInstance().get(Routing.class, mConnection.getConnectionSessionData());
    return routing;
  }

  @Override
  public Link openMultipleEcuLink() throws MCDException {
    return openMultipleEcuLinkByName(LinkName.MULTIPLE_ECU_JOB);
  }

  @Override
  public Link openMultipleEcuLinkByName(LinkName pLinkName) throws MCDException {
    LinkHolder linkHolder = getMatchingLinkHolder(pLinkName);
    synchronized (linkHolder) {
      if (linkHolder.mLink == null) {
        sLogger.trace("openLink started for " + pLinkName);
        linkHolder.mLink = mDServer.getConfiguredDProject().openLinkToMultipleECUs(pLinkName.getShortName(),
            mConnection.getAccessLinkToMasterGateway());
        sLogger.trace("openLink finished for " + pLinkName);
      } else {
        linkHolder.mLink.open(mConnection.getAccessLinkToMasterGateway());
      }
      linkHolder.attach();
    }
    return linkHolder.mLink;
  }

  @Override
  public Link openLink(BusName pBusName) {
    LinkName linkName = lookupLinkName(pBusName);
    return openLink(linkName, false, getAccessLinkToMasterGateway());
  }

  @Override
  public void closeAllLinks() throws PSdZCommunicationException {
    sLogger.trace("closeAllLinks started");
    try {
      synchronized (mLinks) {
        // Every open holder is force-closed regardless of its use count. Holders stay in the map
        // with a null link. A failure on one link is logged and the loop goes on.
        for (Map.Entry<String, LinkHolder> linkToBeClosed : mLinks.entrySet()) {
          String currentLogicalLink = linkToBeClosed.getKey();
          LinkHolder currentLinkHolder = linkToBeClosed.getValue();
          if ((currentLinkHolder != null) && (currentLinkHolder.mLink != null)) {
            synchronized (currentLinkHolder) {
              try {
                sLogger.info("link " + currentLinkHolder.mLink.getShortName() + " will be closed");
                detachAndRemoveIfNecessary(currentLinkHolder.mLink, currentLinkHolder, true);
              } catch (Exception exception) {
                sLogger.warn("Something went wrong: " + exception.getMessage() + " by closing the link " + currentLogicalLink);
              }
            }
          } else {
            sLogger.info("link " + currentLogicalLink + " will be skipped for closing, don't know that link");
          }
        }
      }
    } catch (Exception exception) {
      sLogger.warn("Something went wrong: " + exception.getMessage() + " by closing the links");
    } finally {
      sLogger.trace("closeAllLinks finished");
    }
  }

  private static void logSkippedOpenTpHandling(@Nonnull TPLink tpLink) {
    sLogger.debug("TP handling: skipped opening for " + tpLink.getLogicalLinkName() + " on "
        + tpLink.getBusName() + " cause it was already open");
  }

  private static void logOpenTpHandling(@Nonnull TPLink tpLink, @Nonnull final String pCommunicationParameters) {
    // A null parameter string is logged as "<no available>" even though the parameter is annotated
    // as non-null.
    String toBeLoggedAsCommunicationParameters = (pCommunicationParameters == null)
        ? "<no available>"
        : pCommunicationParameters;
    sLogger.debug("TP handling: opened " + tpLink.getLogicalLinkName() + " on " + tpLink.getBusName()
        + " with COM-Params " + toBeLoggedAsCommunicationParameters);
  }

  /**
   * Used both when no holder exists for the name and when the holder's link was already released;
   * in neither case is any count changed.
   */
  private static void logSkippedCloseTpHandling(@Nonnull TPLink tpLink) {
    sLogger.debug("TP handling: skipped closing for " + tpLink.getLogicalLinkName() + " on " + tpLink.getBusName()
        + " don't know that link");
    sLogger.warn("The link was closed by someone else. The counter of logical link "
        + tpLink.getLogicalLinkName() + " will not be updated!");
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
    if (pShouldTpHandlingBeInitiated) {
      if (pTPControl.isStopOfAllLinksNeeded()) {
        closeAllLinks();
      } else {
        closeLinksFromTpControl(pTPControl);
        openLinksFromTpControl(pTPControl);
      }
    }
  }

  private void openLinksFromTpControl(@Nonnull TPControl pTPControl) {
    // Each enable link is opened through the pool with one extra count, routed by the diagnostic
    // address taken from its link name. A failure on one link is logged and the loop goes on with
    // the next link.
    for (TPLink currentTpLink : pTPControl.getEnableLinks()) {
      try {
        Routing currentRouting = getRouting();
        AccessLink currentAccessLink = currentRouting
            .getAccessLink(LinkHelper.getDiagAddressFromLinkAsString(currentTpLink.getLogicalLinkName()));
        Link openedLink = openLink(new LinkName(currentTpLink.getLogicalLinkName()), false, currentAccessLink);
        // Reuses the state 772 check from the close path to choose between the opened and skipped
        // log lines; the link is attached in either case.
        if (openedLink.getMCDLogicalLink().getState() == 772) {
          logOpenTpHandling(currentTpLink, pTPControl.getCommunicationParameters());
        } else {
          logSkippedOpenTpHandling(currentTpLink);
        }
      } catch (Exception exceptionWihtTpLink) {
        sLogger.warn("Something went wrong: " + exceptionWihtTpLink.getMessage() + " by enable the links: "
            + pTPControl.getEnableLinksAsString());
      }
    }
  }

  private void closeLinksFromTpControl(@Nonnull TPControl pTPControl)
      throws PSdZCommunicationException {
    LinkHolder linkHolder;
    for (TPLink currentTpLink : pTPControl.getDisableLinks()) {
      try {
        linkHolder = null;
        synchronized (mLinks) {
          linkHolder = mLinks.get(currentTpLink.getLogicalLinkName());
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
        sLogger.warn("Something went wrong: " + exceptionWihtTpLink.getMessage() + " by disable the links: "
            + pTPControl.getDisableLinksAsString());
      }
    }
  }

}
