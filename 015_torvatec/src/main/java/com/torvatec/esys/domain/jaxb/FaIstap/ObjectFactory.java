package com.torvatec.esys.domain.jaxb.FaIstap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content
 * interface and Java element interface generated in the
 * com.torvatec.esys.domain.jaxb.FaIstap package.
 * <p>
 * An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace matches the ref="{}..." entries in the schema fragments, so these
     * elements carry no namespace. A non-empty namespace here would write elements the classes in
     * this package do not read.
     */
    private final static QName _Checksum_QNAME = new QName("", "checksum");
    private final static QName _PaintCode_QNAME = new QName("", "paintCode");
    private final static QName _Upholstery_QNAME = new QName("", "upholstery");
    private final static QName _Option_QNAME = new QName("", "option");
    private final static QName _EWord_QNAME = new QName("", "eWord");
    private final static QName _HoWord_QNAME = new QName("", "hoWord");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.torvatec.esys.domain.jaxb.FaIstap
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link VehicleOrders }
     * 
     */
    public VehicleOrders createVehicleOrders() {
        // The types created below all carry @XmlRootElement, so each marshals on its own without a
        // JAXBElement wrapper.
        return new VehicleOrders();
    }

    /**
     * Create an instance of {@link Order }
     * 
     */
    public Order createOrder() {
        return new Order();
    }

    /**
     * Create an instance of {@link Coding }
     * 
     */
    public Coding createCoding() {
        return new Coding();
    }

    /**
     * Create an instance of {@link Model }
     * 
     */
    public Model createModel() {
        return new Model();
    }

    /**
     * Create an instance of {@link Options }
     * 
     */
    public Options createOptions() {
        return new Options();
    }

    /**
     * Create an instance of {@link Units }
     * 
     */
    public Units createUnits() {
        return new Units();
    }

    /**
     * Create an instance of {@link Unit }
     * 
     */
    public Unit createUnit() {
        return new Unit();
    }

    /**
     * Create an instance of {@link EWords }
     * 
     */
    public EWords createEWords() {
        return new EWords();
    }

    /**
     * Create an instance of {@link HoWords }
     * 
     */
    public HoWords createHoWords() {
        return new HoWords();
    }

    /**
     * Create an instance of {@link CentralCodingKey }
     * 
     */
    public CentralCodingKey createCentralCodingKey() {
        return new CentralCodingKey();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "checksum")
    public JAXBElement<String> createChecksum(String value) {
        // checksum, paintCode and upholstery are plain text elements. A String has no root
        // element, so writing one alone needs this wrapper. The null scope marks a global
        // declaration, which is what the ref entries in Coding point to.
        return new JAXBElement<String>(_Checksum_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "paintCode")
    public JAXBElement<String> createPaintCode(String value) {
        return new JAXBElement<String>(_PaintCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "upholstery")
    public JAXBElement<String> createUpholstery(String value) {
        return new JAXBElement<String>(_Upholstery_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "option")
    public JAXBElement<String> createOption(String value) {
        // option, eWord and hoWord are the single entries inside Options, EWords and HoWords.
        // Those classes hold them as bare Strings, so these wrappers are only needed to write one
        // entry by itself.
        return new JAXBElement<String>(_Option_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "eWord")
    public JAXBElement<String> createEWord(String value) {
        return new JAXBElement<String>(_EWord_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "hoWord")
    public JAXBElement<String> createHoWord(String value) {
        return new JAXBElement<String>(_HoWord_QNAME, String.class, null, value);
    }

}
