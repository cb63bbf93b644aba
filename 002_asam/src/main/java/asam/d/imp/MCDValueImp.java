package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.caltelix.asam3dserver.MCDObjectsFactory;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 * Holds one value of one datatype, and only the field matching datatype is meaningful. A value
 * starts untyped (255) and the first typed setter fixes its type. Later setters of another type
 * throw, and clear() makes the value untyped again.
 */
class MCDValueImp implements MCDValue {
	   
	   // Data members (datatype 255 marks a value without a datatype yet)
		int        datatype = 255;
		float      float32 = 0;
		double     float64 = 0;
	    byte       int8 = 0;
	    short      int16 = 0;
	    int        int32 = 0;
	    long       int64 = 0;
	    /**
	     * Unsigned types sit in the next wider signed Java type so their full range fits: uint8 in
	     * short, uint16 in int, uint32 in long, uint64 in BigInteger. For example, uint8 255 would
	     * read as -1 in a byte.
	     */
	    short      uint8 = 0;
	    int        uint16 = 0;
	    long       uint32 = 0;
	    BigInteger uint64 = null;
	    String     asciiString = null;
	    String     unicodeString = null;
	    byte[]     bitfield = null;
	    byte[]     bytefield = null;
	    boolean    bool = false;
	    
	    /**
	     * While set, every setter and setValueAsString pushes this whole value into that parameter
	     * through DoNonCompliantStuff.
	     */
	    MCDRequestParameterImp m_RequestParameter = null;
	    
	    /**
	     * Shared by all instances and created on the first setObjectType call.
	     */
	    static MCDEnumValueImp enumValue = null;

	   /**
	    * Default constructor
	    */
	   public MCDValueImp() {
	   }

	   /**
	    * Always throws. The message names the current datatype as the expected one and appends
	    * Origin. Every getter still ends with a return after calling this, because Java cannot
	    * tell that this method never returns normally.
	    */
	   private void throwException(String Origin) throws MCDException {
		   MCDEnumValueImp enumVal = new MCDEnumValueImp();
		   MCDErrorImp err = new MCDErrorImp();
		   err.code = 49168;
		   err.codeDescription = "Invalid parametertype";
		   err.vendorCodeDescription = "Value type mismatch! "
				   + enumVal.getStringFromEnum(this.datatype)
				   + " expected!. Called from "
				   + Origin;
		   err.severity = 0x00000803;
		   MCDParameterizationExceptionImp ex =
			   new MCDParameterizationExceptionImp(err);
		   
		   throw ex;
	   }
	   
	   /**
	    * A setter is allowed only when the value is untyped (255) or already has the given type,
	    * and then the type is fixed to it. Any other pairing throws, for example setInt32 on a
	    * value holding float32.
	    */
	   private void checkSetterDataTypeAndSet2Type(int datatype) throws MCDException {
		   if ((this.datatype != datatype)
			   && (this.datatype != 255)) {
			   MCDEnumValueImp enumVal = new MCDEnumValueImp();
			   MCDErrorImp err = new MCDErrorImp();
			   String Msg = "checkSetterDataTypeAndSet2Type given type " + enumVal.getStringFromEnum(datatype);
			   throwException(Msg);
			
		   }
		   this.datatype = datatype;			  
	   }
	   
	   /**
	    * Unlike the setters, this retypes even a value that already holds another type, and the
	    * old field keeps its content. The number is checked only by asking the enum table for its
	    * name. If that lookup throws, an invalid-datatype error is raised and datatype stays
	    * unchanged.
	    */
	   void setObjectType(int datatype) throws MCDException {
		   if (enumValue == null)
			   enumValue = new MCDEnumValueImp(); 		
		   try {
			   // The name itself is not used; only whether the lookup throws matters.
			   String tmp = enumValue.getStringFromEnum(datatype);
		   } catch (MCDException e) {
			   throw new MCDExceptionImp(new MCDErrorImp(49168,
							 "DataType invalid: " + datatype, 2051 ,
							 "Invalid Datatype in 'MCDValueImp.setObjectType'",
									1111));    
     	  }
	   	  this.datatype = datatype;
	   }
	   
	   
	   /**
	    * This function returns the type of the object in the type MCDEnum.
	    */
	   public int getObjectType() throws MCDException {
		   // A constant, the same for every value whatever its datatype.
		   return 1064;
	   }
	   
	   
	   /**
	    * This function clears the contents of the value object.
	    */
	   public void clear() throws MCDException {
		   // Resetting to 255 lets the next setter pick any type. The linked request parameter is
		   // kept and is not notified.
		   this.datatype = 255;
		   this.float32 = 0;
		   this.float64 = 0;
		   this.int8 = 0;
		   this.int16 = 0;
		   this.int32 = 0;
		   this.int64 = 0;
		   uint8 = 0;
		   uint16 = 0;
		   uint32 = 0;
		   uint64 = null;
		   this.asciiString = null;
		   this.unicodeString = null;
		   this.bitfield = null;
		   this.bytefield = null;
		   this.bool = false;
		   
	   }
	   
	
	   
