package com.walletconnect;

/**
 * Adapts an action to a no-arg function that always returns Unit.
 */
public final class RunAction extends LambdaBase implements NoArgFunction {
    public final NoArgFunction<Unit2> action;

    public RunAction(NoArgFunction<Unit2> action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit2.INSTANCE;
    }
}
