/*
 * Base mapper for LifecycleUtils. A result whose isSuccess fails throws ApiException with the
 * server's code and message, so code 3 reaches onFailure as code 3. On success it returns data,
 * which may be null.
 */
package com.sohu.pumpkin.network.function;

import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.HttpResult;

import io.reactivex.functions.Function;

/**
 * Unwraps an HttpResult to its data, or fails with an ApiException of its code and message.
 */
public class ResponseMapper<T> implements Function<HttpResult<T>, T> {

    @Override
    public T apply(HttpResult<T> result) throws Exception {
        if (!result.isSuccess()) {
            throw new ApiException(result.getCode(), result.getMessage());
        }
        return result.getData();
    }
}
