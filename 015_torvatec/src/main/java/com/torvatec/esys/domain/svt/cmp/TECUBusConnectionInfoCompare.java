package com.torvatec.esys.domain.svt.cmp;

/**
 * A bus connection of an ECU in an SVT comparison. Two are equal if their bus is.
 */
public class TECUBusConnectionInfoCompare extends AbstractCompare {

	private final int busID;

	public TECUBusConnectionInfoCompare(int busID) {
		this.busID = busID;
	}

	public int getBusID() {
		return busID;
	}

	@Override
	public int hashCode() {
		return busID;
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof TECUBusConnectionInfoCompare) && (busID == ((TECUBusConnectionInfoCompare) obj).busID);
	}

	@Override
	public String toString() {
		return String.valueOf(busID);
	}
}
