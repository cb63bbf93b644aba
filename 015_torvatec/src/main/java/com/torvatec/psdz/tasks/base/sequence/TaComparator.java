/*
 * Orders TAs for sorting. When both TAs are FSC deploy actions, it looks up each one's SWID status
 * in the stored status-read result by application number. It then puts a short SWT entry after a
 * full or light one, and otherwise orders the two by their position. Every other pair, including a
 * mixed FSC and non-FSC pair, is ordered by SGBM ID.
 */
package com.torvatec.psdz.tasks.base.sequence;

import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.TA;

import java.io.Serializable;
import java.util.Comparator;

public class TaComparator
  implements Comparator<TA>, Serializable
{
  private static final long serialVersionUID = 2570344177465958151L;
  /**
   * Status-read result that findRelevantSWIDStatus searches; it is set once by the constructor and
   * never changed.
   */
  private final StatusLesenResult swtStatus;
  
  public TaComparator(StatusLesenResult mStatus)
  {
    swtStatus = mStatus;
  }
  
  public int compare(TA ta1, TA ta2)
  {
    if (FSCDeployTA.class.isInstance(ta1) && FSCDeployTA.class.isInstance(ta2)) {
      SWIDStatus swidStatus1 = findRelevantSWIDStatus((FSCDeployTA)ta1);
      SWIDStatus swidStatus2 = findRelevantSWIDStatus((FSCDeployTA)ta2);
      // short SWT entries are placed after full or light ones
      if ((swidStatus1 != null) && (swidStatus2 != null))
      {
        // The type rule applies only when both lookups found a status; if either TA has no
        // matching entry, the position comparison below decides.
        if ((swidStatus1.getSWTType().equals(SWTType.TYPE_SHORT)) && ((swidStatus2.getSWTType().equals(SWTType.TYPE_FULL)) || (swidStatus2.getSWTType().equals(SWTType.TYPE_LIGHT)))) {
          return 1;
        }
        if ((swidStatus2.getSWTType().equals(SWTType.TYPE_SHORT)) && ((swidStatus1.getSWTType().equals(SWTType.TYPE_FULL)) || (swidStatus1.getSWTType().equals(SWTType.TYPE_LIGHT)))) {
          return -1;
        }
      }
      // Example: positions 3 and 7 give -1, so the TA at position 3 sorts first; equal positions
      // give 0, and Arrays.sort keeps such TAs in their input order.
      int pos1 = ((FSCDeployTA)ta1).getPosition();
      int pos2 = ((FSCDeployTA)ta2).getPosition();
      if (pos1 == pos2) {
        return 0;
      }
      return pos1 < pos2 ? -1 : 1;
    }
    // A missing SGBM ID on either TA counts as equal to anything.
    if (ta1.getSGBMID() == null || ta2.getSGBMID() == null) {
      return 0;
    }
    return ta1.getSGBMID().compareTo(ta2.getSGBMID());
  }
  
  private SWIDStatus findRelevantSWIDStatus(FSCDeployTA pRelevantTa)
  {
    // Linear scan in list order: the first status whose SWID has the same application number is
    // returned, later duplicates are ignored, and null means no match.
    for (int i = 0; i < swtStatus.getSWIDStatusses().size(); i++)
    {
      SWIDStatus status = (SWIDStatus)swtStatus.getSWIDStatusses().get(i);
      SWTApplicationID applicationID = status.getSWID();
      SWTApplicationID applicationIDToCompare = pRelevantTa.getApplicationID();
      if (applicationNumberEquivalent(applicationID, applicationIDToCompare)) {
        return status;
      }
    }
    return null;
  }
  
  private static boolean applicationNumberEquivalent(SWTApplicationID pApplicationID1, SWTApplicationID pApplicationID2)
  {
    // Only the application number is compared, so IDs that differ in any other part still match; a
    // null ID on either side never matches.
    return (pApplicationID1 != null) && (pApplicationID2 != null) && (pApplicationID1.getApplicationNumber() == pApplicationID2.getApplicationNumber());
  }
}
