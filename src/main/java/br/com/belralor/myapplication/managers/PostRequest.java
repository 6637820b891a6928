/*
 * Volley StringRequest whose form body comes from the HttpRequest held by its ApiRequest;
 * getParams reads apiRequest.params when Volley builds the body, not when the request is created.
 */
package br.com.belralor.myapplication.managers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

// Requisição para a API
class PostRequest extends StringRequest
{

    final ApiRequest apiRequest;

    PostRequest(ApiRequest apiRequest, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);

        this.apiRequest = apiRequest;
    }

    // Parâmetros enviados no corpo da requisição
    @Override
    protected Map getParams() {

        return apiRequest.params.getParams();
    }
}
