package com.torvatec.esys.domain.jaxb.caf3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tData">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;choice minOccurs="0">
 * &lt;element name="function" type="{http://torvatec.com/2005/psdz.data.caf}tFunction"/>
 * &lt;element name="functionCrc" type="{http://torvatec.com/2005/psdz.data.caf}tFunctionCrc"/>
 * &lt;/choice>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tData", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "functionOrFunctionCrc" })
public class TData {

	// Function and FunctionCrc entries share one list in document order, and the element name
	// decides which class each entry becomes. Callers must check the type of every entry.
	@XmlElements({ @XmlElement(name = "function", type = TData.Function.class),
			@XmlElement(name = "functionCrc", type = TData.FunctionCrc.class) })
	protected List<Object> functionOrFunctionCrc;

	/**
	 * Gets the value of the functionOrFunctionCrc property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the functionOrFunctionCrc property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFunctionOrFunctionCrc().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TData.Function } {@link TData.FunctionCrc }
	 * 
	 * 
	 */
	public List<Object> getFunctionOrFunctionCrc() {
		// Created on first access, so this never returns null; an empty list means no function
		// elements were read. The list is live, so edits change this object.
		if (functionOrFunctionCrc == null) {
			functionOrFunctionCrc = new ArrayList<>();
		}
		return this.functionOrFunctionCrc;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 * &lt;complexContent>
	 * &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tFunction">
	 * &lt;/extension>
	 * &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Function extends TFunction {

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 * &lt;complexContent>
	 * &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tFunctionCrc">
	 * &lt;/extension>
	 * &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class FunctionCrc extends TFunctionCrc {

	}

}
