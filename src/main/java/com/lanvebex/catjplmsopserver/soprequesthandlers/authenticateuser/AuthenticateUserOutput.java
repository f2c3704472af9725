package com.lanvebex.catjplmsopserver.soprequesthandlers.authenticateuser;

import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlOutputData;

import java.util.ArrayList;

/**
 * Output data for AuthenticateUser handler
 */
public class AuthenticateUserOutput extends XmlOutputData
{
    public void setStatus (boolean iStatus)
    {
        // Succeeded is written as 1 for true and 0 for false, as the other outputs write it.
        setParameter("Succeeded", iStatus ? 1 : 0);
    }

    /**
     * Every element must be a String, or toArray into a String[] throws ArrayStoreException. A
     * null list throws too.
     */
    public void setMessages (ArrayList iMessages)
    {
        // Written as the list Messages-Size, Messages-1 to Messages-N.
        setParameter("Messages", (String[]) iMessages.toArray(new String[iMessages.size()]));
    }
}
