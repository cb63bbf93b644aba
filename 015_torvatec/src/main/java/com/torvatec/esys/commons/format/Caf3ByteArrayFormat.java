/*
 * Adapts the shared CAF byte-array format to caf3 function definitions. Both public constructors
 * funnel into one private constructor, which passes data types, limits and formula to the
 * superclass, keeps the interpretations, and then sizes entries.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.esys.domain.base.caf.Caf3Utils;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TDataTypeEnum;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunctionCrc;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations;

import java.math.BigDecimal;

/**
 * Caf3ByteArrayFormat checks appDataType and ncdDataType and inits entrySize with the length of the interpretation
 * value.
 */
public class Caf3ByteArrayFormat extends AbstractCafByteArrayFormat {

    /**
     * Not <code>null</code>.
     */
    private final TInterpretations interpretations;

    /**
     * @param function not <code>null</code>
     */
    public Caf3ByteArrayFormat(TFunction function) {
        this(function.getInterpretation(), function.getAppDataType(), function.getNcdDataType(),
                function.getLowerLimit(), function.getUpperLimit(), function.getFormula());
    }

    public Caf3ByteArrayFormat(TFunctionCrc crcFunction) {
        // A CRC function supplies only interpretations and an ncd data type, so app data type,
        // both limits and formula are passed as null.
        this(crcFunction.getInterpretation(), null, crcFunction.getNcdDataType(), null, null, null);
    }
    
    private Caf3ByteArrayFormat(TInterpretations interpretation, TDataTypeEnum appDataType, TDataTypeEnum ncdDataType,
            BigDecimal lowerLimit, BigDecimal upperLimit, String formula) {
        super(appDataType, ncdDataType, lowerLimit, upperLimit, formula);

        // Stored before initEntrySize runs, because getInterpretationValueLength reads this field.
        this.interpretations = interpretation;
        initEntrySize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected short getInterpretationValueLength() {
        // Narrows the length from Caf3Utils to short; lengths above 32767 would wrap to negative
        // values.
        return (short) Caf3Utils.getInterpretationValueLength(this.interpretations);
    }
}
