/*
 * Declares the screens' view models: most only keep the repository a factory passes in, two have
 * no state at all, ApplyCouponViewModel and ProfileViewModel each issue one request through
 * liveData, and HomeViewModel keeps the chosen tab.
 */
package viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.cart.CouponsAppliedProduct
import repository.AdditionalFieldRepository
import repository.AddressRepository
import repository.ApplyCouponRepository
import repository.BillingRepository
import repository.BookmarkRepository
import repository.CartRepository
import repository.CustomPageRepository
import repository.DetailsRepository
import repository.FieldEditorRepository
import repository.ForgotPasswordRepository
import repository.HomeRepository
import repository.MyAppsRepository
import repository.MyOrdersRepository
import repository.PageListRepository
import repository.PostListRepository
import repository.ProductCategoryRepository
import repository.ProductListRepository
import repository.ProfileRepository
import repository.ReviewsRepository
import repository.RewardsRepository
import repository.WebviewRepository

// View models that only hold their repository for the screens built on them.

class ConfigRequest(val configRepository: MyAppsRepository) : ViewModel()
/**
 * Constructor arguments mean the default ViewModel factory can't create these; each has to come
 * from a factory that supplies its repository.
 */
class CategoryRequest(val categoryRepository: PageListRepository) : ViewModel()
class PostListAdapter(val homeRepository: PostListRepository) : ViewModel()
class ForgotPasswordViewModel(val forgotPasswordRepository: ForgotPasswordRepository) : ViewModel()
/**
 * No arguments, so the default factory can build it.
 */
class SettingsViewModel : ViewModel()
class AppLoadRequest(val appLoadRepository: DetailsRepository) : ViewModel()
class WebviewViewModel(val webviewRepository: WebviewRepository) : ViewModel()
class AppGridRequest(val repository: CustomPageRepository) : ViewModel()
class CustomSearchViewModel : ViewModel()
class ProductCategoryViewModel(val repository: ProductCategoryRepository) : ViewModel()
class LanguageRequest(val languageRepository: ReviewsRepository) : ViewModel()
class BillingViewModel(val billingRepository: BillingRepository) : ViewModel()
class CartViewModel(val cartRepository: CartRepository) : ViewModel()
class ApplyCouponViewModel(val applyCouponRepository: ApplyCouponRepository) : ViewModel() {
    /** Asks the shop server for the coupon [code]: its properties, or why the server refuses it. */
    fun applyCoupon(code: String) = liveData {
        // Uri.encode keeps the code inside one path segment: "A/B" becomes "A%2FB" instead of
        // adding a level, and an empty code leaves the path "coupons/". Each call returns a new
        // LiveData, so each apply is a new request.
        emit(applyCouponRepository.load<CouponsAppliedProduct.CouponProperties>("coupons/" + Uri.encode(code), CouponsAppliedProduct.CouponProperties::class.java))
    }
}
class RewardsViewModel(val repository: RewardsRepository) : ViewModel()
class FieldEditorViewModel(val fieldEditorRepository: FieldEditorRepository) : ViewModel()
class AddressViewModel(val addressRepository: AddressRepository) : ViewModel()
class AdditionalFieldViewModel(val additionalFieldRepository: AdditionalFieldRepository) : ViewModel()
class MyOrdersViewModel(val myOrdersRepository: MyOrdersRepository) : ViewModel()
class DetailRequest(val productListRepository: ProductListRepository) : ViewModel()
class AppListRequest(val appListRepository: BookmarkRepository) : ViewModel()

/** The home screen's state: the tab it shows. */
class HomeViewModel(val homeRepository: HomeRepository) : ViewModel() {
    /**
     * A plain field: it survives rotation with the view model but not process death; 0 is the
     * first tab.
     */
    var selectedTab = 0
}

/** The signed-in account. */
class ProfileViewModel(val profileRepository: ProfileRepository) : ViewModel() {
    /** Asks the shop server to delete the account of [token]. */
    fun deleteAccount(token: String): LiveData<Resource<*>> = liveData {
        // The token comes from the caller, so the DELETE carries the header for the account named;
        // the reply is parsed as Any, so no shape is required of it.
        emit(profileRepository.load<Any>("accounts", Any::class.java, headers = API.authorization(token), method = "DELETE"))
    }
}
