package annotation;

class TEXTHelper
{
  
  private TEXTHelper()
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
      // Rethrown as an Error so the static type field initializer can call this.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
    }
    return clazz;
  }
  
  // Filled lazily by TEXT when its schema type is resolved
  static Class textClass;
  
}