	   /**
	    * This function returns the value as string. This function
	    * will only work if the data type of the value is one of the variants of
	    * an ASCII string.
	    */
	   public String getAsciistring() throws MCDException {
		   // Both 1 and 18 are accepted here; setAsciistring itself only ever stores type 1.
		   if ((this.datatype == 1)
			   || (this.datatype == 18))
			   return asciiString;
		   
		   else
			   throwException("getAsciistring");
					
		   return asciiString;
	   }
	   
	   /**
	    * This function returns the value encoded in a byte array. This function
		* will only work if the data type of the value is a bitfield.
		*/
	   public byte[] getBitfield() throws MCDException {
		   if (this.datatype == 2) {
			   return bitfield;
		   } else
			   throwException("getBitfield");
				
		   return bitfield;
	   }
	   
	   
	   /**
	    * This function retrieves a reference pointer to the byte array
	    * containing the value that is associated to the value object.
	    */
	   public byte[] getBytefield() throws MCDException {
		   if (this.datatype == 3)
			   return bytefield;
		   else
			   throwException("getBytefield");
	    
		   return bytefield;
	   }
	   
	   
	   /**
	    * This function retrieves the 'datatype' of the value contained in the
	    * value object.
	    */
	   public int getDataType() throws MCDException {
		   return this.datatype;
	   }
	   
	   
	   /**
	    * This function returns the value stored in this value object as a floating
	    * point 32bit datatype (see IEEE 754). If the actual datatype of the value is
	    * different, this method will throw an exception.
	    */
	   public float getFloat32() throws MCDException {
		   if (this.datatype == 4)
			   return this.float32;
		   else
			   throwException("getFloat32");
		    
		   return this.float32;
	   }
	   
	   
	   /**
	    * This function returns the value stored in this value object as a floating
	    * point 64bit datatype (see IEEE 754). If the actual datatype of the value is
	    * different, this method will throw an exception.
	    */
	   public double getFloat64() throws MCDException {
		   if (this.datatype == 5)
			   return this.float64;
		   else
			   throwException("getFloat64");
	    		    
		   return this.float64;
	   }
	   
	   
	   /**
	    * This function returns the value stored in this value object as a signed
	    * 16bit integer. If the actual datatype of the value is different, this
	    * method will throw an exception.
	    */
	   public short getInt16() throws MCDException {
		   if (this.datatype == 6)
			   return int16;
		   else
			   throwException("getInt16");
			    
		   return int16;
	   }
	   
	
	   
	   /**
	    * This function returns the value stored in this value object as a signed
	    * 32bit integer. If the actual datatype of the value is different, this
	    * method will throw an exception.
	    */
	   public int getInt32() throws MCDException {
		   if (this.datatype == 7)
			   return int32;
		   else
			   throwException("getInt32");
	    
		   return int32;
	   }
	   
	   /**
	    * This function returns the value stored in this value object as a signed
	    * 64bit integer. If the actual datatype of the value is different, this
	    * method will throw an exception.
	    */
	   public long getInt64() throws MCDException {
		   if (this.datatype == 8)
			   return int64;
		   else
			   throwException("getInt64");
	    
		   return int64;
	   }
	   
	   
	   /**
	    * This function returns the value stored in this value object as a signed
	    * 8bit integer. If the actual datatype of the value is different, this
	    * method will throw an exception.
	    */
	   public byte getInt8() throws MCDException {
		   if (this.datatype == 9)
			   return int8;
		   
		   else
			   throwException("getInt8");
	    
		   return int8;
	   }
	   
	
	   
	   /**
	    * This function returns the length of the stored bitfield, bytefield,
	    * ASCII string or unicode2 string. For other datatypes this method will
	    * throw an exception.
	    */
	   public int getLength() throws MCDException {
		   // Counts array elements for types 2 and 3 and chars for types 1 and 14. A null stored
		   // by a setter ends in a NullPointerException here.
		   if (this.datatype == 2)
			   return bitfield.length;
		   else
			   if (this.datatype == 3)
				   return bytefield.length;
			   else
				   if ((this.datatype == 1))
					   return asciiString.length();
				   else
					   if (this.datatype == 14)
						   return unicodeString.length();
					   else
						   throwException("getLength");
						   
		   return 0;	 
	   }
	   
