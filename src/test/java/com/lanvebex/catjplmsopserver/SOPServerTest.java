/*
 * Starts the real server in-process once for the class, then drives it over HTTP and checks the
 * OutputParm XML it returns. Each test builds its own client, so no session carries over between
 * tests. Logons use the user alice, and the users file must give her password as wonderland.
 */
package com.lanvebex.catjplmsopserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each request through the server, started by its main method with the sign-in stand-in.
 */
public class SOPServerTest{

    private static int _port;

    @BeforeClass
    public static void startServer() throws Exception{
        // Binding port 0 lets the system pick a free port, which is released at once so that the
        // server can bind it.
        ServerSocket socket = new ServerSocket(0);
        _port = socket.getLocalPort();
        socket.close();
        // These properties must be set before main runs, because main reads the port when it
        // binds.
        System.setProperty("SOPServerPort", String.valueOf(_port));
        System.setProperty("SOPILogonModelImpl", "signinstub.StubLogonModel");
        System.setProperty("StubUsersFile", "stubs/users.properties");
        // main returns once the server has started, and its listener keeps running for every test
        // in the class.
        SOPServer.main(new String[0]);
    }

    /** A new client: its cookie keeps one session. */
    private static HttpClient newClient(){
        // The CookieManager stores the CATSession cookie from the first reply and sends it back,
        // so later posts from this client share that session.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    private static HttpResponse post(HttpClient client, String requestId, String body) throws Exception{
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:"+_port+"/"+requestId))
            .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return client.send(request, HttpResponse.BodyHandlers.ofString());
    }

    /** InputData with the given name, value pairs as its InputParms. */
    private static String input(String[] parms){
        StringBuffer xml = new StringBuffer("<InputData><InputParms>");
        // parms alternates names and values, so {"User", "alice"} gives one InputParm; the values
        // are inserted unescaped.
        for(int i = 0; i < parms.length; i += 2)
            xml.append("<InputParm Name=\""+parms[i]+"\">"+parms[i+1]+"</InputParm>");
        return xml.append("</InputParms></InputData>").toString();
    }

    private static void assertParm(HttpResponse response, String name, String value){
        assertEquals(200, response.statusCode());
        String body = (String) response.body();
        assertTrue(body, body.contains("<OutputParm Name=\""+name+"\">"+value+"</OutputParm>"));
    }

    private static HttpResponse logon(HttpClient client, String password) throws Exception{
        return post(client, "AuthenticateUser", input(new String[]{"User", "alice", "Password", password}));
    }

    private static HttpResponse applyTwoValues(HttpClient client) throws Exception{
        // Each list is sent as a -Size parameter plus entries numbered from 1, here two names
        // matched by two values.
        return post(client, "ApplyLogonParmValues", input(new String[]{
            "LogonParmNames-Size", "2", "LogonParmNames-1", "Role", "LogonParmNames-2", "Project",
            "LogonParmValues-Size", "2", "LogonParmValues-1", "Designer", "LogonParmValues-2", "Wing"}));
    }

    @Test
    public void authenticateUser() throws Exception{
        HttpClient client = newClient();
        HttpResponse bad = logon(client, "wrong");
        assertParm(bad, "Succeeded", "0");
        assertParm(bad, "Messages-Size", "1");
        // StubLogonModel's message for a wrong password is "Wrong password for user: alice", so
        // the first list entry starts with that text.
        assertTrue((String) bad.body(), ((String) bad.body()).contains("Messages-1\">Wrong password"));

        assertParm(logon(client, "wonderland"), "Succeeded", "1");
        // The session now holds the token, so a request that needs authentication is let through.
        assertParm(applyTwoValues(client), "Succeeded", "1");
    }

    @Test
    public void applyLogonParmValues() throws Exception{
        HttpClient client = newClient();
        // Without a token the server refuses the request with 403 before it reads the body.
        assertEquals(403, applyTwoValues(client).statusCode());
        logon(client, "wonderland");
        assertParm(applyTwoValues(client), "Succeeded", "1");
    }

    @Test
    public void disconnect() throws Exception{
        HttpClient client = newClient();
        // Needs no authentication: answered, but there is no token to end.
        assertParm(post(client, "Disconnect", "<InputData/>"), "Succeeded", "0");

        logon(client, "wonderland");
        assertParm(post(client, "Disconnect", "<InputData/>"), "Succeeded", "1");
        // The reply is 200 rather than 403, so the session still holds the token after Disconnect,
        // but StubLogonModel rejects that token because it is no longer live.
        assertParm(applyTwoValues(client), "Succeeded", "0");
    }

    @Test
    public void dispatchErrors() throws Exception{
        HttpClient client = newClient();
        // Not registered at all, and registered to a class that is not there.
        assertEquals(404, post(client, "NoSuchRequest", "<InputData/>").statusCode());
        assertEquals(404, post(client, "GetAdminXML", "<InputData/>").statusCode());
        // Disconnect needs no logon, so this request reaches the parser, and text that is not XML
        // gives 400.
        assertEquals(400, post(client, "Disconnect", "not xml").statusCode());
        // The server goes on answering.
        assertParm(logon(client, "wonderland"), "Succeeded", "1");
    }

}
