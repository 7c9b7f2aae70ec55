// Stand-in for React Native's ReactPackage: a package hands the host the modules that it holds.
package com.facebook.react

import expo.modules.kotlin.modules.Module

fun interface ReactPackage {
  fun createModules(): List<Module>
}
