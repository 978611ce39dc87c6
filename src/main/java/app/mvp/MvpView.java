/*
 * Contract a screen implements so observers can bind streams to its lifecycle and report loading,
 * data, messages and errors.
 */
package app.mvp;

import android.content.Context;

import com.lwp.mvp.exception.ApiException;
import com.uber.autodispose.AutoDisposeConverter;

public interface MvpView {
  <T>AutoDisposeConverter<T> bindLifecycle();
  void showError(ApiException e);
  void showData(Object a);
  void showMessage(String s);
  Context getContext();
void  hideLoading();
}
