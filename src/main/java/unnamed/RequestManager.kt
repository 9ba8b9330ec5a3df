package unnamed

import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Sends HTTP requests one at a time on its own thread, never on the main one.
 */
public class RequestManager {

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Posts the body as plain text and calls onAccepted on the request thread when the server
     * answers 2xx. A failure is logged, and onAccepted is not called. onDone follows either way.
     */
    public fun post(url: String, body: String, onAccepted: () -> Unit, onDone: () -> Unit): Future<*> =
        executor.submit {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray()) }
                val accepted = connection.responseCode / 100 == 2
                connection.disconnect()
                if (accepted) {
                    onAccepted()
                }
            } catch (e: IOException) {
                Log.w("RequestManager", "POST to $url failed", e)
            } finally {
                onDone()
            }
        }
}
