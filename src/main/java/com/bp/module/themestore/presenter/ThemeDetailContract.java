/*
 * Empty marker interface implemented by ThemeDetailPresenter; it declares no methods.
 */
package com.bp.module.themestore.presenter;

interface ThemeDetailContract {

}
