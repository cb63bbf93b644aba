/*
 * Mutable holder of the FlexRay cluster timing and protocol parameters. FlexRayHardwareWrapper
 * passes it unchanged to FlexRayDllWrapper.flexRayInit.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

/**
 * Passed to the native code.
 * <p>
 * Note that the names of the fields are not meaningless for they are referenced by name in the native code.
 */
public class FlexRayClusterConfig {

    /**
     * Nothing here checks ranges or consistency between fields, and any field left unset stays 0.
     * Every value reaches the native init exactly as assigned.
     */
    public int baudrate;
    /**
     * The class declares no constructor, so instances come from the default constructor and are
     * filled field by field through these public fields.
     */
    public int pChannels;
    public int pWakeupChannel;
    public int pWakeupPattern;
    public int pdAcceptedStartupRange;
    public int gdActionPointOffset;
    public int gdDynamicSlotIdlePhase;
    public int gMaxWithoutClockCorrectionFatal;
    public int gMaxWithoutClockCorrectionPassive;
    public int gMacroPerCycle;
    public int pMacroInitialOffsetA;
    public int pMacroInitialOffsetB;
    public int gNumberOfMinislots;
    public int gSyncNodeMax;
    public int pMicroPerCycle;
    public int pDecodingCorrection;
    public int gNetworkManagementVectorLength;
    public int gListenNoise;
    public int gPayloadLengthStatic;
    public int pDelayCompensationA;
    public int pDelayCompensationB;
    public int gdMiniSlotActionPointOffset;
    public int gdMinislot;
    public int gNumberOfStaticSlots;
    public int gdStaticSlot;
    public int gdNIT;
    public int gOffsetCorrectionStart;
    public int pExternOffsetCorrection;
    public int pExternRateCorrection;
    public int pdMaxDrift;
    public int pClusterDriftDamping;
    public int pRateCorrectionOut;
    public int pOffsetCorrectionOut;
    public int gdWakeupSymbolRxIdle;
    public int gdWakeupSymbolRxLow;
    public int gdWakeupSymbolRxWindow;
    public int gdWakeupSymbolTxIdle;
    public int gdWakeupSymbolTxLow;
    public int gColdStartAttempts;
    public int gdTSSTransmitter;
    public int pAllowPassiveToActive;
    public int pKeySlotUsedForSync;
    public int pKeySlotUsedForStartup;
    public int pAllowHaltDueToClock;
    public int pdListenTimeout;
    public int pLatestTx;
    public int pMicroInitialOffsetA;
    public int pMicroInitialOffsetB;
    public int gdCASRxLowMax;
    public int pChannelsMTS;

}
