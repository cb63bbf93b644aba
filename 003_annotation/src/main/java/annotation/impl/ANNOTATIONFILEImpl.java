/*
 * Exposes the children of an ANNOTATION-FILE element as typed properties: the SHORT-NAME string
 * and the COMPANY-DATAS, ADMIN-DATA, DIAG-LAYER-REF, MATURITIES and REQ-STATUSES subtrees. A
 * nested COMPANYDATASImpl manages the repeating COMPANY-DATA children inside COMPANY-DATAS. Each
 * accessor locks the object's monitor, fails if the object has been detached from its document,
 * then calls the XMLBeans store with the child's QName constant. Single-valued properties read,
 * replace or remove the first matching child (index 0), creating it on set when absent, while
 * addNew appends. The nested list class addresses children by position instead, so its indexes
 * shift as elements are inserted or removed.
 */
package annotation.impl;

import annotation.ADMINDATA;
import annotation.ANNOTATIONFILE;
import annotation.COMPANYDATA;
import annotation.MATURITIES;
import annotation.ODXLINK;
import annotation.REQSTATUSES;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ANNOTATION-FILE(@).
 *
 * This is a complex type.
 */
public class ANNOTATIONFILEImpl extends XmlComplexContentImpl implements ANNOTATIONFILE
{
    private static final long serialVersionUID = 1L;
    
