package com.ixrolio.utils.callback;

/**
 * Java 回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P8Function&lt;P,P1,P2,P3,P4,P5,P6,P7&gt; {
 *     void call(P p,P1 p1,P2 p2,P3 p3,P4 p4,P5 p5,P6 p6,P7 p7);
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
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P8Function<P, P1, P2, P3, P4, P5, P6, P7> {
    /**
     * Eight arguments are passed in order p to p7 and nothing is returned. This is the only
     * abstract method, so a second one would stop all lambdas compiling, and reordering parameters
     * changes every call site.
     */
    void call(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7);
}
