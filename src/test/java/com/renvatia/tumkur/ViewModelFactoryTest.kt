/*
 * Checks, under Robolectric, what ViewModelFactory builds from a repository and an application.
 * Each listed pair must yield an instance of exactly the paired class, and one build passes a null
 * application. Three requests must throw: two with ClassCastException and one with
 * IllegalArgumentException.
 */
package com.renvatia.tumkur

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.viewmodel.ViewModelFactory
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.*
import viewmodel.*

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest : AppTest() {
    // The Robolectric application, passed to every factory here except the one built with null.
    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun buildsEachViewModelFromItsRepository() {
        // Each pair is a new repository instance and the class requested from a factory built on
        // it.
        val cases = listOf(
            SplashRepository() to SplashViewModel::class.java, MyAppsRepository() to ConfigRequest::class.java,
            MenuRepository() to MenuViewModel::class.java, PageListRepository() to CategoryRequest::class.java,
            PostListRepository() to PostListAdapter::class.java, LoginRepository() to LoginViewModel::class.java,
            ForgotPasswordRepository() to ForgotPasswordViewModel::class.java, ProfileRepository() to ProfileViewModel::class.java,
            SettingsRepository() to SettingsViewModel::class.java, DetailsRepository() to AppLoadRequest::class.java,
            WebviewRepository() to WebviewViewModel::class.java, CustomPageRepository() to AppGridRequest::class.java,
            HomeRepository() to HomeViewModel::class.java, CategoryRepository() to CategoryViewModel::class.java,
            ProductDetailsRepository() to AppDataRequest::class.java, ProductListRepository() to ProductListViewModel::class.java,
            ProductCategoryRepository() to ProductCategoryViewModel::class.java, ReviewsRepository() to LanguageRequest::class.java,
            BillingRepository() to BillingViewModel::class.java, ShippingRepository() to ShippingViewModel::class.java,
            CartRepository() to CartViewModel::class.java, ApplyCouponRepository() to ApplyCouponViewModel::class.java,
            RewardsRepository() to RewardsViewModel::class.java, FieldEditorRepository() to FieldEditorViewModel::class.java,
            AddressRepository() to AddressViewModel::class.java, AdditionalFieldRepository() to AdditionalFieldViewModel::class.java,
            PaymentsRepository() to PaymentsViewModel::class.java, MyOrdersRepository() to MyOrdersViewModel::class.java,
            ProductListRepository() to DetailRequest::class.java, DefaultErrorRepository() to DefaultErrorViewModel::class.java,
            BookmarkRepository() to AppListRequest::class.java,
        )
        // assertSame on the runtime class passes only for that exact class, not a subclass, and
        // the loop stops at the first pair that fails or throws.
        for ((repository, type) in cases) assertSame(type, ViewModelFactory(repository, application).create(type).javaClass)
        // Building with a null application must still succeed for PaymentsViewModel.
        val payments = ViewModelFactory(PaymentsRepository(), null).create(PaymentsViewModel::class.java)
        // The new model must have no order response yet, and its repository only has to be some
        // PaymentsRepository, not the instance passed in.
        assertTrue(payments.orderResponse.value == null && payments.paymentsRepository is PaymentsRepository)
    }

    @Test
    fun refusesWhatItCannotBuild() {
        // runCatching gives the exception of a throw and null for a normal return, so a create
        // that succeeds makes the is-check false and the assertion fail.
        assertTrue(runCatching { ViewModelFactory(HomeRepository(), application).create(CustomSearchViewModel::class.java) }.exceptionOrNull() is ClassCastException)
        assertTrue(runCatching { ViewModelFactory(HomeRepository(), application).create(MenuViewModel::class.java) }.exceptionOrNull() is ClassCastException)
        // This class must fail with IllegalArgumentException rather than ClassCastException.
        assertTrue(runCatching { ViewModelFactory(HomeRepository(), application).create(app.bookmarks.GalleryViewModel::class.java) }.exceptionOrNull() is IllegalArgumentException)
    }
}
