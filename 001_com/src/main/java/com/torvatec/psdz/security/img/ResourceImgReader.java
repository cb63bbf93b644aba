package com.torvatec.psdz.security.img;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ResourceImgReader {

  public static final int LIST = 0;
  public static final int KEY = 1;
  /** The hashtable used for stored the parsed meta data. Please see {@link ResourceImgReader#getMetaData(String)} */
  private final Hashtable metaData = new Hashtable();

  private final static Logger logger = LoggerFactory.create();

  /**
   * Constructor. Initialize this reader with the need resources.
   */
  public ResourceImgReader() {

    // Slot LIST holds the bytes from the first file and slot KEY those from the second, so the
    // order of resourceFiles must match both constants.
    byte[][] resources = new byte[2][];
    
    final String[] resourceFiles =
        new String[] { "bmw_logo.png", "bmw_mini_logo.png" };

    for (int index = 0; index < resourceFiles.length; index++) {
      InputStream is =
          Thread.currentThread().getContextClassLoader()
              .getResourceAsStream(resourceFiles[index]);
      // A missing resource aborts construction, so no reader exists with partial meta data.
      if (is == null) {
        throw(new SecLibArgumentException(SecLibErrorCodes.UNABLE_TO_LOAD_FROM_CLASSLOADER));
      }
      resources[index] = imageToBytes(is);
      try {
        is.close();
        is = null;
      }
      catch (final IOException ex) {
        logger.warn("Unable to close input stream.");
      }
    }

    // Guards against an image that yields no bytes.
    if ((resources[LIST] == null) || (resources[KEY] == null)) {
      throw(new SecLibArgumentException(SecLibErrorCodes.INVALID_RESOURCE_FILE));
    }

    parseMetaData(resources);

  }

  /**
   * Reads the image from the stream and extracts the bytes embedded in its pixels.
   * 
   * @param input the image stream
   * @return the extracted bytes
   */
  private static byte[] imageToBytes(final InputStream input) {

    int[][][] pixel = null;

    final BufferedImage bi = ImgDecoder.readImage(input);

    final int w = bi.getWidth();
    final int h = bi.getHeight();

    // The cast holds only for images whose raster is backed by ints; any other buffer type throws
    // ClassCastException.
    final int[] fscpixels =
        ((DataBufferInt) bi.getRaster().getDataBuffer()).getData();

    pixel = ImgDecoder.splitPixels(fscpixels, w, h);

    return ImgDecoder.decodeBytes(pixel, h, w);
  }

  /**
   * Decrypts the list resource with the key resource and stores the
   * passphrases found in it by their id.
   * 
   * @param resources the list and key resources
   */
  private void parseMetaData(final byte[][] resources) {

    /* name of the <passphrase> xml element */
    final String elemPassphrase = "passphrase";

    /* name of the <passphrase> id attribute */
    final String elemIdAttr = "id";

    /* decrypt data with RIJNDAEL */
    SecretKeySpec key = new SecretKeySpec(resources[KEY], "AES");
    // The KEY bytes are used directly as the AES key, so their length must be 16, 24 or 32.
    final byte[] decryptedBytes = BasicCrypto.decrypt(resources[LIST], key);

    final Document doc = BasicUtils.buildDOMfromByte(decryptedBytes, null);
    final Element root = doc.getDocumentElement();

    if (root == null) {
      throw(new SecLibArgumentException(SecLibErrorCodes.INVALID_META_DATA_STRUCTUR));
    }

    final NodeList passphrase =
        root.getElementsByTagName(elemPassphrase);

    if (passphrase == null) {
      throw(new SecLibArgumentException(SecLibErrorCodes.MISSING_XML_TAG,
          new Object[] { elemPassphrase }));
    }

    for (int index = 0; index < passphrase.getLength(); index++) {
      final Node elem = passphrase.item(index);
      // Every passphrase element needs an id attribute and a text child, else this throws
      // NullPointerException; a repeated id overwrites the earlier value.
      final String id =
          elem.getAttributes().getNamedItem(elemIdAttr).getNodeValue();

      /* now get the value and transform to String */
      final String pp_str = elem.getFirstChild().getNodeValue().trim();

      metaData.put(id, pp_str);
    }
  }

  /**
   * Returns the stored passphrase for the id; a null or unknown id throws rather than returning
   * null.
   */
  public byte[] getMetaData(final String id) {
    if (id == null) {
      throw(new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED));
    }

    if (metaData.containsKey(id)) {
      // Encoded with the platform default charset.
      return ((String) metaData.get(id)).getBytes();
    }

    throw(new SecLibArgumentException(SecLibErrorCodes.INVALID_POSITION_ID));
  }

}
