package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.vector.data.AbstractCanFrame;
import com.torvatec.prodias.drv.vector.data.ErrorFrame;
import com.torvatec.prodias.drv.vector.wrapper.CanReturn;
import com.torvatec.prodias.drv.vector.wrapper.VectorXlApiWrapper;
import com.torvatec.prodias.drv.vector.wrapper.XlChannelCfg;
import com.torvatec.prodias.drv.vector.wrapper.XlChipParams;
import com.torvatec.prodias.drv.vector.wrapper.XlDebugMode;
import com.torvatec.prodias.drv.vector.wrapper.XlDrvCfg;
import com.torvatec.prodias.drv.vector.wrapper.XlStatusCode;
import com.torvatec.prodias.drv.vector.wrapper.event.XlCanEvent;
import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.DllVersionInfo;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.NetworkLayerEventCode;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;

/**
 * Responsible for communication with the Vector hardware via the general Vector API interface.
 *
 */
public class CanHardwareManager {

    /** The logger. */
    protected static final Log sLog = LoggerFactory.create();

    /** The listener manager object responsible for the message distribution. */
    private CanMessageListenerManager mListenerManager;

    /** The Vector dll wrapper which encapsulates the direct JNI calls. */
    protected VectorXlApiWrapper mVectorDllWrapper;

    /** The time stamp of the last initialization of the driver. Set to -1 if not initialized. */
    protected long mTSLastInit;

    /** The currently configured baudrate. */
    protected long mCurrentBaudrate;

    /** Contains the current chip state. */
    private String mCurrentChipState;

    /** The current permission mask. */
    private int mCurrentPermissionMask;

    /** The ProDiaS CAN drv cfg. */
    protected CanDrvCfg mCanDrvCfg;

    /** Flag to indicate whether error frame and chip state messages are to be requested repeatedly. */
    private boolean mAreErrorAndChipstateEventsEnabled;

    /** Counter for the throughput Rx. */
    private TimeSliceCounter mThroughputCounterRx = new TimeSliceCounter(1000L);

    /** Counter for th throughput Tx. */
    protected TimeSliceCounter mThroughputCounterTx = new TimeSliceCounter(1000L);

    /** The error frame counter. */
    private AtomicInteger mErrorFramesCounter = new AtomicInteger(0);

    /**
     * Flag to indicate whether this hardware is on or off bus.
     */
    protected boolean mIsOnBus = false;

    /**
     * List of status codes which must not break message sending (queue is full).
     */
    protected static final short[] sIgnoreFullErrorQueue = {11};

    /**
     * Creates a new can hardware manager instance.
     * @param pCanDrvCfg the CAN driver config.
     */
    public CanHardwareManager(CanDrvCfg pCanDrvCfg) {

        this.mCanDrvCfg = pCanDrvCfg;
        this.mListenerManager = new CanMessageListenerManager();

        // Try to create the VectorDllWrapper object
        String classname = "";
        try {

            // Any failure here is rethrown as IllegalStateException. That includes a missing
            // class, a class without a static getInstance() or a result that is not a
            // VectorXlApiWrapper. If the config lookup itself fails, classname is still "".
            classname = (String) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_VECTOR_DLL_WRAPPER);
            Class<?> wrapperClass = Thread.currentThread().getContextClassLoader().loadClass(classname);
            // invoke(null) requires getInstance to be static.
            this.mVectorDllWrapper = (VectorXlApiWrapper) wrapperClass.getMethod("getInstance").invoke(null);

        } catch (Exception e) {
            sLog.fatal("could not create VectorXlApiWrapper for class " + classname, e);
            throw new IllegalStateException("could not create VectorXlApiWrapper for class " + classname, e);
        }
        // Registration comes only after the wrapper exists, and after the listener manager,
        // because callbacks from the wrapper use that manager to notify listeners.
        mVectorDllWrapper.registerHardwareManager(this);

