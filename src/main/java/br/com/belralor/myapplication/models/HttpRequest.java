/*
 * A mutable description of an HTTP call: a URL, a method defaulting to "GET", and a parameter map
 * where adding an existing key replaces its value; getParams returns the live map itself.
 */
package br.com.belralor.myapplication.models;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    private String url;

    private String method = "GET";

    private Map params = new HashMap();

    public HttpRequest(){

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String key, String value){
        this.params.put(key,value);
    }

    public Map getParams() {
        return params;
    }

    public void setMethod(String method) {
        this.method = method;
    }

}
