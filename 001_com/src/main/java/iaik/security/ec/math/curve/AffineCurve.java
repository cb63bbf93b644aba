package iaik.security.ec.math.curve;

import iaik.security.ec.errorhandling.IllegalArithmeticalOperationException;
import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.ExtensionField;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.GenericFieldElement;
import iaik.security.ec.math.field.PrimeCharacteristicFieldElement;
import iaik.security.ec.math.field.PrimeFieldElement;

import java.math.BigInteger;

/**
 * Elliptic curves y^2 = x^3 + ax + b over prime-characteristic fields
 * using affine coordinates.
 */
final class AffineCurve extends TauCurve {
    
    /**
     * Factor the efficient endomorphism multiplies onto the x-coordinate,
     * or null if there is no efficient endomorphism.
     */
    final PrimeFieldElement endomorphism;

    /**
     * Value set together with the endomorphism, or null.
     */
    final BigInteger order;

	
    /**
     * Construct a new curve with the given parameters.
     * The endomorphism is not used.
     * @param field The field to construct the curve over
     * @param coeffA The coefficient a for the curve
     * @param coeffB The coefficient b for the curve
     * @param order The order of the point
     * @param neutral The neutral point of the curve
     */
    AffineCurve(final AbstractPrimeField field,
                final PrimeFieldElement coeffA,
                final PrimeFieldElement coeffB,
                final BigInteger order,
                final AffinePoint neutral) {
        // Passing null for both values leaves endomorphism and order null, so applyEndomorphism
        // throws on this curve.
        this(field, coeffA, coeffB, order, neutral, null, null);
    }
    
    /**
     * Construct a new curve with the given parameters. Additionally
     * sets a value for which the efficient endomorphism can be used.
     * 
     * @param field The field to construct the curve over
     * @param coeffA The coefficient a for the curve
     * @param coeffB The coefficient b for the curve
     * @param order The order of the point
     * @param neutral The neutral point of the curve
     * @param endomorphism the factor the endomorphism applies to x
     * @param fieldOrder The value stored together with the endomorphism
     */
    AffineCurve(final AbstractPrimeField field,
                final PrimeFieldElement coeffA,
                final PrimeFieldElement coeffB,
                final BigInteger order,
                final AffinePoint neutral,
                final BigInteger endomorphism,
                final BigInteger fieldOrder) {
        super(field, coeffA, coeffB, order, neutral, 
                PrimeFieldTauMaps.getDefault());
        // Both values must be non-null to be kept. If only one is given, both fields end up null.
        if (endomorphism != null && fieldOrder != null) {
	        this.endomorphism = field.newElement(endomorphism);
	        this.order = fieldOrder; 
        } else { 
        	this.endomorphism = null;
        	this.order = null;
        } 
    }
    
    /**
     * Construct a new curve with the given parameters. Additionally
     * sets a value for which the efficient endomorphism can be used.
     * 
     * @param field The field to construct the curve over
     * @param coeffA The coefficient a for the curve
     * @param coeffB The coefficient b for the curve
     * @param order The order of the point
     * @param neutral The neutral point of the curve
     * @param endomorphism the factor the endomorphism applies to x
     * @param fieldOrder The value stored together with the endomorphism
     */
    AffineCurve(final AbstractPrimeField field,
                final BigInteger coeffA,
                final BigInteger coeffB,
                final BigInteger order,
                final AffinePoint neutral,
                final BigInteger endomorphism,
                final BigInteger fieldOrder) {
        this(field, 
        		field.newElement(coeffA), 
        		field.newElement(coeffB),
        		order, 
        		neutral, 
        		endomorphism, 
        		fieldOrder);
    }


    /**
     * Construct a new curve with the given parameters.
     * 
     * @param c The extension field to construct the curve over
     * @param coeffA The coefficient a for the curve
     * @param coeffB The coefficient b for the curve
     * @param order The order of the point
     * @param neutral The neutral point of the curve
     */
    AffineCurve(final ExtensionField c,
                      final ExtensionFieldElement coeffA,
                      final ExtensionFieldElement coeffB,
                      final BigInteger order,
                      final AffinePoint neutral) {
        // Curves over extension fields never carry an endomorphism factor or the value stored with
        // it.
        super(c, coeffA, coeffB, order, neutral, null);
        this.endomorphism = null;
        this.order = null;
    }


	/**
	 * Construct a new curve with the given parameters.
	 * 
	 * @param c The field to construct the curve over
	 * @param coeffA The coefficient a for the curve
	 * @param coeffB The coefficient b for the curve
	 * @param order The order of the point
	 * @param neutral The neutral point of the curve
	 * @param map The tau map used for the tau endomorphism
	 */
	AffineCurve(final ExtensionField c,
	                      final ExtensionFieldElement coeffA,
	                      final ExtensionFieldElement coeffB,
	                      final BigInteger order,
	                      final AffinePoint neutral,
	                      final TauMap map) {
	    super(c, coeffA, coeffB, order, neutral, map);
	    this.endomorphism = null;
	    this.order = null;
	}

