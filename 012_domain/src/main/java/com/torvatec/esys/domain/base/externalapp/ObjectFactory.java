/*
 * Registers which implementation class backs each content interface of the externalapp package,
 * and which unqualified root element tag maps to which interface. It also offers typed create
 * methods for those interfaces. The two static maps are filled in the static block and passed,
 * together with this class, to a GrammarInfoImpl. The constructor hands that GrammarInfoImpl to
 * the DefaultJAXBContextImpl superclass, so every instance is built on the same registry. The
 * generic newInstance, getProperty and setProperty calls forward straight to the superclass, while
 * the create methods construct the impl classes directly without consulting either map.
 */
package com.torvatec.esys.domain.base.externalapp;

import com.torvatec.esys.domain.base.externalapp.impl.JAXBVersion;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.GrammarInfo;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {

	/**
	 * Maps each content interface Class to the fully qualified name of its implementation class,
	 * held as a String rather than a Class; it is sized for 16 entries and seven are put in below.
	 */
	private static HashMap defaultImplementations = new HashMap(16, 0.75F);
	/**
	 * Maps a root element QName with an empty namespace URI to the interface that element
	 * unmarshals to; five of the seven interfaces get a tag here, and ExternalApplicationsType and
	 * ExternalApplicationType do not.
	 */
	private static HashMap rootTagMap = new HashMap();
	/**
	 * Static initializers run in textual order, so this is created from the two maps above before
	 * the static block below puts any entries into them.
	 */
	public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, com.torvatec.esys.domain.base.externalapp.ObjectFactory.class);
	public final static Class version = JAXBVersion.class;

	static {
		// Example lookup: Param.class yields the name string of ParamImpl; the values are names,
		// so the implementation classes are not referenced as Class objects by this map.
		defaultImplementations.put(com.torvatec.esys.domain.base.externalapp.ExternalApplication.class, "com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl");
		defaultImplementations.put(com.torvatec.esys.domain.base.externalapp.Param.class, "com.torvatec.esys.domain.base.externalapp.impl.ParamImpl");
		defaultImplementations.put(com.torvatec.esys.domain.base.externalapp.Name.class, "com.torvatec.esys.domain.base.externalapp.impl.NameImpl");
		defaultImplementations.put(com.torvatec.esys.domain.base.externalapp.ExternalApplicationsType.class, "com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationsTypeImpl");
		defaultImplementations.put(com.torvatec.esys.domain.base.externalapp.Path.class, "com.torvatec.esys.domain.base.externalapp.impl.PathImpl");
		defaultImplementations.put(com.torvatec.esys.domain.base.externalapp.ExternalApplications.class, "com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationsImpl");
		defaultImplementations.put(com.torvatec.esys.domain.base.externalapp.ExternalApplicationType.class, "com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationTypeImpl");
		// Each tag uses the empty namespace URI, so an unqualified element named path,
		// externalApplication, param, externalApplications or name resolves to the interface
		// paired with it here.
		rootTagMap.put(new QName("", "path"), com.torvatec.esys.domain.base.externalapp.Path.class);
		rootTagMap.put(new QName("", "externalApplication"), com.torvatec.esys.domain.base.externalapp.ExternalApplication.class);
		rootTagMap.put(new QName("", "param"), com.torvatec.esys.domain.base.externalapp.Param.class);
		rootTagMap.put(new QName("", "externalApplications"), com.torvatec.esys.domain.base.externalapp.ExternalApplications.class);
		rootTagMap.put(new QName("", "name"), com.torvatec.esys.domain.base.externalapp.Name.class);
	}

	/**
	 * Every factory instance is built on the one static grammarInfo, so all of them see the same
	 * root-tag and implementation maps.
	 */
	public ObjectFactory() {
		super(grammarInfo);
	}

	/**
	 * Mapping the interface to an implementation is left entirely to DefaultJAXBContextImpl; this
	 * override adds no behaviour of its own.
	 */
	public Object newInstance(Class javaContentInterface)
			throws JAXBException {
		return super.newInstance(javaContentInterface);
	}

	/**
	 * Property reads and writes are passed through unchanged, so which names are accepted and
	 * which raise PropertyException is decided by the superclass.
	 */
	public Object getProperty(String name)
			throws PropertyException {
		return super.getProperty(name);
	}

	public void setProperty(String name, Object value)
			throws PropertyException {
		super.setProperty(name, value);
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.ExternalApplication
	 */
	public com.torvatec.esys.domain.base.externalapp.ExternalApplication createExternalApplication()
			throws JAXBException {
		// Builds the impl directly with a no-argument constructor, so each call returns a new,
		// separate object.
		return new com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl();
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.Param
	 */
	public com.torvatec.esys.domain.base.externalapp.Param createParam()
			throws JAXBException {
		return new com.torvatec.esys.domain.base.externalapp.impl.ParamImpl();
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.Param
	 */
	public com.torvatec.esys.domain.base.externalapp.Param createParam(String value)
			throws JAXBException {
		// The String overloads for Param, Name and Path hand the value straight to the impl
		// constructor; what a null or empty value does is decided there, not here.
		return new com.torvatec.esys.domain.base.externalapp.impl.ParamImpl(value);
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.Name
	 */
	public com.torvatec.esys.domain.base.externalapp.Name createName()
			throws JAXBException {
		return new com.torvatec.esys.domain.base.externalapp.impl.NameImpl();
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.Name
	 */
	public com.torvatec.esys.domain.base.externalapp.Name createName(String value)
			throws JAXBException {
		return new com.torvatec.esys.domain.base.externalapp.impl.NameImpl(value);
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.ExternalApplicationsType
	 */
	public com.torvatec.esys.domain.base.externalapp.ExternalApplicationsType createExternalApplicationsType()
			throws JAXBException {
		// ExternalApplicationsType has no root tag in rootTagMap, so this create method is the way
		// to obtain it here other than through newInstance.
		return new com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationsTypeImpl();
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.Path
	 */
	public com.torvatec.esys.domain.base.externalapp.Path createPath()
			throws JAXBException {
		return new com.torvatec.esys.domain.base.externalapp.impl.PathImpl();
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.Path
	 */
	public com.torvatec.esys.domain.base.externalapp.Path createPath(String value)
			throws JAXBException {
		return new com.torvatec.esys.domain.base.externalapp.impl.PathImpl(value);
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.ExternalApplications
	 */
	public com.torvatec.esys.domain.base.externalapp.ExternalApplications createExternalApplications()
			throws JAXBException {
		return new com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationsImpl();
	}

	/**
	 * Create a instance of the specified Java content interface.
	 * 
	 * @return com.torvatec.esys.domain.base.externalapp.ExternalApplicationType
	 */
	public com.torvatec.esys.domain.base.externalapp.ExternalApplicationType createExternalApplicationType()
			throws JAXBException {
		return new com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationTypeImpl();
	}

}
