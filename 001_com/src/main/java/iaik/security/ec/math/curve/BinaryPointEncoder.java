package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.BinaryFieldElement;
import iaik.security.ec.math.field.FieldTypes;

/**
 * Binary point encoder implementation producing compressed encodings. To be used with curves over binary base fields.
 *
 */
final class BinaryPointEncoder extends PointEncoder
{

   /**
    * Create a new {@link BinaryPointEncoder}.
    *
    * @param curve the curve over a {@link iaik.security.ec.math.field.BinaryField}.
    */
   BinaryPointEncoder(final AbstractBinaryCurve curve)
   {
      super(curve);

   }


   /**
    * @see iaik.security.ec.math.curve.PointEncoder#encodePoint(iaik.security.ec.math.curve.ECPoint)
    */
   @Override
   public byte[] encodePoint(final ECPoint point)
   {
      // Only elements of the binary base field are accepted.
      if (this.curve.getField().getFieldType() != FieldTypes.BINARY_FIELD) {
         throw new UnsupportedOperationException ("point encoding is currently only supported for base fields!");
      }

      // get scaled point coordinates
      PointCoordinates coordinates = point.scalePoint().getCoordinate();

      // get elements of x and y coordinates
      BinaryFieldElement xElem = (BinaryFieldElement) coordinates.getXCoord();
      BinaryFieldElement yElem = (BinaryFieldElement) coordinates.getYCoord();

      // get the byte representation of the x-coordinate
      byte[] xEnc = xElem.toByteArray();
      // output needs to be of length xEnc.length + 1
      byte[] output = new byte[1 + xEnc.length];
      // output[0] is reserved for the prefix; the x bytes follow from index 1.
      System.arraycopy (xEnc, 0, output, 1, xEnc.length);

      // add the prefix to the output byte field
      output[0] = this.compressedPrefix;

      // a zero x-coordinate is encoded with the plain compressed prefix
      if (xElem.isZero()) {
         return output;
      }

      // compute y * x^-1
      BinaryFieldElement xInvTemp = yElem.divide (xElem);
      // the LSB of xInvTemp selects the prefix
      output[0] ^= xInvTemp.getBit(0);

      return output;
   }

}
