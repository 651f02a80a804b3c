/*
 * Gson type token keeping the full ArrayList<CreateOrderResponse> type at runtime for parsing
 * order lists.
 */
package com.renvatia.tumkur.ui.fragments

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.order.CreateOrderResponse
import java.util.ArrayList

class PaymentsFragmentGetOrderResponseListType : TypeToken<ArrayList<CreateOrderResponse>>()
