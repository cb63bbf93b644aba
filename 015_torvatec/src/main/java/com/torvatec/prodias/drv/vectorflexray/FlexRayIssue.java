/*
 * Defines the driver's issue codes and turns an issue plus its detail values into an HSFZ frame
 * with control code 0x1220. Each constant pairs a one-byte code with an ordered list of
 * converters. createHsfzFrame applies the converter at position i to detail value i and appends
 * the resulting bytes after the code byte. createHsfzFrameIgnoringException wraps it so that a
 * failed conversion still yields a frame.
 */
package com.torvatec.prodias.drv.vectorflexray;

import static com.torvatec.prodias.drv.vectorflexray.util.ByteArrayFunctions.BYTES;
import static com.torvatec.prodias.drv.vectorflexray.util.ByteArrayFunctions.NUMBER_TO_2BYTES;
import static com.torvatec.prodias.drv.vectorflexray.util.ByteArrayFunctions.NUMBER_TO_BYTE;
import static com.torvatec.prodias.drv.vectorflexray.util.ByteArrayFunctions.STRING_TO_UTF8;

import com.torvatec.prodias.util.HsfzFrame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.Function;

public enum FlexRayIssue {
  DRV_DLL_ISSUE(0x10, NUMBER_TO_BYTE, NUMBER_TO_BYTE, STRING_TO_UTF8),
  DRV_INIT_ERROR(0x11, NUMBER_TO_BYTE, NUMBER_TO_BYTE, STRING_TO_UTF8),
  DRV_SLOT_FILTER_ERROR(0x12),
  NM_UNABLE_TO_START(0x20, NUMBER_TO_BYTE, NUMBER_TO_BYTE, STRING_TO_UTF8),
  RWUF_UNABLE_TO_START(0x21, NUMBER_TO_BYTE, NUMBER_TO_BYTE, STRING_TO_UTF8),
  FR_SEND_FRAME_ERROR(0x30, NUMBER_TO_2BYTES, NUMBER_TO_BYTE, NUMBER_TO_BYTE, STRING_TO_UTF8),
  FR_NO_SLOT_MAPPING(0x31, NUMBER_TO_2BYTES),
  TP_UNKNOWN_RECEIVED_FRAME(0x40, NUMBER_TO_2BYTES, BYTES),
  TP_UNEXPECTED_RECEIVED_FRAME(0x41, NUMBER_TO_2BYTES, BYTES),
  TP_INCOMING(0x42, NUMBER_TO_BYTE, NUMBER_TO_2BYTES),
  TP_OUTGOING(0x43, NUMBER_TO_BYTE, NUMBER_TO_2BYTES);

  private static final byte INTERNAL_ERROR_CREATING_HSFZ_FRAME_CODE = (byte) 0xFF;
  
  private final short code;
  /**
   * One converter per expected detail value, in frame order. A constant declared with only a code,
   * such as DRV_SLOT_FILTER_ERROR, gets an empty array and so accepts zero details.
   */
  private final Function<Object, byte[]>[] valueFunctions;

  @SafeVarargs
  private FlexRayIssue(int code, Function<Object, byte[]>... valueFunctions) {
    this.code = (short) (code & 0xFF);
    this.valueFunctions = valueFunctions;
  }

  public HsfzFrame createHsfzFrameIgnoringException(Object... detailValues) {
    try {
      return createHsfzFrame(detailValues);
    } catch (RuntimeException e) {
      return new HsfzFrame(
          0x1220,
          new byte[] {INTERNAL_ERROR_CREATING_HSFZ_FRAME_CODE, (byte) (code & 0xFF)});
    }
  }

  public HsfzFrame createHsfzFrame(Object... detailValues)
      throws IndexOutOfBoundsException, ClassCastException {
    // A null detail array counts as zero values. Example: FR_NO_SLOT_MAPPING expects one value, so
    // calling it with none throws with "0 != 1".
    int detailValuesLength = detailValues != null ? detailValues.length : 0;
    int valueFunctionsLength = valueFunctions != null ? valueFunctions.length : 0;

    if (valueFunctionsLength != detailValuesLength) {
      throw new IndexOutOfBoundsException(
          "detailValues count and valueFunctions count do not match: "
              + detailValuesLength
              + " != "
              + valueFunctionsLength);
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream(1);

    // The data always starts with the code byte. For example, TP_INCOMING writes 0x42 and then the
    // converted bytes of its two details, in order.
    bos.write(code & 0xFF);
    
    for (int i = 0; i < detailValuesLength; i++) {
      Object dataValue = detailValues[i];
      Function<Object, byte[]> valueFunction = valueFunctions[i];

      try {
        bos.write(valueFunction.apply(dataValue));
      } catch (IOException e) {
        // Should not happen as the data is written to a byte array output stream.
      }
    }

    return new HsfzFrame(0x1220, bos.toByteArray());
  }
}
