package com.torvatec.esys.domain.pdx;

import java.util.ArrayList;
import java.util.List;

/**
 * The BRVs (series groups) of a PDX template and which of them the container is valid for.
 */
public class BRVSettings
{
    private final List<BRV> brvList = new ArrayList<BRV>();

    public List<BRV> getBrvList()
    {
        return brvList;
    }

    /**
     * @return the BRV of the name, or null
     */
    public BRV getBrv(String name)
    {
        for (BRV brv : brvList)
        {
            if (brv.getName().equals(name))
            {
                return brv;
            }
        }
        return null;
    }

    /**
     * @return the names of the BRVs marked valid
     */
    public List<String> getValidBrvs()
    {
        List<String> result = new ArrayList<String>();
        for (BRV brv : brvList)
        {
            if (brv.isValid())
            {
                result.add(brv.getName());
            }
        }
        return result;
    }

    /**
     * A BRV and whether the container is valid for it.
     */
    public static class BRV
    {
        private final String name;

        private boolean valid;

        public BRV(String name, boolean valid)
        {
            this.name = name;
            this.valid = valid;
        }

        public String getName()
        {
            return name;
        }

        public boolean isValid()
        {
            return valid;
        }

        public void setValid(boolean valid)
        {
            this.valid = valid;
        }
    }
}
