/*
 * Serves as the JAXB context and object factory for the logconfig content tree. A static
 * initializer runs once per class load and fills two maps. One maps each content interface to the
 * name of its implementation class; the other maps each root element name to the interface it
 * binds to. Both go into one shared GrammarInfo that every constructed factory hands to its
 * superclass. The create methods build implementation objects directly with new, while
 * newInstance, getProperty and setProperty only forward to the superclass.
 */
package com.torvatec.esys.domain.base.logconfig;

import com.torvatec.esys.domain.base.logconfig.impl.ExtensionImpl;
import com.torvatec.esys.domain.base.logconfig.impl.JAXBVersion;
import com.torvatec.esys.domain.base.logconfig.impl.LogconfigImpl;
import com.torvatec.esys.domain.base.logconfig.impl.LogconfigTypeImpl;
import com.torvatec.esys.domain.base.logconfig.impl.LogconfigsImpl;
import com.torvatec.esys.domain.base.logconfig.impl.LogconfigsTypeImpl;
import com.torvatec.esys.domain.base.logconfig.impl.NameImpl;
import com.torvatec.esys.domain.base.logconfig.impl.PathImpl;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.GrammarInfo;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Keyed by interface Class and valued by the implementation class name as a String, not a
     * Class; it is filled only in the static block and reaches the superclass through grammarInfo.
     */
    private static HashMap defaultImplementations;
    /**
     * Maps element QName to interface Class for five of the seven interfaces; LogconfigType and
     * LogconfigsType appear only in defaultImplementations, not here.
     */
    private static HashMap rootTagMap;
    /**
     * Built once from both maps; because it is static, every ObjectFactory instance shares this
     * same grammar object.
     */
    public static final GrammarInfo grammarInfo;
    public static final Class version;

    static {
        version = JAXBVersion.class;
        // Initial capacity 16 with load factor 0.75 allows 12 entries before resizing, so the
        // seven puts below never trigger a rehash.
        defaultImplementations = new HashMap(16, 0.75F);
        rootTagMap = new HashMap();
        defaultImplementations.put(com.torvatec.esys.domain.base.logconfig.Logconfigs.class, "com.torvatec.esys.domain.base.logconfig.impl.LogconfigsImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.logconfig.Logconfig.class, "com.torvatec.esys.domain.base.logconfig.impl.LogconfigImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.logconfig.LogconfigType.class, "com.torvatec.esys.domain.base.logconfig.impl.LogconfigTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.logconfig.Path.class, "com.torvatec.esys.domain.base.logconfig.impl.PathImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.logconfig.Name.class, "com.torvatec.esys.domain.base.logconfig.impl.NameImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.logconfig.LogconfigsType.class, "com.torvatec.esys.domain.base.logconfig.impl.LogconfigsTypeImpl");
        defaultImplementations.put(com.torvatec.esys.domain.base.logconfig.Extension.class, "com.torvatec.esys.domain.base.logconfig.impl.ExtensionImpl");
        rootTagMap.put(new QName("", "path"), com.torvatec.esys.domain.base.logconfig.Path.class);
        rootTagMap.put(new QName("", "extension"), com.torvatec.esys.domain.base.logconfig.Extension.class);
        rootTagMap.put(new QName("", "logconfig"), com.torvatec.esys.domain.base.logconfig.Logconfig.class);
        rootTagMap.put(new QName("", "name"), com.torvatec.esys.domain.base.logconfig.Name.class);
        rootTagMap.put(new QName("", "logconfigs"), com.torvatec.esys.domain.base.logconfig.Logconfigs.class);
        // Placed after every put so both maps are complete when they are handed to
        // GrammarInfoImpl.
        grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    }

    public ObjectFactory() {
        // Each instance passes the same static grammarInfo, so creating further factories builds
        // no new maps.
        super(grammarInfo);
    }

    /**
     * Delegates unchanged; this override and the getProperty and setProperty ones add no behaviour
     * of their own.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name) throws PropertyException {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value) throws PropertyException {
        super.setProperty(name, value);
    }

    /**
     * Builds the implementation with new rather than through defaultImplementations, so that map
     * does not affect what these create methods return.
     */
    public Logconfigs createLogconfigs() throws JAXBException {
        return new LogconfigsImpl();
    }

    public Logconfig createLogconfig() throws JAXBException {
        return new LogconfigImpl();
    }

    public LogconfigType createLogconfigType() throws JAXBException {
        return new LogconfigTypeImpl();
    }

    public Path createPath() throws JAXBException {
        return new PathImpl();
    }

    /**
     * The String overloads pass the value to the implementation's constructor; the no-argument
     * forms leave it to that class's default constructor.
     */
    public Path createPath(String value) throws JAXBException {
        return new PathImpl(value);
    }

    public Name createName() throws JAXBException {
        return new NameImpl();
    }

    public Name createName(String value) throws JAXBException {
        return new NameImpl(value);
    }

    public LogconfigsType createLogconfigsType() throws JAXBException {
        return new LogconfigsTypeImpl();
    }

    public Extension createExtension() throws JAXBException {
        return new ExtensionImpl();
    }

    public Extension createExtension(String value) throws JAXBException {
        return new ExtensionImpl(value);
    }

}
