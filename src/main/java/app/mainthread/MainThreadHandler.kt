/*
 * Exposes a coroutine dispatcher for the main looper that is backed by an asynchronous Handler,
 * plus the factory that builds such handlers by reflection. The dispatcher is created once when
 * the object is first loaded. If creating the handler throws, runCatching leaves it null, so
 * callers must handle a missing dispatcher.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

object MainThreadHandler {
  @JvmField
  val mainDispatcher: HandlerDispatcher? = runCatching {
  createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
  }.getOrNull()

  @Volatile
  private var choreographer: Choreographer? = null

  // Creates an asynchronous Handler when requested: Handler.createAsync on API 28+,
  // otherwise the hidden (Looper, Callback, boolean) constructor if it exists.
  @JvmStatic
  fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
      if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod(
          "createAsync",
          Looper::class.java
        ).invoke(null, looper) as Handler
      } else {
        val constructor: Constructor<Handler> =
          try {
            Handler::class.java.getDeclaredConstructor(
              Looper::class.java,
              Handler.Callback::class.java,
              Boolean::class.javaPrimitiveType
            )
          } catch (e: NoSuchMethodException) {
            // The hidden constructor does not exist on this platform version, so the result is an
            // ordinary synchronous Handler.
            return Handler(looper)
          }
        return constructor.newInstance(looper, null, true)
      }
    }
    return Handler(looper)
  }
}
