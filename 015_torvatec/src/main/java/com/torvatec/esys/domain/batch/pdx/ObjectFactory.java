package com.torvatec.esys.domain.batch.pdx;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.torvatec.esys.domain.batch.pdx package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * These names must match the namespace and name in each XmlElementDecl below. Otherwise
	 * elements written through these factory methods are not read back into the same types.
	 */
	private final static QName _PDXContainerDefinition_QNAME = new QName(
			"http://torvatec.com/2010/esys.data.pdxcontainerdefinition",
			"PDXContainerDefinition");
	private final static QName _PDXContainerDefinitionMerge_QNAME = new QName(
			"http://torvatec.com/2010/esys.data.pdxcontainerdefinition",
			"PDXContainerDefinitionMerge");
	private final static QName _PDXTemplate_QNAME = new QName(
			"http://torvatec.com/2010/esys.data.pdxcontainerdefinition",
			"PDXTemplate");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.torvatec.esys.domain.batch.pdx
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link PDXContainerDefinitionType }
	 * 
	 */
	public PDXContainerDefinitionType createPDXContainerDefinitionType() {
		// Same as calling the no-argument constructor. @XmlRegistry lets JAXB find this class when
		// a context is built from the package.
		return new PDXContainerDefinitionType();
	}

	/**
	 * Create an instance of {@link PDXContainerDefinitionMergeType }
	 * 
	 */
	public PDXContainerDefinitionMergeType createPDXContainerDefinitionMergeType() {
		return new PDXContainerDefinitionMergeType();
	}

	/**
	 * Create an instance of {@link ECUVariantListType }
	 * 
	 */
	public ECUVariantListType createECUVariantListType() {
		return new ECUVariantListType();
	}

	/**
	 * Create an instance of {@link BRVListType }
	 * 
	 */
	public BRVListType createBRVListType() {
		return new BRVListType();
	}

	/**
	 * Create an instance of {@link ECUVariantType }
	 * 
	 */
	public ECUVariantType createECUVariantType() {
		return new ECUVariantType();
	}

	/**
	 * Create an instance of {@link FileListType }
	 * 
	 */
	public FileListType createFileListType() {
		return new FileListType();
	}

	/**
	 * Create an instance of {@link TEListType }
	 * 
	 */
	public TEListType createTEListType() {
		return new TEListType();
	}

	/**
	 * Create an instance of {@link TEType }
	 * 
	 */
	public TEType createTEType() {
		return new TEType();
	}

	/**
	 * Create an instance of {@link FileType }
	 * 
	 */
	public FileType createFileType() {
		return new FileType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PDXContainerDefinitionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link PDXContainerDefinitionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition", name = "PDXContainerDefinition")
	public JAXBElement<PDXContainerDefinitionType> createPDXContainerDefinition(
			PDXContainerDefinitionType value) {
		// PDXContainerDefinitionType has no @XmlRootElement, so a marshaller only accepts it
		// wrapped in this element. The null scope makes the declaration global.
		return new JAXBElement<PDXContainerDefinitionType>(
				_PDXContainerDefinition_QNAME,
				PDXContainerDefinitionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PDXContainerDefinitionMergeType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link PDXContainerDefinitionMergeType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition", name = "PDXContainerDefinitionMerge")
	public JAXBElement<PDXContainerDefinitionMergeType> createPDXContainerDefinitionMerge(
			PDXContainerDefinitionMergeType value) {
		// Same wrapping for the merge document. Both documents start with PDXTemplate, but only
		// this one requires ContainerList.
		return new JAXBElement<PDXContainerDefinitionMergeType>(
				_PDXContainerDefinitionMerge_QNAME,
				PDXContainerDefinitionMergeType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition", name = "PDXTemplate")
	public JAXBElement<String> createPDXTemplate(String value) {
		// Declares PDXTemplate as a global element holding plain text. A String has no root
		// element of its own, so writing one alone needs this wrapper.
		return new JAXBElement<String>(_PDXTemplate_QNAME, String.class, null,
				value);
	}

}
