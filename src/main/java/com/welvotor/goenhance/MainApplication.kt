/*
 * Sets up the React Native runtime for the app process. It builds an Expo React host lazily over
 * the autolinked package list, sets the new-architecture release level before React Native loads,
 * and forwards application creation and configuration changes to the Expo lifecycle dispatcher.
 */
package com.welvotor.goenhance

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {
  override val reactHost: ReactHost by
    lazy {
      ExpoReactHostFactory.getDefaultReactHost(
        context = applicationContext,
        packageList =
          PackageList(this).packages.apply {
            // Packages that cannot be autolinked yet can be added manually here
          },
      )
    }

  override fun onCreate() {
    super.onCreate()
    // The string "stable" uppercases to "STABLE", which valueOf matches. If the name ever fails to
    // match a constant, the catch still lets startup go on with STABLE.
    DefaultNewArchitectureEntryPoint.releaseLevel =
      try {
        ReleaseLevel.valueOf("stable".uppercase())
      } catch (e: IllegalArgumentException) {
        ReleaseLevel.STABLE
      }
    loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
