/*
 * Converts an Object into a byte array through four Function constants: a number to one byte, a
 * number to two big-endian bytes, a String to UTF-8, and a byte array returned as is. A wrong
 * input type throws ClassCastException with its class name, and a null input throws
 * NullPointerException from getClass().
 */
package com.torvatec.prodias.drv.vectorflexray.util;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/**
 * Class that provides helper functions to transform objects into byte arrays.
 */
public class ByteArrayFunctions
{
	public static final Function<Object, byte[]> NUMBER_TO_BYTE = o -> {
		if (o instanceof Number)
		{
			// Keeps only the low 8 bits, so 300 (0x12C) becomes 0x2C.
			return new byte[] { (byte) (((Number) o).intValue() & 0xff) };
		}
		else
		{
			throw new ClassCastException("Not a number: " + o.getClass().getSimpleName());
		}
	};
	public static final Function<Object, byte[]> NUMBER_TO_2BYTES = o -> {
		if (o instanceof Number)
		{
			int i = ((Number) o).intValue();
			// Only the low 16 bits are kept, high byte first; 0x11234 gives {0x12, 0x34}.
			return new byte[] { (byte) ((i & 0xff00) >> 8), (byte) (i & 0xff) };
		}
		else
		{
			throw new ClassCastException("Not a number: " + o.getClass().getSimpleName());
		}
	};
	public static final Function<Object, byte[]> STRING_TO_UTF8 = o -> {
		if (o instanceof String)
		{
			return ((String) o).getBytes(StandardCharsets.UTF_8);
		}
		else
		{
			throw new ClassCastException("Not a string: " + o.getClass().getSimpleName());
		}
	};
	public static final Function<Object, byte[]> BYTES = o -> {
		if (o instanceof byte[])
		{
			// The caller's array itself is returned, so later changes to it show through.
			return (byte[]) o;
		}
		else
		{
			throw new ClassCastException("Not a byte array: " + o.getClass().getSimpleName());
		}
	};
}
