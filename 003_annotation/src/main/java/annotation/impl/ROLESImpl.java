package annotation.impl;

import annotation.ROLES;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML element.
 *
 * This is a complex type.
 */
public class ROLESImpl extends XmlComplexContentImpl implements ROLES
{
    private static final long serialVersionUID = 1L;

    public ROLESImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * ROLE is a repeated, unqualified element. All accessors address it by position in document
     * order among the ROLE siblings.
     */
    private static final QName ROLE$0 = new QName("", "ROLE");

    /**
     * Gets array of all "ROLE" elements
     */
    public java.lang.String[] getROLEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Builds a new String array from the current ROLE elements, so later edits to the
            // document do not change an array already returned. Returns an empty array, not null,
            // when there are none.
            List targetList = new ArrayList();
            get_store().find_all_element_users(ROLE$0, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            int i = 0;
            for (java.util.Iterator it = targetList.iterator(); it.hasNext(); i++)
            {
                result[i] = ((SimpleValue) it.next()).getStringValue();
            }
            return result;
        }
    }

    /**
     * Gets ith "ROLE" element
     */
    public java.lang.String getROLEArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Null for an index outside 0..size-1 becomes IndexOutOfBoundsException. With three
            // ROLE elements, i = 3 throws.
            target = (SimpleValue) get_store().find_element_user(ROLE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) array of all "ROLE" elements
     */
    public XmlString[] xgetROLEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(ROLE$0, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            // Unlike getROLEArray, the entries are the ROLE element objects themselves, so setting
            // one changes the document.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "ROLE" element
     */
    public XmlString xgetROLEArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ROLE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ROLE" element
     */
    public int sizeOfROLEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ROLE$0);
        }
    }

    /**
     * Sets array of all "ROLE" element
     */
    public void setROLEArray(java.lang.String[] roleArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole ROLE list with the array's entries, in their order.
            arraySetterHelper(roleArray, ROLE$0);
        }
    }

    /**
     * Sets ith "ROLE" element
     */
    public void setROLEArray(int i, java.lang.String role)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ROLE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(role);
        }
    }

    /**
     * Sets (as xml) array of all "ROLE" element
     */
    public void xsetROLEArray(XmlString[] roleArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(roleArray, ROLE$0);
        }
    }

    /**
     * Sets (as xml) ith "ROLE" element
     */
    public void xsetROLEArray(int i, XmlString role)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ROLE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(role);
        }
    }

    /**
     * Inserts the value as the ith "ROLE" element
     */
    public void insertROLE(int i, java.lang.String role)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Inserts before the current ith ROLE and shifts later ones up: roles [a, b] with
            // insertROLE(1, "x") become [a, x, b].
            target = (SimpleValue) get_store().insert_element_user(ROLE$0, i);
            target.setStringValue(role);
        }
    }

    /**
     * Appends the value as the last "ROLE" element
     */
    public void addROLE(java.lang.String role)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Appends after the last ROLE. There is no duplicate check, so equal strings may
            // repeat.
            target = (SimpleValue) get_store().add_element_user(ROLE$0);
            target.setStringValue(role);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ROLE" element
     */
    public XmlString insertNewROLE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().insert_element_user(ROLE$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ROLE" element
     */
    public XmlString addNewROLE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().add_element_user(ROLE$0);
            return target;
        }
    }

    /**
     * Removes the ith "ROLE" element
     */
    public void removeROLE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later ROLE elements shift down by one: [a, x, b] after removeROLE(0) is [x, b].
            get_store().remove_element(ROLE$0, i);
        }
    }
}
