// Stand-in for React Native's ReactActivityDelegate: starting it loads the app, which builds the
// application's ReactHost.
package com.facebook.react

import android.app.Activity
import android.os.Bundle

open class ReactActivityDelegate(private val activity: Activity, val mainComponentName: String?) {
  open fun onCreate(savedInstanceState: Bundle?) {
    (activity.application as ReactApplication).reactHost
  }
}
