/*
 * Internal CAF form holding DataGroupInternal objects. It offers lookups by group name and class
 * and checks which main series and FP versions the CAF supports. makeFDL writes every group into a
 * copy of an NCD.
 */
package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.ArrayList;
import java.util.List;

public class CafInternal extends AbstractCaf
{

  private final List<DataGroupInternal> mDataGroups = new ArrayList<DataGroupInternal>();

  public void addDataGroup(DataGroupInternal pDataGroup)
  {
    this.mDataGroups.add(pDataGroup);
  }

  /**
   * @return A list of datagroups of this CAF.
   */
  public List<DataGroupInternal> getDataGroups()
  {
    return this.mDataGroups;
  }

  public static boolean hasDataGroup(List<DataGroupInternal> pListOf, String pDataGroup)
  {
    for (DataGroupInternal current : pListOf)
    {
      // Exact, case-sensitive name match that stops at the first hit.
      if (current.getName().equals(pDataGroup))
      {
        return true;
      }
    }
    return false;
  }

  public static boolean hasDatagroupsWithClass(List<DataGroupInternal> pListOf, String pDatagroupClass)
  {
    for (DataGroupInternal current : pListOf)
    {
      if ((current.getDataGroupClass().equals(pDatagroupClass)))
      {
        return true;
      }
    }
    return false;
  }

  public void makeFDL(NCD pNCD)
  {
    // The given NCD is merged into an empty NCD built from this CAF's id, memory layout, default
    // value and addresses, so the groups write into that copy rather than into pNCD.
    com.torvatec.psdz.coding.coding1.data.caf.NCD ncdWithCorrectLayout = this.copyWithCorrectMemoryLayout(pNCD);
    for (DataGroupInternal dataGroup : getDataGroups())
    {
        dataGroup.makeFDL(ncdWithCorrectLayout);
    }
  }

  /**
   * Compares versions as strings: the major must match exactly, the minor may not be lower, and
   * the patch counts only when the minors are equal. With a stored version of "03","05","02",
   * ("03","06","00") passes, ("03","05","01") fails and ("03","05",null) passes. The comparison is
   * lexicographic, so "10" sorts before "9".
   */
  public boolean supportsFpVersion(String pMainSeries, String pFpMajorVersion, String pFpMinorVersion,
      String pFpPatchVersion)
  {
    SGBMID id = getFpIdForMainSeries(pMainSeries);
    if (id == null)
    {
      return false;
    }

    boolean majorVersionConflict = !pFpMajorVersion.equals(id.getMainVersion());
    if (majorVersionConflict)
    {
      return false;
    }

    boolean minorVersionConflict = pFpMinorVersion.compareTo(id.getSubVersion()) < 0;
    if (minorVersionConflict)
    {
      return false;
    }

    boolean equalMinorVersion = pFpMinorVersion.equals(id.getSubVersion());
    boolean patchVersionConflict = (pFpPatchVersion != null) && (pFpPatchVersion.compareTo(id.getPatchVersion()) < 0);
    if (equalMinorVersion && patchVersionConflict)
    {
      return false;
    }
    return true;
  }

  public boolean supportsMainSeries(String pMainSeries)
  {
    // Every data group needs a condition for the series; with no groups the result is true.
    for (DataGroupInternal dataGroup : getDataGroups())
    {
      if (dataGroup.getActivatingCondition(pMainSeries) == null)
      {
        return false;
      }
    }
    return true;
  }
}
