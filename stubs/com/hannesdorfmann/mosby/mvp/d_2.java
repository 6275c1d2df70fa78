// Stands in for the obfuscated com.hannesdorfmann.mosby.mvp.MvpPresenter (mvp-common 2.0.1) under the name the code's createPresenter() overrides return.
package com.hannesdorfmann.mosby.mvp;

public interface d_2<V extends MvpView> extends MvpPresenter<V> {
}
