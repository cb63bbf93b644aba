/*
 * Gives JAXB a registry of the certificate-container classes. Each bound class gets a no-argument
 * factory method. The one standalone element, Binding, also gets a wrapper method, so it can be
 * read or written outside its BindingList parent.
 */
package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * This name is shared by createBinding. Its namespace is the same as the package-level schema
	 * namespace, so a standalone Binding resolves to the same qualified element name.
	 */
	private final static QName _Binding_QNAME = new QName("http://pki.bmwgroup.com/CertMgmtContainer.xsd",
			"Binding");

	public ObjectFactory() {
	}

	public BindingType createBindingType() {
		return new BindingType();
	}

	public CertificateContainer createCertificateContainer() {
		return new CertificateContainer();
	}

	public BindingDataType createBindingDataType() {
		return new BindingDataType();
	}

	public CertificateListHeaderType createCertificateListHeaderType() {
		return new CertificateListHeaderType();
	}

	public BindingContainer createBindingContainer() {
		return new BindingContainer();
	}

	public BindingListHeaderType createBindingListHeaderType() {
		return new BindingListHeaderType();
	}

	public CertificateListType createCertificateListType() {
		return new CertificateListType();
	}

	public X509CertificateRequestType createX509CertificateRequestType() {
		return new X509CertificateRequestType();
	}

	public BindingListType createBindingListType() {
		return new BindingListType();
	}

	public X509DataSetType createX509DataSetType() {
		return new X509DataSetType();
	}

	public X509CertificateType createX509CertificateType() {
		return new X509CertificateType();
	}

	@XmlElementDecl(namespace = "http://pki.bmwgroup.com/CertMgmtContainer.xsd", name = "Binding")
	public JAXBElement<BindingType> createBinding(BindingType value) {
		return new JAXBElement<BindingType>(_Binding_QNAME, BindingType.class, null, value);
	}

}
