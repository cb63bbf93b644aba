package com.torvatec.psdz.api.data.to.ecu;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Transfer object for bus names.
 */
public final class BusNameCto {

    /**
     * Every id tested here is also reached through getId, which reports UNKNOWN (-1) as UNBEKANNT
     * (0xFF). equals and the single-id lookup still see the raw -1.
     */
    public static final String ETHERNET_PATTERN = "ETHERNET";
    public static final int UNKNOWN = -1;          // UNKNOWN
    public static final int K_CAN = 0x00;
    public static final int BODY_CAN = 0x01;
    public static final int SF_CAN = 0x02;
    public static final int MOST = 0x03;
    public static final int FA_CAN = 0x04;
    public static final int FLEXRAY = 0x05;
    public static final int S_CAN = 0x06;
    public static final int B2_CAN = 0x0D;
    public static final int ETHERNET = 0x0F;       // ETHERNET
    public static final int D_CAN = 0x10;          // D_CAN, Diagnose-CAN
    public static final int A_CAN = 0x11;
    public static final int LE_CAN = 0x12;
    public static final int LP_CAN = 0x13;
    public static final int IK_CAN = 0x14;
    public static final int ZSG_CAN = 0x15;
    public static final int ZGW_CAN = 0x18;
    public static final int SYSTEMBUS_ETHERNET = 0x1B;
    public static final int AE_CAN_FD = 0x1C;
    public static final int AP_CAN_FD = 0x1D;
    public static final int FAS_CAN_FD = 0x1E;
    public static final int USS_CAN_FD = 0x1F;
    public static final int UNBEKANNT = 0xFF;
    public static final int INVALID = UNBEKANNT;

    /**
     * The raw id is -1 but getId returns 0xFF. This bus and BUSNAME_UNBEKANNT therefore share an
     * id yet are not equal, because equals also compares names.
     */
    public static final BusNameCto BUSNAME_UNKNOWN = new BusNameCto(UNKNOWN, "UNKNOWN", true);
    public static final BusNameCto BUSNAME_UNBEKANNT = new BusNameCto(UNBEKANNT, "UNBEKANNT", true);
    public static final BusNameCto BUSNAME_K_CAN = new BusNameCto(K_CAN, "K_CAN", true);
    public static final BusNameCto BUSNAME_A_CAN = new BusNameCto(A_CAN, "A_CAN", true);
    public static final BusNameCto BUSNAME_BODY_CAN = new BusNameCto(BODY_CAN, "BODY_CAN", true);
    public static final BusNameCto BUSNAME_MOST = new BusNameCto(MOST, "MOST", true);
    public static final BusNameCto BUSNAME_FA_CAN = new BusNameCto(FA_CAN, "FA_CAN", true);
    public static final BusNameCto BUSNAME_FLEXRAY = new BusNameCto(FLEXRAY, "FLEXRAY", true);
    public static final BusNameCto BUSNAME_B2_CAN = new BusNameCto(B2_CAN, "B2_CAN", true);
    public static final BusNameCto BUSNAME_ETHERNET = new BusNameCto(ETHERNET, "ETHERNET", true);
    public static final BusNameCto BUSNAME_D_CAN = new BusNameCto(D_CAN, "D_CAN", true);
    public static final BusNameCto BUSNAME_S_CAN = new BusNameCto(S_CAN, "S_CAN", true);
    public static final BusNameCto BUSNAME_LE_CAN = new BusNameCto(LE_CAN, "LE_CAN", true);
    public static final BusNameCto BUSNAME_LP_CAN = new BusNameCto(LP_CAN, "LP_CAN", true);
    public static final BusNameCto BUSNAME_IK_CAN = new BusNameCto(IK_CAN, "IK_CAN", true);
    public static final BusNameCto BUSNAME_SF_CAN = new BusNameCto(SF_CAN, "SF_CAN", true);
    public static final BusNameCto BUSNAME_ZSG_CAN = new BusNameCto(ZSG_CAN, "ZSG_CAN", true);
    public static final BusNameCto BUSNAME_ZGW_CAN = new BusNameCto(ZGW_CAN, "ZGW_CAN", true);
    public static final BusNameCto BUSNAME_SYSTEMBUS_ETHERNET =
        new BusNameCto(SYSTEMBUS_ETHERNET, "SYSTEMBUS_ETHERNET", true);
    public static final BusNameCto BUSNAME_AE_CAN_FD = new BusNameCto(AE_CAN_FD, "AE_CAN_FD", true);
    public static final BusNameCto BUSNAME_AP_CAN_FD = new BusNameCto(AP_CAN_FD, "AP_CAN_FD", true);
    public static final BusNameCto BUSNAME_FAS_CAN_FD = new BusNameCto(FAS_CAN_FD, "FAS_CAN_FD", true);
    public static final BusNameCto BUSNAME_USS_CAN_FD = new BusNameCto(USS_CAN_FD, "USS_CAN_FD", true);

