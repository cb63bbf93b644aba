package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;

public class Preparation extends TALElement {
	private static final String ID_PREFIX = "prep_";

	public Preparation(int pId) {
		super(ID_PREFIX + pId);
	}

	public Preparation() {}

	@Override
	public String toString() {
		return "Preparation [toString()=" + super.toString() + "]";
	}
}
