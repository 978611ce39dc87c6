/*
 * Callback for an asynchronous list load that reports either failure or the loaded items.
 */
package com.bp.recommend;

import java.util.List;

public interface RecommendListener<T> {
    /**
     * 加载错误
     */
    void onError();

    /**
     * 加载完成
     */
    void onLoaded(List<T> items);
}
