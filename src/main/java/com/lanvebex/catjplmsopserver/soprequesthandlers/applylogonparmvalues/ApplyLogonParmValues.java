package com.lanvebex.catjplmsopserver.soprequesthandlers.applylogonparmvalues;

import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonModel;
import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonToken;
import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPImplFactory;
import com.lanvebex.catjplmsopserver.soprequesthandlers.RequestHandler;
import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlInputData;
import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlOutputData;
import com.lanvebex.catjsystem.CATSession;

/**
 * Custom request handler that calls SOPILogonModel.applyLogonParmValues method for the
 * specified session.
 */


public class ApplyLogonParmValues extends RequestHandler
{
    private ApplyLogonParmValuesInput _input;

    /**
     * Instantiates a request hanbdler object for the specified session.
     */

    public ApplyLogonParmValues (CATSession iSession)
    {
        _session = iSession;
    }

    public XmlInputData getInputData ()
    {
        // The input object is created once and reused, so processRequest reads the same instance
        // that getInputData handed out.
        if(_input == null)
            _input = new ApplyLogonParmValuesInput();
        return _input;
    }

    public XmlOutputData processRequest () 
    {
        // get the input data

        String[] parameterValues = _input.getLogonParmValues();
        String[] parameterNames  = _input.getLogonParmNames();

        // Call the API

        boolean status;                    

        /*********************************/
        /* call the callback API here    */
        /*********************************/
        SOPILogonModel model = SOPImplFactory.getSOPILogonModelImpl(_session);
        // The token is read from the session property that AuthenticateUser stores after a
        // successful logon, so the property name must match there.
        SOPILogonToken token = (SOPILogonToken) _session.getProperty("SOPILogonToken");
        // Parameter names and values are passed as two parallel arrays, so the index of a name
        // pairs it with the value at the same index.
        status = model.applyLogonParmValues(token, parameterNames, parameterValues);

        // build the output data 

        ApplyLogonParmValuesOutput output = new ApplyLogonParmValuesOutput();
        // The boolean result is passed through unchanged; the output object maps it to 1 or 0.
        output.setStatus (status);
        return output;
    }
}
