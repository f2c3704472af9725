package com.lanvebex.catjplmsopinterfaces.sopjinterfaces;

/**
 * What SOPILogonModel.authenticateUser hands out for a good logon; the session keeps it under
 * the "SOPILogonToken" property and hands it back to the model's other calls.
 */
public interface SOPILogonToken{
}
