/*
 * Bridges a Java CAN driver layer to a native wrapper library over JNI, in both directions.
 * Outbound, most public methods check that a native proxy handle is held, log, and forward to a
 * private native method that receives that handle as its first argument. Inbound, the native side
 * calls canEventCallback or canEventFdCallback. Those events are decoded into transport-protocol
 * or application frames and passed to the registered CanHardwareManager. The code needs
 * registerHardwareManager first, because it loads the library named in the manager's
 * configuration, and canCreateProxy next, before any other native call. The proxy handle, the
 * manager reference and the last reported FIFO fill level are state shared by both directions.
 */
package com.torvatec.prodias.drv.vector.wrapper;

import com.torvatec.prodias.drv.vector.CanDrvCfg;
import com.torvatec.prodias.drv.vector.CanHardwareManager;
import com.torvatec.prodias.drv.vector.data.AbstractCanFrame;
import com.torvatec.prodias.drv.vector.data.ApplicationFrame;
import com.torvatec.prodias.drv.vector.data.ConsecutiveFdFrame;
import com.torvatec.prodias.drv.vector.data.ConsecutiveFrame;
import com.torvatec.prodias.drv.vector.data.FirstFdFrame;
import com.torvatec.prodias.drv.vector.data.FirstFrame;
import com.torvatec.prodias.drv.vector.data.FlowControl;
import com.torvatec.prodias.drv.vector.data.SingleFdFrame;
import com.torvatec.prodias.drv.vector.data.SingleFrame;
import com.torvatec.prodias.drv.vector.wrapper.event.AbstractXlEvent;
import com.torvatec.prodias.drv.vector.wrapper.event.XlCanEvent;
import com.torvatec.prodias.drv.vector.wrapper.event.XlChipStateEvent;
import com.torvatec.prodias.drv.vector.wrapper.event.XlSyncPulseEvent;
import com.torvatec.prodias.drv.vector.wrapper.event.XlTransceiverEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.AbstractXlCanRxEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.XlCanChipStateEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.XlCanErrorEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.XlCanRxMsgEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.XlCanTxMsgEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.XlCanTxOkEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.XlCanTxRequestEvent;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * <b> Vector Wrapper Interface </b> <i> CAN functionalities implementation
 * </i><br>
 * This is a wrapper interface that leads to a dll which implements Vector
 * (r)-API connection.<br>
 */
public class DefaultVectorXlApiWrapper implements VectorXlApiWrapper {

    /** Logger instance to be used */
    private static final Log sLog = LoggerFactory.create();

    /**
     * 
     * @return getter for instance
     */

    public static DefaultVectorXlApiWrapper getInstance() {
    	
        // Returns a fresh wrapper on every call rather than a shared one, so each caller holds its
        // own proxy handle, manager reference and cached FIFO size.
        return new DefaultVectorXlApiWrapper();
    }	
    /** Ptr to the assigned proxy to the dll (0 == no proxy available). */
    private long mProxyPtr = 0l;

    /** The name of the vector driver dll that is used */
    private String mVectorDriverDllName = null;

    /**
     * Reference to the Vector Hardware Manager for callbacks on error and
     * chipstate events
     */
    private CanHardwareManager mHwMgr;

    /** current FIFO buffer size */
    private int mCurrentFifoBufferSize = 0;

    /**
     * Must run before any event arrives or any native call is made: it stores the manager that
     * every callback uses, then loads the wrapper library whose name comes from that manager's
     * driver configuration.
     */
    @Override
    public void registerHardwareManager(final CanHardwareManager pHwMgr) {
        // Assigned before the load attempt, so the manager stays set even when loadLibrary throws.
        mHwMgr = pHwMgr;
        loadLibrary();
    }

