package com.torvatec.esys.domain.blmap;

import com.torvatec.esys.domain.pdx.BaseVariant;

import java.util.ArrayList;
import java.util.List;

/**
 * A base variant of a bootloader map (blmap) with the bootloader IDs mapped to it.
 */
public class BlmapObject
{
    private final BaseVariant baseVariant;

    private List<String> btldIdList = new ArrayList<String>();

    public BlmapObject(String baseVariant)
    {
        this.baseVariant = BaseVariant.valueOf(baseVariant);
    }

    public BaseVariant getBaseVariant()
    {
        return baseVariant;
    }

    public List<String> getBtldIdList()
    {
        return btldIdList;
    }

    public void setBtldIdList(List<String> btldIdList)
    {
        this.btldIdList = btldIdList;
    }
}
