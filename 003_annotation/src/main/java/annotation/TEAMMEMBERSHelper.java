package annotation;

class TEAMMEMBERSHelper
{
  
  private TEAMMEMBERSHelper()
  {
  }
  
  static Class classForName( String className )
  {
    Class clazz;
    try
    {
      // Class.forName with one argument uses this helper's defining loader, not the context
      // loader.
      clazz = Class.forName( className );
    }
    catch ( ClassNotFoundException e )
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
    }
    return clazz;
  }
  
  // Filled lazily by TEAMMEMBERS when its schema type is resolved
  static Class teammembersClass;
  
}
