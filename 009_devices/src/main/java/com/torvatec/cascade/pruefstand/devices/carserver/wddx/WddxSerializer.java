package com.torvatec.cascade.pruefstand.devices.carserver.wddx;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class WddxSerializer
{
	/**
	 * Rebuilt on every call; serialize is synchronized because all calls share this field.
	 */
	private static StringBuffer wddxBuffer = null;

	/**
	 * Only the static serialize method is meant to be used.
	 */
	public WddxSerializer() throws InstantiationException {
	   throw new InstantiationException("Class WddxSerializer can't be instantiated!");
	}

	/**
	 * Methode die aus den Objekten der Liste cmdList ein WDDX-Paket erzeugt. 
	 * Die Methode kann z.B. zur Erzeugung von Kommandos fuer den CarServer verwendet werden,
	 * sie ist aber nicht nur auf diese Verwendung beschraenkt.
	 * 
	 *  Ein Kommando fuer den CarServer besteht mindestens aus dem Namen dieses Kommandos und
	 *  einer Parameter-Liste. In diesem Fall wird ein Hashtable erstellt, die folgende
	 *  Struktur besitzt.
	 *
	 *  Hashtable
	 *   +--------------------+
	 *   | CmdName : "name"   |
	 *   | CmdParam : "param" |
	 *   +--------------------+
	 *  "name" ist ein String mit dem Name eines CipbCommands wie z.B. 'cipbGetVoltage'.
	 *  "param" ist ein Vector mit den Parametern, die von diesem Cipb Kommando benoetigt werden. 
	 *  
	 * @param cmdList Liste der zu serialisierenden Objekte
	 * @return WDDX-Paket als String
	 */
	public synchronized static String serialize(List cmdList)   {
		Object[] objects = cmdList.toArray();
		WddxOutput wo = new WddxOutput();
		wddxBuffer = new StringBuffer();			
		// Each list element becomes one top-level value inside data. The parser adds each
		// top-level value to its result list, so their order is kept.
		wddxBuffer.append("<wddxPacket version='1.0'><header/><data>\n");
		for(int i=0; i < objects.length; i++ ) {
			Object obj = objects[i];			
			// Elements must not be null, because the serializer is chosen by the element's class.
			WddxObjectSerializer wos = WddxObjectSerializerFactory.getSerializer (obj.getClass());
			wddxBuffer.append(wos.writeObject(wo, obj));
		}
		wddxBuffer.append("</data></wddxPacket>");
		return wddxBuffer.toString();		
	}
	
//	Testmethode
	public static void main(String[] args)
	{
		// Ten space bytes as binary data, followed by a command struct.
		byte[] ba = new byte[10];
		for(int i=0;i<ba.length; i++) ba[i]=(byte)' ';
		ArrayList cmdList = new ArrayList();
		cmdList.add(ba);
		cmdList.add("TEST");
		System.out.println(serialize(cmdList));
		
		Hashtable test = new Hashtable();
		test.put("CmdName", "cipbGetVoltage");
		test.put("CmdParam", new Vector());
		cmdList = new ArrayList();
		cmdList.add(test);
		System.out.println(serialize(cmdList));
	}
}
