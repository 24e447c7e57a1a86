/*
 * Starts a pairing for a URI. pair runs a small coroutine block inside supervisorScope. The block
 * wraps the URI in Core.Params.Pair, wraps the success and error callbacks, and hands all three to
 * pairingInterface.pair. The outcome reaches the caller through those callbacks, and the suspend
 * call itself returns only Unit or the suspension marker.
 */
package com.walletconnect;

import com.walletconnect.android.Core;
import com.walletconnect.android.pairing.client.PairingInterface;
import com.walletconnect.sign.engine.use_case.calls.PairUseCaseInterface;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PairUseCaseImpl implements PairUseCaseInterface {
    public final PairingInterface pairingInterface;

    public PairUseCaseImpl(PairingInterface pairingInterface) {
        this.pairingInterface = pairingInterface;
    }

    @Override
    public final Object pair(
            String uri,
            Function0<Unit> wcKitOnSuccess,
            Function1<? super Throwable, Unit> wcKitOnError,
            Continuation<? super Unit> continuation
    ) {
        // Coroutine body that hands the pairing request to the pairing interface
        @DebugMetadata(c = "com.walletconnect.sign.engine.use_case.calls.PairUseCase$pair$2", f = "PairUseCase.kt", l = {}, m = "invokeSuspend")
        final class Pair extends SuspendLambda implements Function2<Object, Object, Object> {
            // completion is the continuation the coroutine machinery supplies when it starts the
            // block.
            Pair(Continuation<? super Pair> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each start builds a fresh block bound to the given completion; the scope value
                // is not kept.
                return (Continuation<Unit>) (Continuation) new Pair((Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // Creates a block for the scope and runs its body at once with Unit as the resume
                // value.
                return ((Pair) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the block was resumed with a failure result, so pairing is never
                // attempted after a failure.
                CoroutineResults.throwOnFailure(result);
                PairUseCaseImpl.this.pairingInterface.pair(new Core.Params.Pair(uri), new PairSuccessCallback(wcKitOnSuccess), new PairErrorCallback(wcKitOnError));
                return Unit.INSTANCE;
            }
        }
        // The initial block has no completion; supervisorScope supplies one through create. As a
        // supervisor scope, a failing child does not cancel the scope's other children.
        Object obj = SupervisorKt.supervisorScope(new Pair(null), continuation);
        // The suspension marker is passed up unchanged so the caller suspends; any other result is
        // reported as Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
