/*
 * Reads the two lists that ApplyLogonParmValues sends; StubLogonModel pairs names[i] with
 * values[i] and refuses lists whose lengths differ.
 */
package com.lanvebex.catjplmsopserver.soprequesthandlers.applylogonparmvalues;

import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlInputData;

/**
 * Input data for ApplyLogonParmValues handler
 */
public class ApplyLogonParmValuesInput extends XmlInputData
{
    public String[] getLogonParmNames ()
    {
        return getStringListValue ("LogonParmNames");
    }

    public String[] getLogonParmValues ()
    {
        return getStringListValue ("LogonParmValues");
    }
}
