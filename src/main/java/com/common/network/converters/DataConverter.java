/*
 * Lets Retrofit read every response body as a ResponseBase envelope around the type the call
 * declares, while request bodies are written exactly as the wrapped Gson factory would write them.
 * For each response type a parameterized ResponseBase<type> is built and handed to the Gson
 * factory. The converter the factory returns is then wrapped in ResponseConverter, and that
 * wrapper is what Retrofit uses. The Gson factory is the only state, and it is set once at
 * construction.
 */
package com.common.network.converters;

import com.common.network.ResponseBase;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataConverter extends Converter.Factory {

    /**
     * Does all of the JSON parsing and writing; both converter methods delegate to it.
     */
    private final GsonConverterFactory factory;

    public DataConverter(GsonConverterFactory factory) {
        this.factory = factory;
    }

    /**
     * Package-private shortcut with the same effect as the public constructor.
     */
    static DataConverter create(GsonConverterFactory factory) {
        return new DataConverter(factory);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Wraps the requested type as ResponseBase<type> so the envelope is parsed first
        ParameterizedType parameterizedType =  new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[] { type };
            }

            @Override
            public Type getRawType() {
                return ResponseBase.class;
            }

            @Override
            public Type getOwnerType() {
                // A null owner makes ResponseBase read as a top-level class. For a call declared
                // to return User, the Gson factory is asked for a converter for
                // ResponseBase<User>.
                return null;
            }
        };
        // This is a raw Converter because the wrapped type is only known at runtime.
        Converter converter =
                factory.responseBodyConverter(parameterizedType, annotations, retrofit);
        return new ResponseConverter<>(converter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Requests get no envelope; the body is serialized as plain Gson output for the declared
        // type.
        return factory.requestBodyConverter(type, parameterAnnotations,
                methodAnnotations, retrofit);
    }
}
