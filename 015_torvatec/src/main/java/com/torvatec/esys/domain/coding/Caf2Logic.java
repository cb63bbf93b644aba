/*
 * Reads CAF coding data into Caf2 model objects through the JAXB base class, using the CAF root
 * element and the schema path given here. open sends encrypted files through Psdz decryption and
 * signature checking, then builds the model from the returned DOM document. Plain files go to the
 * base class loader. getModelAsJAXBElement wraps the current model under the root QName passed to
 * the constructor.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.CodingUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.caf.Caf2Utils;
import com.torvatec.esys.domain.jaxb.caf2.Caf;
import com.torvatec.esys.domain.psdz.Psdz;

import java.io.File;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/**
 * The class Caf2Logic.
 */
public class Caf2Logic extends AbstractLogicJaxb2 {
	
	
	public Caf2Logic() {
		// The root QName built here is what getRootElement returns later when the model is
		// wrapped.
		super(Caf.class, Caf2Utils.class, new QName(CodingUtils
				.getCafNamespaceURI(), CodingUtils.getCafRootLocalPart()));
	}

	@Override
	public Object open(final File file) throws EsysException {
		// prüfen
		if (file == null) {
			throw new IllegalArgumentException("Can not open file null!");
		}

		Caf caf;
		// Encrypted files cannot go to the plain loader; they must first be turned into a DOM
		// document.
		if (CodingUtils.isEncrypted(file)) {
			// signierte caf öffnen. Es wird vorher die Signatur des Dokuments
			// überprüft!
			final Document w3cDoc = Psdz.getInstance().decryptVerifyCAF(file);

			// erzeuge das caf Objekt
			caf = (Caf) open(w3cDoc);
			// The model now holds the decrypted content, so it is marked as not encrypted.
			caf.setIsEncrypted(false);
		} else {
			caf = (Caf) super.open(file);
		}
		return caf;
}
	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/caf_V020000.xsd";
	}
	
	/**
	 * Liefert die Caf-Daten als JAXBElement zurück.
	 * 
	 * @return JAXBElement-Object
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected JAXBElement<?> getModelAsJAXBElement() {
		// The cast throws ClassCastException if the current model is not a Caf2 Caf.
		return new JAXBElement<Caf>(getRootElement(), Caf.class,
				((Caf) getModel()));
	}

}
