/*
 * Registers SplashViewModel with Koin, which supplies it to `by viewModel()`.
 */
package com.quamerel.app.feature.splash

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val splashModule = module {
    viewModel { SplashViewModel() }
}
