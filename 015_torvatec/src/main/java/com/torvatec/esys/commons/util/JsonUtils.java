package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Utility methods for handling JSON using GSON.
 */
public class JsonUtils
{

	/**
	 * Utility class
	 */
	private JsonUtils()
	{
		// private
	}

	/**
	 * Gets a JsonArray from the given JsonObject for the given key.
	 * 
	 * @param pJsonObject the parent JsonObject
	 * @param pKey key identifying child JsonArray
	 * @return child JsonArray
	 * @throws EsysException thrown if child JsonArray not exists
	 */
	public static JsonArray getAsJsonArray(JsonObject pJsonObject, String pKey) throws EsysException
	{
		// Single-key overloads always throw C510 when the key is absent.
		return getAsJsonArray(pJsonObject, pKey, true);
	}

	/**
	 * Gets a JsonArray from the given JsonObject for the given key.
	 * 
	 * @param pJsonObject the parent JsonObject
	 * @param pKey key identifying child JsonArray
	 * @param pThrowIfNotExists flag
	 * @return child JsonArray or null
	 * @throws EsysException thrown if pThrowIfNotExists set and child JsonArray not exists
	 */
	public static JsonArray getAsJsonArray(JsonObject pJsonObject, String pKey, boolean pThrowIfNotExists)
			throws EsysException
	{
		// Gson casts the member, so a member of another type, including JSON null, throws
		// ClassCastException rather than EsysException.
		JsonArray jsonArray = pJsonObject.getAsJsonArray(pKey);
		// With the flag false, a missing key returns null, and callers must check for it.
		if (pThrowIfNotExists && jsonArray == null)
		{
			throw new EsysException("C510", new Object[]
			{ pKey });
		}
		else
		{
			return jsonArray;
		}
	}

	/**
	 * Gets a JsonObject from the given JsonObject for the given key.
	 * 
	 * @param pJsonObject the parent JsonObject
	 * @param pKey key identifying child JsonObject
	 * @return child JsonObject
	 * @throws EsysException thrown if child JsonObject not exists
	 */
	public static JsonObject getAsJsonObject(JsonObject pJsonObject, String pKey) throws EsysException
	{
		return getAsJsonObject(pJsonObject, pKey, true);
	}

	/**
	 * Gets a JsonObject from the given JsonObject for the given key.
	 * 
	 * @param pJsonObject the parent JsonObject
	 * @param pKey key identifying child JsonObject
	 * @param pThrowIfNotExists flag
	 * @return child JsonObject or null
	 * @throws EsysException thrown if pThrowIfNotExists set and child JsonObject not exists
	 */
	public static JsonObject getAsJsonObject(JsonObject pJsonObject, String pKey, boolean pThrowIfNotExists)
			throws EsysException
	{
		// A member that is not an object throws ClassCastException from Gson's cast.
		JsonObject newJsonObject = pJsonObject.getAsJsonObject(pKey);
		if (pThrowIfNotExists && newJsonObject == null)
		{
			throw new EsysException("C510", new Object[]
			{ pKey });
		}
		else
		{
			return newJsonObject;
		}
	}

	/**
	 * Get a JsonPrimitive from the given JsonObject for the given key.
	 * 
	 * @param pJsonObject the parent JsonObject
	 * @param pKey key identifying the child JsonPrimitive
	 * @return child JsonPrimitive
	 * @throws EsysException thrown if child JsonPrimitive not exists or different type
	 */
	public static JsonPrimitive getAsJsonPrimitive(JsonObject pJsonObject, String pKey) throws EsysException
	{
		return getAsJsonPrimitive(pJsonObject, pKey, true);
	}

	/**
	 * Get a JsonPrimitive from the given JsonObject for the given key.
	 * 
	 * @param pJsonObject the parent JsonObject
	 * @param pKey key identifying the child JsonPrimitive
	 * @param pThrowIfNotExists flag
	 * @return child JsonPrimitive or null
	 * @throws EsysException thrown if pThrowIfNotExists set and child JsonPrimitive not exists or different type
	 */
	public static JsonPrimitive getAsJsonPrimitive(JsonObject pJsonObject, String pKey, boolean pThrowIfNotExists)
			throws EsysException
	{
		// A member that is not a primitive throws ClassCastException from Gson's cast, not C510.
		JsonPrimitive pJsonPrimitive = pJsonObject.getAsJsonPrimitive(pKey);
		if (pThrowIfNotExists && pJsonPrimitive == null)
		{
			throw new EsysException("C510", new Object[]
			{ pKey });
		}
		else
		{
			return pJsonPrimitive;
		}
	}

	/**
	 * Creates a JsonObject from file located in the given path.
	 * 
	 * @param pFilePath path to JSON file
	 * @return root JsonObject
	 * @throws EsysException thrown if not able to read file or parse content
	 */
	public static JsonObject readJsonFile(String pFilePath) throws EsysException
	{
		File profileJson = new File(pFilePath);
		// A missing file is reported as EsysFileNotFoundException. Only read failures become C357.
		if (!profileJson.exists())
		{
			throw new EsysFileNotFoundException(pFilePath);
		}

		byte[] fileContent = null;
		try
		{
			fileContent = Files.readAllBytes(Paths.get(pFilePath));
		}
		catch (IOException lIoException)
		{
			throw new EsysException("C357", new Object[]
			{ pFilePath }, lIoException);
		}
		// Decoding uses UTF-8 regardless of the platform default charset.
		String fileContentAsString = new String(fileContent, StandardCharsets.UTF_8);

		JsonParser jsonParser = new JsonParser();
		// Malformed input throws Gson's unchecked JsonSyntaxException. A root that is an array or
		// primitive throws ClassCastException.
		return (JsonObject) jsonParser.parse(fileContentAsString);
	}

}
