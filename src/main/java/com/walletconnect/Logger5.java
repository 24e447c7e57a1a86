/*
 * Fans log calls out to a set of log trees. Forest forwards each debug, info, error and warn call
 * to every Tree in the shared volatile trees array. That array starts empty, so logging does
 * nothing until the array is replaced.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class Logger5 {
    public static final Forest forest = new Forest();
    public static volatile Tree[] trees;

    static {
        new ArrayList<>();
        trees = new Tree[0];
    }

    public static final class Forest extends Tree {
        @Override
        public final void debug(String str, Object... objArr) {
            Intrinsics.checkNotNullParameter(objArr, "args");
            // The array is read once into a local, so a concurrent swap of the array does not
            // change which trees this call reaches.
            Tree[] treeArr = Logger5.trees;
            int length = treeArr.length;
            for (int i = 0; i < length; i++) {
                // Each tree gets its own copy of the arguments, so one tree changing them cannot
                // affect the next.
                treeArr[i].debug(str, Arrays.copyOf(objArr, objArr.length));
            }
        }

        @Override
        public final void error(Throwable th) {
            // Unlike debug and info, error passes the throwable on without a null check.
            Tree[] treeArr = Logger5.trees;
            int length = treeArr.length;
            for (int i = 0; i < length; i++) {
                treeArr[i].error(th);
            }
        }

        @Override
        public final void info(String str, Object... objArr) {
            Intrinsics.checkNotNullParameter(objArr, "args");
            Tree[] treeArr = Logger5.trees;
            int length = treeArr.length;
            for (int i = 0; i < length; i++) {
                treeArr[i].info(str, Arrays.copyOf(objArr, objArr.length));
            }
        }

        @Override
        public final void warn(Throwable th) {
            Tree[] treeArr = Logger5.trees;
            int length = treeArr.length;
            for (int i = 0; i < length; i++) {
                treeArr[i].warn(th);
            }
        }
    }

    public static abstract class Tree {
        public Tree() {
            new ThreadLocal<>();
        }

        public abstract void debug(String str, Object... objArr);

        public abstract void error(Throwable th);

        public abstract void info(String str, Object... objArr);

        public abstract void warn(Throwable th);
    }
}
