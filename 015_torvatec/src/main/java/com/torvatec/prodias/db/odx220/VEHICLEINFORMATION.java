package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB binds the fields directly, so the upper-case accessor names play no part
 * in the XML. Every name in propOrder must match a field, and marshalling writes the elements in
 * that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-INFORMATION", propOrder = { "shortname", "longname", "desc", "infocomponentrefs", "vehicleconnectors", "logicallinks", "ecugroups", "physicalvehiclelinks" })
public class VEHICLEINFORMATION {

	// Marked required only in the schema. Unmarshalling without schema validation still leaves it
	// null if the element is missing.
	@XmlElement(name = "SHORT-NAME", required = true)
	protected String shortname;
	@XmlElement(name = "LONG-NAME")
	protected TEXT longname;
	@XmlElement(name = "DESC")
	protected DESCRIPTION desc;
	@XmlElement(name = "INFO-COMPONENT-REFS", required = true)
	protected INFOCOMPONENTREFS infocomponentrefs;
	@XmlElement(name = "VEHICLE-CONNECTORS")
	protected VEHICLECONNECTORS vehicleconnectors;
	@XmlElement(name = "LOGICAL-LINKS")
	protected LOGICALLINKS logicallinks;
	@XmlElement(name = "ECU-GROUPS")
	protected ECUGROUPS ecugroups;
	@XmlElement(name = "PHYSICAL-VEHICLE-LINKS")
	protected PHYSICALVEHICLELINKS physicalvehiclelinks;
	// OID is an XML attribute, so it is correctly left out of propOrder.
	@XmlAttribute(name = "OID")
	protected String oid;

	public String getSHORTNAME() {
		return shortname;
	}

	public void setSHORTNAME(String value) {
		this.shortname = value;
	}

	public TEXT getLONGNAME() {
		return longname;
	}

	public void setLONGNAME(TEXT value) {
		this.longname = value;
	}

	public DESCRIPTION getDESC() {
		return desc;
	}

	public void setDESC(DESCRIPTION value) {
		this.desc = value;
	}

	public INFOCOMPONENTREFS getINFOCOMPONENTREFS() {
		return infocomponentrefs;
	}

	public void setINFOCOMPONENTREFS(INFOCOMPONENTREFS value) {
		this.infocomponentrefs = value;
	}

	public VEHICLECONNECTORS getVEHICLECONNECTORS() {
		return vehicleconnectors;
	}

	public void setVEHICLECONNECTORS(VEHICLECONNECTORS value) {
		this.vehicleconnectors = value;
	}

	public LOGICALLINKS getLOGICALLINKS() {
		return logicallinks;
	}

	public void setLOGICALLINKS(LOGICALLINKS value) {
		this.logicallinks = value;
	}

	public ECUGROUPS getECUGROUPS() {
		return ecugroups;
	}

	public void setECUGROUPS(ECUGROUPS value) {
		this.ecugroups = value;
	}

	public PHYSICALVEHICLELINKS getPHYSICALVEHICLELINKS() {
		return physicalvehiclelinks;
	}

	public void setPHYSICALVEHICLELINKS(PHYSICALVEHICLELINKS value) {
		this.physicalvehiclelinks = value;
	}

	public String getOID() {
		return oid;
	}

	public void setOID(String value) {
		this.oid = value;
	}

}
