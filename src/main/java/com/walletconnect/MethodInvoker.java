/*
 * Wraps a reflected Method as a ReflectionCaller and records its parameter types and return type.
 * The two subclasses differ in where the receiver comes from. BoundMethodInvoker keeps a fixed
 * receiver and passes args straight through, while InstanceMethodInvoker takes args[0] as the
 * receiver and forwards the rest. Both run ReflectionCaller.Defaults.checkArguments before
 * invoking.
 */
package com.walletconnect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public abstract class MethodInvoker implements ReflectionCaller {
   public final List<Type> parameterTypes;
   public final Method method;
   public final Class returnType;

   public MethodInvoker(Method method, List parameterTypes) {
      this.method = method;
      this.parameterTypes = parameterTypes;
      Class returnType = method.getReturnType();
      Intrinsics.checkNotNullExpressionValue(returnType, "unboxMethod.returnType");
      this.returnType = returnType;
   }

   @Override
   public List<Type> getParameterTypes() {
      return this.parameterTypes;
   }

   @Override
   public Member getMember() {
      // Null for every invoker here, so callers cannot get a Member from these objects.
      return null;
   }

   @Override
   public Type getReturnType() {
      return this.returnType;
   }

   public static final class BoundMethodInvoker extends MethodInvoker implements Marker4 {
      public final Object receiver;

      public BoundMethodInvoker(Object receiver, Method method) {
         // The parameter list is empty, so the stored receiver is not among the declared
         // parameters.
         super(method, EmptyList.INSTANCE);
         this.receiver = receiver;
      }

      @Override
      public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
         Intrinsics.checkNotNullParameter(args, "args");
         ReflectionCaller.Defaults.checkArguments(this, args);
         // Passes a copy of args; an exception thrown by the target method arrives wrapped in
         // InvocationTargetException, as Method.invoke does.
         return this.method.invoke(this.receiver, Arrays.copyOf(args, args.length));
      }
   }

   public static final class InstanceMethodInvoker extends MethodInvoker {
      public InstanceMethodInvoker(Method method) {
         // The only declared parameter type is the declaring class, which stands for the receiver
         // expected in args[0].
         super(method, CollectionUtils.listOf(method.getDeclaringClass()));
      }

      @Override
      public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
         Intrinsics.checkNotNullParameter(args, "args");
         ReflectionCaller.Defaults.checkArguments(this, args);
         Object instance = args[0];
         Object[] remaining;
         // For example, args [obj, 5] calls the method on obj with (5), while args [obj] calls it
         // with no arguments.
         if (args.length <= 1) {
            remaining = new Object[0];
         } else {
            remaining = ArrayUtils.copyOfRange(1, args.length, args);
         }

         return this.method.invoke(instance, Arrays.copyOf(remaining, remaining.length));
      }
   }
}
