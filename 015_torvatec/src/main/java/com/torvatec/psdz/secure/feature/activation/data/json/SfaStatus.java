/*
 * Pairs an overall status code, which is -1 until assigned, with a list of per-entry
 * SfaDetailedStatus records.
 */
package com.torvatec.psdz.secure.feature.activation.data.json;

import java.util.List;

public class SfaStatus {
	int Overall = -1;
	List<SfaDetailedStatus> Detailed;
	
	public int getOverall() {
		return Overall;
	}
	
	public List<SfaDetailedStatus> getDetailed() {
		return Detailed;
	}
	
}
