package com.lanvebex.catjplmsopserver.soprequesthandlers.disconnect;

import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonModel;
import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonToken;
import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPImplFactory;
import com.lanvebex.catjplmsopserver.soprequesthandlers.RequestHandler;
import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlInputData;
import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlOutputData;
import com.lanvebex.catjsystem.CATSession;

/**
 * Custom request handler that calls SOPILogonModel.disconnect method for the
 * specified session.
 */

public class Disconnect extends RequestHandler
{

    private DisconnectInput _input;

    /** 
     * Instantiates a request handler object for the specified session.
     */

    public Disconnect (CATSession iSession)
    {
        _session = iSession;
    }

    public XmlInputData getInputData ()
    {
        if(_input == null)
            _input = new DisconnectInput();
        return _input;
    }


    public XmlOutputData processRequest ()
    {
        // Call the API

        boolean status;

        /*********************************/
        /* call the callback API here    */
        /*********************************/

        SOPILogonModel model  = SOPImplFactory.getSOPILogonModelImpl(_session);
        // The token may be null if the session never authenticated, because this handler does not
        // require authentication.
        SOPILogonToken token = (SOPILogonToken) _session.getProperty("SOPILogonToken");
        // The status from disconnect is reported as is; the token property is not removed from the
        // session here.
        status = model.disconnect(token);                    

        // build the output data

        DisconnectOutput output = new DisconnectOutput();
        output.setStatus (status);
        return output;
    }


    public boolean isAuthenticationRequired()
    {
        return false;  // disconnect can be called without being authenticated
    }

}
