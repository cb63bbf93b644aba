package annotation.impl;

/**
 * An XML SPECIAL-DATA(@).
 *
 * This is a complex type.
 */
public class SPECIALDATAImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.SPECIALDATA
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Has no members of its own. SDGImpl extends this class.
    */
   public SPECIALDATAImpl(org.apache.xmlbeans.SchemaType sType)
   {
      super(sType);
   }
   
}
