package com.torvatec.esys.domain.base.odx;

import java.util.List;

import javax.xml.bind.Element;

/**
 * A single list holding references of both nested kinds.
 */
public interface SELECTIONTABLEREFS {

    /**
     * Gets the value of the selectiontablerefOrSelectiontablesnref property.
     */
    List getSELECTIONTABLEREFOrSELECTIONTABLESNREF();


    /**
     * Element type that refers by short name through SNREF.
     */
    public interface SELECTIONTABLESNREF extends Element, SNREF {

        /**
         * Gets the value of the valueObject property.
         * 
         * @return
         *     possible object is
         *     {@link SNREF }
         */
        SNREF getValueObject();

        /**
         * Sets the value of the valueObject property.
         * 
         * @param value
         *     allowed object is
         *     {@link SNREF }
         */
        void setValueObject(SNREF value);
    }


    /**
     * Element type that refers by link through ODXLINK.
     */
    public interface SELECTIONTABLEREF extends Element, ODXLINK {

        /**
         * Gets the value of the valueObject property.
         * 
         * @return
         *     possible object is
         *     {@link ODXLINK }
         */
        ODXLINK getValueObject();

        /**
         * Sets the value of the valueObject property.
         * 
         * @param value
         *     allowed object is
         *     {@link ODXLINK }
         */
        void setValueObject(ODXLINK value);
    }

}
