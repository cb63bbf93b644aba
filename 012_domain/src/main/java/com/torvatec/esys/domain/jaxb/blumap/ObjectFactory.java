/*
 * Gives JAXB, as an @XmlRegistry, one no-argument factory method for each BLUMap type, from the
 * root element down to Flashziel, Mapping and Updater. Each method returns a new, empty instance.
 */
package com.torvatec.esys.domain.jaxb.blumap;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public BLUMap createBLUMap() {
        return new BLUMap();
    }

    public BLUMap.Flashziel.Mapping.Updater createBLUMapFlashzielMappingUpdater() {
        return new BLUMap.Flashziel.Mapping.Updater();
    }

    public BLUMap.Flashziel.Mapping createBLUMapFlashzielMapping() {
        return new BLUMap.Flashziel.Mapping();
    }

    public BLUMap.Flashziel createBLUMapFlashziel() {
        return new BLUMap.Flashziel();
    }

}
