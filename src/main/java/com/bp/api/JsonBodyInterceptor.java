/*
 * Only form-encoded bodies are rewritten; other bodies and requests without a body pass through
 * unchanged. Form fields are copied first, then the server params, so a param overrides a form
 * field of the same name. The request keeps its method and gets the new JSON body.
 */
package com.bp.api;

import com.bp.BpApplication;
import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Re-encodes form bodies as JSON, adding the application's server params.
 */
public class JsonBodyInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {

    Request request = chain.request();
    Request.Builder builder = request.newBuilder();

    if (request.body() instanceof FormBody) {
      final FormBody formBody = (FormBody) request.body();
      final JsonObject json = new JsonObject();
      int index;
      for (index = 0; index < formBody.size(); index++) {
        // addProperty replaces an existing key, so for repeated names the last value wins:
        // page=1&page=2 becomes "page":"2". Every value is stored as a JSON string.
        json.addProperty(formBody.name(index), formBody.value(index));
      }

      final BpApplication application = BpApplication.getInstance();
      // When the application instance or its params are missing or empty, only the form fields are
      // sent.
      if(application!=null && application.getServerParams()!=null && !application.getServerParams().isEmpty()) {
        final Set<Map.Entry<String, String>> entries = application.getServerParams().entrySet();
        for (Map.Entry<String, String> entry : entries) {
          json.addProperty(entry.getKey(), entry.getValue());
        }
      }
      
      final String jsonBody = json.toString();
      final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonBody);
      builder.method(request.method(), requestBody);
    }
    return chain.proceed(builder.build());
  }
}
