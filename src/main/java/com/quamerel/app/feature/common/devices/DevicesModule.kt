package com.quamerel.app.feature.common.devices

import com.common.network.api.BaseApiCall
import com.quamerel.api.Service
import com.quamerel.app.feature.common.devices.data.DevicesRemoteDataSourceImpl
import com.quamerel.app.feature.common.devices.domain.DeviceRemoteDataSource
import com.quamerel.app.feature.common.devices.domain.usecase.FindRegisteredDevicesUseCase
import com.quamerel.app.feature.common.devices.domain.usecase.RegisterDeviceUseCase
import com.quamerel.app.feature.common.devices.domain.usecase.UnregisterDeviceUseCase
import com.quamerel.app.feature.common.devices.ui.DevicesViewModel
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.ResourceUtils
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val devicesModule = module {

    viewModel {
        DevicesViewModel(
            navigator = get<Navigator>(),
            findRegisteredDevicesUseCase = get<FindRegisteredDevicesUseCase>(),
            registerDeviceUseCase = get<RegisterDeviceUseCase>(),
            unregisterDeviceUseCase = get<UnregisterDeviceUseCase>(),
            sessionManager = get<SessionManager>(),
            subscriptionManager = get<SubscriptionManager>(),
            sportManager = get<SportManager>(),
            resourceUtils = get<ResourceUtils>()
        )
    }

    factory {
        FindRegisteredDevicesUseCase(deviceRemoteDataSource = get<DeviceRemoteDataSource>())
    }

    factory {
        RegisterDeviceUseCase(
            deviceRemoteDataSource = get<DeviceRemoteDataSource>(),
            subscriptionManager = get<SubscriptionManager>()
        )
    }

    factory {
        UnregisterDeviceUseCase(
            deviceRemoteDataSource = get<DeviceRemoteDataSource>(),
            subscriptionManager = get<SubscriptionManager>(),
            sportManager = get<SportManager>()
        )
    }

    // Bound to the interface, which is the type the use cases ask for.
    factory<DeviceRemoteDataSource> {
        DevicesRemoteDataSourceImpl(
            api = get<Service>(),
            retrofit = get<BaseApiCall>()
        )
    }
}
