package com.torvatec.ehl2.logging;

import java.io.Serializable;

/**
 * A LogRecord is categorized according to one of the following
 * predefined categories:
 * <ul>
 * <li>APPLICATION</li>
 * <li>CONFIGURATION</li>
 * <li>COMMUNICATION</li>
 * <li>DATABASE</li>
 * <li>GUI</li>
 * <li>MQS</li>
 * <li>SECURITY</li>
 * <li>SYSTEM</li>
 * <li>TEST</li>
 * <li>UNKNOWN</li>
 * <li>ALL</li>
 * </ul>
 */
public class Category implements Serializable { 

  /**
   * The identifier verifying serial compatibility.
   */
  static final long serialVersionUID = 7752630072625285147L;  
  
  /**
   * Predefined categories. The constructor and fromString create new instances, so compare with
   * equals, never with ==.
   */
  public static final Category APPLICATION = new Category("APPLICATION");
  public static final Category CONFIGURATION = new Category("CONFIGURATION");
  public static final Category COMMUNICATION = new Category("COMMUNICATION");
  public static final Category DATABASE = new Category("DATABASE");
  public static final Category GUI = new Category("GUI");
  public static final Category MQS = new Category("MQS");
  public static final Category SECURITY = new Category("SECURITY");
  public static final Category SYSTEM = new Category("SYSTEM");
  public static final Category TEST = new Category("TEST");
  public static final Category UNKNOWN = new Category("UNKNOWN");
  public static final Category ALL = new Category("ALL");
  
  private String name;

  public Category(String name) { 
    this.name = name;
  } // end of Category()
    
  // ****************************************************************
  public static Category fromString(String s) { 
    // Always returns a new instance, even for a predefined name. A null name is accepted.
    Category res = null;
    res = new Category(s);
    return res;
  } // end of fromString()

  // ****************************************************************
  public String toString() { 
    return getName();
  } // end of toString()
  
  // ****************************************************************
  public String getName() { 
    return name;
  } // end of getName()
  
  // ****************************************************************
  public boolean equals(Object o) { 
    // Equality is by name only and is case-sensitive. Any other type compares unequal.
    boolean res;
    if (!(o instanceof Category)) { 
      res = false;
    } else { 
      Category oc = (Category) o;
      String on = oc.getName();
      res = getName().equals(on);
    } // end of else
    return res;
  } // end of equals()
  
} // end of Category
