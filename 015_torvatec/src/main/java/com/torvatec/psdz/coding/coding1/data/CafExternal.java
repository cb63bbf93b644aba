/*
 * External CAF form holding DataGroupExternal objects. accept lets a visitor see the CAF first and
 * then each data group, in list order, for the same main series.
 */
package com.torvatec.psdz.coding.coding1.data;

import java.util.ArrayList;
import java.util.List;

public class CafExternal extends AbstractCaf
{

  
  private final List<DataGroupExternal> mDataGroups = new ArrayList<DataGroupExternal>();

  public void accept(MainSeriesSpecificCafVisitor pVisitor, String pMainSeries)
  {
    pVisitor.visit(this);
    for (DataGroupExternal dataGroup : getDataGroups())
    {
        dataGroup.accept(pVisitor, pMainSeries);
    }
  }

  public void addDataGroup(DataGroupExternal pDataGroup)
  {
    this.mDataGroups.add(pDataGroup);
  }

  public List<DataGroupExternal> getDataGroups()
  {
    // Returns the live list.
    return this.mDataGroups;
  }
}
