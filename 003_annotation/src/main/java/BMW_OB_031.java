import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import odx201.CASE;
import odx201.COMPUCATEGORY;
import odx201.COMPURATIONALCOEFFS;
import odx201.COMPUSCALE;
import odx201.DATAOBJECTPROP;
import odx201.INTERNALCONSTR;
import odx201.INTERVALTYPE;
import odx201.LEADINGLENGTHINFOTYPE;
import odx201.LIMIT;
import odx201.MINMAXLENGTHTYPE;
import odx201.MUX;
import odx201.ODX;
import odx201.PARAMLENGTHINFOTYPE;
import odx201.SCALECONSTR;
import odx201.STANDARDLENGTHTYPE;
import odx201.V;

import org.apache.xmlbeans.XmlObject;

public class BMW_OB_031 extends BMWAbstractRule {

    /**
     * Holds the data storage handed to the most recent execute call.
     */
    private IF_OdxDataStorage storage;

    /**
     * Chooses the conversion between physical and internal values from the COMPU-METHOD category
     * code: 1 gives Identical, 2 gives Linear, 4 gives Texttable, and any other code gives null,
     * which isComplete reads as "completeness cannot be verified". A new converter is built on
     * every call, so Linear parses its coefficients again each time it is requested.
     */
    public ICompuMethod getCompuMethod(DATAOBJECTPROP dop) {
        // intValue() yields the integer code of the XMLBeans enumeration value, so the tests below
        // compare plain codes rather than enum constants.
        int category = dop.getCOMPUMETHOD().getCATEGORY().intValue();

        if (1 == category) {
            return new Identical(dop);
        }

        if (2 == category) {
            return new Linear(dop);
        }

        if (4 == category) {
            return new Texttable(dop);
        }

        return null;
    }

    /**
     * Picks the range calculator from the coded type's base data type code and, for codes 1, 2 and
     * 8, from the base type encoding code as well. Combinations not listed, such as base type 2
     * with encoding code 3, fall through every branch to the final null. isComplete calls
     * getMinimumValue on the result without a null check, so every DOP that reaches it needs a
     * combination that maps to a calculator here.
     */
    public IIntervalCalculator getIntervalCalculator(DATAOBJECTPROP dop) {
        int dt = dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue();
        // -1 stands for "no BASE-TYPE-ENCODING attribute", which lets the absent case share
        // branches with explicit codes: base type 2 with no encoding and base type 2 with code 11
        // both get the same unsigned calculator.
        int enc = dop.getDIAGCODEDTYPE().isSetBASETYPEENCODING() ? dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() : -1;

        if (dt == 2) {
            if (enc == -1) {
                return new AbstractIntervalCalculator_SLT_UINT_NONE(dop);
            }
            if (enc == 11) {
                return new AbstractIntervalCalculator_SLT_UINT_NONE(dop);
            }
            if (enc == 1) {
                return new AbstractIntervalCalculator_SLT_UINT_BCDP(dop);
            }
            if (enc == 2) {
                return new AbstractIntervalCalculator_SLT_UINT_BCPUP(dop);
            }
        } else if (dt == 1) {
            // For signed integers an absent encoding is handled like code 5; both select the
            // calculator whose minimum is raised by one, whereas code 4 keeps the full negative
            // end, e.g. -127 versus -128 for 8 bits.
            if (enc == -1) {
                return new AbstractIntervalCalculator_SLT_INT_SM(dop);
            }
            if (enc == 3) {
                return new AbstractIntervalCalculator_SLT_INT_1C(dop);
            }
            if (enc == 4) {
                return new AbstractIntervalCalculator_SLT_INT_2C(dop);
            }
            if (enc == 5) {
                return new AbstractIntervalCalculator_SLT_INT_SM(dop);
            }
        } else if (dt == 8) {
            if (enc == -1) {
                return new AbstractIntervalCalculator_SLT_BYTEFIELD_NONE(dop);
            }
            if (enc == 11) {
                return new AbstractIntervalCalculator_SLT_BYTEFIELD_NONE(dop);
            }
            if (enc == 1) {
                return new AbstractIntervalCalculator_SLT_BYTEFIELD_BCDP(dop);
            }
        } else if (dt == 3) {
            // Floating-point and string base types (codes 3 to 7) do not look at the encoding at
            // all; each code maps to exactly one calculator.
            return new AbstractIntervalCalculator_SLT_FLOAT32(dop);
        } else if (dt == 4) {
            return new AbstractIntervalCalculator_SLT_FLOAT64(dop);
        } else if (dt == 5) {
            return new AbstractIntervalCalculator_SLT_ASCIISTRING(dop);
        } else if (dt == 6) {
            return new AbstractIntervalCalculator_SLT_UTF8STRING(dop);
        } else if (dt == 7) {
            return new AbstractIntervalCalculator_SLT_UNICODE2STRING(dop);
        }
        return null;
    }

    /**
     * Tagged value: datatype says which one of the value fields is meaningful, the others stay at
     * their defaults. Most operations first compare tags and treat values of different tags as
     * unrelated, so the constructor used decides how a value behaves later; ODXValue(5) is UINT
     * while ODXValue(-5) is INT.
     */
    class ODXValue
    {
        /**
         * Tags stored in datatype. They are local to ODXValue and differ from the ODX base data
         * type codes read from DIAGCODEDTYPE, which the DOP-based constructor translates into
         * these tags, code 3 becoming DATATYPE_FLOAT32 with value 2 for example.
         */
        public static final int DATATYPE_UINT = 0;
        public static final int DATATYPE_INT = 1;
        public static final int DATATYPE_FLOAT32 = 2;
        public static final int DATATYPE_FLOAT64 = 3;
        public static final int DATATYPE_BYTEFIELD = 4;
        public static final int DATATYPE_ASCIISTRING = 5;
        public static final int DATATYPE_UTF8STRING = 6;
        public static final int DATATYPE_UNICODE2STRING = 7;
        

        /**
         * Signed payload, meaningful only for DATATYPE_INT; the int and long constructors only
         * ever put negative numbers here.
         */
        private long intValue;
        private int datatype;

        /**
         * Unsigned payload for DATATYPE_UINT kept in a signed long; the int and long constructors
         * route zero and positive numbers here, so through them a non-negative number is always
         * tagged UINT.
         */
        private long uintValue;
        private float floatValue;
        private double doubleValue;
        private String string;
        /**
         * Raw bytes for DATATYPE_BYTEFIELD; inc carries from the last index towards index 0 and
         * the comparisons start at index 0, so index 0 acts as the most significant byte.
         */
        private byte[] byteField;

        
        
        public long getIntValue() {
            return intValue;
        }

        /**
         * Returns the next value one step up as a new object and leaves this one unchanged:
         * numbers get +1, byte fields a big-endian increment, and the three string types come back
         * as an equal copy. isComplete uses it to ask whether one interval begins right after its
         * predecessor ends. An unknown tag returns this object itself rather than a copy.
         */
        public ODXValue inc()
        {
            if(datatype == DATATYPE_ASCIISTRING)
            {
                return new ODXValue(string,this.datatype);
            }
            else if(datatype == DATATYPE_BYTEFIELD)
            {
                // Works on a deep copy, since the copy constructor clones the array, so
                // incrementing does not alter this value's own bytes.
                ODXValue copy = new ODXValue(this);
                byte[] tmp = copy.getByteField();
                
                // do increment
                boolean doInc = true;
                // Walks from the last, least significant byte: an 0xFF byte becomes 0x00 and
                // carries into the byte before it, the first other byte is incremented and ends
                // the walk. {0x00, 0xFF} becomes {0x01, 0x00}; {0xFF, 0xFF} wraps to {0x00, 0x00}
                // without growing the array.
                for(int i=tmp.length-1;i>=0;i--)
                {
                    if(tmp[i] != (byte) 0xFF)
                    {
                        // increment and break 
                        tmp[i]++;
                        break;
                    }
                    else
                    {
                        // reset
                        tmp[i] = (byte) 0x00;
                    }
                }
                
                return copy;
            }
            else if(datatype == DATATYPE_FLOAT32)
            {
                // Numeric steps go through the String constructor with the same tag, so the result
                // keeps its type; a FLOAT32 of 1.5 becomes "2.5" and is parsed back into 2.5.
                return new ODXValue(""+(this.floatValue+1),this.datatype);
            }
            else if(datatype == DATATYPE_FLOAT64)
            {
                return new ODXValue(""+(this.doubleValue+1),this.datatype);
            }
            else if(datatype == DATATYPE_INT)
            {
                return new ODXValue(""+(this.intValue+1),this.datatype);
            }
            else if(datatype == DATATYPE_UINT)
            {
                // The tag is passed explicitly instead of being derived from the sign, so a UINT
                // stays UINT even when the long sum wraps past Long.MAX_VALUE into a negative
                // number.
                return new ODXValue(""+(this.uintValue+1),this.datatype);
            }
            else if(datatype == DATATYPE_UNICODE2STRING)
            {
                return new ODXValue(string,this.datatype);
            }
            else if(datatype == DATATYPE_UTF8STRING)
            {
                return new ODXValue(string,this.datatype);
            }
            else
            {
                return this;
            }
                
        }
        
        public int getDatatype() {
            return datatype;
        }

        public long getUintValue() {
            return uintValue;
        }

        public float getFloatValue() {
            return floatValue;
        }

        public double getDoubleValue() {
            return doubleValue;
        }

        public String getString() {
            return string;
        }

        /**
         * Returns the stored array itself, not a copy; inc depends on this to change the copied
         * value's bytes in place.
         */
        public byte[] getByteField() {
            return byteField;
        }

        /**
         * The sign picks the tag: negative ints become INT, zero and positive ints become UINT. So
         * ODXValue(0) is UINT, which is how the unsigned calculators build their minimum, and a
         * signed range such as [-128..127] ends up with an INT minimum and a UINT maximum.
         */
        public ODXValue(int i) {
            if (i < 0) {
                this.intValue = i;
                this.datatype = DATATYPE_INT;
            } else {
                this.uintValue = i;
                this.datatype = DATATYPE_UINT;
            }
        }

        /**
         * Same sign split as the int constructor; calculators pass long results such as 2^n - 1 or
         * Long.MAX_VALUE here, which are therefore tagged UINT.
         */
        public ODXValue(long l) {
            if (l < 0) {
                this.intValue = l;
                this.datatype = DATATYPE_INT;
            } else {
                this.uintValue = l;
                this.datatype = DATATYPE_UINT;
            }
        }

        public ODXValue(float f) {
            this.floatValue = f;
            this.datatype = DATATYPE_FLOAT32;
        }

        public ODXValue(double d) {
            this.doubleValue = d;
            this.datatype = DATATYPE_FLOAT64;
        }

        /**
         * Keeps the caller's array without copying, so later changes made by the caller show
         * through this value.
         */
        public ODXValue(byte[] b) {
            this.byteField = b;
            this.datatype = DATATYPE_BYTEFIELD;
        }

        /**
         * Parses s according to the given tag. For DATATYPE_BYTEFIELD, s is read as pairs of hex
         * digits, "0AFF" giving {0x0A, 0xFF}; an odd trailing character is dropped because the
         * length is halved with integer division. Numeric tags throw NumberFormatException on text
         * their parser rejects, while the string tags and any unknown tag keep s as it is.
         */
        public ODXValue(String s,int datatype) {
            this.datatype = datatype;

            if (this.datatype == DATATYPE_FLOAT32) {
                floatValue = Float.parseFloat(s);
            } else if (this.datatype == DATATYPE_FLOAT64) {
                doubleValue = Double.parseDouble(s);
            } else if (this.datatype == DATATYPE_INT) {
                intValue = Long.parseLong(s);
            } else if (this.datatype == DATATYPE_UINT) {
                uintValue = Long.parseLong(s);
            } else if (this.datatype == DATATYPE_BYTEFIELD) {
                this.byteField = new byte[s.length()/2];
                for(int i=0;i<this.byteField.length;i++)
                {
                    // parseInt with radix 16 yields 0 to 255 and the byte cast wraps values above
                    // 127 to negatives, "FF" becoming -1; the comparisons undo this with & 0xFF.
                    byteField[i] = (byte) Integer.parseInt(s.substring(i*2,(i*2)+2), 16);
                }
            } else {
                string = s;

            }
        }

        /**
         * Copies every field rather than just the one the tag selects, so a copy behaves exactly
         * like the original under every getter; the byte array is cloned so that inc can change
         * the copy without touching the source.
         */
        public ODXValue(ODXValue copy) {
            this.intValue =  copy.getIntValue();
            this.datatype = copy.getDatatype();
            this.uintValue = copy.getUintValue();

            this.floatValue = copy.getFloatValue();
            this.doubleValue = copy.getDoubleValue();
            this.string = copy.getString();
            // A value without bytes keeps null here instead of failing in clone.
            this.byteField = (null == copy.getByteField()) ? null : (byte[]) copy.getByteField().clone();
            this.datatype = copy.getDatatype();
        }
        
        

        /**
         * Byte fields print each byte as a signed decimal followed by a space, so {0x0A, 0xFF}
         * prints as "10 -1 "; a tag outside the eight known ones yields the fixed placeholder
         * text.
         */
        public String toString() {
            if (datatype == DATATYPE_ASCIISTRING) {
                return string;
            } else if (datatype == DATATYPE_BYTEFIELD) {
                String s = "";
                for(int i=0;i<byteField.length;i++)
                {
                    s += byteField[i]+" ";
                }
                return s;
            } else if (datatype == DATATYPE_FLOAT32) {
                return "" + floatValue;
            } else if (datatype == DATATYPE_FLOAT64) {
                return "" + doubleValue;
            } else if (datatype == DATATYPE_INT) {
                return "" + intValue;
            } else if (datatype == DATATYPE_UINT) {
                return "" + uintValue;
            } else if (datatype == DATATYPE_UNICODE2STRING) {
                return string;
            } else if (datatype == DATATYPE_UTF8STRING) {
                return string;
            }
            return "NO VALUE AVAILABLE";
        }

        /**
         * Builds a value from the text of a LIMIT, taking the tag from the DOP's coded type when
         * isInternal is true and from its physical type otherwise. isComplete passes false for
         * CASE limits, which are then converted through the compu method, and true for
         * scale-constraint limits and Texttable results, which are already internal. A code that
         * no branch handles leaves datatype at 0, which equals DATATYPE_UINT, with uintValue 0.
         */
        public ODXValue(DATAOBJECTPROP dop, LIMIT limit, boolean isInternal) {
            String value = limit.getStringValue();

            // The internal branch maps each coded base data type code from 1 to 8 onto a tag; the
            // numeric codes parse the limit text and throw NumberFormatException when it does not
            // fit the parser, for example "1.5" under code 2.
            if (isInternal) {
                int dt = dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue();

                if (dt == 5) {
                    this.datatype = DATATYPE_ASCIISTRING;
                    this.string = value;
                }

                if (dt == 6) {
                    this.datatype = DATATYPE_UTF8STRING;
                    this.string = value;
                }

                if (dt == 7) {
                    this.datatype = DATATYPE_UNICODE2STRING;
                    string = value;
                }

                if (dt == 8) {
                    this.datatype = DATATYPE_BYTEFIELD;
                }

                if (dt == 3) {
                    this.datatype = DATATYPE_FLOAT32;
                    this.floatValue = Float.parseFloat(value);
                }

                if (dt == 4) {
                    this.datatype = DATATYPE_FLOAT64;

                    this.doubleValue = Double.parseDouble(value);
                }

                if (dt == 1) {
                    this.datatype = DATATYPE_INT;
                    this.intValue = Long.parseLong(value);
                }

                if (dt == 2) {
                    this.datatype = DATATYPE_UINT;
                    this.uintValue = Long.parseLong(value);
                }
                
            } else {
                // The physical branch uses its own mapping, which differs from the internal one:
                // only codes 1 to 6 are recognised, and code 5 turns into a Unicode-string tag
                // here rather than an ASCII one.
                int dt = dop.getPHYSICALTYPE().getBASEDATATYPE().intValue();

                if (dt == 5) {
                    this.datatype = DATATYPE_UNICODE2STRING;
                    this.string = value;
                }

                if (dt == 6) {
                    this.datatype = DATATYPE_BYTEFIELD;
                }

                if (dt == 3) {
                    this.datatype = DATATYPE_FLOAT32;
                    this.floatValue = Float.parseFloat(value);
                }

                if (dt == 4) {
                    this.datatype = DATATYPE_FLOAT64;
                    this.doubleValue = Double.parseDouble(value);
                }

                if (dt == 1) {
                    this.datatype = DATATYPE_INT;
                    this.intValue = Long.parseLong(value);
                }

                if (dt == 2) {
                    this.datatype = DATATYPE_UINT;
                    this.uintValue = Long.parseLong(value);
                }
            }

        }
        
        
        /**
         * Checks if the actual value is greater than the given Value.
         * INT and UINT are compared with each other, other differing datatypes => false
         */
        public boolean isGreaterThan(ODXValue otherValue)
        {
            // INT and UINT must be compared across tags because the int and long constructors
            // split on sign, so the two ends of a signed range carry different tags. Example: INT
            // -1 against UINT 0 evaluates -1 > 0, which is false.
            if(this.datatype == DATATYPE_INT && otherValue.datatype == DATATYPE_UINT)
                return this.intValue > otherValue.getUintValue();
            if(this.datatype == DATATYPE_UINT && otherValue.datatype == DATATYPE_INT)
                return this.uintValue > otherValue.getIntValue();
            
            // Any other tag mismatch answers false, and so do the three string tags, which reach
            // the final return false. Strings therefore never count as greater, so
            // AbstractIntervalCalculator never replaces a string minimum with its constraint
            // value.
            if(this.datatype != otherValue.datatype)
                return false;
            else
            {               
                
                if(this.datatype == DATATYPE_INT)
                    return this.intValue > otherValue.getIntValue();
                if(this.datatype == DATATYPE_UINT)
                    return this.uintValue > otherValue.getUintValue();
                if(this.datatype == DATATYPE_FLOAT32)
                    return this.floatValue > otherValue.getFloatValue();
                if(this.datatype == DATATYPE_FLOAT64)
                    return this.doubleValue > otherValue.getDoubleValue();
                if(this.datatype == DATATYPE_BYTEFIELD)
                {
                    // create 2 numbers
                    int thisLength = this.byteField.length;
                    // Byte fields of different length are compared as unsigned big-endian numbers:
                    // the longer array goes into max, the shorter into min, and min is read
                    // right-aligned through an offset of diff, so {0x01, 0x00} against {0xFF}
                    // compares 0x01 with an implied leading zero.
                    int otherLength = otherValue.getByteField().length;
                    
                    // thisIsLonger and otherIsLonger record which array ended up in max, because
                    // each result computed for max versus min must be flipped when max holds the
                    // other value.
                    boolean thisIsLonger = thisLength > otherLength;
                    @SuppressWarnings("unused") boolean otherIsLonger = thisLength < otherLength;
                    
                    int maxLength = Math.max(thisLength,otherLength);
                    int minLength = Math.min(thisLength,otherLength);
                    
                    byte[] max = new byte[maxLength];
                    // min gets maxLength slots but only its first minLength entries are filled;
                    // the loop reads it through i - diff, which stays inside that filled part.
                    byte[] min = new byte[maxLength];
                    
                    if(thisLength >= otherLength)
                    {
                        for(int i=0;i<this.byteField.length;i++)
                        {
                            max[i] = this.byteField[i];
                        }
                        for(int i=0;i<otherValue.getByteField().length;i++)
                        {
                            min[i] = otherValue.getByteField()[i];
                        }
                    }
                    
                    if (thisLength < otherLength)
                    {
                        for(int i=0;i<this.byteField.length;i++)
                        {
                            min[i] = this.byteField[i];
                        }
                        for(int i=0;i<otherValue.getByteField().length;i++)
                        {
                            max[i] = otherValue.getByteField()[i];
                        }
                    }
                    
                    int diff = maxLength - minLength;
                    
                    // if they equal, check elementwise
                    for(int i=0;i<maxLength;i++)
                    {
                        // Leading bytes that only the longer array has: a non-zero one makes the
                        // longer array the larger number at once, zeros are skipped, so {0x00,
                        // 0x05} and {0x05} compare as equal and neither is greater.
                        if(i < diff)
                        {
                            if(max[i] != 0)
                            {
                                return thisIsLonger;
                            }
                            continue;
                        }
                        
                        // At the first differing aligned byte the unsigned comparison decides; it
                        // is computed for max versus min and therefore inverted when max holds the
                        // other value. Example: this {0x80}, other {0x00, 0x7F}: diff 1, the
                        // leading 0x00 is skipped, 0x7F > 0x80 is false, and inverting by
                        // otherIsLonger gives true, i.e. 128 > 127.
                        if(max[i] != min[i-diff])
                        {
                            // first differing byte decides
                            return ((max[i] & 0xFF) > (min[i-diff] & 0xFF)) != otherIsLonger;
                        }
                        
                    }
                    
                    // Equal numbers, including arrays of different length whose extra leading
                    // bytes are all zero, are not greater.
                    return false;                    
                }
                
                return false;
            }
        }

        
        /**
         * Mirror of isGreaterThan with one difference: there is no INT/UINT cross comparison, so
         * any differing tags answer false, e.g. INT -5 is not reported smaller than UINT 0.
         * IntervalComparator and the gap and bound tests in isComplete all go through this method,
         * so bounds with different tags behave as unordered there.
         */
        public boolean isSmallerThan(ODXValue otherValue)
        {
            
                        
            if(this.datatype != otherValue.datatype)
                return false;
            else
            {
                if(this.datatype == DATATYPE_INT)
                    return this.intValue < otherValue.getIntValue();
                if(this.datatype == DATATYPE_UINT)
                    return this.uintValue < otherValue.getUintValue();
                if(this.datatype == DATATYPE_FLOAT32)
                    return this.floatValue < otherValue.getFloatValue();
                if(this.datatype == DATATYPE_FLOAT64)
                    return this.doubleValue < otherValue.getDoubleValue();
                if(this.datatype == DATATYPE_BYTEFIELD)
                {
                    // create 2 numbers
                    int thisLength = this.byteField.length;
                    int otherLength = otherValue.getByteField().length;
                    
                    // Same right-aligned unsigned layout as in isGreaterThan; here a non-zero
                    // leading byte answers otherIsLonger, since the longer number is then the
                    // larger one and this is smaller exactly when the other array is the longer.
                    boolean thisIsLonger = thisLength > otherLength;
                    boolean otherIsLonger = thisLength < otherLength;
                    
                    int maxLength = Math.max(thisLength,otherLength);
                    int minLength = Math.min(thisLength,otherLength);
                    
                    byte[] max = new byte[maxLength];
                    byte[] min = new byte[maxLength];
                    
                    if(thisLength >= otherLength)
                    {
                        for(int i=0;i<this.byteField.length;i++)
                        {
                            max[i] = this.byteField[i];
                        }
                        for(int i=0;i<otherValue.getByteField().length;i++)
                        {
                            min[i] = otherValue.getByteField()[i];
                        }
                    }
                    
                    if (thisLength < otherLength)
                    {
                        for(int i=0;i<this.byteField.length;i++)
                        {
                            min[i] = this.byteField[i];
                        }
                        for(int i=0;i<otherValue.getByteField().length;i++)
                        {
                            max[i] = otherValue.getByteField()[i];
                        }
                    }
                    
                    int diff = maxLength - minLength;
                    
                    // if they equal, check elementwise
                    for(int i=0;i<maxLength;i++)
                    {
                        // Example: this {0x01, 0x00} (256) against other {0xFF} (255): max holds
                        // this, diff is 1, the leading 0x01 is non-zero, so the answer is
                        // otherIsLonger, false.
                        if(i < diff)
                        {
                            if(max[i] != 0)
                            {
                                return otherIsLonger;
                            }
                            continue;
                        }
                        
                        // Example with equal lengths: {0x7F} against {0x80}: 127 < 128 and
                        // otherIsLonger is false, so this is smaller. The masking matters because
                        // as a signed byte 0x80 is -128 and would otherwise sort below 0x7F.
                        if(max[i] != min[i-diff])
                        {
                            // first differing byte decides
                            return ((max[i] & 0xFF) < (min[i-diff] & 0xFF)) != otherIsLonger;
                        }
                        
                    }
                    
                    return false;                    
                }
                
                return false;
            }
        }

