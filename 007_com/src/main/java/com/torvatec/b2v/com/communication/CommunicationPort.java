package com.torvatec.b2v.com.communication;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Typesafe enumeration of the three ports. Instances exist only as the constants below, so they
 * can be compared with ==.
 */
public class CommunicationPort implements Serializable
{
   // **************************************************************************
   //
   // Static Fields
   //
   // **************************************************************************

   /*
    * Points to the vehicle diagnostic port.
    */
   public static final CommunicationPort VEHICLE_DIAG = new CommunicationPort(0, "V_DIAG", "vehicle diagnostic port");

   /*
    * Points to the vehicle control port.
    */
   public static final CommunicationPort VEHICLE_CONTROL = new CommunicationPort(1, "V_CONTROL", "vehicle control port");

   /*
    * Points to all default vehicle ports (diagnostic, control).
    */
   public static final CommunicationPort VEHICLE_DEFAULT = new CommunicationPort(2, "V_DEFAULT",
         "default vehicle ports");


   
   /*
    * List of all possible values.
    */
   public static final CommunicationPort[] ALL_VALUES = new CommunicationPort[] { VEHICLE_DIAG, VEHICLE_CONTROL,
         VEHICLE_DEFAULT };

   
   // **************************************************************************
   //
   // Constructor
   //
   // **************************************************************************
   
   private CommunicationPort(int key, String name, String debugText)
   {
      // The key must equal the constant's index in ALL_VALUES, since readResolve looks it up
      // there.
      this.key = key;
      this.name = name;
      this.debugText = debugText;
   }

   /*
    * Forces reinstancing of the singletons on deserialization.
    */
   private Object readResolve() throws ObjectStreamException
   {
      try
      {
         // Example: a deserialized VEHICLE_CONTROL has key 1 and resolves to ALL_VALUES[1], the
         // existing constant.
         return ALL_VALUES[this.key];
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         throw new InvalidObjectException("No match for key found");
      }
   }

   // **************************************************************************
   //
   // Getter and setter API for attributes
   //
   // **************************************************************************

   /**
    * Gets the name of this port.
    * 
    * @return the name
    */
   public String getName()
   {
      // The short identifier, such as V_DIAG. toString returns the longer debug text instead.
      return this.name;
   }

   // **************************************************************************
   //
   // Internals 
   //
   // **************************************************************************

   /*
    * Serial version
    */
   private static final long serialVersionUID = 1L;
   /*
    * Unique id.
    */
   private int key;
   /*
    * Debug text describing this object.
    */
   private String debugText;
   /*
    * Name of this port. 
    */
   private String name;


   @Override
   public String toString()
   {
      return this.debugText;
   }
}
