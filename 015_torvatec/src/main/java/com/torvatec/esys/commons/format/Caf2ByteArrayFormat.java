package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.base.caf.Caf2Utils;
import com.torvatec.esys.domain.jaxb.caf2.TDataTypeEnum;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Caf2ByteArrayFormat checks appDataType and ncdDataType and inits entrySize with the length of the interpretation
 * value.
 * 
 * <p>
 * The main idea in this class is to check against the limits when a formula is given. If no formula is given it remains
 * the same behavior like the superclass.
 * 
 * <p>
 * The formula part e.g. (x*3)-7 is no real formula. This formula is very simple. It can just work with one
 * value x, one factor and an optional offset.
 * 
 */
public class Caf2ByteArrayFormat extends AbstractCafByteArrayFormat {

    /**
     * Not <code>null</code>.
     */
    private final TInterpretations interpretations;
    
    /**
     * @param function not <code>null</code>
     */
    public Caf2ByteArrayFormat(TFunction function) {
        // The data types, limits and formula all come from the function; a null formula makes the
        // limit checks behave exactly like the superclass.
        super(function.getAppDataType(), function.getNcdDataType(), function.getLowerLimit(), function.getUpperLimit(),
                function.getFormula());

        // This must be assigned before initEntrySize, because getInterpretationValueLength reads
        // this field to size the entries.
        this.interpretations = function.getInterpretation();
        initEntrySize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected short getInterpretationValueLength() {
        // The cast keeps only the low 16 bits, so a length above 32767 would wrap to a negative
        // short.
        return (short) Caf2Utils.getInterpretationValueLength(this.interpretations);
    }

    /**
     * @throws ParseException if the caf value is not a valid number.
     * @throws EsysException if the caf value is bigger than the max value.
     */
    @Override
    public void checkAgainstUpperLimit(Object value, String cafName) throws EsysException, ParseException {

        if (value == null) {
            // can not check a null value -> so it is ok
            return;
        }

        // Without a formula the raw value goes to the superclass check. With a formula the value
        // must be a byte[]; anything else fails the cast.
        if (getFormula() == null) {
            super.checkAgainstUpperLimit(value, cafName);
        } else {
            byte[] modByteArray = (byte[]) value;
            // every values greater then the upperLimit is not a valid modvalue
            // calculate the value to check it...
            double res = calculateCodingValueUsingFormula(modByteArray, cafName);

            // With no upper limit configured, the computed value must still fit the data type.
            if (getUpperLimit() == null) {
                this.checkAgainstDatatypeLimit(res);
            } else {
                checkGreaterThanUpperLimit(res);
            }
        }
    }

    /**
     * @throws ParseException if the caf value is not a valid number.
     * @throws EsysException if the caf value is smaller than the min value.
     */
    @Override
    public void checkAgainstLowerLimit(Object value, String cafName) throws EsysException, ParseException {

        if (value == null) {
            // can not check a null value -> so it is ok
            return;
        }

        if (getFormula() == null) {
            super.checkAgainstLowerLimit(value, cafName);
        } else {
            byte[] modByteArray = (byte[]) value;

            // every values less then the lowerLimit is not a valid modvalue
            // calculate the value to check it...
            double res = calculateCodingValueUsingFormula(modByteArray, cafName);

            // With no lower limit configured, the computed value must still fit the data type.
            if (getLowerLimit() == null) {
                this.checkAgainstDatatypeLimit(res);
            } else {
                checkLessThanLowerLimit(res);
            }
        }
    }

    /**
     * parse the given formula and calculate the resulting double value based on the given entry.
     * 
     * @param modByteArray the byte array.
     * @throws EsysException if the formula does not match the simple form or the values can not be parsed.
     * @return the result of the given function and given modvalue.
     */
    private double calculateCodingValueUsingFormula(byte[] modByteArray, String cafName) throws EsysException {
        // regex for the simple formula. only x in the term should be used.
        // remark: x=modvalue
        Pattern pattern = Pattern.compile("^\\((x)\\*([-+]?\\d+(\\.\\d+)?)\\)([-+]\\d+(\\.\\d+)?)?$");

        // get the matcher for my pattern and my formula
        Matcher matcher = pattern.matcher(getFormula());
        // For "(x*3)-7", group 2 is "3" and group 4 is "-7", with its sign. If x is 5, res = 5*3 +
        // (-7) = 8. Spaces, other variables or a missing factor do not match.
        double x = 0;
        double factor = 0;
        double offset = 0;
        double res = 0;
        // Every failure becomes the same C626 error naming the caf, including a non-decimal x, a
        // bad factor and the C626 thrown in the else branch.
        try {
            if (matcher.find()) {
                // The bytes are first rendered through this format's own format method, and that
                // text must be a decimal number for parseDouble.
                x = Double.parseDouble(this.format(modByteArray));
                factor = Double.parseDouble(matcher.group(2));
                // Without an offset group, the offset stays 0, so "(x*2)" gives 2x.
                if (matcher.group(4) != null) {
                    offset = Double.parseDouble(matcher.group(4));
                }

                res = (x * factor + offset);
            } else {
                throw new EsysException("C626", new Object[] {cafName});
            }
        } catch (Exception e) {
            throw new EsysException("C626", new Object[] {cafName});
        }
        return res;
    }

    /**
     * @param res the calculated value.
     * @throws ParseException if the calculated not fits into the datatype of the modvalue
     */
    private void checkAgainstDatatypeLimit(double res) throws ParseException {
        // check the x-factor against the defined datatype limits
        if (this.getAppDataType() != this.getNcdDataType()) {
            // When the types differ, a temporary format is built whose ncd type is this format's
            // app type, so that its parseObject checks the result against the app type.
            // TDataTypeEnum.valueOf needs an enum constant with the same name, or it throws
            // IllegalArgumentException.
            TFunction tFunction = new TFunction();
            tFunction.setNcdDataType(TDataTypeEnum.valueOf(this.getAppDataType().toString()));
            Caf2ByteArrayFormat appDataFormat = new Caf2ByteArrayFormat(tFunction);

            // Integer types get the result rounded half up through "%.0f": 2.5 gives "3" and -7.5
            // gives "-8".
            if (this.getAppDataType() == CafDataTypeEnum.FLOAT || this.getAppDataType() == CafDataTypeEnum.DOUBLE) {
                appDataFormat.parseObject(Double.toString(res));
            } else {
                // non floating point results are rounded to an integer
                appDataFormat.parseObject(String.format("%.0f", Double.valueOf(res)));
            }
        } else {
            // appDataType == ncdDataType
            if (this.getNcdDataType() == CafDataTypeEnum.FLOAT || this.getNcdDataType() == CafDataTypeEnum.DOUBLE) {
                // This branch truncates toward zero instead: 7.9 gives 7 and -7.9 gives -7.
                this.parseObject(Double.toString(res));
            } else {
                // non floating point results are truncated to an integer
                this.parseObject(Long.toString((long) res));
            }
        }
    }
}