    /**
     * Bustypes connected to a vehicle interface <br>
     */
    private static final String[] VEHICLE_ACCESS_BUSSES = new String[] { "D_CAN", "ETHERNET" };

    /**
     * The static empty BusNameCto <BR>
     */
    private static final BusNameCto[] EMPTY_BUSLIST = { BUSNAME_UNKNOWN };

    private final int mId;

    private final String mName;

    private final boolean mDirectAccessViaGateway;

    /**
     * BusNameCto
     *
     * @param pId identifier of the bus
     */
    public BusNameCto(int pId, @Nonnull String pName, boolean pDirectAccess) {
        // pName is not checked here. equals, hashCode, isUnknown and the name lookups all
        // dereference it.
        mId = pId;
        mName = pName;
        mDirectAccessViaGateway = pDirectAccess;
    }

    public int getId() {
        // Maps the internal UNKNOWN (-1) to UNBEKANNT (0xFF), so BUSNAME_UNKNOWN.getId() returns
        // 255.
        return mId == UNKNOWN ? UNBEKANNT : mId;
    }

    public boolean isDirectAccess() {
        return mDirectAccessViaGateway;
    }

    @Override
    public String toString() {
        // Ids -1 and 0xFF both print as "UNKNOWN" whatever the name, so BUSNAME_UNBEKANNT prints
        // "UNKNOWN" too.
        if (getId() == UNBEKANNT) {
            return "UNKNOWN";
        }

        return mName;
    }

