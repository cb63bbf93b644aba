/*
 * Registers the types of this package with a JAXB context and builds their implementation objects.
 * The static block maps each of the eight content interfaces to the name of its implementation
 * class, and maps the unqualified root element SWERBD to the SWERBD interface. Both maps go into
 * one shared grammarInfo, which the constructor hands to DefaultJAXBContextImpl. Static
 * initializers run in textual order, so grammarInfo is created while the maps are still empty and
 * the static block fills them afterwards. The create methods bypass the maps and construct each
 * implementation class directly.
 */
package com.torvatec.esys.domain.base.sweseq;

import com.torvatec.esys.domain.base.sweseq.impl.JAXBVersion;
import com.torvatec.esys.domain.base.sweseq.impl.SWERBDImpl;
import com.torvatec.esys.domain.base.sweseq.impl.SWERBDTypeImpl;
import com.torvatec.esys.domain.base.sweseq.impl.TBaseVariantImpl;
import com.torvatec.esys.domain.base.sweseq.impl.TDependencyImpl;
import com.torvatec.esys.domain.base.sweseq.impl.TDiagnosticAddressImpl;
import com.torvatec.esys.domain.base.sweseq.impl.TECUIdentifierImpl;
import com.torvatec.esys.domain.base.sweseq.impl.TIDListImpl;
import com.torvatec.esys.domain.base.sweseq.impl.TSWERBDImpl;
import com.torvatec.esys.domain.base.sweseq.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.sweseq.impl.runtime.GrammarInfo;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Keys are interface Class objects and values are implementation class names held as strings.
     * With capacity 16 and load factor 0.75 the table resizes only after 12 entries, so the eight
     * registered below fit without a rehash.
     */
    private static HashMap defaultImplementations = new HashMap(16, 0.75f);
    /**
     * Holds a single entry, which makes SWERBD the only element accepted as a document root.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Built before the static block runs, so it receives the maps while they are empty.
     */
    public final static GrammarInfo grammarInfo = new com.torvatec.esys.domain.base.sweseq.impl.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations, com.torvatec.esys.domain.base.sweseq.ObjectFactory.class);
    public final static Class version = (JAXBVersion.class);

    /**
     * Every instance shares the same static grammarInfo, so the registrations below hold for all
     * contexts made this way.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    static {
        defaultImplementations.put((com.torvatec.esys.domain.base.sweseq.TDiagnosticAddress.class), "com.torvatec.esys.domain.base.sweseq.impl.TDiagnosticAddressImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.sweseq.TIDList.class), "com.torvatec.esys.domain.base.sweseq.impl.TIDListImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.sweseq.TSWERBD .class), "com.torvatec.esys.domain.base.sweseq.impl.TSWERBDImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.sweseq.TDependency.class), "com.torvatec.esys.domain.base.sweseq.impl.TDependencyImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.sweseq.TECUIdentifier.class), "com.torvatec.esys.domain.base.sweseq.impl.TECUIdentifierImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.sweseq.SWERBDType.class), "com.torvatec.esys.domain.base.sweseq.impl.SWERBDTypeImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.sweseq.SWERBD.class), "com.torvatec.esys.domain.base.sweseq.impl.SWERBDImpl");
        defaultImplementations.put((com.torvatec.esys.domain.base.sweseq.TBaseVariant.class), "com.torvatec.esys.domain.base.sweseq.impl.TBaseVariantImpl");
        // The empty namespace URI and the local name SWERBD must match what SWERBDImpl writes and
        // expects when it reads the element.
        rootTagMap.put(new QName("", "SWERBD"), (com.torvatec.esys.domain.base.sweseq.SWERBD.class));
    }

    /**
     * This method and the two property methods pass their arguments to the base context unchanged.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Each create method returns a fresh, empty implementation object without consulting
     * defaultImplementations.
     */
    public TDiagnosticAddress createTDiagnosticAddress()
        throws JAXBException
    {
        return new TDiagnosticAddressImpl();
    }

    public TIDList createTIDList()
        throws JAXBException
    {
        return new TIDListImpl();
    }

    public TSWERBD createTSWERBD()
        throws JAXBException
    {
        return new TSWERBDImpl();
    }

    public TDependency createTDependency()
        throws JAXBException
    {
        return new TDependencyImpl();
    }

    public TECUIdentifier createTECUIdentifier()
        throws JAXBException
    {
        return new TECUIdentifierImpl();
    }

    public SWERBDType createSWERBDType()
        throws JAXBException
    {
        return new SWERBDTypeImpl();
    }

    public SWERBD createSWERBD()
        throws JAXBException
    {
        return new SWERBDImpl();
    }

    public TBaseVariant createTBaseVariant()
        throws JAXBException
    {
        return new TBaseVariantImpl();
    }

}
