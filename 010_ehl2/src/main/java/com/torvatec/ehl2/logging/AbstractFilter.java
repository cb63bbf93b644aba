package com.torvatec.ehl2.logging;

import java.util.Map;

public abstract class AbstractFilter implements Filter {

  /**
   * The parameter map is not read here. Subclasses parse their own parameters.
   */
  public AbstractFilter(Map params) { 
  } // end of AbstractFilter()

} // end of AbstractFilter
