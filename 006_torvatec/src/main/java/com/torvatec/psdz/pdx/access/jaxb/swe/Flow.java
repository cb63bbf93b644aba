package com.torvatec.psdz.pdx.access.jaxb.swe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Flow complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Flow"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;group ref="{}Flow.elements" maxOccurs="unbounded" minOccurs="0"/&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Flow", propOrder = {
		"content"
})
@XmlSeeAlso({
		// Registers P and Li with any JAXB context that binds Flow, so those subclasses are known
		// when content is unmarshalled.
		P.class,
		Li.class
})
public class Flow {

	// p and br come back wrapped in JAXBElement; the other elements come back as their own
	// classes. @XmlMixed puts the text between elements into the same list as String, in document
	// order.
	@XmlElementRefs({
			@XmlElementRef(name = "ol", type = Ol.class),
			@XmlElementRef(name = "b", type = B.class),
			@XmlElementRef(name = "p", type = JAXBElement.class),
			@XmlElementRef(name = "br", type = JAXBElement.class),
			@XmlElementRef(name = "ul", type = Ul.class),
			@XmlElementRef(name = "i", type = I.class),
			@XmlElementRef(name = "sup", type = Sup.class),
			@XmlElementRef(name = "sub", type = Sub.class)
	})

	@XmlMixed
	protected List<Object> content;

	/**
	 * Gets the mixed content of this element.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the content property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getContent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Ol }
	 * {@link B }
	 * {@link JAXBElement }{@code <}{@link Flow }{@code >}
	 * {@link JAXBElement }{@code <}{@link Object }{@code >}
	 * {@link JAXBElement }{@code <}{@link Flow }{@code >}
	 * {@link Ul }
	 * {@link String }
	 * {@link I }
	 * {@link Sup }
	 * {@link Sub }
	 * 
	 * 
	 */
	public List<Object> getContent() {
		// The list is created lazily, so this never returns null. Entries must be type-checked,
		// since several types share one list.
		if (content == null) {
			content = new ArrayList<Object>();
		}
		return this.content;
	}

}
