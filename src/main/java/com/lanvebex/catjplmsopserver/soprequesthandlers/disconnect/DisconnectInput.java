package com.lanvebex.catjplmsopserver.soprequesthandlers.disconnect;

import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlInputData;

/**
 * Input data for Disconnect handler
 */
public class DisconnectInput extends XmlInputData
{
    // no data
}
