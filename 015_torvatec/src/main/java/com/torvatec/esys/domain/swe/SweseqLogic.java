package com.torvatec.esys.domain.swe;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.sweseq.SweseqUtils;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Logic/business layer to provide access to <code>SWERBD</code> objects.
 * <p>
 * The public methods defined by this class are used to retrieve the data from a *.sweseq file.
 */
public class SweseqLogic extends AbstractLogicJaxb2 {
	
	
	/**
	 * The root element name and namespace given here identify SWERBD documents, and
	 * getModelAsJAXBElement wraps the model under getRootElement() as a SWERBD.
	 */
	public SweseqLogic() {
		super(SWERBD.class, SweseqUtils.class, new QName("http://torvatec.com/2005/psdz.data.sweseq",
				"SWERBD"));
	}
	
	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/sweseq.xsd";
	}
	
	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<SWERBD>(getRootElement(), SWERBD.class, (SWERBD) getModel());
	}
}
