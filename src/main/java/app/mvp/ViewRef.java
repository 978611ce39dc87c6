/*
 * Wraps one MvpView in a public, reassignable field that callers read and replace directly.
 */
package app.mvp;

public class ViewRef<V extends MvpView> {
  public V view;

  public ViewRef(V view) {
    this.view = view;
  }
}
