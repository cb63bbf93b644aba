/*
 * Adds an optional align attribute to a paragraph type whose other content comes from FlowImpl.
 * Reads fall back to the schema's default value when the attribute is not written on the element.
 * isSetAlign reports only explicit presence, so getAlign can return a value while isSetAlign is
 * false. Writes create the attribute on first use, and unsetAlign removes it, which returns reads
 * to the default. AlignImpl is the value holder for the attribute's string enumeration.
 */
package annotation.impl;

import annotation.P;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML p(@).
 *
 * This is a complex type.
 */
public class PImpl extends FlowImpl implements P
{
  private static final long serialVersionUID = 1L;
  
  public PImpl(SchemaType sType)
  {
    super(sType);
  }
  
  /**
   * Unqualified name, so only an align attribute in the empty namespace matches.
   */
  private static final QName ALIGN$0 = 
    new QName("", "align");
  
  
  /**
   * Gets the "align" attribute
   */
  public P.Align.Enum getAlign()
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_attribute_user(ALIGN$0);
      if (target == null)
      {
        // With no explicit attribute, the schema default is used instead, so an element without
        // align still yields the declared default alignment.
        target = (SimpleValue)get_default_attribute_value(ALIGN$0);
      }
      if (target == null)
      {
        // Null only when the attribute is absent and the schema supplies no default for it.
        return null;
      }
      return (P.Align.Enum)target.getEnumValue();
    }
  }
  
  /**
   * Gets (as xml) the "align" attribute
   */
  public P.Align xgetAlign()
  {
    synchronized (monitor())
    {
      check_orphaned();
      P.Align target = null;
      target = (P.Align)get_store().find_attribute_user(ALIGN$0);
      if (target == null)
      {
        // The XML view falls back to the same default, keeping it consistent with getAlign.
        target = (P.Align)get_default_attribute_value(ALIGN$0);
      }
      return target;
    }
  }
  
  /**
   * True if has "align" attribute
   */
  public boolean isSetAlign()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // Ignores the schema default and is true only when align is written on the element itself.
      return get_store().find_attribute_user(ALIGN$0) != null;
    }
  }
  
  /**
   * Sets the "align" attribute
   */
  public void setAlign(P.Align.Enum align)
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_attribute_user(ALIGN$0);
      if (target == null)
      {
        // Created on first write; later calls overwrite the same attribute, so there is never more
        // than one.
        target = (SimpleValue)get_store().add_attribute_user(ALIGN$0);
      }
      target.setEnumValue(align);
    }
  }
  
  /**
   * Sets (as xml) the "align" attribute
   */
  public void xsetAlign(P.Align align)
  {
    synchronized (monitor())
    {
      check_orphaned();
      P.Align target = null;
      target = (P.Align)get_store().find_attribute_user(ALIGN$0);
      if (target == null)
      {
        target = (P.Align)get_store().add_attribute_user(ALIGN$0);
      }
      target.set(align);
    }
  }
  
  /**
   * Unsets the "align" attribute
   */
  public void unsetAlign()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // Once removed, getAlign reports the schema default again, or null if there is none.
      get_store().remove_attribute(ALIGN$0);
    }
  }
  /**
   * An XML align(@).
   *
   * This is an atomic string enumeration type.
   */
  public static class AlignImpl extends JavaStringEnumerationHolderEx implements P.Align
  {
    private static final long serialVersionUID = 1L;
    
    public AlignImpl(SchemaType sType)
    {
      // The public constructor fixes the base-class flag to false, and the protected constructor
      // below lets subclasses choose it.
      super(sType, false);
    }
    
    protected AlignImpl(SchemaType sType, boolean b)
    {
      super(sType, b);
    }
  }
}