    public ANNOTATIONFILEImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * QName keys for the six children; each accessor passes exactly one of them to the store, so a
     * key that does not match the XML name makes its getter return null and its setter write a
     * differently named element.
     */
    private static final QName SHORTNAME$0 = 
        new QName("", "SHORT-NAME");
    private static final QName COMPANYDATAS$2 = 
        new QName("", "COMPANY-DATAS");
    private static final QName ADMINDATA$4 = 
        new QName("", "ADMIN-DATA");
    private static final QName DIAGLAYERREF$6 = 
        new QName("", "DIAG-LAYER-REF");
    private static final QName MATURITIES$8 = 
        new QName("", "MATURITIES");
    private static final QName REQSTATUSES$10 = 
        new QName("", "REQ-STATUSES");
    
    
    /**
     * Gets the "SHORT-NAME" element
     */
    public String getSHORTNAME()
    {
        // Holding monitor() across the body keeps the find and the read together with respect to
        // other code that locks the same monitor.
        synchronized (monitor())
        {
            // check_orphaned runs before any store access so an object detached from its document
            // is rejected at once.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads only the first SHORT-NAME child; with none present the method returns null
            // rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "SHORT-NAME" element
     */
    public org.apache.xmlbeans.XmlString xgetSHORTNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Unlike getSHORTNAME this returns the live XmlString of the first child, so edits
            // through it change the document; null when the child is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SHORTNAME$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "SHORT-NAME" element
     */
    public void setSHORTNAME(String SHORTNAME)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the first SHORT-NAME child is reused if present, else one is
            // appended, so repeated calls keep a single element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SHORTNAME$0);
            }
            // The string is stored as the element's text value, replacing any earlier text.
            target.setStringValue(SHORTNAME);
        }
    }
    
    /**
     * Sets (as xml) the "SHORT-NAME" element
     */
    public void xsetSHORTNAME(org.apache.xmlbeans.XmlString SHORTNAME)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create as setSHORTNAME, after which set() copies the given XmlString's
            // content into the child.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SHORTNAME$0);
            }
            target.set(SHORTNAME);
        }
    }
    
    /**
     * Gets the "COMPANY-DATAS" element
     */
    public ANNOTATIONFILE.COMPANYDATAS getCOMPANYDATAS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ANNOTATIONFILE.COMPANYDATAS target = null;
            // Returns the first COMPANY-DATAS child typed as the nested list type, or null when
            // absent; the COMPANY-DATA entries are reached through that object.
            target = (ANNOTATIONFILE.COMPANYDATAS)get_store().find_element_user(COMPANYDATAS$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "COMPANY-DATAS" element
     */
    public boolean isSetCOMPANYDATAS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any count above zero, so duplicates are not reported.
            return get_store().count_elements(COMPANYDATAS$2) != 0;
        }
    }
    
    /**
     * Sets the "COMPANY-DATAS" element
     */
    public void setCOMPANYDATAS(ANNOTATIONFILE.COMPANYDATAS COMPANYDATAS)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ANNOTATIONFILE.COMPANYDATAS target = null;
            // Reuses the first COMPANY-DATAS child or appends one before copying into it.
            target = (ANNOTATIONFILE.COMPANYDATAS)get_store().find_element_user(COMPANYDATAS$2, 0);
            if (target == null)
            {
                target = (ANNOTATIONFILE.COMPANYDATAS)get_store().add_element_user(COMPANYDATAS$2);
            }
            // set() copies the argument's whole subtree, including its COMPANY-DATA entries, into
            // the stored child.
            target.set(COMPANYDATAS);
        }
    }
    
    /**
     * Appends and returns a new empty "COMPANY-DATAS" element
     */
    public ANNOTATIONFILE.COMPANYDATAS addNewCOMPANYDATAS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ANNOTATIONFILE.COMPANYDATAS target = null;
            // Appends even when a COMPANY-DATAS child already exists; getCOMPANYDATAS and the
            // setter then still work on the earlier, first one.
            target = (ANNOTATIONFILE.COMPANYDATAS)get_store().add_element_user(COMPANYDATAS$2);
            return target;
        }
    }
    
    /**
     * Unsets the "COMPANY-DATAS" element
     */
    public void unsetCOMPANYDATAS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 only, so with two COMPANY-DATAS children the other becomes the first
            // and isSetCOMPANYDATAS stays true.
            get_store().remove_element(COMPANYDATAS$2, 0);
        }
    }
    
    /**
     * Gets the "ADMIN-DATA" element
     */
    public ADMINDATA getADMINDATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ADMINDATA target = null;
            // First ADMIN-DATA child or null; the returned object is live, so its own accessors
            // edit this same document.
            target = (ADMINDATA)get_store().find_element_user(ADMINDATA$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "ADMIN-DATA" element
     */
    public boolean isSetADMINDATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence by count: one or more ADMIN-DATA children give true.
            return get_store().count_elements(ADMINDATA$4) != 0;
        }
    }
    
    /**
     * Sets the "ADMIN-DATA" element
     */
    public void setADMINDATA(ADMINDATA ADMINDATA)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ADMINDATA target = null;
            // Find-or-create on the first ADMIN-DATA child, so a second one is never added here.
            target = (ADMINDATA)get_store().find_element_user(ADMINDATA$4, 0);
            if (target == null)
            {
                target = (ADMINDATA)get_store().add_element_user(ADMINDATA$4);
            }
            // The argument's content is copied into the stored child, replacing what it held.
            target.set(ADMINDATA);
        }
    }
    
    /**
     * Appends and returns a new empty "ADMIN-DATA" element
     */
    public ADMINDATA addNewADMINDATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ADMINDATA target = null;
            // Appends unconditionally; with an ADMIN-DATA child already present this creates a
            // second one that the getter does not return.
            target = (ADMINDATA)get_store().add_element_user(ADMINDATA$4);
            return target;
        }
    }
    
    /**
     * Unsets the "ADMIN-DATA" element
     */
    public void unsetADMINDATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first ADMIN-DATA child is removed.
            get_store().remove_element(ADMINDATA$4, 0);
        }
    }
    
    /**
     * Gets the "DIAG-LAYER-REF" element
     */
    public ODXLINK getDIAGLAYERREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ODXLINK target = null;
            // DIAG-LAYER-REF is held as an ODXLINK; returns the first such child or null.
            target = (ODXLINK)get_store().find_element_user(DIAGLAYERREF$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "DIAG-LAYER-REF" element
     */
    public boolean isSetDIAGLAYERREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any DIAG-LAYER-REF children at all make this true.
            return get_store().count_elements(DIAGLAYERREF$6) != 0;
        }
    }
    
    /**
     * Sets the "DIAG-LAYER-REF" element
     */
    public void setDIAGLAYERREF(ODXLINK DIAGLAYERREF)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ODXLINK target = null;
            // Reuses the first DIAG-LAYER-REF child or appends one, then set() copies the given
            // link into it.
            target = (ODXLINK)get_store().find_element_user(DIAGLAYERREF$6, 0);
            if (target == null)
            {
                target = (ODXLINK)get_store().add_element_user(DIAGLAYERREF$6);
            }
            target.set(DIAGLAYERREF);
        }
    }
    
    /**
     * Appends and returns a new empty "DIAG-LAYER-REF" element
     */
    public ODXLINK addNewDIAGLAYERREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ODXLINK target = null;
            // Appends a new DIAG-LAYER-REF even if one exists; the getter keeps returning index 0.
            target = (ODXLINK)get_store().add_element_user(DIAGLAYERREF$6);
            return target;
        }
    }
    
    /**
     * Unsets the "DIAG-LAYER-REF" element
     */
    public void unsetDIAGLAYERREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first DIAG-LAYER-REF child only.
            get_store().remove_element(DIAGLAYERREF$6, 0);
        }
    }
    
    /**
     * Gets the "MATURITIES" element
     */
    public MATURITIES getMATURITIES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MATURITIES target = null;
            // First MATURITIES child or null when the element has none.
            target = (MATURITIES)get_store().find_element_user(MATURITIES$8, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "MATURITIES" element
     */
    public boolean isSetMATURITIES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(MATURITIES$8) != 0;
        }
    }
    
    /**
     * Sets the "MATURITIES" element
     */
    public void setMATURITIES(MATURITIES MATURITIES)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MATURITIES target = null;
            // Find-or-create on the first MATURITIES child, then its content is replaced by a copy
            // of the argument.
            target = (MATURITIES)get_store().find_element_user(MATURITIES$8, 0);
            if (target == null)
            {
                target = (MATURITIES)get_store().add_element_user(MATURITIES$8);
            }
            target.set(MATURITIES);
        }
    }
    
    /**
     * Appends and returns a new empty "MATURITIES" element
     */
    public MATURITIES addNewMATURITIES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MATURITIES target = null;
            // Always adds another MATURITIES child at the end, whatever is already present.
            target = (MATURITIES)get_store().add_element_user(MATURITIES$8);
            return target;
        }
    }
    
    /**
     * Unsets the "MATURITIES" element
     */
    public void unsetMATURITIES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only index 0 of MATURITIES is removed.
            get_store().remove_element(MATURITIES$8, 0);
        }
    }
    
    /**
     * Gets the "REQ-STATUSES" element
     */
    public REQSTATUSES getREQSTATUSES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            REQSTATUSES target = null;
            // First REQ-STATUSES child or null when absent.
            target = (REQSTATUSES)get_store().find_element_user(REQSTATUSES$10, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "REQ-STATUSES" element
     */
    public boolean isSetREQSTATUSES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REQSTATUSES$10) != 0;
        }
    }
    
    /**
     * Sets the "REQ-STATUSES" element
     */
    public void setREQSTATUSES(REQSTATUSES REQSTATUSES)
    {
        synchronized (monitor())
        {
            check_orphaned();
            REQSTATUSES target = null;
            // Reuses the first REQ-STATUSES child or appends one, then copies the argument into
            // it.
            target = (REQSTATUSES)get_store().find_element_user(REQSTATUSES$10, 0);
            if (target == null)
            {
                target = (REQSTATUSES)get_store().add_element_user(REQSTATUSES$10);
            }
            target.set(REQSTATUSES);
        }
    }
    
    /**
     * Appends and returns a new empty "REQ-STATUSES" element
     */
    public REQSTATUSES addNewREQSTATUSES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            REQSTATUSES target = null;
            // Appends without checking for an existing REQ-STATUSES child.
            target = (REQSTATUSES)get_store().add_element_user(REQSTATUSES$10);
            return target;
        }
    }
    
    /**
     * Unsets the "REQ-STATUSES" element
     */
    public void unsetREQSTATUSES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first REQ-STATUSES child; later ones stay.
            get_store().remove_element(REQSTATUSES$10, 0);
        }
    }
    /**
     * An XML COMPANY-DATAS(@).
     *
     * This is a complex type.
     */
    public static class COMPANYDATASImpl extends XmlComplexContentImpl implements ANNOTATIONFILE.COMPANYDATAS
    {
        private static final long serialVersionUID = 1L;
        
        public COMPANYDATASImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Key for the repeating COMPANY-DATA children; the indexed methods here count i from 0
         * among COMPANY-DATA children only.
         */
        private static final QName COMPANYDATA$0 = 
            new QName("", "COMPANY-DATA");
        
        
        /**
         * Gets array of all "COMPANY-DATA" elements
         */
        public COMPANYDATA[] getCOMPANYDATAArray()
        {
            // Each list method holds the monitor and checks attachment first, like the outer
            // accessors.
            synchronized (monitor())
            {
                check_orphaned();
                // Collects every COMPANY-DATA child in document order into a list, then copies it
                // into an array sized to match; with no children the result is an empty array, not
                // null.
                java.util.List<COMPANYDATA> targetList = new java.util.ArrayList<COMPANYDATA>();
                get_store().find_all_element_users(COMPANYDATA$0, targetList);
                COMPANYDATA[] result = new COMPANYDATA[targetList.size()];
                return targetList.toArray(result);
            }
        }
        
        /**
         * Gets ith "COMPANY-DATA" element
         */
        public COMPANYDATA getCOMPANYDATAArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                COMPANYDATA target = null;
                // The index is checked by lookup: with three children, i = 3 finds nothing and
                // IndexOutOfBoundsException is thrown.
                target = (COMPANYDATA)get_store().find_element_user(COMPANYDATA$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "COMPANY-DATA" element
         */
        public int sizeOfCOMPANYDATAArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts COMPANY-DATA children only; the indexed getter and setter accept 0 up to
                // this value minus one.
                return get_store().count_elements(COMPANYDATA$0);
            }
        }
        
        /**
         * Sets array of all "COMPANY-DATA" element
         */
        public void setCOMPANYDATAArray(COMPANYDATA[] COMPANYDATAArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper from the base class rewrites the COMPANY-DATA children to
                // match the given array, so this replaces the whole list rather than merging into
                // it.
                arraySetterHelper(COMPANYDATAArray, COMPANYDATA$0);
            }
        }
        
        /**
         * Sets ith "COMPANY-DATA" element
         */
        public void setCOMPANYDATAArray(int i, COMPANYDATA COMPANYDATA)
        {
            synchronized (monitor())
            {
                check_orphaned();
                COMPANYDATA target = null;
                // Unlike the single-valued setters this never creates a child: i must name an
                // existing COMPANY-DATA or IndexOutOfBoundsException is thrown before anything
                // changes.
                target = (COMPANYDATA)get_store().find_element_user(COMPANYDATA$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The ith child's content is replaced by a copy of the argument; the other
                // children keep their positions.
                target.set(COMPANYDATA);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "COMPANY-DATA" element
         */
        public COMPANYDATA insertNewCOMPANYDATA(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                COMPANYDATA target = null;
                // Inserts at position i and shifts later children up: with [A, B], i = 1 gives [A,
                // new, B].
                target = (COMPANYDATA)get_store().insert_element_user(COMPANYDATA$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "COMPANY-DATA" element
         */
        public COMPANYDATA addNewCOMPANYDATA()
        {
            synchronized (monitor())
            {
                check_orphaned();
                COMPANYDATA target = null;
                // Appends after the last COMPANY-DATA, so the new element's index equals the size
                // before the call.
                target = (COMPANYDATA)get_store().add_element_user(COMPANYDATA$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "COMPANY-DATA" element
         */
        public void removeCOMPANYDATA(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the ith child and shifts later ones down: with [A, B, C], removing 1
                // leaves [A, C], and C is now at index 1.
                get_store().remove_element(COMPANYDATA$0, i);
            }
        }
    }
}
