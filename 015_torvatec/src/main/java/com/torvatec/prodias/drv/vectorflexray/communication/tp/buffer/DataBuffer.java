/*
 * Collects the bytes of messages being received, one Entry per AddressLabel. initWithData creates
 * an entry and registers it, replacing any earlier entry for that target. handleLocked then runs
 * callbacks on the entry under the entry's own lock, and discardData drops the entry. The map is
 * synchronized, and an entry marked invalid is removed before or after a callback. The removal
 * checks identity, so it only ever removes the entry it inspected.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.buffer;

import com.torvatec.prodias.drv.vectorflexray.communication.AddressLabel;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class DataBuffer
{
	public static class Entry
	{
		/**
		 * Each entry has its own monitor, so callbacks for different targets do not block each
		 * other; only handleLocked synchronizes on it.
		 */
		private final Object lockObject = new Object();

		/**
		 * Capacity is the announced message length, and position counts the bytes received so far.
		 * The buffer is never flipped, so limit stays at capacity. Example: with length 100 and 40
		 * bytes appended, the current size is 40, the remaining size is 60 and the reported size
		 * is 100.
		 */
		private volatile ByteBuffer byteBuffer;
		private volatile int previousSequenceNumber = 0;
		private volatile Problem problem = null;
		private volatile boolean valid = true;

		// The timestamp of when the previous data was added
		private volatile long previouslyAddedDataTimestamp;

		public Entry(int messageLength, long receiveTimeframe)
		{
			byteBuffer = ByteBuffer.allocate(messageLength);
			previouslyAddedDataTimestamp = receiveTimeframe;
		}

		/**
		 * Leaves byteBuffer null, so the size and data getters throw NullPointerException on such
		 * an entry.
		 */
		public Entry()
		{
		}

		/**
		 * When bytes are longer than the remaining space, put throws before it copies anything,
		 * and the timestamp is not updated. Null or empty input still refreshes the timestamp.
		 */
		public void appendBytes(byte[] bytes, long receiveTimeframe) throws BufferOverflowException
		{
			if (bytes != null && bytes.length > 0)
			{
				byteBuffer.put(bytes);
			}
			previouslyAddedDataTimestamp = receiveTimeframe;
		}

		/**
		 * Keeps only the first problem reported; later calls are ignored. A null argument throws
		 * only while no problem is recorded yet.
		 */
		public void setProblem(Problem problem)
		{
			if (this.problem == null)
			{
				this.problem = Objects.requireNonNull(problem);
			}
		}

		public void invalidate()
		{
			valid = false;
		}

		/**
		 * After this call all three size getters return 0 and getData returns an empty array; any
		 * later non-empty append throws BufferOverflowException.
		 */
		public void discardData()
		{
			byteBuffer = ByteBuffer.allocate(0);
		}

		public int getRemainingSize()
		{
			return byteBuffer.remaining();
		}

		public int getReportedSize()
		{
			return byteBuffer.limit();
		}

		public int getCurrentSize()
		{
			return byteBuffer.position();
		}

		/**
		 * Copies only the first position bytes of the backing array. This relies on the heap
		 * buffer created by ByteBuffer.allocate.
		 */
		public byte[] getData()
		{
			byte[] allDataArray = new byte[byteBuffer.position()];
			System.arraycopy(byteBuffer.array(), 0, allDataArray, 0, allDataArray.length);
			return allDataArray;
		}

		public int getPreviousSequenceNumber()
		{
			return previousSequenceNumber;
		}

		public void setPreviousSequenceNumber(int previousSequenceNumber)
		{
			this.previousSequenceNumber = previousSequenceNumber;
		}

		public Problem getProblem()
		{
			return problem;
		}

		public long getPreviouslyAddedDataTimestamp()
		{
			return previouslyAddedDataTimestamp;
		}
	}

	public enum Problem
	{
		OVERFLOW, ABORT, TIMEOUT;
	}

	private final Map<AddressLabel, Entry> entryMap = Collections.synchronizedMap(new HashMap<>());

	public boolean discardData(AddressLabel target)
	{
		return entryMap.remove(Objects.requireNonNull(target)) != null;
	}

	/**
	 * The entry is filled before it is put into the map. Example: messageLength 8 with 10 initial
	 * bytes throws BufferOverflowException and leaves any existing mapping for target untouched.
	 */
	public void initWithData(AddressLabel target, int messageLength, byte[] bytes, long receiveTimeframe)
		throws BufferOverflowException
	{
		// only create & add if possible now
		Entry entry = new Entry(messageLength, receiveTimeframe);
		entry.appendBytes(Objects.requireNonNull(bytes), receiveTimeframe);
		entryMap.put(Objects.requireNonNull(target), entry);
	}

	/**
	 * Returns true only when an entry exists, is valid before the callback and is still valid
	 * after it. The callback runs without holding the map's lock. If the consumer throws, the
	 * finally block still removes an invalidated entry and the exception propagates.
	 */
	public boolean handleLocked(AddressLabel target, Consumer<Entry> consumer)
	{
		Entry entry = entryMap.get(Objects.requireNonNull(target));
		boolean result = false;

		if (entry != null && !removeEntryIfInvalid(target, entry))
		{
			try
			{
				// lock the entry so only the current thread can access it
				synchronized (entry.lockObject)
				{
					Objects.requireNonNull(consumer).accept(entry);
				}
			}
			finally
			{
				// if the entry has been invalidated meanwhile, remove it again
				result = !removeEntryIfInvalid(target, entry);
			}
		}

		return result;
	}

	/**
	 * Returns true for any invalid entry, even if a different entry is now mapped. The get and the
	 * remove run together under the synchronized map's own monitor, so a replacement added
	 * concurrently by initWithData is not removed by mistake.
	 */
	private boolean removeEntryIfInvalid(AddressLabel target, Entry entry)
	{
		if (!Objects.requireNonNull(entry).valid)
		{
			// only remove the entry if it is still the one mapped to the target
			synchronized (entryMap)
			{
				Entry entryFromMap = entryMap.get(Objects.requireNonNull(target));
				if (entryFromMap == entry)
				{
					entryMap.remove(target);
				}
			}
			return true;
		}
		return false;
	}
}
