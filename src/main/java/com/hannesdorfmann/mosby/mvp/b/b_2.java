/*
 * Extends MvpView with one method taking a boolean userIsVisible flag.
 */
package com.hannesdorfmann.mosby.mvp.b;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface b_2<M> extends MvpView {

    void a(boolean userIsVisible);
}
