/*
 * Registers the Koin definitions for login: BoardingViewModel, LoginUseCase and LoginDataSource.
 * Resolving the ViewModel pulls in LoginUseCase, which in turn pulls in LoginDataSource. Service,
 * BaseApiCall and the managers must be defined in some loaded module.
 */
package com.quamerel.app.feature.common.login

import com.common.network.api.BaseApiCall
import com.quamerel.api.Service
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.app.feature.common.login.data.LoginDataSourceImpl
import com.quamerel.app.feature.common.login.domain.LoginDataSource
import com.quamerel.app.feature.common.login.domain.LoginUseCase
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

var loginModule = module {

    /**
     * Login ViewModel
     */
    viewModel {
        BoardingViewModel(
            service = get<Service>(),
            sessionManager = get<SessionManager>(),
            subscriptionManager = get<SubscriptionManager>(),
            sportManager = get<SportManager>(),
            navigator = get<Navigator>(),
            analyticsHelper = get<AnalyticsHelper>(),
            loginUseCase = get<LoginUseCase>()
        )
    }

    /**
     * Login UseCase
     */
    factory {
        LoginUseCase(dataSource = get<LoginDataSource>())
    }

    // The explicit type argument binds the implementation under the LoginDataSource interface,
    // which is the type the use case asks for.
    factory<LoginDataSource> {
        LoginDataSourceImpl(
            api = get<Service>(),
            retrofit = get<BaseApiCall>()
        )
    }


}
