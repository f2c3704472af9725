// STAND-IN: not the real back-end sign-in. The token of one logon to StubLogonModel: it keeps
// the logon parameter values applied to it, and is live until it is disconnected.
package signinstub;

import com.lanvebex.catjplmsopinterfaces.sopjinterfaces.SOPILogonToken;

import java.util.HashMap;

public class StubLogonToken implements SOPILogonToken{

    boolean _live = true;

    HashMap _parmValues = new HashMap();

}
