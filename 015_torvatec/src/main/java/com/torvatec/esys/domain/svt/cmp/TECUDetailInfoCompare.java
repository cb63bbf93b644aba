package com.torvatec.esys.domain.svt.cmp;

import java.util.List;

public class TECUDetailInfoCompare extends AbstractCompare {

	/**
	 * Null until setBits is called; getBits returns this same list.
	 */
	private List<ObjectCompare> bitList;

	public TECUDetailInfoCompare() {
		super();
	}

	/**
	 * Returns a list of the bits with the compare infos
	 * 
	 * @return list of the bits with the compare infos
	 */
	public List<ObjectCompare> getBits() {
		return this.bitList;

	}

	/**
	 * Sets the list of the bits with the compare infos
	 * 
	 * @param bits list of the bits with the compare infos
	 */
	public void setBits(List<ObjectCompare> bits) {
		this.bitList = bits;
	}
}
