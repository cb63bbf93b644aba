/*
 * Keeps binding-calculation results keyed by request id, in insertion order, with at most ten
 * slots, along with the Future of the task computing each one. A caller registers an id to get an
 * empty result slot and may register the running task's Future. That task later replaces the slot
 * through update, while readers poll through get. When ten slots are filled, the next registration
 * drops the oldest slot and cancels its task if one is recorded.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.certificate.management.ba.CbbResponseStoreBA;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

/**
 * Not thread safe
 */
public final class CbbResponseStoreBAImpl implements CbbResponseStoreBA {
	/**
	 * Maximum number of Elements in the Queue
	 */
	private static final int MAX_BUFFER_SIZE = 10;
	
	/**
	 * The logger.
	 */
	private static final Logger LOGGER = LoggerFactory.create();
	
	/**
	 * Insertion-ordered, so the first key is the oldest registration, which registerEntry evicts;
	 * putting an existing id again keeps its original position.
	 */
	private final Map<BindingCalculationRequestId, FetchBindingCalculationResult> mBuffer;
	private final Map<BindingCalculationRequestId, Future> mRunningThreads;
	
	private CbbResponseStoreBAImpl() {
		mBuffer = Collections.synchronizedMap(new LinkedHashMap<>());
		mRunningThreads = new ConcurrentHashMap<>();
	}
	
	@Override
	public void registerEntry(BindingCalculationRequestId pRequestId) {
		// The check comes before the put, so a slot is evicted even when pRequestId is already
		// present. For example, with ten entries the eleventh registration removes the first key.
		if (mBuffer.size() >= MAX_BUFFER_SIZE) {
			final BindingCalculationRequestId toDelete = mBuffer.keySet().iterator().next();
			LOGGER.warn("CBBResponseStore overflow: will delete CBBResponse with id " + toDelete.getValue());
			mBuffer.remove(toDelete);
			if (mRunningThreads.get(toDelete) != null) {
				mRunningThreads.get(toDelete).cancel(true);
				mRunningThreads.remove(toDelete);
			}
		}
		mBuffer.put(pRequestId, new FetchBindingCalculationResult());
	}
	
	@Override
	public FetchBindingCalculationResult get(BindingCalculationRequestId pRequestId) {
		// Ids that were never registered or were evicted get a fresh result flagged
		// UNKNOWN_REQUEST_ID, and that result is not stored.
		if (!mBuffer.containsKey(pRequestId)) {
			final FetchBindingCalculationResult fetchResult = new FetchBindingCalculationResult();
			fetchResult.setProgressStatus(BindingCalculationProgressStatus.UNKNOWN_REQUEST_ID);
			return fetchResult;
		} else {
			return mBuffer.get(pRequestId);
		}
	}
	
	@Override
	public void update(BindingCalculationRequestId pRequestId, FetchBindingCalculationResult pToAdd) {
		// Holding the synchronized map's own lock makes the check and the put one step, so an
		// entry evicted by registerEntry cannot be re-added in between; unknown ids are ignored.
		synchronized (mBuffer) {
			if (mBuffer.containsKey(pRequestId)) {
				mBuffer.put(pRequestId, pToAdd);
			}
		}
	}
	
	@Override
	public void registerFuture(BindingCalculationRequestId pRequestId, Future pFuture) {
		mRunningThreads.put(pRequestId, pFuture);
	}
	
	@Override
	public void cancelAllUnfinishedCallsToCbb() {
		for (Map.Entry<BindingCalculationRequestId, Future> f : mRunningThreads.entrySet()) {
			// Futures are only cancelled here; they stay in the map.
			f.getValue().cancel(true);
		}
	}
}
