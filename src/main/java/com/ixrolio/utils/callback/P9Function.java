package com.ixrolio.utils.callback;

/**
 * 泛型只读回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P9Function&lt;P,P1,P2,P3,P4,P5,P6,P7,P8&gt; {
 *     void call(P p,P1 p1,P2 p2,P3 p3,P4 p4,P5 p5,P6 p6,P7 p7,P8 p8);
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
 * @param <P8> 函数参数的第九个类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P9Function<P, P1, P2, P3, P4, P5, P6, P7, P8> {
    /**
     * Nine arguments bind by position from p through p8, and the void type drops any lambda
     * result. Editing the parameter order or count breaks every implementation, as this is the
     * only abstract method and lambdas target it.
     */
    void call(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8);
}
