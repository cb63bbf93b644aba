package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.spi.exception.ParameterFormatException;

import java.util.Map;

/**
 * This filter rejects any records matching the category configured for it.
 */
public class CategoryExcludeFilter extends AbstractFilter { 

    public static final String ATT_CATEGORY = "category";
    private Category category;
    
    public CategoryExcludeFilter(Map params) throws ParameterException {
        super(params);
        updateParams(params);
    }
    // *****************************************************************


    // 2 for records of other categories, 4 for the configured one
    public int filter(LogRecord logRecord) {
        // Matches by name, so a record whose category has the same name is excluded even if it is
        // a different instance.
        boolean eq = category.
                equals(logRecord.getCategory());
        int res; 
        if (!eq) { 
            res = 2;
        } else { 
            res = 4;
        } // end of else
        return res;
    } // end of filter()

    // *****************************************************************

    public void updateParams(Map params) throws ParameterException {
            try { 
                String cName = (String) params.get(ATT_CATEGORY);
                if (cName == null) { 
                    throw new MissingParameterException(null, 
                            AbstractFilter.class.getName(), ATT_CATEGORY);
                } // end of if ()
                // Any name is accepted, not only the predefined ones.
                category = new Category(cName);
            } catch (Exception e) { 
                throw new ParameterFormatException(e.toString(),
                        AbstractFilter.class.getName(), 
                        ATT_CATEGORY);
            } 
    } // end of updateParams()

    // *****************************************************************


} // end of class CategoryExcludeFilter
