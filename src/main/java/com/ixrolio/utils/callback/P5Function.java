package com.ixrolio.utils.callback;

/**
 * 泛型只读回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P5Function&lt;P,P1,P2,P3,P4&gt; {
 *     void call(P p,P1 p1,P2 p2,P3 p3,P4 p4);
 * }
 * </blockquote></pre>
 *
 * @param <P>  函数参数的第一个类型
 * @param <P1> 函数参数的第二个类型
 * @param <P2> 函数参数的第三个类型
 * @param <P3> 函数参数的第四个类型
 * @param <P4> 函数参数的第五个类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P5Function<P, P1, P2, P3, P4> {
    void call(P p, P1 p1, P2 p2, P3 p3, P4 p4);
}
