/*
 * placeOrder sends the order body to the orders endpoint with the authorization header and hands
 * the outcome to the matching LiveData holder.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.order.CreateOrderResponse
import com.renvatia.tumkur.ui.fragments.PaymentsFragmentGetOrderResponseType
import kotlinx.coroutines.launch
import repository.PaymentsRepository

/** Places orders; each carries the signed-in user's token. The factory gives it its repository and result holders. */
class PaymentsViewModel : ViewModel() {
    /**
     * Set by the factory before use; placeOrder reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentsRepository: PaymentsRepository
    lateinit var paymentMethods: MutableLiveData<List<String>>
    lateinit var paymentResponse: MutableLiveData<String>
    lateinit var orderResponse: MutableLiveData<CreateOrderResponse>
    lateinit var errorMessage: MutableLiveData<String>

    /**
     * Runs in viewModelScope, so the holders are set on the main thread and no result arrives
     * after the view model is cleared.
     */
    fun placeOrder(order: Map<String, Any?>) = viewModelScope.launch {
        when (val result = paymentsRepository.load<CreateOrderResponse>("orders", PaymentsFragmentGetOrderResponseType().type, headers = API.authorization(), body = order)) {
            is Resource.Success -> orderResponse.value = result.value
            is Resource.Failure -> errorMessage.value = result.message
        }
    }
}
