package app.community

import app.ui.binding.CommunityBinding
import app.ui.binding.ComparisonBinding
import app.ui.binding.CommunityEmissionsBinding
import app.ui.binding.MuscleKilometersBinding

/*
 * The names CommunityFragment uses for the views of f_community.
 * Each layout holds an "average" (community) side and a "me" (user) side; every name below points
 * at the view of the side whose value the fragment writes into it (CommunityStatistics returns the
 * user first and the community second).
 */

internal val CommunityBinding.toolbar get() = titleAppbar
/**
 * Each getter only forwards to a field of the binding, so repeated calls look nothing up again.
 */
internal val CommunityBinding.trackingOffLayout get() = trackingOff
internal val CommunityBinding.noDataLayout get() = noData
internal val CommunityBinding.travelSpeedLayout get() = travelSpeed
internal val CommunityBinding.emissionsLayout get() = emissions
internal val CommunityBinding.muscleKilometersLayout get() = muscleKilometers

/** Community's average speed. */
internal val ComparisonBinding.walkSpeedReference get() = averageImage
/**
 * On the average side, so it shows the community's value whatever the name suggests.
 */
internal val ComparisonBinding.walkSpeedMax get() = averageText
/** The user's average speed. */
internal val ComparisonBinding.walkSpeedCurrent get() = meImage
/**
 * On the me side, so it shows the user's value.
 */
internal val ComparisonBinding.walkSpeedAverage get() = meText

/** Scaled by the community's CO2 scale. */
internal val CommunityEmissionsBinding.emissionsImageCityPollution get() = averageView
/** Scaled by the user's CO2 scale. */
internal val CommunityEmissionsBinding.emissionsImageAvgCaReduction get() = meImage
/** The user's CO2 per day. */
internal val CommunityEmissionsBinding.emissionTextCityPollution get() = meText
/** The community's CO2 per day. */
internal val CommunityEmissionsBinding.caEquivalentsAvgCaReduction get() = averageText

/** The user's muscle kilometres per day and bubble. */
internal val MuscleKilometersBinding.trainKilometersValueView get() = meText
/**
 * Both trainKilometers names point at the me side, so they hold the user's values.
 */
internal val MuscleKilometersBinding.trainKilometersBubbleView get() = meView
/** The community's muscle kilometres per day and bubble. */
internal val MuscleKilometersBinding.muscleKilometersValueView get() = averageText
/**
 * Both muscleKilometers names point at the average side, so they hold the community's values.
 */
internal val MuscleKilometersBinding.muscleKilometersBubbleView get() = averageView
