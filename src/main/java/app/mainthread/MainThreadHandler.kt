@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext

/**
 * Creates an asynchronous handler for the given looper where the platform allows it.
 */
fun createHandler(mainLooper: Looper): Handler {
    // Handler.createAsync exists from API 28. It is static, so invoke gets a null receiver.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, mainLooper) as Handler
    }
    return try {
        // The constructor's final true makes the handler asynchronous. Only NoSuchMethodException
        // falls back to a plain handler.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        ).newInstance(mainLooper, null, true)
    } catch (e: NoSuchMethodException) {
        // Constructor not available: fall back to a regular handler
        Handler(mainLooper)
    }
}

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any failure while building the handler leaves this null.
 */
private val android = runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
