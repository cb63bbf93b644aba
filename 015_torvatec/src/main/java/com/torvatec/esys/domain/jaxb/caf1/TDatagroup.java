package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDatagroup", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
		"activatingCondition", "function" })
@XmlSeeAlso({ TData.Datagroup.class })
public class TDatagroup {

	// Required in the schema, but the setter accepts null and nothing here checks it.
	@XmlElement(required = true)
	protected TCondition activatingCondition;
	// Entries are TDatagroup.Function, which adds nothing to TFunction and only names the
	// element's anonymous type.
	@XmlElement(required = true)
	protected List<TDatagroup.Function> function;
	// All four attributes are required and kept as raw strings; address and units are neither
	// parsed nor range-checked here.
	@XmlAttribute(name = "name", required = true)
	protected String name;
	@XmlAttribute(name = "address", required = true)
	protected String address;
	@XmlAttribute(name = "units", required = true)
	protected String units;
	@XmlAttribute(name = "datagroupClass", required = true)
	protected String datagroupClass;

	/**
	 * Gets the value of the activatingCondition property.
	 * 
	 * @return possible object is {@link TCondition }
	 * 
	 */
	public TCondition getActivatingCondition() {
		return activatingCondition;
	}

	/**
	 * Sets the value of the activatingCondition property.
	 * 
	 * @param value allowed object is {@link TCondition }
	 * 
	 */
	public void setActivatingCondition(TCondition value) {
		this.activatingCondition = value;
	}

	/**
	 * Gets the value of the function property. This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the function property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFunction().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TDatagroup.Function }
	 * 
	 * 
	 */
	public List<TDatagroup.Function> getFunction() {
		// Replaces a null list on first call, so callers always work on the stored list, even when
		// no function elements were read.
		if (function == null) {
			function = new ArrayList<TDatagroup.Function>();
		}
		return this.function;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the address property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Sets the value of the address property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAddress(String value) {
		this.address = value;
	}

	/**
	 * Gets the value of the units property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUnits() {
		return units;
	}

	/**
	 * Sets the value of the units property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUnits(String value) {
		this.units = value;
	}

	/**
	 * Gets the value of the datagroupClass property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDatagroupClass() {
		return datagroupClass;
	}

	/**
	 * Sets the value of the datagroupClass property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDatagroupClass(String value) {
		this.datagroupClass = value;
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
	 *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tFunction">
	 *     &lt;/extension>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Function extends TFunction {

	}

}
