/*
 * Adapts the CAN hardware manager to FD channels. The channel is opened through the wrapper's FD
 * open call, and frames are sent as FD transmit events through canFdSend. Going on bus does not
 * touch the hardware here: it logs the FD configuration for mCurrentBaudrate and sets mIsOnBus.
 * sendMessage calls it the first time a frame is sent while off bus. Throughput is counted only
 * for sends that return status 0.
 */
package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.vector.data.AbstractCanFrame;
import com.torvatec.prodias.drv.vector.wrapper.CanReturn;
import com.torvatec.prodias.drv.vector.wrapper.XlCanFdConfig;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.XlCanTxMsgEvent;

/**
 * Hardware manager for Vector can fd devices.
 * 
 */
public class CanFdHardwareManager extends CanHardwareManager {

    /**
     * @param pCanDrvCfg the driver configuration
     */
    public CanFdHardwareManager(CanDrvCfg pCanDrvCfg) {
        super(pCanDrvCfg);
    }

    /**
     * Marks the driver as on bus and logs the FD configuration for the current baudrate.
     */
    @Override
    protected void goOnBus() {
        // The FD configuration is looked up even without setup rights, but its only use here is
        // the debug message.
        XlCanFdConfig canFdConfig = CanProtocolConstants.getCanFdConfig(mCurrentBaudrate);

        if (isHardwareSetupAllowed()) {
            sLog.debug("ProDiaS driver has init rights. Configured FD Transceiver with " + canFdConfig.toString());
        }
        // Set whether or not setup is allowed, so later sends skip goOnBus.
        mIsOnBus = true;
    }

    /**
     * Sends a message to the hardware, going on bus first if necessary.
     */
    @Override
    public void sendMessage(AbstractCanFrame pFrame) throws IllegalStateException {

        if (!mIsOnBus) {
            sLog.debug("Sending Data, but the driver is not \"onBus\" now.");
            goOnBus();
        }
        // The channel index parameter is cast to Byte, so a configuration value of another type
        // fails here with a ClassCastException.
        XlCanTxMsgEvent xlCanTxMsgEvent = XlCanTxMsgEvent.createXlCanTxMsgEvent(pFrame,
                10,
                (Byte) mCanDrvCfg
                        .getParamValue(CanDrvCfg.PARAM_APPL_CHANNEL_INDEX));
        xlCanTxMsgEvent.setCreator(this);
        short statusCode = mVectorDllWrapper
                .canFdSend(xlCanTxMsgEvent);
        callChecked("CanFdSend()", statusCode, sIgnoreFullErrorQueue);
        // Only frames the wrapper accepted with status 0 add their size to the transmit
        // throughput.
        if (statusCode == 0) {
            mThroughputCounterTx.increase(pFrame.getSize());
        }
    }

    @Override
    protected String getComParamsAsString() {
        return (CanProtocolConstants.getCanFdConfig(mCurrentBaudrate).toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CanReturn openDllWrapper(byte channelIndex, int channelBufferSize) {
        // The wrapper takes the buffer size first and the channel index second, which is the
        // reverse of this method's parameter order.
        return mVectorDllWrapper.canFdOpenWrapper(channelBufferSize, channelIndex);
    }
}
