/*
 * Gson type token for reading JSON as a single CreateOrderResponse.
 */
package com.renvatia.tumkur.ui.fragments

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.order.CreateOrderResponse

class PaymentsFragmentGetOrderResponseType : TypeToken<CreateOrderResponse>()
