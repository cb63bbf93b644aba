/*
 * Reads a PNG and pulls out data hidden in the two lowest bits of each pixel's red, green and blue
 * values. readPng decodes the stream into an RGB image. toArgbChannels splits a flat array of
 * packed pixels into a [height][width][4] array of alpha, red, green and blue. decodeHiddenData
 * joins those low bits into characters up to a '_' marker and turns the text into bytes. A caller
 * chains the three in that order.
 */
package com.torvatec.psdz.security.img;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

final class PngImageUtil
{
	static byte[] decodeHiddenData(final int[][][] pArgbChannels, final int pHeight, final int pWidth)
	{
		// A null or empty channel array, or a null first, second or third row, ends in an argument
		// exception.
		if ((pArgbChannels == null) || (pArgbChannels.length == 0)
				|| ((pArgbChannels[0] == null) | (pArgbChannels[1] == null) | (pArgbChannels[2] == null)))
		{
			throw new SecLibArgumentException(
					SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS);
		}

		int k = 0;
		int h = 0;
		int pixelAlphaChannel = 0;
		int pixelRedChannel = 0;
		int pixelGreenChannel = 0;
		int pixelBlueChannel = 0;

		final byte[] data = new byte[0];
		// The work copy has the given size, so pHeight and pWidth must not exceed the input's
		// dimensions, or the copy loop indexes past its rows.
		final int[][][] image = new int[pHeight][pWidth][4];

		// copy the input channel array
		h = 0;
		while (h < pHeight)
		{
			k = 0;
			while (k < pWidth)
			{
				image[h][k][0] = pArgbChannels[h][k][0];
				image[h][k][1] = pArgbChannels[h][k][1];
				image[h][k][2] = pArgbChannels[h][k][2];
				image[h][k][3] = pArgbChannels[h][k][3];
				k++;
			}
			h++;
		}

		// Because data is empty this allots three slots per pixel, e.g. 4 x 5 pixels give 60
		// slots. Only pixels outside the first row and column fill slots (3 x 4 = 12 pixels, 36
		// slots), so the tail stays zero.
		final byte[] pixelRedChannels = new byte[(pHeight * pWidth - data.length) * 3];

		// collect the two lowest bits of the red, green and blue channels, skipping the first row and column
		k = 0;
		h = 0;
		int ctr = 0;
		while (h < pHeight)
		{
			k = 0;
			while (k < pWidth)
			{
				// The product is nonzero only when both h and k are nonzero, which skips row 0 and
				// column 0.
				if (h * k > 0)
				{
					// Index 0 holds alpha, so 1, 2 and 3 are red, green and blue, each masked to a
					// value from 0 to 3.
					pixelRedChannel = image[h][k][1] & 0x03;
					pixelGreenChannel = image[h][k][2] & 0x03;
					pixelBlueChannel = image[h][k][3] & 0x03;
					pixelRedChannels[ctr++] = (byte)pixelRedChannel;
					pixelRedChannels[ctr++] = (byte)pixelGreenChannel;
					pixelRedChannels[ctr++] = (byte)pixelBlueChannel;
				}
				k++;
			}
			h++;
		}

		// join three 2-bit groups into one character until the terminating '_'
		final StringBuffer buffer = new StringBuffer();
		ctr = 0;
		do
		{
			// The three groups fill bits 0-1, 2-3 and 4-5, giving 0 to 63, and the +32 maps that
			// onto characters from ' ' to '_'. For groups 1, 0, 1 the value is 1 | 0 | 16 = 17,
			// and 17 + 32 = 49 gives '1'.
			pixelRedChannel = (byte)((byte)(pixelRedChannels[ctr++]
					| pixelRedChannels[ctr++] << 2) | pixelRedChannels[ctr++] << 4);
			buffer.append((char)(pixelRedChannel + 32));
		}
		while ((ctr < pixelRedChannels.length) & ((char)(pixelRedChannel + 32) != '_'));
		// This drops the last appended character, which is the '_' marker when one was found.
		buffer.deleteCharAt(buffer.length() - 1);
		return BasicUtils.hex2Bytes(buffer.toString());
	}

	/**
	 * pArbg holds pixels row by row, with pixel (h, k) at h * pWidth + k, so it needs at least
	 * pWidth * pHeight entries.
	 */
	static int[][][] toArgbChannels(final int[] pArbg, final int pWidth, final int pHeight)
	{
		final int[][] arTmp = null;
		int h = 0;
		int k = 0;
		int[] horizontalPixels = null;
		int[] verticalPixels = null;
		final int[][][] argbChannels = new int[pHeight][pWidth][4];
		h = 0;
		while (h < pHeight)
		{
			horizontalPixels = new int[pWidth];
			k = 0;
			while (k < pWidth)
			{
				horizontalPixels[k] = pArbg[(h * pWidth) + k];
				k++;
			}
			Object pixels = arTmp;
			pixels = horizontalPixels;
			horizontalPixels = null;

			verticalPixels = (int[])pixels;
			k = 0;
			while (k < pWidth)
			{
				// Each packed value is split as 0xAARRGGBB, e.g. 0xFF102030 gives alpha 255, red
				// 16, green 32 and blue 48.
				argbChannels[h][k][0] = verticalPixels[k] >> 24 & 0xFF; // alpha channel
				argbChannels[h][k][1] = verticalPixels[k] >> 16 & 0xFF; // red channel
				argbChannels[h][k][2] = verticalPixels[k] >> 8 & 0xFF; // green channel
				argbChannels[h][k][3] = verticalPixels[k] & 0xFF; // blue channel
				k++;
			}
			verticalPixels = null;
			h++;
		}
		return argbChannels;
	}

	static BufferedImage readPng(final InputStream pStream)
	{
		ImageInputStream iis = null;
		ImageReader reader = null;
		BufferedImage image2 = null;
		try
		{
			final String type = "png";
			// The first registered PNG reader is used, and only image index 0 is read.
			final Iterator iter = ImageIO.getImageReadersByFormatName(type);
			if (!iter.hasNext())
			{
				throw new SecLibSecurityException(
						SecLibErrorCodes.UNABLE_TO_LOAD_IMAGE_FROM_INPUT_STREAM_GIVEN_IMAGE_FORMAT_ISN_T_SUPPORTED_BY_JRE);
			}
			reader = (ImageReader)iter.next();
			iis = ImageIO.createImageInputStream(pStream);
			reader.setInput(iis);
			BufferedImage image1 = null;
			image1 = reader.read(0);
			// Redrawing into TYPE_INT_RGB gives an image whose raster holds one packed int per
			// pixel. decodeImageBytes relies on this when it casts to DataBufferInt.
			image2 = new BufferedImage(image1.getWidth(), image1.getHeight(), BufferedImage.TYPE_INT_RGB);
			final Graphics2D g = image2.createGraphics();
			g.drawImage(image1, 0, 0, null);
			g.dispose();
			image1 = null;
		}
		catch (final Exception e)
		{
			// This catch also receives the no-reader exception thrown above, so every failure in
			// the try surfaces with this error code and the original as cause.
			throw new SecLibSecurityException(SecLibErrorCodes.ERROR_CONVERTING_RESOURCE_INPUT_STREAM_TO_AN_IMAGE, e);
		}
		finally
		{
			// Only the ImageInputStream is flushed and closed here, and close errors are ignored;
			// closing pStream is left to the caller.
			try
			{
				if (iis != null)
				{
					iis.flush();
					iis.close();
				}
			}
			catch (final IOException e)
			{
				// nothing todo
			}
			iis = null;
			reader = null;
		}
		return image2;
	}
}
