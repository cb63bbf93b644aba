package annotation;

class TEAMMEMBERHelper
{
  
  private TEAMMEMBERHelper()
  {
  }
  
  static Class classForName( String className )
  {
    Class clazz;
    try
    {
      clazz = Class.forName( className );
    }
    catch ( ClassNotFoundException e )
    {
      // Static initializers cannot throw checked exceptions, so the miss becomes an Error that
      // keeps its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
    }
    return clazz;
  }
  
  // Filled lazily by TEAMMEMBER when its schema type is resolved
  static Class teammemberClass;
  
}
