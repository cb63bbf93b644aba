/*
 * Reports, for each TEXTTABLE data object property in the diagnostic layers, the first pair of
 * COMPU-SCALE ranges that overlap. execute walks the layers and their DOPs and turns each scale's
 * lower and upper LIMIT into an interval through IntervalFactory, which picks the subclass from
 * the coded base data type. Each interval is added to an IntervalContainer that is re-sorted with
 * IntervalComparator after every add, and adjacent neighbours are then tested. The first overlap
 * is reported with both intervals' bounds, and scanning of that DOP stops. The factory creates the
 * inner interval classes through the static thisRule, so execute must assign it before any
 * interval is built.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

import odx201.COMPUCATEGORY;
import odx201.COMPUSCALE;
import odx201.DATAOBJECTPROP;
import odx201.DATATYPE;
import odx201.DIAGCODEDTYPE;
import odx201.DIAGDATADICTIONARYSPEC;
import odx201.DIAGLAYER;
import odx201.INTERVALTYPE;
import odx201.LIMIT;
import odx201.ODX;

/**
 * Validates that there are no overlapping ranges in the value lookup table of a DATA-OBJECT-PROPERTY.
 */
public class BMW_OB_075 extends BMWAbstractRule {
    
    /**
     * Singleton that maps a DOP's coded base data type to the interval subclass whose comparisons
     * suit that type.
     */
    private static class IntervalFactory {

        private static IntervalFactory myInstance = null;
        
        public static IntervalFactory getInstance() {
            if (null == myInstance) myInstance = new IntervalFactory();
            return myInstance;
        }
        
        /**
         * Both 32-bit signed and unsigned integers share the long-based class, float32 and float64
         * each get their own class, and bytefields compare as unsigned byte sequences. Because the
         * interval classes are inner, not static, they are created with thisRule as the outer
         * instance; thisRule stays null until execute has assigned it.
         */
        public AbstractInterval getInterval(DATAOBJECTPROP dop, LIMIT lowerlimit, LIMIT upperlimit) {
            
            DIAGCODEDTYPE dct = dop.getDIAGCODEDTYPE();
            
            if (dct.getBASEDATATYPE().equals(DATATYPE.A_INT_32)) return thisRule.new IntUint_Interval(dct, lowerlimit, upperlimit);
            if (dct.getBASEDATATYPE().equals(DATATYPE.A_UINT_32)) return thisRule.new IntUint_Interval(dct, lowerlimit, upperlimit);
            if (dct.getBASEDATATYPE().equals(DATATYPE.A_FLOAT_32)) return thisRule.new Float_Interval(dct, lowerlimit, upperlimit);
            if (dct.getBASEDATATYPE().equals(DATATYPE.A_FLOAT_64)) return thisRule.new Double_Interval(dct, lowerlimit, upperlimit);
            if (dct.getBASEDATATYPE().equals(DATATYPE.A_BYTEFIELD)) return thisRule.new Bytefield_Interval(dct, lowerlimit, upperlimit);
            
            // any other data type is handled by the string implementation
            return thisRule.new String_Interval(dct, lowerlimit, upperlimit);
        };
    }
    
    /**
     * Orders intervals so that overlaps() only needs to compare each interval with its right-hand
     * neighbour.
     */
    private final class IntervalComparator implements Comparator {
        public int compare(Object o1, Object o2) {
    
            // sort according to 'min' value:
            // a.min < b.min: -1
            // a.min == b.min: 
            //   a.max < b.max: -1
            //   a.max == b.max: 0 (any other case should not occur!)

            AbstractInterval i1 = (AbstractInterval) o1;
            AbstractInterval i2 = (AbstractInterval) o2;
            
            // AbstractInterval does not override equals, so this only short-cuts when both
            // arguments are the same object.
            if (i1.equals(i2)) return 0;
            
            // Orders by min first and breaks ties on max, e.g. [1..5] sorts before [1..9], and
            // [2..3] sorts after both.
            if (i1.isMinSmallerThan(i2.getMinValue())) return -1;
            if (i1.isMinGreaterThan(i2.getMinValue())) return +1;
            else {
                if (i1.isMinEqualTo(i2.getMinValue())) {
                    if (i1.isMaxSmallerThan(i2.getMaxValue())) return -1;
                    if (i1.isMaxGreaterThan(i2.getMaxValue())) return +1;
                }
            }
            
            // Equal min and equal max give 0, so identical ranges end up adjacent after sorting,
            // where overlaps() then catches them.
            return 0;
        }
    }
    
