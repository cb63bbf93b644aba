package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element of the catalog (ODX-cc)
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CATALOG", propOrder = {
    "shortname",
    "companydatas",
    "admindata",
    "ablocks"
})
public class CATALOGType {

    // SHORT-NAME is the only child marked required. The others stay null when their element is
    // missing from the document.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    // COMPANY-DATAS is a wrapper around the COMPANY-DATA list. A null wrapper means the element
    // was absent, which is different from a wrapper holding an empty list.
    @XmlElement(name = "COMPANY-DATAS")
    protected CATALOGType.COMPANYDATAS companydatas;
    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;
    // ABLOCKS is a wrapper as well. getABLOCKS returns null when the element is absent, so check
    // it before calling getABLOCK.
    @XmlElement(name = "ABLOCKS")
    protected CATALOGType.ABLOCKS ablocks;

    /**
     * Gets the value of the shortname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSHORTNAME( ) {
        return shortname;
    }

    /**
     * Sets the value of the shortname property.
     * 
     * @param value allowed object is {@link String }
     *
     * 
     */
    public void setSHORTNAME( String value ) {
        this.shortname = value;
    }

    /**
     * Gets the value of the companydatas property.
     * 
     * @return possible object is {@link CATALOGType.COMPANYDATAS }
     * 
     */
    public CATALOGType.COMPANYDATAS getCOMPANYDATAS( ) {
        return companydatas;
    }

    /**
     * Sets the value of the companydatas property.
     * 
     * @param value allowed object is {@link CATALOGType.COMPANYDATAS }
     *
     * 
     */
    public void setCOMPANYDATAS( CATALOGType.COMPANYDATAS value ) {
        this.companydatas = value;
    }

    /**
     * Gets the value of the admindata property.
     * 
     * @return possible object is {@link ADMINDATA }
     * 
     */
    public ADMINDATA getADMINDATA( ) {
        return admindata;
    }

    /**
     * Sets the value of the admindata property.
     * 
     * @param value allowed object is {@link ADMINDATA }
     *
     * 
     */
    public void setADMINDATA( ADMINDATA value ) {
        this.admindata = value;
    }

    /**
     * Gets the value of the ablocks property.
     * 
     * @return possible object is {@link CATALOGType.ABLOCKS }
     * 
     */
    public CATALOGType.ABLOCKS getABLOCKS( ) {
        return ablocks;
    }

    /**
     * Sets the value of the ablocks property.
     * 
     * @param value allowed object is {@link CATALOGType.ABLOCKS }
     *
     * 
     */
    public void setABLOCKS( CATALOGType.ABLOCKS value ) {
        this.ablocks = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}ABLOCK" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ablock"
    })
    public static class ABLOCKS {

        // The schema fragment asks for at least one ABLOCK inside ABLOCKS. This class does not
        // reject an empty list built in code.
        @XmlElement(name = "ABLOCK", required = true)
        protected List<ABLOCK> ablock;

        /**
         * Gets the value of the ablock property.
         * 
         * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the ablock property.
         * 
         * <p>For example, to add a new item, do as follows:
         * 
         * <pre>
         * getABLOCK().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list {@link ABLOCK }
         * 
         * 
         */
        public List<ABLOCK> getABLOCK( ) {
            // The list is created on first access and returned live. Changes made through it are
            // part of this object and appear in marshalled output.
            if ( ablock == null ) {
                ablock = new ArrayList<ABLOCK>();
            }
            return this.ablock;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}COMPANY-DATA" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "companydata"
    })
    public static class COMPANYDATAS {

        // The schema fragment asks for at least one COMPANY-DATA inside COMPANY-DATAS. An empty
        // list is still accepted in memory.
        @XmlElement(name = "COMPANY-DATA", required = true)
        protected List<COMPANYDATA> companydata;

        /**
         * Gets the value of the companydata property.
         * 
         * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the companydata property.
         * 
         * <p>For example, to add a new item, do as follows:
         * 
         * <pre>
         * getCOMPANYDATA().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list {@link COMPANYDATA }
         * 
         * 
         */
        public List<COMPANYDATA> getCOMPANYDATA( ) {
            // The list is created on first access, so an absent or childless element still gives
            // callers an empty, writable list rather than null.
            if ( companydata == null ) {
                companydata = new ArrayList<COMPANYDATA>();
            }
            return this.companydata;
        }

    }

}
