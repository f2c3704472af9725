/*
 * Reports the result of the logon model's disconnect call as response data.
 */
package com.lanvebex.catjplmsopserver.soprequesthandlers.disconnect;

import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlOutputData;

/**
 * Output data for Disconnect handler
 */
public class DisconnectOutput extends XmlOutputData
{
    public void setStatus (boolean iStatus)
    {
        // The boolean status is written as Succeeded, with true as 1 and false as 0.
        if(iStatus)
            setParameter("Succeeded",1);
        else
            setParameter("Succeeded",0);

    }
}
