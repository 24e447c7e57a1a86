package com.walletconnect;

import android.annotation.SuppressLint;

public abstract class ResultConsumer<I> {
    public abstract void accept(@SuppressLint("UnknownNullness") Object input);
}