	   /**
	    * This function returns the value stored in this value object as an
	    * unsigned 16bit integer. If the actual datatype of the value is different,
	    * this method will throw an exception.
	    */
	   public int getUint16() throws MCDException {
		   if (this.datatype == 10)
			   return uint16;
		   else
			   throwException("getUint16");
	    
		   return uint16;
	   }
	   
	
	   
	   /**
	    * This function returns the value stored in this value object as an
	    * unsigned 32bit integer. If the actual datatype of the value is different,
	    * this method will throw an exception.
	    */
	   public long getUint32() throws MCDException {
		   if (this.datatype == 11)
			   return uint32;
		   else
			   throwException("getUint32");
	    
		   return uint32;	   
	   }
	   
	
	   
	   /**
	    * This function returns the value stored in this value object as an
	    * unsigned 64bit integer. If the actual datatype of the value is different,
	    * this method will throw an exception.
	    */
	   public BigInteger getUint64() throws MCDException {
		   if (this.datatype == 12)
			   return uint64;
		   else
			   throwException("getUint64");
	    
		   return uint64;
	   }
	   
	
	   
	   /**
	    * This function returns the value stored in this value object as an
	    * unsigned 8bit integer. If the actual datatype of the value is different,
	    * this method will throw an exception.
	    */
	   public short getUint8() throws MCDException {
		   if (this.datatype == 13)
			   return uint8;
		   else
			   throwException("getUint8");
	    
		   return uint8;
	   }  
	   
	   
	   /**
	    * This function returns the value stored in this value object as unicode2
	    * string. If the actual datatype of the value is different, this method
	    * will throw an exception.
	    */
	   public String getUnicode2string255() throws MCDException {
		   if (this.datatype == 14)
			   return unicodeString;
		   else
			   throwException("getUnicode2string255");
		    
		   return unicodeString;	   
	   }
	   
	
	   /**
	    * This function returns the value stored in this value object as a boolean
	    * value. If the actual datatype of the value is different, this method
	    * will throw an exception.
	    */
	   public boolean getBoolean() throws MCDException {
		   if (this.datatype == 19)
			   return bool;
		   else
			   throwException("getBoolean");
		   return bool;	   
	   }
	   
	
	
	   
	   /**
	    * This function sets an ASCII string value. If the value already has
	    * another datatype, the string is stored as unicode2 string in
	    * non-compliant mode; otherwise an exception is thrown.
	    */
	   public void setAsciistring(String value) throws MCDException {
	        // A type clash is not always an error here. In non-compliant mode the text goes to
	        // unicodeString and the type becomes 14, whatever type the value held before, e.g.
	        // int32.
	        int data_type = 1;
		   
		   if ((this.datatype != data_type)
			   && (this.datatype != 255)) {
			   if (this.IsNonCompliant()) {
				   this.datatype = 14;
				   this.unicodeString = value;
				   this.DoNonCompliantStuff();
				   return;
			   } else
				   throwException("setAsciistring");
		   }
		   datatype = data_type;
		   asciiString = value;
		   this.DoNonCompliantStuff();
	   }
	   
	
	
	   
	   /**
	    * This function sets the value given to be a bitfield.
	    */
	   public void setBitfield(byte[] value) throws MCDException {
		   // The type check runs before the store so a rejected call leaves both the field and the
		   // linked request parameter untouched. Every setter below keeps this order.
		   checkSetterDataTypeAndSet2Type(2);
		   bitfield = value;
		   // Called after the store so the request parameter receives the new value.
		   this.DoNonCompliantStuff();
	   }
	   
	
	
	   
	   /**
	    * This function sets a byte array 'bytefield' on the value of this object.
	    */
	   public void setBytefield(byte[] value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(3);
	    
		   bytefield = value;
		   this.DoNonCompliantStuff();
	   }
	
	
	   /**
	    * This function sets the value given to be a floating point 32bit datatype
	    * (see IEEE 754).
	    */
	   public void setFloat32(float value) throws MCDException {
			  checkSetterDataTypeAndSet2Type(4);
			  float32 = value;
			  this.DoNonCompliantStuff();
	   }
	   
	   
	   /**
	    * This function sets the value given to be a floating point 64bit datatype
	    * (see IEEE 754).
	    */
	   public void setFloat64(double value) throws MCDException {
			  checkSetterDataTypeAndSet2Type(5);
			  float64 = value;
			  this.DoNonCompliantStuff();
	   }
	   
