package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only this class's own elements. JAXB writes the inherited ODXCATEGORY elements
 * before them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-INFO-SPEC", propOrder = { "infocomponents", "vehicleinformations" })
public class VEHICLEINFOSPEC extends ODXCATEGORY {

	@XmlElement(name = "INFO-COMPONENTS")
	protected INFOCOMPONENTS infocomponents;
	// Required in the schema, but it can still be null after unmarshalling without validation.
	@XmlElement(name = "VEHICLE-INFORMATIONS", required = true)
	protected VEHICLEINFORMATIONS vehicleinformations;

	public INFOCOMPONENTS getINFOCOMPONENTS() {
		return infocomponents;
	}

	public void setINFOCOMPONENTS(INFOCOMPONENTS value) {
		this.infocomponents = value;
	}

	public VEHICLEINFORMATIONS getVEHICLEINFORMATIONS() {
		return vehicleinformations;
	}

	public void setVEHICLEINFORMATIONS(VEHICLEINFORMATIONS value) {
		this.vehicleinformations = value;
	}

}
