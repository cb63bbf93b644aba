/*
 * Loads two PNG resources through the context class loader and extracts a byte payload from each.
 * The second (KEY) is used as an AES key to decrypt the first (LIST) into XML. Each passphrase
 * element's id attribute and trimmed text go into a table, which getMetaData serves as bytes. All
 * loading happens in the constructor, so a missing resource, an unreadable image or malformed XML
 * makes construction fail.
 */
package com.torvatec.psdz.security.img;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ResourceImgReader {

	/**
	 * LIST and KEY are the indexes into rawData, and they follow the order of fnames.
	 */
	public static final int LIST = 0;

	public static final int KEY = 1;

	private Hashtable metaData = new Hashtable();

	private static final Logger logger = LoggerFactory.create();

	public ResourceImgReader() {
		InputStream fis = null;
		byte[][] rawData = new byte[2][];
		String[] fnames = new String[] { "bmw_logo.png", "bmw_mini_logo.png" };

		for(int ii = 0; ii < fnames.length; ii++) {
			fis = (Thread.currentThread().getContextClassLoader()).getResourceAsStream(fnames[ii]);
			// A missing resource throws at once. Any stream opened earlier in the loop has already
			// been closed.
			if(fis == null)
				throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.UNABLE_TO_LOAD__FROM_CLASSLOADER);
			rawData[ii] = readResourceBytes(fis);
			try {
				fis.close();
				fis = null;
			} catch(IOException e) {
				logger.warn("Unable to close input stream.");
			}
		}

		if((rawData[LIST] == null) | (rawData[KEY] == null)) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_RESOURCE_FILE__);
		} else {
			loadMetaData(rawData);
		}
	}

	private static byte[] readResourceBytes(InputStream fromResource) {
		int[][][] pixels = null;
		byte[] extractedBytes = null;

		BufferedImage resImage = ImageDataCodec.readPngImage(fromResource);
		int height = resImage.getHeight();
		int width = resImage.getWidth();
		// The cast holds because readPngImage always returns a TYPE_INT_RGB image.
		pixels = ImageDataCodec.toChannelArray(
				((DataBufferInt)resImage.getRaster().getDataBuffer()).getData(), width, height);

		// Height is passed as m and width as n, matching the [row][column] layout from
		// toChannelArray.
		extractedBytes = ImageDataCodec.extractHexPayload(pixels, height, width);
		return extractedBytes;
	}

	private void loadMetaData(byte[][] rawData) {
		SecretKeySpec key = new SecretKeySpec(rawData[KEY], "AES");
		byte[] xmlRawData = BasicCrypto.decrypt(rawData[LIST], key);

		Element element = BasicUtils.buildDOMfromByte(xmlRawData, null).getDocumentElement();

		if(element == null) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_META_DATA_STRUCTUR);
		}

		String ATTRIBUTE_ID = "id";
		String TAG_PASSWORD = "passphrase";

		NodeList list = element.getElementsByTagName(TAG_PASSWORD);
		if(list == null) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.MISSING_XML_TAG__,
					new Object[] { TAG_PASSWORD });
		}

		// Each passphrase element needs an id attribute and a text child. Otherwise a
		// NullPointerException is thrown. With a duplicate id, the later entry replaces the
		// earlier one.
		for(int ii = 0; ii < list.getLength(); ii++) {
			Node node = list.item(ii);
			NamedNodeMap nodeAttribute = node.getAttributes();
			Node nodes = nodeAttribute.getNamedItem(ATTRIBUTE_ID);
			final String id = nodes.getNodeValue();

			String password = node.getFirstChild().getNodeValue().trim();
			metaData.put(id, password);
		}
		rawData = null;
	}

	public byte[] getMetaData(String attribute) {
		if(attribute == null)
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED);

		// An unknown id is reported as INVALID_POSITION_ID rather than returning null.
		if(metaData.containsKey(attribute)) {
			String password = (String)metaData.get(attribute);
			// getBytes uses the platform default charset, so the bytes returned for non-ASCII text
			// depend on the platform.
			return password.getBytes();
		} else {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_POSITION_ID);
		}
	}
}
