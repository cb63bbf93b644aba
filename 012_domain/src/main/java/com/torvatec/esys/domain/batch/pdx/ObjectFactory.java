/*
 * Maps the PDX container definition schema to Java for JAXB: each no-argument create method
 * returns a new, empty instance of one bound type, and the three element methods wrap a value as a
 * top-level schema element. A JAXB context that includes this registry uses the element
 * declarations to resolve those root element names to their Java types when reading XML.
 */
package com.torvatec.esys.domain.batch.pdx;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Each name uses the schema namespace from package-info, so an element built here matches what
	 * the unmarshaller expects.
	 */
	private final static QName _PDXContainerDefinitionMerge_QNAME = new QName(
			"http://torvatec.com/2010/esys.data.pdxcontainerdefinition",
			"PDXContainerDefinitionMerge");
	private final static QName _PDXContainerDefinition_QNAME = new QName(
			"http://torvatec.com/2010/esys.data.pdxcontainerdefinition",
			"PDXContainerDefinition");
	private final static QName _PDXTemplate_QNAME = new QName(
			"http://torvatec.com/2010/esys.data.pdxcontainerdefinition",
			"PDXTemplate");

	public ObjectFactory() {
	}

	/**
	 * Plain constructors with no defaults set, so every property starts null.
	 */
	public BRVListType createBRVListType() {
		return new BRVListType();
	}

	public MatchingParameterType createMatchingParameterType() {
		return new MatchingParameterType();
	}

	public PDXContainerDefinitionMergeType createPDXContainerDefinitionMergeType() {
		return new PDXContainerDefinitionMergeType();
	}

	public PDXContainerDefinitionType createPDXContainerDefinitionType() {
		return new PDXContainerDefinitionType();
	}

	public ECUVariantPatternListType createECUVariantPatternListType() {
		return new ECUVariantPatternListType();
	}

	public FileListType createFileListType() {
		return new FileListType();
	}

	public ECUVariantPatternType createECUVariantPatternType() {
		return new ECUVariantPatternType();
	}

	public ECUVariantType createECUVariantType() {
		return new ECUVariantType();
	}

	public FileType createFileType() {
		return new FileType();
	}

	public JobType createJobType() {
		return new JobType();
	}

	public ECUVariantListType createECUVariantListType() {
		return new ECUVariantListType();
	}

	@XmlElementDecl(namespace = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition", name = "PDXContainerDefinitionMerge")
	public JAXBElement<PDXContainerDefinitionMergeType> createPDXContainerDefinitionMerge(
			PDXContainerDefinitionMergeType value) {
		// A null scope makes the element global, so it can stand as a document root; its declared
		// type is the class passed here.
		return new JAXBElement<PDXContainerDefinitionMergeType>(
				_PDXContainerDefinitionMerge_QNAME,
				PDXContainerDefinitionMergeType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition", name = "PDXContainerDefinition")
	public JAXBElement<PDXContainerDefinitionType> createPDXContainerDefinition(
			PDXContainerDefinitionType value) {
		return new JAXBElement<PDXContainerDefinitionType>(
				_PDXContainerDefinition_QNAME, PDXContainerDefinitionType.class,
				null, value);
	}

	/**
	 * The template element carries only text, so its value is a bare String.
	 */
	@XmlElementDecl(namespace = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition", name = "PDXTemplate")
	public JAXBElement<String> createPDXTemplate(String value) {
		return new JAXBElement<String>(_PDXTemplate_QNAME, String.class, null,
				value);
	}
}
