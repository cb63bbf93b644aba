/*
 * Wraps an element holding one XDOC child and an optional DESC child, both read and written
 * through the XmlBeans store under the object's monitor. Getters look only at the first
 * occurrence, at index 0, and return null when there is none. setXDOC and setDESC overwrite that
 * first occurrence or create it. addNewXDOC and addNewDESC, by contrast, always append a fresh
 * empty element. Only DESC can be tested for and removed.
 */
package annotation.impl;

import annotation.DESCRIPTION;
import annotation.RELATEDDOC;
import annotation.XDOC;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML RELATED-DOC(@).
 *
 * This is a complex type.
 */
public class RELATEDDOCImpl extends XmlComplexContentImpl implements RELATEDDOC
{
  private static final long serialVersionUID = 1L;
  
  public RELATEDDOCImpl(SchemaType sType)
  {
    super(sType);
  }
  
  /**
   * Both child names are unqualified, so lookups match only elements in the empty namespace.
   */
  private static final QName XDOC$0 = 
    new QName("", "XDOC");
  private static final QName DESC$2 = 
    new QName("", "DESC");
  
  
  /**
   * Gets the "XDOC" element
   */
  public XDOC getXDOC()
  {
    synchronized (monitor())
    {
      check_orphaned();
      XDOC target = null;
      // Index 0 means only the first XDOC child is ever read.
      target = (XDOC)get_store().find_element_user(XDOC$0, 0);
      if (target == null)
      {
        return null;
      }
      return target;
    }
  }
  
  /**
   * Sets the "XDOC" element
   */
  public void setXDOC(XDOC xdoc)
  {
    synchronized (monitor())
    {
      check_orphaned();
      XDOC target = null;
      // Reuses the existing first XDOC or appends one, so repeated calls replace its content
      // instead of adding children.
      target = (XDOC)get_store().find_element_user(XDOC$0, 0);
      if (target == null)
      {
        target = (XDOC)get_store().add_element_user(XDOC$0);
      }
      target.set(xdoc);
    }
  }
  
  /**
   * Appends and returns a new empty "XDOC" element
   */
  public XDOC addNewXDOC()
  {
    synchronized (monitor())
    {
      check_orphaned();
      XDOC target = null;
      // Appends without checking for an existing XDOC; getXDOC keeps returning whichever XDOC
      // comes first.
      target = (XDOC)get_store().add_element_user(XDOC$0);
      return target;
    }
  }
  
  /**
   * Gets the "DESC" element
   */
  public DESCRIPTION getDESC()
  {
    synchronized (monitor())
    {
      check_orphaned();
      DESCRIPTION target = null;
      // A missing DESC yields null, matching isSetDESC returning false.
      target = (DESCRIPTION)get_store().find_element_user(DESC$2, 0);
      if (target == null)
      {
        return null;
      }
      return target;
    }
  }
  
  /**
   * True if has "DESC" element
   */
  public boolean isSetDESC()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // Counts matching children, and any count above zero means set.
      return get_store().count_elements(DESC$2) != 0;
    }
  }
  
  /**
   * Sets the "DESC" element
   */
  public void setDESC(DESCRIPTION desc)
  {
    synchronized (monitor())
    {
      check_orphaned();
      DESCRIPTION target = null;
      target = (DESCRIPTION)get_store().find_element_user(DESC$2, 0);
      if (target == null)
      {
        target = (DESCRIPTION)get_store().add_element_user(DESC$2);
      }
      target.set(desc);
    }
  }
  
  /**
   * Appends and returns a new empty "DESC" element
   */
  public DESCRIPTION addNewDESC()
  {
    synchronized (monitor())
    {
      check_orphaned();
      DESCRIPTION target = null;
      // Like addNewXDOC, this appends unconditionally, whereas setDESC reuses the first DESC.
      target = (DESCRIPTION)get_store().add_element_user(DESC$2);
      return target;
    }
  }
  
  /**
   * Unsets the "DESC" element
   */
  public void unsetDESC()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // Removes only the first DESC child.
      get_store().remove_element(DESC$2, 0);
    }
  }
}
