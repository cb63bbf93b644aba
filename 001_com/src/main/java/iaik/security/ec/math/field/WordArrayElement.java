/*
 * Abstract base for fixed-size numbers stored as arrays of 32-bit words, least significant word
 * first, where subclasses supply the word count and all arithmetic. The base class converts
 * big-endian byte arrays to and from the word array, reads single bits and parity, and formats
 * hex. A field initializer calls the abstract computeWordCount while the object is being
 * constructed, so a subclass's version runs before the subclass's own fields are set and must not
 * rely on them.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;
import java.util.Arrays;

abstract class WordArrayElement implements Copyable, Comparable {

  int[ ] words;

  boolean dirty;

  private final int wordCount = this.computeWordCount();

  /**
   * Used as i & indexMask to pick the bit position inside a word, paired with i >>> 5 for the word
   * index.
   */
  static final int indexMask = Constants2.BIT_MASKS[ 5 ];

  static final int byteMask = Constants2.BIT_MASKS[ 8 ];

  /**
   * Rounds a bit count up to whole words: 33 bits give (33 + 31) >>> 5 = 2 words, and 0 bits give
   * 0.
   */
  static int wordsForBits ( int arraySize ) {
    return ( arraySize + 31 ) >>> 5;
  }

  public abstract int computeWordCount();

  public boolean getDirty ( ) {
    return dirty;
  }

  public void clearDirty ( ) {
    dirty = false;
  }

  // Skips leading zero bytes and packs the big-endian bytes into little-endian 32-bit words.
  final int[ ] bytesToWords ( final byte[ ] bytes ) {
    // The result always has wordCount words, and null or empty input yields all zeros.
    int[ ] result = new int[ wordCount ];

    if ( bytes == null || bytes.length == 0 ) {
      return result;
    }

    int i = 0;
    while ( i < bytes.length && bytes[ i ] == 0 ) {
      i++;
    }

    // Walks backwards from the least significant byte, filling each word low byte first and
    // stopping once index i is passed. For example, {0x00, 0x01, 0x02, 0x03, 0x04, 0x05} skips one
    // zero and gives word 0 = 0x02030405 and word 1 = 0x01.
    for ( int j = 0, k = bytes.length - 1; k >= i; j++ ) {
      int value = bytes[ k-- ] & byteMask;

      if ( k < i ) {
        result[ j ] = value;
        break;
      }

      value |= ( bytes[ k-- ] & byteMask ) << 8;

      if ( k < i ) {
        result[ j ] = value;
        break;
      }

      value |= ( bytes[ k-- ] & byteMask ) << 16;

      if ( k < i ) {
        result[ j ] = value;
        break;
      }

      value |= ( bytes[ k-- ] & byteMask ) << 24;

      result[ j ] = value;
    }

    return result;
  }

  public abstract WordArrayElement invert();

  final WordArrayElement clearHighWord ( ) {
    // Zeros the most significant word in place and returns this for chaining.
    this.words[ wordCount - 1 ] = 0;
    return this;
  }

  public abstract WordArrayElement add ( final WordArrayElement addend );

  public abstract WordArrayElement subtract ( final WordArrayElement subtrahend );
  
  public abstract WordArrayElement multiply ( final WordArrayElement multiplier );

  public abstract WordArrayElement divide ( final WordArrayElement divisor );

  public abstract WordArrayElement remainder ( final WordArrayElement addend );

  public abstract WordArrayElement modularReduce ( final WordArrayElement modulus );

  public abstract WordArrayElement shiftRight ( final int i );

  public abstract WordArrayElement addValue ( final Copyable addend );

  public abstract WordArrayElement subtractValue ( final Copyable subtrahend );
  
  public abstract WordArrayElement square();
  
  public abstract WordArrayElement addShifted ( final long i, final WordArrayElement value );

  public abstract boolean isOne();

  public abstract boolean isZero();

  final boolean testBit(int i){
    return this.bitValue(i) != 0;
  }

  final int bitValue(int i){
    // The unsigned shift makes bit 31 read as 1 rather than a sign bit; an index past the array
    // throws ArrayIndexOutOfBoundsException.
    return ( this.words[ i >>> 5 ] >>> ( i & indexMask ) ) & 1;
  }

  final boolean isEven(){
    return ( this.words[0] & 1 ) == 0;
  }

  final boolean isOdd(){
    return ( this.words[0] & 1 ) == 1;
  }
  
  public abstract WordArrayElement shiftLeft ( final int i );
  
  public abstract WordArrayElement shiftRightInPlace ( final int i );
  
  public abstract WordArrayElement negate ( );
  
  public abstract WordArrayElement squareRoot ( );

  public abstract WordArrayElement twice();

  public abstract WordArrayElement shiftLeftInPlace ( final int i );

  public abstract WordArrayElement halve();

  public abstract WordArrayElement increment();

  public abstract WordArrayElement decrement();

  public abstract WordArrayElement complement();

  public abstract int getBit(final int index);

  final BigInteger toBigInteger() {
    // Signum 1 keeps a value whose top bit is set positive.
    return new BigInteger(1, this.toBytes(this.words.length << 2));
  }

  public final byte[ ] toBytes (final int length) {
    // Writes big-endian, with word 0 at the tail. A shorter length drops high bytes, while a
    // longer one leaves leading zeros; length 6 with words {0x02030405, 0x01} gives 00 01 02 03 04
    // 05.
    final byte[ ] result = new byte[ length ];

    boolean done = false;

    for ( int i = 0; !done; i++ ) {
      for ( int j = 0; j < 4; j++ ) {
        if ( ( i << 2 ) + j < length && i < wordCount ) {
          result[ length - 1 - ( i << 2 ) - j ] = ( byte ) ( ( words[ i ] >>> ( j << 3 ) ) & byteMask );
        } else {
          done = true;
        }
      }
    }

    return result;
  }

  public abstract boolean equals ( final Object obj );

  public final int hashCode ( ) {
    return Arrays.hashCode ( words );
  }

  public abstract WordArrayElement copy();

  public abstract int compareMagnitude ( final WordArrayElement other );

  public final String toString ( ) {
    // Skips leading zero words but always prints word 0, each word as eight hex digits, so zero
    // prints "00000000".
    StringBuilder sb = new StringBuilder ( ( wordCount << 3 ) );
    boolean beginning = true;
    for ( int i = wordCount - 1; i >= 0; i-- ) {
      if ( beginning && i > 0 ) {
        if ( words[i] == 0 ) {
          continue;
        }
        beginning = false;
      }
      sb.append ( String.format ( "%08x", words[i] ) );
    }
    return sb.toString ( );
  }

  public Object clone ( ) throws CloneNotSupportedException {
    return this.copy();
  }

  public int compareTo ( final Object obj ) {
    // An argument that is not a WordArrayElement throws ClassCastException.
    return this.compareMagnitude ( ( WordArrayElement ) obj );
  }
}
