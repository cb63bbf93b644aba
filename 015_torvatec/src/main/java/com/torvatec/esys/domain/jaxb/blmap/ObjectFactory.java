package com.torvatec.esys.domain.jaxb.blmap;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds these factory methods through the registry; each call returns a new instance that
 * shares nothing with earlier ones.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create an instance of {@link Properties }
	 * 
	 */
	public Properties createProperties() {
		return new Properties();
	}

	/**
	 * Create an instance of {@link Properties.Comments }
	 * 
	 */
	public Properties.Comments createPropertiesComments() {
		return new Properties.Comments();
	}

	/**
	 * Create an instance of {@link Properties.Entry }
	 * 
	 */
	public Properties.Entry createPropertiesEntry() {
		return new Properties.Entry();
	}

}
