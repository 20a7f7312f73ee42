/*
 * Groups stateless helpers used across the app: version comparison, HTML and number formatting,
 * day-boundary date math, reading the wlan0 hardware address, copying a bundled asset to disk, and
 * listing iText page sizes. Every member sits in a companion object, so callers use Utils.name
 * without creating an instance. The methods share no mutable state and need no call order, because
 * each one builds its own Calendar, formatter or stream per call. Most failures turn into fallback
 * values (the current date, a placeholder address, an empty path) rather than exceptions;
 * getFormatDouble's null check is the exception.
 */
package com.zalmerel.distribution.center.common

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.itextpdf.text.PageSize
import com.itextpdf.text.Rectangle
import com.zalmerel.distribution.center.view.impl.ICallback
import java.io.File
import java.io.FileOutputStream
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

class Utils {
    companion object {
        @JvmStatic
        val SORT_DISPATCH = "SORT_DISPATCH"

        @JvmStatic
        val SERVER_SETTING = "SERVER_SETTING"

        @JvmStatic
        val FOLDER_ROOT = "CentroDistribucion"

        @JvmStatic
        val PENDING_UPDATE_APK = "PENDING_UPDATE_APK"

        @JvmStatic
        val DISTRIBUTOR = "DISTRIBUTOR"

        @JvmStatic
        val PROVIDER = "PROVIDER"

        /**
         * Compares two version names part by part, reading the digits that start each part, so
         * "2.0.0" is newer than "1.10.0" and "1.0.21-beta" reads as 1.0.21. Missing parts count
         * as 0.
         */
        @JvmStatic
        fun compareVersions(a: String, b: String): Int {
            // A part with no leading digits, such as "rc", becomes 0 because takeWhile leaves an
            // empty string and toIntOrNull gives null.
            val (x, y) = listOf(a, b).map { v -> v.split(".").map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 } }
            for (i in 0 until maxOf(x.size, y.size)) {
                // Only the sign of the result is meaningful: "1.10.0" against "1.9" gives
                // x=[1,10,0] and y=[1,9], so index 1 compares 10 with 9 and returns a positive
                // value.
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }

        @JvmStatic
        fun getHtml(aHtml: String): Spanned {
            // API 24 and later needs the flag overload; FROM_HTML_MODE_LEGACY keeps the same
            // output as the one-argument call used on older versions.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(aHtml, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(aHtml)
            }
        }

        @JvmStatic
        fun getFormatDouble(aNumber: Double?): String {
            // A null argument throws rather than formatting, so callers must supply a value.
            if (aNumber == null) throw NullPointerException()
            // Zero and every negative amount print as "0.00", so negatives are never shown.
            if (aNumber <= 0) return "0.00"
            // Separators follow the default locale; for example, 1234.5 prints as "1,234.50" with
            // US symbols.
            val formater = DecimalFormat("#,###.00")
            return formater.format(aNumber)
        }

        @JvmStatic
        fun startDate(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date

            // HOUR alone would only clear the 12-hour field, so HOUR_OF_DAY is also set to 0;
            // 15:42:10.300 becomes 00:00:00.000 on the same day.
            calendar.set(Calendar.HOUR, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            return calendar.time
        }

        @JvmStatic
        fun endDate(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The milliseconds are not reset here, so the result keeps the input's millisecond
            // value.
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)

            return calendar.time
        }

        @JvmStatic
        fun endDay(day: Int, date: Date): Date {
            val c = Calendar.getInstance()
            c.time = date
            // Calendar rolls months and years, so adding 3 to 30 January gives 2 February; a
            // negative day moves backwards, and the time of day is kept.
            c.add(Calendar.DATE, day)
            return c.time
        }