    /**
     * Construct a new curve with the given parameters.
     * 
     * @param c The field to construct the curve over
     * @param coeffA The coefficient a for the curve
     * @param coeffB The coefficient b for the curve
     * @param order The order of the point
     * @param neutral The neutral point of the curve
     */
    AffineCurve(final ExtensionField c,
                      final PrimeFieldElement coeffA,
                      final PrimeFieldElement coeffB,
                      final BigInteger order,
                      final AffinePoint neutral) {
        super(c, coeffA, coeffB, order, neutral, ExtensionFieldTauMaps.getDefault());
        this.endomorphism = null;
        this.order = null;
    }

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ECPoint addPoint(final ECPoint p1, final ECPoint p2) {
	    // When p2 is neutral, p1 is returned unchanged. When p1 is neutral, p1 takes p2's
	    // coordinates, so the result is always the p1 object.
	    if (p2.isNeutralPoint()) return p1;
	    if (p1.isNeutralPoint()) {
	    	return p1.setCoordinates(p2.getCoordinate());
	    }
	            
	    AffinePoint thisCoord = (AffinePoint) p1.coordinates;
	    AffinePoint otherCoord = (AffinePoint) p2.coordinates;
	    
	    // Same object or shared coordinates means doubling. The chord formula would divide by x2 -
	    // x1 = 0, and the in-place write would also change the second operand.
	    if (p1 == p2 || thisCoord == otherCoord)
	        return p1.setCoordinates(doubleCoordinates(thisCoord));
        GenericFieldElement x1 = thisCoord.xCoord;
        GenericFieldElement y1 = thisCoord.yCoord;
                
        PrimeCharacteristicFieldElement x2 = (PrimeCharacteristicFieldElement) otherCoord.xCoord;
	    PrimeCharacteristicFieldElement y2 = (PrimeCharacteristicFieldElement) otherCoord.yCoord;
        if (!x1.equals(x2)) {
	        PrimeCharacteristicFieldElement denominator = x2.subtractOutOfPlace(x1);
	        PrimeCharacteristicFieldElement nominator = y2.subtractOutOfPlace(y1);
            
	        /* only calculate sumX once */
	        GenericFieldElement sumX = x2.addOutOfPlace(x1);
            PrimeCharacteristicFieldElement newX;
            GenericFieldElement newY;
	        
	        PrimeCharacteristicFieldElement slope = nominator.divide(denominator);
	        PrimeCharacteristicFieldElement slopeSquared = slope.squareOutOfPlace();
	        newX = slopeSquared.subtractOutOfPlace(sumX);
	        
	        /* 
	         * newY = (sumX + x1) * slope - slope^3 - y1
	         *      = slope * (x1 - newX) - y1
	         */
            newY = sumX.add(x1).multiply(slope).subtract(slopeSquared.multiply(slope)).subtract(
	        		y1);
            
            

    	    // The sum overwrites p1's coordinates in place, so p1's old value is lost; p2 is not
    	    // modified.
    	    thisCoord.xCoord = newX;
    	    thisCoord.yCoord = newY;
    	    return p1;
    	    
        } else if (y1.equals(y2) && !y1.isZero()) {
            return p1.setCoordinates(doubleCoordinates(thisCoord));
        } else {
        	return p1.setNeutralPoint();
        }
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public ECPoint mixedAddPoint(final ECPoint thisPoint, final ECPoint other) {
		// Affine coordinates have no separate mixed or scaled form, so both variants are plain
		// additions.
		return addPoint(thisPoint, other);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public ECPoint scaledAddPoint(final ECPoint thisPoint, final ECPoint other) {
		return addPoint(thisPoint, other);
	}
	
	
    @Override
    ECPoint rescalePoint(final ECPoint point, final GenericFieldElement scalar) {
    	// Affine points carry no scaling factor, so scaling leaves the point as it is.
    	return point;
    }
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ECPoint doublePoint(final ECPoint point) {
	    if (point.isNeutralPoint()) return point;
        return point.setCoordinates(
        		doubleCoordinates((AffinePoint) point.coordinates));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ECPoint scaledDoublePoint(final ECPoint point) {
		return doublePoint(point);
	}
	
	
	/**
	 * Double the given point in place.
	 * @param p The point to double
	 * @return The doubled point, or the neutral coordinates if y is zero
	 */
	private AffinePoint doubleCoordinates(final AffinePoint p) {
		PrimeCharacteristicFieldElement y = (PrimeCharacteristicFieldElement) p.yCoord;
		// When y is zero the tangent is vertical (2y = 0 would be the divisor), so the double is
		// neutral. Here p itself is left unchanged and null is returned.
		if (y.isZero()) return neutralCoordinates();
		
		PrimeCharacteristicFieldElement x = (PrimeCharacteristicFieldElement) p.xCoord;
        PrimeCharacteristicFieldElement xSqr = x.squareOutOfPlace();
        PrimeCharacteristicFieldElement ySumOwn = y.multiplyBy2OutOfPlace();
        PrimeCharacteristicFieldElement xSumOwn = x.multiplyBy2OutOfPlace();
        PrimeCharacteristicFieldElement newX, newY, slope, slopeSq;
	        
    	// slope = (3x^2 + a) / (2y). Example: x = 1, y = 2, a = 1 gives slope 1, newX = 1 - 2 =
    	// -1, newY = 1 * (1 - (-1)) - 2 = 0.
    	slope = xSqr.multiplyBy3OutOfPlace();
    	slope = arithmetic.add(slope, coeffA).divide(ySumOwn);
    	slopeSq = slope.squareOutOfPlace();
    	newX = slopeSq.subtractOutOfPlace(xSumOwn);
    	/* 
    	 * newY = (xSumOwn + x) * slope - slope^3 - y
    	 *      = slope * (x - newX) - y
    	 */
        newY = xSumOwn.add(x).multiply(slope).
                subtract(slopeSq.multiply(slope)).
                subtract(y);
	        
    	// All intermediate values were computed out of place, so p's fields are written only once
    	// both new coordinates are ready.
    	x = newX;
    	y = newY;
    	p.xCoord = x;
    	p.yCoord = y;
    	return p;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ECPoint negatePoint(final ECPoint thisPoint) {
		if (thisPoint.isNeutralPoint()) return thisPoint;
		AffinePoint point = (AffinePoint) thisPoint.coordinates;
		// Negates in place; the caller's point object itself changes.
		point.yCoord = point.yCoord.negate();
		return thisPoint;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public ECPoint applyEndomorphism(final ECPoint point) {
	    // Thrown for every curve built without both endomorphism values, which includes every
	    // extension-field curve.
	    if (this.endomorphism == null) {
	        throw new IllegalArithmeticalOperationException(
	                "No efficient endomorphism on this curve!");
	    }
	    AffinePoint affine = (AffinePoint) point.coordinates;
	    // Only x is multiplied by the factor; y is kept. The point is modified in place.
	    affine.xCoord = affine.xCoord.multiply(this.endomorphism);
	    return point;
	}
	
	@Override
	public BigInteger getCofactor() {
	    // Returns the value stored together with the endomorphism, or null when no endomorphism
	    // was set.
	    return this.order;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
    public boolean isNeutralPoint(final ECPoint point) {
        // The neutral point is represented by null coordinates, matching neutralCoordinates.
        return point.coordinates == null;
    }

	/**
	 * Checks y^2 = (x^2 + a) * x + b.
	 */
	@Override
	boolean isOnCurve(final PointCoordinates point) {
		// Neutral coordinates are null, so they must be accepted before the cast and field
		// accesses below.
		if (point == neutralCoordinates()) return true;
			
		AffinePoint origCoords = 
			(AffinePoint) point;
		
		PrimeCharacteristicFieldElement x = (PrimeCharacteristicFieldElement) origCoords.xCoord;
		GenericFieldElement y = origCoords.yCoord;


		GenericFieldElement ySquared = y.squareOutOfPlace();
		PrimeCharacteristicFieldElement xSquared = x.squareOutOfPlace();
		// Horner form: (x^2 + a) * x + b = x^3 + ax + b. Example: x = 2, a = 1, b = 3 gives (4 +
		// 1) * 2 + 3 = 13.
		PrimeCharacteristicFieldElement rhs = arithmetic.add(xSquared, coeffA);
		rhs = rhs.multiply(x);

		return (ySquared.equals(arithmetic.add(rhs, coeffB)));
	}
	
    /**
     * The neutral point has no affine coordinates.
     */ 
    AffinePoint neutralCoordinates() {
    	// Callers must test for neutrality before dereferencing coordinates, since null stands for
    	// the neutral point.
    	return null;
    }
    
    AffinePoint newAffinePoint(final GenericFieldElement x, final GenericFieldElement y) {
    	return new AffinePoint(x, y);
    }
    
    /**
     * @return a human-readable representation of the curve
     */
    @Override
    public String toString() {
    	return "affine " + super.toString();
    }

	@Override
	PointCoordinates createPoint(GenericFieldElement x, GenericFieldElement y) {
		return newAffinePoint(x, y);
	}

	@Override
	PointCoordinates neutralPoint() {
		return neutralCoordinates();
	}

}
