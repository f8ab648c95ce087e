package com.dalmerel.reader.kotlin_ereader.ad_reader;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import callback.ErrorCallback;

/**
 * Uses the same key as CoroutineErrorHandler, so adding both to one context keeps only the later
 * one. A null handler drops exceptions.
 */
public final class SecondaryErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ErrorCallback handler;

    public SecondaryErrorHandler(CoroutineExceptionHandler.Key key, ErrorCallback handler) {
        super(key);
        this.handler = handler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ErrorCallback handler = this.handler;
        if (handler != null) {
            handler.invoke(exception);
        }
    }
}
