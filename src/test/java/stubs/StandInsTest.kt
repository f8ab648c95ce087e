package stubs

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.time.Interval
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.util.Base64
import androidx.fragment.app.Fragment
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The stand-ins' calls behave as their callers expect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StandInsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun rewardedAdPlaysToRewardAndClose() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loaded = mutableListOf<String?>()
        ATRewardVideoAutoAd.init(activity, arrayOf("p1"), object : ATRewardVideoAutoLoadListener {
            override fun onRewardVideoAutoLoaded(placementId: String?) { loaded += placementId }
            override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {}
        })
        idle()
        assertEquals(listOf<String?>("p1"), loaded)
        assertTrue(ATInterstitialAutoAd.isAdReady("p1"))
        val events = mutableListOf<String>()
        ATRewardVideoAutoAd.show(activity, "p1", ATShowConfig.Builder().scenarioId("s").build(),
            object : ATRewardVideoAutoEventListener() {
                override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) { events += "start" }
                override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) { events += "end" }
                override fun onRewardedVideoAdPlayFailed(adError: AdError, adInfo: ATAdInfo) { events += "failed" }
                override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) { events += "closed" }
                override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) { events += "clicked" }
                override fun onReward(adInfo: ATAdInfo) { events += "reward" }
            })
        assertFalse(ATInterstitialAutoAd.isAdReady("p1"))
        idle()
        assertEquals(listOf("start", "end", "reward", "closed"), events)
        assertTrue(ATInterstitialAutoAd.isAdReady("p1"))
    }

    @Test
    fun intervalTicksOnTheMainThreadUntilStopped() {
        var ticks = 0
        val interval = Interval(1, TimeUnit.SECONDS).subscribe { ticks++ }.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        interval.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(3, ticks)
    }

    @Test
    fun mmkvKeepsStringSets() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MMKV.initialize(activity)
        val set = MMKV.defaultMMKV().getStringSet("k", HashSet())
        set.add("7")
        MMKV.defaultMMKV().putStringSet("k", set)
        set.add("8")
        assertEquals(setOf("7"), MMKV.defaultMMKV().getStringSet("k", HashSet()))
    }

    @Test
    fun bindingAdapterBindsModelsByType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity)
        activity.setContentView(rv)
        val adapter = rv.linear().setup {
            addType<String>(android.R.layout.simple_list_item_1)
            onBind { (itemView as TextView).text = getModel<String>() + "/" + models?.size }
        }
        adapter.models = listOf("a", "b")
        rv.setDifferModels(listOf("a", "b", "c"))
        rv.measure(0, 0)
        rv.layout(0, 0, 320, 480)
        assertEquals(3, adapter.itemCount)
        assertEquals("a/3", (rv.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun googleSignInGivesAnAccountWithAnIdToken() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("client-1").requestEmail().build()
        val intent = GoogleSignIn.getClient(activity, options).signInIntent
        val account = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException::class.java)
        val payload = String(Base64.decode(account.idToken!!.split(".")[1], Base64.URL_SAFE))
        assertTrue(payload.contains("\"aud\":\"client-1\""))
        assertTrue(payload.contains(account.id!!))
        assertNotNull(account.email)
        assertFalse(GoogleSignIn.getSignedInAccountFromIntent(null).isSuccessful)
    }

    @Test
    fun facebookLoginGivesAToken() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FacebookSdk.setApplicationId("1234567890123456")
        FacebookSdk.setClientToken("0123456789abcdef0123456789abcdef")
        FacebookSdk.sdkInitialize(activity.applicationContext)
        idle()
        var token: String? = null
        LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) { token = result.accessToken.token }
            override fun onCancel() {}
            override fun onError(error: FacebookException) {}
        })
        LoginManager.getInstance().logInWithReadPermissions(Fragment(), listOf("public_profile", "email"))
        idle()
        assertTrue(token!!.startsWith("standin-facebook-"))
    }

    @Test
    fun scopeFailureReachesCatchOnTheMainThread() {
        var caught: Throwable? = null
        scope(Dispatchers.IO) { throw IllegalStateException("boom") }.catch { caught = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (caught == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertEquals("boom", caught?.message)
    }

    @Test
    fun getDownloadsToTheGivenFile() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/res.zip") { exchange ->
            val body = "zip-bytes".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val target = File.createTempFile("res", ".zip")
            val done = CountDownLatch(1)
            scopeNet(Dispatchers.IO) {
                Get<File>("http://127.0.0.1:${server.address.port}/res.zip", tag = false) {
                    setDownloadDir(target.absolutePath)
                    setDownloadTempFile()
                }.await()
                done.countDown()
            }
            assertTrue(done.await(10, TimeUnit.SECONDS))
            assertEquals("zip-bytes", target.readText())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun magicIndicatorFollowsTheViewPager() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, o: Any) = view === o
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(container.context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, o: Any) = container.removeView(o as View)
        }
        val indicator = MagicIndicator(activity)
        val navigator = CommonNavigator(activity)
        navigator.isAdjustMode = true
        val line = LinePagerIndicator(activity)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = 3
            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply { text = "t$index"; normalColor = 1; selectedColor = 2 }
            override fun getIndicator(context: Context): IPagerIndicator = line.apply { mode = LinePagerIndicator.MODE_EXACTLY; lineWidth = 10f }
        }
        indicator.navigator = navigator
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(indicator, LinearLayout.LayoutParams(300, 40))
            addView(pager, LinearLayout.LayoutParams(300, 300))
        })
        ViewPagerHelper.bind(indicator, pager)
        pager.setCurrentItem(2, false)
        idle()
        assertEquals(2, (navigator.getPagerTitleView(2) as SimplePagerTitleView).currentTextColor)
        assertEquals(1, (navigator.getPagerTitleView(0) as SimplePagerTitleView).currentTextColor)
        assertEquals(250f, line.lineRect.centerX(), 1f)
    }
}
