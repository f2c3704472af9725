/*
 * Reads the User and Password string values from the request input so that AuthenticateUser can
 * pass them on.
 */
package com.lanvebex.catjplmsopserver.soprequesthandlers.authenticateuser;

import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlInputData;

/**
 * Input data for AuthenticateUser  handler
 */
public class AuthenticateUserInput extends XmlInputData
{
    public String getUser ()
    {
        return getStringValue ("User");
    }

    public String getPassword ()
    {
        return getStringValue ("Password");
    }
}
