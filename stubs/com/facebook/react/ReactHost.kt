// Stand-in for React Native's ReactHost, the host program that runs the JavaScript bundle; it needs
// native libraries and can't run here. It keeps the host's own part: it creates the modules that the
// packages hold and hands them the app context, calls their functions by name as JavaScript does,
// and runs their OnDestroy when it is destroyed.
package com.facebook.react

import android.content.Context
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ReactHost(context: Context, packages: List<ReactPackage>) {
  private val appContext = AppContext(context)
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  /** Each module's definition under the name that JavaScript knows it by. */
  val modules: Map<String, ModuleDefinitionData> =
    packages
      .flatMap { it.createModules() }
      .map { module ->
        module.appContext = appContext
        module.definition()
      }
      .associateBy { it.name }

  /**
   * Calls an AsyncFunction as JavaScript does: numbers are Doubles. The future completes with what
   * the promise is resolved with, or fails with a [CodedException] that carries the rejection.
   */
  fun callAsync(module: String, function: String, vararg args: Any?): CompletableFuture<Any?> {
    val result = CompletableFuture<Any?>()
    val promise =
      object : Promise {
        override fun resolve(value: Any?) {
          result.complete(value)
        }

        override fun reject(code: String, message: String?, cause: Throwable?) {
          result.completeExceptionally(CodedException(code, message, cause))
        }
      }
    val asyncFunction = modules.getValue(module).functions.getValue(function)
    // A Coroutine body runs off the calling thread; any other body runs on it.
    val start = if (asyncFunction.isCoroutine) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
    scope.launch(start = start) {
      try {
        val takesPromise = asyncFunction.types.last() == Promise::class.java
        val values = args.mapIndexed { index, value -> fromJavaScript(value, asyncFunction.types[index]) }
        val value = asyncFunction.body(if (takesPromise) values + promise else values)
        if (!takesPromise) promise.resolve(value)
      } catch (error: Throwable) {
        promise.reject((error as? CodedException)?.code ?: "ERR_UNEXPECTED", error.message, error)
      }
    }
    return result
  }

  fun destroy() {
    modules.values.forEach { it.onDestroy() }
    appContext.reactContext = null
  }

  private fun fromJavaScript(value: Any?, type: Class<*>): Any? =
    if (value is Double && type == Long::class.javaObjectType) value.toLong() else type.cast(value)
}
