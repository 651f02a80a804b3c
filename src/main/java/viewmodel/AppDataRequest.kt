package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import repository.ProductDetailsRepository

/** One product's details, as the product-details screen shows them. */
class AppDataRequest(val repository: ProductDetailsRepository) : ViewModel() {
    private var product = Value()

    /** The product last loaded (empty before). */
    fun productDetail() = product

    fun load(id: String): LiveData<Resource<*>> = liveData {
        val result = repository.load<Value>("products/$id", Value::class.java)
        if (result is Resource.Success) product = result.value
        emit(result)
    }
}
