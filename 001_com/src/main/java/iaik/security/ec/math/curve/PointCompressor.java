package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.PrimeCharacteristicFieldElement;
import iaik.security.ec.math.field.PrimeFieldElement;

/**
 * Point encoder for encoding in compressed form.
 */
final class PointCompressor extends PointEncoder {

	PointCompressor(TauCurve curve) {
		super(curve);
	}

	@Override
	public byte[] encodePoint(final ECPoint point) {
		switch (curve.getField().getFieldType()) {
		case PRIME_FIELD:
		case EXTENSION_FIELD:
			// Coordinates are read from the point returned by scalePoint, not from the argument
			// directly.
			PointCoordinates coords = point.scalePoint().coordinates;
			byte[] xValue = coords.getX().toByteArray();
			
			// Layout: one prefix byte followed by the bytes of x.
			byte[] result = new byte[1 + xValue.length];
			System.arraycopy(xValue, 0, result, 1, xValue.length);
			// The prefix must be stored first, because the parity bit of y is XORed onto it.
			// Example: prefix 2 with an odd y gives 3.
			result[0] = this.prefix;
			result[0] ^= getLowestBit(
					(PrimeCharacteristicFieldElement) coords.getY());
			return result;
		default:
			break;
		}
		throw new UnsupportedOperationException(
			"Point encoding not supported for curves over the given field!");
	}
	
	
	/**
	 * Get the lowest bit of a field element, even if it is an extension field.
	 * 
	 * @param element The element
	 * @return The lowest bit
	 */
	static int getLowestBit(PrimeCharacteristicFieldElement element) {
		if (element instanceof PrimeFieldElement) {
			return ((PrimeFieldElement) element).getBit(0);
		} else {
			PrimeCharacteristicFieldElement temp = element;
			// Follows coefficient 0 through every nested extension level until a prime field
			// element remains, then takes its bit 0.
			do {
				temp = ((ExtensionFieldElement) temp).getValue(0); 
			} while (temp instanceof ExtensionFieldElement);
			return ((PrimeFieldElement) temp).getBit(0);
		}
	}
	
	
}
