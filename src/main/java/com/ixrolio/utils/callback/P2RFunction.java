package com.ixrolio.utils.callback;

/**
 * Java 回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P2RFunction&lt;P,P1,R&gt; {
 *     R call(P p, P1 p1);
 * }
 * </blockquote></pre>
 *
 * @param <P>  函数参数第一个的类型
 * @param <P1> 函数参数第二个的类型
 * @param <R>  函数返回值的类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P2RFunction<P, P1, R> {
    R call(P p, P1 p1);
}
