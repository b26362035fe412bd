package com.ixrolio.utils.callback;

/**
 * 泛型只读回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P4Function&lt;P,P1,P2,P3&gt; {
 *     void call(P p,P1 p1,P2 p2,P3 p3);
 * }
 * </blockquote></pre>
 *
 * @param <P>  函数参数的第一个类型
 * @param <P1> 函数参数的第二个类型
 * @param <P2> 函数参数的第三个类型
 * @param <P3> 函数参数的第四个类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P4Function<P, P1, P2, P3> {
    void call(P p, P1 p1, P2 p2, P3 p3);
}
