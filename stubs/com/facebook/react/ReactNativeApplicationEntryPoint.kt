// Stand-in for React Native's entry point: the native runtime can't be loaded here, so loading only
// takes the release level that React Native would start with.
package com.facebook.react

import android.content.Context
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

object ReactNativeApplicationEntryPoint {
  var loadedReleaseLevel: ReleaseLevel? = null
    private set

  fun loadReactNative(context: Context) {
    loadedReleaseLevel = DefaultNewArchitectureEntryPoint.releaseLevel
  }
}
