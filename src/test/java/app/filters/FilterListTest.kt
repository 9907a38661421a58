/*
 * Tests FilterViewModel loading filters from a local ContentServer that serves stubs/content. Free
 * users get the 30 served filters with an ad row after every twelfth, premium users get them
 * without ads, Success is emitted only once the list is filled, offline no request is made, and a
 * stopped server ends as Error. Each test starts its own server, turns native ads on and gives the
 * default network internet.
 */
package app.filters

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.api.ApiService
import app.billing2.BillingPrices
import app.trending2.FilterRepository
import com.example.timewarpscan.data.utils.NetworkResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterListTest {
    private lateinit var server: ContentServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val cm get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port; baseUrl() then gives the address the API
        // client is built with.
        server = ContentServer.start(0, File("stubs/content"))
        // Turns native ads on so the free-user list gets its ad rows.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("native_ad_enabled" to true))
        // Robolectric's default network has no internet capability: give it one
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        server.stop()
        BillingPrices.setPremium(false)
    }

    // As app.di.ScopedProvider builds it: FilterViewModel(FilterRepository(context, ApiService))
    private fun loaded(): FilterViewModel {
        // Polls for up to 10 s, idling every 20 ms, until the state leaves Idle and Loading and
        // the list has items; Error or NetworkUnavailable stop it early, with the list still
        // empty.
        val vm = FilterViewModel(FilterRepository(app, ApiService.create(server.baseUrl())))
        vm.loadFilters()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end &&
            (vm.filterFlow.value is NetworkResult.Idle || vm.filterFlow.value is NetworkResult.Loading || vm.filterList.isEmpty())
        ) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
            if (vm.filterFlow.value is NetworkResult.Error || vm.filterFlow.value is NetworkResult.NetworkUnavailable) break
        }
        return vm
    }

    @Test
    fun freeUsersGetTheServerListWithANativeAdRowAfterEveryTwelfthFilter() {
        val filters = loaded().getFilters()
        assertEquals(32, filters.size)
        // Twelve filters take indices 0 to 11, the ad row is 12, the next twelve are 13 to 24 and
        // the ad row is 25, and the last six are 26 to 31: 30 filters plus 2 ads make 32.
        assertEquals(listOf(12, 25), filters.indices.filter { filters[it].isNativeAd })
        assertEquals("Native Ad72", filters[12].name)
        assertEquals("Horizontal", filters[0].name)
    }

    @Test
    fun theSuccessIsSeenOnlyOnceTheListIsFilledSoTheGridIsGivenAllFilters() {
        val vm = FilterViewModel(FilterRepository(app, ApiService.create(server.baseUrl())))
        // -1 marks that no Success has been seen yet.
        val sizeAtSuccess = AtomicInteger(-1)
        // Unconfined: the collector runs inside the state update, as soon as the success is set
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            vm.filterFlow.collect { if (it is NetworkResult.Success) sizeAtSuccess.set(vm.getFilters().size) }
        }
        vm.loadFilters()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the collector to record a size.
        while (sizeAtSuccess.get() < 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        job.cancel()
        // 32 proves the list, ad rows included, was complete at the moment Success was set.
        assertEquals(32, sizeAtSuccess.get())
    }

    @Test
    fun premiumUsersGetTheListWithoutAdRows() {
        BillingPrices.setPremium(true)
        val filters = loaded().getFilters()
        // The same 30 served filters with no ad rows inserted.
        assertEquals(30, filters.size)
        assertTrue(filters.none { it.isNativeAd })
    }

    @Test
    fun offlineTheRequestIsNotMadeAndTheStateSaysSo() {
        // Both the default network and the active network info are switched off, so every
        // connectivity check sees no network.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        val vm = loaded()
        assertEquals(NetworkResult.NetworkUnavailable, vm.filterFlow.value)
        assertTrue(vm.getFilters().isEmpty())
    }

    @Test
    fun aServerFailureIsReportedAsError() {
        // Stopping the server before loading makes the request fail, which must end as Error with
        // an empty list.
        server.stop()
        val vm = loaded()
        assertTrue(vm.filterFlow.value is NetworkResult.Error)
        assertTrue(vm.getFilters().isEmpty())
    }
}
