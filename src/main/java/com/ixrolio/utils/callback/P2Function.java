package com.ixrolio.utils.callback;

/**
 * 泛型只读回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P2Function&lt;P,P1&gt; {
 *     void call(P p, P1 p1);
 * }
 * </blockquote></pre>
 *
 * @param <P>  函数参数第一个的类型
 * @param <P1> 函数参数第二个的类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P2Function<P, P1> {
    /**
     * The two arguments arrive in declared order, p first then p1. Adding another abstract method
     * would break every lambda written against this type.
     */
    void call(P p, P1 p1);
}
