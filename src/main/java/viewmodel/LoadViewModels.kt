/*
 * Each view model here wraps one repository load in a liveData builder, which runs when the
 * LiveData first gets an active observer and emits the single Resource returned; the path picks
 * the endpoint and the Class or Type tells Gson what to parse.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.customMenu.CustomMenu
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import com.renvatia.tumkur.network.models.shipping.ShippingMethodResponse
import repository.DefaultErrorRepository
import repository.LoginRepository
import repository.MenuRepository
import repository.ShippingRepository
import repository.SplashRepository

// View models that load one document from the shop server, as LiveData<Resource<...>>.

/** The settings load of the bootstrap screen. */
class SplashViewModel(val splashRepository: SplashRepository, application: Application) : AndroidViewModel(application) {
    /**
     * A property, so the load runs once per view model: a rotated screen gets the stored result
     * rather than a second request.
     */
    val state: LiveData<Resource<*>> = liveData { emit(splashRepository.load<DefaultData>("settings", DefaultData::class.java)) }
}

/** The settings load again, from the network screen's refresh. */
class DefaultErrorViewModel(val repository: DefaultErrorRepository, application: Application) : AndroidViewModel(application) {
    /**
     * A function, so each refresh builds a new LiveData and sends a new request.
     */
    fun reload(): LiveData<Resource<*>> = liveData { emit(repository.load<DefaultData>("settings", DefaultData::class.java)) }
}

class LoginViewModel(val loginRepository: LoginRepository, application: Application) : AndroidViewModel(application)

class MenuViewModel(val repository: MenuRepository) : ViewModel() {
    val menu: LiveData<Resource<*>> = liveData { emit(repository.load<CustomMenu>("menu", CustomMenu::class.java)) }
}

class ShippingViewModel(val shippingRepository: ShippingRepository) : ViewModel() {
    val methods: LiveData<Resource<*>> = liveData {
        // The anonymous TypeToken subclass keeps the list's element type at runtime, which a Class
        // object can't carry under erasure.
        emit(shippingRepository.load<List<ShippingMethodResponse>>("shipping", object : TypeToken<List<ShippingMethodResponse>>() {}.type))
    }
}
