package com.torvatec.esys.domain.svt.cmp;

import java.util.List;

public class TECUPdxInfosCompare extends AbstractCompare {

	/**
	 * Holds 0 until setCertVersion is called.
	 */
	private short certVersion;

	/**
	 * Null until setBits is called. getBits returns the stored list itself, so changes made by
	 * callers show up here.
	 */
	private List<ObjectCompare> bitList;

	/**
	 * Returns the cert version.
	 * 
	 * @return the cert version
	 */
	public short getCertVersion() {
		return this.certVersion;
	}

	/**
	 * Sets the cert version.
	 * 
	 * @param certVersion the cert version
	 */
	public void setCertVersion(short certVersion) {
		this.certVersion = certVersion;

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
