package com.torvatec.esys.domain.jaxb.FaIstap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.torvatec.esys.domain.jaxb.FaIstap package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _PaintCode_QNAME = new QName("", "paintCode");
	private final static QName _Upholstery_QNAME = new QName("", "upholstery");
	/**
	 * eWord, hoWord and option are declared as global String elements. A bare String carries no
	 * tag, so the matching create method's JAXBElement is needed to marshal one with its name.
	 */
	private final static QName _EWord_QNAME = new QName("", "eWord");
	private final static QName _Checksum_QNAME = new QName("", "checksum");
	private final static QName _HoWord_QNAME = new QName("", "hoWord");
	private final static QName _Option_QNAME = new QName("", "option");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.torvatec.esys.domain.jaxb.FaIstap
	 * 
	 */
	public ObjectFactory() {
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
	 * Create an instance of {@link Coding }
	 * 
	 */
	public Coding createCoding() {
		return new Coding();
	}

	/**
	 * Create an instance of {@link VehicleOrders }
	 * 
	 */
	public VehicleOrders createVehicleOrders() {
		return new VehicleOrders();
	}

	/**
	 * Create an instance of {@link EWords }
	 * 
	 */
	public EWords createEWords() {
		return new EWords();
	}

	/**
	 * Create an instance of {@link Order }
	 * 
	 */
	public Order createOrder() {
		return new Order();
	}

	/**
	 * Create an instance of {@link CentralCodingKey }
	 * 
	 */
	public CentralCodingKey createCentralCodingKey() {
		return new CentralCodingKey();
	}

	/**
	 * Create an instance of {@link Unit }
	 * 
	 */
	public Unit createUnit() {
		return new Unit();
	}

	/**
	 * Create an instance of {@link HoWords }
	 * 
	 */
	public HoWords createHoWords() {
		return new HoWords();
	}

	/**
	 * Create an instance of {@link Units }
	 * 
	 */
	public Units createUnits() {
		return new Units();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "paintCode")
	public JAXBElement<String> createPaintCode(String value) {
		// A null scope declares paintCode globally, while Coding also maps a local paintCode
		// field; both bind to the same unqualified name.
		return new JAXBElement<String>(_PaintCode_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "upholstery")
	public JAXBElement<String> createUpholstery(String value) {
		return new JAXBElement<String>(_Upholstery_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "eWord")
	public JAXBElement<String> createEWord(String value) {
		return new JAXBElement<String>(_EWord_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "checksum")
	public JAXBElement<String> createChecksum(String value) {
		// checksum is likewise declared globally here and mapped as a required local element of
		// Coding.
		return new JAXBElement<String>(_Checksum_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "hoWord")
	public JAXBElement<String> createHoWord(String value) {
		return new JAXBElement<String>(_HoWord_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "option")
	public JAXBElement<String> createOption(String value) {
		return new JAXBElement<String>(_Option_QNAME, String.class, null, value);
	}

}
