/*
 * Carries the result of the logon model's applyLogonParmValues call back as response data.
 */
package com.lanvebex.catjplmsopserver.soprequesthandlers.applylogonparmvalues;

import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlOutputData;

/**
 * Output data for ApplyLogonParmValues handler
*/
public class ApplyLogonParmValuesOutput extends XmlOutputData
{
    public void setStatus (boolean iStatus)
    {
        // Succeeded is stored as the integer 1 or 0, not as a boolean.
        if(iStatus)
            setParameter("Succeeded",1);
        else
            setParameter("Succeeded",0);

    }
}
