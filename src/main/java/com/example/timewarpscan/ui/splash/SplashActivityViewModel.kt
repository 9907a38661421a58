package com.example.timewarpscan.ui.splash

import androidx.lifecycle.ViewModel

/** Activity-scoped view model of the splash screen; it holds no state. */
class SplashActivityViewModel : ViewModel()
