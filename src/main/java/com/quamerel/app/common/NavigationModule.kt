package com.quamerel.app.common

import com.quamerel.app.ui.base.navigation.Navigator
import org.koin.dsl.module

/**
 * One Navigator for the whole app: view models emit routes on it and MainActivity follows them.
 */
val navigationModule = module {
    single { Navigator() }
    single { QuamerelNavigator(get(), get()) }
}
