package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;
import asam.d.MCDService;

/**
 * JNI - Implementation for MCDService interface.
 */

class MCDServiceImp extends AbstractEventUser implements MCDService {

    /**
     * This variable is used internaly by the MCD-2D server.
     * It stores a pointer to a real C++ object, which was
     * created by the MCD-2D server.
     * <p>
     * Don't change the name of this variable in any case!
     * The name of this variable is equals to the name which
     * is hardcoded in the MCD-2D server. Changeing this name produces
     * problems.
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
     * Cancels the processing of the service. Nothing will happen if
     * the service was not started yet or if it has already been terminated.
     *
     * @throws MCDException Is thrown if an error occurs.
     */

    public native void cancel() throws MCDException;

    /**
     * Executes the service synchronously. The method blocks until
     * the execution is completed. The encapsulated errors and results
     * of the service are returned.
     *
     * @throws MCDException Is thrown if an error occurs.
     */
    public native MCDResult executeSync() throws MCDException;

    /**
     * Retrieves a reference to the MCDDbDiagComPrimitive object
     * which defines this service.
     *
     * @return A reference to MCDDbDiagComPrimitive object.
     * @throws MCDException Is thrown if an error occurs.
     */
    public native MCDDbDiagComPrimitive getDbObject() throws MCDException;

    /**
     * Returns the value of the short name attribute.
     *
     * @return Returns the value of the short name attribute.
     */

    public native String getShortName();

    /**
     * Returns the value of the long name attribute.
     *
     * @return Returns the value of the long name attribute.
     */

    public native String getLongName();

    /**
     * Returns the value of the description attribute.
     *
     * @return Returns the value of the description attribute.
     */

    public native String getDescription();

    /**
     * Returns the MCDErrors object which contains the latest
     * errors.
     *
     * @return A reference to an MCDErrors-objekt
     * with errors registered at last method call.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native MCDErrors getErrors() throws MCDException;

    /**
     * Returns a reference to the MCDObject object, which created
     * this service object.
     *
     * @return A reference to an MCDObject object, which created this
     * service object.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native MCDObject getParent() throws MCDException;

    /**
     * Returns a reference to the MCDRequest object on which this
     * service is defined upon.
     *
     * @return A reference to an MCDRequest object, which defines this
     * service object.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native MCDRequest getRequest() throws MCDException;

    /**
     * Returns the current state of the service.<br>
     *
     * The possible values for the return value <code>state</code> are:
     * <li> NOT_STARTED => 0
     * <li> RUNNING => 1
     * <li> COMPLETED_WITH_ERRORS => 2
     * <li> COMPLETED_WITHOUT_ERRORS => 3
     * <p>
     *
     * @return The state of the service object.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native int getState() throws MCDException;

    /**
     * Unregisters a user defined event handlers. The handler can be
     * identified by using the handler-id, which was handed over
     * at calling of the registerEventHandler-method.
     *
     * @param id The id of the registered event handler.
     *
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void nativeReleaseEventHandler( long id )
            throws MCDException;

    /**
     * Resets the specified element to its default value.
     *
     * @param shortName The short name of the element to reset
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void resetToDefaultValue( String shortName )
            throws MCDException;

    /**
     * Resets all elements of a service job to their default values.
     *
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void resetToDefaultValues() throws MCDException;

    /**
     * Registers user defined event handlers. If the handler
     * is not instatiated yet - this raises an error - es is ignored.
     *
     * @param eventHandler An implemented MCDEventhandler object.
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native long nativeSetEventHandler( MCDEventHandler eventHandler )
            throws MCDException;

    /**
     * Executes the service asynchronously. The method returns
     * immediately and the execution of the service takes place in the
     * background (separate thread). The errors and results of the
     * service are not returned - after having started the service
     * asynchronously. These values can be retrieved either by querying
     * the service properties (for errors), or by explicitly invoking the
     * fetchResults (for results).
     *
     * However it should be prohibited to call <i>Request_CR</i> methods
     * in parallel to an asynchronously execution, this event implicite
     * throws an error.
     *
     *
     * @throws MCDException Is thrown if an error occurs.
     */
    public native void executeAsync() throws MCDException;

