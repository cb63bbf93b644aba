/*
 * Assembles and tears down the FlexRay driver. init parses the configuration, then builds in order
 * the sync handler, a hardware wrapper, the TP layer on that wrapper and the message manager, and
 * finally queues INIT_OK_FRAME. The same sync handler serves as both input and output handler. A
 * driver context given to the components routes fatal errors to fatalError, which cleans up and
 * shuts the pump station down. It routes issues to reportIssue, which turns them into HSFZ frames.
 */
package com.torvatec.prodias.drv.vectorflexray;

import com.torvatec.prodias.drv.Driver;
import com.torvatec.prodias.drv.Handler;
import com.torvatec.prodias.drv.PumpStation;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.FlexRayTpCommunication;
import com.torvatec.prodias.drv.vectorflexray.exception.InitializationException;
import com.torvatec.prodias.drv.vectorflexray.exception.InvalidConfigurationException;
import com.torvatec.prodias.drv.vectorflexray.hardware.DirectNetworkHardwareWrapper;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayClusterConfig;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayHardwareWrapper;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayNetworkManagementConfig;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayRemoteWakeUpFrameConfig;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayStartupSyncConfig;
import com.torvatec.prodias.drv.vectorflexray.hardware.HardwareWrapper;
import com.torvatec.prodias.drv.vectorflexray.util.Tuple;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ForkJoinPool;

import org.apache.commons.logging.Log;

public class VectorFlexRayDriver implements Driver {

  private static final Log log = LoggerFactory.create();
 
  private PumpStation pumpStation;

  private FlexRaySyncHandler flexRaySyncHandler;
  private FlexRayTpCommunication flexRayTpCommunication;
  private HardwareWrapper flexRayHardwareWrapper;
  private FlexRayMessageManager flexRayMessageManager;

  @Override
  public synchronized void init(String[] args, PumpStation pumpStation) throws IOException {
    // A second init on a running driver does nothing. A driver left with one to three components
    // by a failed init is cleaned up before rebuilding.
    if (isFullyInitialized()) {
      log.warn("Skip initialization as the driver is already initialized.");
      return;
    } else if (isPartlyInitialized()) {
      log.info("Cleanup old partly initialized components first.");
      cleanup();
    }

    String appName;
    String dllName;
    FlexRayTpCommunication.Configuration frTpComConfig;
    FlexRayStartupSyncConfig frStSyConfig;
    FlexRayNetworkManagementConfig frNmConfig;
    FlexRayRemoteWakeUpFrameConfig frRwufConfig;
    FlexRayClusterConfig frClusterConfig;
    
    try {
      // A configuration error is rethrown as IOException before any component or the pump station
      // is set, so the driver stays untouched.
      Configuration cfg = new Configuration(args);
      appName = cfg.getAppName();
      dllName = cfg.getDllName();
      frTpComConfig = cfg.flexRayTpCommunicationConfigurationFromProperties();
      frStSyConfig= cfg.flexRayStartupSyncConfigurationFromProperties();
      frNmConfig = cfg.flexRayNetworkManagementFromProperties();
      frRwufConfig = cfg.flexRayRemoteWakeUpFrameFromProperties();
      frClusterConfig = cfg.flexRayClusterConfigurationFromProperties();
    } catch (InvalidConfigurationException ice) {
      log.fatal("Unable to initialize configuration parameters.", ice);
      throw new IOException("Unable to initialize configuration parameters.", ice);
    }

    this.pumpStation = Objects.requireNonNull(pumpStation);
    FlexRayDriverContext context =
        new FlexRayDriverContext(this::fatalError, this::reportIssue);

    try {
      flexRaySyncHandler = new FlexRaySyncHandler();
      log.info("FlexRaySyncHandler initialized.");
      // Only the system property comm set exactly to net selects the direct network wrapper. Unset
      // or any other value uses FlexRayHardwareWrapper with the app and DLL names.
      if (!"net".equals(System.getProperty("comm"))) {
        flexRayHardwareWrapper =
            new FlexRayHardwareWrapper(
                context, appName, dllName, frClusterConfig, frNmConfig, frRwufConfig, frStSyConfig);
      } else { 
        flexRayHardwareWrapper =
          new DirectNetworkHardwareWrapper(
              context, frClusterConfig, frNmConfig, frRwufConfig, frStSyConfig);
      }
      log.info("FlexRayHardwareWrapper initialized.");
      // The order matters: the TP layer needs the hardware wrapper, and the message manager needs
      // the handler and TP layer and starts its dispatch thread at once.
      flexRayTpCommunication =
          new FlexRayTpCommunication(context, flexRayHardwareWrapper, frTpComConfig);
      log.info("FlexRayTpCommunication initialized.");
      flexRayMessageManager =
          new FlexRayMessageManager(context, flexRaySyncHandler, flexRayTpCommunication);
      log.info("FlexRayMessageManager initialized.");
  
      flexRayMessageManager.putHsfzFrameIntoHandlerQueue(HsfzFrame.INIT_OK_FRAME);
      log.info("=> Driver fully initialized.");
    } catch (InitializationException ie) {
      log.fatal("Error in initialization.", ie);
      throw new IOException("Initialization error.", ie);
    }
  }

