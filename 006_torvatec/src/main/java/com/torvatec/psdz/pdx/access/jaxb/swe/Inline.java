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
 * Java class for Inline complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Inline"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;group ref="{}Inline.elements" maxOccurs="unbounded" minOccurs="0"/&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Inline", propOrder = {
		"content"
})
@XmlSeeAlso({
		// Registers the inline subclasses with any context that binds Inline, so nested b, i, sup
		// and sub elements resolve.
		I.class,
		Sup.class,
		Sub.class,
		B.class
})
public class Inline {

	// This is a subset of Flow's elements, with no p, ol or ul, so block elements are not accepted
	// inside inline content. br comes back wrapped in JAXBElement.
	@XmlElementRefs({
			@XmlElementRef(name = "b", type = B.class),
			@XmlElementRef(name = "br", type = JAXBElement.class),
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
	 * {@link B }
	 * {@link JAXBElement }{@code <}{@link Inline }{@code >}
	 * {@link I }
	 * {@link String }
	 * {@link Sup }
	 * {@link Sub }
	 * 
	 * 
	 */
	public List<Object> getContent() {
		// The list is created lazily, so this never returns null. Text and element entries are
		// mixed in document order.
		if (content == null) {
			content = new ArrayList<Object>();
		}
		return this.content;
	}

}
