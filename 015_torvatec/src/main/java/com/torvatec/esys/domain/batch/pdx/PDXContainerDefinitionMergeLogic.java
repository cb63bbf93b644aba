package com.torvatec.esys.domain.batch.pdx;

import com.torvatec.esys.domain.AbstractLogicJaxb2;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Reads and writes the PDXContainerDefinitionMerge files that define a PDX container for the batch mode.
 */
public class PDXContainerDefinitionMergeLogic extends AbstractLogicJaxb2 {

	public PDXContainerDefinitionMergeLogic() {
		super(PDXContainerDefinitionMergeType.class, ObjectFactory.class,
				new QName("http://torvatec.com/2010/esys.data.pdxcontainerdefinition", "PDXContainerDefinitionMerge"));
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/PDXContainerDefinition.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new ObjectFactory().createPDXContainerDefinitionMerge((PDXContainerDefinitionMergeType) getModel());
	}
}
