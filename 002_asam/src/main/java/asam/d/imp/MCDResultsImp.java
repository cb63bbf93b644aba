package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResult;
import asam.d.MCDResults;

/**
 * JNI - Implementation for MCDResults interface.
 */

class MCDResultsImp implements MCDResults
	{
	/**
	 * This variable is used internaly by the MCD-2D server.
	 * It stores a pointer to a real C++ object, which was
	 * created by the MCD-2D server.
	 *
	 * Don't change the name of this variable in any case!
	 * The name of this variable is equals to the name which
	 * is hardcoded in the MCD-2D server. Changeing this name
	 * produces problems.
	 */
	public long assignedObject = 0;

	/**
	* Returns the type of MCD object.
	*
	* @return The type of MCD object as integer value.
	* @throws MCDException Is thrown if an error occurs.
	*/
	public native int getObjectType() throws MCDException;

	/**
	* Returns the number of elements in MCDResults.
	*
	* @return The number of elements in MCDResults.
	* @throws MCDException Is thrown if an error occurs.
	*/
	public native long getCount() throws MCDException;

	/**
	* Creates a new MCDResult of the desired result type. There are
	* three result types defined:
	*
	* <li> Results
	* <li> ProgressResult
	* <li> ErrorResult
	*
	* The error-parameter specifies the error which was set on the
	* returning result in failure cases.<br>
	* If this parameter is null, the error which was last assigned
	* on this collection object is handed over to the new created
	* result element. If no error occured before the error-paramter
	* of the method result remains unchanged.
	*
	* @param error Specifies an optional error to assign to the result.
	* @param type Specifies the result type to create.
	*
	* @return MCDResult object.
	*
	* @throws MCDException Is thrown if an error occurs.
	*/

	public native MCDResult add( MCDError error, int type ) throws MCDException;


	/**
	* Creates a new MCDResult object and copy the content of an existing result.<br>
	* The following elements are copied:<li>
	*  - result name<li>
	*  - result type<li>
	*  - error object handle<li>
	*  - percentage completed<li>
	*  - number of child banks<li>
	*  - the result banks
	*
	* @param result Handle to the result object which content is use for initialization of
	*  the new result.
	*
	* @return MCDResult object.
	*
	* @throws MCDException Is thrown if an error occurs.
	*/

	public native MCDResult addWithContent( MCDResult result )
			throws MCDException;

	/**
	* Retrievs the indexed item of the MCDResults object.
	* The call is limited to the size of the MCDResults object
	* and behavior of use not from the ASAM standard:<br>
	*
	* <li>The index does not limited to the number of collection elements!
	* <li>If the index is larger than <code>MCDResults.getCount()</code>,
	* the last filled item will be returned.
	* <li>Calling of <code>MCDResults.getItemByIndex( index )</code>
	* with an index grater than the
	* count of collection elements, the decrement value will
	* be returned.
	*
	* Index-handling is done by the server. No checking is
	* performed in the 2D-Methods.
	*
	* The native method supports the following behavior:
	* <li> 'Item(MCDResults.count + N) == Item(MCDResults.count)'.
	*
	* @param index index within results collection.
	*
	* @return MCDResult object.
	*
	* @throws MCDException Is thrown if an error occurs.
	*/

	public native MCDResult getItemByIndex( long index ) throws MCDException;



	}
