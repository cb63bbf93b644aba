package com.torvatec.ehl2.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * simple level one object holder
 */

public class AbstractObjectPool { 

  /**
   * Unsynchronized map. Keys are strings, and values may be null.
   */
  private Map objects = new HashMap();
  // *****************************************************************
  
  public boolean checkExists(String key) { 
    // Also true for a key stored with a null value, which getExistingObject cannot tell apart from
    // an absent key.
    boolean res =  objects.containsKey(key);
    return res;
  } // end of checkExists()
 
  // *****************************************************************
  
  protected Object getExistingObject(String key) { 
    Object res = objects.get(key);
    return res;
  } // end of getExistingObject()
  
  // *****************************************************************
  
  protected void putObject(String key, Object obj) { 
      objects.put(key,obj);
  } // end of putObject()

  // *****************************************************************
  
  protected void removeObject(String key) { 
      objects.remove(key);
  } // end of removeObject()

  // *****************************************************************
  
  protected void removeAllObjects() { 
      objects.clear();
  } // end of removeAllObjects()

  // *****************************************************************
  
} // end of AbstractObjectPool
