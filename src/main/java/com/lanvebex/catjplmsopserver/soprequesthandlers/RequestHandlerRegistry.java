/*
 * Maps each request name to the class that handles it and builds a fresh handler per call. Two
 * static blocks run in source order: the first reads the UseRepeater system property, and the
 * second fills the map, partly depending on that flag. Entries start as class-name strings.
 * getHandler asks getHandlerCtor for a constructor taking a CATSession, which loads the class on
 * first use and caches the constructor back into the same map; getHandler then invokes it with the
 * session.
 */
package com.lanvebex.catjplmsopserver.soprequesthandlers;

import com.lanvebex.catjsystem.CATSession;

import java.lang.reflect.Constructor;
import java.util.HashMap;

// To register a handler, perform the following steps:
//     - Create the handler class in the "soprequesthandlers/yourhandlername" directory.
//     - Add a line here to register your handler with CAT.


public class RequestHandlerRegistry{

    /**
     * Defaults to true; only a UseRepeater property equal to "false", in any letter case, turns it
     * off, so values such as "no" or "0" leave it on.
     */
    private static boolean useRepeater = true;

    static{
    	String sProp = System.getProperty("UseRepeater"); 
    	if(sProp != null && sProp.equalsIgnoreCase("false")) 
    		useRepeater = false;
    }

    
    /**
     * Raw map whose values are either a fully qualified class name String or, after the first
     * successful lookup, the cached Constructor for that class. It must be declared after the
     * property block and before the filling block, because static initialisers run in textual
     * order.
     */
    private static HashMap _registry = new HashMap();

    static{
    // Request         Class that will process the request.
        _registry.put("ApplyLogonParmValues",  "com.lanvebex.catjplmsopserver.soprequesthandlers.applylogonparmvalues.ApplyLogonParmValues");
        _registry.put("AuthenticateUser",      "com.lanvebex.catjplmsopserver.soprequesthandlers.authenticateuser.AuthenticateUser");
        _registry.put("Disconnect",            "com.lanvebex.catjplmsopserver.soprequesthandlers.disconnect.Disconnect");
        _registry.put("GetLogonChoiceValues",  "com.lanvebex.catjplmsopserver.soprequesthandlers.getlogonchoicevalues.GetLogonChoiceValues");
        
        // Several request names share the Repeater class; each name still caches its own
        // Constructor entry, and the constructor receives only the session, not the request name.
        if (useRepeater){
	        	_registry.put ("GetAdminXML",                "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");        
	        	_registry.put ("GetMetaDataFilesForDomain",  "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
	        	_registry.put ("GetMetaDataXML",             "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        }else{
	        	_registry.put("GetAdminXML",                "com.lanvebex.catjplmsopserver.soprequesthandlers.getadminxml.GetAdminXML");
	        	_registry.put("GetMetaDataFilesForDomain",  "com.lanvebex.catjplmsopserver.soprequesthandlers.getmetadatafilesfordomain.GetMetaDataFilesForDomain");
	        	_registry.put("GetMetaDataXML",             "com.lanvebex.catjplmsopserver.soprequesthandlers.getmetadataxml.GetMetaDataXML");   
        }

        // When the flag is off, OpenQuery, ExpandQuery and ProcessCmdSelection get no entry at
        // all, so getHandler returns null for them.
        if (useRepeater){
        	_registry.put("QueryCount",            "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        	_registry.put("BasicQuery",            "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        	_registry.put("OpenQuery",             "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        	_registry.put("ExpandQuery",           "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        	_registry.put("ProcessCmdSelection",   "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        } else {
	        _registry.put("QueryCount",            "com.lanvebex.catjplmsopserver.soprequesthandlers.querycount.QueryCount");
	        _registry.put("BasicQuery",            "com.lanvebex.catjplmsopserver.soprequesthandlers.basicquery.BasicQuery");
        } 

        _registry.put("DocPrepareUpload",      "com.lanvebex.catjplmsopserver.soprequesthandlers.docprepareupload.DocPrepareUpload");
        
        // Document and commit requests map to the Repeater class whatever the flag says.
        _registry.put("DocCreateRevision",     		"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocUpdateAttributes",   		"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocReserveStream",  			"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocPreCheckIn",  			"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocCheckIn",  	 			"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocPreCheckOut",    			"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocCheckOut",    			"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocCancelCheckOut", 			"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocNewRevision",    			"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        
        _registry.put("DocGetTransitions",    		"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocChangeStatus",    		"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocAttachToObject",    		"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocAttachNonCATIAToObject",  "com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("DocDetachFromObject",    	"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
        _registry.put("Commit",    					"com.lanvebex.catjplmsopimplev5.sopreqhandlerev5.repeater.Repeater");
    }
    
    
    /**
     * Gets a handler for the give session and request.
     * 
     * @param  session    Current session.
     * @param  requestId  Id of the command to be processed.
     * @return            The handler, null if some problem has occured.
     */
    public static RequestHandler getHandler(CATSession session, String requestId){

        // Returns null both for an unknown request name and when loading or construction fails.
        // Examples are a missing class, a class without a public CATSession constructor, a
        // constructor that throws, or a class that is not a RequestHandler, which fails the cast.
        // A new instance is made on every call.
        try{
            Constructor handlerCtor = getHandlerCtor(requestId);
            if(handlerCtor == null)
                return null;
            
            return (RequestHandler) handlerCtor.newInstance(new Object[]{session});
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        
    }
    
    
    private static Constructor getHandlerCtor(String requestId) throws Exception{
        // Null here means the name was never registered; lookup is by exact, case-sensitive
        // string.
        Object entry = _registry.get(requestId);
        if(entry == null)
            return null;

        if(entry instanceof Constructor)
            return (Constructor) entry;
        
        // Throws if the class cannot be loaded or lacks a public constructor taking exactly a
        // CATSession; the String entry then stays in place, so the next call tries again.
        Constructor ctor = Class.forName((String) entry).getConstructor(new Class[]{CATSession.class});
        
        // Save this with a speedy reference.
        _registry.put(requestId, ctor);
        return ctor;
    }
    
}
