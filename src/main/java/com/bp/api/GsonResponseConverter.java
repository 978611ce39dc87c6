/*
 * Reads each response as a JSON envelope and checks its code field. On success it deserializes
 * either the result field or, when that field is absent, the whole body into the target type. Any
 * non-zero code becomes an ApiException carrying the code and the msg text.
 */
package com.bp.api;

import android.text.TextUtils;

import com.bp.util.Logger;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lwp.mvp.exception.ApiException;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {

  private final Gson gson;
  private TypeAdapter<T> adapter;
  private Type type;

  GsonResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
    this.gson = gson;
    this.adapter = adapter;
    this.type = type;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    try {
      String sourceJson = value.string();
      JSONObject jsonObject = new JSONObject(sourceJson);

      // optInt yields 0 when "code" is missing, so a body without it is treated as success.
      int code = jsonObject.optInt("code");
      // optString gives "" for a missing key and the text "null" for a JSON null, which is why the
      // next check tests both.
      final String result = jsonObject.optString("result");
      String errMsg = jsonObject.optString("msg", "");

      Logger.logDebug("HttpLogInfo result  code" + code);
      Logger.logDebug("HttpLogInfo result  result " + sourceJson);

      // Without a "result" payload the whole response is parsed
      if (code == 0 && (TextUtils.isEmpty(result) || "null".equalsIgnoreCase(result))) {
        return gson.fromJson(sourceJson, type);

      } else if (code == 0 && !TextUtils.isEmpty(result)) {
        // When result holds an object or an array, optString returns its JSON text, which is
        // parsed again: for example, {"code":0,"result":[...]} yields the array as
        // List<ThemeBean>.
        return gson.fromJson(result, type);
      } else {
        value.close();
        throw new ApiException(code, errMsg);
      }
    } catch (IOException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      e.printStackTrace();
      throw new IOException(e);
    } finally {
      // The body is closed on every path, including the success and error returns.
      value.close();
    }
  }
}
