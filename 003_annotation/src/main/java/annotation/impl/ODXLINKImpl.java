/*
 * Gives typed access to four unqualified attributes of an XML element: ID-REF, DOCREF, DOCTYPE and
 * REVISION. Each one is read from or written to the XmlBeans store that backs this object. Every
 * accessor takes the instance monitor, checks that the object is still attached to its document,
 * and then looks the attribute up by its QName. Plain getters return Java values, either a String
 * or a DOCTYPE enum constant, and return null when the attribute is absent. The x-getters return
 * the stored XML value object itself. Setters create the attribute on first write and overwrite it
 * afterwards. Only REVISION also offers a presence test and removal.
 */
package annotation.impl;

import annotation.DOCTYPE;
import annotation.ODXLINK;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ODXLINK(@).
 *
 * This is a complex type.
 */
public class ODXLINKImpl extends XmlComplexContentImpl implements ODXLINK
{
  /**
   * Fixed serialization version, so changing it stops previously serialized instances from
   * deserializing.
   */
  private static final long serialVersionUID = 1L;
  
  public ODXLINKImpl(SchemaType sType)
  {
    // Hands the schema type to the complex-content base class, which supplies the monitor and
    // store that every accessor below depends on.
    super(sType);
  }
  
  /**
   * All four names use the empty namespace, so they match only unqualified attributes, and each
   * name must be spelled exactly, including the hyphen in ID-REF.
   */
  private static final QName IDREF$0 = 
    new QName("", "ID-REF");
  private static final QName DOCREF$2 = 
    new QName("", "DOCREF");
  private static final QName DOCTYPE$4 = 
    new QName("", "DOCTYPE");
  private static final QName REVISION$6 = 
    new QName("", "REVISION");
  
  
  /**
   * Gets the "ID-REF" attribute
   */
  public String getIDREF()
  {
    // Store access happens under the shared monitor, so reads and writes on the same document do
    // not interleave.
    synchronized (monitor())
    {
      // Stops before touching the store if this object has been detached from its document.
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_attribute_user(IDREF$0);
      // A missing attribute yields null rather than an empty string, which lets callers tell
      // "absent" apart from "blank".
      if (target == null)
      {
        return null;
      }
      return target.getStringValue();
    }
  }
  
  /**
   * Gets (as xml) the "ID-REF" attribute
   */
  public XmlString xgetIDREF()
  {
    synchronized (monitor())
    {
      check_orphaned();
      XmlString target = null;
      // Returns the store's own value object, or null when the attribute is absent.
      target = (XmlString)get_store().find_attribute_user(IDREF$0);
      return target;
    }
  }
  
