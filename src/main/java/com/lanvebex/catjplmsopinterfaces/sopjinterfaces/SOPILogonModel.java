package com.lanvebex.catjplmsopinterfaces.sopjinterfaces;

import java.util.ArrayList;

/**
 * The logon callback API: the server calls it, and its implementation signs users in to the
 * back-end system.
 */
public interface SOPILogonModel{

    /**
     * @return  a token for a good logon, else null; the reasons may be added to messages as strings.
     */
    public SOPILogonToken authenticateUser(String user, String password, ArrayList messages);


    /**
     * Applies names[i] = values[i] to the token's logon.
     */
    public boolean applyLogonParmValues(SOPILogonToken token, String[] names, String[] values);


    /**
     * Ends the token's logon.
     */
    public boolean disconnect(SOPILogonToken token);

}
