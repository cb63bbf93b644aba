package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.jaxb.svt.TProcessClass;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the SVT tree filters: the process class shown (with the info nodes hidden), the bus
 * info and the ECU infos that are shown.
 */
public class SvtFilterSettings {

	private boolean infoHiddenAndProcessclassFilterEnabled;
	private TProcessClass allowProcessClass;
	private boolean filterBusInfoEnabled;
	private String allowBusInfo;
	private boolean filterEcuInfoEnabled;
	private Map<String, Boolean> allowEcuInfo = new HashMap<>();

	public boolean isInfoHiddenAndProcessclassFilterEnabled() {
		return infoHiddenAndProcessclassFilterEnabled;
	}

	public void setInfoHiddenAndProcessclassFilterEnabled(boolean enabled) {
		this.infoHiddenAndProcessclassFilterEnabled = enabled;
	}

	public TProcessClass getAllowProcessClass() {
		return allowProcessClass;
	}

	public void setAllowProcessClass(TProcessClass processClass) {
		this.allowProcessClass = processClass;
	}

	public boolean isFilterBusInfoEnabled() {
		return filterBusInfoEnabled;
	}

	public void setFilterBusInfoEnabled(boolean enabled) {
		this.filterBusInfoEnabled = enabled;
	}

	public String getAllowBusInfo() {
		return allowBusInfo;
	}

	public void setAllowBusInfo(String busInfo) {
		this.allowBusInfo = busInfo;
	}

	public boolean isFilterEcuInfoEnabled() {
		return filterEcuInfoEnabled;
	}

	public void setFilterEcuInfoEnabled(boolean enabled) {
		this.filterEcuInfoEnabled = enabled;
	}

	public Map<String, Boolean> getAllowEcuInfo() {
		return allowEcuInfo;
	}

	public void setAllowEcuInfo(Map<String, Boolean> ecuInfo) {
		this.allowEcuInfo = ecuInfo;
	}
}
