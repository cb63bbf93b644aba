package com.torvatec.psdz.pdx.access.jaxb.swe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FLASH-SEGMENTS complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FLASH-SEGMENTS"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="FLASH-SEGMENT" type="{}FLASH-SEGMENT" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH-SEGMENTS", propOrder = {
		"flashsegment"
})
public class FLASHSEGMENTS {

	// The schema asks for at least one FLASH-SEGMENT. Nothing here enforces it, so the list may be
	// empty.
	@XmlElement(name = "FLASH-SEGMENT", required = true)
	protected List<FLASHSEGMENT> flashsegment;

	/**
	 * Gets the value of the flashsegment property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the flashsegment property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFLASHSEGMENT().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FLASHSEGMENT }
	 * 
	 * 
	 */
	public List<FLASHSEGMENT> getFLASHSEGMENT() {
		// The list is created lazily on first access, so this never returns null.
		if (flashsegment == null) {
			flashsegment = new ArrayList<FLASHSEGMENT>();
		}
		return this.flashsegment;
	}

}
