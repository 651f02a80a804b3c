package app.fragments

import com.renvatia.tumkur.network.models.asyncDashboard.Value

// Picks that a screen hands to CallbackDispatcher, each doing what the screen that makes it says.

class PairAction(private val action: (String, String) -> Unit) : (String, String) -> Unit by action
class TripleAction(private val action: (String, String, String) -> Unit) : (String, String, String) -> Unit by action
class ValueAction(private val action: (Value) -> Unit) : (Value) -> Unit by action
class StringCallback(private val action: (String) -> Unit) : (String) -> Unit by action
