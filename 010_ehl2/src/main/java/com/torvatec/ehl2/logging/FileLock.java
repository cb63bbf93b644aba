/*
 * Coordinates exclusive access through a marker file in the system temp directory: whoever creates
 * the file holds the lock. requestLock retries atomic file creation until it succeeds, deleting a
 * file older than the timeout; releaseLock and finalize delete the file only while hasLock is set.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.FrameworkLog;

import java.io.File;
import java.util.Date;

class FileLock
{
	private final File lockFile;
	private final long lockTimeout;
	private boolean hasLock = false;
	private static final boolean doTrace = true;
	private static final String lockFilePath =
		System.getProperty("java.io.tmpdir")
			+ System.getProperty("file.separator");

	public FileLock(String lockFileName, long timeout)
	{
		lockFile = new File(lockFilePath + lockFileName);
		lockTimeout = timeout;
		FrameworkLog.log("\n[EHL-FileLock]: timeout = " + timeout, null);
	}

	public synchronized boolean requestLock()
	{
		try
		{
			FrameworkLog.log(
				"\n[EHL-FileLock]: request lock " + (lockFile.getPath()) + " ...",
				null);

			boolean result;
			while (!(result = lockFile.createNewFile()))
			{
				// Waiting inside the synchronized method frees this object's monitor for a
				// millisecond between attempts.
				wait(1);
				long currentTime = (new Date()).getTime();
				long lastModifiedTime = lockFile.lastModified();

				// lastModified is zero for a vanished file; with timeout 5000, a file touched 6000
				// ms ago is removed and creation retried.
				if (lockFile.exists()
					&& (lastModifiedTime > 0)
					&& ((currentTime - lastModifiedTime) > lockTimeout))
				{
					FrameworkLog.log(
						"[EHL-FileLock]: removing an old lock...",
						null);
					removeLock();
				}
			}

			hasLock = true;
			FrameworkLog.log(
				"[EHL-FileLock]: got lock : " + result,
				null);

			return true;
		}
		catch (Exception e)
		{
			// Any failure, including interruption, returns false without setting hasLock.
			return false;
		}
	}

	public synchronized void releaseLock()
	{
		if (hasLock)
			removeLock();
		FrameworkLog.log("[EHL-FileLock]: lock released", null);
	}

	protected void finalize()
	{
		if (hasLock)
			removeLock();
	}

	private synchronized void removeLock()
	{
		if (lockFile.exists())
		{
			boolean success = lockFile.delete();
			if (!success)
				FrameworkLog.log("[EHL-FileLock]: can not remove lock", null);
		}
		hasLock = false;
	}
}
