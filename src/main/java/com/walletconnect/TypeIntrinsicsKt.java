/*
 * Runtime helpers for checked casts. isFunctionOfArity works out an object's arity from
 * FunctionBase or from the FunctionN interface it implements. beforeCheckcastToFunctionOfArity and
 * asMutableSet call throwCce when an object does not fit the target type, and throwCce builds the
 * ClassCastException and passes it to Intrinsics.j before throwing it.
 */
package com.walletconnect;

import java.util.Set;

public final class TypeIntrinsicsKt {
    public static void beforeCheckcastToFunctionOfArity(int arity, Object arg) {
        // Null always passes this check. A Function1 checked for arity 2 throws with a message
        // ending in "cannot be cast to kotlin.jvm.functions.Function2".
        if (arg != null && !isFunctionOfArity(arity, arg)) {
            throwCce(arg, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
    }

    public static Set asMutableSet(Object _this) {
        // An object marked KMappedMarker but not KMutableSet is refused before the cast; anything
        // else, including null, goes on to the plain Set cast.
        if (_this instanceof KMappedMarker && !(_this instanceof KMutableSet)) {
            throwCce(_this, "kotlin.collections.MutableSet");
            throw null;
        }

        try {
            return (Set) _this;
        } catch (ClassCastException e) {
            Intrinsics.j(TypeIntrinsicsKt.class.getName(), e);
            throw e;
        }
    }

    public static boolean isFunctionOfArity(int arity, Object _this) {
        boolean arityMatches = false;
        if ((_this instanceof Function)) {
            int actualArity;
            // A FunctionBase reports its arity directly. Otherwise the first matching interface
            // from Function0 to Function22 decides, and a Function with none of them gets -1,
            // which no non-negative arity matches.
            if (((_this instanceof FunctionBase))) {
                actualArity = ((FunctionBase) _this).getArity();
            } else if (((_this instanceof Function0))) {
                actualArity = 0;
            } else if (((_this instanceof Function1))) {
                actualArity = 1;
            } else if (((_this instanceof Function2))) {
                actualArity = 2;
            } else if (((_this instanceof Function3))) {
                actualArity = 3;
            } else if (((_this instanceof Function4))) {
                actualArity = 4;
            } else if (((_this instanceof Function5))) {
                actualArity = 5;
            } else if (((_this instanceof Function6))) {
                actualArity = 6;
            } else if (((_this instanceof Function7))) {
                actualArity = 7;
            } else if (((_this instanceof Function8))) {
                actualArity = 8;
            } else if (((_this instanceof Function9))) {
                actualArity = 9;
            } else if (((_this instanceof Function10))) {
                actualArity = 10;
            } else if (((_this instanceof Function11))) {
                actualArity = 11;
            } else if (((_this instanceof Function12))) {
                actualArity = 12;
            } else if (((_this instanceof Function13))) {
                actualArity = 13;
            } else if (((_this instanceof Function14))) {
                actualArity = 14;
            } else if (((_this instanceof Function15))) {
                actualArity = 15;
            } else if (((_this instanceof Function16))) {
                actualArity = 16;
            } else if (((_this instanceof Function17))) {
                actualArity = 17;
            } else if (((_this instanceof Function18))) {
                actualArity = 18;
            } else if (((_this instanceof Function19))) {
                actualArity = 19;
            } else if (((_this instanceof Function20))) {
                actualArity = 20;
            } else if (((_this instanceof Function21))) {
                actualArity = 21;
            } else {
                actualArity = ((_this instanceof Function22)) ? 22 : -1;
            }

            // Objects that are not a Function, including null, skip this comparison and give
            // false.
            if (actualArity == arity) {
                arityMatches = true;
            }
        }

        return arityMatches;
    }

    public static void throwCce(Object classOfNonNull, String expectedTypeName) {
        // A null object is reported as "null"; otherwise the runtime class name is used, as in
        // "java.lang.String cannot be cast to kotlin.collections.MutableSet".
        String className = classOfNonNull == null ? "null" : classOfNonNull.getClass().getName();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(className);
        stringBuilder.append(" cannot be cast to ");
        stringBuilder.append(expectedTypeName);
        ClassCastException exception = new ClassCastException(stringBuilder.toString());
        // The exception goes to Intrinsics.j before it is thrown, so this method never returns
        // normally.
        Intrinsics.j(TypeIntrinsicsKt.class.getName(), exception);
        throw exception;
    }
}
