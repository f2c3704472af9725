package com.lanvebex.catjsystem;

import java.util.HashMap;

/**
 * One client's session: named properties that live from one request to the next, such as the
 * SOPILogonToken that AuthenticateUser stores.
 */
public class CATSession{

    private HashMap _properties = new HashMap();

    public CATSession(){
    }


    /**
     * This is null for a name never set, and SOPServer treats a null SOPILogonToken as not logged
     * on.
     */
    public Object getProperty(String name){
        return _properties.get(name);
    }


    public void setProperty(String name, Object value){
        _properties.put(name,value);
    }

}
