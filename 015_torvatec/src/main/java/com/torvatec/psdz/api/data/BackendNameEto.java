/*
 * Names security backends with display strings; fromString picks the constant whose string matches
 * ignoring case, and gives UNKNOWN when nothing matches or the input is null.
 */
package com.torvatec.psdz.api.data;

public enum BackendNameEto {

	SFA("SFA"), 
	SWLSEC("SWL-SEC Backend"), 
	CBB("CBB"), 
	SCB("SCB"), 
	UNKNOWN("UNKNOWN");
	
	String mBackendName;
	
	BackendNameEto(String pBackendName) {
		mBackendName = pBackendName;
	}

	public String getName() {
		return mBackendName;
	}
	
	public static BackendNameEto fromString(String pBackendNameAsString) {
		for (BackendNameEto backendName : BackendNameEto.values()) {
			if(backendName.mBackendName.equalsIgnoreCase(pBackendNameAsString))
				return backendName;
		}
		return UNKNOWN;
	}

}
