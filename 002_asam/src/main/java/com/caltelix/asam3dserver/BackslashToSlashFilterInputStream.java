package com.caltelix.asam3dserver;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Passes the bytes of the wrapped stream on with every backslash turned into a slash, so that
 * Properties.load keeps Windows paths of the ini file instead of reading them as escapes.
 */
public class BackslashToSlashFilterInputStream extends FilterInputStream
{
	public BackslashToSlashFilterInputStream(InputStream in)
	{
		super(in);
	}

	public int read() throws IOException
	{
		int b = super.read();
		return b == '\\' ? '/' : b;
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = super.read(b, off, len);
		for (int i = off; i < off + n; i++)
		{
			if (b[i] == '\\')
			{
				b[i] = '/';
			}
		}
		return n;
	}
}
