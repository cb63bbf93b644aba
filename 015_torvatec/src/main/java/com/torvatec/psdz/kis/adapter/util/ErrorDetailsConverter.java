/*
 * Wraps the error code and error text of a KIS result in the adapter's ErrorDetails value.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.Ergebnis;
import com.torvatec.psdz.kis.adapter.data.ErrorDetails;

public final class ErrorDetailsConverter
{
	private ErrorDetailsConverter()
	{
	}

	public static ErrorDetails convert(Ergebnis ergebnis)
	{
		return new ErrorDetails(ergebnis.getFehlerCode(), ergebnis.getFehlerText());
	}
}
