package com.torvatec.esys.domain.caf;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.caf.Caf2Utils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.jaxb.caf2.Caf;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.psdz.PsdzLogic;

import java.io.File;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Reads and writes CAF files of coding 2. An encrypted CAF is decrypted and its signature checked
 * before it is parsed.
 */
public class Caf2Logic extends AbstractLogicJaxb2 {

	public Caf2Logic() {
		super(Caf2.class, Caf2Utils.class, new QName(CodingUtils.getCafNamespaceURI(), CodingUtils.getCafRootLocalPart()));
	}

	public CodingVersion getCodingVersion() {
		return CodingVersion.CODING_2;
	}

	@Override
	public Object open(final File file) throws EsysException {
		if (file == null) {
			throw new IllegalArgumentException("Can not open file null!");
		}
		if (CodingUtils.isEncrypted(file)) {
			return open(PsdzLogic.getInstance().decryptVerifyCAF(file));
		}
		return super.open(file);
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/caf_V020000.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<Caf>(getRootElement(), Caf.class, (Caf) getModel());
	}
}