        /**
         * Exact equality per tag: strings by String.equals, numbers by ==. Tags must match, so
         * UINT 3 and an INT holding 3, which the String constructor can build, are unequal.
         * IntervalComparator uses this only to break ties between intervals whose lower bounds are
         * not ordered by isSmallerThan.
         */
        public boolean isEqualTo(ODXValue minValue) {
            if(this.datatype != minValue.getDatatype())
            {
                // different datatypes are always different
                return false;
            }
            else
            {
                if(this.datatype == DATATYPE_ASCIISTRING)
                    return this.string.equals(minValue.getString());
                if(this.datatype == DATATYPE_UTF8STRING)
                    return this.string.equals(minValue.getString());
                if(this.datatype == DATATYPE_UNICODE2STRING)
                    return this.string.equals(minValue.getString());
                if(this.datatype == DATATYPE_FLOAT32)
                    return this.floatValue == minValue.getFloatValue();
                if(this.datatype == DATATYPE_FLOAT64)
                    return this.doubleValue == minValue.getDoubleValue();
                if(this.datatype == DATATYPE_INT)
                    return this.intValue == minValue.getIntValue();
                if(this.datatype == DATATYPE_UINT)
                    return this.uintValue == minValue.getUintValue();
            }
            // TODO Compare other types
            return false;
        }

        /**
         * Scales the value in place and returns this so Linear can chain calls; the object passed
         * to a compu method is therefore modified. For INT and UINT the compound assignment
         * multiplies in double and truncates toward zero, so 7 * 0.5 gives 3. Byte fields and
         * strings pass through unchanged.
         */
        public ODXValue multiplyWith(double factor) {
            if(DATATYPE_FLOAT32 == this.datatype)
            {
                this.floatValue *= factor;
            }
            if(DATATYPE_FLOAT64 == this.datatype)
            {
                this.doubleValue *= factor;
            }
            if(DATATYPE_INT == this.datatype)
            {
                this.intValue *= factor;
            }
            if(DATATYPE_UINT == this.datatype)
            {
                this.uintValue *= factor;
            }
            return this;
        }

        /**
         * Same in-place pattern as multiplyWith; on INT and UINT the sum is truncated toward zero,
         * so 7 + (-2.5) gives 4, and a UINT result that turns negative keeps its UINT tag.
         */
        public ODXValue add(double offset) {
            if(DATATYPE_FLOAT32 == this.datatype)
            {
                this.floatValue += offset;
            }
            if(DATATYPE_FLOAT64 == this.datatype)
            {
                this.doubleValue += offset;
            }
            if(DATATYPE_INT == this.datatype)
            {
                this.intValue +=  offset;
            }
            if(DATATYPE_UINT == this.datatype)
            {
                this.uintValue +=  offset;
            }
            return this;
        }

    }
    
    /**
     * Converts between a DOP's physical and internal values. isComplete only calls
     * convertToInternalValue, always on values freshly built from CASE limits with isInternal
     * false.
     */
    interface ICompuMethod
    {
        ODXValue convertToPhysicalValue(ODXValue internalValue);
        
        ODXValue convertToInternalValue(ODXValue physicalValue);
    }
    
    /**
     * Returns its argument itself in both directions, so the caller's object is shared rather than
     * copied.
     */
    class Identical implements ICompuMethod
    {
    
        private DATAOBJECTPROP dop;
    
        public Identical(DATAOBJECTPROP dop) {
            super();
            this.dop = dop;
        }
    
        public ODXValue convertToInternalValue(ODXValue physicalValue) {
            return physicalValue;
        }
    
        public ODXValue convertToPhysicalValue(ODXValue internalValue) {
            return internalValue;
        }
    
    
    }

    /**
     * Applies physical = internal * factor + offset and its inverse, with both coefficients read
     * once in the constructor. The inverse subtracts offset first and then multiplies by 1/factor,
     * the reverse of the forward order; doing the two steps in the other order gives a different
     * result whenever offset is non-zero.
     */
    class Linear implements ICompuMethod
    {
    
        private DATAOBJECTPROP dop;
        
        // default values, no calculation
        private double factor = 1D;
        private double offset = 0D;
        
        /**
         * Reads the rational coefficients of the first COMPU-SCALE only: numerator V[0] becomes
         * the offset and V[1] the factor, each divided by the first denominator V when a
         * denominator exists. Example: numerators 10 and 2 with denominator 4 give offset 2.5 and
         * factor 0.5. A missing numerator entry keeps the default, so a single numerator leaves
         * factor at 1.
         */
        public Linear(DATAOBJECTPROP dop) {
            super();
            this.dop = dop;
            double nenner = 1D;
            
            COMPURATIONALCOEFFS coeffs = dop.getCOMPUMETHOD().getCOMPUINTERNALTOPHYS().getCOMPUSCALES().getCOMPUSCALEArray()[0].getCOMPURATIONALCOEFFS();
            
            V[] v = coeffs.getCOMPUNUMERATOR().getVArray();
            if(coeffs.isSetCOMPUDENOMINATOR())
            {
                nenner = Double.parseDouble(coeffs.getCOMPUDENOMINATOR().getVArray()[0].getStringValue());
            }
            if(v.length > 0)
            {
                offset = Double.parseDouble(v[0].getStringValue()) / nenner;
            }

            if(v.length > 1)
            {
                factor = Double.parseDouble(v[1].getStringValue()) / nenner;
            }
                
        }
    
        /**
         * Example with offset 2.5 and factor 0.5: a FLOAT64 physical 7.5 becomes (7.5 - 2.5) * 2 =
         * 10. The argument itself is changed and returned. On an integer-tagged input each step
         * truncates, so physical UINT 7 becomes 4 after the subtraction and 8 after the scaling.
         */
        public ODXValue convertToInternalValue(ODXValue physicalValue) {
            return physicalValue
            .add(-1D * offset)
            .multiplyWith(1/factor);
        }
    
        /**
         * Forward direction with the same coefficients: internal 10 becomes 10 * 0.5 + 2.5 = 7.5,
         * and again the argument object is modified rather than copied.
         */
        public ODXValue convertToPhysicalValue(ODXValue internalValue) {
            return internalValue
            .multiplyWith(factor)
            .add(offset);
            
        }
    
    
    }
    

    /**
     * Maps text to an internal value through the COMPU-SCALEs; only the physical-to-internal
     * direction produces a value, convertToPhysicalValue returning null.
     */
    class Texttable implements ICompuMethod
    {

        private DATAOBJECTPROP dop;
        
        // default values, no calculation
        @SuppressWarnings("unused")
        private double factor = 1D;
        @SuppressWarnings("unused")
        private double offset = 0D;
        
        public Texttable(DATAOBJECTPROP dop) {
            super();
            this.dop = dop;
                
        }
    
        /**
         * Looks for the first COMPU-SCALE whose COMPU-CONST VT text equals the physical value's
         * string and returns that scale's LOWER-LIMIT as an internal value. Only string-tagged
         * values have a non-null getString, so a numeric physical value never matches any scale
         * and comes back unchanged through the fallback at the end.
         */
        public ODXValue convertToInternalValue(ODXValue physicalValue) {
            
            COMPUSCALE[] cs = dop.getCOMPUMETHOD().getCOMPUINTERNALTOPHYS().getCOMPUSCALES().getCOMPUSCALEArray();
            for(int i=0;i<cs.length;i++)
            {
                // check if value matches
                if(cs[i].getCOMPUCONST().getVT().getStringValue().equals(physicalValue.getString()))
                {
                    // found!
                    return new ODXValue(dop,cs[i].getLOWERLIMIT(),true);
                }
            }
            
            
            // no rule => no calculation
            return physicalValue;
        }
    
        /**
         * Returns null; isComplete only uses the other direction.
         */
        public ODXValue convertToPhysicalValue(ODXValue internalValue) {
            return null;
            
        }
    
    
    }
    
    
    
    
    /**
     * Supplies the smallest and largest internal value a DOP's coded type allows once its internal
     * constraint is applied; isComplete compares these with the outermost CASE bounds.
     */
    interface IIntervalCalculator
    {
        
        
        public ODXValue getMinimumValue();
    
    
        public ODXValue getMaximumValue();
    
    }






    /**
     * Template for the calculators: subclasses supply the raw limits of the coded type and how
     * constraint limit text turns into a value, while this class decides which one wins. A
     * constraint lower limit is used only when strictly greater than the raw minimum, and an upper
     * limit only when strictly smaller than the raw maximum, so a constraint can narrow the range
     * but never widen it.
     */
    abstract class AbstractIntervalCalculator implements IIntervalCalculator
    {
        protected DATAOBJECTPROP dop;

        /**
         * Limit texts copied from INTERNAL-CONSTR by the constructor; they stay null when the DOP
         * has no internal constraint, which makes both narrowing checks answer false.
         */
        protected String internalConstraintLowerLimit = null;

        protected String internalConstraintUpperLimit = null;

        /**
         * Interval-type codes of the two constraint limits, 2 when the LIMIT carries no
         * INTERVAL-TYPE. Subclasses read 2 as "use the limit as it is", 1 as "move it one step
         * inward", and any other code as "fall back to a type-specific value".
         */
        protected int lowerLimitType = 2;

        protected int upperLimitType = 2;

        /**
         * Bit-length caches filled by the SLT_MMLT getters; -1 means not yet computed, and it also
         * stays -1 when the coded type is neither STANDARDLENGTHTYPE nor MINMAXLENGTHTYPE.
         */
        protected long minBitLength = -1;

        protected long maxBitLength = -1;

        protected abstract long getMinimumBitLength();

        protected abstract long getMaximumBitLength();


        /**
         * Turns the constraint's lower-limit text into a value; the argument is the raw minimum,
         * which implementations return as a copy for limit types they do not map.
         */
        protected abstract ODXValue getInternalConstraintMinimumValue(ODXValue min);


        /**
         * Upper-limit counterpart; the argument is the raw maximum, copied back for limit types
         * the implementation does not map.
         */
        protected abstract ODXValue getInternalConstraintMaximumValue(ODXValue max);


        /**
         * Unconstrained limits derived from bit length, data type and encoding alone, built anew
         * on each call.
         */
        protected abstract ODXValue getMinimumValueRaw();


        protected abstract ODXValue getMaximumValueRaw();


        /**
         * Parses the constraint minimum on every call and compares it with a freshly built raw
         * minimum. A NumberFormatException from the limit text makes the check answer false, so an
         * unparsable lower limit leaves the raw minimum in place; the only trace is an empty line
         * on standard error.
         */
        protected boolean isInternalContraintLowerLimitGreaterThanDefault() {
            if (null == internalConstraintLowerLimit) {
                return false;
            }
            try {
                return getInternalConstraintMinimumValue(getMinimumValueRaw()).isGreaterThan(getMinimumValueRaw());
            } catch (NumberFormatException nfe)
            {
                System.err.println("");
                return false;
            }
            
            
        }

        /**
         * Unlike the lower-limit check there is no catch here, so a malformed upper-limit text
         * throws NumberFormatException out of getMaximumValue and on out of isComplete.
         */
        protected boolean isInternalContraintUpperLimitSmallerThanDefault() {
            if (null == internalConstraintUpperLimit) {
                return false;
            }
            return getInternalConstraintMaximumValue(getMaximumValueRaw()).isSmallerThan(getMaximumValueRaw());
        }

        /**
         * dop must be assigned before the bit-length getters run, because the subclass
         * implementations read it; the caches already hold -1 at that point since field
         * initializers run before the constructor body. Without an INTERNAL-CONSTR the limit texts
         * stay null and only the raw range is used.
         */
        public AbstractIntervalCalculator(DATAOBJECTPROP dop) {
            this.dop = dop;

            minBitLength = getMinimumBitLength();
            maxBitLength = getMaximumBitLength();

            if (!this.dop.isSetINTERNALCONSTR()) {
                return;
            }
            INTERNALCONSTR ic = dop.getINTERNALCONSTR();
            // Both LOWER-LIMIT and UPPER-LIMIT are read without a null check, so a present
            // INTERNAL-CONSTR is expected to carry both limits.
            LIMIT ll = ic.getLOWERLIMIT();
            LIMIT ul = ic.getUPPERLIMIT();

            internalConstraintLowerLimit = ll.getStringValue();
            internalConstraintUpperLimit = ul.getStringValue();

            if (ll.isSetINTERVALTYPE()) {
                lowerLimitType = ll.getINTERVALTYPE().intValue();
            }

            if (ul.isSetINTERVALTYPE()) {
                upperLimitType = ul.getINTERVALTYPE().intValue();
            }
        }

        /**
         * Example for an 8-bit unsigned type with a constraint lower limit "10" and limit type 2:
         * the raw minimum is UINT 0, the constraint gives UINT 10, 10 > 0, so 10 is returned. A
         * lower limit "0" is not greater, and the raw 0 is returned instead.
         */
        public ODXValue getMinimumValue() {
            if (isInternalContraintLowerLimitGreaterThanDefault()) 
            {

                return getInternalConstraintMinimumValue(getMinimumValueRaw());
            }
            else
            {

                return getMinimumValueRaw();
            }
        }

        /**
         * Example for 8 bits with an upper limit "300": the raw maximum is 255 and 300 is not
         * smaller, so 255 stays; an upper limit "200" would replace it.
         */
        public ODXValue getMaximumValue() {
            if (isInternalContraintUpperLimitSmallerThanDefault())
            {
                return getInternalConstraintMaximumValue(getMaximumValueRaw());
            }
            else
            {
                return getMaximumValueRaw();
            }
        }
    }

    /**
     * Supplies bit lengths from the two supported length types: STANDARDLENGTHTYPE gives BITLENGTH
     * for both ends, MINMAXLENGTHTYPE gives MIN-LENGTH and MAX-LENGTH, counted in bytes, times 8.
     */
    abstract class AbstractIntervalCalculator_SLT_MMLT extends AbstractIntervalCalculator
    {
        public AbstractIntervalCalculator_SLT_MMLT(DATAOBJECTPROP dop) {
            super(dop);
        }

        protected long getMinimumBitLength() {
            // Returns the cached value once set; the assignment inside the return statement fills
            // the cache on first use, so repeated calls do not re-read the DOP.
            if (minBitLength != -1) {
                return minBitLength;
            }

            if (dop.getDIAGCODEDTYPE() instanceof STANDARDLENGTHTYPE)// implicit:
            // SLT
            {
                return minBitLength = ((STANDARDLENGTHTYPE) dop.getDIAGCODEDTYPE()).getBITLENGTH();
            } else if (dop.getDIAGCODEDTYPE() instanceof MINMAXLENGTHTYPE) {
                // MIN-LENGTH counts bytes, so MIN-LENGTH 2 gives 16 bits.
                return minBitLength = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMINLENGTH() * 8;
            }
            return minBitLength;
        }

