/*
 * Picks one of sixteen lazily created singleton factories that build `WordArrayElement` values of
 * a fixed capacity from a `BigInteger`, a byte array or an int array, or as one or zero.
 * `getFactory` turns the requested word count into bits and walks the sizes from 160 to 640 in
 * 32-bit steps. It returns the first factory whose size covers the request, and wider requests
 * throw. Each factory's `one` and `zero` arrays hold one word more than its bit size divided by
 * 32.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class FieldFactory {
    /**
     * The sixteen widths listed here are the same values returned by the sixteen factories'
     * `getBitSize` methods, from 160 to 640 in steps of 32.
     */
    static final int[] bitSizes = new int[] { 160, 192, 224, 256, 288, 320, 352, 384, 416, 448, 480, 512, 544, 576, 608, 640 };

    /**
     * Common contract for the size-specific factories. A caller picks a factory once through
     * `getFactory` and then creates every element of that width through it.
     */
    interface ElementFactory {
        /**
         * Reports the bit width this factory was picked for in `getFactory`, not the length of the
         * int arrays it allocates.
         */
        int getBitSize();

        WordArrayElement fromBigInteger(final BigInteger bigInt);

        WordArrayElement fromBytes(final byte[] bytes);

        WordArrayElement fromInts(final int[] ints);

        WordArrayElement one();

        WordArrayElement zero();
    }

    /**
     * Widest factory, returned for requests of 609 to 640 bits, that is 20 words. It builds
     * `Value640` elements.
     */
    private static final class Size640Factory implements ElementFactory {
        private static Size640Factory instance = null;

        @Override
        public int getBitSize() {
            return 640;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value640(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value640(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value640(ints);
        }

        /**
         * Allocates 21 words (640 / 32 = 20, plus one spare), sets word 0 to 1 and leaves the rest
         * zero.
         */
        @Override
        public WordArrayElement one() {
            int[] ints = new int[21];
            ints[0] = 0x00000001;
            return new Value640(ints);
        }

        @Override
        public WordArrayElement zero() {
            // A fresh all-zero 21-word array on each call, so callers never share the zero value.
            return new Value640(new int[21]);
        }

        /**
         * Created on the first call and kept in `instance`, so later calls return the same object.
         */
        static Size640Factory getInstance() {
            if (instance == null) {
                instance = new Size640Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 577 to 608 bits, that is 19 words. It builds `Value608` elements.
     */
    private static final class Size608Factory implements ElementFactory {
        private static Size608Factory instance = null;

        @Override
        public int getBitSize() {
            return 608;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value608(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value608(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value608(ints);
        }

        @Override
        public WordArrayElement one() {
            // 20 words: 608 / 32 = 19 plus one spare. Only word 0 is set to 1.
            int[] ints = new int[20];
            ints[0] = 0x00000001;
            return new Value608(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 20-word zero array.
            return new Value608(new int[20]);
        }

        static Size608Factory getInstance() {
            if (instance == null) {
                instance = new Size608Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 545 to 576 bits, that is 18 words. It builds `Value576` elements.
     */
    private static final class Size576Factory implements ElementFactory {
        private static Size576Factory instance = null;

        @Override
        public int getBitSize() {
            return 576;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value576(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value576(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value576(ints);
        }

        @Override
        public WordArrayElement one() {
            // 19 words: 576 / 32 = 18 plus one spare. Word 0 is set to 1.
            int[] ints = new int[19];
            ints[0] = 0x00000001;
            return new Value576(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 19-word zero array.
            return new Value576(new int[19]);
        }

        static Size576Factory getInstance() {
            if (instance == null) {
                instance = new Size576Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 513 to 544 bits, that is 17 words. Unlike its neighbours, it builds
     * `WideFieldElement` values rather than a size-named class.
     */
    private static final class Size544Factory implements ElementFactory {
        private static Size544Factory instance = null;

        @Override
        public int getBitSize() {
            return 544;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new WideFieldElement(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new WideFieldElement(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new WideFieldElement(ints);
        }

        @Override
        public WordArrayElement one() {
            // 18 words: 544 / 32 = 17 plus one spare. Word 0 is set to 1.
            int[] ints = new int[18];
            ints[0] = 0x00000001;
            return new WideFieldElement(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 18-word zero array.
            return new WideFieldElement(new int[18]);
        }

        /**
         * Lazily created on the first request and reused after that.
         */
        static Size544Factory getInstance() {
            if (instance == null) {
                instance = new Size544Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 481 to 512 bits, that is 16 words. It builds `Value512` elements.
     */
    private static final class Size512Factory implements ElementFactory {
        private static Size512Factory instance = null;

        @Override
        public int getBitSize() {
            return 512;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value512(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value512(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value512(ints);
        }

        @Override
        public WordArrayElement one() {
            // 17 words: 512 / 32 = 16 plus one spare. Word 0 is set to 1.
            int[] ints = new int[17];
            ints[0] = 0x00000001;
            return new Value512(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 17-word zero array.
            return new Value512(new int[17]);
        }

        static Size512Factory getInstance() {
            if (instance == null) {
                instance = new Size512Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 449 to 480 bits, that is 15 words. It builds `Value480` elements.
     */
    private static final class Size480Factory implements ElementFactory {
        private static Size480Factory instance = null;

        @Override
        public int getBitSize() {
            return 480;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value480(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value480(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value480(ints);
        }

        @Override
        public WordArrayElement one() {
            // 16 words: 480 / 32 = 15 plus one spare. Word 0 is set to 1.
            int[] ints = new int[16];
            ints[0] = 0x00000001;
            return new Value480(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 16-word zero array.
            return new Value480(new int[16]);
        }

        static Size480Factory getInstance() {
            if (instance == null) {
                instance = new Size480Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 417 to 448 bits, that is 14 words. It builds `Value448` elements.
     */
    private static final class Size448Factory implements ElementFactory {
        private static Size448Factory instance = null;

        @Override
        public int getBitSize() {
            return 448;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value448(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value448(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value448(ints);
        }

        @Override
        public WordArrayElement one() {
            // 15 words: 448 / 32 = 14 plus one spare. Word 0 is set to 1.
            int[] ints = new int[15];
            ints[0] = 0x00000001;
            return new Value448(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 15-word zero array.
            return new Value448(new int[15]);
        }

        static Size448Factory getInstance() {
            if (instance == null) {
                instance = new Size448Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 385 to 416 bits, that is 13 words. It builds `Value416` elements.
     */
    private static final class Size416Factory implements ElementFactory {
        private static Size416Factory instance = null;

        @Override
        public int getBitSize() {
            return 416;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value416(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value416(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value416(ints);
        }

        @Override
        public WordArrayElement one() {
            // 14 words: 416 / 32 = 13 plus one spare. Word 0 is set to 1.
            int[] ints = new int[14];
            ints[0] = 0x00000001;
            return new Value416(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 14-word zero array.
            return new Value416(new int[14]);
        }

        static Size416Factory getInstance() {
            if (instance == null) {
                instance = new Size416Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 353 to 384 bits, that is 12 words. It builds `Value384` elements.
     */
    private static final class Size384Factory implements ElementFactory {
        private static Size384Factory instance = null;

        @Override
        public int getBitSize() {
            return 384;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value384(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value384(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value384(ints);
        }

        @Override
        public WordArrayElement one() {
            // 13 words: 384 / 32 = 12 plus one spare. Word 0 is set to 1.
            int[] ints = new int[13];
            ints[0] = 0x00000001;
            return new Value384(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 13-word zero array.
            return new Value384(new int[13]);
        }

        static Size384Factory getInstance() {
            if (instance == null) {
                instance = new Size384Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 321 to 352 bits, that is 11 words. It builds `Value352` elements.
     */
    private static final class Size352Factory implements ElementFactory {
        private static Size352Factory instance = null;

        @Override
        public int getBitSize() {
            return 352;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value352(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value352(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value352(ints);
        }

        @Override
        public WordArrayElement one() {
            // 12 words: 352 / 32 = 11 plus one spare. Word 0 is set to 1.
            int[] ints = new int[12];
            ints[0] = 0x00000001;
            return new Value352(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 12-word zero array.
            return new Value352(new int[12]);
        }

        static Size352Factory getInstance() {
            if (instance == null) {
                instance = new Size352Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 289 to 320 bits, that is 10 words. It builds `Value320` elements.
     */
    private static final class Size320Factory implements ElementFactory {
        private static Size320Factory instance = null;

        @Override
        public int getBitSize() {
            return 320;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value320(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value320(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value320(ints);
        }

        @Override
        public WordArrayElement one() {
            // 11 words: 320 / 32 = 10 plus one spare. Word 0 is set to 1.
            int[] ints = new int[11];
            ints[0] = 0x00000001;
            return new Value320(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 11-word zero array.
            return new Value320(new int[11]);
        }

        static Size320Factory getInstance() {
            if (instance == null) {
                instance = new Size320Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 257 to 288 bits, that is 9 words. It builds `Value288` elements.
     */
    private static final class Size288Factory implements ElementFactory {
        private static Size288Factory instance = null;

        @Override
        public int getBitSize() {
            return 288;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Value288(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Value288(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Value288(ints);
        }

        @Override
        public WordArrayElement one() {
            // 10 words: 288 / 32 = 9 plus one spare. Word 0 is set to 1.
            int[] ints = new int[10];
            ints[0] = 0x00000001;
            return new Value288(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 10-word zero array.
            return new Value288(new int[10]);
        }

        static Size288Factory getInstance() {
            if (instance == null) {
                instance = new Size288Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 225 to 256 bits, that is 8 words. It builds `NineWordFieldElement`
     * values, whose arrays here are 9 words long.
     */
    private static final class Size256Factory implements ElementFactory {
        private static Size256Factory instance = null;

        @Override
        public int getBitSize() {
            return 256;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new NineWordFieldElement(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new NineWordFieldElement(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new NineWordFieldElement(ints);
        }

        @Override
        public WordArrayElement one() {
            // 9 words: 256 / 32 = 8 plus one spare. Word 0 is set to 1.
            int[] ints = new int[9];
            ints[0] = 0x00000001;
            return new NineWordFieldElement(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 9-word zero array.
            return new NineWordFieldElement(new int[9]);
        }

        /**
         * Lazily created on the first request and reused after that.
         */
        static Size256Factory getInstance() {
            if (instance == null) {
                instance = new Size256Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 193 to 224 bits, that is 7 words. It builds `FieldElement256`
     * values backed by 8-word arrays.
     */
    private static final class Size224Factory implements ElementFactory {
        private static Size224Factory instance = null;

        @Override
        public int getBitSize() {
            return 224;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new FieldElement256(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new FieldElement256(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new FieldElement256(ints);
        }

        @Override
        public WordArrayElement one() {
            // 8 words: 224 / 32 = 7 plus one spare. Word 0 is set to 1.
            int[] ints = new int[8];
            ints[0] = 0x00000001;
            return new FieldElement256(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 8-word zero array.
            return new FieldElement256(new int[8]);
        }

        static Size224Factory getInstance() {
            if (instance == null) {
                instance = new Size224Factory();
            }

            return instance;
        }
    }

    /**
     * Returned for requests of 161 to 192 bits, that is 6 words. It builds `Field224Element`
     * values backed by 7-word arrays.
     */
    private static final class Size192Factory implements ElementFactory {
        private static Size192Factory instance = null;

        @Override
        public int getBitSize() {
            return 192;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new Field224Element(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new Field224Element(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new Field224Element(ints);
        }

        @Override
        public WordArrayElement one() {
            // 7 words: 192 / 32 = 6 plus one spare. Word 0 is set to 1.
            int[] ints = new int[7];
            ints[0] = 0x00000001;
            return new Field224Element(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 7-word zero array.
            return new Field224Element(new int[7]);
        }

        static Size192Factory getInstance() {
            if (instance == null) {
                instance = new Size192Factory();
            }

            return instance;
        }
    }

    /**
     * Narrowest factory, returned for every request of 160 bits or fewer. It builds
     * `FieldElement192` values backed by 6-word arrays.
     */
    private static final class Size160Factory implements ElementFactory {
        private static Size160Factory instance = null;

        @Override
        public int getBitSize() {
            return 160;
        }

        @Override
        public WordArrayElement fromBigInteger(final BigInteger bigInt) {
            return new FieldElement192(bigInt);
        }

        @Override
        public WordArrayElement fromBytes(final byte[] bytes) {
            return new FieldElement192(bytes);
        }

        @Override
        public WordArrayElement fromInts(final int[] ints) {
            return new FieldElement192(ints);
        }

        @Override
        public WordArrayElement one() {
            // 6 words: 160 / 32 = 5 plus one spare. Word 0 is set to 1.
            int[] ints = new int[6];
            ints[0] = 0x00000001;
            return new FieldElement192(ints);
        }

        @Override
        public WordArrayElement zero() {
            // Each call allocates a new 6-word zero array.
            return new FieldElement192(new int[6]);
        }

        /**
         * Lazily created on the first request and reused after that.
         */
        static Size160Factory getInstance() {
            if (instance == null) {
                instance = new Size160Factory();
            }

            return instance;
        }
    }

    /**
     * `request` is a word count, and `dummy` does not affect the choice.
     */
    static FieldFactory.ElementFactory getFactory(final int request, final int dummy) {
        // Converts words to bits. For example, 8 words gives 256 bits, which selects
        // `Size256Factory`, and 9 words gives 288 bits, which selects `Size288Factory`.
        int requiredBits = request * Integer.SIZE;
        // The tests go from narrow to wide, so the first size that fits wins. A request of zero or
        // fewer words also lands here.
        if (requiredBits <= 160) {
            return Size160Factory.getInstance();
        } else if (requiredBits <= 192) {
            return Size192Factory.getInstance();
        } else if (requiredBits <= 224) {
            return Size224Factory.getInstance();
        } else if (requiredBits <= 256) {
            return Size256Factory.getInstance();
        } else if (requiredBits <= 288) {
            return Size288Factory.getInstance();
        } else if (requiredBits <= 320) {
            return Size320Factory.getInstance();
        } else if (requiredBits <= 352) {
            return Size352Factory.getInstance();
        } else if (requiredBits <= 384) {
            return Size384Factory.getInstance();
        } else if (requiredBits <= 416) {
            return Size416Factory.getInstance();
        } else if (requiredBits <= 448) {
            return Size448Factory.getInstance();
        } else if (requiredBits <= 480) {
            return Size480Factory.getInstance();
        } else if (requiredBits <= 512) {
            return Size512Factory.getInstance();
        } else if (requiredBits <= 544) {
            return Size544Factory.getInstance();
        } else if (requiredBits <= 576) {
            return Size576Factory.getInstance();
        } else if (requiredBits <= 608) {
            return Size608Factory.getInstance();
        } else if (requiredBits <= 640) {
            return Size640Factory.getInstance();
        } else {
            // More than 20 words (640 bits) has no fixed-size factory and is rejected with an
            // unchecked exception.
            throw new RuntimeException("dont use generic integers, please (tried to use " + requiredBits + " bits)");
        }
    }
}
