package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;

public class Authentication extends TALElement {
	private static final String ID_PREFIX = "auth_";

	public Authentication(int pId) {
		super(ID_PREFIX + pId);
	}

	public Authentication() {}

	/** A copy of pOther (status, times, failures and ID), e.g. to keep it as a previous run. */
	public Authentication(TALElement pOther) {
		super(pOther);
	}
}
