package app.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.g_2;
import com.uber.autodispose.h_2;

/**
 * Ties a subscription to the owner's lifecycle so it is disposed automatically.
 */
public class LifecycleBinder {
  public static <T>h_2<T> bindToLifecycle(LifecycleOwner lifecycleOwner){
    return g_2.a(com.uber.autodispose.android.lifecycle.c_2.a(lifecycleOwner));
  }
}
