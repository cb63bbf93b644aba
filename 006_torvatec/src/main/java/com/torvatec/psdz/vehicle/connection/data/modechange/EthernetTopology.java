/*
 * Holds an immutable set of ethernet nodes and a per-ECU programming mode priority map, and
 * derives from them the master gateway, a consistency verdict and a mode-switch order. Lookups
 * scan the node set linearly, and a missing node surfaces as an IllegalStateException that callers
 * catch and turn into false, a zero priority or a tolerated gap. Priorities come from the ODX map
 * when the topology was built with ODX data, and otherwise from walking each node's parent chain.
 * sortAndGetEthernetNodes then drops zero priorities and orders the remaining nodes through
 * ActivationOrderPrioritizer.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.ecu.ActivationOrderPrioritizer;
import com.torvatec.psdz.vehicle.connection.util.EthernetTopologyXmlSerializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

@Immutable
public final class EthernetTopology
{
  private final Set<EthernetNode> mEthernetNodes;
  private final boolean mOdxCreated;
  private final Map<ECUIdentifier, Integer> mProgrammingModePriority;
  private static final Logger sPSdZMonitorLogger = PSdZMonitorLogger.getLogger();
  
  /**
   * Both inputs are copied into a new HashSet and a new HashMap, so later changes to the caller's
   * collections do not reach the topology. Nodes that are equal by EthernetNode.equals collapse
   * into one.
   */
  public EthernetTopology(@Nonnull Set<EthernetNode> pNodesToBeAdded, boolean pWithOdxDataCreated, @Nonnull Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx)
    throws IllegalArgumentException
  {
    Precondition.notNull(pNodesToBeAdded, "pNodesToBeAdded");
    Precondition.notNull(pProgrammingModePriorityFromOdx, "pProgrammingModePriorityFromOdx");
    checkParameters(pWithOdxDataCreated, pProgrammingModePriorityFromOdx);
    
    mEthernetNodes = new HashSet(pNodesToBeAdded);
    mOdxCreated = pWithOdxDataCreated;
    mProgrammingModePriority = new HashMap(pProgrammingModePriorityFromOdx);
  }
  
  private static void checkParameters(boolean pWithOdxDataCreated, Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx)
    throws IllegalArgumentException
  {
    // Example: an ODX-created topology with an empty map throws, while a topology not created with
    // ODX accepts an empty map, which createEmptyEthernetTopology relies on.
    if ((pWithOdxDataCreated) && (pProgrammingModePriorityFromOdx.isEmpty())) {
      throw new IllegalArgumentException("The EthernetTopology cannot be created with ODX data and when the programming mode priority from ODX was not given!");
    }
  }
  
  /**
   * Returns false for an empty set, for any inconsistent node, or for any inconsistent parent. A
   * parent absent from the set is tolerated unless the child must switch to it.
   */
  private boolean areNodesConsistent()
  {
    if ((mEthernetNodes == null) || (mEthernetNodes.isEmpty())) {
      return false;
    }
    for (EthernetNode current : mEthernetNodes)
    {
      if (!current.isConsistent()) {
        return false;
      }
      NodeIdData currentParent = current.getParent();
      if (currentParent != null) {
        try
        {
          EthernetNode parent = getEthernetNode(currentParent);
          if (!parent.isConsistent()) {
            return false;
          }
        }
        catch (IllegalStateException parentNoPresent)
        {
          if (current.mustSwitchEthernetParent()) {
            return false;
          }
        }
      }
    }
    return true;
  }
  
  /**
   * Returns the first node whose diag address equals the argument, in HashSet iteration order, or
   * null when none matches. Every node must have a node id, since getDiagAddress dereferences it.
   */
  public EthernetNode get(DiagAddress pDiagAddress)
  {
    for (EthernetNode current : mEthernetNodes)
    {
      DiagAddress diagAddressOfCurrentEthernetNode = current.getDiagAddress();
      if (diagAddressOfCurrentEthernetNode.equals(pDiagAddress)) {
        return current;
      }
    }
    return null;
  }
  
  public String getAsXML()
  {
    // Passes the consistency verdict and a copy of the nodes to the serializer.
    return EthernetTopologyXmlSerializer.getAsXML(isConsistent(), getEthernetNodes());
  }
  
  public Collection<ECUIdentifier> getEcuIdentifiers()
  {
    Set<ECUIdentifier> result = new HashSet();
    for (EthernetNode current : mEthernetNodes)
    {
      ECUIdentifier toBeAdded = current.getNodeId().getECUId();
      result.add(toBeAdded);
    }
    return result;
  }
  
  /**
   * Throws instead of returning null; areNodesConsistent, getPriorityFrom and the parent walk all
   * rely on catching this exception.
   */
  private EthernetNode getEthernetNode(NodeIdData pNodeId)
    throws IllegalStateException
  {
    for (EthernetNode current : mEthernetNodes) {
      if (current.getNodeId().equals(pNodeId)) {
        return current;
      }
    }
    throw new IllegalStateException("There is no ethernet node for given: " + pNodeId);
  }
  
  public Set<EthernetNode> getEthernetNodes()
  {
    return new HashSet(mEthernetNodes);
  }
  
  /**
   * The master gateway is the single node without a parent. Example: A without a parent and B with
   * parent A give A, while two parentless nodes, or none, throw an IllegalStateException.
   */
  public EthernetNode getMasterGateway()
    throws IllegalStateException
  {
    Set<EthernetNode> masterGatewayCandidates = new HashSet();
    for (EthernetNode current : mEthernetNodes)
    {
      NodeIdData parent = current.getParent();
      if (parent == null) {
        masterGatewayCandidates.add(current);
      }
    }
    if (masterGatewayCandidates.isEmpty()) {
      throw new IllegalStateException("there is no ethernet mastergateway!");
    }
    if (masterGatewayCandidates.size() > 1) {
      throw new IllegalStateException("more than one possible ethernet mastergateway: " + masterGatewayCandidates);
    }
    return (EthernetNode)masterGatewayCandidates.iterator().next();
  }
  
  public boolean isOnlyOneZsgFlashMode()
  {
    Set<EthernetNode> ethernetNodesWithZsgFlashMode = new HashSet();
    for (EthernetNode current : mEthernetNodes)
    {
      EthernetNode.FlashModeType flashModeType = current.getFlashModeType();
      if (flashModeType.isZsg()) {
        ethernetNodesWithZsgFlashMode.add(current);
      }
    }
    // True only when exactly one node has the ZSG flash mode; zero or two such nodes give false.
    return ethernetNodesWithZsgFlashMode.size() == 1;
  }
  
  /**
   * Requires a unique master gateway, consistent nodes and parents, and exactly one ZSG node. A
   * ZSG node is consistent only without a parent, so passing all three checks means the ZSG node
   * is the master gateway.
   */
  public boolean isConsistent()
  {
    try
    {
      getMasterGateway();
    }
    catch (IllegalStateException masterGatewayProblem)
    {
      return false;
    }
    return (areNodesConsistent()) && (isOnlyOneZsgFlashMode());
  }
  
  public boolean isEmpty()
  {
    return mEthernetNodes.isEmpty();
  }
  
  public boolean wasCreatedWithOdx()
  {
    return mOdxCreated;
  }
  
  public String toString()
  {
    return "EthernetTopology [mEthernetNodes=" + mEthernetNodes + "]";
  }
  
  public static EthernetTopology createEmptyEthernetTopology()
  {
    // The topology is not ODX-created, so the empty priority map passes checkParameters. The
    // result is never consistent, because it has no master gateway.
    return new EthernetTopology(new HashSet(), false, new HashMap());
  }
  
  private static boolean isChildConsistentAndParentMustNotBeSwitched(@Nonnull EthernetNode pChild)
  {
    Precondition.notNull(pChild, "pChild");
    return (pChild.isConsistent()) && (!pChild.mustSwitchEthernetParent());
  }
  
  /**
   * Builds nodes from a child-to-parent map. The root equal to pMasterGatewayOfBnTopology becomes
   * a parentless ZSG node, and every entry with a parent becomes an EMBEDDED_ETHERNET node that
   * must switch to that parent; all nodes get an empty address and port 0. The topology is marked
   * ODX-created and takes the given priority map, which the preconditions already require to be
   * non-empty.
   */
  public static EthernetTopology createConsistentEthernetTopologyWithEcusInBnTopology(@Nonnull Map<ECUIdentifier, ECUIdentifier> pChildAndParentMap, @Nonnull Map<ECUIdentifier, Integer> pChildAndModeChangePriorityFromOdx, @Nonnull ECUIdentifier pMasterGatewayOfBnTopology)
    throws PSdZStateException, IllegalArgumentException
  {
    Precondition.notNullAndNotEmptyMap(pChildAndParentMap, "pChildAndParentMap");
    Precondition.notNullAndNotEmptyMap(pChildAndModeChangePriorityFromOdx, "pChildAndModeChangePriorityFromOdx");
    Set<EthernetNode> ethernetNodesToBeAdded = new HashSet();
    boolean zsgWasAlreadyAdded = false;
    for (Map.Entry<ECUIdentifier, ECUIdentifier> current : pChildAndParentMap.entrySet())
    {
      ECUIdentifier currentEcuId = (ECUIdentifier)current.getKey();
      ECUIdentifier parentOfCurrentEcuId = (ECUIdentifier)current.getValue();
      // Only the root equal to pMasterGatewayOfBnTopology is added as ZSG. Other roots are skipped
      // whatever the map iteration order.
      if (parentOfCurrentEcuId == null)
      {
        if ((zsgWasAlreadyAdded) && (pMasterGatewayOfBnTopology.equals(currentEcuId))) {
          throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__, new ExecutionContext(new ContextCategory[] { ContextCategory.DATA }), new Object[] { pChildAndParentMap.keySet() });
        }
        if (pMasterGatewayOfBnTopology.equals(currentEcuId))
        {
          EthernetNode masterGatewayToBeAdded = new EthernetNode(new NodeIdData(currentEcuId), BusName.BUSNAME_ETHERNET, "", 0, EthernetNode.FlashModeType.ZSG, false, null);
          
          ethernetNodesToBeAdded.add(masterGatewayToBeAdded);
          zsgWasAlreadyAdded = true;
        }
        else
        {
          sPSdZMonitorLogger.debug(currentEcuId + " will be not added because the master gateway was already added.");
        }
      }
      else
      {
        NodeIdData nodeId = new NodeIdData(currentEcuId);
        // A child whose parent was a skipped root keeps that parent's id. Because that parent is
        // absent and the switch flag is true, areNodesConsistent then reports the topology as
        // inconsistent.
        EthernetNode toBeAdded = new EthernetNode(nodeId, BusName.BUSNAME_ETHERNET, "", 0, EthernetNode.FlashModeType.EMBEDDED_ETHERNET, true, new NodeIdData(parentOfCurrentEcuId));
        
        ethernetNodesToBeAdded.add(toBeAdded);
      }
    }
    // No root matched pMasterGatewayOfBnTopology, so no ZSG node exists; the error carries the
    // map's keys as context.
    if (!zsgWasAlreadyAdded) {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__, new ExecutionContext(new ContextCategory[] { ContextCategory.DATA }), new Object[] { pChildAndParentMap.keySet() });
    }
    return new EthernetTopology(ethernetNodesToBeAdded, true, pChildAndModeChangePriorityFromOdx);
  }
  
  /**
   * ODX-created topologies read the priority from the map and give 0 for an ECU missing from it;
   * all others compute it from the parent chain. A value of 0 marks an invalid priority, which
   * sortAndGetEthernetNodes skips.
   */
  public int getPriorityFromGiven(@Nonnull EthernetNode pEthernetNode)
    throws IllegalStateException
  {
    Precondition.notNull(pEthernetNode, "pEthernetNode");
    
    int invalidPriority = 0;
    if (mOdxCreated)
    {
      ECUIdentifier ecuIdToBefound = pEthernetNode.getNodeId().getECUId();
      if (mProgrammingModePriority.containsKey(ecuIdToBefound)) {
        return ((Integer)mProgrammingModePriority.get(ecuIdToBefound)).intValue();
      }
    }
    else
    {
      return getPriorityFrom(pEthernetNode, invalidPriority);
    }
    return invalidPriority;
  }
  
  private int getPriorityFrom(EthernetNode pEthernetNode, int pInvalidPriority)
    throws IllegalStateException
  {
    int masterGatewayPriority = 1;
    
    NodeIdData nodeIdCurrentNode = pEthernetNode.getNodeId();
    try
    {
      // A node not in the set, or a topology without a unique master gateway, gets the invalid
      // priority; the master gateway itself gets 1.
      getEthernetNode(nodeIdCurrentNode);
      if (pEthernetNode.equals(getMasterGateway())) {
        return 1;
      }
    }
    catch (IllegalStateException illegalStateException)
    {
      return pInvalidPriority;
    }
    // This call is outside the try, so an IllegalStateException from the parent walk reaches the
    // caller.
    return iterateOverEthernetParentsAndGetPriority(pEthernetNode, 1);
  }
  
  // Walks up the ethernet parents; each parent that has to be switched raises the priority by one.
  private int iterateOverEthernetParentsAndGetPriority(EthernetNode pEthernetNode, int masterGatewayPriority)
  {
    // Example: a chain C to B to A, with A the master gateway and both B and C needing to switch
    // parents. For B the walk stops at A and returns 2. For C it starts at 2, moves from B to A,
    // adds 1 because B must switch, then stops at the parentless A and returns 3.
    int priorityToBeReturned = masterGatewayPriority + 1;
    
    NodeIdData parentOfCurrentNode = pEthernetNode.getParent();
    EthernetNode parentEthernetNode = null;
    try
    {
      parentEthernetNode = getEthernetNode(parentOfCurrentNode);
    }
    catch (IllegalStateException problemWithParent)
    {
      if (isChildConsistentAndParentMustNotBeSwitched(pEthernetNode)) {
        return priorityToBeReturned;
      }
      // A missing direct parent is tolerated only for a consistent node that need not switch,
      // which then gets 2. Otherwise the error is rethrown with the child's id added.
      throw new IllegalStateException(problemWithParent.getMessage() + " and this is the ethernet parent of " + pEthernetNode.getNodeId());
    }
    EthernetNode lastParent = parentEthernetNode;
    while (parentEthernetNode != null)
    {
      NodeIdData parent = parentEthernetNode.getParent();
      if (parent == null) {
        break;
      }
      lastParent = parentEthernetNode;
      // As with the first lookup, a missing ancestor is fatal only for a node that is
      // inconsistent or must switch its parent.
      try
      {
        parentEthernetNode = getEthernetNode(parent);
      }
      catch (IllegalStateException problemWithAncestor)
      {
        if (isChildConsistentAndParentMustNotBeSwitched(lastParent)) {
          break;
        }
        throw problemWithAncestor;
      }
      // An ancestor that names itself as parent ends the walk; breaking here keeps the walk
      // from looping forever.
      if (parentEthernetNode.equals(lastParent)) {
        break;
      }
      // Consistent ancestors that keep their parent are passed over without counting. For example,
      // if B did not need to switch, C from the example above would get 2.
      if (isChildConsistentAndParentMustNotBeSwitched(lastParent)) {
        continue;
      }
      priorityToBeReturned++;
    }
    return priorityToBeReturned;
  }
  
  /**
   * Nodes with a priority of 0 or less are logged and left out, and the rest go to
   * ActivationOrderPrioritizer, whose get(pAscending) gives the returned order. An empty topology
   * returns a new empty list.
   */
  public List<EthernetNode> sortAndGetEthernetNodes(boolean pAscending)
  {
    if (isEmpty()) {
      return new ArrayList();
    }
    ActivationOrderPrioritizer<EthernetNode> modeSwitchPriorities = new ActivationOrderPrioritizer();
    
    for (EthernetNode currentNode : mEthernetNodes)
    {
      int activationPriority = getPriorityFromGiven(currentNode);
      if (activationPriority > 0) {
        modeSwitchPriorities.add(currentNode, Integer.valueOf(activationPriority));
      } else {
        sPSdZMonitorLogger.warn("will not add " + currentNode + " as requested " + "because ethernet node does not contain a valid value " + activationPriority);
      }
    }
    return modeSwitchPriorities.get(pAscending);
  }
}
