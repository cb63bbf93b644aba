/*
 * Models a named vehicle bus with a numeric id and a direct-access flag, plus a catalogue of
 * predefined instances and lookups over arrays the caller supplies. The lookups by id, by name, or
 * by both scan the array in order and fall back to BUSNAME_UNKNOWN, while ethernetFor throws when
 * nothing matches. getId reports id -1 as 255, so toString prints "UNKNOWN" for both the -1 and
 * the 255 bus, but equals and hashCode use the raw id and the name. The Ethernet checks match name
 * patterns, and the vehicle-access checks compare names against a fixed D_CAN/ETHERNET list.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class BusName {
   public static final String ETHERNET_PATTERN = "ETHERNET";
   public static final int UNKNOWN = -1;
   public static final int K_CAN = 0;
   public static final int BODY_CAN = 1;
   public static final int SF_CAN = 2;
   public static final int MOST = 3;
   public static final int FA_CAN = 4;
   public static final int FLEXRAY = 5;
   public static final int S_CAN = 6;
   public static final int INFRA_CAN = 7;
   public static final int B3_CAN = 12;
   public static final int B2_CAN = 13;
   public static final int ETHERNET = 15;
   public static final int D_CAN = 16;
   public static final int A_CAN = 17;
   public static final int LE_CAN = 18;
   public static final int LP_CAN = 19;
   public static final int IK_CAN = 20;
   public static final int ZSG_CAN = 21;
   public static final int ZGW_CAN = 24;
   public static final int SYSTEMBUS_ETHERNET = 27;
   public static final int LE2_CAN = 28;
   public static final int AE_CAN_FD = 29;
   public static final int AP_CAN_FD = 30;
   public static final int USS_CAN_FD = 31;
   public static final int FAS_CAN_FD = 32;
   public static final int SRR_CAN_FD = 33;
   public static final int IPB11_CAN_FD = 34;
   public static final int IPB12_CAN_FD = 35;
   public static final int IPB13_CAN_FD = 36;
   public static final int IPB14_CAN_FD = 37;
   public static final int IPB15_CAN_FD = 38;
   /**
    * UNBEKANNT and INVALID share 255, which is also the value getId reports for a bus built with
    * id -1.
    */
   public static final int UNBEKANNT = 255;
   public static final int INVALID = 255;
   /**
    * Built with id -1, so it prints the same as BUSNAME_UNBEKANNT, yet equals treats the two as
    * different because their raw ids and names differ.
    */
   public static final BusName BUSNAME_UNKNOWN = new BusName(-1, "UNKNOWN", true);
   public static final BusName BUSNAME_UNBEKANNT = new BusName(255, "UNBEKANNT", true);
   public static final BusName BUSNAME_K_CAN = new BusName(0, "K_CAN", true);
   public static final BusName BUSNAME_A_CAN = new BusName(17, "A_CAN", true);
   public static final BusName BUSNAME_BODY_CAN = new BusName(1, "BODY_CAN", true);
   public static final BusName BUSNAME_MOST = new BusName(3, "MOST", true);
   public static final BusName BUSNAME_FA_CAN = new BusName(4, "FA_CAN", true);
   public static final BusName BUSNAME_FLEXRAY = new BusName(5, "FLEXRAY", true);
   public static final BusName BUSNAME_INFRA_CAN = new BusName(7, "INFRA_CAN", true);
   public static final BusName BUSNAME_B3_CAN = new BusName(12, "B3_CAN", true);
   public static final BusName BUSNAME_B2_CAN = new BusName(13, "B2_CAN", true);
   public static final BusName BUSNAME_ETHERNET = new BusName(15, "ETHERNET", true);
   public static final BusName BUSNAME_D_CAN = new BusName(16, "D_CAN", true);
   public static final BusName BUSNAME_S_CAN = new BusName(6, "S_CAN", true);
   public static final BusName BUSNAME_LE_CAN = new BusName(18, "LE_CAN", true);
   public static final BusName BUSNAME_LP_CAN = new BusName(19, "LP_CAN", true);
   public static final BusName BUSNAME_IK_CAN = new BusName(20, "IK_CAN", true);
   public static final BusName BUSNAME_SF_CAN = new BusName(2, "SF_CAN", true);
   public static final BusName BUSNAME_ZSG_CAN = new BusName(21, "ZSG_CAN", true);
   public static final BusName BUSNAME_ZGW_CAN = new BusName(24, "ZGW_CAN", true);
   public static final BusName BUSNAME_SYSTEMBUS_ETHERNET = new BusName(27, "SYSTEMBUS_ETHERNET", true);
   public static final BusName BUSNAME_LE2_CAN = new BusName(28, "LE2_CAN", true);
   public static final BusName BUSNAME_AE_CAN_FD = new BusName(29, "AE_CAN_FD", true);
   public static final BusName BUSNAME_AP_CAN_FD = new BusName(30, "AP_CAN_FD", true);
   public static final BusName BUSNAME_FAS_CAN_FD = new BusName(32, "FAS_CAN_FD", true);
   public static final BusName BUSNAME_USS_CAN_FD = new BusName(31, "USS_CAN_FD", true);
   public static final BusName BUSNAME_SRR_CAN_FD = new BusName(33, "SRR_CAN_FD", true);
   public static final BusName BUSNAME_IPB11_CAN_FD = new BusName(34, "IPB11_CAN_FD", true);
   public static final BusName BUSNAME_IPB12_CAN_FD = new BusName(35, "IPB12_CAN_FD", true);
   public static final BusName BUSNAME_IPB13_CAN_FD = new BusName(36, "IPB13_CAN_FD", true);
   public static final BusName BUSNAME_IPB14_CAN_FD = new BusName(37, "IPB14_CAN_FD", true);
   public static final BusName BUSNAME_IPB15_CAN_FD = new BusName(38, "IPB15_CAN_FD", true);
   // Buses of the older generation that FsTool (005) lists.
   public static final BusName BUSNAME_I_CAN = new BusName(2, "I_CAN", true);
   public static final BusName BUSNAME_FAS_CAN = new BusName(6, "FAS_CAN", true);
   public static final BusName BUSNAME_LO_CAN = new BusName(7, "LO_CAN", true);
   private static final String[] VEHICLE_ACCESS_BUSSES = new String[]{"D_CAN", "ETHERNET"};
   /**
    * Holds one BUSNAME_UNKNOWN entry rather than no elements.
    */
   private static final BusName[] EMPTY_BUSLIST = new BusName[]{BUSNAME_UNKNOWN};
   private final int mId;
   private final String mName;
   private final boolean mDirectAccessViaGateway;

   public BusName(int pId, @Nonnull String pName, boolean pDirectAccess) {
      this.mId = pId;
      this.mName = pName;
      this.mDirectAccessViaGateway = pDirectAccess;
   }

   public String getAsString() {
      return mName;
   }

   /**
    * Folds -1 into 255, so BUSNAME_UNKNOWN.getId() returns 255.
    */
   public int getId() {
      return this.mId == -1 ? 255 : this.mId;
   }

   public boolean isDirectAccess() {
      return this.mDirectAccessViaGateway;
   }

   /**
    * Prints "UNKNOWN" for any bus whose id reads as 255, whatever its name; new BusName(255, "X",
    * true) prints "UNKNOWN".
    */
   public String toString() {
      return this.getId() == 255 ? "UNKNOWN" : this.mName;
   }

   /**
    * Needs the direct-access flag and a name equal to D_CAN or ETHERNET, ignoring case; "ethernet"
    * with the flag set qualifies, while "ETHERNET_10" does not.
    */
   public boolean isVehicleAccess() {
      if (!this.mDirectAccessViaGateway) {
         return false;
      } else {
         String[] busses = VEHICLE_ACCESS_BUSSES;

         for (String element : busses) {
            if (element.equalsIgnoreCase(this.mName)) {
               return true;
            }
         }

         return false;
      }
   }

   public boolean isEthernet() {
      return isEthernet(this.mName);
   }

   /**
    * The direct-access flag is ignored, so two buses that differ only in that flag are equal.
    */
   public boolean equals(@Nullable Object pObject) {
      if (pObject != null && pObject instanceof BusName) {
         BusName busName = (BusName) pObject;
         return this.mName.equals(busName.mName) && this.mId == busName.mId;
      } else {
         return false;
      }
   }

   public int hashCode() {
      return this.mName.hashCode() + this.mId;
   }

   /**
    * Compares names only, so any bus named "UNKNOWN" counts whatever its id, while
    * BUSNAME_UNBEKANNT does not.
    */
   public boolean isUnknown() {
      return this.mName.equals(BUSNAME_UNKNOWN.mName);
   }

   /**
    * String.matches must cover the whole string, so this is true wherever ETHERNET appears in the
    * name, e.g. "SYSTEMBUS_ETHERNET". The match is case-sensitive.
    */
   public static boolean isEthernet(@Nullable String pBusName) {
      return pBusName != null && pBusName.matches("^.*ETHERNET.*$");
   }

   /**
    * Exact, case-sensitive comparison with no flag check, unlike the instance form, so "d_can"
    * gives false here.
    */
   public static boolean isVehicleAccess(@Nullable String pBusName) {
      if (pBusName != null) {
         String[] busses = VEHICLE_ACCESS_BUSSES;

         for (String element : busses) {
            if (element.equals(pBusName)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Expects the name "ETHERNET_" plus the gateway offset as two uppercase hex digits; offset 16
    * gives "ETHERNET_10". Because toString is compared, a bus with id 255 or -1 never matches. A
    * null array, an empty array or no match ends in PSdZStateException carrying the gateway.
    */
   @Nonnull
   public static BusName ethernetFor(@Nonnull DiagAddress pIpGateway, @Nonnull BusName[] busses) {
      if (busses != null && busses.length > 0) {
         for (BusName busName : busses) {
            if (busName.toString().equals("ETHERNET_" + pIpGateway.getOffsetAsHex())) {
               return busName;
            }
         }
      }

      throw new PSdZStateException(PSdZErrorCodes.NO_ETHERNET_BUS_DEFINED_FOR_DIAG_ADDRESS__,
            new Object[] {pIpGateway});
   }

   /**
    * Compares the raw id, so asking for 255 does not find a bus stored with -1. With duplicate ids
    * the first entry wins.
    */
   @Nonnull
   public static BusName getBusName(@Nullable BusName[] pBusNames, int pBusId) {
      BusName busNameToReturn = BUSNAME_UNKNOWN;
      if (pBusNames != null) {
         for (BusName pBusName : pBusNames) {
            if (pBusName.mId == pBusId) {
               busNameToReturn = pBusName;
               break;
            }
         }
      }

      return busNameToReturn;
   }

   @Nonnull
   public static BusName getBusName(@Nullable BusName[] pBusNames, String pBusName) {
      BusName busNameToReturn = BUSNAME_UNKNOWN;
      if (pBusNames != null) {
         for (BusName busName : pBusNames) {
            if (busName.mName.equals(pBusName)) {
               busNameToReturn = busName;
               break;
            }
         }
      }

      return busNameToReturn;
   }

   /**
    * Unlike the id-only lookup, this compares getId, so pBusId 255 finds a bus stored with -1 when
    * the name also matches exactly.
    */
   @Nonnull
   public static BusName getBusName(@Nullable BusName[] pBusNames, int pBusId, @Nullable String pBusName) {
      BusName busNameToReturn = BUSNAME_UNKNOWN;
      if (pBusNames != null) {
         for (BusName busName : pBusNames) {
            if (busName.getId() == pBusId && busName.mName.equals(pBusName)) {
               busNameToReturn = busName;
               break;
            }
         }
      }

      return busNameToReturn;
   }

   /**
    * The pattern must cover the whole name, so it accepts names that start with "ETHERNET_", such
    * as "ETHERNET_10", and rejects a bare "ETHERNET".
    */
   private static boolean isEthernetModeChangeBusName(String pBusName) {
      if (pBusName == null) {
         return false;
      } else {
         return pBusName.matches("ETHERNET_.*$?");
      }
   }

   /**
    * new BusName(40, "ETHERNET", true) passes the second test, while BUSNAME_ETHERNET (id 15)
    * fails both. A bus with id 255 prints "UNKNOWN", so only the second test can pass for it.
    */
   public boolean isEthernetModeChangeBus() {
      return isEthernetModeChangeBusName(this.toString()) ? true
            : "ETHERNET".equals(this.mName) && this.mId != BUSNAME_ETHERNET.getId();
   }

   /**
    * Rejects only the exact string "UNKNOWN"; null and "UNBEKANNT" count as valid.
    */
   public static boolean isValidName(String name) {
      return !BUSNAME_UNKNOWN.toString().equals(name);
   }

   /**
    * Returns a copy, so callers cannot change the list that the vehicle-access checks read.
    */
   @Nonnull
   public static String[] getVehicleAccessBusses() {
      return VEHICLE_ACCESS_BUSSES.clone();
   }

   /**
    * Returns a copy of the one-element UNKNOWN array, so one caller's changes do not reach other
    * callers.
    */
   @Nonnull
   public static BusName[] getEmptyBuslist() {
      return EMPTY_BUSLIST.clone();
   }
}
