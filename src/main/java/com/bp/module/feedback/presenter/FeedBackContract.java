/*
 * Declares no members; FeedBackPresenter implements it as its contract type.
 */
package com.bp.module.feedback.presenter;

interface FeedBackContract {

}
