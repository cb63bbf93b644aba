package com.torvatec.prodias.drv.vectorflexray.util;

import java.util.Objects;
import java.util.concurrent.locks.StampedLock;
import java.util.function.Supplier;

/**
 * Wrapper for StampedLock. Allows to read from the wrapped object optimistically. If the
 * optimistic read fails (another thread has modified the object), then a read-lock is
 * acquired to read the new value.
 */
public class StampedLockWrapper
{
	private final StampedLock lock = new StampedLock();

	/**
	 * Tries to read from the wrapped object optimistically. If the optimistic read fails
	 * (because another thread has changed the value), then lock to read the new value.
	 *
	 * @param supplier a Supplier which provides the value of the wrapped object.
	 * @param <R> the type of the value.
	 * @return the requested value.
	 */
	public <R> R readOptimistic(Supplier<R> supplier)
	{
		// Returns 0 while the lock is write-locked. validate(0) is false, so the locked read then
		// runs.
		long stamp = this.lock.tryOptimisticRead();
		// Runs without the lock, so the supplier may see a half-written state and may run twice.
		// Its result is used only when validate succeeds.
		R value = supplier.get();

		if (this.lock.validate(stamp))
		{
			// optimistic read success
			return value;
		}

		// optimistic read failed->read locked
		return readLocked(Objects.requireNonNull(supplier));
	}

	/**
	 * Read-lock this value. Then read the value from the given Supplier.
	 *
	 * @param supplier a Supplier which provides the value of the wrapped object.
	 * @param <R> the type of the value.
	 * @return the requested value.
	 */
	public <R> R readLocked(Supplier<R> supplier)
	{
		long stamp = this.lock.readLock();

		try
		{
			return Objects.requireNonNull(supplier).get();
		}
		finally
		{
			this.lock.unlockRead(stamp);
		}
	}

	/**
	 * Write-lock this object. Then execute the given code.
	 *
	 * @param execution code to be executed while the object is locked.
	 */
	public void writeLocked(Runnable execution)
	{
		// StampedLock is not reentrant. Calling readLocked or writeLocked on the same wrapper
		// inside execution blocks forever.
		long stamp = this.lock.writeLock();

		try
		{
			// perform the modifications
			Objects.requireNonNull(execution).run();
		}
		finally
		{
			this.lock.unlockWrite(stamp);
		}
	}

}
