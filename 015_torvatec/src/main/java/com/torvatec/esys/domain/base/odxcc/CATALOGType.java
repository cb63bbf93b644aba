package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

/**
 * Content interface for a catalog: short name, company data, admin data and A-blocks.
 */
public interface CATALOGType {


    /**
     * Content interface holding the list of A-blocks.
     */
    interface ABLOCKSType {


        /**
         * Gets the value of the aBLOCK property.
         * <p/>
         * <p/>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the aBLOCK property.
         * <p/>
         * <p/>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getABLOCK().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * <p/>
         * Objects of the following type(s) are allowed in the list
         * {@link ABLOCK }
         */
        List getABLOCK();

    }


    /**
     * Content interface holding the list of company data entries.
     */
    interface COMPANYDATASType {


        /**
         * Gets the value of the cOMPANYDATA property.
         * <p/>
         * <p/>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the cOMPANYDATA property.
         * <p/>
         * <p/>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCOMPANYDATA().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * <p/>
         * Objects of the following type(s) are allowed in the list
         * {@link COMPANYDATA }
         */
        List getCOMPANYDATA();

    }

    /**
     * Gets the value of the sHORTNAME property.
     *
     * @return possible object is {@link String }
     */
    String getSHORTNAME();

    /**
     * Sets the value of the sHORTNAME property.
     *
     * @param value allowed object is {@link String }
     */
    void setSHORTNAME(String value);


    /**
     * Gets the value of the cOMPANYDATAS property.
     *
     * @return possible object is {@link COMPANYDATASType }
     */
    COMPANYDATASType getCOMPANYDATAS();

    /**
     * Sets the value of the cOMPANYDATAS property.
     *
     * @param value allowed object is {@link COMPANYDATASType }
     */
    void setCOMPANYDATAS(COMPANYDATASType value);


    /**
     * Gets the value of the aDMINDATA property.
     *
     * @return possible object is {@link ADMINDATA }
     */
    ADMINDATA getADMINDATA();

    /**
     * Sets the value of the aDMINDATA property.
     *
     * @param value allowed object is {@link ADMINDATA }
     */
    void setADMINDATA(ADMINDATA value);


    /**
     * Gets the value of the aBLOCKS property.
     *
     * @return possible object is {@link ABLOCKSType }
     */
    ABLOCKSType getABLOCKS();

    /**
     * Sets the value of the aBLOCKS property.
     *
     * @param value allowed object is {@link ABLOCKSType }
     */
    void setABLOCKS(ABLOCKSType value);

}
