package com.ixrolio.utils.callback;

/**
 * Java 回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P8RFunction&lt;P,P1,P2,P3,P4,P5,P6,P7,R&gt; {
 *     R call(P p,P1 p1,P2 p2,P3 p3,P4 p4,P5 p5,P6 p6,P7 p7);
 * }
 * </blockquote></pre>
 *
 * @param <P>  函数参数的第一个类型
 * @param <P1> 函数参数的第二个类型
 * @param <P2> 函数参数的第三个类型
 * @param <P3> 函数参数的第四个类型
 * @param <P4> 函数参数的第五个类型
 * @param <P5> 函数参数的第六个类型
 * @param <P6> 函数参数的第七个类型
 * @param <P7> 函数参数的第八个类型
 * @param <R>  函数返回值的类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P8RFunction<P, P1, P2, P3, P4, P5, P6, P7, R> {
    R call(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7);
}