    /**
     * registers the wrapper lib that will handle all communication with the
     * vector driver
     */
    private void loadLibrary() throws IllegalStateException {
        // get wrapper library name from the driver configuration
        final String wrapperDllName = (String) mHwMgr.getCanDrvCfg().getParamValue(
                CanDrvCfg.PARAM_WRAPPER_DLL_NAME);
        // System.loadLibrary takes a base name and maps it to the platform's file name, for
        // example a .dll file on Windows.
        try {
            System.loadLibrary(wrapperDllName);
            sLog.trace("loaded wrapper lib " + wrapperDllName);
        } catch (final Throwable e) {
            final String libraryPath = System.getProperty("java.library.path");
            sLog.error("could not load wrapper dll " + wrapperDllName
                    + ", java.library.path=" + libraryPath, e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Releases native resources in a fixed order: close the wrapper, close the driver library,
     * then destroy the proxy. This keeps mProxyPtr nonzero for the first two calls, since only
     * canDestroyProxy clears it.
     */
    @Override
    protected void finalize() throws Throwable {
        canCloseWrapper();
        canCloseDriverDll();
        canDestroyProxy();
        super.finalize();
    }

    /**
     * Reports whether a native proxy handle is held, not whether the library was loaded. It is
     * true only between a successful canCreateProxy and a successful canDestroyProxy, and most
     * forwarding methods below use it as their guard.
     */
    @Override
    public boolean isWrapperDllLoaded() {
        return mProxyPtr != 0l;
    }

    /**
     * Holds the name passed to the last canCreateProxy that reached the native call, whether or
     * not that call succeeded; null before any such call.
     */
    @Override
    public String getVectorDriverDllName() {
        return mVectorDriverDllName;
    }

    // *****************************************************************************
    // proxy methods, HW manager callbacks and event processor
    // *****************************************************************************

    /**
     * Called from native part
     * @param pEvent XlEvent object that contains all info needed to transfer
     *         data to the application
     */
    private void canEventCallback(final AbstractXlEvent pEvent) {
        // Null events from the native side are dropped silently here, whereas processEvent would
        // log a null as an unknown type.
        if (pEvent != null) {
            processEvent(pEvent);
        }
    }

    /**
     * processes all frames that the wrapper receives
     */
    @Override
    public void processEvent(final AbstractXlEvent pEvent) {
        // Dispatches on the runtime class. Only CAN message and chip-state events reach the
        // hardware manager; transceiver and sync pulse events are logged at debug level only. Any
        // other type is logged as an error and discarded, and so is null, because instanceof is
        // false for null.
        if (pEvent instanceof XlCanEvent) {
            processcanMessageEvent((XlCanEvent) pEvent);
        } else if (pEvent instanceof XlTransceiverEvent) {
            processTransceiverEvent((XlTransceiverEvent) pEvent);
        } else if (pEvent instanceof XlChipStateEvent) {
            processChipStateEvent((XlChipStateEvent) pEvent);
        } else if (pEvent instanceof XlSyncPulseEvent) {
            processSyncPulseEvent((XlSyncPulseEvent) pEvent);
        } else {
            sLog.error("processEvent(): unknown XlEvent type " + pEvent + ", event will be discarded!");
        }
    }

    /**
     * processes a sync pulse event
     *
     * @param pEvent the Sync Pulse event object
     */
    private void processSyncPulseEvent(XlSyncPulseEvent pEvent) {
        sLog.debug("processSyncPulseEvent(): " + pEvent.toString());
    }

    /**
     * processes a chip state event
     *
     * @param pEvent the chip state event object
     */
    private void processChipStateEvent(XlChipStateEvent pEvent) {
        sLog.debug("processChipStateEvent(): " + pEvent.toString());
        // chip state events with bus status 8 are ignored
        if (pEvent.getBusStatus() != 8) {
            // For any bus status other than 8, these steps run in order: store the event text as
            // the current chip state, turn off the manager's error and chip-state events, and ask
            // the driver through canSetReceiveMode(false, false) to stop delivering both frame
            // kinds. Only then does the manager get the bus status and both error counters. The
            // status returned by canSetReceiveMode is not checked.
            mHwMgr.setCurrentChipState(pEvent.toString());
            mHwMgr.setAreErrorAndChipstateEventsEnabled(false);
            canSetReceiveMode(false, false);
            mHwMgr.callbackChipstate(pEvent.getBusStatus(), pEvent.getRxErrorCounter(), pEvent.getTxErrorCounter());
        }
    }

    /**
     * processes a transceiver event
     *
     * @param pEvent the transceiver event object
     */
    private void processTransceiverEvent(XlTransceiverEvent pEvent) {
        sLog.debug("processTransceiverEvent(): " + pEvent.toString());
    }

    /**
     * processes a CAN event
     *
     * @param pEvent the CAN event object
     */
    private void processcanMessageEvent(final XlCanEvent pEvent) {
        // Frames whose flags mark an error, line error or overrun are not decoded; the else branch
        // hands their flags to callbackDriverError. All other events are data frames sent or
        // received on the bus.
        if ((!XlCanEvent.isErrorMsg(pEvent.getMsgFlags()))
                && (!XlCanEvent.isLineErrorMsg(pEvent.getMsgFlags()))
                && (!XlCanEvent.isOverrunMsg(pEvent.getMsgFlags()))) {

            // save current FIFO buffer size
            mCurrentFifoBufferSize = pEvent.getReserved();

            // copy all relevant data from java structure to can frame
            final byte[] id = new byte[4];
            // The payload copy is sized by the DLC, so a classic frame yields 0 to 8 data bytes.
            // The id is always held in a 4-byte array, with the event's id bytes copied to its
            // front and sa taken from its last byte below.
            final byte[] data = new byte[pEvent.getMsgDlc()];
            System.arraycopy(pEvent.getMsgId(), 0, id, 0, pEvent.getMsgId().length);
            System.arraycopy(pEvent.getMsgData(), 0, data, 0, pEvent.getMsgDlc());

            AbstractCanFrame frame = null;
            // For transport-protocol ids, data[0] is the target address, the PCI starts at
            // data[1], and user data follows the PCI. The PCI type is the high nibble of data[1]:
            // for example, 0x21 gives (0x21 & 0xF0) >> 4 = 2, a consecutive frame. The mask keeps
            // the result in 0..15 even though Java bytes are signed.
            if (XlCanEvent.isTpMsg(id)) {
                // transport protocol frame
                final byte ta = data[0];
                final byte sa = id[3];
                final byte pciType = (byte) ((data[1] & 0xF0) >> 4);
                if (pciType == 0) {
                    // Single frame: the low nibble of data[1] is the payload length. For example,
                    // data = [ta, 0x03, a, b, c, ...] gives pci = [0x03] and data2 = [a, b, c].
                    final short len = (short) (data[1] & 0x0F);
                    final byte[] pci = new byte[1];
                    final byte[] data2 = new byte[len];
                    System.arraycopy(data, 1, pci, 0, 1);
                    System.arraycopy(data, 2, data2, 0, len);
                    frame = new SingleFrame(id, ta, sa, pci, data2, pEvent.getTimeStamp());
                } else if (pciType == 1) {
                    // First frame: two PCI bytes in data[1..2], and the rest of the frame is
                    // payload, DLC minus 3 bytes, written here as 5 - (8 - DLC). For example, DLC
                    // 8 gives 5 bytes from data[3..7] and DLC 6 gives 3.
                    final short len = (short) (5 - (8 - pEvent.getMsgDlc()));
                    final byte[] pci = new byte[2];
                    System.arraycopy(data, 1, pci, 0, 2);
                    final byte[] data2 = new byte[len];
                    System.arraycopy(data, 3, data2, 0, len);
                    frame = new FirstFrame(id, ta, sa, pci, data2, pEvent.getTimeStamp());
                } else if (pciType == 2) {
                    // Consecutive frame: one PCI byte, and the payload is DLC minus 2 bytes. For
                    // example, DLC 8 gives 6 bytes from data[2..7] and DLC 4 gives 2.
                    final short len = (short) (6 - (8 - pEvent.getMsgDlc()));
                    final byte[] pci = new byte[1];
                    System.arraycopy(data, 1, pci, 0, 1);
                    final byte[] data2 = new byte[len];
                    System.arraycopy(data, 2, data2, 0, len);
                    frame = new ConsecutiveFrame(id, ta, sa, pci, data2, pEvent.getTimeStamp());
                } else if (pciType == 3) {
                    // Flow control: three PCI bytes in data[1..3], no payload, and no timestamp
                    // passed to FlowControl. Any other PCI type leaves frame null, and the null
                    // check below then drops the frame.
                    final short len = 3;
                    final byte[] pci = new byte[len];
                    System.arraycopy(data, 1, pci, 0, len);
                    frame = new FlowControl(id, ta, sa, pci);
                }
            } else {
                // application frame
                frame = new ApplicationFrame(id, data, 0);
            }
            if (frame != null) {
                // The TX flag separates confirmations of frames this node sent from frames
                // received from the bus, and each kind goes to its own manager callback.
                if (XlCanEvent.isTxMsg(pEvent.getMsgFlags())) {
                    mHwMgr.callbackMessageTransmitted(frame);
                } else {
                    mHwMgr.callbackMessageReceived(frame);
                }
            }
        } else {
            // error, line error or overrun message received
            mHwMgr.callbackDriverError(pEvent.getMsgFlags());
        }
    }

    // *****************************************************************************
    // CAN FD implementation
    // *****************************************************************************

    /**
     * Called from native part
     * @param pEvent XlEvent object that contains all FD info needed to
     *         to transfer data to the application
     */
    @SuppressWarnings("unused")
    private void canEventFdCallback(final AbstractXlCanRxEvent pEvent) {
       
           // Entry point for CAN FD events from native code, with the same null filtering as
           // canEventCallback.
           if (pEvent != null) {
            processFdEvent(pEvent);
        }
    }

    /**
     * processes all FD frames that the wrapper receives
     */
    @Override
    public void processFdEvent(final AbstractXlCanRxEvent pEvent) {
        
        // save current FIFO buffer size
        mCurrentFifoBufferSize = pEvent.getQueueSize();

        // Every FD event type carries the queue fill level, so the level is cached before
        // dispatch, including for events that are then ignored. TX-ok events go to
        // callbackMessageTransmitted and RX messages to callbackMessageReceived. Error events go
        // to callbackDriverError, chip-state events are ignored, TX requests are only traced, and
        // any other type is logged and dropped.
        if (pEvent instanceof XlCanTxOkEvent) {
            processCanTxOkEvent((XlCanTxOkEvent) pEvent);
        } else if (pEvent instanceof XlCanRxMsgEvent) {
            processCanRxMsgEvent((XlCanRxMsgEvent) pEvent);
        } else if (pEvent instanceof XlCanChipStateEvent) {
            processCanChipStateEvent((XlCanChipStateEvent) pEvent);
        } else if (pEvent instanceof XlCanErrorEvent) {
            processCanErrorEvent((XlCanErrorEvent) pEvent);
        } else if (pEvent instanceof XlCanTxRequestEvent) {
            processCanTxRequestEvent((XlCanTxRequestEvent) pEvent);
        } else {
            sLog.error("processFdEvent(): unknown XlCanRxEvent type " + pEvent + ", event will be discarded!");
        }
    }

    /**
     * processes a TX request event
     *
     * @param pEvent the event object that contains all relevant info
     */
    private void processCanTxRequestEvent(XlCanTxRequestEvent pEvent) {
        sLog.trace("processCanTxRequestEvent(): " + pEvent);
    }

    /**
     * processes a CAN error event
     *
     * @param pEvent the event object that contains all relevant info
     */
    private void processCanErrorEvent(XlCanErrorEvent pEvent) {
        // The FD error code is narrowed to short, keeping its low 16 bits, so it can use the same
        // driver-error callback as classic error flags.
        mHwMgr.callbackDriverError((short) pEvent.getErrorCode());
    }

    /**
     * processes a CAN chip state event
     *
     * @param pEvent the event object that contains all relevant info
     */
    private void processCanChipStateEvent(XlCanChipStateEvent pEvent) {
        // ignored
    }

    /**
     * processes a CAN RX message event
     *
     * @param pEvent the event object that contains all relevant info
     */
    private void processCanRxMsgEvent(XlCanRxMsgEvent pEvent) {

        // save current FIFO buffer size
        mCurrentFifoBufferSize = pEvent.getQueueSize();

        // copy all relevant data from java structure to can frame
        final byte[] id = new byte[4];
        // Unlike the classic path, the payload is sized by the data array length and not the DLC.
        // In CAN FD, DLC values 9 to 15 are codes for 12 to 64 bytes, not byte counts.
        final byte[] data = new byte[pEvent.getMsgData().length];
        System.arraycopy(pEvent.getMsgId(), 0, id, 0, pEvent.getMsgId().length);
        System.arraycopy(pEvent.getMsgData(), 0, data, 0, pEvent.getMsgData().length);

        sLog.trace("processCanRxMsgEvent(): " + pEvent);

        AbstractCanFrame frame = null;
        // Decoding follows the classic path but uses the FD frame classes and the synchronized
        // timestamp. processCanTxOkEvent repeats this block line for line, so a change to one must
        // be made in the other too.
        if (XlCanEvent.isTpMsg(id)) {
            // transport protocol frame
            final byte ta = data[0];
            final byte sa = id[3];
            final byte pciType = (byte) ((data[1] & 0xF0) >> 4);
            if (pciType == 0) {
                final byte[] pci;
                final byte[] data2;
                // A DLC of at most 8 means a classic-size single frame, with its length in the low
                // nibble of data[1]. Larger FD single frames use two PCI bytes, with the payload
                // length in data[2]. For example, data[1] = 0x00 and data[2] = 20 give pci =
                // [0x00, 20] and 20 bytes copied from data[3].
                if (pEvent.getMsgDlc() <= 8) {
                    // SingleFrame <=8 bytes
                    final short len = (short) (data[1] & 0x0F);
                    pci = new byte[1];
                    System.arraycopy(data, 1, pci, 0, 1);
                    data2 = new byte[len];
                    System.arraycopy(data, 2, data2, 0, len);
                } else {
                    // SingleFrame >8 bytes
                    final short len = (short) data[2];
                    pci = new byte[2];
                    System.arraycopy(data, 1, pci, 0, 2);
                    data2 = new byte[len];
                    System.arraycopy(data, 3, data2, 0, len);
                }
                frame = new SingleFdFrame(id, ta, sa, pci, data2, pEvent.getTimeStampSync());
            } else if (pciType == 1) {
                // FD first and consecutive frames take everything after the PCI as payload. For a
                // 64-byte frame this gives 61 bytes from data[3] for a first frame, and 62 bytes
                // from data[2] for a consecutive frame.
                final short len = (short) (pEvent.getMsgData().length - 3);
                final byte[] pci = new byte[2];
                System.arraycopy(data, 1, pci, 0, 2);
                final byte[] data2 = new byte[len];
                System.arraycopy(data, 3, data2, 0, len);
                frame = new FirstFdFrame(id, ta, sa, pci, data2, pEvent.getTimeStampSync());
            } else if (pciType == 2) {
                final short len = (short) (pEvent.getMsgData().length - 2);
                final byte[] pci = new byte[1];
                System.arraycopy(data, 1, pci, 0, 1);
                final byte[] data2 = new byte[len];
                System.arraycopy(data, 2, data2, 0, len);
                frame = new ConsecutiveFdFrame(id, ta, sa, pci, data2, pEvent.getTimeStampSync());
            } else if (pciType == 3) {
                final short len = 3;
                final byte[] pci = new byte[len];
                System.arraycopy(data, 1, pci, 0, len);
                // As on the classic path, flow control has three PCI bytes and no payload or
                // timestamp, and other PCI types leave frame null.
                frame = new FlowControl(id, ta, sa, pci);
            }
        } else {
            // application frame
            frame = new ApplicationFrame(id, data, 0);
        }
        // Every RX message event is reported as received. The TX flag is not consulted here,
        // because transmit confirmations arrive as separate TX-ok events.
        mHwMgr.callbackMessageReceived(frame);

    }

    /**
     * processes a CAN TX ok event
     *
     * @param pEvent the event object that contains all relevant info
     */
    private void processCanTxOkEvent(XlCanTxOkEvent pEvent) {

        // save current FIFO buffer size
        mCurrentFifoBufferSize = pEvent.getQueueSize();

        // copy all relevant data from java structure to can frame
        final byte[] id = new byte[4];
        // Decodes a transmit confirmation exactly as processCanRxMsgEvent decodes a received
        // frame, so the manager gets the same frame types in both directions.
        final byte[] data = new byte[pEvent.getMsgData().length];
        System.arraycopy(pEvent.getMsgId(), 0, id, 0, pEvent.getMsgId().length);
        System.arraycopy(pEvent.getMsgData(), 0, data, 0, pEvent.getMsgData().length);

        sLog.trace("processCanTxOkMsgEvent(): " + pEvent);

        AbstractCanFrame frame = null;
        if (XlCanEvent.isTpMsg(id)) {
            // transport protocol frame
            final byte ta = data[0];
            final byte sa = id[3];
            final byte pciType = (byte) ((data[1] & 0xF0) >> 4);
            if (pciType == 0) {
                final byte[] pci;
                final byte[] data2;
                if (pEvent.getMsgDlc() <= 8) {
                    // SingleFrame <=8 bytes
                    final short len = (short) (data[1] & 0x0F);
                    pci = new byte[1];
                    System.arraycopy(data, 1, pci, 0, 1);
                    data2 = new byte[len];
                    System.arraycopy(data, 2, data2, 0, len);
                } else {
                    // SingleFrame >8 bytes
                    final short len = (short) data[2];
                    pci = new byte[2];
                    System.arraycopy(data, 1, pci, 0, 2);
                    data2 = new byte[len];
                    System.arraycopy(data, 3, data2, 0, len);
                }
                frame = new SingleFdFrame(id, ta, sa, pci, data2, pEvent.getTimeStampSync());
            } else if (pciType == 1) {
                final short len = (short) (pEvent.getMsgData().length - 3);
                final byte[] pci = new byte[2];
                System.arraycopy(data, 1, pci, 0, 2);
                final byte[] data2 = new byte[len];
                System.arraycopy(data, 3, data2, 0, len);
                frame = new FirstFdFrame(id, ta, sa, pci, data2, pEvent.getTimeStampSync());
            } else if (pciType == 2) {
                final short len = (short) (pEvent.getMsgData().length - 2);
                final byte[] pci = new byte[1];
                System.arraycopy(data, 1, pci, 0, 1);
                final byte[] data2 = new byte[len];
                System.arraycopy(data, 2, data2, 0, len);
                frame = new ConsecutiveFdFrame(id, ta, sa, pci, data2, pEvent.getTimeStampSync());
            } else if (pciType == 3) {
                final short len = 3;
                final byte[] pci = new byte[len];
                System.arraycopy(data, 1, pci, 0, len);
                frame = new FlowControl(id, ta, sa, pci);
            }
        } else {
            // application frame
            frame = new ApplicationFrame(id, data, 0);
        }
        // The FD counterpart of the TX-flag branch on the classic path.
        mHwMgr.callbackMessageTransmitted(frame);
    }

    // *****************************************************************************
    // native proxy methods
    // *****************************************************************************

    @Override
    public short canCreateProxy(final String pVectorDriverDllName) {
        // Returns 0 both on success and when a proxy already exists; in the second case nothing
        // changes, including the stored DLL name. Returns 255 when the native side hands back a 0
        // handle. The name is stored before the native call, so it is kept even after a failed
        // attempt.
        Precondition.notNull(pVectorDriverDllName, "pVectorDriverDllName");
        sLog.trace("start canCreateProxy()" + pVectorDriverDllName);
        if (isWrapperDllLoaded()) {
        	
            return 0;
        }
        mVectorDriverDllName = pVectorDriverDllName;
        mProxyPtr = canCreateProxyIntern(pVectorDriverDllName);
        if (!isWrapperDllLoaded()) {
            return 255;
        }
        sLog.trace("end canCreateProxy(): mProxyPtr = " + mProxyPtr);
        return 0;
    }

    /**
     * Destroying when no proxy is held does nothing and returns 0. The handle is cleared only when
     * the native side reports success. On failure 255 is returned and the handle is kept, so
     * isWrapperDllLoaded still reports true.
     */
    @Override
    public short canDestroyProxy() {
        sLog.trace("start canDeleteProxy()");
        if (!isWrapperDllLoaded()) {
            return 0;
        }
        if (!canDestroyProxyIntern(mProxyPtr)) {
            return 255;
        }
        mProxyPtr = 0l;
        sLog.trace("end canDeleteProxy(): mProxyPtr = " + mProxyPtr);
        return 0;
    }

    /**
     * Opens the wrapper for the given channel index with an event buffer of the given size, and
     * returns the native status inside a CanReturn. Like the other guarded methods, it throws
     * IllegalStateException rather than pass a 0 handle to native code.
     */
    @Override
    public CanReturn canOpenWrapper(final int pEventBufferSize, final int pChannelIndex) {
        sLog.trace("start canOpen() ");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final CanReturn status = canOpenWrapperIntern(mProxyPtr, pEventBufferSize, pChannelIndex);
        sLog.trace("end canOpen(): " + status.getStatusCode());
        return status;
    }

    /**
     * Same contract as canOpenWrapper, but it goes through the native FD open call.
     */
    @Override
    public CanReturn canFdOpenWrapper(final int pEventBufferSize, final int pChannelIndex) {
        sLog.trace("start canFdOpen() ");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final CanReturn status = canFdOpenWrapperIntern(mProxyPtr, pEventBufferSize, pChannelIndex);
        sLog.trace("end canFdOpen(): " + status.getStatusCode());
        return status;
    }

    /**
     * Short status codes from native calls are returned unchanged; this class does not interpret
     * them, and canGetErrorString can turn one into text.
     */
    @Override
    public short canCloseWrapper() {
        sLog.trace("start canClose()");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final short status = canCloseWrapperIntern(mProxyPtr);
        sLog.trace("end canClose(): " + status);
        return status;
    }

    @Override
    public short canOpenDriverDll(final String pcanDriverAppName) {
        // The application name is checked for null before the proxy guard, so a null name fails in
        // Precondition even when no proxy is held.
        Precondition.notNull(pcanDriverAppName, "pcanDriverAppName");
        sLog.trace("start canOpenDriverDll(): " + pcanDriverAppName);
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final short status = canOpenDriverDllIntern(mProxyPtr, pcanDriverAppName);
        sLog.trace("end canOpenDriverDll(): " + status);
        return status;
    }

    @Override
    public short canCloseDriverDll() {
        sLog.trace("start canCloseDriverDll()");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final short status = canCloseDriverDllIntern(mProxyPtr);
        sLog.trace("end canCloseDriverDll(): " + status);
        return status;
    }

    @Override
    public short canGoOnBus() {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGoOnBus()");
        final short status = canGoOnBusIntern(mProxyPtr);
        sLog.trace("end canGoOnBus(): " + status);
        return status;
    }

    @Override
    public short canGoOffBus() {
        sLog.trace("start canGoOffBus()");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final short status = canGoOffBusIntern(mProxyPtr);
        sLog.trace("end canGoOffBus(): " + status);
        return status;
    }

    @Override
    public short canSend(final XlCanEvent pXlCanEvent) {
        // A null event is rejected before the proxy guard, so it fails in Precondition even when
        // no proxy is held.
        Precondition.notNull(pXlCanEvent, "pFrame");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSend(): " + pXlCanEvent);
        final short status = canSendIntern(mProxyPtr, pXlCanEvent);
        sLog.trace("end canSend(): " + status);
        return status;
    }

    @Override
    public short canFdSend(final XlCanTxMsgEvent pXlCanTxMsgEvent) {
        // FD frames are sent as an XlCanTxMsgEvent, not as the XlCanEvent that canSend uses; the
        // null and proxy checks run in the same order as in canSend.
        Precondition.notNull(pXlCanTxMsgEvent, "pFrame");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canFdSend(): " + pXlCanTxMsgEvent);
        final short status = canFdSendIntern(mProxyPtr, pXlCanTxMsgEvent);
        sLog.trace("end canFdSend(): " + status);
        return status;
    }

    @Override
    public CanReturn canGetVectorDriverVersion() {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGetVectorDriverVersion()");
        // The version comes back inside a CanReturn, not as a plain status code; its fields are
        // filled by native code.
        final CanReturn status = canGetVectorDriverVersionIntern(mProxyPtr);
        sLog.trace("end canGetVectorDriverVersion(): " + status);
        return status;
    }

    @Override
    public CanReturn canGetWrapperVersion() {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGetWrapperVersion()");
        final CanReturn status = canGetWrapperVersionIntern(mProxyPtr);
        sLog.trace("end canGetWrapperVersion(): " + status);
        return status;
    }

    @Override
    public CanReturn canGetDrvCfg() {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGetDrvCfg()");
        final CanReturn status = canGetDrvCfgIntern(mProxyPtr);
        sLog.trace("end canGetDrvCfg(): " + status);
        return status;
    }

    @Override
    public CanReturn canGetApplCfg(final XlApplCfg pCfg) {
        // The configuration object is passed to native code together with the handle, and the
        // native result comes back as a CanReturn.
        Precondition.notNull(pCfg, "pCfg");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGetApplCfg(): " + pCfg);
        final CanReturn status = canGetApplCfgIntern(mProxyPtr, pCfg);
        sLog.trace("end canGetApplCfg(): " + status);
        return status;
    }

    @Override
    public short canSetApplCfg(final XlApplCfg pCfg) {
        Precondition.notNull(pCfg, "pCfg");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSetApplCfg(): " + pCfg);
        final short status = canSetApplCfgIntern(mProxyPtr, pCfg);
        sLog.trace("end canSetApplCfg(): " + status);
        return status;
    }

    @Override
    public short canSetChannelOutput(final Byte pOutputMode) {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSetOutput(): " + pOutputMode);
        // The boxed mode is unboxed to a byte and widened to int for the native call.
        final short status = canSetOutputIntern(mProxyPtr, pOutputMode.byteValue());
        sLog.trace("end canSetOutput(): " + status);
        return status;
    }

    @Override
    public short canPrintConfig() {
        sLog.trace("start canPrintConfig()");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final short status = canPrintConfigIntern(mProxyPtr);
        sLog.trace("end canPrintConfig(): " + status);
        return status;
    }

    @Override
    public short canGetChipState() {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGetChipState() ");
        final short status = canGetChipStateIntern(mProxyPtr);
        sLog.trace("end canGetChipState(): " + status);
        return status;
    }

    @Override
    public short canSetTimerRate(final Integer pTimeRate) {
        // Only positive rates pass, and this check runs before the proxy guard.
        Precondition.check(pTimeRate > 0, "pTimeRate");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSetTimerRate(): " + pTimeRate);
        final short status = canSetTimerRateIntern(mProxyPtr, pTimeRate);
        sLog.trace("end canSetTimerRate(): " + status);
        return status;
    }

    @Override
    public short canResetClock() {
        sLog.trace("start canResetClock()");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final short status = canResetClockIntern(mProxyPtr);
        sLog.trace("end canResetClock(): " + status);
        return status;
    }

    @Override
    public short canSetReceiveMode(final Boolean pAllowErrorFrames, final Boolean pAllowChipStateFrames) {
        // Both flags are required. processChipStateEvent calls this with false, false to stop
        // error and chip-state frames after a chip-state change.
        Precondition.notNull(pAllowErrorFrames, "pAllowErrorFrames");
        Precondition.notNull(pAllowChipStateFrames, "pAllowChipStateFrames");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSetReceiveMode(): " + pAllowErrorFrames + ", " + pAllowChipStateFrames);
        final short status = canSetReceiveModeIntern(mProxyPtr, pAllowErrorFrames, pAllowChipStateFrames);
        sLog.trace("end canSetReceiveMode(): " + status);
        return status;
    }

    @Override
    public short canSetChannelTransceiver(final int pTransceiverType, final Byte pLineType, final Byte pResNetType) {
        Precondition.notNull(pTransceiverType, "pTransceiverType");
        Precondition.notNull(pLineType, "pLineType");
        Precondition.notNull(pResNetType, "pResNetType");
        sLog.trace("start canSetChannelTransceiver(): " + pTransceiverType + ", " + pLineType + ", " + pResNetType);
        // pLineType and pResNetType are unboxed to bytes and widened to int for the native call.
        final short status = canSetChannelTransceiverIntern(mProxyPtr, pTransceiverType, pLineType.byteValue(),
                pResNetType.byteValue());
        sLog.trace("end canSetChannelTransceiver(): " + status);
        return status;
    }

    @Override
    public short canSetChannelParams(final XlChipParams pChipParams) {
        Precondition.notNull(pChipParams, "pChipParams");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSetChannelParams(): " + pChipParams);
        final short status = canSetChannelParamsIntern(mProxyPtr, pChipParams);
        sLog.trace("end canSetChannelParams(): " + status);
        return status;
    }

    @Override
    public short canSetChannelBitrate(final Integer pBitrate) {
        // Accepts 15000 to 1000000 inclusive. For example, 500000 passes, while 10000 or 2000000
        // fail in Precondition before the proxy is checked.
        Precondition.check((pBitrate >= 15000) && (pBitrate <= 1000000), "pBitrate");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSetChannelBitrate(): " + pBitrate);
        final short status = canSetChannelBitrateIntern(mProxyPtr, pBitrate);
        sLog.trace("end canSetChannelBitrate(): " + status);
        return status;
    }

    @Override
    public short canSetChannelParamsC200(final Integer pBtr0, final Integer pBtr1) {
        // Both values must be non-null and are forwarded unchanged, with no range check.
        Precondition.notNull(pBtr0, "pBtr0");
        Precondition.notNull(pBtr1, "pBtr1");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSetChannelParamsC200(): " + pBtr0 + ", " + pBtr1);
        final short status = canSetChannelParamsC200Intern(mProxyPtr, pBtr0, pBtr1);
        sLog.trace("end canSetChannelParamsC200(): " + status);
        return status;
    }

    @Override
    public short canFdSetConfiguration(final XlCanFdConfig pCanFdConfig) {
        Precondition.notNull(pCanFdConfig, "pChipParams");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canFdSetConfiguration(): " + pCanFdConfig);
        final short status = canFdSetConfigurationIntern(mProxyPtr, pCanFdConfig);
        sLog.trace("end canFdSetConfiguration(): " + status);
        return status;
    }

    @Override
    public short canFlushTransmitQueue() {
        sLog.trace("start canFlushTransmitQueue()");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        final short status = canFlushTransmitQueueIntern(mProxyPtr);
        sLog.trace("end canFlushTransmitQueue(): " + status);
        return status;
    }

    @Override
    public short canResetFilter(final int pIdType) {
        sLog.trace("start canResetFilter()");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        // pIdType is forwarded without validation.
        final short status = canResetFilterIntern(mProxyPtr, pIdType);
        sLog.trace("end canResetFilter(): " + status);
        return status;
    }

    @Override
    public short canSetFilter(final Long pFirstcanId, final Long pLastcanId, final Integer pIdType) {
        // For id type 1, both bounds must lie in 0..2047, the 11-bit range; for type 2 they must
        // lie in 0..4294967295, the unsigned 32-bit range. Any other type is forwarded with no
        // range check. First is not required to be at most last. For example, type 1 with
        // 0x100..0x7FF passes and 0x800 fails.
        if (pIdType == 1) {
            Precondition.check((pFirstcanId >= 0) && (pFirstcanId <= 2047), "pFirstcanId");
            Precondition.check((pLastcanId >= 0) && (pLastcanId <= 2047), "pLastcanId");
        }
        if (pIdType == 2) {
            Precondition.check((pFirstcanId >= 0) && (pFirstcanId <= 4294967295l), "pFirstcanId");
            Precondition.check((pLastcanId >= 0) && (pLastcanId <= 4294967295l), "pLastcanId");
        }
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canSetFilter(): " + pFirstcanId + ", " + pLastcanId);
        final short status = canSetFilterIntern(mProxyPtr, pFirstcanId, pLastcanId, pIdType);
        sLog.trace("end canSetFilter(): " + status);
        return status;
    }

    @Override
    public short canSetDebugMode(final XlDebugMode pDebugMode) {
        sLog.trace("start canSetDebugMode()");
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        // The mode crosses to native code as the byte returned by getValue.
        final short status = canSetDebugModeIntern(mProxyPtr, pDebugMode.getValue());
        sLog.trace("end canSetDebugMode(): " + status);
        return status;
    }

    @Override
    public CanReturn canGetCurrentBufferUsage() {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGetCurrentBufferUsage()");
        // Answers from the cache, not from the driver: status 0, plus the fill level carried by
        // the last classic or FD event processed, or 0 before any event.
        // canGetCurrentBufferUsageDirect asks the native side instead.
        final CanReturn status = new CanReturn((short) 0,
                mCurrentFifoBufferSize);
        sLog.trace("end canGetCurrentBufferUsage(): " + status);
        return status;
    }

    @Override
    public CanReturn canGetCurrentBufferUsageDirect() {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGetCurrentBufferUsageDirect()");
        final CanReturn status = canGetCurrentBufferUsageIntern(mProxyPtr);
        sLog.trace("end canGetCurrentBufferUsageDirect(): " + status);
        return status;
    }

    @Override
    public CanReturn canGetErrorString(final short errotStatus) {
        if (!isWrapperDllLoaded()) {
            throw new IllegalStateException("no proxy available");
        }
        sLog.trace("start canGetErrorString()");
        // Asks the native side for the text of a status code returned by any of the
        // short-returning methods.
        final CanReturn status = canGetErrorStringIntern(mProxyPtr, errotStatus);
        sLog.trace("end canGetErrorString(): " + status);
        return status;
    }

    // *****************************************************************************
    // Native methods
    // *****************************************************************************

    private native long canCreateProxyIntern(final String pVectorDriverDllName);

    /**
     * Every native method except proxy creation takes the handle from canCreateProxyIntern as its
     * first argument. Destruction reports success as a boolean, which canDestroyProxy maps to 0 or
     * 255.
     */
    private native boolean canDestroyProxyIntern(final long pProxyPtr);

    private native short canOpenDriverDllIntern(final long pProxyPtr, final String pcanDriverAppName);

    private native short canCloseDriverDllIntern(final long pProxyPtr);

    private native CanReturn canOpenWrapperIntern(final long pProxyPtr, final int pEventBufferSize,
            final int pChannelIndex);

    private native CanReturn canFdOpenWrapperIntern(final long pProxyPtr, final int pEventBufferSize,
            final int pChannelIndex);

    private native short canCloseWrapperIntern(final long pProxyPtr);

    private native short canGoOnBusIntern(final long pProxyPtr);

    private native short canGoOffBusIntern(final long pProxyPtr);

    /**
     * Queries that return more than a status code return a CanReturn, such as the version and
     * driver configuration queries, while plain settings return a short.
     */
    private native CanReturn canGetWrapperVersionIntern(final long pProxyPtr);

    private native CanReturn canGetVectorDriverVersionIntern(final long pProxyPtr);

    private native short canFlushTransmitQueueIntern(final long pProxyPtr);

    private native short canSetChannelParamsC200Intern(final long pProxyPtr, final int pBtr0, final int pBtr1);

    private native short canSetChannelBitrateIntern(final long pProxyPtr, final int pBitrate);

    private native short canSetChannelParamsIntern(final long pProxyPtr, final XlChipParams pChipParams);

    private native short canFdSetConfigurationIntern(final long pProxyPtr, final XlCanFdConfig pCanFdConfig);

    /**
     * The two Byte settings arrive already widened to int by canSetChannelTransceiver.
     */
    private native short canSetChannelTransceiverIntern(final long pProxyPtr, final int pTransceiverType,
            final int pLineType, final int pResNetType);

    private native short canSetReceiveModeIntern(final long pProxyPtr, final boolean pAllowErrorFrames,
            final boolean pAllowChipStateFrames);

    private native short canSetApplCfgIntern(final long pProxyPtr, final XlApplCfg pCfg);

    private native CanReturn canGetApplCfgIntern(final long pProxyPtr, final XlApplCfg pCfg);

    private native short canResetClockIntern(final long pProxyPtr);

    private native CanReturn canGetDrvCfgIntern(final long pProxyPtr);

    private native short canSetTimerRateIntern(final long pProxyPtr, final int pTimeRate);

    private native short canPrintConfigIntern(final long pProxyPtr);

    private native short canGetChipStateIntern(final long pProxyPtr);

    private native short canSetOutputIntern(final long pProxyPtr, final int pOutputMode);

    /**
     * Ids cross as long so that type-2 values up to 4294967295 stay positive; a Java int cannot
     * hold them.
     */
    private native short canSetFilterIntern(final long pProxyPtr, final long pFirstcanId, final long pLastcanId,
            final int pIdType);

    private native short canResetFilterIntern(final long pProxyPtr, final int pIdType);

    private native short canSendIntern(final long pProxyPtr, final XlCanEvent pXlCanEvent);

    private native short canFdSendIntern(final long pProxyPtr, final XlCanTxMsgEvent pXlCanTxMsgEvent);

    private native short canSetDebugModeIntern(final long pProxyPtr, final byte pDebugMode);

    private native CanReturn canGetCurrentBufferUsageIntern(final long pProxyPtr);

    /**
     * The status code to describe crosses as short, the form in which the short-returning methods
     * produce it.
     */
    private native CanReturn canGetErrorStringIntern(final long pProxyPtr, final short pErrotStatus);
}
