/*
 * Runs an HTTP server on the loopback address that sends every path to one handler, which uses the
 * path as a request id. Each request gets its session from the cookie, then a handler from
 * RequestHandlerRegistry, then the logon check, then the parsed body, and only then
 * processRequest, whose XML is streamed back. Sessions live in one map keyed by random UUIDs, and
 * nothing here removes them.
 */
package com.lanvebex.catjplmsopserver;

import com.lanvebex.catjplmsopserver.soprequesthandlers.RequestHandler;
import com.lanvebex.catjplmsopserver.soprequesthandlers.RequestHandlerRegistry;
import com.lanvebex.catjplmsopserver.soprequesthandlers.XmlOutputData;
import com.lanvebex.catjsystem.CATSession;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.UUID;

/**
 * Serves requests over HTTP on 127.0.0.1, at the port that the system property "SOPServerPort"
 * gives (8080 when unset). A client POSTs the InputData XML to /RequestId and gets the
 * OutputData XML back. Each client has one CATSession, kept by the CATSession cookie.
 */
public class SOPServer implements HttpHandler{

    private static final String COOKIE = "CATSession";

    private HashMap _sessions = new HashMap();


    public static void main(String[] args) throws IOException{
        // Integer.getInteger falls back to 8080 both when the property is unset and when it is not
        // a valid integer.
        int port = Integer.getInteger("SOPServerPort", 8080).intValue();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // No executor is set, so requests are handled one at a time.
        server.createContext("/", new SOPServer());
        server.start();
        System.out.println("SOPServer listening on 127.0.0.1:"+port);
    }


    public void handle(HttpExchange exchange) throws IOException{
        // The session comes first because it may add a Set-Cookie header, and that header must be
        // set before any sendResponseHeaders call, including the error replies.
        CATSession session = getSession(exchange);
        // The id is the path without its leading slash: /AuthenticateUser gives AuthenticateUser,
        // and a bare / gives the empty id.
        String requestId = exchange.getRequestURI().getPath().substring(1);

        RequestHandler handler = RequestHandlerRegistry.getHandler(session, requestId);
        if(handler == null){
            sendError(exchange, 404, "No handler for request: "+requestId);
            return;
        }
        // Only the presence of the token is checked here; whether the token is still usable is
        // left to the handler's logon model.
        if(handler.isAuthenticationRequired() && session.getProperty("SOPILogonToken") == null){
            sendError(exchange, 403, "Request needs an authenticated session: "+requestId);
            return;
        }
        // The body is read only after the handler and logon checks pass, and it is decoded as
        // UTF-8 whatever the request declares.
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        if(!handler.getInputData().readXml(body)){
            sendError(exchange, 400, "Cannot read the InputData XML");
            return;
        }

        XmlOutputData output = handler.processRequest();
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        // A length of 0 selects chunked encoding, because the size of the XML is unknown until it
        // has been written.
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        output.writeXml(out);
        out.close();
    }


    /**
     * The session that the request's cookie names; a new one, and its cookie, otherwise.
     */
    private CATSession getSession(HttpExchange exchange){
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if(cookies != null){
            String[] parts = cookies.split(";");
            for(int i = 0; i < parts.length; i++){
                String part = parts[i].trim();
                // For a header such as "a=1; CATSession=abc", the second part trims to
                // "CATSession=abc" and the id looked up is "abc"; an id that is not in the map
                // falls through to a fresh session.
                if(part.startsWith(COOKIE+"=")){
                    CATSession session = (CATSession) _sessions.get(part.substring(COOKIE.length()+1));
                    if(session != null)
                        return session;
                }
            }
        }

        String id = UUID.randomUUID().toString();
        CATSession session = new CATSession();
        _sessions.put(id, session);
        // Path=/ makes the client send the cookie with every request id, not only with the one
        // that created the session.
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE+"="+id+"; Path=/");
        return session;
    }


    private static void sendError(HttpExchange exchange, int code, String message) throws IOException{
        byte[] bytes = message.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

}
