/*
 * Builds view models for a ViewModelProvider from one shared repository object and an optional
 * Application. The create method tests the requested class against a fixed list of view model
 * types in order. On a match it casts the shared repository to the type that view model needs and
 * passes it in, adding the Application for three of them. Because only one repository is held, a
 * factory instance can build only those view models whose expected repository type that object
 * implements; any other request fails with a ClassCastException at the cast.
 */
package app.viewmodel

import repository.AdditionalFieldRepository
import repository.AddressRepository
import repository.ApplyCouponRepository
import repository.BillingRepository
import repository.BookmarkRepository
import repository.CartRepository
import repository.CategoryRepository
import repository.CustomPageRepository
import repository.DefaultErrorRepository
import repository.DetailsRepository
import repository.FieldEditorRepository
import repository.ForgotPasswordRepository
import repository.HomeRepository
import repository.LoginRepository
import repository.MenuRepository
import repository.MyAppsRepository
import repository.MyOrdersRepository
import repository.PageListRepository
import repository.PaymentsRepository
import repository.PostListRepository
import repository.ProductCategoryRepository
import repository.ProductDetailsRepository
import repository.ProductListRepository
import repository.ProfileRepository
import repository.ReviewsRepository
import repository.RewardsRepository
import repository.SettingsRepository
import repository.ShippingRepository
import repository.SplashRepository
import repository.WebviewRepository

import viewmodel.AppDataRequest
import viewmodel.AppGridRequest
import viewmodel.AppListRequest
import viewmodel.AppLoadRequest
import viewmodel.CategoryRequest
import viewmodel.CategoryViewModel
import viewmodel.ConfigRequest
import viewmodel.CustomSearchViewModel
import viewmodel.DefaultErrorViewModel
import viewmodel.DetailRequest
import viewmodel.LanguageRequest
import viewmodel.PostListAdapter
import viewmodel.ProductCategoryViewModel
import viewmodel.ProductListViewModel
import viewmodel.ForgotPasswordViewModel
import viewmodel.HomeViewModel
import viewmodel.ProfileViewModel
import viewmodel.AdditionalFieldViewModel
import viewmodel.AddressViewModel
import viewmodel.LoginViewModel
import viewmodel.ApplyCouponViewModel
import viewmodel.RewardsViewModel
import viewmodel.SettingsViewModel
import viewmodel.MenuViewModel
import viewmodel.BillingViewModel
import viewmodel.ShippingViewModel
import viewmodel.MyOrdersViewModel
import viewmodel.SplashViewModel
import viewmodel.PaymentsViewModel
import viewmodel.WebviewViewModel
import viewmodel.CartViewModel
import viewmodel.FieldEditorViewModel

import base.AppRepository

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The repository is typed as the common AppRepository base. The application may be null only while
 * none of the Splash, Login or DefaultError branches is reached, since those dereference it with
 * !!.
 */
