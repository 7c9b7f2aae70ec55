// Stand-in for Expo's coded exceptions: a rejection's code and message.
package expo.modules.kotlin.exception

open class CodedException(val code: String, message: String?, cause: Throwable? = null) :
  Exception(message, cause)

object Exceptions {
  class ReactContextLost : CodedException("ERR_REACT_CONTEXT_LOST", "The React context has been lost")
}
