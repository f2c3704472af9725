package com.lanvebex.catjplmsopserver.soprequesthandlers;

import com.lanvebex.catjsystem.CATSession;

/**
 * Base of every request handler: the server hands the request's XML to getInputData().readXml
 * and then writes the document that processRequest answers.
 */
public abstract class RequestHandler{

    protected CATSession _session;


    public abstract XmlInputData getInputData();


    /**
     * This is called only after readXml on getInputData() succeeded, and the result is always
     * written with status 200.
     */
    public abstract XmlOutputData processRequest();


    /**
     * Most requests need a session that has logged on; handlers that don't override this.
     */
    public boolean isAuthenticationRequired(){
        return true;
    }

}
