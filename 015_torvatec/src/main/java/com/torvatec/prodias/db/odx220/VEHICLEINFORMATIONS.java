package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-INFORMATIONS", propOrder = { "vehicleinformation" })
public class VEHICLEINFORMATIONS {

	@XmlElement(name = "VEHICLE-INFORMATION", required = true)
	protected List<VEHICLEINFORMATION> vehicleinformation;

	// Creates the list on first use, so this never returns null. There is no setter; add entries
	// to the returned live list.
	public List<VEHICLEINFORMATION> getVEHICLEINFORMATION() {
		if (vehicleinformation == null) {
			vehicleinformation = new ArrayList<VEHICLEINFORMATION>();
		}
		return this.vehicleinformation;
	}

}
