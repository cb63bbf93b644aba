/*
 * Holds the per-row state of a table of certificate-enabled ECUs from an SVT: the ECU identifier,
 * a selected file and that file's serialized content. The constructor builds the ECU list through
 * init, then adds one null file and one empty string per ECU so that the three lists stay aligned
 * by index. The getters return the live lists for callers to fill, and resetList empties the file
 * and text of each row again.
 */
package com.torvatec.esys.gui.cert;

import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestBindingsValueObject {

	private List<ECUIdentifier> reqBindEcuList;
	private List<File> filereqBindList;
	private List<String> reqBindSerializedString;

	/**
	 * Constructor.
	 * 
	 * @param obj
	 */
	public RequestBindingsValueObject(TSVT obj) {

		super();
		
		this.reqBindEcuList = new ArrayList<>();
		
		this.filereqBindList = new ArrayList<>();
		this.reqBindSerializedString = new ArrayList<>();
		
		init(obj);

		// The padding runs after init, so its count equals getSize; an SVT with no cert-enabled
		// ECU, or a null SVT, leaves all three lists empty.
		for (int i = 0; i < getSize(); i++){

			this.reqBindSerializedString.add(i, "");

			this.filereqBindList.add(i, null);

		}
	}

	/**
	 * Instance creator
	 * 
	 * @param obj
	 */
	public static RequestBindingsValueObject createWriteMOsValueObject(TSVT obj) {

		return new RequestBindingsValueObject(obj);
	}

	/**
	 * initializing
	 * 
	 * @param obj
	 */
	public void init(TSVT obj) {

		this.reqBindEcuList.clear();

		if (obj != null) {

			final List<TStandardSVT.Ecu> ecuList = obj.getStandardSVT().getEcu();

			for (final TStandardSVT.Ecu ecu : ecuList) {

				if (ecu.getEcuStatusInfo().isCertEnabled()) {

					// Built from the physical offset of the first diagnostic address and the base
					// variant; an ECU with an empty address list makes get(0) throw.
					this.reqBindEcuList.add(
							new ECUIdentifier(new DiagAddress(ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset()),
									ecu.getBaseVariant()));

				}
			}
		}
	}

	/**
	 * get the size
	 * 
	 * @return
	 */
	public int getSize() {

		return this.reqBindEcuList.size();
	}

	/**
	 * get ecu base variant in row
	 * 
	 * @param rowIndex
	 * @return
	 */
	public String getEcuBVInRow(int rowIndex) {

		// The index must be 0 to getSize()-1, otherwise an IllegalArgumentException naming the
		// index is thrown.
		if (rowIndex >= 0 && rowIndex < getSize()) {

			final String baseVariant = this.reqBindEcuList.get(rowIndex).getBaseVariant();
			return baseVariant;
		} else {
			throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
		}
	}

	/**
	 * @return the filereqBindList
	 */
	public List<File> getFilereqBindList() {

		return filereqBindList;
	}

	/**
	 * @return the reqBindSerializedString
	 */
	public List<String> getReqBindSerializedString() {

		return reqBindSerializedString;
	}

	/**
	 * @return the reqBindEcuList
	 */
	public List<ECUIdentifier> getReqBindEcuList() {

		return reqBindEcuList;
	}

	/**
	 * resetList
	 */
	public void resetList() {

		// Keeps the ECU rows and sets each file back to null and each text back to empty, matching
		// the state right after construction.
		for (int i = 0; i < getFilereqBindList().size(); i++) {

			getFilereqBindList().set(i, null);
			getReqBindSerializedString().set(i, "");
		}
	}
	
}
