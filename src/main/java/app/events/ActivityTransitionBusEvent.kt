package app.events

import d8.g_2

data class ActivityTransitionBusEvent(val result: g_2)
