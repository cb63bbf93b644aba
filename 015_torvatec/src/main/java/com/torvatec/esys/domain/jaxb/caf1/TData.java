package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps the datagroup list. Datagroup adds nothing to TDatagroup; it only names the element's
 * anonymous type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "datagroup" })
public class TData {

	// A document with no datagroup elements leaves this null until getDatagroup returns a fresh
	// empty list in its place.
	@XmlElement(required = true)
	protected List<TData.Datagroup> datagroup;

	/**
	 * Gets the value of the datagroup property. This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the datagroup property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDatagroup().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TData.Datagroup }
	 * 
	 * 
	 */
	public List<TData.Datagroup> getDatagroup() {
		if (datagroup == null) {
			datagroup = new ArrayList<TData.Datagroup>();
		}
		return this.datagroup;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tDatagroup">
	 *     &lt;/extension>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Datagroup extends TDatagroup {

	}

}
