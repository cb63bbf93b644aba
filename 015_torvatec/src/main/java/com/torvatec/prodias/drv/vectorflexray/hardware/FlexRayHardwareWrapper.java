/*
 * Implements HardwareWrapper on the native calls of FlexRayDllWrapper and reports every problem to
 * the FlexRayDriverContext. The constructor loads the library and initializes the controller with
 * the cluster and cold start settings. It then starts the cyclic network management frames and the
 * remote wake-up frames when each is active. Only a failed init stops construction. After that,
 * sendFlexRayFrame does single transmissions, registerFrameReceiver sets the native slot filter
 * and then the Java consumer, and cleanup releases the native side.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

import com.torvatec.prodias.drv.vectorflexray.FlexRayDriverContext;
import com.torvatec.prodias.drv.vectorflexray.FlexRayIssue;
import com.torvatec.prodias.drv.vectorflexray.exception.InitializationException;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.Objects;
import java.util.function.Consumer;

import org.apache.commons.logging.Log;

public class FlexRayHardwareWrapper implements HardwareWrapper {

    private static final Log log = LoggerFactory.create();

    private final FlexRayDriverContext drvContext;
    private final FlexRayDllWrapper flexRayDllWrapper;

    public FlexRayHardwareWrapper(FlexRayDriverContext drvContext,
                                  String appName,
                                  String dllName,
                                  FlexRayClusterConfig clConfig,
                                  FlexRayNetworkManagementConfig nmConfig,
                                  FlexRayRemoteWakeUpFrameConfig rwufConfig,
                                  FlexRayStartupSyncConfig frStartupSyncConfig) throws InitializationException {

        // drvContext is assigned before the library wrapper is built, because the
        // this::reportDriverDllIssue callback handed to that wrapper uses it.
        this.drvContext = Objects.requireNonNull(drvContext);
        flexRayDllWrapper = new FlexRayDllWrapper(Objects.requireNonNull(dllName), this::reportDriverDllIssue);
        // A null result means the init succeeded. Otherwise the code, vendor code and text are
        // passed on in the issue report below.
        FlexRayErrorNotification initFlexRayErrorNotification = flexRayDllWrapper.flexRayInit(Objects.requireNonNull(appName),
                Objects.requireNonNull(clConfig),
                ColdStartSyncConfigCpp.from(Objects.requireNonNull(frStartupSyncConfig)));
        if (initFlexRayErrorNotification != null) {
            drvContext.reportIssue(FlexRayIssue.DRV_INIT_ERROR,
                    initFlexRayErrorNotification.code,
                    initFlexRayErrorNotification.vendorCode,
                    initFlexRayErrorNotification.vendorCodeText);
            // An init failure is reported three ways: as an issue, as a fatal error on the
            // context, and as the thrown InitializationException.
            drvContext.fatalErrorOccurred(new Error("Unable to initialize the FR driver."));
            throw new InitializationException("Unable to initialize the FR driver.");
        }
        // These steps run only after a successful init, since a failed init throws above. Failures
        // of the network management frames and the remote wake-up frames are only reported. The
        // two blocks are independent, so one failing does not skip the other.
        if (Objects.requireNonNull(nmConfig).isActive()) {
            FlexRayErrorNotification cyclicFlexRayErrorNotification = flexRayDllWrapper.flexRayTransmitCyclic(
                    nmConfig.getSlotId(), nmConfig.getCycleOffset(), nmConfig.getCycleRepetition(), nmConfig.getMessage());
            if (cyclicFlexRayErrorNotification != null) {
                drvContext.reportIssue(FlexRayIssue.NM_UNABLE_TO_START,
                        cyclicFlexRayErrorNotification.code,
                        cyclicFlexRayErrorNotification.vendorCode,
                        cyclicFlexRayErrorNotification.vendorCodeText);
            }
        }
        if (Objects.requireNonNull(rwufConfig).isActive()) {
            FlexRayErrorNotification cyclicFlexRayErrorNotification = flexRayDllWrapper.flexRayTransmitCyclic(
                    rwufConfig.getSlotId(), rwufConfig.getCycleOffset(), rwufConfig.getCycleRepetition(), rwufConfig.getMessage());
            if (cyclicFlexRayErrorNotification != null) {
                drvContext.reportIssue(FlexRayIssue.RWUF_UNABLE_TO_START,
                        cyclicFlexRayErrorNotification.code,
                        cyclicFlexRayErrorNotification.vendorCode,
                        cyclicFlexRayErrorNotification.vendorCodeText);
            }
        }
    }

    private void reportDriverDllIssue(int code, int vendorCode, String vendorCodeText) {
        drvContext.reportIssue(FlexRayIssue.DRV_DLL_ISSUE, code, vendorCode, vendorCodeText);
    }

    @Override
    public boolean sendFlexRayFrame(FlexRayAddress address, byte[] message, boolean tryUnblock) {
        // Hands offset and repetition to the native call as they are, instead of choosing one
        // concrete cycle as DirectNetworkHardwareWrapper does.
        FlexRayErrorNotification flexRayErrorNotification = flexRayDllWrapper.flexRayTransmit(
                address.getSlotId(),
                address.getCycleOffset(),
                address.getCycleRepetition(),
                message,
                tryUnblock);
        if (flexRayErrorNotification == null) {
            if (log.isTraceEnabled()) {
                log.trace(String.format("Sent message to FR [%s]: %s", address.toShortString(), Hex.getFormattedString(message)));
            }
            return true;
        } else {
            // A failed send is logged as a warning and reported with the slot ID placed before the
            // native error details.
            log.warn(String.format("Unable to send message to FR [%s]: %s", address.toShortString(), Hex.getFormattedString(message)));
            drvContext.reportIssue(FlexRayIssue.FR_SEND_FRAME_ERROR, address.getSlotId(),
                    flexRayErrorNotification.code,
                    flexRayErrorNotification.vendorCode,
                    flexRayErrorNotification.vendorCodeText);
            return false;
        }
    }

    @Override
    public void registerFrameReceiver(int[] receiveSlots, Consumer<ReceivedFlexRayFrame> frameReceiver) {
        // A failed filter is reported as fatal but nothing is thrown, so the consumer is still
        // installed on the next line.
        if (!flexRayDllWrapper.setSlotFilter(receiveSlots)) {
            drvContext.reportIssue(FlexRayIssue.DRV_SLOT_FILTER_ERROR);
            drvContext.fatalErrorOccurred(new Error("Unable to set the low-level slot filter."));
        }
        flexRayDllWrapper.setFrameReceiver(frameReceiver);
    }

    @Override
    public void cleanup() {
        // The boolean result of the native cleanup is not checked.
        flexRayDllWrapper.flexRayCleanUp();
    }
}
