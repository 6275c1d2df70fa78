/*
 * Holds the integer id of the viewModel binding variable, registered here as 1.
 */
package com.ralnovan;

/**
 * Binding variable ids.
 */
public class BindingIds {

    public static final int viewModelId;

    static {
        viewModelId = 1;
    }
}
