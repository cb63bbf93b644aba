package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Passes only records whose application name is in the configured list.
 */
public class ApplicationFilter extends AbstractFilter {

    public static final String ATT_APPS = "applications";
    
    private String[] apps;

    public ApplicationFilter(Map params) throws ParameterException {
        super(params);
        updateParams(params);
    } // end of ApplicationFilter()

    // 2 for records of a configured application, 4 otherwise
    public int filter(LogRecord logRecord) {
        int res = 4;
        String app = logRecord.getApplication().getName();
        // Setting i to apps.length ends the loop at the first match. An empty list drops every
        // record.
        for (int i = 0; i < apps.length; i++) { 
            String ai = apps[i];
            if (ai != null && ai.equals(app)) { 
                res = 2; i = apps.length;
            } // end of if ()
        } // end of for ()
        return res;
    } // end of filter()
    
    public void updateParams(Map params) throws ParameterException {
        String appStr = (String) params.get(ATT_APPS);
        
        // The application list is mandatory. On failure the previous list stays in effect.
        if (appStr == null) { 
            throw new MissingParameterException(
                    "A mandatory parameter is missing!", 
                    ApplicationFilter.class.getName(), ATT_APPS);
        } else { 
            // Commas and spaces both separate names, and empty tokens are skipped, so "a, b,,c"
            // yields a, b and c. A name therefore cannot contain a space.
            StringTokenizer st = new StringTokenizer(appStr, ", ");
            List l = new ArrayList();
            while (st.hasMoreTokens()) { 
                String app = st.nextToken();
                l.add(app);
            } // end of while ()
            apps = new String[l.size()];
            for (int i = 0; i < apps.length; i++) {
                apps[i] = (String) l.get(i);
            } // end of for ()
        } // end of else 
    } // end of updateParams()
} // end of class ApplicationFilter
