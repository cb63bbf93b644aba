/*
 * Use case flags 1, 2, 4 and 8, each a single distinct bit, so several fit in one byte.
 */
package com.torvatec.psdz.api.data.dspar;

public class IDBackupUseCases {

	public static final byte EXCHANGEOFECU = 1;

	public static final byte NEWOCDINGOFECU = 2;

	public static final byte REPROGRAMMINGOFECU = 8;

	public static final byte PORTINGTRANSFERTOOTHERVEHICLE = 4;

	private IDBackupUseCases() {
	}

}
