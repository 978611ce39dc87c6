/*
 * Callback for resource loading: onStart, onDataLoaded with the model list, and onFinish.
 */
package com.bp.resource;

import com.bp.model.NotifyResModel;

import java.util.List;

/**
 * 资源管理回调函数
 *
 */
public interface ResourceCallback<T extends NotifyResModel> {
    void onStart();

    void onDataLoaded(List<T> resModels);

    void onFinish();
}
