// Stands in for the update server (server_apk_url): /api/app/{namespace} answers the newest
// version record of the data file's "apks", /download/apk/{id} counts downloads, and
// /files/{name} serves the placeholder files of stubs/files/.
package stubs

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class ApkStub(private val data: StubData) {
    private val downloads = ConcurrentHashMap<Int, Int>()
    private val files = File(data.dir, "files")

    /** DApk JSON; "url" and "file" are made absolute on this server, "size" is the file's length. */
    fun latest(ex: HttpExchange) {
        val namespace = ex.requestURI.path.removePrefix("/api/app/")
        val apk = data.list("apks").filter { it["namespace"] == namespace }
            .maxByOrNull { it["version"].toString().split('.').joinToString("") { part -> part.padStart(6, '0') } }
            ?: return ex.reply(404, mapOf("error" to "unknown app"))
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "localhost")
        ex.reply(200, listOf("name", "date", "version", "category", "features").associateWith { apk[it] ?: "" } + mapOf(
            "size" to File(files, apk["file"].toString()).length(), "url" to base + apk["url"], "file" to "$base/files/${apk["file"]}"))
    }

    fun download(ex: HttpExchange) {
        val id = ex.requestURI.path.removePrefix("/download/apk/").toIntOrNull()
        if (data.list("apks").none { it["id"] == id }) return ex.reply(404, mapOf("error" to "unknown apk"))
        ex.reply(200, mapOf("count" to downloads.merge(id!!, 1, Int::plus)))
    }

    fun file(ex: HttpExchange) {
        val file = File(files, ex.requestURI.path.removePrefix("/files/"))
        if (file.parentFile != files || !file.isFile) return ex.reply(404, mapOf("error" to "no such file"))
        ex.responseHeaders.set("Content-Type", "application/vnd.android.package-archive")
        ex.sendResponseHeaders(200, file.length())
        ex.responseBody.use { file.inputStream().copyTo(it) }
    }
}
