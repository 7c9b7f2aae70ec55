/*
 * Checks the app's startup and back-press rules under Robolectric. The first test checks that
 * creating the application loads React Native at STABLE, sends Expo's dispatcher its create and
 * configuration events in order, and that the activity gets Expo's wrapper around the default
 * delegate. The back tests set SDK_INT to choose a branch: at R and below a task root goes to the
 * back while any other activity finishes. At S and later the default applies and the root
 * finishes.
 */
package com.welvotor.goenhance

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ApplicationLifecycleListener
import expo.modules.ReactActivityDelegateWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppTest {
  /**
   * setup runs the activity through create and resume, so its delegate has started and the
   * application's host exists.
   */
  private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

  @Test
  fun startLoadsReactNativeAsStableTellsExpoAndRunsTheDelegateForMain() {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val heard = mutableListOf<Any>()
    val listener =
      object : ApplicationLifecycleListener {
        override fun onCreate(application: Application) {
          heard += application
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
          heard += newConfig
        }
      }
    // Set to the other level first, so that reading STABLE afterwards can only come from onCreate.
    DefaultNewArchitectureEntryPoint.releaseLevel = ReleaseLevel.EXPERIMENTAL
    ApplicationLifecycleDispatcher.listeners += listener
    val newConfig = Configuration(app.resources.configuration)
    // The dispatcher's listener list is shared static state, so the listener is removed in finally
    // to keep later tests from feeding it.
    try {
      app.onCreate()
      app.onConfigurationChanged(newConfig)
    } finally {
      ApplicationLifecycleDispatcher.listeners -= listener
    }
    assertEquals(ReleaseLevel.STABLE, ReactNativeApplicationEntryPoint.loadedReleaseLevel)
    assertEquals(listOf(app, newConfig), heard)

    val delegate = launch().reactActivityDelegate as ReactActivityDelegateWrapper
    assertTrue(delegate.delegate is DefaultReactActivityDelegate)
    assertEquals("main", delegate.mainComponentName)
    assertEquals(setOf("GoEnhanceMediaLibrary", "GoEnhancePlayIntegrity"), app.reactHost.modules.keys)
  }

  @Test
  fun backOnRAndBelowSendsARootTaskBackAndFinishesAnyOtherActivity() {
    val root = launch()
    // Clearing the task-root flag sends the same back press down the other branch.
    val other = launch().also { shadowOf(it).setIsTaskRoot(false) }
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    root.onBackPressed()
    other.onBackPressed()
    assertTrue(shadowOf(root).isTaskMovedToBack)
    assertFalse(root.isFinishing)
    assertFalse(shadowOf(other).isTaskMovedToBack)
    assertTrue(other.isFinishing)
  }

  @Test
  fun backOnSAndLaterTakesTheDefault() {
    val root = launch()
    root.onBackPressed()
    assertFalse(shadowOf(root).isTaskMovedToBack)
    assertTrue(root.isFinishing)
  }
}
