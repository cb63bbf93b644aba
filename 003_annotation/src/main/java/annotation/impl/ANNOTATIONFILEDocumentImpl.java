/*
 * Wraps a whole XML document whose root is ANNOTATION-FILE, giving typed get, set and add access
 * to that root. Each method locks the object's monitor and checks that it is still attached. It
 * then works on the store through the ANNOTATIONFILE$0 key. Get and set use the first such child,
 * and set creates it if missing.
 */
package annotation.impl;

import annotation.ANNOTATIONFILE;
import annotation.ANNOTATIONFILEDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ANNOTATION-FILE(@) element.
 *
 * This is a complex type.
 */
public class ANNOTATIONFILEDocumentImpl extends XmlComplexContentImpl implements ANNOTATIONFILEDocument
{
    private static final long serialVersionUID = 1L;
    
    public ANNOTATIONFILEDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName ANNOTATIONFILE$0 = 
        new QName("", "ANNOTATION-FILE");
    
    
    /**
     * Gets the "ANNOTATION-FILE" element
     */
    public ANNOTATIONFILE getANNOTATIONFILE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ANNOTATIONFILE target = null;
            // Returns null when the document has no ANNOTATION-FILE child yet.
            target = (ANNOTATIONFILE)get_store().find_element_user(ANNOTATIONFILE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ANNOTATION-FILE" element
     */
    public void setANNOTATIONFILE(ANNOTATIONFILE ANNOTATIONFILE)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ANNOTATIONFILE target = null;
            // Reuses the existing root if there is one, otherwise appends it, so set never adds a
            // second root; set() then copies the argument's content into it.
            target = (ANNOTATIONFILE)get_store().find_element_user(ANNOTATIONFILE$0, 0);
            if (target == null)
            {
                target = (ANNOTATIONFILE)get_store().add_element_user(ANNOTATIONFILE$0);
            }
            target.set(ANNOTATIONFILE);
        }
    }
    
    /**
     * Appends and returns a new empty "ANNOTATION-FILE" element
     */
    public ANNOTATIONFILE addNewANNOTATIONFILE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ANNOTATIONFILE target = null;
            // Appends without checking for an existing root; if one is already there the new child
            // follows it, and get and set keep working on the first.
            target = (ANNOTATIONFILE)get_store().add_element_user(ANNOTATIONFILE$0);
            return target;
        }
    }
}
