package com.walletconnect;

public final class ErrorCallbackAdapter extends Lambda implements Function1 {
    public final Function1<Throwable, Unit2> callback;

    public ErrorCallbackAdapter(Function1<? super Throwable, Unit2> function1) {
        this.callback = (Function1<Throwable, Unit2>) function1;
        super(1);
    }

    @Override // com.walletconnect.Function1
    public final Object invoke(Object o) {
        // Wraps a throwable callback as an untyped Function1.
        Throwable th = (Throwable) o;
        // A null error throws here, so the wrapped callback only ever receives a non-null
        // throwable.
        Intrinsics.checkNotNullParameter(th, "error");
        this.callback.invoke(th);
        return Unit2.INSTANCE;
    }
}