    /**
     * Base for the typed intervals. Each subclass keeps min and max in its own typed fields and
     * implements the comparisons against raw values, while this base records whether each limit is
     * closed.
     */
    public abstract class AbstractInterval {
        
        private Object min;
        private Object max;
        
        protected DIAGCODEDTYPE dct;
        
        private boolean isLoClosed;
        private boolean isHiClosed;
        
        /**
         * Every comparison casts its argument to the subclass's own value type, so only intervals
         * built for the same DOP, and therefore of one subclass, may be compared.
         */
        public abstract boolean isMaxGreaterThan(Object maxValue);
        public abstract boolean isMaxSmallerThan(Object maxValue);
        public abstract Object getMaxValue();

        public abstract boolean isMinEqualTo(Object minValue);
        public abstract boolean isMinGreaterThan(Object minValue);
        public abstract boolean isMinSmallerThan(Object minValue);
        public abstract Object getMinValue();
        
        /**
         * A missing upper limit turns the range into a single point at the lower limit. low must
         * not be null, because its interval type is read unconditionally.
         */
        public AbstractInterval(DIAGCODEDTYPE dct, LIMIT low, LIMIT high) {
            this.dct = dct;
            
            if (high == null) high = low;
        
            // isLoClosed and isHiClosed feed the touching-endpoint test in
            // IntervalContainer.overlaps.
            this.isLoClosed = low.getINTERVALTYPE().equals(INTERVALTYPE.CLOSED);
            boolean isLoOpen = low.getINTERVALTYPE().equals(INTERVALTYPE.OPEN);
            this.isHiClosed = high.getINTERVALTYPE().equals(INTERVALTYPE.CLOSED);
            boolean isHiOpen = high.getINTERVALTYPE().equals(INTERVALTYPE.OPEN);
        }
        
    }
    
    /**
     * Interval over 32-bit signed or unsigned integer limits, held as long so the full unsigned
     * range fits without wrapping.
     */
    public class IntUint_Interval extends AbstractInterval { 
        private Long max;        
        private Long min;
        
        public IntUint_Interval(DIAGCODEDTYPE dct, LIMIT low, LIMIT high) {
            
            super(dct, low, high);
            
            // Repeated here because the superclass's reassignment of its own parameter does not
            // change this constructor's high.
            if (high == null) high = low;
        
            // Limits are parsed as decimal text; text that is not a number throws
            // NumberFormatException, which propagates out of execute.
            this.min = new Long(Long.parseLong(low.getStringValue()));
            this.max = new Long(Long.parseLong(high.getStringValue()));
        }
        
        public boolean isMaxGreaterThan(Object maxValue) {
            return this.max.longValue() > ((Long)maxValue).longValue();
        }
        
        public boolean isMaxSmallerThan(Object maxValue) {
            return this.max.longValue() < ((Long)maxValue).longValue();            
        }
        
        public Object getMaxValue() {
            return this.max;
        }
        
        public boolean isMinEqualTo(Object minValue) {
            return this.min.longValue() == ((Long)minValue).longValue();
        }
        
        public boolean isMinGreaterThan(Object minValue) {
            return this.min.longValue() > ((Long)minValue).longValue();
        }
        
        public boolean isMinSmallerThan(Object minValue) {
            return this.min.longValue() < ((Long)minValue).longValue();
        }
        
        public Object getMinValue() {
            return this.min;
        }
        
    }
    
    /**
     * Fallback for all other base types; limits compare by String natural order, which is
     * character by character, so "10" sorts before "9".
     */
    public class String_Interval extends AbstractInterval { 

        private String max;
        private String min;

        public String_Interval(DIAGCODEDTYPE dct, LIMIT low, LIMIT high) {

            super(dct, low, high);

            if (high == null) high = low;
        
            this.max = high.getStringValue();

            this.min = low.getStringValue();
            
        }
        
