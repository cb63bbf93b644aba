package com.torvatec.esys.domain.jaxb.ncd2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.torvatec.esys.domain.jaxb.ncd2 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.torvatec.esys.domain.jaxb.ncd2
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link Ncd }
     * 
     */
    public Ncd createNcd()
    {
        // Through @XmlRegistry, a context built from this package finds Ncd via this method. Each
        // call returns a new, empty instance.
        return new Ncd();
    }

}