        @JvmStatic
        fun getMacAddress(context: Context): String {
            try {
                val all: List<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif: NetworkInterface in all) {
                    // Only the interface named wlan0 is read, compared case-insensitively; if
                    // there is none, the loop ends and the fallback below is returned.
                    if (!nif.name.equals("wlan0", true)) continue
                    // An interface that reports no hardware address yields an empty string, not
                    // the placeholder.
                    val macBytes = nif.hardwareAddress
                        ?: return ""

                    val macAddress = StringBuilder()
                    for (b in macBytes) {
                        // %02X prints each byte as two uppercase hex digits, so bytes 0x0A and
                        // 0x1B produce "0A:1B:" before the trailing colon is removed.
                        macAddress.append(String.format("%02X:", b))
                    }
                    if (macAddress.isNotEmpty()) {
                        macAddress.deleteCharAt(macAddress.length - 1)
                    }
                    return macAddress.toString()
                }
            } catch (ex: Exception) {
            }
            // Placeholder address when no wlan0 interface could be read
            return "02:00:00:00:00:00"
        }

        @JvmStatic
        fun convertStringToDate(format: String, date: String): Date {
            // The pattern is interpreted with the default locale, and a new formatter is created
            // on each call.
            val dateFormat = SimpleDateFormat(format)
            try {
                // If parsing fails, the current date and time are returned, so callers cannot tell
                // a bad string from a valid parse of now.
                return dateFormat.parse(date)
            } catch (e: ParseException) {
            }
            return Date()
        }

        @JvmStatic
        fun copyFile(
            filename: String,
            folder: File,
            context: Context,
            callback: ICallback?
        ) {
            val assetManager = context.assets
            try {
                // filename is both the asset path inside the APK and the output name, and the
                // output is written directly into folder.
                val `in` = assetManager.open(filename)
                val outPath = folder.absolutePath + "/" + filename
                // FileOutputStream overwrites any existing file at outPath.
                val out = FileOutputStream(outPath)
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // The loop copies in 1 KB chunks until read returns -1 at end of stream, writing
                // only bytesRead bytes each time.
                while (`in`.read(buffer).also { bytesRead = it } != -1) {
                    out.write(buffer, 0, bytesRead)
                }
                `in`.close()
                out.flush()
                out.close()
                // On success the callback receives the full output path; on any exception it
                // receives an empty string after the message is logged.
                callback?.callback(outPath)
            } catch (e: Exception) {
                Logger.v(e.message.toString())
                callback?.callback("")
            }
        }

        @JvmStatic
        private fun builderPaperSize(paperSize: Rectangle, title: String): DPaper {
            // This only wraps the DPaper constructor.
            return DPaper(paperSize, title)
        }

        @JvmStatic
        fun initPaper(): List<DPaper> {
            // A new list is built on each call, so callers may change it without affecting others.
            val list = mutableListOf<DPaper>()
            // The 52 entries keep this insertion order, each pairing an iText PageSize rectangle
            // with the name string shown for it.
            list.add(builderPaperSize(PageSize.LETTER, "LETTER"))
            list.add(builderPaperSize(PageSize.NOTE, "NOTE"))
            list.add(builderPaperSize(PageSize.LEGAL, "LEGAL"))
            list.add(builderPaperSize(PageSize.TABLOID, "TABLOID"))
            list.add(builderPaperSize(PageSize.EXECUTIVE, "EXECUTIVE"))
            list.add(builderPaperSize(PageSize.POSTCARD, "POSTCARD"))
            list.add(builderPaperSize(PageSize.A0, "A0"))
            list.add(builderPaperSize(PageSize.A1, "A1"))
            list.add(builderPaperSize(PageSize.A2, "A2"))
            list.add(builderPaperSize(PageSize.A3, "A3"))
            list.add(builderPaperSize(PageSize.A4, "A4"))
            list.add(builderPaperSize(PageSize.A5, "A5"))
            list.add(builderPaperSize(PageSize.A6, "A6"))
            list.add(builderPaperSize(PageSize.A7, "A7"))
            list.add(builderPaperSize(PageSize.A8, "A8"))
            list.add(builderPaperSize(PageSize.A9, "A9"))
            list.add(builderPaperSize(PageSize.A10, "A10"))
            list.add(builderPaperSize(PageSize.B0, "B0"))
            list.add(builderPaperSize(PageSize.B1, "B1"))
            list.add(builderPaperSize(PageSize.B2, "B2"))
            list.add(builderPaperSize(PageSize.B3, "B3"))
            list.add(builderPaperSize(PageSize.B4, "B4"))
            list.add(builderPaperSize(PageSize.B5, "B5"))
            list.add(builderPaperSize(PageSize.B6, "B6"))
            list.add(builderPaperSize(PageSize.B7, "B7"))
            list.add(builderPaperSize(PageSize.B8, "B8"))
            list.add(builderPaperSize(PageSize.B9, "B9"))
            list.add(builderPaperSize(PageSize.B10, "B10"))
            list.add(builderPaperSize(PageSize.ARCH_E, "ARCH_E"))
            list.add(builderPaperSize(PageSize.ARCH_D, "ARCH_D"))
            list.add(builderPaperSize(PageSize.ARCH_C, "ARCH_C"))
            list.add(builderPaperSize(PageSize.ARCH_B, "ARCH_B"))
            list.add(builderPaperSize(PageSize.ARCH_A, "ARCH_A"))
            list.add(builderPaperSize(PageSize.FLSA, "FLSA"))
            list.add(builderPaperSize(PageSize.FLSE, "FLSE"))
            list.add(builderPaperSize(PageSize.HALFLETTER, "HALFLETTER"))
            list.add(builderPaperSize(PageSize._11X17, "_11X17"))
            list.add(builderPaperSize(PageSize.ID_1, "ID_1"))
            list.add(builderPaperSize(PageSize.ID_2, "ID_2"))
            list.add(builderPaperSize(PageSize.ID_3, "ID_3"))
            list.add(builderPaperSize(PageSize.LEDGER, "LEDGER"))
            list.add(builderPaperSize(PageSize.CROWN_QUARTO, "CROWN_QUARTO"))
            list.add(builderPaperSize(PageSize.LARGE_CROWN_QUARTO, "LARGE_CROWN_QUARTO"))
            list.add(builderPaperSize(PageSize.DEMY_QUARTO, "DEMY_QUARTO"))
            list.add(builderPaperSize(PageSize.ROYAL_QUARTO, "ROYAL_QUARTO"))
            list.add(builderPaperSize(PageSize.CROWN_OCTAVO, "CROWN_OCTAVO"))
            list.add(builderPaperSize(PageSize.LARGE_CROWN_OCTAVO, "LARGE_CROWN_OCTAVO"))
            list.add(builderPaperSize(PageSize.DEMY_OCTAVO, "DEMY_OCTAVO"))
            list.add(builderPaperSize(PageSize.ROYAL_OCTAVO, "ROYAL_OCTAVO"))
            list.add(builderPaperSize(PageSize.SMALL_PAPERBACK, "SMALL_PAPERBACK"))
            list.add(builderPaperSize(PageSize.PENGUIN_SMALL_PAPERBACK, "PENGUIN_SMALL_PAPERBACK"))
            list.add(builderPaperSize(PageSize.PENGUIN_LARGE_PAPERBACK, "PENGUIN_LARGE_PAPERBACK"))
            return list
        }
    }
}
