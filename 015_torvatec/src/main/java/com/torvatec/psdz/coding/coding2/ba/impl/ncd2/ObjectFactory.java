package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Dieses Objekt enthält Factory-Methoden für jeden Java-Inhalt, der in einem abgeleiteten Baum Pakets com.torvatec.psdz.coding.coding2.ba.impl.ncd2 mit
 * ObjectFactory bereitgestellt wird. Eine Factory ermöglicht es Ihnen, Java-Objekte zu erstellen, die Content-Objekte aus dem zugehörigen
 * XML-Schema darstellen.
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Erzeugt einen neuen Instanz-Baum des XSD-Stammelements
     * 
     * @return Ein neu erzeugter Ncd.
     */
    public Ncd createNcd() {
        // Each call returns a new Ncd with every field null. JAXB finds this factory through the
        // XmlRegistry annotation.
        return new Ncd();
    }

}
