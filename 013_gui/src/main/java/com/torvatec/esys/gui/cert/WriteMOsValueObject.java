/*
 * Holds the per-row state of a table of the cert-enabled ECUs of an SVT whose certificate memory
 * objects are to be written: the ECU identifier, the selected memory object type, a chosen file
 * and that file's serialized content. The constructor fills the ECU list through init and then
 * adds one default entry per ECU to each of the other lists, keeping all four lists aligned by
 * index. Row accessors validate the index against getSize. The list getters hand out the live
 * lists.
 */
package com.torvatec.esys.gui.cert;

import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Value object. Contains the list of ECUs which shall have their certificate
 * memory objects written.
 *
 */
public final class WriteMOsValueObject {

	/**
	 * One entry per cert-enabled ECU, in SVT order; its size defines the number of rows.
	 */
	private List<ECUIdentifier> memObjEcuList;
	private List<CertMemoryObjectTypeEto> memObjCertValue;
	private List<File> filenames;
	private List<String> memObjSerializedString;

	/**
	 * Constructor
	 * 
	 * @param obj
	 */
	public WriteMOsValueObject(TSVT obj) {

		super();
		
		this.memObjEcuList = new ArrayList<>();
		
		this.memObjCertValue = new ArrayList<>();
		this.filenames = new ArrayList<>();
		this.memObjSerializedString = new ArrayList<>();

		this.memObjEcuList.clear();
		init(obj);

		// Each row defaults to type CERTIFICATE, empty text and no file; with three cert-enabled
		// ECUs the loop runs for i = 0, 1 and 2.
		for (int i = 0; i < getSize(); i++){

			memObjCertValue.add(i, CertMemoryObjectTypeEto.CERTIFICATE);

			memObjSerializedString.add(i, "");

			filenames.add(i, null);

		}

	}

	/**
	 * Instance creator
	 * 
	 * @param obj
	 */
	public static WriteMOsValueObject createWriteMOsValueObject(TSVT obj) {

		return new WriteMOsValueObject(obj);
	}
	

	/**
	 * Get actual certificate type
	 * @param rowIndex
	 */
	public CertMemoryObjectTypeEto getActualCertType(int rowIndex) {

		// Checks 0 <= rowIndex < getSize, so with three rows an index of 3 throws
		// IllegalArgumentException rather than reaching the list.
		if (rowIndex >= 0 && rowIndex < getSize()) {

			final CertMemoryObjectTypeEto pCertTypeValue = this.memObjCertValue.get(rowIndex);
			return pCertTypeValue;
		} else {
			throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
		}
	}

	/**
	 * Set cert type
	 * @param aValue
	 * @param rowIndex
	 */
	public void setActualCertType(CertMemoryObjectTypeEto aValue, int rowIndex) {

		if (rowIndex >= 0 && rowIndex < getSize()) {
			this.memObjCertValue.set(rowIndex, aValue);
		} else {
			throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
		}
	}

	/**
	 * Init method
	 * @param obj
	 */
	public void init(TSVT obj) {

		this.memObjEcuList.clear();

		// With a null SVT no ECU is added, so getSize stays 0 and the padding loop in the
		// constructor adds nothing.
		if (obj != null) {

			final List<TStandardSVT.Ecu> ecuList = obj.getStandardSVT().getEcu();

			for (final TStandardSVT.Ecu ecu : ecuList) {

				if (ecu.getEcuStatusInfo().isCertEnabled()) {

					// The identifier combines the physical offset of the first diagnostic address
					// with the base variant; get(0) throws for an ECU without any address.
					this.memObjEcuList.add(
							new ECUIdentifier(new DiagAddress(ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset()),
									ecu.getBaseVariant()));

				}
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
	 * Get ECU base variant in row
	 * @param rowIndex
	 * @return
	 */
	public String getEcuBVInRow(int rowIndex) {

		if (rowIndex >= 0 && rowIndex < getSize()) {

			final String baseVariant = this.memObjEcuList.get(rowIndex).getBaseVariant();
			return baseVariant;
		} else {
			throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
		}
	}

	/**
	 * @return the memObjSerializedString
	 */
	public List<String> getMemObjSerializedString() {

		return memObjSerializedString;
	}

	/**
	 * @return the memObjEcuList
	 */
	public List<ECUIdentifier> getMemObjEcuList() {

		return memObjEcuList;
	}

	/**
	 * @return the filenames
	 */
	public List<File> getFilenames() {

		return filenames;
	}

	public void resetList() {

		// Resets only the file and text of each row; the ECU list and the chosen types stay
		// unchanged, and both lists are indexed with the file list's length.
		for (int i = 0; i < getFilenames().size(); i++) {

			getFilenames().set(i, null);
			getMemObjSerializedString().set(i, "");
		}
	}
}
