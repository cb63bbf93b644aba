package com.torvatec.psdz.core.common.data.ecu;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.common.base.Precondition;

import javax.annotation.Nonnull;

public final class BusNames {

    public static BusName[] DEFAULT_BUSLIST = { BusName.BUSNAME_UNKNOWN, BusName.BUSNAME_UNBEKANNT, BusName.BUSNAME_K_CAN,
            BusName.BUSNAME_A_CAN, BusName.BUSNAME_BODY_CAN, BusName.BUSNAME_MOST, BusName.BUSNAME_FA_CAN, BusName.BUSNAME_FLEXRAY,
            BusName.BUSNAME_B2_CAN, BusName.BUSNAME_ETHERNET, BusName.BUSNAME_D_CAN, BusName.BUSNAME_S_CAN, BusName.BUSNAME_LE_CAN,
            BusName.BUSNAME_LP_CAN, BusName.BUSNAME_IK_CAN, BusName.BUSNAME_SF_CAN, BusName.BUSNAME_ZSG_CAN,
            BusName.BUSNAME_ZGW_CAN };

    /**
     * Bus ids that isEthernetModeChangeBusGiven accepts. Any other int gives false.
     */
    private static final int ETHERNET_63 = 22;
    private static final int ETHERNET_26 = 23;
    private static final int ETHERNET_61 = 100;
    private static final int ETHERNET_60 = 101;
    private static final int ETHERNET_06 = 102;
    private static final int ETHERNET_5D = 103;
    private static final int ETHERNET_7D = 104;
    private static final int[] MODE_CHANGE_BUSSES = { ETHERNET_63, ETHERNET_26, ETHERNET_61, ETHERNET_60, ETHERNET_06, ETHERNET_5D,
            ETHERNET_7D };

    private BusNames() {
        // Hide utility class constructor.
    }

    /**
     * Determines whether the given bus is a mode change bus.
     *
     * @param currentBus the bus to test.
     */
    public static boolean isEthernetModeChangeBus(BusName currentBus) {
        return currentBus.toString().matches("ETHERNET_.*$");
    }

    /**
     * Checks if the bus denoted by the given int is a mode change bus.
     *
     * @param pBusId the id of the bus to test. There is no way to check if a provided int really corresponds to a bus.
     * @return whether the given int corresponds to a mode change bus.
     */
    public static boolean isEthernetModeChangeBusGiven(int pBusId) {
        // Linear scan over seven ids; the order of the array does not matter.
        for (int currentBusId : MODE_CHANGE_BUSSES) {
            if (currentBusId == pBusId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a String representation for a given bus name + diag address.
     *
     * @param pBusname the name of the ECU's bus.
     * @param pDiagAddress the ECU's diag address.
     * @return a String representation of the bus and the diag address.
     */
    public static String createBusAsStringWith(@Nonnull BusName pBusname, @Nonnull DiagAddress pDiagAddress) {
        Precondition.notNull(pBusname, "pBusname");
        Precondition.notNull(pDiagAddress, "pDiagAddress");

        return pBusname.toString() + "_" + pDiagAddress.getOffsetAsHex();
    }
}
