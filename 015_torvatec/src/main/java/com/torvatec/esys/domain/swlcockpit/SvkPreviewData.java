/*
 * Holds one SVK preview record as Gson reads it from the SwlCockpit JSON array: Gson fills the
 * fields by name, and the protected setters are for code in this package. The public getters are
 * the read side used by SvkPreviewConverter, and toString() lists every field for logging.
 */
package com.torvatec.esys.domain.swlcockpit;

import java.util.ArrayList;
import java.util.List;

public class SvkPreviewData {
	
	/**
	 * Holds one preview entry; its id carries the encoded process class, id and versions that
	 * SvkPreviewConverter parses.
	 */
	public static class VorschauTO {
		
		private String description;
		private String id;
		
		protected void setDescription(String description) {
			this.description = description;
		}
		
		protected void setId(String id) {
			this.id = id;
		}
		
		public String getDescription() {
			return description;
		}
		
		public String getId() {
			return id;
		}
	}
	
	/**
	 * Starts at -1 so that a JSON object without this key keeps -1, which SvkPreviewConverter
	 * rejects as a missing address.
	 */
	private int diagnosticAddress = -1;
	private String bntnVarianteDescription;
	private String boviSnr;
	private String boviSnrDescription;
	private String basisVariante;
	/**
	 * Stays null when the JSON has no such key, which the converter also rejects; the getter
	 * returns this same list rather than a copy.
	 */
	private ArrayList<VorschauTO> teVorschauTOs;
	private String beguMappingContainer;
	private String bntn;
	private String bntnVariante;
	
	protected void setDiagnosticAddress(int diagnosticAddress) {
		this.diagnosticAddress = diagnosticAddress;
	}
	
	protected void setBntnVarianteDescription(String bntnVarianteDescription) {
		this.bntnVarianteDescription = bntnVarianteDescription;
	}
	
	protected void setBoviSnr(String boviSnr) {
		this.boviSnr = boviSnr;
	}
	
	protected void setBoviSnrDescription(String boviSnrDescription) {
		this.boviSnrDescription = boviSnrDescription;
	}
	
	protected void setBasisVariante(String basisVariante) {
		this.basisVariante = basisVariante;
	}
	
	protected void setTeVorschauTOs(ArrayList<VorschauTO> teVorschauTOs) {
		this.teVorschauTOs = teVorschauTOs;
	}
	
	protected void setBeguMappingContainer(String beguMappingContainer) {
		this.beguMappingContainer = beguMappingContainer;
	}
	
	protected void setBntn(String bntn) {
		this.bntn = bntn;
	}
	
	protected void setBntnVariante(String bntnVariante) {
		this.bntnVariante = bntnVariante;
	}
	
	public int getDiagnosticAddress() {
		return diagnosticAddress;
	}
	
	public String getBntnVarianteDescription() {
		return bntnVarianteDescription;
	}
	
	public String getBoviSnr() {
		return boviSnr;
	}
	
	public String getBoviSnrDescription() {
		return boviSnrDescription;
	}
	
	public String getBasisVariante() {
		return basisVariante;
	}
	
	public List<VorschauTO> getTeVorschauTOs() {
		return teVorschauTOs;
	}
	
	public String getBeguMappingContainer() {
		return beguMappingContainer;
	}
	
	public String getBntn() {
		return bntn;
	}
	
	public String getBntnVariante() {
		return bntnVariante;
	}
	
	/**
	 * Puts one field per line, with each preview entry's description and id on a single indented
	 * line.
	 */
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("diagnosticAddress: " + getDiagnosticAddress() + "\n");
		buffer.append("bntnVarianteDescription: " + getBntnVarianteDescription() + "\n");
		buffer.append("boviSnr: " + getBoviSnr() + "\n");
		buffer.append("boviSnrDescription: " + getBoviSnrDescription() + "\n");
		buffer.append("basisVariante: " + getBasisVariante() + "\n");
		buffer.append("teVorschauTOs: \n");
		// Guards the loop because the list is null whenever the response did not contain it.
		if (teVorschauTOs != null) {
			for (VorschauTO vorschau : teVorschauTOs) {
				buffer.append("  description: " + vorschau.getDescription() + " - ");
				buffer.append("  id: " + vorschau.getId() + "\n");
			}
		}
		buffer.append("beguMappingContainer: " + getBeguMappingContainer() + "\n");
		buffer.append("bntn: " + getBntn() + "\n");
		buffer.append("bntnVariante: " + getBntnVariante() + "\n");
		
		return buffer.toString();
	}
}
