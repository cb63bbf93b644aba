package asam.d.imp;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Initializes and reads the incoming events from the eventPipe.
 *
 */
public class ASAM_EventPipe implements Serializable {
	/** The pipe name. */
	private String pipeName;

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 515635603246691946L;

	/** The inbr. */
	private BufferedReader inbr = null;

	/** The in. */
	private DataInputStream in = null;

	/**
	 * pipe name is set; the pipe is opened later by open()
	 *
	 * @param name the name of the pipe
	 */
	ASAM_EventPipe(final String name) {

		this.pipeName = name;
	}

	/**
	 * opening the pipe (two streams: BufferedReader and DataInputStream).
	 *
	 * @return true - if pipe was succesfully opened, else false
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public boolean open() throws IOException {
		// A path that cannot be opened throws FileNotFoundException, an IOException, and openPipe
		// then retries.
		this.in = new DataInputStream(new BufferedInputStream(new FileInputStream(this.pipeName)));
		// Lines are read through this reader with the platform default charset; the data stream is
		// its underlying source.
		this.inbr = new BufferedReader(new InputStreamReader(this.in));

		return true;
	}

	/**
	 * Close the pipe, the two streams (BufferedReader, DataInputStream).
	 */
	public void close() {
		try {
			this.in.close();
			this.inbr.close();

		} catch (final Exception ie) {
			this.in = null;
			this.inbr = null;
		}
	}

	/**
	 * Reading the pipe for new events. If there are new events the EventParameter structure is filled with the corresponding value (uses
	 * StringTokenizer)
	 *
	 * @param parameter the parameter
	 * @return ID the event number
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public int WaitForEvent(final EventParameter parameter) throws IOException {
		Integer ToSystem = null;
		Integer ID = null;
		Integer Param1 = null;
		Integer Param2 = null;
		Integer Param3 = null;
		long CreateTime; // ms
		String Text = "";
		String EvNo;
		String line = null;
		// This offset is subtracted from the current time, and the result is compared with the
		// creation time field.
		final long _MS = 1086173000000L;

		if (this.inbr != null) {
			line = this.inbr.readLine();
		}
		// A null line means end of stream or a pipe never opened; both end the listener loop
		// through the IOException.
		if (line == null) {
			final IOException e = new IOException();
			throw e;
		}

		final long ct = System.currentTimeMillis() - _MS;

		/* StringTokenizer to parse the event line */

		boolean returnTokens = false;
		// Fields are tab separated; a carriage return or line feed inside a line also splits
		// tokens.
		String currentDelims = "\t\r\n";
		int cnt = 0;
		long diff;
		String token;
		final StringTokenizer parser = new StringTokenizer(line, currentDelims, returnTokens);
		token = null;
		cnt = 0;
		EvNo = "";
		String Dbg = "";
		CreateTime = 0L;
		diff = -1;
		ID = null;

		// Field order: 0 event number, 1 creation time, 2 id, 3 to 5 params, 6 text; further
		// fields are ignored. Example: "7\t1000\t1025\t1\t2\t3\tabc" gives id 1025, params 1, 2
		// and 3, and text "abc".
		while (parser.hasMoreTokens()) {
			token = parser.nextToken(currentDelims);
			switch (cnt) {
			case 0:
				EvNo = token; // event nr
				break;

			case 1:
				// A non-numeric value in fields 1 to 5 throws NumberFormatException, and run() then
				// drops the line.
				CreateTime = Long.parseLong(token); // event creation time
				diff = ct - CreateTime;
				break;

			case 2:
				ID = new Integer(token);
				break;

			case 3:
				Param1 = new Integer(token);
				break;

			case 4:
				Param2 = new Integer(token);
				break;

			case 5:
				Param3 = new Integer(token);
				break;

			case 6:
				Text = token; // Text
				break;

			default:
				Dbg = "Item:" + cnt + "\t" + token;
			}
			cnt++;
		}

		// Missing numeric fields become 0, and an id of 0 is never dispatched.
		if (ID == null) {
			ID = new Integer(0);
		}
		if (Param1 == null) {
			Param1 = new Integer(0);
		}
		if (Param2 == null) {
			Param2 = new Integer(0);
		}
		if (Param3 == null) {
			Param3 = new Integer(0);
		}

		// Param3 is passed twice, once as a long and once as the Integer.
		parameter.setEventParameter(ID, Param1.longValue(), Param2.longValue(), Param3.longValue(), Param3, Text);

		return (ID);

	}

}
