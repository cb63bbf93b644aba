/*
 * Recovers a byte payload carried in the low bits of an image's pixels. readPngImage loads a PNG
 * and redraws it as an INT_RGB image. toChannelArray splits each packed int pixel into four 8-bit
 * channels. extractHexPayload takes two low bits from three channels per pixel, joins every three
 * 2-bit groups into one character up to a '_' terminator, and parses that text as hex. Callers use
 * them in that order and pass the image height and width as m and n.
 */
package com.torvatec.psdz.security.img;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

final class ImageDataCodec {

    static byte[] extractHexPayload(int[][][] raw, int m, int n) {
        // Only the first three rows are null-checked, so raw needs at least three rows. The later
        // loops also need raw to be at least m by n by 4.
        if(isNull(raw) || raw.length == 0 || (isNull(raw[0]) | isNull(raw[1]) | isNull(raw[2]))) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS);
        }

        int[][][] values = new int[m][n][4];
        int numberOfBytes = 0;
        for(int ii = 0; ii < m; ii++) {
            for(int jj = 0; jj < n; jj++) {
                values[ii][jj][0] = raw[ii][jj][0];
                values[ii][jj][1] = raw[ii][jj][1];
                values[ii][jj][2] = raw[ii][jj][2];
                values[ii][jj][3] = raw[ii][jj][3];
            }
        }

        // numberOfBytes stays 0, so the buffer has room for three bytes per pixel. For example, a
        // 100×50 image gives 3*100*50 = 15000.
        byte[] payloadData = new byte[3 * (((m * n) - numberOfBytes))];
        int index = 0;
        for(int ii = 0; ii < m; ii++) {
            for(int jj = 0; jj < n; jj++) {
                // With numberOfBytes at 0 this test is ii*jj > 0, which skips the first row and
                // first column. A 100×50 image yields 99*49 = 4851 pixels, or 14553 bytes, and the
                // rest of the buffer stays zero. With m or n equal to 1, no pixel qualifies and
                // the first read below throws.
                if((ii * jj) > numberOfBytes) {
                    // Channel 0 is ignored. From each of channels 1 to 3, which are red, green and
                    // blue for an INT_RGB image, only the low two bits are kept.
                    payloadData[index++] = (byte)(values[ii][jj][1] & 3);
                    payloadData[index++] = (byte)(values[ii][jj][2] & 3);
                    payloadData[index++] = (byte)(values[ii][jj][3] & 3);
                }
            }
        }
        boolean work = true;
        int index_payloadData = 0;
        StringBuffer passwordBuffer = new StringBuffer();
        char value = 0;
        // three 2-bit groups form one character, '_' terminates the payload
        do {
            byte encryptedByte = payloadData[index_payloadData++];
            // The three groups form a 6-bit value from 0 to 63. Adding 32 maps it to characters 32
            // to 95. Groups 3,3,3 give 63+32 = 95, which is '_'.
            encryptedByte = (byte)(encryptedByte | payloadData[index_payloadData++] << 2);
            encryptedByte = (byte)(encryptedByte | payloadData[index_payloadData++] << 4);
            value = (char)(encryptedByte + 32);
            passwordBuffer.append(value);
            // Each pass reads three bytes, and the buffer length is a multiple of three, so the
            // reads stay in bounds. The loop ends at '_' or when the buffer runs out.
            work = (index_payloadData < payloadData.length) && (value != '_');
        } while(work);

        // Drops the last character, which is the '_' terminator. If the buffer ran out first, a
        // real character is dropped instead. At least one character is always appended before this
        // point.
        passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);

        String password = passwordBuffer.toString();
        byte[] passwordBytes = BasicUtils.hex2Bytes(password);
        return passwordBytes;
    }

    private static boolean isNull(final Object field) {
        return field == null;
    }

    // provide a three dimensional array of pixels for further analyzing
    static int[][][] toChannelArray(final int[] array, int width, int height) {
        int index;
        // The result is indexed [row][column][channel]. The input array must hold width*height
        // ints in row-major order.
        int[][][] values = new int[height][width][4];

        for(int ii = 0; ii < height; ii++) {
            // init the row
            final int[] row = new int[width];

            for(int jj = 0; jj < width; jj++) {
                // current pixel pointer
                index = (ii * width) + jj;
                // fill row with pixels
                row[jj] = array[index];
            }

            // split each pixel into its four bytes
            for(int kk = 0; kk < width; kk++) {
                // Channel 0 takes the top byte of the int. For an INT_RGB pixel, channels 1, 2 and
                // 3 are red, green and blue.
                values[ii][kk][0] = row[kk] >> 24 & 0xFF;
                values[ii][kk][1] = row[kk] >> 16 & 0xFF;
                values[ii][kk][2] = row[kk] >> 8 & 0xFF;
                values[ii][kk][3] = row[kk] & 0xFF;
            }
        }
        return values;
    }

    static BufferedImage readPngImage(InputStream fromResource) {
        BufferedImage bufferedImage = null;
        BufferedImage castedImage = null;
        ImageInputStream bin = null;
        try {
            String webSpecificFormat = "png";
            // The first registered PNG reader is used.
            Iterator readers = ImageIO.getImageReadersByFormatName(webSpecificFormat);
            if(!readers.hasNext()) {

                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.UNABLE_TO_LOAD_IMAGE_FROM_INPUT_STREAM_GIVEN_IMAGE_FORMAT_ISN_T_SUPPORTED_BY_JRE);
            }
            ImageReader reader = (ImageReader)readers.next();
            bin = ImageIO.createImageInputStream(fromResource);
            reader.setInput(bin);
            bufferedImage = reader.read(0);
            // Redrawing into TYPE_INT_RGB drops any alpha and makes the raster an int buffer,
            // which readResourceBytes casts to DataBufferInt.
            castedImage = new BufferedImage(bufferedImage.getWidth(), bufferedImage.getHeight(),
                    BufferedImage.TYPE_INT_RGB);

            Graphics2D g = castedImage.createGraphics();
            g.drawImage(bufferedImage, 0, 0, null);
            g.dispose();
        } catch(Exception e) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.ERROR_CONVERTING_RESOURCE_INPUT_STREAM_TO_AN_IMAGE, e);
        } finally {
            bufferedImage = null;
            try {
                if(bin != null) {
                    bin.flush();
                    bin.close();
                    bin = null;
                }
            } catch(IOException e) {}
        }
        return castedImage;
    }
}
