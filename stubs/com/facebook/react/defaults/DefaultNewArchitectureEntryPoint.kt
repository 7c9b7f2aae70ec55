// Stand-in for React Native's DefaultNewArchitectureEntryPoint.
package com.facebook.react.defaults

import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  val fabricEnabled = true

  var releaseLevel = ReleaseLevel.EXPERIMENTAL
}
