/*
 * Base observer for network calls that drives an MvpView. It shows a loading message on subscribe,
 * passes each non-null item to handleResult and then hides loading, and on error logs the
 * ApiException and sends it to the view. Every view call is skipped when no view was given, so the
 * no-argument constructor yields an observer that only logs errors and runs handleResult.
 */
package mvp.subscriber;

import android.util.Log;

import app.mvp.MvpView;
import app.mvp.StringRes2;

import com.lwp.mvp.exception.ApiException;
import com.uber.autodispose.AutoDisposeConverter;

public abstract class HttpObserver<T>  extends ErrorHandlingObserver<T> {

    private  MvpView view=null;
    private String loadingMessage;
    private final String typeKey="class";
    private final String listType="java.util.List";
    private final String arrayListType="java.util.ArrayList";
    private boolean enabled=true;
    public  HttpObserver(){}


  public <R> AutoDisposeConverter<R> bindLifecycle() {
    // Returns null instead of a converter when there is no view, or when the three-argument
    // constructor set enabled to false. Callers must check the result before using it.
    if(view==null||!enabled){
      return null;
    }
    return view.bindLifecycle();
  }

  @Override
    public void onComplete() {
      if(view!=null){
        view.hideLoading();
      }

    }

    @Override
    public void onNext(T entity) {
        // Null items are dropped. Each non-null item triggers onComplete, so hideLoading runs
        // after every item and again when the stream completes.
        if (entity!=null){
            handleResult(entity);
            onComplete();
        }
    }

    @Override
    protected void handleApiError(ApiException e){
        Log.e("HttpLogInfo",e!=null?e.getErrorMessage():"unknow error");
        if (view!=null){
            view.showError(e);
            view.showData(e);
      }

    }

  public HttpObserver(MvpView view) {
    this.view = view;
  }

  // Shows the loading message unless the subscription is already disposed.
  @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
       if (d==null||(d!=null&&!d.isDisposed())){
            String message=loadingMessage;
            if (message!=null&&view!=null&&view!=null){
                if (message==null){
                  message=view.getContext().getString(StringRes2.loading);
                }
        view.showMessage(message);
        }

        }

    }

    public HttpObserver(MvpView view, String loadingMessage,boolean enabled) {
        this.view = view;
        this.loadingMessage = loadingMessage;
        this.enabled=enabled;
    }

    public HttpObserver(MvpView view, String loadingMessage) {
        this.view = view;
        this.loadingMessage = loadingMessage;
    }
}
