/*
 * Turns each stream error into an ApiException through ExceptionConverter and hands it to
 * handleApiError. Subclasses implement handleResult and the remaining Observer methods.
 */
package mvp.subscriber;

import com.lwp.mvp.exception.ApiException;
import com.lwp.mvp.exception.ExceptionConverter;

import io.reactivex.Observer;

public abstract class ErrorHandlingObserver<T> implements Observer<T> {
  protected abstract void handleResult(T r);

  protected abstract void handleApiError(ApiException exception);

  @Override
  public void onError(Throwable throwable) {
    handleApiError(ExceptionConverter.convert(throwable));
  }
}
