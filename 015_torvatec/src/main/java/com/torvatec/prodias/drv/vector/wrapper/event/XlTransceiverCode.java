package com.torvatec.prodias.drv.vector.wrapper.event;

/**
 * Constant groups for transceiver events, line modes, transceiver types and resistor networks.
 * Equal values recur across groups, so a value means something only together with its field.
 */
public interface XlTransceiverCode {

    
    /* transceiver event */
    public static final int XL_TRANSCEIVER_EVENT_NONE = 0x00000000;
    public static final int XL_TRANSCEIVER_EVENT_INSERTED = 0x00000001;     // transceiver is inserted
    public static final int XL_TRANSCEIVER_EVENT_REMOVED = 0x00000002;      // transceiver is removed
    public static final int XL_TRANSCEIVER_EVENT_STATE_CHANGE = 0x00000003; // state has changed


    
    /* line (bus) A/B state */
    public static final int XL_TRANSCEIVER_LINEMODE_NA = 0x00000000;         // transceiver not active
    /**
     * Line mode codes skip 0x02 to 0x07; compare against the constants, never treat them as a
     * range.
     */
    public static final int XL_TRANSCEIVER_LINEMODE_TWO_LINE = 0x00000001;   // normal two-wire mode
    public static final int XL_TRANSCEIVER_LINEMODE_SLEEP = 0x00000008;      // sleep mode
    public static final int XL_TRANSCEIVER_LINEMODE_NORMAL = 0x00000009;     // High-Speed mode
    public static final int XL_TRANSCEIVER_LINEMODE_STDBY = 0x0000000A;      // stand-by mode

    /* Transceiver Types */
    public static final int XL_TRANSCEIVER_TYPE_NONE = 0x0000;
    /**
     * Type codes are sparse and reach 0x013C, so they need an int, not a byte; test by equality
     * only.
     */
    public static final int XL_TRANSCEIVER_TYPE_CAN_251 = 0x0001;
    public static final int XL_TRANSCEIVER_TYPE_CAN_252 = 0x0002;
    public static final int XL_TRANSCEIVER_TYPE_CAN_FIBER = 0x0008;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1054_OPTO = 0x000B;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1050 = 0x000E;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1050_OPTO = 0x000F;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1041 = 0x0010;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1041_OPTO = 0x0011;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1054_MAG = 0x0033;
    public static final int XL_TRANSCEIVER_TYPE_CAN_251_MAG = 0x0035;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1050_MAG = 0x0037;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1040_MAG = 0x0039;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1041A_MAG = 0x003B;
    public static final int XL_TRANSCEIVER_TYPE_TWIN_CAN_1041A_MAG = 0x0080;
    public static final int XL_TRANSCEIVER_TYPE_CAN_1051_CAP_FIX = 0x013c;
    
    
    /**
     * Together with the line modes, these fit the byte fields of XlCanFdConfig.
     */
    public static final int XL_TRANSCEIVER_RESNET_NA = 0x00000000;           // resistor network is not active (transceiver does not support assisted modes)
    public static final int XL_TRANSCEIVER_RESNET_MASTER = 0x00000001;      // resistor network is active for Master
    public static final int XL_TRANSCEIVER_RESNET_MASTER_STBY = 0x00000002; // resistor network is inactive (stand by) for Master
    public static final int XL_TRANSCEIVER_RESNET_SLAVE = 0x00000003;        // resistor network is active for Slave
    
}
