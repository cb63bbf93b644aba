/*
 * Filters log records by category: the constructor passes the parameter map to the base class and
 * then builds a Category from its "category" entry. filter compares each record's category with
 * that Category and returns 2 on a match and 4 otherwise.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.spi.exception.ParameterFormatException;

public class CategoryFilter extends AbstractFilter {
  public final static String ATT_CATEGORY = "category";

  private Category category = null;

  
    public CategoryFilter(java.util.Map params)
      throws ParameterException {
	    super(params);
	    
	    updateParams(params);
    }
  

  public int filter(LogRecord record) {
    int res;

    if (this.category.equals(record.getCategory())) {
      // category matches
      res = 2;
    }
    else {
      res = 4;
    }

    return res;
  }

  public void updateParams(java.util.Map params) throws ParameterException {
    try {
      String cName = (String) params.get(ATT_CATEGORY);

      if (cName == null) {
        throw new MissingParameterException(null, AbstractFilter.class.getName(), ATT_CATEGORY);
      }

      this.category = new Category(cName);
    }
    catch (Exception e) {
      // Any failure in the block above reaches the caller wrapped as a ParameterFormatException,
      // including the MissingParameterException thrown for an absent key.
      throw new ParameterFormatException("" + e, AbstractFilter.class.getName(), ATT_CATEGORY);
    }
  }
}