  @Override
  public Handler getInputHandler() {
    return flexRaySyncHandler;
  }

  @Override
  public Handler getOutputHandler() {
    return flexRaySyncHandler;
  }
  
  /**
   * A fatal error occurred.
   *
   * @param cause The root cause that has lead to this error.
   */
  private void fatalError(Throwable cause) {
    log.fatal("A fatal error occurred.", cause);
    log.fatal("Cleaning up the driver...");
    cleanup();
    
    // Shut down the pump station from another thread, independent of the calling thread
    ForkJoinPool.commonPool().submit(() -> {
      log.fatal("Shutting down the pump station...");
      pumpStation.shutdown();

    });
  }

  /**
   * An issue occurred.
   *
   * @param issue An issue with a specific issue code.
   * @param details The details of the issue.
   */
  private void reportIssue(FlexRayIssue issue, Object[] details) {
    ForkJoinPool.commonPool().submit(() -> {
      if (log.isWarnEnabled()) {
        log.warn("An issue was reported: " + issue + " => " + Arrays.toString(details));
      }

      FlexRayMessageManager frmm;

      // The field is read once into a local, so a cleanup that nulls it after the check cannot
      // cause a NullPointerException. With no manager, the issue is only logged.
      if ((frmm = flexRayMessageManager) != null) {
        // The ignoring variant still produces a frame when the detail array does not match the
        // issue.
        frmm.putHsfzFrameIntoHandlerQueue(issue.createHsfzFrameIgnoringException(details));
      }
    });
  }

  public synchronized boolean isPartlyInitialized() {
    Tuple<Integer, Integer> initializedComponents = countInitializedComponents();
    int initedComponents = initializedComponents.getA();
    int totalComponents = initializedComponents.getB();
    
    // Example: with the handler and hardware wrapper set but TP construction failed, the count is
    // 2 of 4, so this is true. Counts of 0 of 4 and 4 of 4 give false.
    return initedComponents < totalComponents && initedComponents > 0;
  }

  public synchronized boolean isFullyInitialized() {
    Tuple<Integer, Integer> initializedComponents = countInitializedComponents();
    int initedComponents = initializedComponents.getA();
    int totalComponents = initializedComponents.getB();
    
    return initedComponents == totalComponents;
  }
  

  private synchronized Tuple<Integer, Integer> countInitializedComponents() {
    int inited = 0;
    int nrOfComponents = 0;

    inited += (flexRaySyncHandler != null ? 1 : 0); nrOfComponents++;
    inited += (flexRayHardwareWrapper != null ? 1 : 0); nrOfComponents++;
    inited += (flexRayTpCommunication != null ? 1 : 0); nrOfComponents++;
    inited += (flexRayMessageManager != null ? 1 : 0); nrOfComponents++;
    
    return new Tuple<>(inited, nrOfComponents);
  }

  @Override
  public synchronized void cleanup() {
    // The manager is stopped first so its thread and receiver stop using the TP layer before that
    // layer and the hardware are cleaned up.
    if (flexRayMessageManager != null) {
      // Each step swallows its own exception and the field is nulled regardless, so one failing
      // component cannot keep the others from being released. For example, a TP cleanup that
      // throws is logged and the hardware wrapper is still cleaned up.
      executeIgnoringException("Stop FlexRayMessageManager", () -> flexRayMessageManager.stop());
      flexRayMessageManager = null;
    }

    if (flexRaySyncHandler != null) {
      executeIgnoringException("Clean up FlexRaySyncHandler", () -> flexRaySyncHandler.cleanup());
      flexRaySyncHandler = null;
    }

    if (flexRayTpCommunication != null) {
      executeIgnoringException(
          "Clean up FlexRayTpCommunication", () -> flexRayTpCommunication.cleanup());
      flexRayTpCommunication = null;
    }

    if (flexRayHardwareWrapper != null) {
      executeIgnoringException(
          "Clean up HardwareWrapper", () -> flexRayHardwareWrapper.cleanup());
      flexRayHardwareWrapper = null;
    }
  }

  /**
   * Catches Exception only, so an Error still propagates out of cleanup.
   */
  private void executeIgnoringException(String name, Runnable runnable) {
      try {
        runnable.run();
      } catch (Exception e) {
        log.warn("Exception while executing: " + Objects.requireNonNull(name), e);
      }
    }
}