        public boolean isMaxGreaterThan(Object maxValue) {
            
            if (((Comparable)this.max).compareTo(maxValue) > 0) return true;
            else return false;
            
        }
        
        public boolean isMaxSmallerThan(Object maxValue) {
            
            if (((Comparable)this.max).compareTo(maxValue) < 0) return true;
            else return false;
            
        }
        
        public Object getMaxValue() {
            return this.max;
        }
        
        public boolean isMinEqualTo(Object minValue) {
            // Exact string equality, consistent with compareTo returning 0 for the same text.
            return this.min.equals((String)minValue);
        }
        
        public boolean isMinGreaterThan(Object minValue) {

            if (((Comparable)this.min).compareTo(minValue) > 0) return true;
            else return false;
            
        }
        
        public boolean isMinSmallerThan(Object minValue) {

            if (((Comparable)this.min).compareTo(minValue) < 0) return true;
            else return false;
            
        }
        
        public Object getMinValue() {
            return this.min;
        }
        
    }
    
    /**
     * Treats a bytefield limit as an unsigned big-endian number held as a list of Byte objects.
     */
    public class Bytefield_Interval extends AbstractInterval {
        
        // a bytefield is represented by a sequence of bytes...
        private ArrayList max;
        private ArrayList min;

        public Bytefield_Interval(DIAGCODEDTYPE dct, LIMIT low, LIMIT high) {

            super(dct, low, high);

            if (high == null) high = low;
        
            this.max = string2byte(high.getStringValue());

            this.min = string2byte(low.getStringValue()); 
                
        }
        
        /**
         * Hex text becomes one Byte per two characters, and leading zero bytes are then dropped so
         * that longer lists mean larger values. Example: "00A1" gives 0x00 and 0xA1, stored as 0
         * and -95; after stripping, only [-95] remains, the same result as for "A1".
         */
        private ArrayList string2byte(String stringValue) {
            
            ArrayList array = new ArrayList(0);
            
            // null or odd-length text yields an empty list without parsing.
            if (null == stringValue) {
                return array; 
            }
            
            if (0 != stringValue.length()%2) {
                return array; 
            }
            
            for (int i=0; i<stringValue.length(); i+=2) {
                
                long l = Long.parseLong(stringValue.substring(i, i+2), 16);
                Byte b = null;
                
                // Values above 127 are shifted into the signed byte range, e.g. 0xA1 = 161 becomes
                // -95; the comparisons later mask with 0xFF to get 161 back.
                if (l > 127) b = new Byte((byte) (l-256));
                else b = new Byte((byte) l);
                
                array.add(b);
            }

            // scan for the first NON-ZERO-value
            ArrayList list2 = new ArrayList(0);
            // Once the first non-zero byte is seen, every later byte is kept, including zeros,
            // e.g. 00 10 00 becomes 10 00.
            boolean foundFirstNonZeroValue = false;
            for (int i=0; i<array.size(); i++) {
                
                Byte b = (Byte)array.get(i);
                
                if (!foundFirstNonZeroValue) {
                    if (b.byteValue() != 0) {
                        foundFirstNonZeroValue = true;
                        list2.add(b);
                    }
                }
                else list2.add(b);
                
            }
            
            return list2;
            
        }
        
        /**
         * A longer stripped list is the larger number; lists of equal length compare byte by byte
         * as unsigned values, so 0xA1 ranks above 0x7F even though its signed value is negative.
         */
        public boolean isMaxGreaterThan(Object maxValue) {
            
            ArrayList otherArray = (ArrayList)maxValue;
            
            if (this.max.size() > otherArray.size()) return true;
            if (this.max.size() < otherArray.size()) return false;
            
            for (int i=0; i<this.max.size(); i++) {
                
                Byte b1 = (Byte)this.max.get(i);
                Byte b2 = (Byte)otherArray.get(i);

                if ((b1.byteValue() & 0xFF) > (b2.byteValue() & 0xFF)) return true;
                if ((b1.byteValue() & 0xFF) < (b2.byteValue() & 0xFF)) return false;
            }
            
            // Equal sequences are not greater, matching the strict comparison used by the numeric
            // subclasses.
            return false;
        }
        
