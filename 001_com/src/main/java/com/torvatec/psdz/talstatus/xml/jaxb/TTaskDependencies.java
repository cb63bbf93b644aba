package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für tTaskDependencies complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTaskDependencies", propOrder = { "tasks", "resources" })
public class TTaskDependencies {

	// propOrder writes Tasks before Resources. Both wrappers are optional, so getTasks and
	// getResources return null when the element is absent, unlike the list getters inside them.
	@XmlElement(name = "Tasks")
	protected Tasks tasks;
	@XmlElement(name = "Resources")
	protected Resources resources;
	@XmlAttribute(name = "creator")
	protected String creator;
	// date is plain text. Unlike Tal's times it is not converted through Adapter1, so any format
	// is kept unchanged.
	@XmlAttribute(name = "date")
	protected String date;

	/**
	 * Ruft den Wert der tasks-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Tasks }
	 * 
	 */
	public Tasks getTasks() {
		return tasks;
	}

	/**
	 * Legt den Wert der tasks-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Tasks }
	 * 
	 */
	public void setTasks(Tasks value) {
		this.tasks = value;
	}

	/**
	 * Ruft den Wert der resources-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Resources }
	 * 
	 */
	public Resources getResources() {
		return resources;
	}

	/**
	 * Legt den Wert der resources-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Resources }
	 * 
	 */
	public void setResources(Resources value) {
		this.resources = value;
	}

	/**
	 * Ruft den Wert der creator-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * Legt den Wert der creator-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCreator(String value) {
		this.creator = value;
	}

	/**
	 * Ruft den Wert der date-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Legt den Wert der date-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDate(String value) {
		this.date = value;
	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "resource" })
	public static class Resources {

		// Resource elements fill this list in document order, and marshalling writes them back in
		// list order.
		@XmlElement(name = "Resource")
		protected List<TResource> resource;

		/**
		 * Gets the value of the resource property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the resource property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 *    getResource().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link TResource }
		 * 
		 * 
		 */
		public List<TResource> getResource() {
			// The list is created lazily, so a Resources element with no children reads as an
			// empty list.
			if (resource == null) {
				resource = new ArrayList<>();
			}
			return this.resource;
		}

	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "task" })
	public static class Tasks {

		// Task elements fill this list in document order, and the same order is kept on output.
		@XmlElement(name = "Task")
		protected List<TTask> task;

		/**
		 * Gets the value of the task property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the task property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 *    getTask().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link TTask }
		 * 
		 * 
		 */
		public List<TTask> getTask() {
			// Lazy creation means getTask never returns null.
			if (task == null) {
				task = new ArrayList<>();
			}
			return this.task;
		}

	}

}
