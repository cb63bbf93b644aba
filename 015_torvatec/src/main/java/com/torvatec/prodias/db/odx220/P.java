package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "p")
public class P extends Flow {

    @XmlAttribute
    protected String align;

    /**
	 * Gets the value of the align property.
	 *
	 */
	public String getAlign() {
		// A missing align attribute reads as "left". The field stays null, so marshalling still
		// leaves the attribute out.
		if (align == null) {
			return "left";
		}
		return align;
	}

    /**
     * Sets the value of the align property.
     *
     */
    public void setAlign(String value) {
        this.align = value;
    }

}
