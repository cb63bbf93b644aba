package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für tTask complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTask", propOrder = { "dependsOnResources", "dependsOnTasks" })
public class TTask {

	// propOrder writes DependsOnResources before DependsOnTasks. Both are optional wrapper
	// elements: a null field means the wrapper was absent, while a present but empty wrapper gives
	// an object whose list is empty.
	@XmlElement(name = "DependsOnResources")
	protected DependsOnResources dependsOnResources;
	@XmlElement(name = "DependsOnTasks")
	protected DependsOnTasks dependsOnTasks;
	@XmlAttribute(name = "Basevariant")
	protected String basevariant;
	// The attribute is bound as "DiagAddress", while TNode binds "DiagAdress". Each class reads
	// only its own spelling.
	@XmlAttribute(name = "DiagAddress")
	protected String diagAddress;
	// An absent attribute gives null, not zero.
	@XmlAttribute(name = "EstimatedExecutionTime")
	protected Long estimatedExecutionTime;
	// Finished and Started have three states: true, false and absent (null). isFinished and
	// isStarted return Boolean, so a bare if (task.isFinished()) throws NullPointerException when
	// the attribute is missing.
	@XmlAttribute(name = "Finished")
	protected Boolean finished;
	// Id is an Integer that may be null. Nothing in this class checks that ids are unique, so
	// duplicates in a document are kept as read.
	@XmlAttribute(name = "Id")
	protected Integer id;
	@XmlAttribute(name = "Started")
	protected Boolean started;
	@XmlAttribute(name = "Type")
	protected String type;

	/**
	 * Ruft den Wert der dependsOnResources-Eigenschaft ab.
	 * 
	 * @return possible object is {@link DependsOnResources }
	 * 
	 */
	public DependsOnResources getDependsOnResources() {
		return dependsOnResources;
	}

	/**
	 * Legt den Wert der dependsOnResources-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link DependsOnResources }
	 * 
	 */
	public void setDependsOnResources(DependsOnResources value) {
		this.dependsOnResources = value;
	}

	/**
	 * Ruft den Wert der dependsOnTasks-Eigenschaft ab.
	 * 
	 * @return possible object is {@link DependsOnTasks }
	 * 
	 */
	public DependsOnTasks getDependsOnTasks() {
		return dependsOnTasks;
	}

	/**
	 * Legt den Wert der dependsOnTasks-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link DependsOnTasks }
	 * 
	 */
	public void setDependsOnTasks(DependsOnTasks value) {
		this.dependsOnTasks = value;
	}

	/**
	 * Ruft den Wert der basevariant-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBasevariant() {
		return basevariant;
	}

	/**
	 * Legt den Wert der basevariant-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBasevariant(String value) {
		this.basevariant = value;
	}

	/**
	 * Ruft den Wert der diagAddress-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDiagAddress() {
		return diagAddress;
	}

	/**
	 * Legt den Wert der diagAddress-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDiagAddress(String value) {
		this.diagAddress = value;
	}

	/**
	 * Ruft den Wert der estimatedExecutionTime-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getEstimatedExecutionTime() {
		return estimatedExecutionTime;
	}

	/**
	 * Legt den Wert der estimatedExecutionTime-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setEstimatedExecutionTime(Long value) {
		this.estimatedExecutionTime = value;
	}

	/**
	 * Ruft den Wert der finished-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isFinished() {
		return finished;
	}

	/**
	 * Legt den Wert der finished-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setFinished(Boolean value) {
		this.finished = value;
	}

	/**
	 * Ruft den Wert der id-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Legt den Wert der id-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setId(Integer value) {
		this.id = value;
	}

	/**
	 * Ruft den Wert der started-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isStarted() {
		return started;
	}

	/**
	 * Legt den Wert der started-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setStarted(Boolean value) {
		this.started = value;
	}

	/**
	 * Ruft den Wert der type-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Legt den Wert der type-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "dependsOnResource" })
	public static class DependsOnResources {

		// The class is static so JAXB can create it through its implicit no-arg constructor. Its
		// type name is empty because the type is anonymous and local to the DependsOnResources
		// element.
		@XmlElement(name = "DependsOnResource")
		protected List<TDependsOnResource> dependsOnResource;

		/**
		 * Gets the value of the dependsOnResource property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the dependsOnResource property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 *    getDependsOnResource().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link TDependsOnResource }
		 * 
		 * 
		 */
		public List<TDependsOnResource> getDependsOnResource() {
			// The list is created on first access, so it is never null even when the wrapper holds
			// no DependsOnResource elements.
			if (dependsOnResource == null) {
				dependsOnResource = new ArrayList<>();
			}
			return this.dependsOnResource;
		}

	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "dependsOnTask" })
	public static class DependsOnTasks {

		// This class mirrors DependsOnResources: it is a static, anonymous wrapper whose entries
		// appear in document order.
		@XmlElement(name = "DependsOnTask")
		protected List<TDependsOnTask> dependsOnTask;

		/**
		 * Gets the value of the dependsOnTask property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the dependsOnTask property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 *    getDependsOnTask().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link TDependsOnTask }
		 * 
		 * 
		 */
		public List<TDependsOnTask> getDependsOnTask() {
			// Lazy creation here works the same way as in getDependsOnResource.
			if (dependsOnTask == null) {
				dependsOnTask = new ArrayList<>();
			}
			return this.dependsOnTask;
		}

	}

}
