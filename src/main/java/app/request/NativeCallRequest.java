package app.request;

import java.util.Map;

/**
 * A call from a web page to the app, posted by the JS bridge: action names what to do, value and
 * params carry its arguments, callback is the JS function that receives the answer.
 */
public class NativeCallRequest {
    public String action;
    public String value;
    public String callback;
    public String extra;
    private Map params;

    public Map getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params;
    }
}
