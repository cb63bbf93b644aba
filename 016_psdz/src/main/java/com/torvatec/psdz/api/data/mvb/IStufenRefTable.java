/*
 * Two-way lookup between IStufe references and IStufe strings; unknown keys give null.
 */
package com.torvatec.psdz.api.data.mvb;

import java.util.HashMap;
import java.util.Map;

public class IStufenRefTable {
	private Map mMapping;
	private Map mReverse;

	public IStufenRefTable() {
		mMapping = new HashMap();
		mReverse = new HashMap();
	}

	public String map(String pIRef) {
		return (String) mMapping.get(pIRef);
	}

	public String reverseMap(String pIStufe) {
		return (String) mReverse.get(pIStufe);
	}

	/**
	 * Re-adding a key replaces its forward entry but keeps the old reverse one: add("R","A") then
	 * add("R","B") leaves reverseMap("A") at "R".
	 */
	public void add(String pIStufenRef, String pIStufe) {
		mMapping.put(pIStufenRef, pIStufe);
		mReverse.put(pIStufe, pIStufenRef);
	}
}
