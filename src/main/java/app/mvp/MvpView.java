package app.mvp;

import android.content.Context;

import com.lwp.mvp.exception.ApiException;
import com.uber.autodispose.h_2;

/**
 * Contract that presenters use to display results, errors, messages and loading state.
 */
public interface MvpView {
  <T>h_2<T> bindLifecycle();
  void showError(ApiException e);
  void showData(Object a);
  void showMessage(String s);
  Context getContext();
void  hideLoading();
}