    /**
     * The fetchResults method is used for synchronizing purposes. It is used to retrieve the
     * current requested or found result and its representation at the
     * instant of performing the fetch (in order to avoid the state of the
     * server is synchronized with events that usually update the state of
     * the collection and its elements in asynchrounous calls of an application
     * in order to visualize the call-process). Within performing the
     * fetchResults-method takes place an event processing.
     *
     * The execution of the fetchResults-methode implies the execution of the
     * explicite event-processing. A user may chose, whether the events are
     * send out wanted via the <code>MCDEventHandler</code>-interface or only
     * the latest occured event will be passed to the caller.<br>
     * The event-queue within the server is emptied and will be established new if
     * the used event-handler will change.<br>
     *
     * <p>
     * If the <code>MCDEventHandler</code> is set, all stored pending events
     * will be distributed and returned.
     *
     * @param maxResults_in The maximal number of results to execute
     * <code>fetchResults</code> on.
     * The value for <code>maxResults_in</code> has to be in the range 1
     * (minimum) to REPETITION_COUNT_MAX (maximum).
     * This number of result banks will be fetched from the stack or result
     * pending events will be send.
     * In other words, an arbitrary amount of events will be processed until
     * the available result banks are completed or positive results occures.
     *
     * @return Collection of processed or fetched result objects. If an error
     * occured and no result can be returned, an empty result-collection
     * will be returned.
     *
     * @throws MCDException Is thrown if an error occurs.
     */

    public native MCDResults fetchResults( int maxResults_in )
            throws MCDException;

    /*############################*/
    /* Specific result filtering: */
    /*############################*/

    /**
     * Returns the filter which is used for results retrieval. The filter will
     * be reset after having invoked the execute method. The get and set filter
     * method will never remove a filter, it is possible within the removeFilter
     * Method.
     *
     * The value of <i>getFilterMode</i> will not change after a call of
     * getFilter permitting a filter defined by the parameter
     * <i>setFilterWithCopy</i>. The result from <i>getNewAsciiStrings</i>
     * defines a new array of ASCII strings. The filter permits to use the keyword ALL.
     *
     * An overwriting of this method appends the definition of the filter to
     * the current stored state.
     *
     * @param setFilterWithCopy Specifies if a copy of the current filter has
     * to be written to the the client as well. Defining this parameter as TRUE
     * leads to a response size increase of the <i>getFilter</i> method call.
     * To avoid this at resources limiting clients it is suggested to define
     * <i>setFilterWithCopy</i> as FALSE.
     *
     * @return The filter which is used to restrict the retrieved results. If
     * a method execution isn't successfully, no result will be returned.
     *
     * @throws MCDException
     * Is thrown if an error occurs during query.
     */

    public native MCDDatatypeAsciiStrings getFilter(
            boolean setFilterWithCopy )
            throws MCDException;

    /**
     * Returns a new MCDDatatypeAsciiStrings object. The syntax of the
     * description field (keywords) is defined in the description attribute
     * of MCDPreExecAttrib interface.
     *
     * @throws MCDException
     * Is thrown if an error occurs during query.
     */

    public native MCDDatatypeAsciiStrings getNewAsciiStrings()
            throws MCDException;

    /**
     * Returns the default size of the results bank. The default size
     * is the number of results which are expected until the service
     * is terminated without results pending or according parameterization
     * in case of Stream mode for MCD-2D server to indicate the expected
     * maximum of results.
     *
     * @return The size of the results bank.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native int getResultBufferSize() throws MCDException;

    /**
     * Returns the resultState of the service.
     *
     * @return Returns the resultState of the service.
     * @throws MCDException Is thrown if an error occurs.
     ****/

    public native MCDResultState getResultState() throws MCDException;

    /**
     * Returns the setting of the filtering switch
     * which identify the filter mode.
     *
     * @return Returns the state of the result filtering:
     * TRUE: filter is used to restrict results.
     * FALSE: no filtering will be performed.
     *
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native boolean isFilterModeSet()
            throws MCDException;

    /**
     * A call of this method will call the
     * <I><i><code>setFilterWithoutCopy</code></i></I>method
     * with an empty AsciiStrings parameter.
     *
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void removeFilter() throws MCDException;

    /**
     * A call of this method will set the filter on the <i>getFilter</i>
     * result. No copy will be made by the implementation.
     *
     * @param enableFilterMode Defines if the filter has to be used
     * to restrict the list of retrieved results.
     * @param filter Shows, which result shall be accepted.
     */

    public native void setFilter( boolean enableFilterMode,
                                  MCDDatatypeAsciiStrings filter );

    /**
     * Sets the default size of a results bank. This size is used
     * during service execution. The services automatically completes,
     * if the results bank-size is reached by incoming results OR the
     * result indicates: NO_MORE_RESULTS the default size of the results
     * bank is the only mandatory attribute.
     *
     * @param setResultBufferSize Defines the size of the results bank (larger 0)
     * @throws MCDException Is thrown if an error occurs.
     */

