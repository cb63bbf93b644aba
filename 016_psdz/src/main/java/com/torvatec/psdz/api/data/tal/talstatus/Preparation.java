package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;

public class Preparation extends TALElement {
	private static final String ID_PREFIX = "prep_";

	public Preparation(int pId) {
		super(ID_PREFIX + pId);
	}

	public Preparation() {}

	/** A copy of pOther (status, times, failures and ID), e.g. to keep it as a previous run. */
	public Preparation(TALElement pOther) {
		super(pOther);
	}

	@Override
	public String toString() {
		return "Preparation [toString()=" + super.toString() + "]";
	}
}
