package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * String helpers shared by the JAXB converters for element IDs and comma separated cause
 * references.
 */
class TalXmlUtil {
  /**
   * This method converts a string representation of a TALExecutionElement ID into an int.<br>
   * Example: Context_10 => 10<br>
   * Returns 0 if the provided id contains no underscore.
   * 
   * @param pIdAsString the id for the string
   * @return an number (sequence number) that represents the id
   */

  static int getIdAsNumber(String pIdAsString) {
    Precondition.notNull(pIdAsString, "pIdAsString");
    // Only the second segment is used: "X_10_2" gives 10. A non-numeric segment such as "A_B"
    // makes Integer.valueOf throw NumberFormatException.
    String[] idStrArray = pIdAsString.split("_");
    if (idStrArray.length >= 2)
      return Integer.valueOf(idStrArray[1]);
    else
      return 0;
  }

  /**
   * This method is used to get failure causes as String a single String. It also adds a comma between
   * all separate failure causes.
   * 
   * @param pCauseList - the list that needs to be processed
   * @return a single String with separated failure causes
   */
  static String getCauseAsString(java.util.Collection<String> pCauseList) {
    if (pCauseList == null || pCauseList.isEmpty())
      return null;
    Iterator<String> iterator = pCauseList.iterator();
    // The first element seeds the buffer and every later element gets a leading comma, e.g.
    // ["A_1","B_2","C_3"] gives "A_1,B_2,C_3". Empty strings are kept, so ["A_1",""] gives "A_1,".
    StringBuffer result = new StringBuffer(iterator.next());
    while (iterator.hasNext()) {
      result.append(new StringBuilder(",").append(iterator.next()).toString());
    }
    return result.toString();
  }

  /**
   * This method returns the names of the child elements that failed after execution. Children names
   * are separated by ",". Returns null if the list is empty.
   * 
   * @param failedChildren list of elements that failed
   * @return the comma separated names, or null if there are none
   */
  static String getFailedChildrenAsString(java.util.Collection<String> pFailedChildren) {
    List<String> failedChildren = pFailedChildren == null ? null : new java.util.ArrayList<String>(pFailedChildren);
    if (failedChildren == null || failedChildren.isEmpty()) {
      return null;
    }
    // FailedChildren = "CauseRef1,CauseRef2"
    StringBuffer failedChildrenAsString = new StringBuffer();
    // The first element is handled separately so that no comma precedes it. Later null or empty
    // entries are skipped together with their comma.
    String child = failedChildren.get(0);
    if(child != null && child.length() > 0) {
  	  failedChildrenAsString.append(child);
    }
    for (int index = 1; index < failedChildren.size(); index ++) {
      child = failedChildren.get(index);
      if(child == null || child.length() == 0) {
          continue;
      }
      if (failedChildrenAsString.length() > 0) {
          failedChildrenAsString.append(",");
      }
      failedChildrenAsString.append(child);
    }
    // This is reached when every entry was null or empty, e.g. [null, ""]. The result is then null
    // rather than "".
    if(failedChildrenAsString.length() == 0) {
        return null;
    }
    
    return failedChildrenAsString.toString();
  }

  
  
  /**
   * The method grabs the Failure causes and convert to required format to be added to the Cause List
   * of the printed section of TAL in case of errors. the printed format is like
   * id_number,id_number,id_number,id_number
   *
   * @param failureCauses the failure causes; null entries are removed from this list
   * @return the comma separated failure causes, or null if there are none
   */
  static String getFailureCausesAsStringForTACategory(final java.util.Collection<String> pFailureCauses) {
    StringBuffer failureCauseStr = new StringBuffer();
    // Nulls are dropped from a copy; the caller's collection must be non-null.
    final List<String> failureCauses = new java.util.ArrayList<String>(pFailureCauses);
    failureCauses.removeAll(Collections.singleton(null));
    if (!failureCauses.isEmpty()) {
      final int failureCausesSize = failureCauses.size();
      failureCauseStr.append(failureCauses.get(0));
      // The first and last elements are written outside the loop so that commas fall only between
      // elements, e.g. ["A_1","B_2","C_3"] gives "A_1,B_2,C_3".
      if (failureCausesSize > 1) {
        failureCauseStr.append(",");
        for (int i = 1; i < failureCausesSize - 1; i++) {
          failureCauseStr.append(failureCauses.get(i));
          failureCauseStr.append(",");
        }
        failureCauseStr.append(failureCauses.get(failureCausesSize - 1));
      }
    }
    return failureCauseStr.toString().isEmpty() ? null : failureCauseStr.toString();
  }
}
