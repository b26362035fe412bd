package com.ixrolio.utils.callback;

/**
 * Java 回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P1RFunction&lt;P,R&gt; {
 *     R call(P p);
 * }
 * </blockquote></pre>
 *
 * @param <P> 函数参数的类型
 * @param <R> 函数返回值的类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P1RFunction<P, R> {
    /**
     * Keep this as the single abstract method so lambdas still fit. The result type R is free, so
     * a caller gets back whatever the lambda returns, including null.
     */
    R call(P p);
}