        protected long getMaximumBitLength() {
            if (maxBitLength != -1) {
                return maxBitLength;
            }

            if (dop.getDIAGCODEDTYPE() instanceof STANDARDLENGTHTYPE)// implicit:
            // SLT
            {
                return maxBitLength = ((STANDARDLENGTHTYPE) dop.getDIAGCODEDTYPE()).getBITLENGTH();
            } else if (dop.getDIAGCODEDTYPE() instanceof MINMAXLENGTHTYPE) {
                // Without MAX-LENGTH the bit length becomes Long.MAX_VALUE - 7. In the unsigned
                // calculator 2 raised to that power is infinite as a double, and the long cast
                // clamps it to Long.MAX_VALUE.
                return maxBitLength = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).isSetMAXLENGTH() ? ((MINMAXLENGTHTYPE) dop
                                .getDIAGCODEDTYPE()).getMAXLENGTH() * 8 : Long.MAX_VALUE -7;
            }
            return maxBitLength;
        }

    }

    /**
     * Abstract Interval Calculator for a UINT
     * 
     */
    abstract class AbstractIntervalCalculator_SLT_UINT extends AbstractIntervalCalculator_SLT_MMLT
    {

        /**
         * Every unsigned variant shares the minimum 0, built as UINT through the int constructor.
         */
        public AbstractIntervalCalculator_SLT_UINT(DATAOBJECTPROP dop) {
            super(dop);
        }

        protected ODXValue getMinimumValueRaw() {
            return new ODXValue(0);
        }
    }

    /**
     * Plain unsigned range 0 to 2^bits - 1, narrowed by the internal constraint.
     */
    class AbstractIntervalCalculator_SLT_UINT_NONE extends AbstractIntervalCalculator_SLT_UINT
    {

        public AbstractIntervalCalculator_SLT_UINT_NONE(DATAOBJECTPROP dop) {
            super(dop);
        }

        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) {
            if (null == internalConstraintUpperLimit) {
                return new ODXValue(min);
            }

            // Limit type 2 uses the text as it is, 1 adds one ("9" gives 10), and any other type
            // gives 0, which is never greater than the raw minimum 0 and so never narrows it.
            if (lowerLimitType == 2) {
                return new ODXValue(Long.parseLong(internalConstraintLowerLimit));
            } else if (lowerLimitType == 1) {
                return new ODXValue(Long.parseLong(internalConstraintLowerLimit) + 1);
            } else {
                return new ODXValue(0);
            }
        }

        /**
         * Limit type 2 takes the text, 1 subtracts one ("100" gives 99), and any other type gives
         * Long.MAX_VALUE, which is never smaller than the raw maximum and so never narrows it.
         * Without an upper-limit text a copy of the raw maximum comes back.
         */
        protected ODXValue getInternalConstraintMaximumValue(ODXValue max)
        {
            if (null == internalConstraintUpperLimit) {
                return new ODXValue(max);
            }

            if (upperLimitType == 2) {
                return new ODXValue(Long.parseLong(internalConstraintUpperLimit));
            } else if (upperLimitType == 1) {
                return new ODXValue(Long.parseLong(internalConstraintUpperLimit) - 1);
            } else {
                return new ODXValue(Long.MAX_VALUE);
            }
        }

        /**
         * Example: 8 bits give 2^8 - 1 = 255 and 32 bits give 4294967295. At 64 bits the double
         * result exceeds the long range and the cast clamps it to Long.MAX_VALUE.
         */
        protected ODXValue getMaximumValueRaw() {
            return new ODXValue((long) (Math.pow(2, maxBitLength) - 1));
        }
    }

    /**
     * Unsigned variant whose maximum has one nine per whole 4-bit group and whose constraint texts
     * are re-read through their hexadecimal spelling.
     */
    class AbstractIntervalCalculator_SLT_UINT_BCDP extends AbstractIntervalCalculator_SLT_UINT
    {

        public AbstractIntervalCalculator_SLT_UINT_BCDP(DATAOBJECTPROP dop) {
            super(dop);
        }

        /**
         * The limit text is parsed as a decimal long, printed in hexadecimal, and that hex text
         * parsed again as decimal: "37" is 0x25 and becomes 25. A limit whose hex spelling
         * contains a letter digit, such as "26" (0x1a), throws NumberFormatException, which the
         * base class lower-limit check turns into "not narrower".
         */
        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) {
            if (lowerLimitType == 2) {
                return new ODXValue(Long.parseLong(Long.toHexString(Long.parseLong(internalConstraintLowerLimit))));
            } else if (lowerLimitType == 1) {
                return new ODXValue(Long.parseLong(Long.toHexString(Long.parseLong(internalConstraintLowerLimit))) + 1);
            } else {
                return new ODXValue(min);
            }
        }

        /**
         * Same hex re-read as for the minimum, after which limit type 1 subtracts one; on this
         * side the base class catches no NumberFormatException.
         */
        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) {
            if (upperLimitType == 2) {
                return new ODXValue(Long.parseLong(Long.toHexString(Long.parseLong(internalConstraintUpperLimit))));
            } else if (upperLimitType == 1) {
                return new ODXValue(Long.parseLong(Long.toHexString(Long.parseLong(internalConstraintUpperLimit))) - 1);
            } else {
                return new ODXValue(max);
            }

        }

        /**
         * bits / 4 is integer division, so 16 bits give 10^4 - 1 = 9999 and 10 bits give 10^2 - 1
         * = 99. The int cast caps the result at Integer.MAX_VALUE from 40 bits on.
         */
        protected ODXValue getMaximumValueRaw() {
            return new ODXValue((int) (Math.pow(10, maxBitLength / 4) - 1));
        }

    }

    /**
     * Unsigned variant whose maximum has one nine per whole byte and whose constraint texts are
     * reduced to every other hexadecimal digit before being read as decimal.
     */
    class AbstractIntervalCalculator_SLT_UINT_BCPUP extends AbstractIntervalCalculator_SLT_UINT
    {

        public AbstractIntervalCalculator_SLT_UINT_BCPUP(DATAOBJECTPROP dop) {
            super(dop);
        }

        /**
         * Drops every second hex digit counting from the least significant one: "2309" is 0x905,
         * reversed "509", keeping positions 0 and 2 gives "59", reversed back "95", parsed as
         * decimal 95. Limit type 2 returns that, 1 adds one, any other type a copy of the raw
         * minimum. The limit text must parse as a decimal long.
         */
        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) {
            StringBuffer hexString = new StringBuffer(Long.toHexString(Long.parseLong(internalConstraintLowerLimit)));
            StringBuffer zerosRemoved = new StringBuffer();

            // Reversing first makes the kept positions count from the least significant digit, so
            // an odd number of hex digits such as "905" still keeps its leading 9.
            hexString = hexString.reverse();

            for (int i = 0; i < hexString.length(); i++) {
                if (i % 2 == 1) {
                    continue;
                }

                zerosRemoved.append(hexString.charAt(i));
            }

            zerosRemoved = zerosRemoved.reverse();

            if (lowerLimitType == 2) {

                return new ODXValue(Long.parseLong(new String(zerosRemoved)));
            } else if (lowerLimitType == 1) {
                return new ODXValue(Long.parseLong(new String(zerosRemoved)) + 1);
            } else {
                return new ODXValue(min);
            }
        }

        /**
         * Same reduction for the upper limit: "1792" is 0x700, reversed "007", keeping positions 0
         * and 2 gives "07", reversed back "70"; limit type 1 then yields 69.
         */
        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) {
            StringBuffer hexString = new StringBuffer(Long.toHexString(Long.parseLong(internalConstraintUpperLimit)));
            StringBuffer zerosRemoved = new StringBuffer();

            hexString = hexString.reverse();

            for (int i = 0; i < hexString.length(); i++) {
                if (i % 2 == 1) {
                    continue;
                }
                zerosRemoved.append(hexString.charAt(i));
            }

            zerosRemoved = zerosRemoved.reverse();

            if (upperLimitType == 2) {
                return new ODXValue(Long.parseLong(new String(zerosRemoved)));

            } else if (upperLimitType == 1) {
                return new ODXValue(Long.parseLong(new String(zerosRemoved)) - 1);
            } else {
                return new ODXValue(max);
            }
        }

        /**
         * One nine per whole byte: 16 bits give 10^2 - 1 = 99 and 12 bits give 10^1 - 1 = 9.
         */
        protected ODXValue getMaximumValueRaw() {
            return new ODXValue((int) (Math.pow(10, maxBitLength / 8) - 1));
        }

    }

    
    /**
     * Signed integer range computed from the bit length and shared by all signed encodings; the
     * subclasses differ only in the minimum.
     */
    abstract class AbstractIntervalCalculator_SLT_INT extends AbstractIntervalCalculator_SLT_MMLT
    {

        public AbstractIntervalCalculator_SLT_INT(DATAOBJECTPROP dop) {
            super(dop);
        }

        /**
         * The constraint text is parsed as a decimal long; limit type 1 moves it one step inward
         * ("-10" becomes -9 for the lower end), other types fall back to a copy of the raw
         * minimum. The sign of the result decides whether it is tagged INT or UINT.
         */
        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) {
            if (lowerLimitType == 2) {
                return new ODXValue(Long.parseLong(internalConstraintLowerLimit));
            } else if (lowerLimitType == 1) {
                return new ODXValue(Long.parseLong(internalConstraintLowerLimit) + 1);
            } else {
                return new ODXValue(min);
            }
        }

        /**
         * Upper counterpart: "100" with limit type 1 gives 99; other types than 1 and 2 keep the
         * raw maximum.
         */
        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) {
            if (upperLimitType == 2) {
                return new ODXValue(Long.parseLong(internalConstraintUpperLimit));
            } else if (upperLimitType == 1) {
                return new ODXValue(Long.parseLong(internalConstraintUpperLimit) - 1);
            } else {
                return new ODXValue(max);
            }

        }

        /**
         * Minimum -2^(bits-1): 8 bits give -128 and 16 bits give -32768, tagged INT because
         * negative. The int cast is applied to the power before the negation.
         */
        protected ODXValue getMinimumValueRaw() {
            return new ODXValue((-1 * (int) (Math.pow(2, maxBitLength - 1))));
        }

        /**
         * Maximum 2^(bits-1) - 1, e.g. 127 for 8 bits, tagged UINT because it is not negative.
         */
        protected ODXValue getMaximumValueRaw() {
            return new ODXValue((int) (Math.pow(2, maxBitLength - 1) - 1));
        }


    }

    
    /**
     * Keeps the inherited minimum -2^(bits-1); getIntervalCalculator picks this class for encoding
     * code 4.
     */
    class AbstractIntervalCalculator_SLT_INT_2C extends AbstractIntervalCalculator_SLT_INT
    {

        public AbstractIntervalCalculator_SLT_INT_2C(DATAOBJECTPROP dop) {
            super(dop);
        }
    }
    
    /**
     * Raises the inherited minimum by one, so 8 bits give -127 instead of -128; chosen for
     * encoding code 3.
     */
    class AbstractIntervalCalculator_SLT_INT_1C extends AbstractIntervalCalculator_SLT_INT
    {

        public AbstractIntervalCalculator_SLT_INT_1C(DATAOBJECTPROP dop) {
            super(dop);
        }
        
        protected ODXValue getMinimumValueRaw() {
            return new ODXValue(super.getMinimumValueRaw().getIntValue() + 1);
        }
    }
    
    /**
     * Same one-higher minimum as the _1C variant, chosen for encoding code 5 and for signed types
     * without an encoding.
     */
    class AbstractIntervalCalculator_SLT_INT_SM extends AbstractIntervalCalculator_SLT_INT
    {

        public AbstractIntervalCalculator_SLT_INT_SM(DATAOBJECTPROP dop) {
            super(dop);
        }
        
        protected ODXValue getMinimumValueRaw() {
            return new ODXValue(super.getMinimumValueRaw().getIntValue() + 1);
        }
    }

    
    
    /**
     * Float range from -Float.MAX_VALUE to Float.MAX_VALUE whatever the bit length; constraint
     * texts are read with Float.parseFloat.
     */
    class AbstractIntervalCalculator_SLT_FLOAT32 extends AbstractIntervalCalculator_SLT_MMLT
    {

        public AbstractIntervalCalculator_SLT_FLOAT32(DATAOBJECTPROP dop) {
            super(dop);
        }

        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) {
            // Parsing happens before the limit-type test, so an unparsable upper-limit text throws
            // even for limit types that would fall back to the raw maximum.
            float f = Float.parseFloat(internalConstraintUpperLimit);
            if (upperLimitType == 2) {
                return new ODXValue(f);
            } else if (upperLimitType == 1) {
                return new ODXValue(f - Float.MIN_VALUE);
            } else {
                return new ODXValue(max);
            }

        }

        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) {
            // A parse failure here is caught by the base class lower-limit check, which then keeps
            // the raw minimum.
            float f = Float.parseFloat(internalConstraintLowerLimit);
            if (lowerLimitType == 2) {
                return new ODXValue(f);
            } else if (lowerLimitType == 1) {
                return new ODXValue(f + Float.MIN_VALUE);
            } else {
                return new ODXValue(min);
            }

        }

        /**
         * Largest finite float; together with its negation in getMinimumValueRaw it spans the
         * whole finite float range.
         */
        protected ODXValue getMaximumValueRaw() {
            return new ODXValue(Float.MAX_VALUE);
        }

        protected ODXValue getMinimumValueRaw() {
            return new ODXValue(-1 * Float.MAX_VALUE);
        }


    }

    /**
     * Double counterpart of the float calculator: ±Double.MAX_VALUE by default and
     * Double.parseDouble for constraint texts.
     */
    class AbstractIntervalCalculator_SLT_FLOAT64 extends AbstractIntervalCalculator_SLT_MMLT
    {

        public AbstractIntervalCalculator_SLT_FLOAT64(DATAOBJECTPROP dop) {
            super(dop);
        }

        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) {
            // As with floats, the text is parsed first, so a bad upper limit throws whatever its
            // limit type.
            double d = Double.parseDouble(internalConstraintUpperLimit);
            if (upperLimitType == 2) {
                return new ODXValue(d);
            } else if (upperLimitType == 1) {
                return new ODXValue(d - Double.MIN_VALUE);
            } else {
                return new ODXValue(max);
            }

        }

        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) {
            // A parse failure of the lower limit is caught by the base class and leaves the raw
            // minimum in place.
            double d = Double.parseDouble(internalConstraintLowerLimit);
            if (lowerLimitType == 2) {
                return new ODXValue(d);
            } else if (lowerLimitType == 1) {
                return new ODXValue(d + Double.MIN_VALUE);
            } else {
                return new ODXValue(min);
            }
        }

        protected ODXValue getMaximumValueRaw() {
            return new ODXValue(Double.MAX_VALUE);
        }

        protected ODXValue getMinimumValueRaw() {
            return new ODXValue(-1 * Double.MAX_VALUE);
        }

    }

    /**
     * Byte-field range expressed as byte arrays whose length is the bit length rounded up to whole
     * bytes.
     */
    abstract class AbstractIntervalCalculator_SLT_BYTEFIELD extends AbstractIntervalCalculator_SLT_MMLT
    {
        public AbstractIntervalCalculator_SLT_BYTEFIELD(DATAOBJECTPROP dop) {
            super(dop);
        }

        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) {
            byte[] b = new byte[this.internalConstraintUpperLimit.length()/2];
            for(int i=0;i<b.length;i++)
            {
                b[i] = Byte.parseByte(this.internalConstraintUpperLimit.substring(i*2,(i*2)+1));
            }
            
            return new ODXValue(b);

        }

        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) {
            byte[] b = new byte[this.internalConstraintLowerLimit.length()/2];
            for(int i=0;i<b.length;i++)
            {
                b[i] = Byte.parseByte(this.internalConstraintLowerLimit.substring(i*2,(i*2)+1));
            }
            
            return new ODXValue(b);
        }

        protected ODXValue getMaximumValueRaw() {
            // TODO BYTEFIELD this value may be wrong
            int arrayLength = (int)(getMaximumBitLength()/8);
            // Rounds up to whole bytes: 12 bits need 2 bytes, 16 bits exactly 2.
            if(0 != getMaximumBitLength()%8)
                arrayLength++;
            
            byte[] max = new byte[arrayLength];
            for(int i=0;i<max.length;i++)
            {
                max[i] = (byte) 255;
            }

            // Example for 12 bits: the bytes start as {0xFF, 0xFF} and the last one becomes 2^4 -
            // 1 = 15, giving {0xFF, 0x0F}.
            if(0 != getMaximumBitLength()%8)
                max[max.length-1] = (byte) (int) (Math.pow(2,(getMaximumBitLength()%8))-1);
            
            return new ODXValue(max);
        }

        protected ODXValue getMinimumValueRaw() {
            // TODO BYTEFIELD this value may be wrong
            int arrayLength = (int)(getMinimumBitLength()/8);
            // Same rounding as the maximum but from the minimum bit length, so a MINMAXLENGTHTYPE
            // can give arrays of different lengths at the two ends; the byte comparisons align
            // them on the right.
            if(0 != getMinimumBitLength()%8)
                arrayLength++;
            
            byte[] min = new byte[arrayLength];
            for(int i=0;i<min.length;i++)
            {
                min[i] = 0;
            }
            return new ODXValue(min);
        }
    }
    
    /**
     * Uses the byte-field defaults unchanged; selected for base type 8 without an encoding or with
     * code 11.
     */
    class AbstractIntervalCalculator_SLT_BYTEFIELD_NONE extends AbstractIntervalCalculator_SLT_BYTEFIELD
    {
        public AbstractIntervalCalculator_SLT_BYTEFIELD_NONE(DATAOBJECTPROP dop) {
            super(dop);
        }
    }
    
    /**
     * Byte-field variant selected for encoding code 1 of base type 8.
     */
    class AbstractIntervalCalculator_SLT_BYTEFIELD_BCDP extends AbstractIntervalCalculator_SLT_BYTEFIELD
    {
        public AbstractIntervalCalculator_SLT_BYTEFIELD_BCDP(DATAOBJECTPROP dop) {
            super(dop);
        }

        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) {
            byte[] b = new byte[this.internalConstraintUpperLimit.length()/2];
            for(int i=0;i<b.length;i++)
            {
                b[i] = Byte.parseByte(Long.toHexString(Byte.parseByte(this.internalConstraintUpperLimit.substring(i*2,(i*2)+1))));
            }
            
            return new ODXValue(b);
        }

        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) {
            byte[] b = new byte[this.internalConstraintLowerLimit.length()/2];
            for(int i=0;i<b.length;i++)
            {
                b[i] = Byte.parseByte(Long.toHexString(Byte.parseByte(this.internalConstraintLowerLimit.substring(i*2,(i*2)+1))));
            }
            
            return new ODXValue(b);
        }

        /**
         * The length comes from the minimum bit length, as in getMinimumValueRaw, rounded up to
         * whole bytes; every byte starts as 0x99 and, when bits remain over a whole byte, the last
         * byte is replaced from a fixed per-remainder table.
         */
        protected ODXValue getMaximumValueRaw() {
            // TODO BYTEFIELD this value may be wrong
            int arrayLength = (int)(getMinimumBitLength()/8);
            if(0 != getMinimumBitLength()%8)
                arrayLength++;
            
            byte[] max = new byte[arrayLength];
            for(int i=0;i<max.length;i++)
            {
                max[i] = (byte) 0x99;
            }
            
            if(1 == getMinimumBitLength()%8)
            {
                max[max.length-1] = 0x01;
            }
            else if(2 == getMinimumBitLength()%8)
            {
                max[max.length-1] = 0x02;
            }
            else if(3 == getMinimumBitLength()%8)
            {
                max[max.length-1] = 0x04;
            }
            else if(4 == getMinimumBitLength()%8)
            {
                max[max.length-1] = 0x08;
            }
            else if(5 == getMinimumBitLength()%8)
            {
                max[max.length-1] = 0x0A;
            }
            else if(6 == getMinimumBitLength()%8)
            {
                max[max.length-1] = 0x14;
            }
            else if(7 == getMinimumBitLength()%8)
            {
                max[max.length-1] = 0x28;
            }

            return new ODXValue(max);
        }

        protected ODXValue getMinimumValueRaw() {
            // TODO BYTEFIELD this value may be wrong
            int arrayLength = (int)(getMinimumBitLength()/8);
            if(0 != getMinimumBitLength()%8)
                arrayLength++;
            
            byte[] min = new byte[arrayLength];
            for(int i=0;i<min.length;i++)
            {
                min[i] = 0;
            }
            return new ODXValue(min);
        }
    }
    
    /**
     * String calculators express range ends as string values. Since isGreaterThan and
     * isSmallerThan answer false for string tags, the internal constraint never replaces either
     * end.
     */
    class AbstractIntervalCalculator_SLT_ASCIISTRING extends AbstractIntervalCalculator_SLT_MMLT
    {
        public AbstractIntervalCalculator_SLT_ASCIISTRING(DATAOBJECTPROP dop) {
            super(dop);
        
        }
    
        /**
         * Takes the upper-limit text unchanged as an ASCII string value.
         */
        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) 
        {            
            return new ODXValue(this.internalConstraintUpperLimit,ODXValue.DATATYPE_ASCIISTRING);

        }
    
        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) 
        {            
            return new ODXValue(this.internalConstraintLowerLimit,ODXValue.DATATYPE_ASCIISTRING);
        }
    
        protected ODXValue getMaximumValueRaw() 
        {
            
            int arrayLength = (int)(getMaximumBitLength()/8);
            if(0 != getMaximumBitLength()%8)
                arrayLength++;
            
            // new char[n] holds n zero chars, so 24 bits give a three-character string of zero
            // chars, with the same rounding up to whole bytes as the byte-field case.
            return new ODXValue(new String(new char[arrayLength]),ODXValue.DATATYPE_ASCIISTRING);
        }
    
        protected ODXValue getMinimumValueRaw() 
        {
            // TODO Achtung, bei diagcodedtype asciistring, MIN/MAX bytelength 
            // und nicht bitlength                    

            // EMPTY STRING
            return new ODXValue("",ODXValue.DATATYPE_ASCIISTRING);
        }
    }
    
    /**
     * Same scheme as the ASCII calculator, with the UTF-8 string tag on every value it builds.
     */
    class AbstractIntervalCalculator_SLT_UTF8STRING extends AbstractIntervalCalculator_SLT_MMLT
    {
        public AbstractIntervalCalculator_SLT_UTF8STRING(DATAOBJECTPROP dop) {
            super(dop);
    
        }
    
        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) 
        {            
            return new ODXValue(this.internalConstraintUpperLimit,ODXValue.DATATYPE_UTF8STRING);
    
        }
    
        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) 
        {            
            return new ODXValue(this.internalConstraintLowerLimit,ODXValue.DATATYPE_UTF8STRING);
        }
    
        protected ODXValue getMaximumValueRaw() 
        {            
            int arrayLength = (int)(getMaximumBitLength()/8);
            if(0 != getMaximumBitLength()%8)
                arrayLength++;
            
            return new ODXValue(new String(new char[arrayLength]),ODXValue.DATATYPE_UTF8STRING);
        }
    
        protected ODXValue getMinimumValueRaw() 
        {
            
            // TODO NUMBER OF CHARACTERS OR NUMBER OF BYTES        
    
            // EMPTY STRING
            return new ODXValue("",ODXValue.DATATYPE_UTF8STRING);
        }
    }
    
    /**
     * Same scheme again, with the Unicode-string tag on every value it builds.
     */
    class AbstractIntervalCalculator_SLT_UNICODE2STRING extends AbstractIntervalCalculator_SLT_MMLT
    {
        public AbstractIntervalCalculator_SLT_UNICODE2STRING(DATAOBJECTPROP dop) {
            super(dop);
    
        }
    
        protected ODXValue getInternalConstraintMaximumValue(ODXValue max) 
        {            
            return new ODXValue(this.internalConstraintUpperLimit,ODXValue.DATATYPE_UNICODE2STRING);
    
        }
    
        protected ODXValue getInternalConstraintMinimumValue(ODXValue min) 
        {            
            return new ODXValue(this.internalConstraintLowerLimit,ODXValue.DATATYPE_UNICODE2STRING);
        }
    
        protected ODXValue getMaximumValueRaw() 
        {            
            int arrayLength = (int)(getMaximumBitLength()/8);
            if(0 != getMaximumBitLength()%8)
                arrayLength++;
            
            return new ODXValue(new String(new char[arrayLength]),ODXValue.DATATYPE_UNICODE2STRING);
        }
    
        protected ODXValue getMinimumValueRaw() 
        {
            
            // TODO NUMBER OF CHARACTERS OR NUMBER OF BYTES        
    
            // EMPTY STRING
            return new ODXValue("",ODXValue.DATATYPE_UNICODE2STRING);
        }
    }

    /**
     * Orders Interval2 pairs by lower bound, then by upper bound when the lower bounds are equal;
     * the same object compares as 0. Pairs whose bounds cannot be ordered, because of different
     * tags, string tags, or equal lower bounds with equal upper bounds, also give 0, so
     * Collections.sort, being stable, leaves them in their input order.
     */
    private final class IntervalComparator implements Comparator
    {

        public int compare(Object o1, Object o2) {
            Interval2 i1 = (Interval2)o1;
            Interval2 i2 = (Interval2)o2;
            // equals is the Object identity test, as Interval2 does not override it.
            if(i1.equals(i2))
            {
                return 0;
            }
            
            if(i1.isMinSmallerThan(i2.getMinValue()))
            {
                return -1;
            }
            if(i2.isMinSmallerThan(i1.getMinValue()))
            {
                return 1;
            }
            // Reached only when neither lower bound is smaller; isMinEqualTo confirms equality, so
            // [0;5] sorts before [0;9].
            if(i1.isMinEqualTo(i2.getMinValue()))
            {
                if(i1.isMaxSmallerThan(i2.getMaxValue()))
                {
                    return -1;
                }
                else if (i1.isMaxGreaterThan(i2.getMaxValue()))
                {
                    return 1;
                }
            }

            
            return 0;
        }
        
    }
            
    /**
     * Typed range used by IntervalSet: intervalType selects which min/max pair applies, and the
     * typed getters and setters throw WrongTypeException for any other pair. isPositive marks
     * whether adding the interval to a set contributes its values or removes them.
     */
    class Interval
    {
    
        /**
         * Termination codes accepted by the four-argument constructor, which does not store them.
         */
        public static final int ZERO = 0;
    
        public static final int HEX_FF = 1;
    
        public static final int END_OF_PDU = 2;
    
        public static final int NO_TERMINATION = 3;
    
        /**
         * Type codes for intervalType; they are private, yet IntervalSet reads them because nested
         * classes of the same top-level class share private access.
         */
        private static final int INT = 0;
    
        private static final int FLOAT = 1;
    
        private static final int DOUBLE = 2;
    
        private static final int UINT = 3;
    
        private static final int ASCIISTRING = 4;
    
        private boolean isPositive = true;
    
        private static final int BYTEFIELD = 5;
    
        private int intervalType = INT; // INT, FLT, DBL, ASCII, BYTE
    
        private int minIntValue = Integer.MIN_VALUE; // INT
    
        private int maxIntValue = Integer.MAX_VALUE; // INT
    
        private long minUintValue = 0; // UNT
    
        private long maxUintValue = -1L; // UNT
    
        private float minFloatValue = Float.MIN_VALUE; // FLT
    
        private float maxFloatValue = Float.MAX_VALUE; // FLT
    
        private double minDoubleValue = Double.MIN_VALUE; // DBL
    
        private double maxDoubleValue = Double.MAX_VALUE; // DBL
    
        private long minNumberOfChars = 0; // ASCII STRING
    
        private long maxNumberOfChars = Long.MAX_VALUE; // ASCII STRING
    
        /**
         * The byte-field bounds have no initializer and start at 0.
         */
        private long minNumberOfBytes; // BYTEFIELD
    
        private long maxNumberOfBytes; // BYTEFIELD
    
        /**
         * Two int arguments select this constructor and make an INT interval, two longs the UINT
         * one, two floats FLOAT and two doubles DOUBLE, so the static argument types decide the
         * interval type.
         */
        public Interval(int lo, int hi) {
            intervalType = INT;
            this.minIntValue = lo;
            this.maxIntValue = hi;
        }
    
        public Interval(float lo, float hi) {
            intervalType = FLOAT;
            this.minFloatValue = lo;
            this.maxFloatValue = hi;
        }
    
        public Interval(double lo, double hi) {
            intervalType = DOUBLE;
            this.minDoubleValue = lo;
            this.maxDoubleValue = hi;
        }
    
        public Interval(long lo, long hi) {
            intervalType = UINT;
            this.minUintValue = lo;
            this.maxUintValue = hi;
        }
    
        public Interval() {
        }
    
        /**
         * Converts bit lengths to whole bytes or characters by integer division, so 12 bits give 1
         * and the remainder is dropped. Type codes other than ASCIISTRING and BYTEFIELD leave the
         * interval at its INT defaults.
         */
        public Interval(int type, long minBL, long maxBL, int termination) {
            if (type == ASCIISTRING) {
                intervalType = ASCIISTRING;
                this.minNumberOfChars = (minBL / 8);
                this.maxNumberOfChars = (maxBL / 8);
            } else if (type == BYTEFIELD) {
                intervalType = BYTEFIELD;
                this.minNumberOfBytes = (minBL / 8);
                this.maxNumberOfBytes = (maxBL / 8);
            }
        }
    
        public boolean isPositiveInterval() {
            return isPositive;
        }
    
        public void setPositiveInterval(boolean b) {
            this.isPositive = b;
        }
    
        public int getIntervalType() {
            return intervalType;
        }
    
        /**
         * Changes only the tag; the bounds stored for the previous type stay in their fields and
         * the new type's fields keep whatever they held.
         */
        public void setIntervalType(int intervalType) {
            this.intervalType = intervalType;
        }
    
        /**
         * Each typed getter and setter checks the tag first, so IntervalSet's helpers can only
         * read and write the pair that belongs to the interval's own type.
         */
        public int getMinIntegerValue() throws WrongTypeException {
            if (intervalType != INT) {
                throw new WrongTypeException();
            }
    
            return this.minIntValue;
        }
    
        public int getMaxIntegerValue() throws WrongTypeException {
            if (intervalType != INT) {
                throw new WrongTypeException();
            }
    
            return this.maxIntValue;
        }
    
        public long getMinUnsignedIntegerValue() throws WrongTypeException {
            if (intervalType != UINT) {
                throw new WrongTypeException();
            }
    
            return this.minUintValue;
        }
    
        public long getMaxUnsignedIntegerValue() throws WrongTypeException {
            if (intervalType != UINT) {
                throw new WrongTypeException();
            }
    
            return this.maxUintValue;
        }
    
        public float getMinFloatValue() throws WrongTypeException {
            if (intervalType != FLOAT) {
                throw new WrongTypeException();
            }
    
            return this.minFloatValue;
        }
    
        public float getMaxFloatValue() throws WrongTypeException {
            if (intervalType != FLOAT) {
                throw new WrongTypeException();
            }
    
            return this.maxFloatValue;
        }
    
        public double getMinDoubleValue() throws WrongTypeException {
            if (intervalType != DOUBLE) {
                throw new WrongTypeException();
            }
    
            return this.minDoubleValue;
        }
    
        public double getMaxDoubleValue() throws WrongTypeException {
            if (intervalType != DOUBLE) {
                throw new WrongTypeException();
            }
    
            return this.maxDoubleValue;
        }
    
        public int getType() {
            return this.intervalType;
        }
    
        public void setType(int intervalType) throws WrongTypeException {
            this.intervalType = intervalType;
        }
    
        public void setMaxDoubleValue(double d) throws WrongTypeException {
            if (intervalType != DOUBLE) {
                throw new WrongTypeException();
            }
            this.maxDoubleValue = d;
        }
    
        public void setMaxFloatValue(float f) throws WrongTypeException {
            if (intervalType != FLOAT) {
                throw new WrongTypeException();
            }
            this.maxFloatValue = f;
        }
    
        public void setMaxIntegerValue(int i) throws WrongTypeException {
            if (intervalType != INT) {
                throw new WrongTypeException();
            }
            this.maxIntValue = i;
        }
    
        public void setMaxUnsignedIntegerValue(long l) throws WrongTypeException {
            if (intervalType != UINT) {
                throw new WrongTypeException();
            }
            this.maxUintValue = l;
        }
    
        public void setMinDoubleValue(double d) throws WrongTypeException {
            if (intervalType != DOUBLE) {
                throw new WrongTypeException();
            }
            this.minDoubleValue = d;
        }
    
        public void setMinFloatValue(float f) throws WrongTypeException {
            if (intervalType != FLOAT) {
                throw new WrongTypeException();
            }
            this.minFloatValue = f;
        }
    
        public void setMinIntegerValue(int i) throws WrongTypeException {
            if (intervalType != INT) {
                throw new WrongTypeException();
            }
            this.minIntValue = i;
        }
    
        public void setMinUnsignedIntegerValue(long l) throws WrongTypeException {
            if (intervalType != UINT) {
                throw new WrongTypeException();
            }

            this.minUintValue = l;
        }
    
        public long getMinNumberOfChars() throws WrongTypeException {
            if (intervalType != ASCIISTRING) {
                throw new WrongTypeException();
            }
            return this.minNumberOfChars;
        }
    
        public long getMaxNumberOfChars() throws WrongTypeException {
            if (intervalType != ASCIISTRING) {
                throw new WrongTypeException();
            }
            return this.maxNumberOfChars;
        }
    
        public long getMinNumberOfBytes() throws WrongTypeException {
            if (intervalType != BYTEFIELD) {
                throw new WrongTypeException();
            }

            return this.minNumberOfBytes;
        }
    
        public long getMaxNumberOfBytes() throws WrongTypeException {
            if (intervalType != BYTEFIELD) {
                throw new WrongTypeException();
            }
    
            return this.maxNumberOfBytes;
        }
    
        /**
         * INT, UINT, FLOAT and DOUBLE print as [min...max], the two length types as byte or
         * character counts, and an unknown tag falls back to Object.toString.
         */
        public String toString() {
            if (intervalType == INT) {
                return "[" + minIntValue + "..." + maxIntValue + "]";
            }
    
            if (intervalType == UINT) {
                return "[" + minUintValue + "..." + maxUintValue + "]";
            }
    
            if (intervalType == FLOAT) {
                return "[" + minFloatValue + "..." + maxFloatValue + "]";
            }
    
            if (intervalType == DOUBLE) {
                return "[" + minDoubleValue + "..." + maxDoubleValue + "]";
            }
    
            if (intervalType == ASCIISTRING) {
                return "" + minNumberOfChars + "..." + maxNumberOfChars + " Bytes of ASCII allowed";
            }
    
            if (intervalType == BYTEFIELD) {
                return "" + minNumberOfBytes + "..." + maxNumberOfBytes + " Bytes allowed";
            }
    
            return super.toString();
    
        }
    }
    
    /**
     * Checked signal for typed access to the wrong kind of interval; IntervalSet.add catches it
     * and answers false.
     */
    public class WrongTypeException extends Exception {

    }
    
    /**
     * Vector of Interval kept as merged ranges: each add walks the stored intervals from the
     * front, and a type-specific helper decides whether the pending interval is inserted, merged,
     * cut out of a stored one or passed on to the next index. Positive intervals contribute their
     * range, negative ones remove theirs. Stored intervals of another type are stepped over rather
     * than compared.
     */
    public class IntervalSet extends Vector
    {
       
        /**
         * Hand-off between add and the helpers: each helper writes the index where the walk
         * continues and the interval still pending there; -1 ends the walk.
         */
        private int nextIndexToCheck;

        private Interval nextIntervalToCheck;
        
        /**
         * Anything that is not an Interval is refused with false. The first interval goes in
         * unchanged, even a negative one, because there is nothing yet to cut from.
         */
        public boolean add(Object o)
        {
            if( !( o instanceof Interval ) )
            {
                return false;
            }
            
            Interval n = (Interval) o;
            
            if(isEmpty())
            {
                return super.add(n);
            }

            int index = 0;
            
            // Each pass compares the pending interval n with the stored interval at index; a
            // helper may insert, remove or change elements, so size() is read afresh on every
            // pass.
            while(index != -1)
            {
                // Past the last element the pending interval is appended when positive; a negative
                // one is dropped. Example: set [0..9], add positive [20..30]: at index 0 it lies
                // after [0..9] and moves on, index 1 equals size, so [20..30] is appended.
                if(index >= size())
                {
                    // n liegt nach allen vorhandenen Intervallen
                    if(n.isPositiveInterval())
                    {
                        super.add(n);
                    }
                    break;
                }
                Interval a = (Interval) get(index);
            
                // compare start positions
                try {
                    // Presetting the fields to "next index, same interval" matters because
                    // addAction returns without touching them when the two types differ, so such
                    // pairs are simply stepped over.
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                    addAction(index, n, a);
                    index = this.nextIndexToCheck;
                    n = this.nextIntervalToCheck;
                } catch (WrongTypeException e) {
                    // A type mismatch inside a helper's getters aborts the add with false after
                    // printing the stack trace; changes already made to the set stay in place.
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }

        /**
         * Dispatches on the shared type. ASCIISTRING and BYTEFIELD have no helper, so for them the
         * preset continuation applies and a positive interval walks to the end and is appended.
         */
        private void addAction(int index, Interval n, Interval a) throws WrongTypeException
        {
            // only intervals of the same type are combined
            if(n.getType() != a.getType())
            {
                return;
            }
            if(n.getType() == Interval.INT)
            {
                addIntAction(index, n, a);
            }
                
            if(n.getType() == Interval.FLOAT)
            {
                addFloatAction(index, n, a);
            }
                
            if(n.getType() == Interval.DOUBLE)
            {
                addDoubleAction(index, n, a);
            }
                
            if(n.getType() == Interval.UINT)
            {
                addUintAction(index, n, a);
            }
        }

        /**
         * Merges or cuts one unsigned interval n against the stored interval a at position index.
         * The cases are tried in order and the first match wins, so each later condition may
         * assume the earlier ones failed.
         */
        private void addUintAction(int index, Interval n, Interval a)throws WrongTypeException 
        {
            if(n.isPositiveInterval())
            {
                // n ist versetzt vor a
                if (n.getMaxUnsignedIntegerValue() < a.getMinUnsignedIntegerValue())
                {
                    // fügt n vor a ein und ist fertig
                    add(index, n);
                    // n = [0..4] lies before a = [10..20]: n was inserted at a's position, pushing
                    // a to index + 1, and the walk ends.
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n überlappt a von unten
                else if (n.getMinUnsignedIntegerValue() <= a.getMinUnsignedIntegerValue() 
                        && n.getMaxUnsignedIntegerValue() > a.getMinUnsignedIntegerValue() 
                        && n.getMaxUnsignedIntegerValue() < a.getMaxUnsignedIntegerValue())
                {
                    // verschiebt startgrenze, und ist fertig
                    a.setMinUnsignedIntegerValue(n.getMinUnsignedIntegerValue());
                    // n = [5..12], a = [10..20]: a's start moved down to 5, giving [5..20]; since
                    // n ends inside a, no later interval can be affected.
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n komplett in a
                else if (n.getMinUnsignedIntegerValue() >= a.getMinUnsignedIntegerValue()
                        && n.getMinUnsignedIntegerValue() < a.getMinUnsignedIntegerValue()
                        && n.getMaxUnsignedIntegerValue() <= a.getMaxUnsignedIntegerValue()
                        && n.getMaxUnsignedIntegerValue() >= a.getMaxUnsignedIntegerValue())
                {
                    // is fertig, nichts tun!
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n killt a von unten
                else if (n.getMinUnsignedIntegerValue() >= a.getMinUnsignedIntegerValue() 
                        && n.getMinUnsignedIntegerValue() <= a.getMaxUnsignedIntegerValue() 
                        && n.getMaxUnsignedIntegerValue() >= a.getMaxUnsignedIntegerValue())
                {
                    // erweitere a, lösche n, und schiebe das n hoch
                    a.setMaxUnsignedIntegerValue(n.getMaxUnsignedIntegerValue());
                    // a = [10..20], n = [15..30]: a was widened to [10..30], taken out of the list
                    // and becomes the pending interval at the same index, so it can absorb what
                    // follows; with [25..40] next the result is [10..40], and with nothing next it
                    // is appended again at the end.
                    remove(index);
                    this.nextIndexToCheck = index;
                    this.nextIntervalToCheck = a;
                }
                // n ist nach a
                else if (n.getMinUnsignedIntegerValue() > a.getMaxUnsignedIntegerValue() )
                {
                    // schiebe es wo anders hin
                    this.nextIndexToCheck = index+1;
                    // n = [30..40] after a = [10..20]: move on with n unchanged.
                    this.nextIntervalToCheck = n;
                }
                else
                {
                    // Reached for example when n lies strictly inside a, such as n = [12..15] in a
                    // = [10..20]; a already holds all of n's values, so the walk stops without a
                    // change.
                    this.nextIndexToCheck=-1;
                }
            }
            else
            {
                // n ist versetzt vor a
                if(n.getMaxUnsignedIntegerValue() < a.getMinUnsignedIntegerValue())
                {
                    // Negative n = [0..4] lies before a = [10..20]: there is nothing to remove
                    // from a, and the walk stops without looking at later intervals.
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n überlappt a von unten
                else if (n.getMinUnsignedIntegerValue() <= a.getMinUnsignedIntegerValue() 
                        && n.getMaxUnsignedIntegerValue() > a.getMinUnsignedIntegerValue() 
                        && n.getMaxUnsignedIntegerValue() < a.getMaxUnsignedIntegerValue())
                {
                    // verschiebt startgrenze, und ist fertig
                    a.setMinUnsignedIntegerValue(n.getMaxUnsignedIntegerValue()+1);
                    // Negative n = [0..12] against a = [10..20]: a now starts right after n's end,
                    // giving [13..20].
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n komplett in a
                else if (n.getMinUnsignedIntegerValue() >= a.getMinUnsignedIntegerValue() 
                        && n.getMinUnsignedIntegerValue() <= a.getMaxUnsignedIntegerValue() 
                        && n.getMaxUnsignedIntegerValue() <= a.getMaxUnsignedIntegerValue()
                        && n.getMaxUnsignedIntegerValue() >= a.getMinUnsignedIntegerValue())
                {
                    // n lies within a: identical bounds remove a entirely, e.g. n = [10..20]
                    // against a = [10..20]; otherwise a is trimmed at its start or end, or split
                    // in two.
                    if(n.getMinUnsignedIntegerValue() == a.getMinUnsignedIntegerValue()
                            && n.getMaxUnsignedIntegerValue() == a.getMaxUnsignedIntegerValue())
                    {
                        // exakt gleich => beide löschen!
                        remove(index);
                    }
                    else
                    {
                        // With n.min >= a.min this holds only when n.min equals a.min, which after
                        // the overlap case above means n is the single value a.min: n = [10..10]
                        // leaves [11..20]. An n ending exactly at a's end, such as [16..20], takes
                        // the next branch and leaves [10..15].
                        if(n.getMinUnsignedIntegerValue() < a.getMinUnsignedIntegerValue() + 1)
                        {
                            // am Anfang von a
                            a.setMinUnsignedIntegerValue(n.getMaxUnsignedIntegerValue()+1);
                        }
                        else if (n.getMaxUnsignedIntegerValue() > a.getMaxUnsignedIntegerValue() - 1)
                        {
                            // am Ende von a
                            a.setMaxUnsignedIntegerValue(n.getMinUnsignedIntegerValue()-1);
                        }
                        else
                        {
                            // in die Mitte von a
                            add(index+1,new Interval(n.getMaxUnsignedIntegerValue()+1,a.getMaxUnsignedIntegerValue()));
                            // Middle cut, a = [10..20] and n = [13..15]: the upper remainder
                            // [16..20] is built from a's old maximum before a is shortened to
                            // [10..12], so these two statements must stay in this order.
                            a.setMaxUnsignedIntegerValue(n.getMinUnsignedIntegerValue()-1);
                        }
                    }
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n killt a von unten
                else if (n.getMinUnsignedIntegerValue() >= a.getMinUnsignedIntegerValue() 
                        && n.getMinUnsignedIntegerValue() <= a.getMaxUnsignedIntegerValue() 
                        && n.getMaxUnsignedIntegerValue() >= a.getMaxUnsignedIntegerValue())
                {
                    // n = [18..30] reaches past a = [10..20]: a keeps [10..17] and n moves on to
                    // the next index, where it may cut further intervals.
                    a.setMaxUnsignedIntegerValue(n.getMinUnsignedIntegerValue()-1);
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                // n ist nach a
                else if (n.getMinUnsignedIntegerValue() > a.getMaxUnsignedIntegerValue() )
                {
                    // schiebe es wo anders hin
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                else
                {
                    this.nextIndexToCheck=-1;
                }
            }
            
        
        }

        /**
         * Float counterpart of addUintAction with the same case order. The negative cases move cut
         * bounds by 1.0, so cutting [0.0..2.5] out of [0.0..10.0] leaves [3.5..10.0].
         */
        private void addFloatAction(int index, Interval n, Interval a)throws WrongTypeException 
        {
            if(n.isPositiveInterval())
            {
                // n ist versetzt vor a
                if (n.getMaxFloatValue() < a.getMinFloatValue())
                {
                    // fügt n vor a ein und ist fertig
                    add(index, n);
                    // n = [0.5..1.5] lies before a = [2.0..3.0] and was inserted at a's place,
                    // ending the walk.
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n überlappt a von unten
                else if (n.getMinFloatValue() <= a.getMinFloatValue() 
                        && n.getMaxFloatValue() > a.getMinFloatValue() 
                        && n.getMaxFloatValue() < a.getMaxFloatValue())
                {
                    // verschiebt startgrenze, und ist fertig
                    a.setMinFloatValue(n.getMinFloatValue());
                    // n = [1.0..2.5], a = [2.0..3.0]: a grew down to [1.0..3.0].
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n komplett in a
                else if (n.getMinFloatValue() >= a.getMinFloatValue()
                        && n.getMinFloatValue() < a.getMinFloatValue()
                        && n.getMaxFloatValue() <= a.getMaxFloatValue()
                        && n.getMaxFloatValue() >= a.getMaxFloatValue())
                {
                    // is fertig, nichts tun!
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n killt a von unten
                else if (n.getMinFloatValue() >= a.getMinFloatValue() 
                        && n.getMinFloatValue() <= a.getMaxFloatValue() 
                        && n.getMaxFloatValue() >= a.getMaxFloatValue())
                {
                    // erweitere a, lösche n, und schiebe das n hoch
                    a.setMaxFloatValue(n.getMaxFloatValue());
                    // a = [1.0..3.0], n = [2.0..5.0]: a became [1.0..5.0], was taken out and
                    // continues as the pending interval at the same index.
                    remove(index);
                    this.nextIndexToCheck = index;
                    this.nextIntervalToCheck = a;
                }
                // n ist nach a
                else if (n.getMinFloatValue() > a.getMaxFloatValue() )
                {
                    // schiebe es wo anders hin
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                else
                {
                    this.nextIndexToCheck=-1;
                }
            }
            else
            {
                // n ist versetzt vor a
                if(n.getMaxFloatValue() < a.getMinFloatValue())
                {
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n überlappt a von unten
                else if (n.getMinFloatValue() <= a.getMinFloatValue() 
                        && n.getMaxFloatValue() > a.getMinFloatValue() 
                        && n.getMaxFloatValue() < a.getMaxFloatValue())
                {
                    // verschiebt startgrenze, und ist fertig
                    a.setMinFloatValue(n.getMaxFloatValue()+1);
                    // Negative n = [0.0..2.5] against a = [0.0..10.0]: a now starts at 2.5 + 1 =
                    // 3.5.
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n komplett in a
                else if (n.getMinFloatValue() >= a.getMinFloatValue() 
                        && n.getMinFloatValue() <= a.getMaxFloatValue() 
                        && n.getMaxFloatValue() <= a.getMaxFloatValue()
                        && n.getMaxFloatValue() >= a.getMinFloatValue())
                {
                    if(n.getMinFloatValue() <= a.getMinFloatValue()+1
                            && n.getMaxFloatValue() >= a.getMaxFloatValue()-1)
                    {
                        remove(index);
                    }
                    else
                    {
                        if(n.getMinFloatValue() < a.getMinFloatValue() + 1)
                        {
                            // am Anfang von a
                            a.setMinFloatValue(n.getMaxFloatValue()+1);
                        }
                        else if (n.getMaxFloatValue() > a.getMaxFloatValue() - 1)
                        {
                            // am Ende von a
                            a.setMaxFloatValue(n.getMinFloatValue()-1);
                        }
                        else
                        {
                            // in die Mitte von a
                            add(index+1,new Interval(n.getMaxFloatValue()+1,a.getMaxFloatValue()));
                            // Middle cut, a = [0.0..10.0] and n = [4.0..5.0]: the remainder
                            // [6.0..10.0] is added after a before a is cut back to [0.0..3.0]; new
                            // Interval(float, float) keeps the remainder a FLOAT interval.
                            a.setMaxFloatValue(n.getMinFloatValue()-1);
                        }
                    }
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n killt a von unten
                else if (n.getMinFloatValue() >= a.getMinFloatValue() 
                        && n.getMinFloatValue() <= a.getMaxFloatValue() 
                        && n.getMaxFloatValue() >= a.getMaxFloatValue())
                {
                    // n = [8.0..12.0] over a = [0.0..10.0]: a keeps [0.0..7.0] and n moves on to
                    // cut later intervals.
                    a.setMaxFloatValue(n.getMinFloatValue()-1);
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                // n ist nach a
                else if (n.getMinFloatValue() > a.getMaxFloatValue() )
                {
                    // schiebe es wo anders hin
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                else
                {
                    this.nextIndexToCheck=-1;
                }
            }
            
        
        }
    
        /**
         * Double counterpart of addUintAction with the same case order and the same 1.0 steps on
         * negative cuts; new Interval(double, double) keeps every split remainder a DOUBLE
         * interval.
         */
        private void addDoubleAction(int index, Interval n, Interval a) throws WrongTypeException
        {
    
            if(n.isPositiveInterval())
            {
                // n ist versetzt vor a
                if (n.getMaxDoubleValue() < a.getMinDoubleValue())
                {
                    // fügt n vor a ein und ist fertig
                    add(index, n);
                    // n = [-3.0..-1.0] lies before a = [0.0..4.0] and was inserted at a's
                    // position.
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n überlappt a von unten
                else if (n.getMinDoubleValue() <= a.getMinDoubleValue() 
                        && n.getMaxDoubleValue() > a.getMinDoubleValue() 
                        && n.getMaxDoubleValue() < a.getMaxDoubleValue())
                {
                    // verschiebt startgrenze, und ist fertig
                    a.setMinDoubleValue(n.getMinDoubleValue());
                    // n = [-2.0..1.0], a = [0.0..4.0]: a grew down to [-2.0..4.0].
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n komplett in a
                else if (n.getMinDoubleValue() >= a.getMinDoubleValue()
                        && n.getMinDoubleValue() < a.getMinDoubleValue()
                        && n.getMaxDoubleValue() <= a.getMaxDoubleValue()
                        && n.getMaxDoubleValue() >= a.getMaxDoubleValue())
                {
                    // is fertig, nichts tun!
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n killt a von unten
                else if (n.getMinDoubleValue() >= a.getMinDoubleValue() 
                        && n.getMinDoubleValue() <= a.getMaxDoubleValue() 
                        && n.getMaxDoubleValue() >= a.getMaxDoubleValue())
                {
                    // erweitere a, lösche n, und schiebe das n hoch
                    a.setMaxDoubleValue(n.getMaxDoubleValue());
                    remove(index);
                    this.nextIndexToCheck = index;
                    // a = [1.0..3.0], n = [2.0..4.0]: a became [1.0..4.0] and is carried forward
                    // to merge with the following intervals.
                    this.nextIntervalToCheck = a;
                }
                // n ist nach a
                else if (n.getMinDoubleValue() > a.getMaxDoubleValue() )
                {
                    // schiebe es wo anders hin
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                else
                {
                    this.nextIndexToCheck=-1;
                }
            }
            else
            {
                // n ist versetzt vor a
                if(n.getMaxDoubleValue() < a.getMinDoubleValue())
                {
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n überlappt a von unten
                else if (n.getMinDoubleValue() <= a.getMinDoubleValue() 
                        && n.getMaxDoubleValue() > a.getMinDoubleValue() 
                        && n.getMaxDoubleValue() < a.getMaxDoubleValue())
                {
                    // verschiebt startgrenze, und ist fertig
                    a.setMinDoubleValue(n.getMaxDoubleValue()+1);
                    // Negative n = [-5.0..2.0] against a = [0.0..10.0]: a now starts at 3.0.
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n komplett in a
                else if (n.getMinDoubleValue() >= a.getMinDoubleValue() 
                        && n.getMinDoubleValue() <= a.getMaxDoubleValue() 
                        && n.getMaxDoubleValue() <= a.getMaxDoubleValue()
                        && n.getMaxDoubleValue() >= a.getMinDoubleValue())
                {
                    if(n.getMinDoubleValue() <= a.getMinDoubleValue()+1
                            && n.getMaxDoubleValue() >= a.getMaxDoubleValue()-1)
                    {
                        remove(index);
                    }
                    else
                    {
                        if(n.getMinDoubleValue() < a.getMinDoubleValue() + 1)
                        {
                            // am Anfang von a
                            a.setMinDoubleValue(n.getMaxDoubleValue()+1);
                        }
                        else if (n.getMaxDoubleValue() > a.getMaxDoubleValue() - 1)
                        {
                            // am Ende von a
                            a.setMaxDoubleValue(n.getMinDoubleValue()-1);
                        }
                        else
                        {
                            // in die Mitte von a
                            add(index+1,new Interval(n.getMaxDoubleValue()+1,a.getMaxDoubleValue()));
                            // Middle cut, a = [0.0..100.0] and n = [40.0..50.0]: the remainder
                            // [51.0..100.0] is inserted after a, then a becomes [0.0..39.0].
                            a.setMaxDoubleValue(n.getMinDoubleValue()-1);
                        }
                    }
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n killt a von unten
                else if (n.getMinDoubleValue() >= a.getMinDoubleValue() 
                        && n.getMinDoubleValue() <= a.getMaxDoubleValue() 
                        && n.getMaxDoubleValue() >= a.getMaxDoubleValue())
                {
                    a.setMaxDoubleValue(n.getMinDoubleValue()-1);
                    // The cut reaches past a's end: a keeps the part below n, and n continues at
                    // index + 1 to trim later intervals.
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                // n ist nach a
                else if (n.getMinDoubleValue() > a.getMaxDoubleValue() )
                {
                    // schiebe es wo anders hin
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                else
                {
                    this.nextIndexToCheck=-1;
                }
            }
            
        }
    
        /**
         * Signed int counterpart of addUintAction, applied to the ranges built from signed coded
         * types and their constraints, with the same case order.
         */
        private void addIntAction(int index, Interval n, Interval a) throws WrongTypeException
        {
    
            if(n.isPositiveInterval())
            {
                // n ist versetzt vor a
                if (n.getMaxIntegerValue() < a.getMinIntegerValue())
                {
                    // fügt n vor a ein und ist fertig
                    add(index, n);
                    // n = [-10..-5] lies before a = [0..7] and was inserted in front of it.
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n überlappt a von unten
                else if (n.getMinIntegerValue() <= a.getMinIntegerValue() 
                        && n.getMaxIntegerValue() > a.getMinIntegerValue() 
                        && n.getMaxIntegerValue() < a.getMaxIntegerValue())
                {
                    // verschiebt startgrenze, und ist fertig
                    a.setMinIntegerValue(n.getMinIntegerValue());
                    // n = [-10..3], a = [0..7]: a grew down to [-10..7].
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n komplett in a
                else if (n.getMinIntegerValue() >= a.getMinIntegerValue()
                        && n.getMinIntegerValue() < a.getMinIntegerValue()
                        && n.getMaxIntegerValue() <= a.getMaxIntegerValue()
                        && n.getMaxIntegerValue() >= a.getMaxIntegerValue())
                {
                    // is fertig, nichts tun!
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n killt a von unten
                else if (n.getMinIntegerValue() >= a.getMinIntegerValue() 
                        && n.getMinIntegerValue() <= a.getMaxIntegerValue() 
                        && n.getMaxIntegerValue() >= a.getMaxIntegerValue())
                {
                    // erweitere a, lösche n, und schiebe das n hoch
                    a.setMaxIntegerValue(n.getMaxIntegerValue());
                    remove(index);
                    this.nextIndexToCheck = index;
                    // a = [0..7], n = [5..20]: a became [0..20] and is carried forward to merge
                    // with the following intervals.
                    this.nextIntervalToCheck = a;
                }
                // n ist nach a
                else if (n.getMinIntegerValue() > a.getMaxIntegerValue() )
                {
                    // schiebe es wo anders hin
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                else
                {
                    this.nextIndexToCheck=-1;
                }
            }
            else
            {
                // n ist versetzt vor a
                if(n.getMaxIntegerValue() < a.getMinIntegerValue())
                {
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n überlappt a von unten
                else if (n.getMinIntegerValue() <= a.getMinIntegerValue() 
                        && n.getMaxIntegerValue() > a.getMinIntegerValue() 
                        && n.getMaxIntegerValue() < a.getMaxIntegerValue())
                {
                    // verschiebt startgrenze, und ist fertig
                    a.setMinIntegerValue(n.getMaxIntegerValue()+1);
                    // Negative n = [-128..-1] against a = [-128..127]: a now starts at 0, giving
                    // [0..127].
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n komplett in a
                else if (n.getMinIntegerValue() >= a.getMinIntegerValue() 
                        && n.getMinIntegerValue() <= a.getMaxIntegerValue() 
                        && n.getMaxIntegerValue() <= a.getMaxIntegerValue()
                        && n.getMaxIntegerValue() >= a.getMinIntegerValue())
                {
                    if(n.getMinIntegerValue() <= a.getMinIntegerValue()+1
                            && n.getMaxIntegerValue() >= a.getMaxIntegerValue()-1)
                    {
                        remove(index);
                    }
                    else
                    {
                        if(n.getMinIntegerValue() < a.getMinIntegerValue() + 1)
                        {
                            // am Anfang von a
                            a.setMinIntegerValue(n.getMaxIntegerValue()+1);
                        }
                        else if (n.getMaxIntegerValue() > a.getMaxIntegerValue() - 1)
                        {
                            // am Ende von a
                            a.setMaxIntegerValue(n.getMinIntegerValue()-1);
                        }
                        else
                        {
                            // in die Mitte von a
                            add(index+1,new Interval(n.getMaxIntegerValue()+1,a.getMaxIntegerValue()));
                            // Middle cut, a = [-128..127] and n = [10..20]: [21..127] is inserted
                            // after a, then a becomes [-128..9].
                            a.setMaxIntegerValue(n.getMinIntegerValue()-1);
                        }
                    }
                    this.nextIndexToCheck = -1;
                    this.nextIntervalToCheck = null;
                }
                // n killt a von unten
                else if (n.getMinIntegerValue() >= a.getMinIntegerValue() 
                        && n.getMinIntegerValue() <= a.getMaxIntegerValue() 
                        && n.getMaxIntegerValue() >= a.getMaxIntegerValue())
                {
                    // n = [100..200] over a = [-128..127]: a becomes [-128..99] and n continues at
                    // the next index.
                    a.setMaxIntegerValue(n.getMinIntegerValue()-1);
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                // n ist nach a
                else if (n.getMinIntegerValue() > a.getMaxIntegerValue() )
                {
                    // schiebe es wo anders hin
                    this.nextIndexToCheck = index+1;
                    this.nextIntervalToCheck = n;
                }
                else
                {
                    this.nextIndexToCheck=-1;
                }
            }
            
        }
    
    }
    
    /**
     * Holds the completeness check used by execute and a second path that builds an IntervalSet of
     * ranges from the coded type and internal constraint. Each instance keeps one list, and every
     * getDataTypesInterval run appends to it.
     */
    class IntervalConstraintExtension
    {
        /**
         * Offsets applied to open constraint bounds in computeFloatConstraints and
         * computeDoubleConstraints.
         */
        private static final float FLOAT_EPS = 1.0e-18F;
        private static final double DOUBLE_EPS = 1.0e-18D;


        private List intervalList;

        public IntervalConstraintExtension() 
        {
            
            intervalList = new IntervalSet();            

        }

        /**
         * Fills the list for this DOP with no CASE elements, so the compute methods read the
         * INTERNAL-CONSTR. Exceptions for unsupported types, lengths or limit texts are swallowed,
         * so the result holds whatever was added before the failure, possibly nothing. Calling it
         * again on the same instance appends to the same list.
         */
        public List getInternalValues(DATAOBJECTPROP dop) 
        {
            try {
                getDataTypesInterval(dop,null);
            } catch (Exception e) {
                
            }
            return intervalList;
        }

        /**
         * Decides whether the CASEs of a MUX cover every internal value of its switch key. A
         * DEFAULT-CASE makes it true at once and an unsupported compu method makes it false.
         * Otherwise at least one CASE or scale constraint is needed, since the first element of
         * the sorted list is read without a size check.
         */
        public boolean isComplete(MUX cp, IF_OdxDataStorage storage) {
            if (cp.getDEFAULTCASE() != null) {
                return true;
            }

            // The referenced element is cast without a type check; execute only calls this after
            // confirming the element is a DATAOBJECTPROP.
            DATAOBJECTPROP dop = (DATAOBJECTPROP) storage.getElementByID(cp.getSWITCHKEY().getDATAOBJECTPROPREF());

            if (null == getCompuMethod(dop)) {
                // completeness cannot be verified for this computational method
                return false;
            }

            CASE[] cases = cp.getCASES().getCASEArray();

            ArrayList intervals = new ArrayList();

            for (int i = 0; i < cases.length; i++) {
                CASE cs = cases[i];
                // CASE limits are physical, so each is built with isInternal false and converted
                // to internal through the compu method. Example with a Linear method of offset 2.5
                // and factor 0.5 and a FLOAT64 physical type: CASE [2.5..7.5] becomes [0.0..10.0].
                intervals.add(new Interval2(
                    getCompuMethod(dop).convertToInternalValue(new ODXValue(dop, cs.getLOWERLIMIT(), false )),
                    getCompuMethod(dop).convertToInternalValue(new ODXValue(dop, cs.getUPPERLIMIT(), false ))
                    ));

            }
            
            
            // Scale constraints are added as internal intervals whatever their VALIDITY, so they
            // count toward coverage just like CASEs.
            if(dop.isSetINTERNALCONSTR() && dop.getINTERNALCONSTR().isSetSCALECONSTRS())
            {
                SCALECONSTR[] sc = dop.getINTERNALCONSTR().getSCALECONSTRS().getSCALECONSTRArray();
                for(int i=0;i<sc.length;i++)
                {
                    intervals.add(
                            new Interval2(
                                    new ODXValue(dop,sc[i].getLOWERLIMIT(),true),
                                    new ODXValue(dop,sc[i].getUPPERLIMIT(),true)
                                    )
                                );                   
                }
            }
            
            // Sorting by lower bound lets the gap test below look only at neighbouring pairs.
            Collections.sort(intervals,new IntervalComparator());
            
            // Each end comes from a newly built calculator and depends only on the coded type and
            // internal constraint, not on the CASEs; an 8-bit unsigned key gives 0 and 255. The
            // first sorted interval must start at or below min and the last must end at or above
            // max, so CASEs [1..255] fail against min 0.
            ODXValue min = getIntervalCalculator(dop).getMinimumValue();
            ODXValue max = getIntervalCalculator(dop).getMaximumValue();
            
            // check grenzen
            if(min.isSmallerThan( ((Interval2) intervals.get(0)).getMinValue())  )
            {
                // Untergrenze des datentyps wurde nicht erreicht
                return false;
            }
            
            // check grenzen
            if(max.isGreaterThan( ((Interval2) intervals.get(intervals.size()-1)).getMaxValue())  )
            {
                // Obergrenze des Datentyps wurde nicht erreicht
                return false;
            }
            
            // alles lückenlos?
            for(int i=0;i<intervals.size()-1;i++)
            {
                // Neighbours must touch or overlap: first.max.inc() is the value right after the
                // first interval, so [0..9] and [10..255] pass because 10 is not smaller than 10,
                // while [0..9] and [11..255] fail because 10 < 11.
                Interval2 first = (Interval2) intervals.get(i);
                Interval2 second = (Interval2) intervals.get(i+1);
                if (
                        first.getMaxValue()
                        .inc()
                        .isSmallerThan(second.getMinValue())
                   )
                {
                    // Lücke entdeckt
                    return false;
                }
            }
            
                      
            // Both ends of the range are reached and no neighbouring pair leaves a gap.
            return true;
        }

        /**
         * Answers false without looking at the DOP.
         */
        public boolean isComplete(DATAOBJECTPROP dop) {

            return false;

        }

        /**
         * Adds the value range of the coded type to intervalList and then lets the matching
         * compute method add the internal and scale constraints, which IntervalSet merges into or
         * cuts out of that range. The coded base data type code picks the branch: 1 builds signed
         * ranges, 2 unsigned ones, 3 and 4 floating-point ones, 5 and 8 length ranges. Codes 6 and
         * 7, other codes and unsupported length types throw an Exception carrying a message.
         */
        private void getDataTypesInterval(DATAOBJECTPROP dop, CASE[] caseElem) throws Exception 
        {
            if (dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue() 
                    == 1)// implicit become 'AnInt32' from Type DiagCodedType
            {
                // Clamping bounds; at the int extremes they never clip a range of at most 32 bits,
                // so the clamps below keep the computed range.
                int loIC = Integer.MIN_VALUE;
                int hiIC = Integer.MAX_VALUE;
                // get datatype, bit length and/or internal constraint
                if (dop.getDIAGCODEDTYPE() instanceof STANDARDLENGTHTYPE)// implicit:
                                                                            // SLT
                {
                    long bitLength = ((STANDARDLENGTHTYPE) dop.getDIAGCODEDTYPE()).getBITLENGTH();

                    // A missing BASE-TYPE-ENCODING takes the same path as code 4 and leads to the
                    // full negative range.
                    if (null != dop.getDIAGCODEDTYPE().getBASETYPEENCODING()
                                    && dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() != 4) // implicit:
                    // encoding
                    // "TWO-C"
                    {
                        if (dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() == 3) // BASE
                        // TYPE
                        // ENCODING
                        // "ONE-C"
                        {
                            if ((bitLength < 1) || (bitLength > 32))
                            {
                                throw new Exception(
                                                "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                            } else
                            {
                                // Example for 8 bits: loBL = -2^7 + 1 = -127 and hiBL = 2^7 - 1 =
                                // 127.
                                int loBL = (int) (-1 * Math.pow(2, (bitLength - 1)) + 1);
                                int hiBL = (int) (Math.pow(2, (bitLength - 1)) - 1);

                                if (loBL < loIC) {
                                    loBL = loIC;
                                }
                                if (hiBL > hiIC) {
                                    hiBL = hiIC;
                                }
                                // The type range goes in before the constraints, so the constraint
                                // intervals added next are merged into or cut out of it by
                                // IntervalSet.
                                intervalList.add(new Interval(loBL, hiBL));
                                computeIntConstraints(dop,caseElem, loIC, hiIC);
                            }
                        } else if (dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() == 5)// BASE
                        // TYPE
                        // ENCODING
                        // "SM"
                        {
                            if ((bitLength < 1) || (bitLength > 32))
                            {
                                throw new Exception(
                                                "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                            } else
                            {
                                // Same formula as for code 3: 16 bits give [-32767..32767].
                                int loBL = (int) (-1 * Math.pow(2, (bitLength - 1)) + 1);
                                int hiBL = (int) (Math.pow(2, (bitLength - 1)) - 1);

                                if (loBL < loIC) {
                                    loBL = loIC;
                                }
                                if (hiBL > hiIC) {
                                    hiBL = hiIC;
                                }
                                intervalList.add(new Interval(loBL, hiBL));
                                computeIntConstraints(dop,caseElem, loIC, hiIC);
                            }
                        } else {
                            throw new Exception(
                                            "unknown ENCODING not supported (getDataTypesLowestPhysicalValue)");
                        }
                    } else // encoding "TWO-C"
                    {
                        if ((bitLength < 1) || (bitLength > 32))
                        {
                            throw new Exception(
                                            "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                        } else
                        {
                            // Example for 8 bits: [-128..127]; for 32 bits -2^31 is exactly
                            // Integer.MIN_VALUE and 2^31 - 1 exactly Integer.MAX_VALUE.
                            int loBL = (int) (-1 * Math.pow(2, (bitLength - 1)));
                            int hiBL = (int) (Math.pow(2, (bitLength - 1)) - 1);

                            if (loBL < loIC) {
                                loBL = loIC;
                            }
                            if (hiBL > hiIC) {
                                hiBL = hiIC;
                            }
                            intervalList.add(new Interval(loBL, hiBL));
                            computeIntConstraints(dop,caseElem, loIC, hiIC);
                        }
                    }
                } else if (dop.getDIAGCODEDTYPE() instanceof MINMAXLENGTHTYPE)// implicit:
                                                                                    // MMLT
                {
                    // MIN-LENGTH and MAX-LENGTH count bytes; the lower end comes from the minimum
                    // length and the upper end from the maximum, so MIN-LENGTH 1 and MAX-LENGTH 2
                    // with the full negative formula give [-128..32767].
                    long bitLengthMin = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMINLENGTH() * 8;
                    long bitLengthMax = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMAXLENGTH() * 8;

                    if (null != dop.getDIAGCODEDTYPE().getBASETYPEENCODING()
                                    && dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() != 4) // implicit:
                    // encoding
                    // "TWO-C"
                    {
                        if (dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() == 3)// BASE
                        // TYPE
                        // ENCODING
                        // "ONE-C"
                        {
                            // Since lengths are whole bytes times 8, only lengths from 1 to 4
                            // bytes pass this test.
                            if ((bitLengthMin < 1) || (bitLengthMax > 32))
                            {
                                throw new Exception(
                                                "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                            } else
                            {
                                int loBL = (int) (-1 * Math.pow(2, (bitLengthMin - 1)) + 1);
                                int hiBL = (int) (Math.pow(2, (bitLengthMax - 1)) - 1);

                                if (loBL < loIC) {
                                    loBL = loIC;
                                }
                                if (hiBL > hiIC) {
                                    hiBL = hiIC;
                                }
                                intervalList.add(new Interval(loBL, hiBL));
                                computeIntConstraints(dop,caseElem, loIC, hiIC);
                            }
                        } else if (dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() == 5)// BASE
                        // TYPE
                        // ENCODING
                        // "SM"
                        {
                            if ((bitLengthMin < 1) || (bitLengthMax > 32))
                            {
                                throw new Exception(
                                                "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                            } else
                            {
                                int loBL = (int) (-1 * Math.pow(2, (bitLengthMin - 1)) + 1);
                                int hiBL = (int) (Math.pow(2, (bitLengthMax - 1)) - 1);

                                if (loBL < loIC) {
                                    loBL = loIC;
                                }
                                if (hiBL > hiIC) {
                                    hiBL = hiIC;
                                }
                                intervalList.add(new Interval(loBL, hiBL));
                                computeIntConstraints(dop,caseElem, loIC, hiIC);
                            }
                        } else {
                            throw new Exception(
                                            "unknown ENCODING not supported (getDataTypesLowestPhysicalValue)");
                        }
                    } else// encoding "TWO-C"
                    {
                        if ((bitLengthMin < 1) || (bitLengthMax > 32))
                        {
                            throw new Exception(
                                            "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                        } else
                        {
                            int loBL = (int) (-1 * Math.pow(2, (bitLengthMin - 1)));
                            int hiBL = (int) (Math.pow(2, (bitLengthMax - 1)) - 1);

                            if (loBL < loIC) {
                                loBL = loIC;
                            }
                            if (hiBL > hiIC) {
                                hiBL = hiIC;
                            }
                            intervalList.add(new Interval(loBL, hiBL));
                            computeIntConstraints(dop,caseElem, loIC, hiIC);
                        }
                    }
                } else if (dop.getDIAGCODEDTYPE() instanceof PARAMLENGTHINFOTYPE)// PLITs
                                                                                        // are
                                                                                        // not
                                                                                        // supported
                {
                    // Length types that carry their length elsewhere are refused with an
                    // Exception, which getInternalValues swallows.
                    throw new Exception(
                                    "PARAMLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                } else if (dop.getDIAGCODEDTYPE() instanceof LEADINGLENGTHINFOTYPE)// LLITs
                                                                                           // are
                                                                                           // not
                                                                                           // supported
                {

                    throw new Exception(
                                    "LEADINGLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                } else// unknown DIAGCODEDTYPE
                {

                    throw new Exception(
                                    "unknown DIAG-CODED-TYPE not supported (getDataTypesLowestPhysicalValue)");

                }
            } else if (dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue() 
                    == 5) {
                // Code 5 produces a character-count range instead of values: BITLENGTH 24 gives
                // 3..3 characters.
                if (dop.getDIAGCODEDTYPE() instanceof STANDARDLENGTHTYPE) {
                    long bitLength = ((STANDARDLENGTHTYPE) dop.getDIAGCODEDTYPE()).getBITLENGTH();

                    intervalList.add(new Interval(Interval.ASCIISTRING, bitLength, bitLength, Interval.NO_TERMINATION));
                } else if (dop.getDIAGCODEDTYPE() instanceof MINMAXLENGTHTYPE) {
                    long bitLengthMin = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMINLENGTH() * 8;
                    long bitLengthMax = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMAXLENGTH() * 8;

                    // For MINMAXLENGTHTYPE the TERMINATION code only selects which constant is
                    // passed along, and the constructor does not store it; a MINMAXLENGTHTYPE
                    // without TERMINATION adds no interval at all.
                    if (null != ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getTERMINATION())// if
                    // TERMINATION
                    // found,use
                    // it.
                    {
                        if (((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getTERMINATION().intValue() == 1) {
                            intervalList.add(new Interval(Interval.ASCIISTRING, bitLengthMin, bitLengthMax, Interval.END_OF_PDU));
                        } else if (((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getTERMINATION().intValue() == 3) {
                            intervalList.add(new Interval(Interval.ASCIISTRING, bitLengthMin, bitLengthMax, Interval.HEX_FF));
                        } else if (((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getTERMINATION().intValue() == 2) {
                            intervalList.add(new Interval(Interval.ASCIISTRING, bitLengthMin, bitLengthMax, Interval.ZERO));
                        } else {

                            // Any termination code other than 1, 2 and 3 yields a BYTEFIELD
                            // interval rather than an ASCIISTRING one.
                            intervalList.add(new Interval(Interval.BYTEFIELD, bitLengthMin, bitLengthMax, Interval.NO_TERMINATION));
                        }
                    }
                } else// PLIT
                {
                    if (dop.getDIAGCODEDTYPE() instanceof PARAMLENGTHINFOTYPE)// PLIT
                    // is
                    // not
                    // supported
                    {
                        throw new Exception(
                                        "PARAMLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                    } else {
                        if (dop.getDIAGCODEDTYPE() instanceof LEADINGLENGTHINFOTYPE)// LLIT
                        // is
                        // not
                        // supported
                        {

                            throw new Exception(
                                            "LEADINGLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                        } else// unknown DIAGCODEDTYPE
                        {

                            throw new Exception(
                                            "unknown DIAG-CODED-TYPE not supported (getDataTypesLowestPhysicalValue)");

                        }
                    }
                }

            } else if (dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue() == 8) {
                // A STANDARDLENGTHTYPE gives a BYTEFIELD interval of BITLENGTH / 8 bytes, so 16
                // bits give 2..2 bytes.
                if (dop.getDIAGCODEDTYPE() instanceof STANDARDLENGTHTYPE) {
                    long bitLength = ((STANDARDLENGTHTYPE) dop.getDIAGCODEDTYPE()).getBITLENGTH();

                    intervalList.add(new Interval(Interval.BYTEFIELD, bitLength, bitLength, Interval.NO_TERMINATION));
                } else if (dop.getDIAGCODEDTYPE() instanceof MINMAXLENGTHTYPE) {
                    long bitLengthMin = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMINLENGTH() * 8;
                    long bitLengthMax = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMAXLENGTH() * 8;

                    if (((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getTERMINATION().intValue() == 1) {

                        intervalList.add(new Interval(Interval.ASCIISTRING, bitLengthMin, bitLengthMax, Interval.END_OF_PDU));
                    } else if (((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getTERMINATION().intValue() == 3) {
                        intervalList.add(new Interval(Interval.ASCIISTRING, bitLengthMin, bitLengthMax, Interval.HEX_FF));
                    } else if (((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getTERMINATION().intValue() == 2) {
                        intervalList.add(new Interval(Interval.ASCIISTRING, bitLengthMin, bitLengthMax, Interval.ZERO));
                    } else {
                        intervalList.add(new Interval(Interval.ASCIISTRING, bitLengthMin, bitLengthMax, Interval.NO_TERMINATION));
                    }
                }

            } else if (dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue() == 3) {
                float loIC = Float.MIN_VALUE;
                float hiIC = Float.MAX_VALUE;

                if (dop.getDIAGCODEDTYPE() instanceof STANDARDLENGTHTYPE) {
                    long bitLength = ((STANDARDLENGTHTYPE) dop.getDIAGCODEDTYPE()).getBITLENGTH();
                    // Base type code 3 accepts only BITLENGTH 32 and throws for any other length.
                    if (bitLength != 32) {
                        throw new Exception(
                                        "BITLENGTH != 32 with DIAG-CODED-TYPE/BASE-DATA-TYPE == A_FLOAT32 are not supported.");
                    } else {
                        float loBL = Float.MIN_VALUE;
                        float hiBL = Float.MAX_VALUE;

                        if (loBL < loIC) {
                            loBL = loIC;
                        }
                        if (hiBL > hiIC) {
                            hiBL = hiIC;
                        }
                        intervalList.add(new Interval(loBL, hiBL));
                        computeFloatConstraints(dop,caseElem, loIC, hiIC);
                    }
                } else if (dop.getDIAGCODEDTYPE() instanceof MINMAXLENGTHTYPE)// implicit:
                                                                                    // MMLT
                {
                    long bitLengthMin = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMINLENGTH() * 8;
                    long bitLengthMax = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMAXLENGTH() * 8;

                    if ((bitLengthMin == bitLengthMax) || (bitLengthMin == 32)) {
                        throw new Exception(
                                        "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                    } else
                    {
                        float loBL = Float.MIN_VALUE;
                        float hiBL = Float.MAX_VALUE;

                        if (loBL < loIC) {
                            loBL = loIC;
                        }
                        if (hiBL > hiIC) {
                            hiBL = hiIC;
                        }
                        intervalList.add(new Interval(loBL, hiBL));
                        computeFloatConstraints(dop,caseElem, loIC, hiIC);
                    }

                } else if (dop.getDIAGCODEDTYPE() instanceof PARAMLENGTHINFOTYPE)// PLITs
                                                                                        // are
                                                                                        // not
                                                                                        // supported
                {
                    throw new Exception(
                                    "PARAMLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                } else if (dop.getDIAGCODEDTYPE() instanceof LEADINGLENGTHINFOTYPE)// LLITs
                                                                                           // are
                                                                                           // not
                                                                                           // supported
                {

                    throw new Exception(
                                    "LEADINGLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                } else// unknown DIAGCODEDTYPE
                {

                    throw new Exception(
                                    "unknown DIAG-CODED-TYPE not supported (getDataTypesLowestPhysicalValue)");

                }
            } else if (dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue() == 4) {
                double loIC = Double.MIN_VALUE;
                double hiIC = Double.MAX_VALUE;

                // get datatype, bit length and/or internal constraint
                if (dop.getDIAGCODEDTYPE() instanceof STANDARDLENGTHTYPE)// implicit:
                                                                            // SLT
                {
                    long bitLength = ((STANDARDLENGTHTYPE) dop.getDIAGCODEDTYPE()).getBITLENGTH();

                    // Base type code 4 accepts only BITLENGTH 64 and throws for any other length.
                    if (bitLength != 64) {
                        throw new Exception(
                                        "BITLENGTH != 64 with DIAG-CODED-TYPE/BASE-DATA-TYPE == A_FLOAT64 are not supported.");
                    } else
                    {
                        double loBL = Double.MIN_VALUE;
                        double hiBL = Double.MAX_VALUE;
                        if (loBL < loIC) {
                            loBL = loIC;
                        }
                        if (hiBL > hiIC) {
                            hiBL = hiIC;
                        }
                        intervalList.add(new Interval(loBL, hiBL));
                        computeDoubleConstraints(dop,caseElem, loIC, hiIC);
                    }
                } else if (dop.getDIAGCODEDTYPE() instanceof MINMAXLENGTHTYPE)// implicit:
                                                                                    // MMLT
                {
                    long bitLengthMin = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMINLENGTH() * 8;
                    long bitLengthMax = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMAXLENGTH() * 8;

                    if ((bitLengthMin == bitLengthMax) || (bitLengthMin == 64)) {
                        throw new Exception(
                                        "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                    } else
                    {
                        double loBL = Double.MIN_VALUE;
                        double hiBL = Double.MAX_VALUE;
                        if (loBL < loIC) {
                            loBL = loIC;
                        }
                        if (hiBL > hiIC) {
                            hiBL = hiIC;
                        }
                        intervalList.add(new Interval(loBL, hiBL));
                        computeDoubleConstraints(dop,caseElem, loIC, hiIC);
                    }

                } else if (dop.getDIAGCODEDTYPE() instanceof PARAMLENGTHINFOTYPE)// PLITs
                                                                                        // are
                                                                                        // not
                                                                                        // supported
                {
                    throw new Exception(
                                    "PARAMLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                } else if (dop.getDIAGCODEDTYPE() instanceof LEADINGLENGTHINFOTYPE)// LLITs
                                                                                           // are
                                                                                           // not
                                                                                           // supported
                {

                    throw new Exception(
                                    "LEADINGLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                } else// unknown DIAGCODEDTYPE
                {

                    throw new Exception(
                                    "unknown DIAG-CODED-TYPE not supported (getDataTypesLowestPhysicalValue)");

                }

            } else if (dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue() == 2) {
                // Unsigned ranges are clamped to 0..4294967295, which is 2^32 - 1.
                long loIC = 0;
                long hiIC = 4294967295L;

                // get datatype, bit length and/or internal constraint
                if (dop.getDIAGCODEDTYPE() instanceof STANDARDLENGTHTYPE)// implicit:
                                                                            // SLT
                {
                    long bitLength = ((STANDARDLENGTHTYPE) dop.getDIAGCODEDTYPE()).getBITLENGTH();

                    // A missing encoding takes the same path as code 11.
                    if (null != dop.getDIAGCODEDTYPE().getBASETYPEENCODING()
                                    && dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() != 11) // implicit:
                                                                                                                                                    // encoding
                                                                                                                                                    // "NONE"
                    {
                        if (dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() == 1) // BASE
                                                                                                                                    // TYPE
                                                                                                                                    // ENCODING
                                                                                                                                    // "BCD-P"
                        {
                            if ((bitLength < 1) || (bitLength > 32))
                            {
                                throw new Exception(
                                                "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                            } else
                            {
                                long loBL = 0;

                                // Example: 12 bits give [0..4095]; 32 bits give 4294967295, equal
                                // to hiIC, so the clamp leaves it unchanged.
                                long hiBL = (long) (Math.pow(2, (bitLength)) - 1);
                                if (loBL < loIC) {
                                    loBL = loIC;
                                }
                                if (hiBL > hiIC) {
                                    hiBL = hiIC;
                                }
                                // new Interval(long, long) makes this a UINT interval, so
                                // IntervalSet only combines it with other UINT intervals.
                                intervalList.add(new Interval(loBL, hiBL));
                                computeUintConstraints(dop,caseElem, loIC, hiIC);
                            }
                        } else if (dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() == 2) // BASE
                                                                                                                                            // TYPE
                        // ENCODING
                        // "BCD-UP"
                        {
                            if ((bitLength < 1) || (bitLength > 32))
                            {
                                throw new Exception(
                                                "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                            } else
                            {
                                long loBL = 0;
                                // Same 2^bits - 1 upper end as the other encodings in this branch,
                                // so 8 bits give [0..255].
                                long hiBL = (long) (Math.pow(2, (bitLength)) - 1);
                                if (loBL < loIC) {
                                    loBL = loIC;
                                }
                                if (hiBL > hiIC) {
                                    hiBL = hiIC;
                                }
                                intervalList.add(new Interval(loBL, hiBL));
                                computeUintConstraints(dop,caseElem, loIC, hiIC);
                            }
                        } else {
                            throw new Exception(
                                            "unknown ENCODING not supported (getDataTypesLowestPhysicalValue)");
                        }
                    } else // encoding "NONE"
                    {
                        if ((bitLength < 1) || (bitLength > 32))
                        {
                            throw new Exception(
                                            "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                        } else
                        {
                            long loBL = 0;
                            // Example: 16 bits give [0..65535].
                            long hiBL = (long) (Math.pow(2, (bitLength)) - 1);
                            if (loBL < loIC) {
                                loBL = loIC;
                            }
                            if (hiBL > hiIC) {
                                hiBL = hiIC;
                            }
                            intervalList.add(new Interval(loBL, hiBL));
                            computeUintConstraints(dop,caseElem, loIC, hiIC);
                        }
                    }
                } else if (dop.getDIAGCODEDTYPE() instanceof MINMAXLENGTHTYPE)// implicit:
                                                                                    // MMLT
                {
                    // Unsigned MINMAXLENGTHTYPE ranges start at 0 and end at 2^(MAX-LENGTH * 8) -
                    // 1, so MAX-LENGTH 2 gives [0..65535].
                    long bitLengthMin = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMINLENGTH() * 8;
                    long bitLengthMax = ((MINMAXLENGTHTYPE) dop.getDIAGCODEDTYPE()).getMAXLENGTH() * 8;

                    if (null != dop.getDIAGCODEDTYPE().getBASETYPEENCODING()
                                    && dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() != 11) // implicit:
                                                                                                                                                    // encoding
                                                                                                                                                    // "NONE"
                    {
                        if (dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() == 1) // BASE
                                                                                                                                    // TYPE
                                                                                                                                    // ENCODING
                                                                                                                                    // "BCD-P"
                        {
                            if ((bitLengthMin < 1) || (bitLengthMax > 32))
                            {
                                throw new Exception(
                                                "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                            } else
                            {
                                long loBL = 0;
                                // Only the maximum length shapes the range; MAX-LENGTH 4 reaches
                                // 4294967295.
                                long hiBL = (long) (Math.pow(2, (bitLengthMax)) - 1);
                                if (loBL < loIC) {
                                    loBL = loIC;
                                }
                                if (hiBL > hiIC) {
                                    hiBL = hiIC;
                                }
                                intervalList.add(new Interval(loBL, hiBL));
                                computeUintConstraints(dop,caseElem, loIC, hiIC);
                            }
                        } else if (dop.getDIAGCODEDTYPE().getBASETYPEENCODING().intValue() == 2) // BASE
                                                                                                                                            // TYPE
                        // ENCODING
                        // "BCD-UP"
                        {
                            if ((bitLengthMin < 1) || (bitLengthMax > 32))
                            {
                                throw new Exception(
                                                "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                            } else
                            {
                                long loBL = 0;
                                long hiBL = (long) (Math.pow(2, (bitLengthMax)) - 1);
                                if (loBL < loIC) {
                                    loBL = loIC;
                                }
                                if (hiBL > hiIC) {
                                    hiBL = hiIC;
                                }
                                intervalList.add(new Interval(loBL, hiBL));
                                computeUintConstraints(dop,caseElem, loIC, hiIC);
                            }
                        } else {
                            throw new Exception(
                                            "unknown ENCODING not supported (getDataTypesLowestPhysicalValue)");
                        }
                    } else// encoding "NONE"
                    {
                        if ((bitLengthMin < 1) || (bitLengthMax > 32))
                        {
                            throw new Exception(
                                            "BITLENGTH smaller than 1 and greater than 32 are not supported.");
                        } else
                        {
                            long loBL = 0;
                            long hiBL = (long) (Math.pow(2, (bitLengthMax)) - 1);
                            if (loBL < loIC) {
                                loBL = loIC;
                            }
                            if (hiBL > hiIC) {
                                hiBL = hiIC;
                            }
                            intervalList.add(new Interval(loBL, hiBL));
                            computeUintConstraints(dop,caseElem, loIC, hiIC);
                        }
                    }
                } else if (dop.getDIAGCODEDTYPE() instanceof PARAMLENGTHINFOTYPE)// PLITs
                                                                                        // are
                                                                                        // not
                                                                                        // supported
                {
                    throw new Exception(
                                    "PARAMLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                } else if (dop.getDIAGCODEDTYPE() instanceof LEADINGLENGTHINFOTYPE)// LLITs
                                                                                           // are
                                                                                           // not
                                                                                           // supported
                {

                    throw new Exception(
                                    "LEADINGLENGTHINFOTYPE not supported (getDataTypesLowestPhysicalValue)");
                } else// unknown DIAGCODEDTYPE
                {

                    throw new Exception(
                                    "unknown DIAG-CODED-TYPE not supported (getDataTypesLowestPhysicalValue)");

                }

            } else if (dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue() == 7) {
                // Base type codes 7 and 6 are refused outright with an Exception.
                throw new Exception(
                                "U2S not supported (getDataTypesLowestPhysicalValue)");
            } else if (dop.getDIAGCODEDTYPE().getBASEDATATYPE().intValue() == 6) {
                throw new Exception(
                                "UTF-8 not supported (getDataTypesLowestPhysicalValue)");
            } else {
                throw new Exception(
                                "unknown DATATYPE not supported (getDataTypesLowestPhysicalValue)");
            }
        }


            /**
             * Adds the intervals given by the internal constraint of the DOP,
             * or by the given CASE elements, to the interval list.
             */
            private void computeIntConstraints(DATAOBJECTPROP dop,CASE[] caseElem, int loIC, int hiIC) {
                // Without CASE elements the DOP's INTERNAL-CONSTR is used; with CASE elements ic
                // stays null and the CASE branch at the end runs instead.
                INTERNALCONSTR ic = null;
                
                if(null == caseElem)
                {
                    ic = dop.getINTERNALCONSTR();
                }
               
                    
                    
                if(null != ic)
                {
                    if (null != ic.getLOWERLIMIT()) {
                        // The limit text must parse as an int; a number outside the int range
                        // throws NumberFormatException, which reaches getInternalValues and is
                        // swallowed there.
                        loIC = Integer.parseInt(ic.getLOWERLIMIT().getStringValue());
        
                        if (null != ic.getLOWERLIMIT().getINTERVALTYPE()) {
        
                            if (ic.getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                            ) {
                                // An OPEN lower limit excludes the value itself, so "5" becomes 6.
                                // An INFINITE lower limit discards the parsed number and opens the
                                // range down to Integer.MIN_VALUE.
                                loIC = loIC + 1;
                            } else if (ic.getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                            {
                                loIC = Integer.MIN_VALUE;
                            }
                        }
                    }
                    
                    if (null != ic.getUPPERLIMIT()) {
                        hiIC = Integer.parseInt(ic.getUPPERLIMIT().getStringValue());
        
                        if (null != ic.getUPPERLIMIT().getINTERVALTYPE()) {
        
                            if (ic.getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                            ) {
                                // An OPEN upper limit "100" becomes 99; an INFINITE one opens the
                                // range up to Integer.MAX_VALUE.
                                hiIC = hiIC - 1;
                            } else if (ic.getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                            {
                                hiIC = Integer.MAX_VALUE;
                            }
                        }
                    }
        
                    // The constraint becomes a positive interval whenever either limit exists, a
                    // missing limit keeping the int extreme passed in. Example: closed limits 10
                    // and 200 give [10..200], and IntervalSet unites it with an existing type
                    // range [-128..127] into [-128..200].
                    if (null != ic.getLOWERLIMIT() || null != ic.getUPPERLIMIT()) {
                        intervalList.add(new Interval(loIC, hiIC));
                    }
        
                    if (null != ic.getSCALECONSTRS())// SCALE-CONSTR is optional
                    {
                        SCALECONSTR[] scaleConstr = ic.getSCALECONSTRS().getSCALECONSTRArray();
        
                        for (int i = 0; i < scaleConstr.length; i++) {
                            // Each scale constraint starts from the full int range, so a missing
                            // limit leaves that side unbounded.
                            int loSC = Integer.MIN_VALUE;
                            int hiSC = Integer.MAX_VALUE;
        
                            if (null != scaleConstr[i].getLOWERLIMIT()) {
                                loSC = Integer.parseInt(scaleConstr[i].getLOWERLIMIT().getStringValue());
        
                                if (null != scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE()) {
                                    if (scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                    ) {
                                        loSC = loSC + 1;
                                    } else if (scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        loSC = Integer.MIN_VALUE;
                                    }
                                }
                            }
        
                            if (null != scaleConstr[i].getUPPERLIMIT()) {
                                hiSC = Integer.parseInt(scaleConstr[i].getUPPERLIMIT().getStringValue());
        
                                if (null != scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE()) {
                                    if (scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                    ) {
                                        hiSC = hiSC - 1;
                                    } else if (scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        hiSC = Integer.MAX_VALUE;
                                    }
                                }
                            }
        
                            Interval ii = new Interval(loSC, hiSC);
        
                            // VALIDITY code 1 makes the scale constraint add its range; any other
                            // code makes it negative so IntervalSet cuts it out, e.g. [0..9]
                            // removed from [-128..127] leaves [-128..-1] and [10..127].
                            if (scaleConstr[i].getVALIDITY().intValue() == 1) {
                                ii.setPositiveInterval(true);
                            } else {
                                ii.setPositiveInterval(false);
                            }
        
                            intervalList.add(ii);
                        }
                    }
                }
                else
                {
                    if(caseElem != null)
                    {
                        // CASE limits become negative intervals, so each CASE range is removed
                        // from the list rather than added.
                        int loSC = Integer.MIN_VALUE;
                        int hiSC = Integer.MAX_VALUE;
        
                        for (int i = 0; i < caseElem.length; i++) {
                            if (null != caseElem[i].getLOWERLIMIT()) {
                                loSC = Integer.parseInt(caseElem[i].getLOWERLIMIT().getStringValue());
        
                                if (null != caseElem[i].getLOWERLIMIT().getINTERVALTYPE()) {
                                    if (caseElem[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                    ) {
                                        loSC = loSC + 1;
                                    } else if (caseElem[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        loSC = Integer.MIN_VALUE;
                                    }
                                }
                            }
        
                            if (null != caseElem[i].getUPPERLIMIT()) {
                                hiSC = Integer.parseInt(caseElem[i].getUPPERLIMIT().getStringValue());
        
                                if (null != caseElem[i].getUPPERLIMIT().getINTERVALTYPE()) {
                                    if (caseElem[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                    ) {
                                        hiSC = hiSC - 1;
                                    } else if (caseElem[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        hiSC = Integer.MAX_VALUE;
                                    }
                                }
                            }
        
                            Interval ii = new Interval(loSC, hiSC);
                            ii.setPositiveInterval(false);
                           
                            intervalList.add(ii);
                            
                        }
                    }
                }
            }

            /**
             * Adds the intervals given by the internal constraint of the DOP,
             * or by the given CASE elements, to the interval list.
             */
            private void computeUintConstraints(DATAOBJECTPROP dop,CASE[] caseElem, long loIC, long hiIC) {
                // Unsigned counterpart of computeIntConstraints with long limits; the same choice
                // between INTERNAL-CONSTR and CASE elements applies.
                INTERNALCONSTR ic = null;
                
                if(null == caseElem)
                {
                    ic = dop.getINTERNALCONSTR();
                }
                
                
                
                if(null != ic)
                {
                    if (null != ic.getLOWERLIMIT()) {
                        // Long.parseLong reads the decimal limit text; an OPEN limit then moves it
                        // one step inward, as with ints.
                        loIC = Long.parseLong(ic.getLOWERLIMIT().getStringValue());

                        if (null != ic.getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                        {
                            // OPEN
                            if (ic.getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                    // (exclusive)
                            ) {
                                loIC = loIC + 1;
                            } else if (ic.getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                                                                                                                // (no
                            // limit,
                            // behaves
                            // as
                            // closed
                            // for
                            // lower
                            // limit)
                            {
                                // An INFINITE lower limit is reset to 0, the unsigned minimum,
                                // after the text has been parsed.
                                loIC = 0;
                            }
                        }
                    }

                    if (null != ic.getUPPERLIMIT()) {
                        hiIC = Long.parseLong(ic.getUPPERLIMIT().getStringValue());

                        if (null != ic.getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                        {
                            // OPEN
                            if (ic.getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                    // (exclusive)
                            ) {
                                hiIC = hiIC - 1;
                            } else if (ic.getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                                                                                                                // (no
                            // limit,
                            // behaves
                            // as
                            // closed
                            // for
                            // upper
                            // limit)
                            {
                                hiIC = -1;
                            }
                        }
                    }

                    // Example: closed limits 10 and 100 add a UINT [10..100]; against a type range
                    // [0..255] already in the set it lies strictly inside, so the set stays
                    // [0..255].
                    if (null != ic.getLOWERLIMIT() || null != ic.getUPPERLIMIT()) {
                        intervalList.add(new Interval(loIC, hiIC));
                    }
                
                    if (null != ic.getSCALECONSTRS())// SCALE-CONSTR is optional
                    {
                        SCALECONSTR[] scaleConstr = ic.getSCALECONSTRS().getSCALECONSTRArray();

                        for (int i = 0; i < scaleConstr.length; i++) {
                            long loSC = 0;
                            // Each scale constraint defaults to 0..4294967295 on any side whose
                            // limit is missing.
                            long hiSC = 4294967295L;

                            if (null != scaleConstr[i].getLOWERLIMIT()) {
                                loSC = Long.parseLong(scaleConstr[i].getLOWERLIMIT().getStringValue());

                                if (null != scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        loSC = loSC + 1;
                                    } else if (scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    // (no
                                    // limit,
                                    // behaves
                                    // as
                                    // closed
                                    // for
                                    // lower
                                    // limit)
                                    {
                                        loSC = 0;
                                    }
                                }
                            }

                            if (null != scaleConstr[i].getUPPERLIMIT()) {
                                hiSC = Long.parseLong(scaleConstr[i].getUPPERLIMIT().getStringValue());

                                if (null != scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        hiSC = hiSC - 1;
                                    } else if (scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    // (no
                                    // limit,
                                    // behaves
                                    // as
                                    // closed
                                    // for
                                    // upper
                                    // limit)
                                    {
                                        hiSC = -1;
                                    }
                                }
                            }

                            Interval ii = new Interval(loSC, hiSC);

                            // VALIDITY 1 adds and anything else cuts: a negative [0..9] at the
                            // start of [0..255] leaves [10..255].
                            if (scaleConstr[i].getVALIDITY().intValue() == 1) {
                                ii.setPositiveInterval(true);
                            } else {
                                ii.setPositiveInterval(false);
                            }

                            intervalList.add(ii);
                        }
                    }
                }
                else
                {
                    if(caseElem != null)
                    {
                        long loSC = 0;
                        long hiSC = 4294967295L;                        
                        
                        for(int i=0;i<caseElem.length;i++)
                        {
                            if (null != caseElem[i].getLOWERLIMIT()) {
                                loSC = Long.parseLong(caseElem[i].getLOWERLIMIT().getStringValue());

                                if (null != caseElem[i].getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (caseElem[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        loSC = loSC + 1;
                                    } else if (caseElem[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    // (no
                                    // limit,
                                    // behaves
                                    // as
                                    // closed
                                    // for
                                    // lower
                                    // limit)
                                    {
                                        loSC = 0;
                                    }
                                }
                            }

                            if (null != caseElem[i].getUPPERLIMIT()) {
                                hiSC = Long.parseLong(caseElem[i].getUPPERLIMIT().getStringValue());

                                if (null != caseElem[i].getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (caseElem[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        hiSC = hiSC - 1;
                                    } else if (caseElem[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    // (no
                                    // limit,
                                    // behaves
                                    // as
                                    // closed
                                    // for
                                    // upper
                                    // limit)
                                    {
                                        hiSC = 4294967295L;
                                    }
                                }
                            }

                            Interval ii = new Interval(loSC, hiSC);

                            ii.setPositiveInterval(false);
                        
                            intervalList.add(ii);
                            
                        }

                    }
                }
            }
            
            
            /**
             * Adds the intervals given by the internal constraint of the DOP,
             * or by the given CASE elements, to the interval list.
             */
            private void computeFloatConstraints (DATAOBJECTPROP dop,CASE[] caseElem,float loIC,float hiIC) {
                // Float counterpart of computeIntConstraints; open INTERNAL-CONSTR and scale
                // limits are moved by FLOAT_EPS, while open CASE limits are moved by 1.0.
                INTERNALCONSTR ic= null;
                if(null == caseElem)
                {
                    ic = dop.getINTERNALCONSTR();
                }
                
                if(null != ic)
                {
                    if (null != ic.getLOWERLIMIT()) {
                        loIC = Float.parseFloat(ic.getLOWERLIMIT().getStringValue());
        
                        if (null != ic.getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                        {
                            // OPEN
                            if (ic.getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                    // (exclusive)
                            ) {
                                loIC = loIC + FLOAT_EPS;
                            } else if (ic.getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                            {
                                // An INFINITE lower limit goes to -Float.MAX_VALUE, the most
                                // negative finite float.
                                loIC = -Float.MAX_VALUE;
                            }
                        }
                    }
        
                    if (null != ic.getUPPERLIMIT()) {
                        hiIC = Float.parseFloat(ic.getUPPERLIMIT().getStringValue());
        
                        if (null != ic.getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                        {
                            // OPEN
                            if (ic.getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                    // (exclusive)
                            ) {
                                hiIC = hiIC - FLOAT_EPS;
                            } else if (ic.getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                            {
                                hiIC = Float.MAX_VALUE;
                            }
                        }
                    }
        
                    if (null != ic.getLOWERLIMIT() || null != ic.getUPPERLIMIT()) {
                        intervalList.add(new Interval(loIC, hiIC));
                    }
        
                    if (null != ic.getSCALECONSTRS())// SCALE-CONSTR is optional
                    {
                        SCALECONSTR[] scaleConstr = ic.getSCALECONSTRS().getSCALECONSTRArray();
        
                        for (int i = 0; i < scaleConstr.length; i++) {
                            float loSC = Float.MIN_VALUE;
                            float hiSC = Float.MAX_VALUE;
        
                            if (null != scaleConstr[i].getLOWERLIMIT()) {
                                loSC = Float.parseFloat(scaleConstr[i].getLOWERLIMIT().getStringValue());
        
                                if (null != scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        loSC = loSC + FLOAT_EPS;
                                    } else if (scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        loSC = -Float.MAX_VALUE;
                                    }
                                }
                            }
        
                            if (null != scaleConstr[i].getUPPERLIMIT()) {
                                hiSC = Float.parseFloat(scaleConstr[i].getUPPERLIMIT().getStringValue());
        
                                if (null != scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        hiSC = hiSC - FLOAT_EPS;
                                    } else if (scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        hiSC = Float.MAX_VALUE;
                                    }
                                }
                            }
        
                            Interval ii = new Interval(loSC, hiSC);
        
                            // VALIDITY decides between adding and cutting exactly as for ints.
                            if (scaleConstr[i].getVALIDITY().intValue() == 1) {
                                ii.setPositiveInterval(true);
                            } else {
                                ii.setPositiveInterval(false);
                            }
        
                            intervalList.add(ii);
                        }
                    }
                }
                else
                {
                    float loSC = Float.MIN_VALUE;
                    float hiSC = Float.MAX_VALUE;                        
                    
                    if(caseElem != null)
                    {
                        for(int i=0;i<caseElem.length;i++)
                        {
                            if (null != caseElem[i].getLOWERLIMIT()) {
                                loSC = Float.parseFloat(caseElem[i].getLOWERLIMIT().getStringValue());

                                if (null != caseElem[i].getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (caseElem[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        loSC = loSC + 1F;
                                    } else if (caseElem[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        loSC = -Float.MAX_VALUE;
                                    }
                                }
                            }

                            if (null != caseElem[i].getUPPERLIMIT()) {
                                hiSC = Float.parseFloat(caseElem[i].getUPPERLIMIT().getStringValue());

                                if (null != caseElem[i].getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (caseElem[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        hiSC = hiSC - 1F;
                                    } else if (caseElem[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        hiSC = Float.MAX_VALUE;
                                    }
                                }
                            }

                            Interval ii = new Interval(loSC, hiSC);

                            ii.setPositiveInterval(false);
                        
                            intervalList.add(ii);
                            
                        }

                    }
                }
            }
            
            /**
             * Adds the intervals given by the internal constraint of the DOP,
             * or by the given CASE elements, to the interval list.
             */
            private void computeDoubleConstraints(DATAOBJECTPROP dop,CASE[] caseElem,double loIC,double hiIC) {
                // Double counterpart: open INTERNAL-CONSTR and scale limits are moved by
                // DOUBLE_EPS, open CASE limits by 1.0.
                INTERNALCONSTR ic = null;
                if(null == caseElem)
                {
                    ic = dop.getINTERNALCONSTR();
                }
                
                if(null != ic)
                {
                    if (null != ic.getLOWERLIMIT()) {
                        loIC = Double.parseDouble(ic.getLOWERLIMIT().getStringValue());
        
                        if (null != ic.getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                        {
                            // OPEN
                            if (ic.getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                    // (exclusive)
                            ) {
                                loIC = loIC + DOUBLE_EPS;
                            } else if (ic.getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                            {
                                // -Double.MAX_VALUE is the most negative finite double.
                                loIC = -Double.MAX_VALUE;
                            }
                        }
                    }
        
        
                    if (null != ic.getUPPERLIMIT()) {
                        hiIC = Double.parseDouble(ic.getUPPERLIMIT().getStringValue());
        
                        if (null != ic.getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                        {
                            // OPEN
                            if (ic.getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                    // (exclusive)
                            ) {
                                hiIC = hiIC - DOUBLE_EPS;
                            } else if (ic.getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                            {
                                hiIC = Double.MAX_VALUE;
                            }
                        }
                    }
        
                    if (null != ic.getLOWERLIMIT() || null != ic.getUPPERLIMIT()) {
                        // Added as a DOUBLE interval because loIC and hiIC are doubles, so
                        // IntervalSet only combines it with other DOUBLE intervals.
                        intervalList.add(new Interval(loIC, hiIC));
                    }
        
                    if (null != ic.getSCALECONSTRS())// SCALE-CONSTR is optional
                    {
                        SCALECONSTR[] scaleConstr = ic.getSCALECONSTRS().getSCALECONSTRArray();
        
                        for (int i = 0; i < scaleConstr.length; i++) {
                            double loSC = Double.MIN_VALUE;
                            double hiSC = Double.MAX_VALUE;
        
                            if (null != scaleConstr[i].getLOWERLIMIT()) {
                                loSC = Double.parseDouble(scaleConstr[i].getLOWERLIMIT().getStringValue());
        
                                if (null != scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        loSC = loSC + DOUBLE_EPS;
                                    } else if (scaleConstr[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        loSC = -Double.MAX_VALUE;
                                    }
                                }
                            }
        
                            if (null != scaleConstr[i].getUPPERLIMIT()) {
                                hiSC = Double.parseDouble(scaleConstr[i].getUPPERLIMIT().getStringValue());
        
                                if (null != scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        hiSC = hiSC - DOUBLE_EPS;
                                    } else if (scaleConstr[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        hiSC = Double.MAX_VALUE;
                                    }
                                }
                            }
        
                            Interval ii = new Interval(loSC, hiSC);
        
                            if (scaleConstr[i].getVALIDITY().intValue() == 1) {
                                ii.setPositiveInterval(true);
                            } else {
                                ii.setPositiveInterval(false);
                            }
        
                            intervalList.add(ii);
                        }
                    }
                }
                else
                {
                    if(caseElem != null)
                    {
                        double loSC = Double.MIN_VALUE;
                        double hiSC = Double.MAX_VALUE;                        
                        
                        
                        for(int i=0;i<caseElem.length;i++)
                        {
                            if (null != caseElem[i].getLOWERLIMIT()) {
                                loSC = Double.parseDouble(caseElem[i].getLOWERLIMIT().getStringValue());

                                if (null != caseElem[i].getLOWERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (caseElem[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        loSC = loSC + 1D;
                                    } else if (caseElem[i].getLOWERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        loSC = -Double.MAX_VALUE;
                                    }
                                }
                            }

                            if (null != caseElem[i].getUPPERLIMIT()) {
                                hiSC = Double.parseDouble(caseElem[i].getUPPERLIMIT().getStringValue());

                                if (null != caseElem[i].getUPPERLIMIT().getINTERVALTYPE())// INTERVALTYPE
                                {
                                    // OPEN
                                    if (caseElem[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.OPEN.intValue()// OPEN
                                                                                                                                                            // (exclusive)
                                    ) {
                                        hiSC = hiSC - 1D;
                                    } else if (caseElem[i].getUPPERLIMIT().getINTERVALTYPE().intValue() == INTERVALTYPE.INFINITE.intValue())// INFINITE
                                    {
                                        hiSC = Double.MAX_VALUE;
                                    }
                                }
                            }

                            Interval ii = new Interval(loSC, hiSC);

                            ii.setPositiveInterval(false);
                        
                            intervalList.add(ii);
                            
                        }

                    }
                }
            }            
            
        }
 
    
    
    /**
     * Pair of ODXValue bounds for one CASE or scale constraint in isComplete; the bounds are
     * stored as given, not copied, and nothing checks that lo lies below hi.
     */
    public class Interval2 {
        
        ODXValue lo;
        ODXValue hi;
        
        public Interval2(ODXValue lo, ODXValue hi) {
            super();
            this.lo = lo;
            this.hi = hi;
        }

        public String toString() {
            return "[" + lo + ";" + hi + "]";
        }
        
        public ODXValue getMinValue()
        {
            return this.lo;
        }
        
        /**
         * Every comparison helper delegates to ODXValue and so inherits its rule that differing
         * tags answer false, INT against UINT in isGreaterThan being the only exception.
         */
        public boolean isMinSmallerThan(ODXValue minValue)
        {
            return lo.isSmallerThan(minValue);
        }
        
        public boolean isMinEqualTo(ODXValue minValue)
        {
            return lo.isEqualTo(minValue);
        }
        
        public ODXValue getMaxValue()
        {
            return this.hi;
        }
        
        public boolean isMaxSmallerThan(ODXValue maxValue)
        {
            return hi.isSmallerThan(maxValue);
        }
        
        public boolean isMaxGreaterThan(ODXValue maxValue)
        {
            return hi.isGreaterThan(maxValue);
        }


        
    }




    /**
     * Entry point: finds every MUX in the document, skips those with a DEFAULT-CASE, and reports
     * each remaining MUX whose switch key is a DOP with a COMPUCODE method (message -02) or whose
     * CASEs leave part of the internal range uncovered (message -01). A switch key that resolves
     * to anything but a DATAOBJECTPROP is passed over without a report.
     */
    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue msq, int lang) {
        this.storage = storage;
        
        // selectPath is the XMLBeans XPath query; "$this//MUX" matches MUX elements at any depth
        // below the document element.
        Object o = odx.selectPath("$this//MUX");
        // Only a result whose runtime array type is MUX[] is processed; any other result ends the
        // check without reports.
        if (!(o instanceof MUX[])) {
            return;
        }

        MUX[] mux = (MUX[]) o;

        for (int i = 0; i < mux.length; i++) {
            
            // A DEFAULT-CASE catches every value not matched by a CASE, so such a MUX needs no
            // coverage check.
            if(null != mux[i].getDEFAULTCASE())
            {
                continue;
            }
            
            XmlObject xo = storage.getElementByID(mux[i].getSWITCHKEY().getDATAOBJECTPROPREF());
            
            if(xo instanceof DATAOBJECTPROP)
            {
                DATAOBJECTPROP dop = (DATAOBJECTPROP)xo;
                
                // COMPUCODE skips the coverage check entirely: the rule then requires a
                // DEFAULT-CASE, which this MUX lacks, so -02 is reported.
                if(dop.getCOMPUMETHOD().getCATEGORY() == COMPUCATEGORY.COMPUCODE)
                {
                    report(lang,"BMW_OB_031-02","DEFAULT-CASE must be set at MUX with SHORT-NAME \"{0}\" because the computational method of the switch key is of type COMPUCODE.", new Object[]{mux[i].getSHORTNAME()}, mux[i], msq);
                }
                else
                {

                    // A new extension per MUX keeps its interval list from carrying over from one
                    // MUX to the next.
                    IntervalConstraintExtension ice = new IntervalConstraintExtension();
                    if(!ice.isComplete(mux[i],storage))
                    {
                        report(lang,"BMW_OB_031-01","The CASE Elements of MUX with SHORT-NAME \"{0}\" does not cover the whole physical data type range.", new Object[]{mux[i].getSHORTNAME()}, mux[i], msq);
                    }
                }
            }
        }

    }

    /**
     * Returns the long description through the inherited getString, passing the -ld message key,
     * German text and no arguments.
     */
    public String getDescription(int lang) {
        return getString(lang,"BMW_OB_031-ld","Mit CASES muss der gesamte numerische Bereich, welcher durch den kodierten Datentyp (DiagCodedType+InternalConstraints) des Switch-Key (DOP) definiert ist, abgedeckt sein. " +
                "Sonst muss der DEFAULT-CASE gesetzt werden. Im Falle einer Umrechnungsmethode vom Typ COMPUCODE muss DEFAULT-CASE generell gesetzt werden.",null);
    }

    public int getLevel() {
        return 2;
    }

    public int getPrio() {
        return 12;
    }

    public boolean getRTRelevance() {
        return true;
    }

    /**
     * Takes the text between the first and last space of the keyword string, so "$Revision: N $"
     * yields N.
     */
    public String getRuleVersion() {

        String cvsVer = "$Revision: 563 $";
        return cvsVer.substring(cvsVer.indexOf( ' ' ) + 1, cvsVer.lastIndexOf( ' ' ));
    }

    /**
     * Same text as the long description, under the -sd message key.
     */
    public String getShortDescription(int lang) {
        return getString(lang,"BMW_OB_031-sd","Mit CASES muss der gesamte numerische Bereich, welcher durch den kodierten Datentyp (DiagCodedType+InternalConstraints) des Switch-Key (DOP) definiert ist, abgedeckt sein. " +
                "Sonst muss der DEFAULT-CASE gesetzt werden. Im Falle einer Umrechnungsmethode vom Typ COMPUCODE muss DEFAULT-CASE generell gesetzt werden.",null);
    }

    /**
     * Takes no configuration: the file is not read and the method returns true.
     */
    public boolean init(File initFile) {
        return true;
    }

}
