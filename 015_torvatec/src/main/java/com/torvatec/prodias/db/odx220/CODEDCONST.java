package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *         				Used as a identifying field to identify the message
 *         			        (for example fixed values in a PDU-RESPONSE ...)
 *
 *         			        value of parameter; saved as string ('value'), but according to 'DiagCodedType' the
 *                                      string will be converted and stored internally
 *                                            saving rules:
 *                                             - Num: number (hexa or decimal) with or without '-'
 *                                             - Bool: Boolean value is saved as string --> '0' or '1'
 *                                             - ASCII/UTF-8: string
 *                                                       Terminations f.ex. \0 has to be explicitly stored  in string
 *                                                      (e.g. 'Hello\0')
 *                                               - ByteField: according to DiagCodedType BITLENGTH  the following intepretation
 *                                                      will always be done in HexaDecimal format
 *                                                    - BITLENGTH_VALUE <= 8 --> hexa (2 characters)
 *                                                    - BITLENGTH_VALUE >  8 --> HexBinary format w. 0 padded
 *         			 <p>
 * Java class for CODED-CONST complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="CODED-CONST">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/ODX}POSITIONABLE-PARAM">
 *       &lt;sequence>
 *         &lt;element name="CODED-VALUE" type="{http://www.asam.net/ODX}string"/>
 *         &lt;element name="DIAG-CODED-TYPE" type="{http://www.asam.net/ODX}DIAGCODEDTYPE"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CODED-CONST", propOrder = {
    "codedvalue",
    "diagcodedtype"
})
public class CODEDCONST
    extends POSITIONABLEPARAM
{

    // The coded value stays as the text read from the document, and no conversion happens in this
    // class. Its meaning depends on the DIAG-CODED-TYPE held beside it.
    @XmlElement(name = "CODED-VALUE", required = true)
    protected String codedvalue;
    // Both elements are required by the schema, and the setters do not reject null.
    @XmlElement(name = "DIAG-CODED-TYPE", required = true)
    protected DIAGCODEDTYPE diagcodedtype;

    /** Gets the value of the codedvalue property.
     *  
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODEDVALUE() {
        return codedvalue;
    }

    /** Sets the value of the codedvalue property.
     *  
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODEDVALUE(String value) {
        // Change the value and the coded type together, since the same text reads differently
        // under another type. Under the saving rules above, "1" is true for a Boolean type but a
        // one-character string for ASCII.
        this.codedvalue = value;
    }

    /** Gets the value of the diagcodedtype property.
     *  
     * @return
     *     possible object is
     *     {@link DIAGCODEDTYPE }
     *     
     */
    public DIAGCODEDTYPE getDIAGCODEDTYPE() {
        return diagcodedtype;
    }

    /** Sets the value of the diagcodedtype property.
     *  
     * @param value
     *     allowed object is
     *     {@link DIAGCODEDTYPE }
     *     
     */
    public void setDIAGCODEDTYPE(DIAGCODEDTYPE value) {
        this.diagcodedtype = value;
    }
}
