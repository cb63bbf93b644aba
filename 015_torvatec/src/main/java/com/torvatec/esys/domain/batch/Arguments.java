package com.torvatec.esys.domain.batch;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Command line arguments of the batch mode. An option starts with "-" and is kept without it; an
 * option named in the list of options with value takes the next argument as its value.
 */
public class Arguments
{
    private final Map<String, String> options = new LinkedHashMap<String, String>();

    public void parseArguments(String[] args, String[] optionsWithValue)
    {
        List<String> withValue = Arrays.asList(optionsWithValue);
        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];
            if ((arg == null) || !arg.startsWith("-") || (arg.length() < 2)) //$NON-NLS-1$
            {
                continue;
            }
            String option = arg.substring(1);
            String value = null;
            if (withValue.contains(option) && (i + 1 < args.length) && !args[i + 1].startsWith("-")) //$NON-NLS-1$
            {
                value = args[++i];
            }
            options.put(option, value);
        }
    }

    public boolean containsOption(String option)
    {
        return options.containsKey(option);
    }

    /**
     * @return the value of the option, null if the option is absent or has no value
     */
    public String getOptionString(String option)
    {
        return options.get(option);
    }

    /**
     * @return the option names in the order given on the command line
     */
    public Iterator<String> iteratorOptions()
    {
        return options.keySet().iterator();
    }
}