        public boolean isMaxSmallerThan(Object maxValue) {

            ArrayList otherArray = (ArrayList)maxValue;
            
            if (this.max.size() > otherArray.size()) return false;
            if (this.max.size() < otherArray.size()) return true;
            
            for (int i=0; i<this.max.size(); i++) {
                
                Byte b1 = (Byte)this.max.get(i);
                Byte b2 = (Byte)otherArray.get(i);

                if ((b1.byteValue() & 0xFF) < (b2.byteValue() & 0xFF)) return true;
                if ((b1.byteValue() & 0xFF) > (b2.byteValue() & 0xFF)) return false;
            }
            
            return false;
            
        }
        
        public Object getMaxValue() {
            return this.max;
        }
        
        /**
         * Signed byte comparison is enough here because equality does not change under the 0xFF
         * masking.
         */
        public boolean isMinEqualTo(Object minValue) {
            
            ArrayList otherArray = (ArrayList)minValue;
            
            if (this.min.size() > otherArray.size()) return false;
            if (this.min.size() < otherArray.size()) return false;
            
            for (int i=0; i<this.min.size(); i++) {
                
                Byte b1 = (Byte)this.min.get(i);
                Byte b2 = (Byte)otherArray.get(i);

                if (b1.byteValue() != b2.byteValue()) return false;
            }
            
            return true;
        }
        
        public boolean isMinGreaterThan(Object minValue) {

            ArrayList otherArray = (ArrayList)minValue;
            
            if (this.min.size() > otherArray.size()) return true;
            if (this.min.size() < otherArray.size()) return false;
            
            for (int i=0; i<this.min.size(); i++) {
                
                Byte b1 = (Byte)this.min.get(i);
                Byte b2 = (Byte)otherArray.get(i);

                if ((b1.byteValue() & 0xFF) > (b2.byteValue() & 0xFF)) return true;
                if ((b1.byteValue() & 0xFF) < (b2.byteValue() & 0xFF)) return false;
            }
            
            return false;
        }
        
        public boolean isMinSmallerThan(Object minValue) {

            ArrayList otherArray = (ArrayList)minValue;
            
            if (this.min.size() > otherArray.size()) return false;
            if (this.min.size() < otherArray.size()) return true;
            
            for (int i=0; i<this.min.size(); i++) {
                
                Byte b1 = (Byte)this.min.get(i);
                Byte b2 = (Byte)otherArray.get(i);

                if ((b1.byteValue() & 0xFF) < (b2.byteValue() & 0xFF)) return true;
                if ((b1.byteValue() & 0xFF) > (b2.byteValue() & 0xFF)) return false;
            }
            
            return false;
        }
        
        public Object getMinValue() {
            return this.min;
        }
        
    }
    
    /**
     * Limits go through Float.parseFloat, so decimal text is rounded to the nearest float before
     * any comparison.
     */
    class Float_Interval extends AbstractInterval { 
        private Float max;        
        private Float min;
        
        public Float_Interval(DIAGCODEDTYPE dct, LIMIT low, LIMIT high) {
            
            super(dct, low, high);
            
            if (high == null) high = low;
        
            this.min = new Float(Float.parseFloat(low.getStringValue()));
            this.max = new Float(Float.parseFloat(high.getStringValue()));
        }
        
        public boolean isMaxGreaterThan(Object maxValue) {
            return this.max.floatValue() > ((Float)maxValue).floatValue();
        }
        
        public boolean isMaxSmallerThan(Object maxValue) {
            return this.max.floatValue() < ((Float)maxValue).floatValue();
        }
        
        public Object getMaxValue() {
            return this.max;
        }
        
        public boolean isMinEqualTo(Object minValue) {
            return this.min.floatValue() == ((Float)minValue).floatValue();
        }
        
        public boolean isMinGreaterThan(Object minValue) {
            return this.min.floatValue() > ((Float)minValue).floatValue();
        }
        
        public boolean isMinSmallerThan(Object minValue) {
            return this.min.floatValue() < ((Float)minValue).floatValue();
        }
        
        public Object getMinValue() {
            return this.min;
        }
        
    }
    
    /**
     * Same scheme as the float interval, but with double precision for float64 coded types.
     */
    class Double_Interval extends AbstractInterval {

        private Double max;
        private Double min;

