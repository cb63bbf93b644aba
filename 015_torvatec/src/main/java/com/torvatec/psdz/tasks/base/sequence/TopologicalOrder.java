/*
 * Orders the TAs of one ECU by the SWE dependency sequence using Kahn's algorithm. It works on
 * SGBM IDs: initHashtable counts each listed TA's preconditions among the other listed TAs, and
 * the sort then releases IDs whose count reaches zero. It processes those IDs in release order and
 * decrements their dependors' counts. Each batch of newly freed TAs is sorted with TaComparator
 * before it is appended. The ID list is then mapped back to TA objects.
 */
package com.torvatec.psdz.tasks.base.sequence;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

public final class TopologicalOrder
{
  private TopologicalOrder() {}
  
  public static TA[] topologicalSort(@Nonnull ECUIdentifier ecuIdentifier, @Nonnull SWESeq sweseq, @Nonnull List<TA> taList)
    throws PSdZArgumentException
  {
    // Maps each SGBM ID that belongs to a listed TA and appears in some dependency entry to its
    // count of unprocessed preconditions. TAs named in no entry are absent and get appended at the
    // end.
    Hashtable<Long, Integer> incomingEdges = new Hashtable<>();
    initHashtable(incomingEdges, sweseq, taList, ecuIdentifier);
    List<Long> result = new ArrayList<>();
    Set<Long> nodesWithNoIncomingEdges = new HashSet<>();
    for (Map.Entry<Long, Integer> node : incomingEdges.entrySet())
    {
      if (node.getValue().intValue() == 0) {
        nodesWithNoIncomingEdges.add(node.getKey());
      }
    }
    // Fetches every TA that shares a freed SGBM ID; the contains checks below keep each ID only
    // once in result.
    TA[] tasForNodesWithZeroIncomingEdges = getTasForNodes(nodesWithNoIncomingEdges, taList);
    
    Arrays.sort(tasForNodesWithZeroIncomingEdges, new TaComparator(null));
    
    // Equals the size of result. The while loop uses result as a queue, with k as the read index,
    // and stops once every appended ID has been processed.
    int magicCounter = 0;
    for (int j = 0; j < tasForNodesWithZeroIncomingEdges.length; j++) {
      if (!result.contains(Long.valueOf(tasForNodesWithZeroIncomingEdges[j].getSGBMID().getIDAsLong())))
      {
        result.add(Long.valueOf(tasForNodesWithZeroIncomingEdges[j].getSGBMID().getIDAsLong()));
        magicCounter++;
      }
    }
    int k = 0;
    while (k < magicCounter)
    {
      long node = result.get(k++).longValue();
      nodesWithNoIncomingEdges = new HashSet<>();
      List<Long> dependors = sweseq.getDependors(ecuIdentifier, node);
      for (Long neighbour : dependors) {
        // Dependors that belong to no listed TA are not in the table and are skipped.
        if (incomingEdges.containsKey(neighbour))
        {
          int saveEdges = incomingEdges.get(neighbour).intValue();
          // A node is added only by the decrement that reaches zero, so it is queued once, after
          // its last listed precondition has been processed.
          if (--saveEdges == 0) {
            nodesWithNoIncomingEdges.add(neighbour);
          }
          incomingEdges.put(neighbour, Integer.valueOf(saveEdges));
        }
      }
      tasForNodesWithZeroIncomingEdges = getTasForNodes(nodesWithNoIncomingEdges, taList);
      Arrays.sort(tasForNodesWithZeroIncomingEdges, new TaComparator(null));
      for (int j = 0; j < tasForNodesWithZeroIncomingEdges.length; j++) {
        if (!result.contains(Long.valueOf(tasForNodesWithZeroIncomingEdges[j].getSGBMID().getIDAsLong())))
        {
          result.add(Long.valueOf(tasForNodesWithZeroIncomingEdges[j].getSGBMID().getIDAsLong()));
          magicCounter++;
        }
      }
    }
    // Example: with A before B and B before A, both counts start at 1, no ID is ever queued, the
    // counts stay above zero, and the circular-dependency error is thrown.
    if (allNodesIncomingEdgesAreZero(incomingEdges)) {
      // Ordered IDs come first, and TAs absent from the dependency table follow them.
      return getTasForNodes(result, taList);
    }
    throw new PSdZArgumentException(PSdZErrorCodes.CIRCULAR_DEPENDENCIES_BETWEEN_SWES);
  }
  
