/*
 * Defines a closed set of bus instances, each pairing an int id with a display name, and lets
 * callers look them up by either key. Every instance is created once in the static initializer,
 * where the private constructor registers it in an id map and a name map. parse maps ids or names
 * back to those shared instances and falls back to BUSNAME_UNKNOWN on a miss. No other instances
 * can exist and equals is not overridden, so callers compare bus names by reference.
 */
package com.torvatec.psdz.api.data.ecu;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents a bus like K_CAN or A_CAN.
 */
public final class BusName {
	
	/**
	 * Id and name are fixed by the constructor and no setter exists, so each shared instance keeps
	 * the values it was registered under.
	 */
	private int mId;
	private String mName;
	
	/* static constants */
	
	public static final int UNKNOWN = -1;
	public static final int K_CAN = 0;
	public static final int BODY_CAN = 1;
	public static final int I_CAN = 2;
	public static final int MOST = 3;
	public static final int FA_CAN = 4;
	public static final int FLEXRAY = 5;
	public static final int FAS_CAN = 6;
	public static final int LO_CAN = 7;
	public static final int K_LIN_1 = 8;
	public static final int K_LIN_2 = 9;
	public static final int K_LIN_3 = 10;
	public static final int K_LIN_4 = 11;
	public static final int K_LIN_5 = 12;
	public static final int LM_LIN = 13;
	public static final int AC_LIN = 14;
	public static final int ETHERNET = 15;
	public static final int D_CAN = 16;
	public static final int CAS_LIN = 17;
	public static final int K_CAN_S = 25;
	public static final int K_LIN = 19;
	public static final int K_LIN_6 = 20;
	public static final int K_LIN_8 = 21;
	public static final int K_LIN_9 = 22;
	public static final int M_LIN_2 = 32;
	public static final int S_CAN = 24;
	public static final int SAFETY_CAN = 18;
	public static final int A_CAN = 23;
	public static final int UNBEKANNT = 255;
	
	/* static variables */
	
	private static final Map sIdMapper = new HashMap();
	private static final Map sNameMapper = new HashMap();
	
	public static final BusName BUSNAME_UNKNOWN = new BusName(UNKNOWN, "UNKNOWN");
	public static final BusName BUSNAME_UNBEKANNT = new BusName(UNBEKANNT, "UNBEKANNT");
	public static final BusName BUSNAME_K_CAN = new BusName(K_CAN, "K_CAN");
	public static final BusName BUSNAME_A_CAN = new BusName(A_CAN, "A_CAN");
	public static final BusName BUSNAME_BODY_CAN = new BusName(BODY_CAN, "Body_CAN");
	public static final BusName BUSNAME_I_CAN = new BusName(I_CAN, "I_CAN");
	public static final BusName BUSNAME_MOST = new BusName(MOST, "MOST");
	public static final BusName BUSNAME_FA_CAN = new BusName(FA_CAN, "FA_CAN");
	public static final BusName BUSNAME_FLEXRAY = new BusName(FLEXRAY, "FlexRay");
	public static final BusName BUSNAME_FAS_CAN = new BusName(FAS_CAN, "FAS_CAN");
	public static final BusName BUSNAME_LO_CAN = new BusName(LO_CAN, "LO_CAN");
	public static final BusName BUSNAME_K_LIN_1 = new BusName(K_LIN_1, "K_LIN_1");
	public static final BusName BUSNAME_K_LIN_2 = new BusName(K_LIN_2, "K_LIN_2");
	public static final BusName BUSNAME_K_LIN_3 = new BusName(K_LIN_3, "K_LIN_3");
	public static final BusName BUSNAME_K_LIN_4 = new BusName(K_LIN_4, "K_LIN_4");
	public static final BusName BUSNAME_K_LIN_5 = new BusName(K_LIN_5, "K_LIN_5");
	public static final BusName BUSNAME_LM_LIN = new BusName(LM_LIN, "LM_LIN");
	public static final BusName BUSNAME_AC_LIN = new BusName(AC_LIN, "AC_LIN");
	public static final BusName BUSNAME_ETHERNET = new BusName(ETHERNET, "Ethernet");
	public static final BusName BUSNAME_D_CAN = new BusName(D_CAN, "D_CAN");
	public static final BusName BUSNAME_CAS_LIN = new BusName(CAS_LIN, "CAS_LIN");
	public static final BusName BUSNAME_K_CAN_S = new BusName(K_CAN_S, "K_CAN_S");
	public static final BusName BUSNAME_K_LIN = new BusName(K_LIN, "K_LIN");
	public static final BusName BUSNAME_K_LIN_6 = new BusName(K_LIN_6, "K_LIN_6");
	public static final BusName BUSNAME_K_LIN_8 = new BusName(K_LIN_8, "K_LIN_8");
	public static final BusName BUSNAME_K_LIN_9 = new BusName(K_LIN_9, "K_LIN_9");
	public static final BusName BUSNAME_M_LIN_2 = new BusName(M_LIN_2, "M_LIN_2");
	public static final BusName BUSNAME_S_CAN = new BusName(S_CAN, "S_CAN");
	public static final BusName BUSNAME_SAFETY_CAN = new BusName(SAFETY_CAN, "SAFETY_CAN");
	
	/**
	 * Registers this instance under its name and its id. A later instance with the same key would
	 * replace the earlier map entry, so ids and names must stay unique across the constants.
	 */
	private BusName(int pId, String pName) {
		mId = pId;
		mName = pName;
		sNameMapper.put(mName, this);
		sIdMapper.put(new Integer(pId), this);
	}
	
	public static BusName parse(int pId) {
		// Any id without an instance, such as 99, yields BUSNAME_UNKNOWN. 255 is a registered id
		// and yields BUSNAME_UNBEKANNT, not BUSNAME_UNKNOWN.
		BusName name = (BusName)sIdMapper.get(new Integer(pId));
		return (name == null) ? BUSNAME_UNKNOWN : name;
	}
	
	public static BusName parse(String pName) {
		// Lookup is exact and case-sensitive against the registered names: "Body_CAN" matches, but
		// "BODY_CAN" falls back to BUSNAME_UNKNOWN. A null name also finds no entry and falls back
		// the same way.
		BusName name = (BusName)sNameMapper.get(pName);
		return (name == null) ? BUSNAME_UNKNOWN : name;
	}
	
	public int getId() {
		return mId;
	}
	
	public String getAsString() {
		return mName;
	}
	
	public String toString() {
		return getAsString();
	}

	/**
	 * Returns every registered instance, including BUSNAME_UNKNOWN and BUSNAME_UNBEKANNT. The
	 * array follows HashMap iteration order, not the order in which the constants are declared.
	 */
	public static BusName[] getBusNames() {
		Collection col = sNameMapper.values();
		BusName[] busNames = new BusName[col.size()];
		int pos = 0;
		for (Iterator iterator = col.iterator(); iterator.hasNext();) {
			BusName busName = (BusName)iterator.next();
			busNames[pos++] = busName;
		}
		return busNames;
	}
	
}
