// Stand-in for Expo's ApplicationLifecycleDispatcher: it passes the application's create and
// configuration-change events to the listeners registered with it.
package expo.modules

import android.app.Application
import android.content.res.Configuration

interface ApplicationLifecycleListener {
  fun onCreate(application: Application) {}

  fun onConfigurationChanged(newConfig: Configuration) {}
}

object ApplicationLifecycleDispatcher {
  val listeners = mutableListOf<ApplicationLifecycleListener>()

  fun onApplicationCreate(application: Application) = listeners.forEach { it.onCreate(application) }

  fun onConfigurationChanged(application: Application, newConfig: Configuration) =
    listeners.forEach { it.onConfigurationChanged(newConfig) }
}
