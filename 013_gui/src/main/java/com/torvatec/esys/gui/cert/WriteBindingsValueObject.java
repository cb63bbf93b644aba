/*
 * Holds the per-row state of certificate-enabled ECUs from an SVT, with two file and
 * serialized-text pairs per row: one for the binding and one for the other binding. Here init
 * itself appends a null file and an empty string to all four row lists each time it adds an ECU.
 * As a result, index i in every list refers to the same ECU. The getters return the live lists for
 * callers to fill.
 */
package com.torvatec.esys.gui.cert;

import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains the list of certificate enabled ECUs with their binding and other
 * binding files and serialized contents.
 */
public final class WriteBindingsValueObject {

	private List<ECUIdentifier> memObjEcuList;
	private List<File> fileBindingList;
	private List<String> serialBindingList;
	
	private List<File> fileOtherBindingList;
	private List<String> serialOtherBindingList;

	/**
	 * Constructor
	 * @param obj
	 */
	public WriteBindingsValueObject(TSVT obj) {

		super();
		
		this.memObjEcuList = new ArrayList<>();
		this.fileBindingList = new ArrayList<>();
		this.serialBindingList = new ArrayList<>();
		
		this.fileOtherBindingList = new ArrayList<>();
		this.serialOtherBindingList = new ArrayList<>();
		
		this.memObjEcuList.clear();
		
		init(obj);
		
	}

	/**
	 * Initializing
	 * @param obj
	 */
	public void init(TSVT obj) {

		this.memObjEcuList.clear();
		
		// Requires a non-null SVT; there is no null branch here, so a null argument throws
		// NullPointerException out of the constructor.
		final List<TStandardSVT.Ecu> ecuList = obj.getStandardSVT().getEcu();
			for (final TStandardSVT.Ecu ecu : ecuList) {
				
				if (ecu.getEcuStatusInfo().isCertEnabled()) {
					
					// The identifier takes the physical offset of the first diagnostic address, so
					// each cert-enabled ECU needs at least one address.
					this.memObjEcuList.add(
							new ECUIdentifier(
									new DiagAddress(ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset()),
									ecu.getBaseVariant()));

					// These four appends happen only together with the ECU add, so each list grows
					// with memObjEcuList; for example, three ECUs of which two are cert-enabled
					// give two entries in each of the five lists.
					this.fileBindingList.add(null);
					this.fileOtherBindingList.add(null);
					
					this.serialBindingList.add("");
					this.serialOtherBindingList.add("");
				}
			}
	}

	/**
	 * Get size
	 * @return
	 */
	public int getSize() {

		return this.memObjEcuList.size();
	}

	/**
	 * @param rowIndex
	 * @return the ECU base variant in the row
	 */
	public String getEcuBVInRow(int rowIndex) {

		// Rows run from 0 to getSize()-1; any other index throws IllegalArgumentException.
		if (rowIndex >= 0 && rowIndex < getSize()) {

			final String baseVariant = this.memObjEcuList.get(rowIndex).getBaseVariant();
			return baseVariant;
		} else {
			throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
		}
	}

	/**
	 * @return the filenames
	 */
	public List<File> getBindingFilenames() {

		return fileBindingList;
	}
	
	/**
	 * @return the filenames
	 */
	public List<File> getOtherFilenames() {

		return fileOtherBindingList;
	}
	
	/**
	 * @return String list
	 */
	public List<String> getSerialBindingList() {

		return serialBindingList;
	}
	
	/**
	 * @return String list
	 */
	public List<String> getSerialOtherBindingList() {

		return serialOtherBindingList;
	}
}
