/*
 * Empty lifecycle ViewModel that holds no state.
 */
package com.garsaro.ykt.ui.main;

import android.arch.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
    public MainViewModel() {
    }
}
