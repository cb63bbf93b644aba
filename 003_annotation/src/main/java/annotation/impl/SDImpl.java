/*
 * Holds a string value for the SD element's content together with two optional unqualified
 * attributes, SI and TI, each reached through the XMLBeans store of the underlying document. Every
 * accessor first takes the store's monitor lock and calls check_orphaned, so accessors on the same
 * document run one at a time and fail once the node has been detached. Each attribute has a
 * plain-string pair (get/set), a typed XmlString pair (xget/xset), plus isSet and unset. The
 * setters create the attribute on demand, so no add call is needed before setting.
 */
package annotation.impl;

/**
 * An XML SD(@).
 */
public class SDImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements annotation.SD
{
   private static final long serialVersionUID = 1L;
   
   public SDImpl(org.apache.xmlbeans.SchemaType sType)
   {
      // Passes true as the second constructor flag of the string holder; the protected constructor
      // below lets a subclass pass its own flag instead.
      super(sType, true);
   }
   
   protected SDImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
   {
      super(sType, b);
   }
   
   /**
    * The namespace URI is empty, so SI and TI are matched as unqualified attributes; readers and
    * setters both look them up by these names.
    */
   private static final javax.xml.namespace.QName SI$0 =
      new javax.xml.namespace.QName("", "SI");
   private static final javax.xml.namespace.QName TI$2 =
      new javax.xml.namespace.QName("", "TI");
   
   
   /**
    * Gets the "SI" attribute
    */
   public java.lang.String getSI()
   {
      synchronized (monitor())
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SI$0);
         // A missing attribute yields null rather than an empty string, which lets callers tell an
         // absent SI from an empty one.
         if (target == null)
         {
            return null;
         }
         return target.getStringValue();
      }
   }
   
   /**
    * Gets (as xml) the "SI" attribute
    */
   public org.apache.xmlbeans.XmlString xgetSI()
   {
      synchronized (monitor())
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SI$0);
         // Returns the store's own typed attribute object, or null when SI is absent, without
         // creating it.
         return target;
      }
   }
   
   /**
    * True if has "SI" attribute
    */
   public boolean isSetSI()
   {
      synchronized (monitor())
      {
         check_orphaned();
         return get_store().find_attribute_user(SI$0) != null;
      }
   }
   
   /**
    * Sets the "SI" attribute
    */
   public void setSI(java.lang.String si)
   {
      synchronized (monitor())
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SI$0);
         // Find-or-create: the attribute is added only when absent, so repeated calls overwrite
         // one SI attribute instead of adding more.
         if (target == null)
         {
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SI$0);
         }
         target.setStringValue(si);
      }
   }
   
   /**
    * Sets (as xml) the "SI" attribute
    */
   public void xsetSI(org.apache.xmlbeans.XmlString si)
   {
      synchronized (monitor())
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SI$0);
         if (target == null)
         {
            target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SI$0);
         }
         // set copies the value of the given XmlString into the attribute held by this node.
         target.set(si);
      }
   }
   
   /**
    * Unsets the "SI" attribute
    */
   public void unsetSI()
   {
      synchronized (monitor())
      {
         check_orphaned();
         // After this, getSI and xgetSI return null and isSetSI returns false until a setter
         // creates the attribute again.
         get_store().remove_attribute(SI$0);
      }
   }
   
   /**
    * Gets the "TI" attribute
    */
   public java.lang.String getTI()
   {
      synchronized (monitor())
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TI$2);
         // TI follows the same rules as SI: reads of an absent attribute return null and the
         // setters create it on first use.
         if (target == null)
         {
            return null;
         }
         return target.getStringValue();
      }
   }
   
   /**
    * Gets (as xml) the "TI" attribute
    */
   public org.apache.xmlbeans.XmlString xgetTI()
   {
      synchronized (monitor())
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TI$2);
         return target;
      }
   }
   
   /**
    * True if has "TI" attribute
    */
   public boolean isSetTI()
   {
      synchronized (monitor())
      {
         check_orphaned();
         return get_store().find_attribute_user(TI$2) != null;
      }
   }
   
   /**
    * Sets the "TI" attribute
    */
   public void setTI(java.lang.String ti)
   {
      synchronized (monitor())
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TI$2);
         if (target == null)
         {
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TI$2);
         }
         target.setStringValue(ti);
      }
   }
   
   /**
    * Sets (as xml) the "TI" attribute
    */
   public void xsetTI(org.apache.xmlbeans.XmlString ti)
   {
      synchronized (monitor())
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TI$2);
         if (target == null)
         {
            target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TI$2);
         }
         target.set(ti);
      }
   }
   
   /**
    * Unsets the "TI" attribute
    */
   public void unsetTI()
   {
      synchronized (monitor())
      {
         check_orphaned();
         get_store().remove_attribute(TI$2);
      }
   }
}