        public Double_Interval(DIAGCODEDTYPE dct, LIMIT low, LIMIT high) {

            super(dct, low, high);

            if (high == null) high = low;

            this.min = new Double(Double.parseDouble(low.getStringValue()));
            this.max = new Double(Double.parseDouble(high.getStringValue()));
        }

        public boolean isMaxGreaterThan(Object maxValue) {
            return this.max.doubleValue() > ((Double) maxValue).doubleValue();
        }

        public boolean isMaxSmallerThan(Object maxValue) {
            return this.max.doubleValue() < ((Double) maxValue).doubleValue();
        }

        public Object getMaxValue() {
            return this.max;
        }

        public boolean isMinEqualTo(Object minValue) {
            return this.min.doubleValue() == ((Double) minValue).doubleValue();
        }

        public boolean isMinGreaterThan(Object minValue) {
            return this.min.doubleValue() > ((Double) minValue).doubleValue();
        }

        public boolean isMinSmallerThan(Object minValue) {
            return this.min.doubleValue() < ((Double) minValue).doubleValue();
        }

        public Object getMinValue() {
            return this.min;
        }

    }

    /**
     * Collects the intervals of one DOP and keeps the first overlapping pair found, for use in the
     * report text.
     */
    class IntervalContainer {
        
        private ArrayList intervals = new ArrayList();

        private AbstractInterval overlappingInterval1;
        private AbstractInterval overlappingInterval2;
        
        public AbstractInterval getOverlappingInterval1()
        {
          return overlappingInterval1;
}
        
        public AbstractInterval getOverlappingInterval2()
        {
          return overlappingInterval2;
}
        
        public IntervalContainer() {
        }
        
        public IntervalContainer(AbstractInterval i) {
            intervals.add(i);
        }
        
        /**
         * Sorts in place and stops at the first adjacent pair that overlaps, storing that pair for
         * the getters. Example: [0..5], [3..8] overlap because 5 > 3, while [0..5], [6..8] do not.
         */
        public boolean overlaps() {

            // an interval overlaps another if
            // [a] A.max > B.min
            // [b] B.min = A.max && B.isLoClosed && A.isHiClosed
            
            // the intervals are sorted and each one is compared to its following neighbour;
            // the search stops at the first overlap found.
            
            Collections.sort(intervals, new IntervalComparator());
            
            // With fewer than two intervals the loop body never runs, and false is returned.
            for (int i=0; i<intervals.size()-1; i++) {
                
                AbstractInterval currInterval = (AbstractInterval)intervals.get(i);
                AbstractInterval nextInterval = (AbstractInterval)intervals.get(i+1);
                
                // After sorting, the next min is never below the current min, so a current max
                // greater than the next min means the ranges share values.
                if (currInterval.isMaxGreaterThan(nextInterval.getMinValue())) {
                    overlappingInterval1 = currInterval;
                    overlappingInterval2 = nextInterval;
                    return true;
                }
                else if (nextInterval.isMinEqualTo(currInterval.getMaxValue()) && nextInterval.isLoClosed && currInterval.isHiClosed) {
                    overlappingInterval1 = currInterval;
                    overlappingInterval2 = nextInterval;
                    return true;
                }
            }
            
            return false;
        }
        
        public void add(AbstractInterval interval) {
            intervals.add(interval);
        }
    }
    
    HashSet jobNames = new HashSet();
    HashMap jobNamesSource = new HashMap();
    
    /**
     * storage, msq and lang are refreshed on every execute call; report uses msq and lang.
     */
    private IF_OdxDataStorage storage;
    private IF_MessageQueue msq;
    private int lang;
    
    /**
     * Static so that the static IntervalFactory can reach an outer instance; it holds the rule
     * from the most recent execute call.
     */
    private static BMW_OB_075 thisRule;    
    
