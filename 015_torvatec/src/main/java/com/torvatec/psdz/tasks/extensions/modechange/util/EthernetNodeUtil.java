/*
 * Decides whether an Ethernet node and its parent are both consistent and the node has to switch
 * its Ethernet parent.
 */
package com.torvatec.psdz.tasks.extensions.modechange.util;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;

/**
 * Ethernet node internal utilities.
 */
public final class EthernetNodeUtil {

  private EthernetNodeUtil() {}

  public static boolean areParentAndChildConsistentAndParentMustBeSwitched(EthernetNode pNode,
      EthernetNode pParentOfNode) {
    Precondition.notNull(pNode, "pNode");
    Precondition.notNull(pParentOfNode, "pParentOfNode");
    // Short-circuit order means mustSwitchEthernetParent is queried only on a consistent node.
    return pNode.isConsistent() && pNode.mustSwitchEthernetParent() && pParentOfNode != null
        && pParentOfNode.isConsistent();
  }
}
