/*
 * Declares a listener interface with no members, so implementing it requires no methods.
 */
package com.renvatia.tumkur.utililty

interface NetworkMonitorOnNetworkStatusChangeListener {
}
