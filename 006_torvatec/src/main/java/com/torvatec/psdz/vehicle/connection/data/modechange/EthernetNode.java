/*
 * Describes one ethernet node for mode change: its node id, bus, TCP/IP address and port, flash
 * mode, optional parent, and whether that parent must be switched. The constructor computes a
 * consistency flag once from these fields, and the node never changes after that. equals and
 * hashCode use only the bus, node id, address and parent. Nodes that differ only in port, flash
 * mode or switch flag therefore count as equal and merge into one entry in a HashSet.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.jcip.annotations.Immutable;

@Immutable
public final class EthernetNode
{
  private final NodeIdData mNodeId;
  private final BusName mBusName;
  private final String mTcpIpAddress;
  private final int mTcpIpPort;
  private final FlashModeType mFlashModeType;
  private final NodeIdData mParent;
  private final boolean mModeChangeParent;
  private final boolean mIsConsistent;
  
  public static enum FlashModeType
  {
    HSFZ_INTERN(3), 

    ZSG(1), 

    EMBEDDED_ETHERNET(2), 

    NO_PARALLEL_FLASH(0);
    
    private final int mKey;
    
    /**
     * Searches the constants in order by key, and an unknown key falls back to NO_PARALLEL_FLASH.
     * For example, 1 gives ZSG while 7 gives NO_PARALLEL_FLASH.
     */
    public static FlashModeType valueOfOrNoParallelFlashWhenNotFound(@Nonnull int pFlashModeTypeAsInteger)
    {
      for (FlashModeType current : values()) {
        if (current.getKey() == pFlashModeTypeAsInteger) {
          return current;
        }
      }
      return NO_PARALLEL_FLASH;
    }
    
    public int getKey()
    {
      return mKey;
    }
    
    public boolean isZsg()
    {
      return mKey == ZSG.getKey();
    }
    
    private FlashModeType(int pKey)
    {
      mKey = pKey;
    }
  }
  
  /**
   * All identity fields are null, so this node is never consistent. Calling getDiagAddress on it
   * dereferences a null node id and throws a NullPointerException.
   */
  public static EthernetNode createInconsistentEthernetNode()
  {
    return new EthernetNode(null, null, null, 0, FlashModeType.NO_PARALLEL_FLASH, false, null);
  }
  
  public EthernetNode(@Nonnull NodeIdData pNodeId, @Nonnull BusName pBusName, @Nonnull String pTcpIpAddress, int pTcpIpPort, @Nonnull FlashModeType pFlashModeTyp, boolean pModeChangeParent, @Nullable NodeIdData pParent)
  {
    mNodeId = pNodeId;
    mBusName = pBusName;
    mTcpIpAddress = pTcpIpAddress;
    mTcpIpPort = pTcpIpPort;
    mFlashModeType = pFlashModeTyp;
    mModeChangeParent = pModeChangeParent;
    mParent = pParent;
    
    // A node is consistent when its id, bus and address are non-null (an empty address string
    // counts as present) and its flash mode is not NO_PARALLEL_FLASH. Beyond that, a ZSG node must
    // have no parent, and any other node must not name itself as its parent. Example: a ZSG node
    // with parent X is inconsistent. pFlashModeTyp must not be null, because equals is called on
    // it.
    mIsConsistent = ((mNodeId != null) && (mBusName != null) && (mTcpIpAddress != null) && (!mFlashModeType.equals(FlashModeType.NO_PARALLEL_FLASH)) && (isZsg() ? isPossibleMasterGateway() : (mNodeId != null) && (!mNodeId.equals(mParent))));
  }
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    EthernetNode other = (EthernetNode)obj;
    if (mBusName == null)
    {
      if (other.mBusName != null) {
        return false;
      }
    }
    else if (!mBusName.equals(other.mBusName)) {
      return false;
    }
    if (mNodeId == null)
    {
      if (other.mNodeId != null) {
        return false;
      }
    }
    else if (!mNodeId.equals(other.mNodeId)) {
      return false;
    }
    if (mTcpIpAddress == null)
    {
      if (other.mTcpIpAddress != null) {
        return false;
      }
    }
    else if (!mTcpIpAddress.equals(other.mTcpIpAddress)) {
      return false;
    }
    if (mParent == null)
    {
      if (other.mParent != null) {
        return false;
      }
    }
    else if (!mParent.equals(other.mParent)) {
      return false;
    }
    return true;
  }
  
  /**
   * Only a parentless node can be a master gateway; the ZSG branch of the consistency check
   * applies this rule.
   */
  private boolean isPossibleMasterGateway()
  {
    return mParent == null;
  }
  
  public BusName getBusName()
  {
    return mBusName;
  }
  
  public DiagAddress getDiagAddress()
  {
    return getNodeId().getECUId().getDiagAddress();
  }
  
  public FlashModeType getFlashModeType()
  {
    return mFlashModeType;
  }
  
  public NodeIdData getNodeId()
  {
    return mNodeId;
  }
  
  public NodeIdData getParent()
  {
    return mParent;
  }
  
  public String getTcpIpAddress()
  {
    return mTcpIpAddress;
  }
  
  public int getTcpIpPort()
  {
    return mTcpIpPort;
  }
  
  public int hashCode()
  {
    int prime = 31;
    int result = 1;
    result = 31 * result + (mBusName == null ? 0 : mBusName.hashCode());
    result = 31 * result + (mNodeId == null ? 0 : mNodeId.hashCode());
    result = 31 * result + (mTcpIpAddress == null ? 0 : mTcpIpAddress.hashCode());
    result = 31 * result + (mParent == null ? 0 : mParent.hashCode());
    return result;
  }
  
  public boolean isConsistent()
  {
    return mIsConsistent;
  }
  
  public boolean isZsg()
  {
    return mFlashModeType.isZsg();
  }
  
  /**
   * EthernetTopology reads this flag: when a node must switch its parent, a parent missing from
   * the topology becomes fatal there instead of tolerated.
   */
  public boolean mustSwitchEthernetParent()
  {
    return mModeChangeParent;
  }
  
  public String toString()
  {
    return "EthernetNode [mNodeId=" + mNodeId + "]";
  }
}
