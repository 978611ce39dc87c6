/*
 * Wraps AutoDispose so that a stream bound through the returned converter is disposed by the
 * lifecycle of the given owner.
 */
package app.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

public class LifecycleBinder {
  public static <T>AutoDisposeConverter<T> bindToLifecycle(LifecycleOwner lifecycleOwner){
    return AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(lifecycleOwner));
  }
}
