package com.torvatec.esys.domain.jaxb.blumap;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB consults this registry to create the nested BLUMap types. There is one method per level of
 * the Flashziel, Mapping and Updater nesting, and each returns a new instance.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create an instance of {@link BLUMap }
	 * 
	 */
	public BLUMap createBLUMap() {
		return new BLUMap();
	}

	/**
	 * Create an instance of {@link BLUMap.Flashziel }
	 * 
	 */
	public BLUMap.Flashziel createBLUMapFlashziel() {
		return new BLUMap.Flashziel();
	}

	/**
	 * Create an instance of {@link BLUMap.Flashziel.Mapping }
	 * 
	 */
	public BLUMap.Flashziel.Mapping createBLUMapFlashzielMapping() {
		return new BLUMap.Flashziel.Mapping();
	}

	/**
	 * Create an instance of {@link BLUMap.Flashziel.Mapping.Updater }
	 * 
	 */
	public BLUMap.Flashziel.Mapping.Updater createBLUMapFlashzielMappingUpdater() {
		return new BLUMap.Flashziel.Mapping.Updater();
	}

}
