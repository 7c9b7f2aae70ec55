// Stand-in for Expo's module API: a module's definition names it and holds its AsyncFunctions, with
// the types that their arguments take, and its OnDestroy.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

fun ModuleDefinition(block: ModuleDefinitionData.() -> Unit) = ModuleDefinitionData().apply(block)

class AsyncFunctionComponent(
  val types: List<Class<*>>,
  val isCoroutine: Boolean,
  val body: suspend (List<Any?>) -> Any?,
)

inline fun <reified P0, reified P1, reified P2> argumentTypes(): List<Class<*>> =
  listOf(P0::class.java, P1::class.java, P2::class.java)

class ModuleDefinitionData {
  var name = ""
    private set
  var onDestroy: () -> Unit = {}
    private set
  val functions = mutableMapOf<String, AsyncFunctionComponent>()

  fun Name(name: String) {
    this.name = name
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  fun AsyncFunction(name: String) = AsyncFunctionBuilder(name, functions)

  // Only three-argument functions can be defined here, whereas Expo's AsyncFunction also accepts
  // bodies of other arities.
  inline fun <reified P0, reified P1, reified P2, R> AsyncFunction(
    name: String,
    crossinline body: (P0, P1, P2) -> R,
  ) {
    functions[name] =
      AsyncFunctionComponent(argumentTypes<P0, P1, P2>(), false) { args ->
        body(args[0] as P0, args[1] as P1, args[2] as P2)
      }
  }
}

class AsyncFunctionBuilder(val name: String, val functions: MutableMap<String, AsyncFunctionComponent>) {
  inline infix fun <reified P0, reified P1, reified P2, R> Coroutine(crossinline body: suspend (P0, P1, P2) -> R) {
    functions[name] =
      AsyncFunctionComponent(argumentTypes<P0, P1, P2>(), true) { args ->
        body(args[0] as P0, args[1] as P1, args[2] as P2)
      }
  }
}
