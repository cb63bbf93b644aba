package com.torvatec.prodias.util;

/**
 * class for enumerating HSFZ header control codes used in Javadiagnosis protocol
 *
 */
public final class ControlCodes {

    // wrong target
    public static final int WRONG_TARGET = 67;

    // wrong format
    public static final int WRONG_FORMAT = 66;

    // for BC exit prod mode
    public static final int FINISHED = 0x1212;

    // VCI Error Code
    public static final int VCI_ERROR = 0x1213;

    // APP sends VCI can frames
    public static final int CAN_APP_FRAME = 0x1214;

    // VCI sends Can error code
    public static final int CAN_ERROR_CODE = 0x1215;

    // for In CAN mode, after prod mode is successfully exit ,or diag mode is
    // successfully entered then turn off ignore DA in VCI
    public static final int IGNORE_DA = 0x1216;

    // after turn off ignore DA in VCI, App has to resend reconsider DA
    public static final int RECONSIDER_DA = 0x1217;

    // for APP sends BC info to vci firmware
    public static final int DRV_INIT_RESPONSE = 0x1218;

    // for APP sends BC info to vci firmware
    public static final int INIT = 0x1219;

    // For flex ray error codes
    public static final int FLEXRAY_ISSUE_CODE = 0x1220;

    /**
     * The codes 67 and 66 are the decimal forms of 0x43 and 0x42, which HsfzFrame also uses for
     * wrong target and wrong format. HsfzFrame.isError checks VCI_ERROR, CAN_ERROR_CODE and
     * FLEXRAY_ISSUE_CODE.
     */
    private ControlCodes() {
        // hidden
    }
}
