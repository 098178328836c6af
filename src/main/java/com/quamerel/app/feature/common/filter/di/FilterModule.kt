/*
 * Koin module with one shared FilterViewmodel instance, reused by every injection.
 */
package com.quamerel.app.feature.common.filter.di

import com.quamerel.app.feature.common.filter.viewmodel.FilterViewmodel
import org.koin.dsl.module

val filterModule = module {
    single { FilterViewmodel() }
}
