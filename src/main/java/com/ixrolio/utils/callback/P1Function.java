package com.ixrolio.utils.callback;

/**
 * 泛型只读回调函数接口<br>
 *
 * <pre><blockquote>
 * &#064;FunctionalInterface
 * public interface P1Function&lt;P&gt; {
 *     void call(P p);
 * }
 * </blockquote></pre>
 *
 * @param <P> 函数参数的类型
 * @see FunctionalInterface
 */
@FunctionalInterface
public interface P1Function<P> {
    void call(P p);
}
