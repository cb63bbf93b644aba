/*
 * Holds the per-row state of a table of certificate-enabled ECUs taken from an SVT: the ECU
 * identifier, the chosen certificate memory object type, a selected file and that file's
 * serialized content. The constructor fills the ECU list through init and then pads the other
 * three lists to the same length, so index i in every list describes the same ECU row. Row
 * accessors check the index against getSize. The list getters return the live lists, so callers
 * change this object's state when they edit them.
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
 * Value object. Contains the list of certificate enabled ECUs with their
 * certificate memory object type, file and serialized content per row.
 * 
 */

public final class DeleteRoleValueObject{

	   /**
	    * Row order follows the ECU order in the SVT, and only ECUs whose status info is
	    * cert-enabled get a row.
	    */
	   private List<ECUIdentifier> memObjEcuList;
		private List<CertMemoryObjectTypeEto> memObjCertValue;
		private List<File> filenames;
		private List<String> memObjSerializedString;

		/**
		 * Constructor
		 * @param obj
		 */
		public DeleteRoleValueObject(TSVT obj) {

			super();
			
			this.memObjEcuList = new ArrayList<>();
			
			this.memObjCertValue = new ArrayList<>();
			this.filenames = new ArrayList<>();
			this.memObjSerializedString = new ArrayList<>();

			this.memObjEcuList.clear();
			init(obj);

			// getSize is read after init, so every row starts as type CERTIFICATE with empty
			// serialized text and no file; for example, two cert-enabled ECUs give two entries in
			// each list.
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
		public static DeleteRoleValueObject createDeleteRoleValueObject(TSVT obj) {

			return new DeleteRoleValueObject(obj);
		}
		

		
		/**
		 * Get actual certificate type
		 * @param rowIndex
		 */
		public CertMemoryObjectTypeEto getActualCertType(int rowIndex) {

			// Valid rows are 0 to getSize()-1; with two rows, an index of 2 or -1 throws
			// IllegalArgumentException before the list is touched.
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

			// A null SVT leaves the ECU list empty, so getSize is 0 and every row accessor throws.
			if (obj != null) {

				final List<TStandardSVT.Ecu> ecuList = obj.getStandardSVT().getEcu();

				for (final TStandardSVT.Ecu ecu : ecuList) {

					if (ecu.getEcuStatusInfo().isCertEnabled()) {

						// The identifier uses the physical offset of the first diagnostic address,
						// so each cert-enabled ECU needs at least one address or get(0) throws.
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

			// Clears the file and serialized text of each row but keeps the ECUs and the chosen
			// certificate types; the loop bound comes from the file list and is also used for the
			// string list, which the constructor keeps at the same length.
			for (int i = 0; i < getFilenames().size(); i++) {

				getFilenames().set(i, null);
				getMemObjSerializedString().set(i, "");
			}
		}
}