        // Save current baudrate and flags
        this.mTSLastInit = -1;
        this.mAreErrorAndChipstateEventsEnabled = true;
        // The config value must be a Long; null or another type throws on unboxing.
        this.mCurrentBaudrate = (Long) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_BAUDRATE);
        // 0 means no hardware setup rights until canOpenChannel reads the real mask.
        this.mCurrentPermissionMask = 0;
        this.mCurrentChipState = "not available";
    }

    /**
     * Inits the driver: install, open and configure the CAN channel.
     * @throws IllegalStateException if something went wrong.
     */
    public void init() throws IllegalStateException {

        // Install CAN driver
        callChecked("CanCreateProxy()", this.mVectorDllWrapper.canCreateProxy((String) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_DRIVER_DLL)));
        
        // Set CAN debug mode
        callChecked("CanSetDebugMode()", mVectorDllWrapper.canSetDebugMode(
                (XlDebugMode) mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_DEBUGLEVEL_WRAPPER)));
        
        // Check the version number of the driver dll
        checkDriverDllVersion();

        // Open CAN driver
        callChecked("CanOpenDriverDll()", mVectorDllWrapper.canOpenDriverDll((String) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_DRIVER_APP_NAME)));

        // Open CAN channel
        callChecked("canOpenChannel()", canOpenChannel());

        // Debug
        callChecked("CanPrintConfig()", this.mVectorDllWrapper.canPrintConfig());

        // Reset filter (2 = EXT, 1 = STD)
        callChecked("CanResetFilter(EXT)", this.mVectorDllWrapper.canResetFilter(2));
        callChecked("CanResetFilter(STD)", this.mVectorDllWrapper.canResetFilter(1));
        // Set filter
        callChecked("CanSetFilter(EXT)", this.mVectorDllWrapper.canSetFilter(
                (Long) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_EXTID_FILTER_START),
                (Long) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_EXTID_FILTER_LAST),
                2));
        // The same type codes as in the reset calls select the range: 2 for extended IDs, 1 for
        // standard IDs.
        callChecked("CanSetFilter(STD)", this.mVectorDllWrapper.canSetFilter(
                (Long) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_STDID_FILTER_START),
                (Long) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_STDID_FILTER_LAST),
                1));

        // With go-online-on-demand set, going on bus is deferred to the first sendMessage call.
        if (!(Boolean) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_GO_ONLINE_ON_DEMAND)) {
            // Activate CAN driver
            goOnBus();
        }

        // Set online time to now
        this.mTSLastInit = System.currentTimeMillis();
    }

    /**
     * Checks the version of the vxlapi driver dll and logs an appropriate error message.
     *
     * @throws IllegalArgumentException if version too old.
     */
    protected void checkDriverDllVersion() throws IllegalArgumentException {

        // Check the version number of the driver dll!
        CanReturn canReturn = this.mVectorDllWrapper.canGetVectorDriverVersion();

        // A status that is not 0 is only logged and init goes on. Only a readable version below
        // the minimum stops init.
        if (canReturn.getStatusCode() != 0) {
                String msg = "no vxlapi.dll version could be read. probably there is no vxlapi.dll at all";
                sLog.error(msg);
        } else {
            DllVersionInfo vxlapiVersion = (DllVersionInfo) canReturn.getReturnData();

            sLog.info("found vxlapi.dll version " + vxlapiVersion);
    
            // Ensure its a good version number
            if (vxlapiVersion.compareTo(CanProtocolConstants.VXLAPI_MINIMUM_VERSION) < 0) {
                String msg = "CAN driver dll (" + mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_DRIVER_DLL)
                        + ") has an unsupported version number: " + vxlapiVersion
                        + ". The ProDiaS CAN-Driver requires at least a version >= " +
                        CanProtocolConstants.VXLAPI_MINIMUM_VERSION;
                sLog.error(msg);
    
                // Unchecked, so it leaves init even though init declares only
                // IllegalStateException.
                throw new IllegalArgumentException(msg);
            }
        }
    }

    /**
     * Opens the configured can channel.
     *
     * @return  short   The status code.
     *
     * @throws IllegalStateException bubbles up if err during operation.
     */
    protected short canOpenChannel() {
        final byte channelIndex = (Byte) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_APPL_CHANNEL_INDEX);
        final int channelBufferSize = (Integer) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_EVENT_BUFFER_SIZE);

        // Check if the selected channel is available
        CanReturn statusOpenDll = this.mVectorDllWrapper.canGetDrvCfg();
        callChecked("CanGetDrvCfg()", statusOpenDll.getStatusCode());
        XlDrvCfg currentDrvCfg = (XlDrvCfg) statusOpenDll.getReturnData();

        // channelIndex is zero-based, as the "+ 1" in the messages shows; an index equal to the
        // channel count is already out of range.
        if (channelIndex >= currentDrvCfg.getChannelCount()) {
            sLog.error("Configured CAN channel " + (channelIndex + 1) + " is not available in the CAN driver!");
            // Returning 111 instead of throwing lets init's callChecked report it under the name
            // "canOpenChannel()" as an IllegalStateException.
            return 111;
        }
        CanReturn statusOpenWrapper = openDllWrapper(channelIndex, channelBufferSize);
        // Any non-zero mask enables hardware setup (see isHardwareSetupAllowed). It must be stored
        // before the permission checks below.
        this.mCurrentPermissionMask = (Integer) statusOpenWrapper.getReturnData();
        String message = "The CAN driver has " + (isHardwareSetupAllowed() ? "" : "not ") 
            + "got the init access permission for the selected CAN channel "
            + ((Byte) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_APPL_CHANNEL_INDEX) + 1) + '.';
        if (isHardwareSetupAllowed()) {
            sLog.info(message);
            sLog.info("The CAN driver was initialized with the following ComParams: " + getComParamsAsString());
        } else {
            sLog.warn(message);
    
            // Transmit the current configuration of the CAN channel as a notification
            XlChannelCfg currentChannelCfg = (XlChannelCfg) currentDrvCfg.getChannelCfgs().get(channelIndex);
    
            sLog.warn("The CAN driver cannot change the current CAN channel configuration"
                    + " (e.g. baudrate, sjw, tseg1, tseg2, transceiver, etc.) and will use the current settings."
                    + " [hardware configuration not allowed for application instance]");
            sLog.warn("Current configuration for CAN channel " + (channelIndex + 1) + ": " + currentChannelCfg.getBusParams());
    
            byte[] errorId = new byte[4];
            errorId[0] = NetworkLayerEventCode.DRV_PERMISSION_MASK.getCode();
            byte[] errorData = new byte[NetworkLayerEventCode.DRV_PERMISSION_MASK.getNumberOfDataBytes()];
            errorData[0] = (Byte) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_APPL_CHANNEL_INDEX);
            // Only the low 8 bits of the mask are sent, e.g. a mask of 0x101 is reported as 0x01.
            errorData[1] = (byte) this.mCurrentPermissionMask;
            AbstractCanFrame frame = new ErrorFrame(errorId, errorData, 0);
            // Event type 2 carries every driver notification in this class; 0 is a received frame
            // and 1 a transmitted one.
            CanMessageEvent event = new CanMessageEvent(2, frame);
            this.mListenerManager.notifyListeners(event);
        }
        // Missing init permission is not an error here; the wrapper's status is returned either
        // way.
        return statusOpenWrapper.getStatusCode();
    }

    /**
     * Opens the dll wrapper for the given channel.
     * @param channelIndex the channel index.
     * @param channelBufferSize the channel buffer size.
     * @return the can return.
     */
    protected CanReturn openDllWrapper(byte channelIndex, int channelBufferSize) {
        return this.mVectorDllWrapper.canOpenWrapper(channelBufferSize, channelIndex);
    }

    /**
     * String representation for the currently known comparams.
     *
     * @return the comparams as String.
     */
    protected String getComParamsAsString() {
        return CanProtocolConstants.getXlChipParams(this.mCurrentBaudrate).toString();
    }

    /**
     * Updates stored comparams (baudrate and bus parameters).
     * This also affects the CAN-channel configuration.
     *
     * @param pBaudrate the baudrate. Currently this may be 100kB for low speed can or 500kB for high speed can.
     */
    public void updateComparams(int pBaudrate) {
        // Without init permission the request is ignored with no exception, and the stored
        // baudrate stays unchanged.
        if (!isHardwareSetupAllowed()) {
            sLog.info("updateComparams(" + pBaudrate
                    + "): not allowed because the ProDiaS application has no init access rights for the selected CAN channel "
                    + this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_APPL_CHANNEL_INDEX));
            return;
        }

        // Requesting the current baudrate again makes no driver call.
        if (pBaudrate != this.mCurrentBaudrate) {
            XlChipParams cp = CanProtocolConstants.getXlChipParams(pBaudrate);
            if (cp == null) {
                String msg = "updateComparams(" + pBaudrate
                        + "): Desired baudrate is not allowed. Correct values are only: 500000 (HS), 100000 (LS)!";
                sLog.error(msg);

                throw new IllegalStateException(msg);
            }

            // The transceiver is set before the channel params, the same order as in goOnBus.
            callChecked("CanSetChannelTransceiver()",
                    mVectorDllWrapper.canSetChannelTransceiver(cp.getTransceiverType(), cp.getLineMode(), cp.getResNet()));
            callChecked("CanSetChannelParams()", mVectorDllWrapper.canSetChannelParams(cp));
            // Stored only after both driver calls succeeded. A failure keeps the old value, so a
            // repeated request tries again.
            this.mCurrentBaudrate = pBaudrate;
            sLog.info("updateComparams(" + pBaudrate + "): CAN driver has changed bus parameter.");
        }
    }

    /**
     * Shuts down the API and closes the driver.
     *
     * @throws IllegalStateException bubbles up if err during operation.
     */
    public void close() throws IllegalStateException {

        // Stop the driver
        callChecked("CanGoOffBus()", this.mVectorDllWrapper.canGoOffBus());
        this.mIsOnBus = false;

        // Close the wrapper
        callChecked("CanCloseWrapper()", this.mVectorDllWrapper.canCloseWrapper());

        // Close the dll
        callChecked("CanCloseDriverDll()", this.mVectorDllWrapper.canCloseDriverDll());

        // Removes the VectorDll from the Proxy
        callChecked("CanDestroyProxy()", this.mVectorDllWrapper.canDestroyProxy());

        // After close, getOnlineTime returns 0. If any step above throws, the later steps do not
        // run and this stays unchanged.
        this.mTSLastInit = -1;
    }

    /**
     * Try to send the message with the DLL.
     *
     * @param pFrame The message to be sent.
     *
     * @throws IllegalStateException bubbles up if err during operation, but only if not queue full!
     */
    public void sendMessage(AbstractCanFrame pFrame) throws IllegalStateException {

        // A send while off bus goes on bus first. This is the on-demand path that init skips.
        if (!mIsOnBus) {
            sLog.debug("Sending Data, but the driver is not \"onBus\" now.");
            goOnBus();
        }
        XlCanEvent xlCanEvent = XlCanEvent.createXlCanEvent(pFrame, 10, (Byte)this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_APPL_CHANNEL_INDEX));
        xlCanEvent.setCreator(this);
        short statusCode = this.mVectorDllWrapper.canSend(xlCanEvent);
        // Status 11 is in sIgnoreFullErrorQueue, so a full queue only logs and notifies listeners.
        // The frame is not sent and no exception reaches the caller.
        callChecked("CanSend()", statusCode, sIgnoreFullErrorQueue);
        // Tx throughput counts only accepted frames, so frames dropped on a full queue are not
        // counted.
        if (statusCode == 0) {
            this.mThroughputCounterTx.increase(pFrame.getSize());
        }
    }

    /**
     * Sets the bus of the driver, so that it is ready to use/receive/transmit data.
     * If the used CAN interface allows full configuration the according methods for
     * any needed operation are called.
     */
    protected void goOnBus() {

        XlChipParams cp = CanProtocolConstants.getXlChipParams(this.mCurrentBaudrate);

        // With init permission, output mode, transceiver and channel params are written in that
        // order. Without it, the channel is only put on bus with its current settings.
        if (isHardwareSetupAllowed()) {
	        // CanOutputMode
	        sLog.debug("ProDiaS driver has init rights. Configuring Transceiver");
	        callChecked("CanSetChannelOutput()", mVectorDllWrapper.canSetChannelOutput(
	                (Byte) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_OUTPUT_MODE)));
	
	        // ChipParams
	        callChecked("CanSetChannelTransceiver()",
	                mVectorDllWrapper.canSetChannelTransceiver(cp.getTransceiverType(), cp.getLineMode(), cp.getResNet()));
	        callChecked("CanSetChannelParams()", mVectorDllWrapper.canSetChannelParams(cp));
        }
        callChecked("CanGoOnBus()", mVectorDllWrapper.canGoOnBus());
        // Set only after the calls above succeeded, so a failed attempt is retried by the next
        // sendMessage.
        this.mIsOnBus = true;
    }

    /**
     * Notifies the listeners of new message and updates throughput counter.
     * @param pFrame the frame that has been received.
     */
    public void callbackMessageReceived(AbstractCanFrame pFrame) {
        // Listeners are notified before the Rx throughput is counted.
        CanMessageEvent event = new CanMessageEvent(0, pFrame);
        this.mListenerManager.notifyListeners(event);

        this.mThroughputCounterRx.increase(pFrame.getSize());
        // The flag is set before the call, so if canSetReceiveMode fails and throws, later frames
        // do not retry it.
        if (this.mAreErrorAndChipstateEventsEnabled == false) {
        	this.mAreErrorAndChipstateEventsEnabled = true;
        	callChecked("CanSetReceiveMode()", this.mVectorDllWrapper.canSetReceiveMode(Boolean.valueOf(true), Boolean.valueOf(true)));
        }
    }

    /**
     * Notifies the listeners of new message.
     * @param pFrame the frame that has been transmitted.
     */
    public void callbackMessageTransmitted(AbstractCanFrame pFrame) {
        // Tx throughput is counted in sendMessage, not here.
        CanMessageEvent event = new CanMessageEvent(1, pFrame);
        this.mListenerManager.notifyListeners(event);
        if (this.mAreErrorAndChipstateEventsEnabled == false) {
        	this.mAreErrorAndChipstateEventsEnabled = true;
        	callChecked("CanSetReceiveMode()", this.mVectorDllWrapper.canSetReceiveMode(Boolean.valueOf(true), Boolean.valueOf(true)));
        }
    }

    /**
     * Callback to update the chip state.
     * @param pChipstate the state.
     * @param pRxCounter the rx counter.
     * @param pTxCounter the tx counter.
     */
    public void callbackChipstate(byte pChipstate, byte pRxCounter, byte pTxCounter) {
        byte[] errorId = new byte[4];
        errorId[0] = NetworkLayerEventCode.DRV_ERROR_FRAME.getCode();
        byte[] errorData = new byte[NetworkLayerEventCode.DRV_ERROR_FRAME.getNumberOfDataBytes()];
        // Data order is chip state, Tx counter, Rx counter, which is not the parameter order.
        errorData[0] = pChipstate;
        errorData[1] = pTxCounter;
        errorData[2] = pRxCounter;
        AbstractCanFrame frame = new ErrorFrame(errorId, errorData, 0);
        CanMessageEvent event = new CanMessageEvent(2, frame);
        this.mListenerManager.notifyListeners(event);
    }

    /**
     * Callback to indicate an error!
     * @param pErrorMask the error returned by the dll.
     */
    public void callbackDriverError(short pErrorMask) {
        // The mask is checked for each kind separately, so one callback can raise several listener
        // events.
        if (XlCanEvent.isErrorMsg(pErrorMask)) {
            // Error frames are counted even while chip-state requests are disabled.
            if (mAreErrorAndChipstateEventsEnabled) {
                callChecked("CanGetChipState()", this.mVectorDllWrapper.canGetChipState());
            }
            this.mErrorFramesCounter.incrementAndGet();
        }
        if (XlCanEvent.isOverrunMsg(pErrorMask)) {
            final int maxBufferSize = (Integer) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_EVENT_BUFFER_SIZE);

            byte[] errorId = new byte[4];
            errorId[0] = NetworkLayerEventCode.DRV_OVERRUN.getCode();
            byte[] errorData = new byte[NetworkLayerEventCode.DRV_OVERRUN.getNumberOfDataBytes()];
            // The configured buffer size is split into two bytes, byte index 1 before byte index
            // 0.
            errorData[0] = ByteUtil.extractByte(1, maxBufferSize);
            errorData[1] = ByteUtil.extractByte(0, maxBufferSize);

            CanReturn retStatus = this.mVectorDllWrapper.canGetCurrentBufferUsage();
            callChecked("CanGetChipState()", retStatus.getStatusCode());
            int bufferSizeUsed = (Integer) retStatus.getReturnData();

            errorData[2] = ByteUtil.extractByte(1, bufferSizeUsed);
            errorData[3] = ByteUtil.extractByte(0, bufferSizeUsed);
            AbstractCanFrame frame = new ErrorFrame(errorId, errorData, 0);
            CanMessageEvent event = new CanMessageEvent(2, frame);
            this.mListenerManager.notifyListeners(event);
        }
        if (XlCanEvent.isLineErrorMsg(pErrorMask)) {

            byte[] errorId = new byte[4];
            errorId[0] = NetworkLayerEventCode.DRV_LINE_ERROR.getCode();
            byte[] errorData = new byte[NetworkLayerEventCode.DRV_LINE_ERROR.getNumberOfDataBytes()];
            // Only the channel index is reported; the remaining data bytes stay 0.
            errorData[0] = (Byte) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_APPL_CHANNEL_INDEX);
            AbstractCanFrame frame = new ErrorFrame(errorId, errorData, 0);
            CanMessageEvent event = new CanMessageEvent(2, frame);
            this.mListenerManager.notifyListeners(event);
        }
    }

    /**
     * Adds listener to internal list.
     * @param pListener the listener.
     */
    public void addCanMessageListener(CanMessageListener pListener) {
        this.mListenerManager.addMessageListener(pListener);
    }
    
    /**
     * Removes the listener.
     * @param pListener the listener.
     */
    public void removeCanMessageListener(CanMessageListener pListener) {
        this.mListenerManager.removeMessageListener(pListener);
    }

    /**
     * Gets the dll wrapper.
     * @return the wrapper.
     */
    public VectorXlApiWrapper getDllWrapper() {
        return mVectorDllWrapper;
    }

    /**
     * This method is to check the called XL functions. It will take the
     * error-handling if necessary. <br>
     * (Test if a call was successful, if not show where the problem is)
     *
     * @param pApiName
     *            The Xl function which will be called.
     * @param pStatus
     *            The actual XL function-status.
     *
     * @throws IllegalStateException bubbles up if err during operation, but only if not ignored by ignorestatuslist.
     */
    protected void callChecked(String pApiName, short pStatus) throws IllegalStateException {
        // With an empty ignore list, every non-zero status throws.
        callChecked(pApiName, pStatus, XlStatusCode.EMPTY_IGNORE_LIST);
    }

    /**
     * This method is to check the called XL functions. It will take the
     * error-handling if necessary. <br>
     * (Test if a call was successful, if not show where the problem is)
     *
     * @param pApiName
     *            The Xl function which will be called.
     * @param pStatus
     *            The actual XL function-status.
     * @param pIgnoreStatusList if the status code from the call is in this list, no exception will be thrown.
     *
     * @throws IllegalStateException bubbles up if err during operation, but only if not ignored by ignorestatuslist.
     */
    protected void callChecked(String pApiName, short pStatus, short[] pIgnoreStatusList) throws IllegalStateException {
        // 0 is the only success status; the error string is fetched only on failure.
        if (pStatus != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error in call to CAN driver API function ");
            sb.append(pApiName);
            sb.append("! Return code: ");
            sb.append(pStatus);
            sb.append('(');
            sb.append(this.mVectorDllWrapper.canGetErrorString(pStatus));
            sb.append(')');
            sLog.error(sb.toString());

            // Listeners get this event for every non-zero status, including statuses the caller
            // chose to ignore.
            byte[] errorId = new byte[4];
            errorId[0] = NetworkLayerEventCode.DRV_API_FAILED.getCode();
            byte[] errorData = new byte[NetworkLayerEventCode.DRV_API_FAILED.getNumberOfDataBytes()];
            // The short status is cut to its low byte, e.g. 300 becomes 44, while 11 stays 11.
            errorData[0] = (byte) pStatus;
            AbstractCanFrame frame = new ErrorFrame(errorId, errorData, 0);
            CanMessageEvent event = new CanMessageEvent(2, frame);
            this.mListenerManager.notifyListeners(event);
            
            // An ignored status still gets the error log and the listener event above. It is then
            // logged again as a warning and returns without an exception.
            for (short anIgnoreStatus : pIgnoreStatusList) {
                if (pStatus == anIgnoreStatus) {
                    sLog.warn(sb.toString());
                    return;
                }
            }

            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * Gets the online time.
     * @return the online time in millisec.
     */
    public long getOnlineTime() {

        // -1 marks "not initialized" and gives 0. Otherwise it returns milliseconds since the end
        // of the last successful init.
        return (this.mTSLastInit == -1) ? 0 : System.currentTimeMillis() - this.mTSLastInit;
    }

    /**
     * Getter for CAN driver config.
     * @return the config.
     */
    public CanDrvCfg getCanDrvCfg() {
        return mCanDrvCfg;
    }

    /**
     * Setter.
     * @param pChipState the chip state.
     */
    public void setCurrentChipState(String pChipState) {
        this.mCurrentChipState = pChipState;
    }

    /**
     * Gets the chip state.
     * @return the chip state.
     */
    public String getCurrentChipState() {
        return this.mCurrentChipState;
    }

    /**
     * Gets the currently measured receive throughput of the last time slice.
     * @return the receive throughput.
     */
    public long getLastThroughputRx() {
        return this.mThroughputCounterRx.getValueForLastTimeSlice();
    }
    
    /**
     * Gets the currently measured transmit throughput of the last time slice.
     * @return the transmit throughput.
     */
    public long getLastThroughputTx() {
        return this.mThroughputCounterTx.getValueForLastTimeSlice();
    }

    /**
     * Gets the currently measured amount of error frames.
     * @return the amount of error frames.
     */
    public long getErrorFrameCounter() {
        return this.mErrorFramesCounter.get();
    }

    /**
     * Gets the buffer size.
     * @return the size.
     */
    public int getBufferSize() {
        return (Integer) this.mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_EVENT_BUFFER_SIZE);
    }

    /**
     * Gets the buffer fill level as a percentage.
     * @return the fill level.
     */
    public double getBufferFillLevel() {
        CanReturn retMsg = mVectorDllWrapper.canGetCurrentBufferUsage();
        int numberOfFrames = (Integer) retMsg.getReturnData();
        // Percentage of the configured buffer, e.g. 256 frames in a buffer of 1024 give 25.0. A
        // buffer size of 0 yields Infinity or NaN, not an exception.
        double result = (((double) numberOfFrames) / getBufferSize()) * 100d;
        return result;
    }

    /**
     * Checks whether the CAN channel configuration will be changed. Based on the init access right mask
     * returned while initilizing the CAN channel.
     * 
     * @return   Returns if the CAN channel configuration is allowed to be changed (true).
     */
    protected boolean isHardwareSetupAllowed() {
        // Any set bit counts as permission; the individual bits are not checked.
        return (this.mCurrentPermissionMask != 0);
    }

    /**
     * Returns if the driver is requesting the chip state and error frame events repeatedly.
     *
     * @return the state.
     */
    public boolean isAreErrorAndChipstateEventsEnabled() {
        return mAreErrorAndChipstateEventsEnabled;
    }

    /**
     * Sets the flag to indicate whether error frame and chip state messages are to be requested repeatedly.
     *
     * @param pEnabled the flag
     */
    public void setAreErrorAndChipstateEventsEnabled(boolean pEnabled) {
        // Setting false stops chip-state requests on error callbacks. The next received or
        // transmitted frame sets it back to true and re-enables the receive mode.
        this.mAreErrorAndChipstateEventsEnabled = pEnabled;
    }
}
