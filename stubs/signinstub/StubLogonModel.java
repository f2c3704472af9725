// STAND-IN: not the real back-end sign-in. A plain replacement for the system that the logon
// callback API signs users in to, so that the server's code can run here. Users and passwords
// come from the file that the system property "StubUsersFile" names (stubs/users.properties
// when unset), one "user=password" a line.
package signinstub;

import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonModel;
import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonToken;
import com.lanvebex.catjsystem.CATSession;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public class StubLogonModel implements SOPILogonModel{

    public StubLogonModel(CATSession session){
    }


    public SOPILogonToken authenticateUser(String user, String password, ArrayList messages){
        Properties users = new Properties();
        try{
            FileInputStream in = new FileInputStream(System.getProperty("StubUsersFile","stubs/users.properties"));
            try{
                users.load(in);
            }finally{
                in.close();
            }
        }catch(IOException e){
            messages.add("Cannot read the users file: "+e.getMessage());
            return null;
        }

        String expected = user == null ? null : users.getProperty(user);
        if(expected == null){
            messages.add("Unknown user: "+user);
            return null;
        }
        if(!expected.equals(password)){
            messages.add("Wrong password for user: "+user);
            return null;
        }
        return new StubLogonToken();
    }


    public boolean applyLogonParmValues(SOPILogonToken token, String[] names, String[] values){
        if(!isLive(token) || names == null || values == null || names.length != values.length)
            return false;
        for(int i = 0; i < names.length; i++){
            ((StubLogonToken) token)._parmValues.put(names[i],values[i]);
        }
        return true;
    }


    public boolean disconnect(SOPILogonToken token){
        if(!isLive(token))
            return false;
        ((StubLogonToken) token)._live = false;
        return true;
    }


    private static boolean isLive(SOPILogonToken token){
        return token instanceof StubLogonToken && ((StubLogonToken) token)._live;
    }

}
