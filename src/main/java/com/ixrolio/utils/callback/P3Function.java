package com.ixrolio.utils.callback;

/**
 * 泛型只读回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P3Function&lt;P,P1,P2&gt; {
 *     void call(P p,P1 p1,P2 p2);
 * }
 * </blockquote></pre>
 *
 * @param <P>  函数参数的第一个类型
 * @param <P1> 函数参数的第二个类型
 * @param <P2> 函数参数的第三个类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P3Function<P, P1, P2> {
    /**
     * The three arguments keep their order p, p1, p2. This is the one abstract method lambdas
     * target, so adding a second abstract method breaks them all.
     */
    void call(P p, P1 p1, P2 p2);
}
