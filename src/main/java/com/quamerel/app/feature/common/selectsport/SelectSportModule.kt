/*
 * Registers with Koin the sport picker's view model and the list of modalities it is built with.
 * Koin resolves SelectModalityVM's two constructor arguments by type. SportManager comes from a
 * definition outside this file, and List<Modality> comes from the factory here. That factory calls
 * quamerelModalities on each resolution, so every view model gets a newly built list of ten
 * entries. The adapter shows this list as tiles, and a tap ends with that entry's modality string
 * being stored.
 */
package com.quamerel.app.feature.common.selectsport

import app.quamerel.com.quamerel.R
import com.common.ui.R as CommonR
import com.quamerel.selectsport.Modality
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin creates nothing when the module is loaded. The view model and the list are built only when
 * a screen requests the view model.
 */
val selectModalityModule = module {
    // Each get() is matched to a constructor parameter type. If no definition for SportManager is
    // loaded, resolution fails when the view model is first created.
    viewModel { SelectModalityVM(get(), get()) }
    // A factory builds a new list on every request. The declared type List<Modality> is the
    // binding that the view model's second get() resolves to.
    factory<List<Modality>> { quamerelModalities() }
}

/**
 * The adapter receives this list unchanged, so entries appear in list order, not id order (ids 9,
 * 8 and 7 come in that sequence). Ids are unique, but sport types repeat: RUNNING covers
 * running and walking, and ACTIVE covers six modalities. The modality is saved on selection and the
 * sport type follows from it.
 */
fun quamerelModalities(): List<Modality> = listOf(
    Modality(
        id = 1,
        sportType = "CYCLING",
        modality = "CYCLING",
        name = CommonR.string.common_sport_cycling,
        resource = R.drawable.ic_cycling_sport_resource,
        backgroundResource = R.drawable.bike_background
    ),
    Modality(
        id = 2,
        sportType = "RUNNING",
        modality = "RUNNING",
        name = CommonR.string.common_sport_running,
        resource = R.drawable.ic_running_sport_resource,
        backgroundResource = R.drawable.running_background
    ),
    Modality(
        id = 3,
        sportType = "RUNNING",
        modality = "WALKING",
        name = CommonR.string.common_sport_walking,
        resource = R.drawable.ic_walking_sport_resource,
        backgroundResource = R.drawable.walking_background
    ),
    Modality(
        id = 4,
        sportType = "BOXING",
        modality = "BOXING",
        name = CommonR.string.common_sport_boxing,
        resource = R.drawable.ic_boxing_sport_resource,
        backgroundResource = R.drawable.boxing_background
    ),
    Modality(
        id = 5,
        sportType = "ACTIVE",
        modality = "STRENGTH",
        name = CommonR.string.common_sport_strength,
        resource = R.drawable.ic_strength_sport_resource,
        backgroundResource = R.drawable.strength_background
    ),
    Modality(
        id = 6,
        sportType = "ACTIVE",
        modality = "CARDIO_HIIT",
        name = CommonR.string.common_sport_cardio,
        resource = R.drawable.ic_hiit_sport_resource,
        backgroundResource = R.drawable.hiit_background
    ),
    Modality(
        id = 9,
        sportType = "ACTIVE",
        modality = "DANCE",
        name = CommonR.string.common_sport_dance,
        resource = R.drawable.ic_dance_sport_resource,
        backgroundResource = R.drawable.dance_background
    ),
    Modality(
        id = 8,
        sportType = "ACTIVE",
        modality = "STRETCHING",
        name = CommonR.string.common_sport_stretching,
        resource = R.drawable.ic_streching_sport_resource,
        backgroundResource = R.drawable.stretching_background
    ),
    Modality(
        id = 7,
        sportType = "ACTIVE",
        modality = "MEDITATION",
        name = CommonR.string.common_sport_meditation,
        resource = R.drawable.ic_meditation_sport_resource,
        backgroundResource = R.drawable.meditation_background
    ),
    Modality(
        id = 10,
        sportType = "ACTIVE",
        modality = "YOGA",
        name = CommonR.string.common_sport_yoga,
        resource = R.drawable.ic_yoga_sport_resource,
        backgroundResource = R.drawable.yoga_background
    )
)
