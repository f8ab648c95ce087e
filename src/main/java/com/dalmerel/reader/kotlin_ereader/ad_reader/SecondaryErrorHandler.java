/*
 * Coroutine exception handler with the same behavior as CoroutineErrorHandler: each exception it
 * receives goes to the supplied function, and the coroutine context is ignored. It is registered
 * under the key passed to its constructor.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.functions.Function1;

public final class SecondaryErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function1 handler;

    public SecondaryErrorHandler(CoroutineExceptionHandler.Key key, Function1 handler) {
        super(key);
        this.handler = handler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Function1 handler = this.handler;
        // A null handler means exceptions reaching this element are dropped without any effect.
        if (handler != null) {
            handler.invoke(exception);
        }
    }
}
