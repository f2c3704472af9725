package com.lanvebex.catjplmsopserver.soprequesthandlers.authenticateuser;

import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonModel;
import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonToken;
import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPImplFactory;
import com.lanvebex.catjplmsopserver.soprequesthandlers.RequestHandler;
import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlInputData;
import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlOutputData;
import com.lanvebex.catjsystem.CATSession;

import java.util.ArrayList;

/**
 * Custom request handler that calls SOPILogonModel.authenticateUser method for the
 * specified session.
 */

public class AuthenticateUser extends RequestHandler
{
    private AuthenticateUserInput _input;

    /** 
     * Instantiates a request handler object for the specified session.
     */

    public AuthenticateUser (CATSession iSession)
    {
        _session = iSession;
    }

    public XmlInputData getInputData ()
    {
        if(_input == null)
            _input = new AuthenticateUserInput();
        return _input;
    }

    public XmlOutputData processRequest ()
    {
        SOPILogonModel model = SOPImplFactory.getSOPILogonModelImpl(_session);
        // get authentication data from the input
        String user = _input.getUser();
        String password = _input.getPassword();
        // The authentication model may add error messages to this list; it is returned whether or
        // not logon succeeded.
        ArrayList errorMessages = new ArrayList(5);
        SOPILogonToken token = null;


        // Use callback API to authenticate the user.
        token = model.authenticateUser(user,password,errorMessages);

        // Build the output data

        AuthenticateUserOutput output = new AuthenticateUserOutput();

        if(token != null)
        {
            output.setStatus(true);
            // Storing the token in the session lets later handlers such as Disconnect and
            // ApplyLogonParmValues read it under the same property name; on failure any earlier
            // token is left in place.
            _session.setProperty("SOPILogonToken",token);
        } else {
            output.setStatus(false);
        }

        // Messages are set after the status so that a failed logon still reports why it failed.
        output.setMessages(errorMessages);
        return output;
    }

    public boolean isAuthenticationRequired()
    {
        // This returns false because this request is how a session becomes authenticated.
        return false; // since this is authentication request
    }
}