class ViewModelFactory(private val repository: AppRepository,
                       private val application: Application?) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Each branch's result is cast to the erased type parameter T, which the compiler cannot
     * check. The suppression silences that warning, and the caller relies on the branch matching
     * the class it asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
       // Branches are tried top to bottom, and the first whose test passes wins. isAssignableFrom
       // is true when modelClass is the listed class or one of its supertypes, so asking for a
       // shared supertype yields the first listed subclass. For example, a request for
       // LoginViewModel fails the Splash, Config, Menu, Category and PostList tests and is served
       // by the sixth, provided none of those earlier classes derives from it.
       return when {
           // The splash view model needs the repository as a SplashRepository and a non-null
           // application. A null application throws a NullPointerException here, after the
           // repository cast has already succeeded.
           modelClass.isAssignableFrom(SplashViewModel::class.java) ->
               SplashViewModel(splashRepository = repository as SplashRepository, application!!) as T
           modelClass.isAssignableFrom(ConfigRequest::class.java) ->
               ConfigRequest(configRepository = repository as MyAppsRepository) as T
           modelClass.isAssignableFrom(MenuViewModel::class.java) ->
               MenuViewModel(repository as MenuRepository) as T
           modelClass.isAssignableFrom(CategoryRequest::class.java) ->
               CategoryRequest(categoryRepository = repository as PageListRepository) as T
           modelClass.isAssignableFrom(PostListAdapter::class.java) ->
               PostListAdapter(homeRepository = repository as PostListRepository) as T
           // Follows the same pattern as splash: a LoginRepository cast plus a non-null
           // application.
           modelClass.isAssignableFrom(LoginViewModel::class.java) ->
               LoginViewModel(loginRepository = repository as LoginRepository, application!!) as T
           modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java) ->
               ForgotPasswordViewModel(forgotPasswordRepository = repository as ForgotPasswordRepository) as T
           modelClass.isAssignableFrom(ProfileViewModel::class.java) ->
               ProfileViewModel(profileRepository = repository as ProfileRepository) as T
           // A repository that is not a SettingsRepository still throws a ClassCastException in
           // this branch before any view model is built.
           modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
               // Only the repository type is checked; the view model takes no arguments
               repository as SettingsRepository
               SettingsViewModel() as T
           }
           modelClass.isAssignableFrom(AppLoadRequest::class.java) ->
               AppLoadRequest(appLoadRepository = repository as DetailsRepository) as T
           modelClass.isAssignableFrom(WebviewViewModel::class.java) ->
               WebviewViewModel(webviewRepository = repository as WebviewRepository) as T
           modelClass.isAssignableFrom(AppGridRequest::class.java) ->
               AppGridRequest(repository = repository as CustomPageRepository) as T
           modelClass.isAssignableFrom(CustomSearchViewModel::class.java) ->
               // Creating this view model always fails
               throw ClassCastException()
           modelClass.isAssignableFrom(HomeViewModel::class.java) ->
               HomeViewModel(homeRepository = repository as HomeRepository) as T
           modelClass.isAssignableFrom(CategoryViewModel::class.java) ->
               CategoryViewModel(categoryRepository = repository as CategoryRepository) as T
           modelClass.isAssignableFrom(AppDataRequest::class.java) ->
               AppDataRequest(repository = repository as ProductDetailsRepository) as T
           // The repository is passed by position rather than by name, so the constructor's first
           // parameter must accept a ProductListRepository.
           modelClass.isAssignableFrom(ProductListViewModel::class.java) ->
               ProductListViewModel(repository as ProductListRepository) as T
           modelClass.isAssignableFrom(ProductCategoryViewModel::class.java) ->
               ProductCategoryViewModel(repository as ProductCategoryRepository) as T
           modelClass.isAssignableFrom(LanguageRequest::class.java) ->
               LanguageRequest(languageRepository = repository as ReviewsRepository) as T
           modelClass.isAssignableFrom(BillingViewModel::class.java) ->
               BillingViewModel(billingRepository = repository as BillingRepository) as T
           modelClass.isAssignableFrom(ShippingViewModel::class.java) ->
               ShippingViewModel(shippingRepository = repository as ShippingRepository) as T
           modelClass.isAssignableFrom(CartViewModel::class.java) ->
               CartViewModel(cartRepository = repository as CartRepository) as T
           modelClass.isAssignableFrom(ApplyCouponViewModel::class.java) ->
               ApplyCouponViewModel(applyCouponRepository = repository as ApplyCouponRepository) as T
           modelClass.isAssignableFrom(RewardsViewModel::class.java) ->
               RewardsViewModel(repository as RewardsRepository) as T
           modelClass.isAssignableFrom(FieldEditorViewModel::class.java) ->
               FieldEditorViewModel(fieldEditorRepository = repository as FieldEditorRepository) as T
           modelClass.isAssignableFrom(AddressViewModel::class.java) ->
               AddressViewModel(addressRepository = repository as AddressRepository) as T
           modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) ->
               AdditionalFieldViewModel(additionalFieldRepository = repository as AdditionalFieldRepository) as T
           modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) ->
               AdditionalFieldViewModel(additionalFieldRepository = repository as AdditionalFieldRepository) as T
           // Unlike the other branches, PaymentsViewModel is built with its no-argument
           // constructor and wired up through properties afterwards.
           modelClass.isAssignableFrom(PaymentsViewModel::class.java) -> {
               // The cast happens first, so a wrong repository type throws before any
               // PaymentsViewModel instance exists.
               val paymentsRepository = repository as PaymentsRepository
               PaymentsViewModel().also {
                   it.paymentsRepository = paymentsRepository
                   // Each of the four MutableLiveData holders starts empty, so observers receive
                   // nothing until the view model sets a value. Every call to create gives the new
                   // instance its own set.
                   it.paymentMethods = MutableLiveData()
                   it.paymentResponse = MutableLiveData()
                   it.orderResponse = MutableLiveData()
                   it.errorMessage = MutableLiveData()
               } as T
           }
           modelClass.isAssignableFrom(MyOrdersViewModel::class.java) ->
               MyOrdersViewModel(myOrdersRepository = repository as MyOrdersRepository) as T
           // DetailRequest and ProductListViewModel both take a ProductListRepository, so a
           // factory holding that repository can serve either one.
           modelClass.isAssignableFrom(DetailRequest::class.java) ->
               DetailRequest(productListRepository = repository as ProductListRepository) as T
           // This is the third branch that needs the application, and it follows the same null
           // rule as splash and login.
           modelClass.isAssignableFrom(DefaultErrorViewModel::class.java) ->
               DefaultErrorViewModel(repository as DefaultErrorRepository, application!!) as T
           // This is the last tested branch. Any class that none of the tests above matches falls
           // through to the else branch and gets an IllegalArgumentException instead of a view
           // model.
           modelClass.isAssignableFrom(AppListRequest::class.java) ->
               AppListRequest(appListRepository = repository as BookmarkRepository) as T
           else -> throw IllegalArgumentException("------ViewModel Class not found!")

       }
    }
}
