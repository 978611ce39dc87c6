package com.lwp.mvp.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionConverterTest {

    @Test
    public void mapsEachKindOfErrorToItsCode() {
        ApiException api = new ApiException(5, "no such theme");
        assertSame(api, ExceptionConverter.convert(api));
        assertEquals("no such theme", api.getErrorMessage());

        HttpException http = new HttpException(Response.error(404, ResponseBody.create(null, "")));
        ApiException fromHttp = ExceptionConverter.convert(http);
        assertEquals(ExceptionConverter.HTTP_ERROR, fromHttp.getCode());
        assertTrue(fromHttp.getErrorMessage().contains("404"));

        assertEquals(ExceptionConverter.PARSE_ERROR, ExceptionConverter.convert(new JsonParseException("x")).getCode());
        assertEquals(ExceptionConverter.TIMEOUT_ERROR, ExceptionConverter.convert(new SocketTimeoutException()).getCode());
        assertEquals(ExceptionConverter.NETWORK_ERROR, ExceptionConverter.convert(new UnknownHostException("api.example")).getCode());
        assertEquals(ExceptionConverter.NETWORK_ERROR, ExceptionConverter.convert(new ConnectException()).getCode());

        ApiException unknown = ExceptionConverter.convert(new IllegalStateException("odd"));
        assertEquals(ExceptionConverter.UNKNOWN, unknown.getCode());
        assertEquals("odd", unknown.getErrorMessage());
    }
}