    public native void setResultBufferSize( int setResultBufferSize )
            throws MCDException;

    /*########################################*/
    /* Repetition methods (from interface MCDrepetitionAttrib): */
    /*########################################*/

    /**
     * Returns the state of the repetition execution of the service object.<br>
     *
     * The possible values for the return value <code>state</code> are:
     * <li> REPETITION_NOT_STARTED => 0
     * <li> REPETITION_ON => 1
     * <li> REPETITION_SUSPEND => 2
     * <p>
     *
     * @return Returns the current state of the repetition.
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native int getRepetitionState() throws MCDException;

    /**
     * Returns the repetition time in milliseconds of the service object.
     * Additionally getRepetitionTime() called during an active repetition
     * returns the time elapsed since starting at first send of a sequence
     * of messages.
     *
     * @return The time between two scheduled messages, elapsed time since start
     * of repetition.
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native int getRepetitionTime() throws MCDException;

    /**
     * Sets the repetition time period in milliseconds between two requests
     * of a repetition.
     *
     * @param repetitionTime The time between two scheduled messages in milliseconds.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native void setRepetitionTime( int repetitionTime )
            throws MCDException;

    /**
     * Starts the service requests periodically, when startRepetition is called.
     * The number of requests is not limited.<br>
     * The time period between two requests is defined through
     * <i><code>setRepetitionTime</code></i>.
     *
     * @throws MCDException Is thrown if an error occurs.
     */

    public native void startRepetition() throws MCDException;

    /**
     * Stops the repetition of requests. A execution could be restarted
     * at a later point by calling <i>startRepetition()</i>.<br>
     *
     * This call clears the current result Queue on the server and in this cave
     * all responses to already sended requsts get lost.<br>
     * At first - an Application should wait for the last repetition cycle,
     * befor changing the command to <i>RESTART</i>.<br>
     * It is not allowed to call <i>RESTART</i> while executing.
     *
     * If the current repetition is not stopped before, the connection,
     * the logical link which has been used to execute this service and
     * the filehandle are used exclusively until the method is finished.
     *
     * Especially starting other
     * 2D-services while executing, throws an error and returns <I><B>NULL</B></I>.
     *
     * @throws MCDException Is thrown if an error occurs.
     */

    public native void stopRepetition() throws MCDException;

    /**
     * Used to change the setting of the service.<br>
     * All changes will be activated at the next repetition cycle,
     * without any interruptions of the current repetition cycle.
     *
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void updateRepetitionParameters()
            throws MCDException;

    /**
     * Returns the default size of the results bank. The default size is the
     * number of results which are expected until the service is terminated
     * without results pending or according parameterization in case of Stream-
     * mode for MCD-2D server to indicate the expected maximum of results.
     *
     * @return The size of the results bank.
     *
     * @throws MCDException Is thrown if an error occurs.
     */

    public native int getDefaultResultBufferSize() throws MCDException;


    /*###########################################*/
    /* Spezific event transmission mode methods: */
    /*###########################################*/

    /**
     * Sets the transmission mode <i>ON_DEMAND</i>, <i>ON_CHANGE_RUNTIME</i> or <i>ON_CHANGE_TIMED</i>.
     *
     * @param setRuntimeTransmissionMode desired transmission mode within the defined constants.
     *
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void setRuntimeTransmissionMode( int setRuntimeTransmissionMode )
            throws MCDException;

    /*###########################*/
    /* Server message handling  */
    /*###########################*/

    /**
     * Defines the expiration time of data stored within the server, after client
     * has retrieved messages from server ( expiration date expire_after_fetch_message ).<br>
     * Within <i>setCacheTime</i> minutes after the last client access, the server
     * will delete data hold on the server.
     *
     * After the API server stored that data within the server, the access time
     * within the server is set to expire_after_cache_flush.
     * After expire_after_cache_flush minutes without any usage of this data within the
     * event processing (using by client in any case), the data will be flushed out of the
     * server.<br>
     *
     * The client may call any get-method to get a result.
     * If the expire_after_cache_flush time is exceeded, NULL is returned for api 
     * result and an API_ERROR_WITH_VENDOR_INFO.
     *
     * @param cacheTime the expiration date of data within the server.<br>
     * (0 - default) If (cacheTime == 0) then only the default time is active.<br>
     *
     * @throws MCDException Is thrown if an error occurs.
     */

    public native void setCacheTime( int cacheTime ) throws MCDException;



}
