/*
 * Application class that stores itself as a process-wide instance and serves, through
 * IDistributionCenter, the shared persistence, a file log printer and GraphQL clients. The
 * persistence controller and the printer are created on first request and then reused. Apollo
 * clients are built fresh on each call with the caller's bearer token. The companion's adapters
 * convert the DateTime and Decimal scalars between wire values and Date or Double.
 */
package com.zalmerel.distribution.center.logic

import android.app.Application
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.persistence.controller.PersistenceController
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.type.CustomType
import com.zalmerel.distribution.center.view.other.CustomErrorActivity
import okhttp3.OkHttpClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The application: one ObjectBox store, the xlog file printer under MyLog/log, and the Apollo
 * clients of the two GraphQL servers, whose addresses are string resources.
 */
class AppDistributionCenter : Application(), IDistributionCenter {

    private var box: IPersistence? = null
    private var printer: Printer? = null

    override fun onCreate() {
        super.onCreate()
        // Set first so getInstance() works for code run later in startup. Calling getInstance()
        // before onCreate throws UninitializedPropertyAccessException.
        instance = this
        // Uncaught crashes open CustomErrorActivity instead of the system crash dialog.
        CaocConfig.Builder.create().errorActivity(CustomErrorActivity::class.java).apply()
        XLog.init(LogConfiguration.Builder().logLevel(LogLevel.ALL).build())
    }

    override fun box(): IPersistence {
        if (box == null) box = PersistenceController(this)
        return box!!
    }

    override fun printerLog(): Printer {
        if (printer == null) {
            // Log files go in a "log" folder under the app's external MyLog directory.
            // DateFileNameGenerator names each file by its day.
            printer = FilePrinter.Builder(File(getExternalFilesDir("MyLog"), "log").path)
                .fileNameGenerator(DateFileNameGenerator())
                .build()
        }
        return printer!!
    }

    /**
     * Goes through box(), so it creates the persistence controller if none exists yet.
     */
    override fun session(): ESession? = box().session()

    /**
     * A new Apollo client and a new OkHttp client are built on every call, so a changed token
     * takes effect on the next call. Only this client registers the two scalar adapters.
     */
    override fun apollo(token: String): ApolloClient = apolloClient(getString(R.string.server_graphql_url), token)
        .addCustomTypeAdapter(CustomType.DATETIME, dateAdapter)
        .addCustomTypeAdapter(CustomType.DECIMAL, decimalAdapter)
        .build()

    override fun apolloIncidences(token: String): ApolloClient =
        apolloClient(getString(R.string.server_incidences_url), token).build()

    private fun apolloClient(url: String, token: String): ApolloClient.Builder {
        // Every request is copied with an Authorization header holding the token captured here;
        // for example, token abc gives "Bearer abc".
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        return ApolloClient.builder().serverUrl(url).okHttpClient(client)
    }

    companion object {
        /** The wire format of the DateTime scalar, in the device's time zone. */
        const val DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        /**
         * lateinit: it is assigned in onCreate.
         */
        private lateinit var instance: AppDistributionCenter

        fun getInstance(): AppDistributionCenter = instance

        private val dateAdapter = object : CustomTypeAdapter<Date> {
            // Each call builds its own SimpleDateFormat, a class that is not thread-safe, so
            // concurrent responses never share one. The pattern carries no zone, so the text is
            // read in the device's default time zone. Text that does not match throws
            // ParseException.
            override fun decode(value: CustomTypeValue<*>): Date =
                SimpleDateFormat(DATETIME_FORMAT, Locale.US).parse(value.value.toString())!!

            override fun encode(value: Date): CustomTypeValue<*> =
                CustomTypeValue.GraphQLString(SimpleDateFormat(DATETIME_FORMAT, Locale.US).format(value))
        }

        private val decimalAdapter = object : CustomTypeAdapter<Double> {
            // Reads through the string form, so the value can arrive as a JSON string or as a
            // number; for example, "12.50" gives 12.5. Non-numeric text throws
            // NumberFormatException.
            override fun decode(value: CustomTypeValue<*>): Double = value.value.toString().toDouble()

            override fun encode(value: Double): CustomTypeValue<*> = CustomTypeValue.GraphQLNumber(value)
        }
    }
}
