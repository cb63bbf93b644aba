package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NEG-RESPONSES complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NEG-RESPONSES">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}NEG-RESPONSE" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NEG-RESPONSES", propOrder = {
    "negresponse"
})
public class NEGRESPONSES {

    // Entries are typed NEGRESPONSE, so a plain RESPONSE cannot be added. Each entry marshals
    // under the NEG-RESPONSE name. The schema expects at least one entry.
    @XmlElement(name = "NEG-RESPONSE", required = true)
    protected List<NEGRESPONSE> negresponse;

    /**
     * Gets the value of the negresponse property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the negresponse property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNEGRESPONSE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NEGRESPONSE }
     * 
     * 
     */
    public List<NEGRESPONSE> getNEGRESPONSE() {
        // This getter never returns null after the first call. Edits to the returned list change
        // this object directly.
        if (negresponse == null) {
            negresponse = new ArrayList<NEGRESPONSE>();
        }
        return this.negresponse;
    }

}
