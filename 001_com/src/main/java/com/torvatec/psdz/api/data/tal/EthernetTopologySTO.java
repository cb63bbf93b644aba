/*
 * Groups EthernetNodeSTO entries with a consistency flag and a date that is held as an unparsed
 * string.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.ArrayList;
import java.util.List;

public class EthernetTopologySTO {
   private List<EthernetNodeSTO> mNodes = new ArrayList();
   private boolean mIsConsistent;
   private String mDate;

   public List<EthernetNodeSTO> getNodes() {
      return this.mNodes;
   }

   /**
    * Stores the caller's list as is, and getNodes returns it live, so changes on either side are
    * shared; null is accepted.
    */
   public void setNodes(List<EthernetNodeSTO> pNodes) {
      this.mNodes = pNodes;
   }

   public boolean isIsConsistent() {
      return this.mIsConsistent;
   }

   public void setIsConsistent(boolean pIsConsistent) {
      this.mIsConsistent = pIsConsistent;
   }

   public String getDate() {
      return this.mDate;
   }

   public void setDate(String pDate) {
      this.mDate = pDate;
   }
}