  /**
   * Returns the TAs in taList order; several TAs with the same SGBM ID are all included.
   */
  private static TA[] getTasForNodes(Set<Long> nodes, List<TA> taList)
  {
    List<TA> resultList = new ArrayList<>();
    for (TA ta : taList) {
      if (nodes.contains(Long.valueOf(ta.getSGBMID().getIDAsLong()))) {
        resultList.add(ta);
      }
    }
    return resultList.toArray(new TA[resultList.size()]);
  }
  
  /**
   * Each ID in nodes, in list order, contributes all TAs with that ID in taList order. TAs
   * matching no ID are then sorted with TaComparator and appended.
   */
  private static TA[] getTasForNodes(List<Long> nodes, List<TA> taList)
  {
    List<TA> result = new ArrayList<>();
    List<TA> toBeSorted = new ArrayList<>();
    for (TA ta : taList)
    {
      boolean found = false;
      for (Long node : nodes) {
        if (ta.getSGBMID().getIDAsLong() == node.longValue()) {
          found = true;
        }
      }
      if (!found) {
        toBeSorted.add(ta);
      }
    }
    for (Long node : nodes) {
      for (TA ta : taList) {
        if (node.longValue() == ta.getSGBMID().getIDAsLong()) {
          result.add(ta);
        }
      }
    }
    TA[] sort = new TA[toBeSorted.size()];
    toBeSorted.toArray(sort);
    Arrays.sort(sort, new TaComparator(null));
    for (int j = 0; j < sort.length; j++) {
      result.add(sort[j]);
    }
    return result.toArray(new TA[result.size()]);
  }
  
  private static boolean allNodesIncomingEdgesAreZero(Hashtable<Long, Integer> incomingEdges)
  {
    for (Map.Entry<Long, Integer> entry : incomingEdges.entrySet()) {
      if (entry.getValue().intValue() > 0) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Fills incomingEdges in two passes over the dependency entries. The first pass validates each
   * entry and sets a count of 0 for every listed endpoint. The second pass counts edges, so the
   * lookup there always finds its key.
   */
  private static void initHashtable(Hashtable<Long, Integer> incomingEdges, SWESeq sweseq, List<TA> taList, ECUIdentifier pEcuIdentifier)
    throws PSdZArgumentException
  {
    Set<Long> sgbms = new HashSet<>();
    for (TA ta : taList) {
      sgbms.add(Long.valueOf(ta.getSGBMID().getIDAsLong()));
    }
    for (SWESeq.DepEntry currentEntry : sweseq.getDependencies())
    {
      // Every entry must belong to the ECU's base variant. The first mismatch aborts with the
      // sequence file name, or a placeholder when the sequence has no file.
      if (!pEcuIdentifier.getBaseVariant().equals(currentEntry.getBasisVariant()))
      {
        File sweseqFile = sweseq.getFile();
        String fileAsString = sweseqFile != null ? sweseqFile.getName() : "<not available>";
        throw new PSdZArgumentException(PSdZErrorCodes.BASISVARIANT__FROM_TALLINE_DOES_NOT_MATCH_WITH_BASISVARIANT__IN_FILE__, new Object[] { pEcuIdentifier.getBaseVariant(), currentEntry.getBasisVariant(), fileAsString });
      }
      if (sgbms.contains(Long.valueOf(currentEntry.getDependor()))) {
        incomingEdges.put(Long.valueOf(currentEntry.getDependor()), Integer.valueOf(0));
      }
      if (sgbms.contains(Long.valueOf(currentEntry.getPrecondition()))) {
        incomingEdges.put(Long.valueOf(currentEntry.getPrecondition()), Integer.valueOf(0));
      }
    }
    for (SWESeq.DepEntry entry : sweseq.getDependencies()) {
      // An edge counts only when both ends are listed TAs. Example: with entries A before B, A
      // before C and B before C, and TAs A, B and C listed, the counts are A=0, B=1 and C=2.
      if ((sgbms.contains(Long.valueOf(entry.getPrecondition()))) && (sgbms.contains(Long.valueOf(entry.getDependor())))) {
        incomingEdges.put(Long.valueOf(entry.getDependor()), Integer.valueOf(incomingEdges.get(Long.valueOf(entry.getDependor())).intValue() + 1));
      }
    }
  }
}
