/*
 * Keeps the results of at most 20 backend requests keyed by request id, together with the threads
 * working on them. registerEntry adds a result and, once 20 are held, first evicts the entry
 * registered earliest and interrupts its thread. writeResult replaces the result only for ids
 * still held and then stops the thread, while deregisterEntry stops the thread and drops the
 * entry. For an absent id, get yields a dummy whose status is UNKNOWN_REQUEST_ID. The result map
 * and the thread map are locked separately.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResultDummy;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public final class SecurityBackendResponseStoreBAImpl implements SecurityBackendResponseStoreBA {

  private static final int MAX_BUFFER_SIZE = 20;

  private static final Logger LOGGER = LoggerFactory.create();

  // since the buffer will be accessed from different threads, we
  // should ensure it will be a synchronized access
  // Map is preferred since we need to retrieve the element by the RequestId
  // LinkedHashMap is preferred since it allows us to access the oldest
  // element, in case of buffer overflow
  private final Map<SecurityBackendRequestId, SecurityBackendResult> mBuffer =
      Collections.synchronizedMap(new LinkedHashMap<SecurityBackendRequestId, SecurityBackendResult>());

  /**
   * Threads are held apart from the buffer and removed only by stopThreadForRequest, so a thread
   * can be registered for an id that has no result entry.
   */
  private final Map<SecurityBackendRequestId, Thread> mRunningThreads =
      new ConcurrentHashMap<SecurityBackendRequestId, Thread>();

  private SecurityBackendResponseStoreBAImpl() {
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA#registerEntry(com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId,
   *      com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult)
   */
  @Override
  public void registerEntry(SecurityBackendRequestId pRequestId,
      SecurityBackendResult pBackendResult) {
    // Holding the synchronized map's own lock makes the size check, eviction and put one step for
    // other threads, so two registrations cannot both see 19 entries and leave 21.
    synchronized (mBuffer) {
    // The check runs before put even when the id is already held, so re-registering in a full
    // buffer still evicts the oldest. Example: with 20 held, a 21st id removes the first one
    // registered and interrupts its thread if one is recorded.
    if (mBuffer.size() >= MAX_BUFFER_SIZE) { // getting the oldest element
      SecurityBackendRequestId toDelete = mBuffer.keySet().iterator().next();
      LOGGER.warn("CBBResponseStore overflow: will delete CBBResponse with id "
          + toDelete.getValue());
      mBuffer.remove(toDelete);
      if (mRunningThreads.get(toDelete) != null) {
        // if the thread is still running, we need to interrupt it.
        stopThreadForRequest(toDelete);
      }
    }
    mBuffer.put(pRequestId, pBackendResult);
    }
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA#get(com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId)
   */
  @Override
  public SecurityBackendResult get(SecurityBackendRequestId pRequestId) {
    SecurityBackendResult fetchResult;
    synchronized (mBuffer) {
    // Uses containsKey rather than a null result from get, so an id registered with a null result
    // returns null, not the dummy.
    if (mBuffer.containsKey(pRequestId)) {
      fetchResult = mBuffer.get(pRequestId);
    } else {
      SecurityBackendResultDummy dummyResult = new SecurityBackendResultDummy();
      dummyResult.setProgressStatus(SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID);
      fetchResult = dummyResult;
    }
    }
    return fetchResult;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA#writeResult(com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId,
   *      com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult)
   */
  @Override
  public void writeResult(SecurityBackendRequestId pRequestId, SecurityBackendResult pToAdd) {
    synchronized (mBuffer) {
      // Results for evicted or unknown ids are dropped and their thread is left alone. Replacing
      // the value of a held key keeps its place in insertion order, so eviction still follows
      // registration order.
      if (mBuffer.containsKey(pRequestId)) {
        mBuffer.put(pRequestId, pToAdd);
        stopThreadForRequest(pRequestId);
      }
    }
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA#registerThread(com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId,
   *      java.lang.Thread)
   */
  @Override
  public void registerThread(SecurityBackendRequestId pRequestId, Thread pThread) {
    mRunningThreads.put(pRequestId, pThread);
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA#cancelAllUnfinishedCallsToCbb()
   */
  @Override
  public void cancelAllUnfinishedCallsToCbb() {
    // The concurrent map's iterator tolerates the removals that stopThreadForRequest makes during
    // the loop.
    for (Map.Entry<SecurityBackendRequestId, Thread> entry : mRunningThreads.entrySet()) {
      stopThreadForRequest(entry.getKey());
    }
  }

  /**
   * Stops the thread and removes it from the mRunningThreads list
   */
  @Override
  public void stopThreadForRequest(SecurityBackendRequestId pRequestId) {
    // interrupt only sets the thread's interrupt flag, and the entry is removed afterwards, so a
    // later call for the same id does nothing.
    Thread thread = mRunningThreads.get(pRequestId);
    if (thread != null) {
      thread.interrupt();
      mRunningThreads.remove(pRequestId);
    }
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA#deregisterEntry(com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId)
   */
  @Override
  public void deregisterEntry(SecurityBackendRequestId pSecurityBackendRequestId) {
    // The buffer removal is synchronized by the map wrapper but is not grouped with the thread
    // stop.
    stopThreadForRequest(pSecurityBackendRequestId);
    mBuffer.remove(pSecurityBackendRequestId);
  }
}
