package com.torvatec.esys.domain.caf;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.caf.Caf3Utils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.esys.domain.psdz.PsdzLogic;

import java.io.File;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Reads and writes CAF files of coding 3. An encrypted CAF is decrypted and its signature checked
 * before it is parsed.
 */
public class Caf3Logic extends AbstractLogicJaxb2 {

	public Caf3Logic() {
		super(Caf.class, Caf3Utils.class, new QName(CodingUtils.getCafNamespaceURI(), CodingUtils.getCafRootLocalPart()));
	}

	public CodingVersion getCodingVersion() {
		return CodingVersion.CODING_3;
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
		return "/xsd/psdz/caf_V030000.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<Caf>(getRootElement(), Caf.class, (Caf) getModel());
	}
}
