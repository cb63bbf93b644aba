package com.torvatec.prodias.io.process;

import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.StreamUtil;
import com.torvatec.prodias.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;

/**
 * Yields true once the driver process sends the init-OK HSFZ frame, and false at end of stream or
 * on interrupt.
 */
public class InitFrameCallableThread implements Callable<Boolean>
{
	private static final Log sLog = LoggerFactory.create();
	private final Process mProcess;


	public InitFrameCallableThread(Process pProcess)
	{
		mProcess = pProcess;
	}


	@Override
	public Boolean call() throws Exception
	{
		// check if an init frame is in the stream
		return checkDriveJVM(mProcess.getInputStream());
	}


	/**
	 * Waits for the init frame of the drive JVM, logging any text it prints meanwhile.
	 *
	 * @param pInputStream
	 *        the input stream of the process to read from
	 * @return <code>true</code> if the drive JVM is okay, <code>false</code> otherwise.
	 */
	private boolean checkDriveJVM(
		InputStream pInputStream) throws IOException
	{
		boolean isInitOK = false;
		// Text lines and HSFZ frames that are not the init-OK frame are logged and skipped, and
		// the loop keeps waiting.
		while (!isInitOK)
		{
			// we have to use the raw stream here to avoid internal buffering of BufferedReader
			int read = peekStream(pInputStream);
			if (read < 0)
			{
				// -1: pipe has been terminated
				return false;
			}

			// check for interrupt
			if (Thread.interrupted())
			{
				// Thread.interrupted() clears the flag, so this false result is the only trace of
				// the interrupt.
				return false;
			}

			// if we recognized something, try to parse it as text
			if (StringUtil.isPrintableAscii((char) read))
			{
				sLog.trace("recognized text. try to skip until new line.");

				// text from the process is logged as a message from the driver jvm
				String line = readRawLine(pInputStream);
				sLog.info("Message from driver jvm: " + line);
				sLog.debug("skipped input: " + line);
			}
			else
			{
				// When the poll returns false, nothing has been consumed and the loop peeks again.
				if (StreamUtil.pollForInput(mProcess.getInputStream(), HsfzFrame.HSFZ_HEADER_SIZE))
				{
					// if we have recognized something else, then it might be HSFZ. so read a frame and check
					// whether it is the init ok frame.
					HsfzFrame initHsfzFrame = HsfzFrame.readHsfzFrame(mProcess.getInputStream());
					sLog.info("Message from driver jvm: " + initHsfzFrame.toString());
					if (HsfzFrame.INIT_OK_FRAME.equals(initHsfzFrame))
					{
						isInitOK = true;
					}
				}
			}
		}
		return isInitOK;
	}


	/**
	 * Reads one text line from the raw stream byte by byte, so no bytes after the line are consumed.
	 *
	 * @param pInputStream
	 *        the input stream to read from
	 * @return the line without its terminator
	 * @throws IOException
	 *         if the stream could not be read
	 */
	private static String readRawLine(InputStream pInputStream) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = pInputStream.read()) >= 0 && b != '\n' && b != '\r')
		{
			line.write(b);
		}
		if (b == '\r' && peekStream(pInputStream) == '\n')
		{
			pInputStream.read();
		}
		return line.toString();
	}


	/**
	 * Returns the next non-negative byte without removing it from the provided stream. Provides peeking without
	 * requiring PushBackInputStream.
	 *
	 * @param pInputStream
	 *        the input stream must support marking. all BufferedStreams support marking.
	 * @return the next byte from the stream, or a negative value, if the stream is at EOF.
	 * @throws IOException
	 *         if the next byte could not be peeked for various reasons
	 */
	private static int peekStream(InputStream pInputStream) throws IOException
	{
		// Peeking is done with mark/reset, and a stream without mark support would lose the byte,
		// so this fails at once.
		Precondition.check(pInputStream.markSupported(), "input stream must support marking");

		int firstByte;
		// Holding the stream's monitor keeps mark, read and reset together against other code that
		// locks the same stream.
		synchronized (pInputStream)
		{
			pInputStream.mark(1);
			firstByte = pInputStream.read();
			pInputStream.reset();
		}
		return firstByte;
	}
}
