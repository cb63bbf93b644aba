package com.torvatec.esys.domain.svt.cmp;

import java.util.List;

/**
 * The status info bits of an ECU in an SVT comparison.
 */
public class TECUStatusInfoCompare extends AbstractCompare {

	private List<ObjectCompare> bitList;

	public List<ObjectCompare> getBits() {
		return this.bitList;
	}

	public void setBits(List<ObjectCompare> bits) {
		this.bitList = bits;
	}
}
