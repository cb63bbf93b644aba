/*
 * Registers Ncd with JAXB; createNcd hands back a fresh, empty Ncd on each call.
 */
package com.torvatec.psdz.coding.coding3.ba.impl.ncd3;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Ncd createNcd() {
        return new Ncd();
    }

}