    /**
     * Checks, how we might access this bus.
     *
     * @return true, if bus is directly accessible within a vehicle
     */
    public boolean isVehicleAccess() {
        // Needs both the direct-access flag and a name from VEHICLE_ACCESS_BUSSES, compared
        // ignoring case. The static overload compares case-sensitively and has no flag.
        if (mDirectAccessViaGateway) {
            for (String element : VEHICLE_ACCESS_BUSSES) {
                if (element.equalsIgnoreCase(mName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isEthernet() {
        return isEthernet(mName);
    }

    @Override
    public boolean equals(@Nullable Object pObject) {
        if (pObject instanceof BusNameCto) {
            BusNameCto busName = (BusNameCto) pObject;
            // Only the raw id and the name decide equality, matching hashCode. The direct-access
            // flag plays no part.
            return mName.equals(busName.mName) && mId == busName.mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mName.hashCode() + mId;
    }

    public boolean isUnknown() {
        // Checks the name only, so BUSNAME_UNBEKANNT is not unknown here although its toString is
        // "UNKNOWN".
        return mName.equals(BUSNAME_UNKNOWN.mName);
    }

    /**
     * Static helper method to check, if given name is hinting a ethernet bus.
     *
     * @param pBusName name to check string for
     * @return true, if bus name hints an ethernet.
     */
    public static boolean isEthernet(@Nullable String pBusName) {
        // ETHERNET_PATTERN holds no regex metacharacters, so this is a case-sensitive contains
        // test. "SYSTEMBUS_ETHERNET" and "ETHERNET_10" match, "Ethernet" does not.
        return pBusName != null && pBusName.matches("^.*" + ETHERNET_PATTERN + ".*$");
    }

    /**
     * Static helper method to check, if given name is one of the vehicle access busses.
     *
     * @param pBusName name to check string for
     * @return true, if bus name is a vehicle access bus.
     */
    public static boolean isVehicleAccess(@Nullable String pBusName) {
        if (pBusName != null) {
            for (String element : VEHICLE_ACCESS_BUSSES) {
                if (element.equals(pBusName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Static method to get the proper bus for a given IP gateway.
     *
     * @param pIpGateway the Ethernet gateway
     * @param busses the available busses
     * @return the proper bus
     */
    public static BusNameCto ethernetFor(@Nonnull DiagAddressCto pIpGateway, @Nonnull BusNameCto[] busses) {
        if (busses != null && busses.length > 0) {
            for (BusNameCto busName : busses) {
                // The expected name is "ETHERNET_" plus the two-digit upper-case hex offset, so
                // offset 0x10 gives "ETHERNET_10". toString is used, so a bus with id -1 or 0xFF
                // never matches.
                if (busName.toString().equals(ETHERNET_PATTERN + "_" + pIpGateway.getOffsetAsHex())) {
                    return busName;
                }
            }
        }

        // A null or empty array, or no matching name, throws here instead of returning a default
        // bus.
        throw new PSdZStateException(PSdZErrorCodes.NO_ETHERNET_BUS_DEFINED_FOR_DIAG_ADDRESS__,
                new Object[] { pIpGateway });
    }

    /**
     * Get BusNameCto from a list with a specific id
     *
     * @param pBusNames list of bus names
     * @param pBusId Bus id
     * @return bus name if found in the list or {@code BUSNAME_UNKNOWN}
     */
    public static BusNameCto getBusName(@Nullable BusNameCto[] pBusNames, int pBusId) {
        // The first match wins when ids repeat. With no match or a null array, BUSNAME_UNKNOWN is
        // returned.
        BusNameCto busNameToReturn = BUSNAME_UNKNOWN;
        if (pBusNames != null) {
            for (BusNameCto pBusName : pBusNames) {
                // Compares the raw id, so pBusId -1 finds entries stored with -1. The
                // three-argument overload uses getId, where such entries match 0xFF instead.
                if (pBusName.mId == pBusId) {
                    busNameToReturn = pBusName;
                    break;
                }
            }
        }
        return busNameToReturn;
    }

    /**
     * Get BusNameCto from a list with a specific name
     *
     * @param pBusNames list of bus names
     * @param pBusName the search bus name.
     * @return bus name if found in the list or {@code BUSNAME_UNKNOWN}
     */
    public static BusNameCto getBusName(@Nullable BusNameCto[] pBusNames, String pBusName) {
        BusNameCto busNameToReturn = BUSNAME_UNKNOWN;
        if (pBusNames != null) {
            for (BusNameCto busName : pBusNames) {
                // Case-sensitive. A null pBusName never matches.
                if (busName.mName.equals(pBusName)) {
                    busNameToReturn = busName;
                    break;
                }
            }
        }
        return busNameToReturn;
    }

    /**
     * Get BusNameCto from a list with a specific bus id and busName.
     *
     * @param pBusNames list of bus names
     * @param pBusId search bus name id
     * @param pBusName search bus name
     * @return bus name if found in the list or {@link #BUSNAME_UNKNOWN}
     */
    public static BusNameCto getBusName(@Nullable BusNameCto[] pBusNames, int pBusId, @Nullable String pBusName) {
        BusNameCto busNameToReturn = BUSNAME_UNKNOWN;
        if (pBusNames != null) {
            for (BusNameCto busName : pBusNames) {
                if (busName.getId() == pBusId && busName.mName.equals(pBusName)) {
                    busNameToReturn = busName;
                    break;
                }
            }
        }
        return busNameToReturn;
    }

    private static boolean isEthernetModeChangeBusName(String pBusName) {
        if (pBusName == null)
        {
            return false;
        }

        // matches must cover the whole string, so this accepts names beginning with "ETHERNET_",
        // such as "ETHERNET_10". It rejects "SYSTEMBUS_ETHERNET" and plain "ETHERNET".
        return pBusName.matches(ETHERNET_PATTERN + "_.*$?");
    }

    public boolean isEthernetModeChangeBus() {
        // Also true for a bus named exactly "ETHERNET" whose raw id is not 0x0F. toString is used,
        // so ids -1 and 0xFF always fail the first test.
        return isEthernetModeChangeBusName(toString()) || ((ETHERNET_PATTERN.equals(mName)) && (mId != BUSNAME_ETHERNET.getId()));
    }

    /**
     * Check the parameter name.
     *
     * @param name the bus name
     * @return {@code true} if name is not UNKNOWN
     */
    public static boolean isValidName(String name) {
        // Case-sensitive comparison with "UNKNOWN". null counts as valid.
        return !BUSNAME_UNKNOWN.toString().equals(name);
    }

    public static String[] getVehicleAccessBusses() {
        // Returns a copy so callers cannot change the shared array.
        return VEHICLE_ACCESS_BUSSES.clone();
    }

    public static BusNameCto[] getEmptyBuslist() {
        // The copy is not zero-length: it holds BUSNAME_UNKNOWN as its single entry.
        return EMPTY_BUSLIST.clone();
    }
}
