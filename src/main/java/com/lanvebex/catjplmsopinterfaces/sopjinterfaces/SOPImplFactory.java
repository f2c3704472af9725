package com.lanvebex.catjplmsopinterfaces.sopjinterfaces;

import com.lanvebex.catjsystem.CATSession;

/**
 * Gives the implementation of the callback API: the class that the system property
 * "SOPILogonModelImpl" names, with a public constructor taking a single CATSession.
 */
public class SOPImplFactory{

    /**
     * @return  a new implementation for the session, null if it could not be created.
     */
    public static SOPILogonModel getSOPILogonModelImpl(CATSession session){
        try{
            // When SOPILogonModelImpl is unset, Class.forName gets null and throws. That, a
            // missing class or constructor, or a throwing constructor all end in null below.
            Class implClass = Class.forName(System.getProperty("SOPILogonModelImpl"));
            return (SOPILogonModel) implClass.getConstructor(new Class[]{CATSession.class}).newInstance(new Object[]{session});
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
