/*
 * Builds dynamic-proxy fakes of interfaces: each call through a fake is recorded in the shared
 * calls list and answered by a function of the method name and arguments. Kotlin suspend methods
 * are recognised by a trailing Continuation, which is stripped before recording and answering.
 * argsOf and called later search that list while holding its lock.
 */
package com.walletconnect;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Interfaces faked by proxies that record their calls. */
final class Fakes {
    /**
     * Method name and arguments of each call through any fake made by this instance, in call
     * order; the synchronized wrapper serialises adds from different threads, but iteration still
     * needs the explicit lock taken below.
     */
    final List<Pair<String, List<Object>>> calls = Collections.synchronizedList(new ArrayList<>());

    /**
     * Calls are answered by answer; suspend members answer without suspending, or fail with a Throwable answer by
     * resuming from another thread (a proxy can't throw a checked exception itself).
     */
    @SuppressWarnings("unchecked")
    <T> T fake(Class<T> type, BiFunction<String, List<Object>, Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, raw) -> {
            // Copies into a new list because raw is null for methods without arguments and a bare
            // Arrays.asList view could not have its last element removed.
            List<Object> args = new ArrayList<>(raw == null ? Collections.emptyList() : Arrays.asList(raw));
            boolean suspend = !args.isEmpty() && args.get(args.size() - 1) instanceof Continuation;
            if (suspend) args.remove(args.size() - 1);
            calls.add(new Pair<>(method.getName(), args));
            Object result = answer.apply(method.getName(), args);
            // Example: answering a suspend call with a BadPaddingException makes the proxy return
            // COROUTINE_SUSPENDED while a new thread resumes the caller with that failure, so the
            // exception is raised at the call site.
            if (suspend && result instanceof Throwable) {
                Continuation<Object> continuation = (Continuation<Object>) raw[raw.length - 1];
                new Thread(() -> continuation.resumeWith(ResultKt.createFailure((Throwable) result))).start();
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            // A suspend function returning Unit must hand back Unit.INSTANCE, so a null answer is
            // turned into it; non-suspend methods get the answer unchanged, null included.
            return result == null && suspend ? Unit.INSTANCE : result;
        });
    }

    /**
     * Returns the arguments of the first recorded call with that name; iteration holds the list's
     * lock, as a synchronizedList requires.
     */
    List<Object> argsOf(String name) {
        synchronized (calls) {
            for (Pair<String, List<Object>> call : calls) if (call.getFirst().equals(name)) return call.getSecond();
        }
        throw new AssertionError(name + " was not called");
    }

    boolean called(String name) {
        synchronized (calls) {
            for (Pair<String, List<Object>> call : calls) if (call.getFirst().equals(name)) return true;
        }
        return false;
    }
}
