package com.torvatec.esys.domain.svt.cmp;

import java.util.List;

/**
 * The bus connections of an ECU in an SVT comparison.
 */
public class EcuBusConnectionInfosCompare extends AbstractCompare {

	private List<TECUBusConnectionInfoCompare> info;

	public List<TECUBusConnectionInfoCompare> getInfo() {
		return info;
	}

	public void setInfo(List<TECUBusConnectionInfoCompare> info) {
		this.info = info;
	}
}