    public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue msq, int lang) {

        // Has to come before any getInterval call, because the interval constructors are invoked
        // through thisRule.
        thisRule = this;
        this.storage = storage;
        this.msq = msq;
        this.lang = lang;

        DIAGLAYER[] layer = storage.getDiagLayers(odx);
        for (int i=0; i<layer.length; i++) {
            if (layer[i].isSetDIAGDATADICTIONARYSPEC()) {

                DIAGDATADICTIONARYSPEC ddds = layer[i].getDIAGDATADICTIONARYSPEC();
                if (ddds.isSetDATAOBJECTPROPS()) {
                    DATAOBJECTPROP[] dop = ddds.getDATAOBJECTPROPS().getDATAOBJECTPROPArray();
                    for (int j=0; j<dop.length; j++) {
                        // Only TEXTTABLE compu methods are checked; the rule's description text
                        // leaves the other categories to ASAM checks.
                        if (dop[j].getCOMPUMETHOD().getCATEGORY().equals(COMPUCATEGORY.TEXTTABLE)) {
                            if (dop[j].getCOMPUMETHOD().isSetCOMPUINTERNALTOPHYS()) {
                                if (dop[j].getCOMPUMETHOD().getCOMPUINTERNALTOPHYS().isSetCOMPUSCALES()) {

                                    COMPUSCALE[] cs = dop[j].getCOMPUMETHOD().getCOMPUINTERNALTOPHYS().getCOMPUSCALES().getCOMPUSCALEArray();
                                    // A new container for each DOP keeps the ranges of different
                                    // DOPs from being compared with each other.
                                    IntervalContainer ic = new IntervalContainer();

                                    for (int k=0; k<cs.length; k++) {
                                        // Because overlaps() re-sorts the whole list after every
                                        // add, a clash is found as soon as the second of the two
                                        // scales has been added.
                                        ic.add(IntervalFactory.getInstance().getInterval(dop[j], cs[k].getLOWERLIMIT(), cs[k].getUPPERLIMIT()));
                                        if (ic.overlaps()) {
                                            
                                            // Placeholders 0 to 5 are the DOP name, the layer
                                            // name, and then min and max of both intervals as
                                            // text; bytefield bounds print as lists of signed
                                            // bytes, e.g. [-95].
                                            report(this.lang, "BMW_OB_075-01", "Im DATA-OBJECT-PROP {0} im DIAG-LAYER {1} überlappen sich COMPU-SCALE Bereiche ({2}..{3} und {4}..{5}).",
                                                   new Object[] {
                                                           dop[j].getSHORTNAME(),
                                                           layer[i].getSHORTNAME(),
                                                           ic.getOverlappingInterval1().getMinValue().toString(),
                                                           ic.getOverlappingInterval1().getMaxValue().toString(),
                                                           ic.getOverlappingInterval2().getMinValue().toString(),
                                                           ic.getOverlappingInterval2().getMaxValue().toString()
                                                   },
                                                   dop[j], this.msq);
                                            // Leaves the scale loop for this DOP, so each DOP gets
                                            // at most one overlap message.
                                            break;
                                        }
                                    } //for
                                    
                                }
                            }
                        }
                    } //for
                }
            }
        } //for
        
    }
    
    public String getDescription(int lang) {
        // Looks up the long description under key BMW_OB_075-ld, with the German text as fallback;
        // the short form below uses the same fallback under -sd.
        return getString(lang, "BMW_OB_075-ld", "Die Bereiche der COMPU-SCALEs einer TEXTTABLE-Umrechnung dürfen nicht überlappen. Für alle anderen Umrechnungsmehoden ist dies durch ASAM-Regeln geprüft.", null);
    }
    
    public String getShortDescription(int lang) {
        return getString(lang, "BMW_OB_075-sd", "Die Bereiche der COMPU-SCALEs einer TEXTTABLE-Umrechnung dürfen nicht überlappen. Für alle anderen Umrechnungsmehoden ist dies durch ASAM-Regeln geprüft.", null);
    }
    
    public int getLevel() {
        return 2;
    }
    
    public int getPrio() {
        return -1;
    }
    
    public boolean getRTRelevance() {
        return true;
    }
   
    public String getRuleVersion() {
        // Returns the text between the first and last space of the keyword string, here "554".
        String cvsVer = "$Revision: 554 $";
        return cvsVer.substring(cvsVer.indexOf(' ')+1, cvsVer.lastIndexOf(' '));
    }
    
    /**
     * Needs nothing from ruleDir and always reports successful initialisation.
     */
    public boolean init(File ruleDir) {
    	return true;
    }
    
}
