/*
 * Reads CAF coding data into base.caf Caf objects through AbstractLogic. It uses the same CAF root
 * QName as Caf2Logic. open routes encrypted files through Psdz decryption and verification into a
 * DOM document and builds the model from it. Unencrypted files go straight to the inherited
 * loader.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.CodingUtils;
import com.torvatec.esys.domain.AbstractLogic;
import com.torvatec.esys.domain.base.caf.Caf;
import com.torvatec.esys.domain.base.caf.CafUtils;
import com.torvatec.esys.domain.psdz.Psdz;

import java.io.File;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/**
 * The class CafLogic.
 */
public class CafLogic extends AbstractLogic {

	public CafLogic() {
		super(Caf.class, CafUtils.class, new QName(CodingUtils
				.getCafNamespaceURI(), CodingUtils.getCafRootLocalPart()));
	}

	// ===============================
	// Public Methods
	// ================================
	

	@Override
	public Object open(final File file) throws EsysException {
		// prüfen
		if (file == null) {
			// A null file fails fast, before the encryption check is run.
			throw new IllegalArgumentException("Can not open file null!");
		}

		Caf caf;
		if (CodingUtils.isEncrypted(file)) {
			// signierte caf öffnen. Es wird vorher die Signatur des Dokuments
			// überprüft!
			final Document w3cDoc = Psdz.getInstance().decryptVerifyCAF(file);

			// erzeuge das caf Objekt
			caf = (Caf) open(w3cDoc);
			// After decryption the model holds plain data, so its encrypted flag is cleared.
			caf.setIsEncrypted(false);
		} else {
			caf = (Caf) super.open(file);
		}
		return caf;
	}

}
