/*
 * Coroutine exception handler that passes each exception it receives to a supplied function and
 * ignores the coroutine context. It is registered under the key given to the constructor, which is
 * how a coroutine context finds it as an element.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.functions.Function1;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function1 handler;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, Function1 handler) {
        super(key);
        this.handler = handler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Function1 handler = this.handler;
        // With a null handler, exceptions that reach this element are dropped without any effect.
        if (handler != null) {
            handler.invoke(exception);
        }
    }
}
