package app.picker

import android.widget.TextView
import app.ui.binding.AddTrackDialogBinding
import app.ui.binding.EditStationDialogBinding
import app.ui.binding.EndStationLayoutBinding
import app.ui.binding.ModeOfTransportBinding
import app.ui.binding.PublicTransportEditBinding
import app.ui.binding.StationsBinding
import app.ui.binding.TimePickerBinding

/*
 * The dialogs' views under the names EditStationDialog and UserGapAnnotationDialog read them by.
 */

internal val EditStationDialogBinding.editTransportationLayout get() = transportationLayout
internal val EditStationDialogBinding.editStartStationLayout get() = startStationLayout
internal val EditStationDialogBinding.editEndStationLayout get() = endStationLayout

internal val PublicTransportEditBinding.transportPicker get() = editLayout
internal val PublicTransportEditBinding.publicTransportIcon get() = transportIcon
internal val PublicTransportEditBinding.publicTransportBody get() = titleText
internal val PublicTransportEditBinding.publicTransportName get() = transportModeText

// The end station's views, named like the start station's in StartStationBinding.
internal val EndStationLayoutBinding.trueLayout get() = endStationTrue
internal val EndStationLayoutBinding.falseLayout get() = endStationFalse
internal val EndStationLayoutBinding.trueIcon get() = endStationTrueIcon
internal val EndStationLayoutBinding.falseIcon get() = endStationFalseIcon
internal val EndStationLayoutBinding.falseText get() = endStationFalseText
internal val EndStationLayoutBinding.nameText get() = endStationName

internal val AddTrackDialogBinding.root get() = rootView
internal val AddTrackDialogBinding.userGapAnnotationModeOfTransportLayout get() = modeOfTransportSection
internal val AddTrackDialogBinding.userGapAnnotationReasonLayout get() = reasonSection

internal val ModeOfTransportBinding.publicTransportIcon get() = icon
internal val ModeOfTransportBinding.publicTransportMode get() = modeText

// Read as TextViews, whose text takes the story's plain station names.
internal val StationsBinding.userGapAnnotationStartStation: TextView get() = startStationInput
internal val StationsBinding.userGapAnnotationEndStation: TextView get() = endStationInput
internal val StationsBinding.userGapAnnotationStartStationLayout get() = startStationLayout
internal val StationsBinding.userGapAnnotationEndStationLayout get() = endStationLayout

internal val TimePickerBinding.userGapAnnotationDepartureTimeLayout get() = departureTimeLayout
internal val TimePickerBinding.userGapAnnotationDepartureTimePicker get() = departureTimePicker
internal val TimePickerBinding.userGapAnnotationArrivalTimeLayout get() = arrivalTimeLayout
internal val TimePickerBinding.userGapAnnotationArrivalTimePicker get() = arrivalTimePicker