	   /**
		 * This function sets the value given to be a signed 16bit integer.
		 */
	   public void setInt16(short value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(6);
		   int16 = value;
		   this.DoNonCompliantStuff();
	   }
	   
	
	
	   
	   
	   /**
	    * This function sets the value given to be a signed 32bit integer.
		*/
	   public void setInt32(int value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(7);
		   int32 = value;
		   this.DoNonCompliantStuff();
	   }
	   
	
	   
	   /**
	    * This function sets the value given to be a signed 64bit integer.
	    */
	   public void setInt64(long value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(8);
		   int64 = value;
		   this.DoNonCompliantStuff();
	   }
	   
	   
	
	   
	   /**
	    * This function sets the value given to be a signed 8bit integer.
	    */
	   public void setInt8(byte value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(9);
		   int8 = value;
		   this.DoNonCompliantStuff();
	   }
	   
	  
	   
	   /**
	    * This function sets the value given to be an unsigned 16bit integer.
	    */
	   public void setUint16(int value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(10);
		   uint16 = value;
		   this.DoNonCompliantStuff();
	   }
	   
	
	
	   
	   /**
	    * This function sets the value given to be an unsigned 32bit integer.
	    */
	   public void setUint32(long value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(11);
		   uint32 = value;
		   this.DoNonCompliantStuff();
	   }
	   
	   
	
	   
	   /**
	    * This function sets the value given to be an unsigned 64bit integer.
	    */
	   public void setUint64(BigInteger value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(12);
		   uint64 = value;
		   this.DoNonCompliantStuff();
	   }
	   
