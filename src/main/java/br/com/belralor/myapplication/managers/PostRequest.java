package br.com.belralor.myapplication.managers;

import com.a.a.a.p;
import com.a.a.w;
import com.a.a.x;

import java.util.Map;

// Requisição para a API
class PostRequest extends p
{

    final ApiRequest apiRequest;

    PostRequest(ApiRequest apiRequest, int method, String url, x listener, w errorListener) {

        super(method, url, listener, errorListener);

        this.apiRequest = apiRequest;
    }

    // Parâmetros enviados no corpo da requisição
    @Override
    protected Map a() {

        return apiRequest.params.getParams();
    }
}
