package com.torvatec.psdz.system.configuration.languagemapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tree / interval structure for messages and intervals.
 */
class MessageIntervalTree {

  private MessageInterval[] mIntervals;

  /**
   * Constructs a new Message Interval Tree.
   * @param pIntervals List of interval structures where the message with the following interval play.
   */
  public MessageIntervalTree(List<MessageInterval> pIntervals) {
    // The intervals are copied into an array sorted by start. Overlap is not checked.
    mIntervals = pIntervals.toArray(new MessageInterval[pIntervals.size()]);
    Arrays.sort(mIntervals);
  }

  /**
   * Lookup the message interval entry with the key.
   * @param pKey the id to search for
   * @return index of found interval or the index of the previous one.
   */
  private int binarySearch(int pKey) {
    // Returns the index of the greatest start <= key, or -1 if the key is below every start. For
    // starts [1, 10, 20], key 15 gives 1 and key 0 gives -1.
    int low = 0;
    int high = mIntervals.length - 1;

    while (low <= high) {
      int mid = (low + high) >>> 1;
      int midVal = mIntervals[mid].start;

      if (midVal < pKey)
        low = mid + 1;
      else if (midVal > pKey)
        high = mid - 1;
      else
        return mid; // key found
    }
    return low - 1; // key not found.
  }

  /***
   * Task: Searches the message for the given id
   * @param pId the message id
   * @return found message or null if nothing was found.
   */
  public String lookupMessage(int pId) {
    MessageInterval foundMatch = lookupExistingEntry(pId);

    return foundMatch == null ? null : foundMatch.message;
  }

  /**
   * lookup an existing message interval entry
   * @param pId the message id
   * @return MessageInterval or null
   **/
  public MessageInterval lookupExistingEntry(int pId) {
    int index = binarySearch(pId);
    if (index < 0) {
      return null;
    }

    MessageInterval mi = mIntervals[index];
    // Only the interval with the greatest start <= id is tested. With 10-20 and 12-13 present, id
    // 15 gets null.
    return pId > mi.end ? null : mi;
  }

  /**
   * The list is new, but the MessageInterval objects are the tree's own.
   */
  public List<MessageInterval> getIntervalsAsListCopy() {
    List<MessageInterval> messageIntervalList = new ArrayList<>(Arrays.asList(mIntervals));
    return messageIntervalList;
  }
}