	   /**
	    * This function sets the value given to be an unsigned 8bit integer.
	    */
	   public void setUint8(short value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(13);
		   uint8 = value;
		   this.DoNonCompliantStuff();
	   }
	   
	   
	
	   
	   /**
	    * This function sets the value given to be unicode2 string.
	    */
	   public void setUnicode2string(String value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(14);
		   unicodeString = value;
		   this.DoNonCompliantStuff();
	   }
	   
	
	   /**
	    * This function returns the value stored in this value object as unicode2
	    * string. If the actual datatype of the value is different, this method
	    * will throw an exception.
	    */
	   public String getUnicode2string() throws MCDException {
		   // Unlike getUnicode2string255, which returns a null string as it is, this throws
		   // NullPointerException when no string was stored.
		   if (this.datatype == 14)
			   return unicodeString.toString();
		   else
			   throwException("getUnicode2string");
		    
		   return unicodeString.toString();	   
	   }
	   
	
	
	   
	   /**
	    * This function sets the value given to be boolean
	    */
	   public void setBoolean(boolean value) throws MCDException {
		   checkSetterDataTypeAndSet2Type(19);
		   bool = value;
		   this.DoNonCompliantStuff();
	   }
	   
	 
		public String getValueAsString() throws MCDException {
			String result = null;
			switch (this.datatype) {
					case  2:
						// Each byte prints as its unsigned decimal value without padding. For
						// example, 0x05 prints as "5" and 0xF0 (-16) prints as "240".
						StringBuffer strBuffer = new StringBuffer();
						for (int i = 0; i < bitfield.length; i++) {
							if (i > 0) strBuffer.append(" ");
							strBuffer.append(Long.toString(bitfield[i] & 0xFF));
						}
						result = strBuffer.toString();
						break;
					case  3:
						strBuffer = new StringBuffer();
						// Only non-compliant mode cuts the output to the first 30 bytes; otherwise
						// every byte is printed.
						long max = bytefield.length;
						// non-compliant mode shows at most 30 bytes
						if (this.IsNonCompliant()) {
							if (max > 30) max = 30;
						}
						for (int i = 0; i < max; i++) {
							if (i > 0) strBuffer.append(" ");
							strBuffer.append(Long.toString(bytefield[i] & 0xFF));
						}
						result = strBuffer.toString();
						break;
					case  9:
						result = Long.toString(int8);
						break;
					case  6:
						result = Long.toString(int16);
						break;
					case  7:
						result = Long.toString(int32);
						break;
					case  8:
						result = Long.toString(int64);
						break;
					case  13:
						// The wider holders print unsigned values directly: uint8 200 gives "200".
						result = Long.toString(uint8);
						break;
					case  10:
						result = Long.toString(uint16);
						break;
					case  11:
						result = Long.toString(uint32);
						break;
					case  12:
						result = uint64.toString();
						break;
					case  4:
						result = Float.toString(float32);
						break;				
					case  5:
						result = Double.toString(float64);
						break;				
					case  1:
						result = asciiString;
						break;
					case  14:
						result = unicodeString;
						break;
					case  19:
						result = Boolean.toString(bool);
						break;
	   
					// Reached for an untyped value (255) and for any type without a case above.
					default:
							String vendorcodedescr = new String("Value type mismatch! " + MCDObjectsFactory.getMCDEnumValueInstance().getStringFromEnum(this.datatype) + " expected!");
							MCDError newError = MCDObjectsFactory.createMCDErrorInstance(49168, "Value type mismatch",
																					     2051, vendorcodedescr , 1111);
							throw MCDObjectsFactory.createtMCDExceptionInstance(newError);

			}
			return result;
		}
		
			
		/**
		 * Parses text into the field of the current datatype and never changes the type, so the
		 * type must already be set; on an untyped value this throws. Malformed numbers throw
		 * NumberFormatException, not MCDException.
		 */
		public void setValueAsString(String value	) throws MCDException {
			
			switch (this.datatype) {
					case  2:
						// Tokens are whitespace-separated decimal numbers, each cut to its low 8
						// bits: "255 256 -1" gives bytes -1, 0, -1.
						StringTokenizer tokenizer = new StringTokenizer(value);
						// Empty or blank input leaves the previous array in place.
						if (tokenizer.countTokens() > 0) {
							bitfield = new byte[tokenizer.countTokens()];
							int i = 0;
							while (tokenizer.hasMoreTokens()) {
								Long temp = new Long(tokenizer.nextToken());
								bitfield[i] = temp.byteValue();
								i++;
							}
						}
						break;
					case  3:
						tokenizer = new StringTokenizer(value);
						if (tokenizer.countTokens() > 0) {
							bytefield = new byte[tokenizer.countTokens()];
							int i = 0;
							while (tokenizer.hasMoreTokens()) {
								Long temp = new Long(tokenizer.nextToken());
								bytefield[i] = temp.byteValue();
								i++;
							}
						}
						break;
					case  13:
						Short tempShort = new Short(value);
						uint8 = tempShort.shortValue();
						break;
					case  10:
						Integer tempInteger = new Integer(value);
						uint16 = tempInteger.intValue();
						break;
					case  11:
						Long tempLong = new Long(value);
						uint32 = tempLong.longValue();
						break;
					case  12:
						uint64 = new BigInteger(value);
						break;
					case  9:
						Byte tempByte = new Byte(value);
						int8 = tempByte.byteValue();
						break;
					case  6:
						tempShort = new Short(value);
						int16 = tempShort.shortValue();
						break;
					case  7:
						tempInteger = new Integer(value);
						int32 = tempInteger.intValue();
						break;
					case  8:
						tempLong = new Long(value);
						int64 = tempLong.longValue();
						break;
					case  4:
						Float tempFloat = new Float(value);
						float32 = tempFloat.floatValue();
						break;				
					case  5:
						Double tempDouble = new Double(value);
						float64 = tempDouble.doubleValue();
						break;				
					case  1:
						asciiString = new String(value);
						break;
					case  14:
						unicodeString = new String(value);
						break;
					case  19:
						// Only "true" in any letter case gives true; any other text, including
						// null, gives false.
						Boolean tempBoolean = new Boolean(value);
						bool = tempBoolean.booleanValue();
						break;
					default:
							String vendorcodedescr = new String("Value type mismatch! " + MCDObjectsFactory.getMCDEnumValueInstance().getStringFromEnum(this.datatype) + " expected!");
							MCDError newError = MCDObjectsFactory.createMCDErrorInstance(49168, "Value type mismatch",
																2051, vendorcodedescr , 1112);
							throw MCDObjectsFactory.createtMCDExceptionInstance(newError);
					

			}
			
		    // Reached only when parsing succeeds; a throw above skips the update of the request
		    // parameter.
		    this.DoNonCompliantStuff();
			
		}
		
		/**
		 * Reads the flag from the factory's ini properties on every call. If reading fails, this
		 * throws a type-mismatch exception through throwException instead of returning false.
		 */
		public boolean IsNonCompliant() throws MCDException {
			try {
				return MCDObjectsFactory.getIniProperties().isNonCompliant();
			
			} catch (MCDException e) {
				throwException("NON_COMPLIANT NOT set");
			    return false;
			}
		}
		 
		/**
		 * Passing null unlinks the parameter, after which setters no longer push values.
		 */
		public void SetRequestParameter(MCDRequestParameterImp requestParameter) {
			this.m_RequestParameter = requestParameter;
		}
		
		/**
		 * Does nothing while no request parameter is linked.
		 */
		public void DoNonCompliantStuff() throws MCDException{
			if (m_RequestParameter != null)
				m_RequestParameter.setValue(this);
	    }

}
