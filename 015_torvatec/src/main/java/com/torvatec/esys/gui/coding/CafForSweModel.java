package com.torvatec.esys.gui.coding;

import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The CAFDs that fit the SWEs of one ECU, per I-level, and which of them the user chose for the
 * target SVT.
 */
public class CafForSweModel {

	/** One CAFD offered for a SWE at an I-level. */
	public static class Cafd {
		private final SGBMID swe;
		private final String iLevel;
		private final SGBMID cafd;
		private boolean selected;

		Cafd(SGBMID swe, String iLevel, SGBMID cafd) {
			this.swe = swe;
			this.iLevel = iLevel;
			this.cafd = cafd;
		}

		public SGBMID getSWE() {
			return swe;
		}

		public String getILevel() {
			return iLevel;
		}

		public SGBMID getCAFD() {
			return cafd;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	private final EcuIdentifier ecu;
	private final List<Cafd> cafds = new ArrayList<>();

	public CafForSweModel(EcuIdentifier ecu) {
		this.ecu = ecu;
	}

	public EcuIdentifier getECU() {
		return ecu;
	}

	/** Adds the CAFDs found for the SWE (none if the map is null). */
	public void add(SGBMID swe, Map<String, List<SGBMID>> iLevelToCafds) {
		if (iLevelToCafds == null) {
			return;
		}
		for (Map.Entry<String, List<SGBMID>> entry : iLevelToCafds.entrySet()) {
			for (SGBMID cafd : entry.getValue()) {
				cafds.add(new Cafd(swe, entry.getKey(), cafd));
			}
		}
	}

	public List<Cafd> getCAFDs() {
		return cafds;
	}

	/** @return the CAFDs the user chose */
	public List<Cafd> getSelectedCAFDs() {
		List<Cafd> result = new ArrayList<>();
		for (Cafd cafd : cafds) {
			if (cafd.isSelected()) {
				result.add(cafd);
			}
		}
		return result;
	}
}
