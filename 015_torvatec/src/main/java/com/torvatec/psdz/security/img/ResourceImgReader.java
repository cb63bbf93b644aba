/*
 * At construction, loads two PNG resources through the context class loader and extracts hidden
 * bytes from each with PngImageUtil. It uses the second result as an AES key to decrypt the first
 * into XML, and it stores each passphrase element's text under its id attribute. getMetaData then
 * returns the bytes of the passphrase stored for an id. Every load or parse failure surfaces as an
 * exception from the constructor, so an instance exists only after parsing has finished.
 */
package com.torvatec.psdz.security.img;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ResourceImgReader
{
	/**
	 * LIST and KEY are slots in rawData, matching the order of the resource names: slot 0 holds
	 * the encrypted list and slot 1 the key bytes.
	 */
	public static final int LIST = 0;

	public static final int KEY = 1;

	/**
	 * Maps each id attribute to its trimmed passphrase text. It is filled only by parseMetaData
	 * and read by getMetaData, and a repeated id overwrites the earlier entry.
	 */
	private final Hashtable passphrases = new Hashtable();

	private static final Logger logger = LoggerFactory.create();

	public ResourceImgReader()
	{
		byte[][] rawData = null;
		InputStream inputStream = null;
		boolean fileFoundFlag = false;

		rawData = new byte[2][];
		final String[] graphicNames =
			{
					"bmw_logo.png", "bmw_mini_logo.png"
			};
		for (int i = 0; i < graphicNames.length; i++)
		{
			logger.debug(MessageFormat.format("Get access to list element [{0}]", i));
			inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(graphicNames[i]);
			if (inputStream != null)
			{ // received handle to resource
				logger.debug(
						MessageFormat.format("Parse list element [{0}]. FileNotFound has value [{1}]", i, fileFoundFlag));
				// The stream is fully decoded before it is closed below.
				rawData[i] = decodeImageBytes(inputStream);
				try
				{
					logger.debug(MessageFormat.format("Try to close list element [{0}]", i));
					inputStream.close();
				}
				catch (final IOException ioe)
				{
					logger.warn("Unable to close input stream.");
				}
				finally
				{
					inputStream = null;
					logger.debug(MessageFormat.format(
							"Closed inputStream of list element [{0}] successful. Set listElementFoundFlag to true", i));
					// This runs in finally, so a resource counts as found even when closing it
					// failed.
					fileFoundFlag = true;
				}
			}
			else
			{ // = inputStream null -> problem
				// A missing first resource fails at once. A missing second resource is skipped
				// here, and the null check below then rejects it.
				if (!fileFoundFlag)
				{ // only fail here if no resource has been found so far
					logger.error(MessageFormat.format("Exception by working on list element: [{0}]", i));
					throw new SecLibArgumentException(SecLibErrorCodes.UNABLE_TO_LOAD_FROM_CLASSLOADER, new Object[]
						{
							"list element " + i
						});
				}
				else
				{
					logger.debug(MessageFormat.format(
							"End work on inputStream [{0}]: Continue loop because inputStream == null AND fileFoundFlag == [{1}]",
							i, fileFoundFlag));
				}
			}
		}
		// The message argument is "0" when the list slot is empty, and "1" otherwise.
		if ((rawData[ResourceImgReader.LIST] == null) || (rawData[ResourceImgReader.KEY] == null))
		{ // log and throw an exception
			logger.error("At least one of the list element entries is null.");
			throw new SecLibArgumentException(SecLibErrorCodes.INVALID_RESOURCE_FILE,
					new Object[]
						{
							rawData[ResourceImgReader.LIST] == null ? "0" : "1"
						});
		}
		parseMetaData(rawData);
		rawData = null;
		inputStream = null;
	}

	private static byte[] decodeImageBytes(final InputStream inputStream)
	{
		final int[][][] arTmp = null;
		final int[][][] imageData = arTmp;
		final BufferedImage image = PngImageUtil.readPng(inputStream);
		final int width = image.getWidth();
		final int height = image.getHeight();
		final WritableRaster raster = image.getRaster();
		final DataBuffer data = raster.getDataBuffer();
		// The cast holds because readPng returns a TYPE_INT_RGB image, whose data array holds
		// width * height packed pixels row by row.
		final DataBufferInt intData = (DataBufferInt)data;
		final int pixels[] = intData.getData();
		final int[][][] argbChannels = PngImageUtil.toArgbChannels(pixels, width, height);
		return PngImageUtil.decodeHiddenData(argbChannels, height, width);
	}

	private void parseMetaData(final byte[][] pRawData)
	{
		final int keyId = ResourceImgReader.KEY;
		final int listId = ResourceImgReader.LIST;
		final String specialId = "passphrase";
		final String subDataId = "id";
		// The bytes taken from the second image become the AES key, so their length must be one
		// the AES cipher accepts for decryption to succeed.
		final SecretKeySpec key = new SecretKeySpec(pRawData[keyId], "AES");
		final byte[] decryptedXML = BasicCrypto.decrypt(pRawData[listId], key);
		final Document xmlDOMDocument = BasicUtils.buildDOMfromByte(decryptedXML, null);
		Element root = xmlDOMDocument.getDocumentElement();
		if (root != null)
		{
			Node node = null;
			String id = null;
			String passphrase = null;
			// All descendant elements named passphrase are returned. An empty list leaves the map
			// empty without error.
			final NodeList passphrasList = root.getElementsByTagName(specialId);
			if (passphrasList != null)
			{
				for (int i = 0; i < passphrasList.getLength(); i++)
				{
					node = passphrasList.item(i);
					// Each passphrase element needs an id attribute and a first child node with a
					// value; if either is absent, this line throws a NullPointerException.
					id = node.getAttributes().getNamedItem(subDataId).getNodeValue();
					passphrase = node.getFirstChild().getNodeValue().trim();
					this.passphrases.put(id, passphrase);
				}
			}
			else
			{
				throw new SecLibArgumentException(SecLibErrorCodes.MISSING_XML_TAG, new Object[]
					{
						specialId
					});
			}
		}
		else
		{
			throw new SecLibArgumentException(SecLibErrorCodes.INVALID_META_DATA_STRUCTUR);
		}
		root = null;
	}

	/**
	 * Returns the stored passphrase encoded with the platform default charset. A null id and an id
	 * absent from the map each raise their own argument exception.
	 */
	public byte[] getMetaData(final String pAccessId)
	{
		if (pAccessId == null)
		{
			throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED);
		}
		if (this.passphrases.containsKey(pAccessId))
		{
			return ((String)this.passphrases.get(pAccessId)).getBytes();
		}
		throw new SecLibArgumentException(SecLibErrorCodes.INVALID_POSITION_ID);
	}
}
