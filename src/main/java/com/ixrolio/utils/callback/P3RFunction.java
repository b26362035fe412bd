package com.ixrolio.utils.callback;

/**
 * Java 回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P3RFunction&lt;P,P1,P2,R&gt; {
 *     R call(P p,P1 p1,P2 p2);
 * }
 * </blockquote></pre>
 *
 * @param <P>  函数参数的第一个类型
 * @param <P1> 函数参数的第二个类型
 * @param <P2> 函数参数的第三个类型
 * @param <R>  函数返回值的类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P3RFunction<P, P1, P2, R> {
    R call(P p, P1 p1, P2 p2);
}
