package com.ixrolio.utils.callback;

/**
 * Java 回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P4RFunction&lt;P,P1,P2,P3,R&gt; {
 *     R call(P p,P1 p1,P2 p2,P3 p3);
 * }
 * </blockquote></pre>
 *
 * @param <P>  函数参数的第一个类型
 * @param <P1> 函数参数的第二个类型
 * @param <P2> 函数参数的第三个类型
 * @param <P3> 函数参数的第四个类型
 * @param <R>  函数返回值的类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P4RFunction<P, P1, P2, P3, R> {
    /**
     * Four positional arguments go in and one value of type R comes back, and R may be null. It
     * must stay the single abstract method so lambdas and method references still bind.
     */
    R call(P p, P1 p1, P2 p2, P3 p3);
}
