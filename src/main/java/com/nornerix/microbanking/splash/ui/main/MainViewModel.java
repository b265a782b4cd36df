/*
 * Empty ViewModel, with no fields or methods, used by the splash fragment.
 */
package com.nornerix.microbanking.splash.ui.main;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
}
