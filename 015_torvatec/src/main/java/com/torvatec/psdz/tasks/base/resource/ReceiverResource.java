package com.torvatec.psdz.tasks.base.resource;

import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * A signal between tasks without a dependency: each sender task holds one of its senders, and the
 * receiver task can acquire it only after every sender has been taken and released again, that is
 * after all sender tasks have run.
 */
public class ReceiverResource extends Resource implements Resource.SimulationProvider {

	private final List<Sender> mSenders = new ArrayList<>();

	public ReceiverResource(String pDescription) {
		super(pDescription);
	}

	/** A new sender; the receiver waits for it too. */
	public synchronized Resource createSender() {
		Sender sender = new Sender("sender " + mSenders.size() + " of " + getDescription());
		mSenders.add(sender);
		return sender;
	}

	@Override
	public synchronized boolean isAcquireable(Task pTask) {
		for (Sender each : mSenders) {
			if (!each.mSignalled) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void innerAcquire(Task pTask) {
		// nothing is held: any number of receivers may pass once all signals are there
	}

	@Override
	public void release() {
		// nothing is held
	}

	/** The time estimation ignores the signals: its copy of the receiver is always free. */
	@Override
	public Resource createSimulation() {
		return new ReceiverResource("simulation of " + getDescription());
	}

	private static final class Sender extends Resource implements Resource.SimulationProvider {

		private volatile boolean mAcquired;
		private volatile boolean mSignalled;

		Sender(String pDescription) {
			super(pDescription);
		}

		@Override
		public boolean isAcquireable(Task pTask) {
			return !mAcquired;
		}

		@Override
		protected void innerAcquire(Task pTask) {
			mAcquired = true;
		}

		@Override
		public void release() {
			if (mAcquired) {
				mSignalled = true;
			}
		}

		@Override
		public Resource createSimulation() {
			return new ReceiverResource("simulation of " + getDescription());
		}
	}
}
