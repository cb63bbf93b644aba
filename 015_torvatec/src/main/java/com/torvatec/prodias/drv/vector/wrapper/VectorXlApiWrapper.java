/*
 * Declares the operations the driver calls on the native CAN layer: creating and destroying a
 * proxy, opening and closing a driver library, opening a port for classic or FD access, bus on and
 * off, sending, channel, filter and timer configuration, and status queries. Most operations
 * return a short code, the same type canGetErrorString accepts, while those that also deliver data
 * return a CanReturn. Events are handed in through processEvent for the AbstractXlEvent hierarchy
 * and through processFdEvent for the AbstractXlCanRxEvent hierarchy, and registerHardwareManager
 * attaches a CanHardwareManager to the implementation.
 */
package com.torvatec.prodias.drv.vector.wrapper;

import com.torvatec.prodias.drv.vector.CanHardwareManager;
import com.torvatec.prodias.drv.vector.wrapper.event.AbstractXlEvent;
import com.torvatec.prodias.drv.vector.wrapper.event.XlCanEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.AbstractXlCanRxEvent;
import com.torvatec.prodias.drv.vector.wrapper.fdevent.XlCanTxMsgEvent;

public interface VectorXlApiWrapper {
    
    boolean isWrapperDllLoaded();
    
    String getVectorDriverDllName();
    
    
    void processEvent(final AbstractXlEvent e);
    
    void processFdEvent(final AbstractXlCanRxEvent e);
    

    short canCreateProxy(final String pPathWrapperDll);
    
    short canDestroyProxy();
    
    short canOpenDriverDll(final String pPathDriverDll);
    
    short canCloseDriverDll();
    
    /**
     * The classic and FD open variants take the same port handle and access arguments and both
     * return a CanReturn rather than a bare code.
     */
    CanReturn canOpenWrapper(final int pPortHandle, final int pAccess);
    
    CanReturn canFdOpenWrapper(final int pPortHandle, final int pAccess);
    
    short canCloseWrapper();
    
    short canGoOnBus();
    
    short canGoOffBus();

    /**
     * canSend takes a classic XlCanEvent and canFdSend an XlCanTxMsgEvent from the FD package, so
     * the caller picks the variant by event type.
     */
    short canSend(final XlCanEvent pCanEvent);

    short canFdSend(final XlCanTxMsgEvent pFdEvent);

    CanReturn canGetVectorDriverVersion();

    CanReturn canGetWrapperVersion();

    CanReturn canGetDrvCfg();
    
    CanReturn canGetApplCfg(final XlApplCfg pApplCfg);

    short canSetApplCfg(final XlApplCfg pApplCfg);
    
    short canSetChannelOutput(final Byte pMode);
    
    short canPrintConfig();
    
    short canGetChipState();
    
    short canSetTimerRate(final Integer pTimerRate);
    
    short canResetClock();

    /**
     * Boxed parameters here and in several other setters accept null at the type level; what null
     * does is left to the implementation.
     */
    short canSetReceiveMode(final Boolean pRx, final Boolean pError);
    
    short canSetChannelTransceiver(final int pChannelIndex, final Byte pTransceiverType, final Byte pLineMode);
    
    short canSetChannelParams(final XlChipParams pChipParams);
    
    short canSetChannelBitrate(final Integer pBitrate);
    
    short canSetChannelParamsC200(final Integer pBtr0, final Integer pBtr1);
    
    /**
     * All arbitration, data and transceiver settings arrive together in one XlCanFdConfig.
     */
    short canFdSetConfiguration(final XlCanFdConfig pXlCanFdConfig);
    
    short canFlushTransmitQueue();
    
    /**
     * Unlike canSetFilter, resetting takes an explicit port handle.
     */
    short canResetFilter(final int pPortHandle);
    
    short canSetFilter(final Long pCode, final Long pMask, final Integer pMsgKind);
    
    short canSetDebugMode(final XlDebugMode pConfig);

    CanReturn canGetCurrentBufferUsage();

    CanReturn canGetCurrentBufferUsageDirect();

    CanReturn canGetErrorString(final short pErrorCode);
    

    void registerHardwareManager(final CanHardwareManager hm);
    
}
