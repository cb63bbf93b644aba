/*
 * Binds a container complex type that holds a repeating sequence of COMPANY-REVISION-INFO children
 * and exposes it as a zero-based array stored in the XMLBeans type store. Reads return either a
 * new array of all entries or a single entry by position. Writes replace the whole sequence,
 * overwrite one position, or insert, append or remove a single entry. Every method locks monitor()
 * and calls check_orphaned() before touching the store.
 */
package annotation.impl;

import annotation.COMPANYREVISIONINFOS;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML COMPANY-REVISION-INFOS(@).
 *
 * This is a complex type.
 */
public class COMPANYREVISIONINFOSImpl extends XmlComplexContentImpl implements COMPANYREVISIONINFOS
{
    private static final long serialVersionUID = 1L;
    
    public COMPANYREVISIONINFOSImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * An unqualified name with an empty namespace URI; only children with exactly this local name
     * belong to the sequence.
     */
    private static final javax.xml.namespace.QName COMPANY_REVISION_INFO_QNAME = new javax.xml.namespace.QName("", "COMPANY-REVISION-INFO");
    
    
    /**
     * Gets array of all "COMPANY-REVISION-INFO" elements
     */
    public annotation.COMPANYREVISIONINFO[] getCOMPANYREVISIONINFOArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<annotation.COMPANYREVISIONINFO> targetList = new java.util.ArrayList<annotation.COMPANYREVISIONINFO>();
            // Collects all matching children in document order; because they are copied into a
            // fresh array, the returned length is fixed at call time, so 3 entries stay 3 even if
            // one is removed later.
            get_store().find_all_element_users(COMPANY_REVISION_INFO_QNAME, targetList);
            annotation.COMPANYREVISIONINFO[] result = new annotation.COMPANYREVISIONINFO[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "COMPANY-REVISION-INFO" element
     */
    public annotation.COMPANYREVISIONINFO getCOMPANYREVISIONINFOArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYREVISIONINFO target = null;
            // The store gives null when there is no element at i; with two entries, i = 2 reaches
            // the exception below.
            target = (annotation.COMPANYREVISIONINFO)get_store().find_element_user(COMPANY_REVISION_INFO_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "COMPANY-REVISION-INFO" element
     */
    public int sizeOfCOMPANYREVISIONINFOArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The count of COMPANY-REVISION-INFO children, which is also the next index
            // addNewCOMPANYREVISIONINFO will fill.
            return get_store().count_elements(COMPANY_REVISION_INFO_QNAME);
        }
    }
    
    /**
     * Sets array of all "COMPANY-REVISION-INFO" element
     */
    public void setCOMPANYREVISIONINFOArray(annotation.COMPANYREVISIONINFO[] companyrevisioninfoArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The base-class helper makes the stored sequence match the given array; an empty
            // array leaves no COMPANY-REVISION-INFO children.
            arraySetterHelper(companyrevisioninfoArray, COMPANY_REVISION_INFO_QNAME);
        }
    }
    
    /**
     * Sets ith "COMPANY-REVISION-INFO" element
     */
    public void setCOMPANYREVISIONINFOArray(int i, annotation.COMPANYREVISIONINFO companyrevisioninfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYREVISIONINFO target = null;
            target = (annotation.COMPANYREVISIONINFO)get_store().find_element_user(COMPANY_REVISION_INFO_QNAME, i);
            // Unlike the single-element setters in other types, nothing is created here: position
            // i must already exist.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(companyrevisioninfo);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "COMPANY-REVISION-INFO" element
     */
    public annotation.COMPANYREVISIONINFO insertNewCOMPANYREVISIONINFO(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYREVISIONINFO target = null;
            // Places the new element at position i and shifts the later ones up; inserting at 0
            // into a list of two moves the old first entry to index 1.
            target = (annotation.COMPANYREVISIONINFO)get_store().insert_element_user(COMPANY_REVISION_INFO_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "COMPANY-REVISION-INFO" element
     */
    public annotation.COMPANYREVISIONINFO addNewCOMPANYREVISIONINFO()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYREVISIONINFO target = null;
            // Appends after the last entry, so the new element's index equals the size before the
            // call.
            target = (annotation.COMPANYREVISIONINFO)get_store().add_element_user(COMPANY_REVISION_INFO_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "COMPANY-REVISION-INFO" element
     */
    public void removeCOMPANYREVISIONINFO(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later entries shift down by one, so any index kept from before the call now points
            // one entry further along.
            get_store().remove_element(COMPANY_REVISION_INFO_QNAME, i);
        }
    }
}
