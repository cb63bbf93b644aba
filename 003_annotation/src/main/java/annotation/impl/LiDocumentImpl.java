/*
 * Gives get, set and append access to a single "li" child element kept in an XMLBeans store. Each
 * accessor locks the object's monitor and checks that it is still attached before touching the
 * store. The nested LiImpl is the element's own type and takes its content model from FlowImpl.
 */
package annotation.impl;

import annotation.LiDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one li(@) element.
 *
 * This is a complex type.
 */
public class LiDocumentImpl extends XmlComplexContentImpl implements LiDocument
{
    private static final long serialVersionUID = 1L;
    /**
     * The element name sits in the empty namespace, and every store lookup in this class is keyed
     * on it.
     */
    private static final QName LI$0 = 
        new QName("", "li");
    
    public LiDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    
    /**
     * Gets the "li" element
     */
    public LiDocument.Li getLi()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LiDocument.Li target = null;
            target = (LiDocument.Li)get_store().find_element_user(LI$0, 0);
            // When no li is present, the getter returns null rather than throwing.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "li" element
     */
    public void setLi(LiDocument.Li li)
    {
        synchronized (monitor())
        {
            check_orphaned();
            LiDocument.Li target = null;
            target = (LiDocument.Li)get_store().find_element_user(LI$0, 0);
            if (target == null)
            {
                // When no li exists yet, one is appended first so that set always has a target;
                // otherwise the first li is overwritten in place.
                target = (LiDocument.Li)get_store().add_element_user(LI$0);
            }
            target.set(li);
        }
    }
    
    /**
     * Appends and returns a new empty "li" element
     */
    public LiDocument.Li addNewLi()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LiDocument.Li target = null;
            // This appends every time, so calling it when an li already exists leaves more than
            // one, and getLi and setLi still see only index 0.
            target = (LiDocument.Li)get_store().add_element_user(LI$0);
            return target;
        }
    }
    /**
     * An XML li(@).
     *
     * This is a complex type.
     */
    public static class LiImpl extends FlowImpl implements LiDocument.Li
    {
            private static final long serialVersionUID = 1L;
        
        public LiImpl(SchemaType sType)
        {
            super(sType);
        }
    }
}
