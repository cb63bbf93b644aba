package com.torvatec.esys.domain.fsc;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;

import java.io.File;

import javax.xml.bind.JAXBElement;

/**
 * Has no real model. open always returns null, while save and createObject always throw
 * EsysIllegalStateException.
 */
public class FSCLogicKey extends AbstractLogicJaxb2 {

	public FSCLogicKey() {
		super(Object.class, null, null);
	}

	@Override
	public final Object open(final File file) throws DAException {
		return null;
	}

	@Override
	public final void save(final File file) throws DAException {
		throw new EsysIllegalStateException("This never happens!", null);

	}

	@Override
	public final Object createObject(final String propertyType) {
		throw new EsysIllegalStateException("This never happens!", null);
	}

	@Override
	protected String getSchemaPath() {
		return "";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		// Wraps whatever model is set as a plain Object, matching the Object type given to the
		// constructor.
		return new JAXBElement<Object>(this.getRootElement(), Object.class, this.getModel());
	}

}