  /**
   * Sets the "ID-REF" attribute
   */
  public void setIDREF(String idref)
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      // Find-then-add keeps at most one ID-REF attribute: the first call creates it and later
      // calls overwrite the same one.
      target = (SimpleValue)get_store().find_attribute_user(IDREF$0);
      if (target == null)
      {
        target = (SimpleValue)get_store().add_attribute_user(IDREF$0);
      }
      target.setStringValue(idref);
    }
  }
  
  /**
   * Sets (as xml) the "ID-REF" attribute
   */
  public void xsetIDREF(XmlString idref)
  {
    synchronized (monitor())
    {
      check_orphaned();
      XmlString target = null;
      // Same find-or-create step as setIDREF, but the new value arrives as an XML object and is
      // assigned with set.
      target = (XmlString)get_store().find_attribute_user(IDREF$0);
      if (target == null)
      {
        target = (XmlString)get_store().add_attribute_user(IDREF$0);
      }
      target.set(idref);
    }
  }
  
  /**
   * Gets the "DOCREF" attribute
   */
  public String getDOCREF()
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      // DOCREF follows the same lookup as ID-REF, and an absent attribute again gives null.
      target = (SimpleValue)get_store().find_attribute_user(DOCREF$2);
      if (target == null)
      {
        return null;
      }
      return target.getStringValue();
    }
  }
  
  /**
   * Gets (as xml) the "DOCREF" attribute
   */
  public XmlString xgetDOCREF()
  {
    synchronized (monitor())
    {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(DOCREF$2);
      return target;
    }
  }
  
  /**
   * Sets the "DOCREF" attribute
   */
  public void setDOCREF(String docref)
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      // Reuses an existing DOCREF attribute, so repeated calls never add a second one.
      target = (SimpleValue)get_store().find_attribute_user(DOCREF$2);
      if (target == null)
      {
        target = (SimpleValue)get_store().add_attribute_user(DOCREF$2);
      }
      target.setStringValue(docref);
    }
  }
  
  /**
   * Sets (as xml) the "DOCREF" attribute
   */
  public void xsetDOCREF(XmlString docref)
  {
    synchronized (monitor())
    {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(DOCREF$2);
      if (target == null)
      {
        target = (XmlString)get_store().add_attribute_user(DOCREF$2);
      }
      target.set(docref);
    }
  }
  
  /**
   * Gets the "DOCTYPE" attribute
   */
  public DOCTYPE.Enum getDOCTYPE()
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      // DOCTYPE is read as an enumeration rather than as text.
      target = (SimpleValue)get_store().find_attribute_user(DOCTYPE$4);
      if (target == null)
      {
        return null;
      }
      // getEnumValue maps the stored text to a constant, and the cast relies on that constant
      // belonging to DOCTYPE.
      return (DOCTYPE.Enum)target.getEnumValue();
    }
  }
  
  /**
   * Gets (as xml) the "DOCTYPE" attribute
   */
  public DOCTYPE xgetDOCTYPE()
  {
    synchronized (monitor())
    {
      check_orphaned();
      DOCTYPE target = null;
      // The found attribute is cast to the generated DOCTYPE type, so callers get its XML form
      // rather than the enum constant.
      target = (DOCTYPE)get_store().find_attribute_user(DOCTYPE$4);
      return target;
    }
  }
  
  /**
   * Sets the "DOCTYPE" attribute
   */
  public void setDOCTYPE(DOCTYPE.Enum doctype)
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_attribute_user(DOCTYPE$4);
      if (target == null)
      {
        target = (SimpleValue)get_store().add_attribute_user(DOCTYPE$4);
      }
      // Stores the constant's string form in the attribute found or created above.
      target.setEnumValue(doctype);
    }
  }
  
  /**
   * Sets (as xml) the "DOCTYPE" attribute
   */
  public void xsetDOCTYPE(DOCTYPE doctype)
  {
    synchronized (monitor())
    {
      check_orphaned();
      DOCTYPE target = null;
      target = (DOCTYPE)get_store().find_attribute_user(DOCTYPE$4);
      if (target == null)
      {
        target = (DOCTYPE)get_store().add_attribute_user(DOCTYPE$4);
      }
      target.set(doctype);
    }
  }
  
  /**
   * Gets the "REVISION" attribute
   */
  public String getREVISION()
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      // REVISION is read like the other string attributes; isSetREVISION answers the same absence
      // question without reading the value.
      target = (SimpleValue)get_store().find_attribute_user(REVISION$6);
      if (target == null)
      {
        return null;
      }
      return target.getStringValue();
    }
  }
  
  /**
   * Gets (as xml) the "REVISION" attribute
   */
  public XmlString xgetREVISION()
  {
    synchronized (monitor())
    {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(REVISION$6);
      return target;
    }
  }
  
  /**
   * True if has "REVISION" attribute
   */
  public boolean isSetREVISION()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // Tests presence only, so an attribute holding an empty string still counts as set.
      return get_store().find_attribute_user(REVISION$6) != null;
    }
  }
  
  /**
   * Sets the "REVISION" attribute
   */
  public void setREVISION(String revision)
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      // Creating the attribute here is what later makes isSetREVISION return true.
      target = (SimpleValue)get_store().find_attribute_user(REVISION$6);
      if (target == null)
      {
        target = (SimpleValue)get_store().add_attribute_user(REVISION$6);
      }
      target.setStringValue(revision);
    }
  }
  
  /**
   * Sets (as xml) the "REVISION" attribute
   */
  public void xsetREVISION(XmlString revision)
  {
    synchronized (monitor())
    {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(REVISION$6);
      if (target == null)
      {
        target = (XmlString)get_store().add_attribute_user(REVISION$6);
      }
      target.set(revision);
    }
  }
  
  /**
   * Unsets the "REVISION" attribute
   */
  public void unsetREVISION()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // After removal, getREVISION and xgetREVISION return null and isSetREVISION returns false
      // until a setter recreates the attribute.
      get_store().remove_attribute(REVISION$6);
    }
  }
}
