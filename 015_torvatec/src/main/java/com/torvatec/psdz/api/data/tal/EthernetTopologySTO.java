package com.torvatec.psdz.api.data.tal;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the nodes of an Ethernet topology together with the result of checking it for consistency.
 * The node list starts empty, and the other fields stay null or false until they are set.
 */
public class EthernetTopologySTO {

  /** List of nodes of the table */
  private List<EthernetNodeSTO> mNodes = new ArrayList<>();

  /** the topology is consistent or not */
  private boolean mIsConsistent;

  /** reason for inconsistency */
  private String mInconsistencyCause;

  /** date of validation */
  private String mDate;

  /**
   * Gets the list of nodes of the table
   *
   * @return the list of nodes of the table
   */
  public List<EthernetNodeSTO> getNodes() {
    // Returns the stored list itself, so changes made by the caller change this object.
    return mNodes;
  }

  /**
   * Sets the list of nodes of the table
   *
   * @param pNodes the list of nodes
   */
  public void setNodes(List<EthernetNodeSTO> pNodes) {
    mNodes = pNodes;
  }

  public boolean isIsConsistent() {
    return mIsConsistent;
  }

  public void setIsConsistent(boolean pIsConsistent) {
    mIsConsistent = pIsConsistent;
  }

  public String getInconsistencyCause() {
    return mInconsistencyCause;
  }

  public void setInconsistencyCause(String pInconsistencyCause) {
    mInconsistencyCause = pInconsistencyCause;
  }

  public String getDate() {
    return mDate;
  }

  public void setDate(String pDate) {
    mDate = pDate;
  }


}
